/*
 * Shows a pull-to-refresh list of daily winners loaded through WinnersViewModel. onCreateView
 * inflates the layout, adjusts the host activity's toolbar, then sets up the recycler and swipe
 * layout and starts a fetch with the refresh spinner on. Each fetch passes an endpoint path and a
 * session-based request body to inIT, then observes getWinners. The observer stops the spinner and
 * either fills the list through setData or shows an ErrorDialog. onRefresh empties the current
 * list and repeats the fetch on the view kept in passView.
 */
package com.garlanor.posclient.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garlanor.posclient.R
import com.garlanor.posclient.adapter.DailyWinnersAdapter
import com.garlanor.posclient.dto.request.LogoutUserRequest
import com.garlanor.posclient.dto.response.DailyWinnerResponse
import com.garlanor.posclient.dto.response.Winners
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.SadadSettings
import com.garlanor.posclient.viewmodel.WinnersViewModel

import kotlinx.android.synthetic.main.fragment_daily_winner.view.*

/**
 * A simple [Fragment] subclass.
 */
class DailyWinnerFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	
	private var viewModel: WinnersViewModel? = null
	private lateinit var dailyWinnerAdapter: DailyWinnersAdapter
	private lateinit var winnersArrayList: ArrayList<Winners>
	// Kept so onRefresh, which receives no view, can reach the inflated root.
	private lateinit var passView: View
	private lateinit var layoutManager: LinearLayoutManager
	// Holds the error text chosen by setData; an empty value means no dialog is shown.
	private var message: String = ""
	
	private lateinit var toolbar: Toolbar
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		passView = inflater.inflate(R.layout.fragment_daily_winner, container, false)
		setToolbar()
		inITViews(passView)
		return passView
	}
	
	private fun inITViews(view: View) {
		viewModel = ViewModelProviders.of(this).get(WinnersViewModel::class.java)
		winnersArrayList = ArrayList()
		
		layoutManager = LinearLayoutManager(activity)
		layoutManager.orientation = RecyclerView.VERTICAL
		view.daily_winners_recycler_view.layoutManager = layoutManager
		view.btn_back.setOnClickListener(this)
		view.swipe_refresh_layout.setOnRefreshListener(this)
		// The spinner stays on until the observer receives either a response or null.
		view.swipe_refresh_layout.isRefreshing = true
		getDailyWinners(view)
		
	}
	
	
	private fun getDailyWinners(view: View) {
		viewModel?.inIT("api/v2/mob-ven-sdd", LogoutUserRequest(SadadSettings.sessionId).getBody())
		// The observer is tied to this fragment's lifecycle, so it stops receiving once the
		// fragment is destroyed.
		viewModel?.getWinners()?.observe(this, object: Observer<DailyWinnerResponse> {
			override fun onChanged(response: DailyWinnerResponse?) {
				view.swipe_refresh_layout.isRefreshing = false
				if (response != null) {
					setData(response, view)
				} else {
					// A null response has no error code, so connectivity alone picks between the
					// no-internet and service-unavailable messages.
					if (!Constant.isNetworkAvailable(context)) {
						val dialog = ErrorDialog()
						dialog.setTitle(getString(R.string.title_dialog))
						dialog.setMessage(getString(R.string.internet_not_connect))
						dialog.setOkButtonListener(null)
						fragmentManager?.let { dialog.show(it, null)}
					} else {
						val dialog = ErrorDialog()
						dialog.setTitle(getString(R.string.title_dialog))
						dialog.setMessage(getString(R.string.service_unavailable))
						dialog.setOkButtonListener(null)
						fragmentManager?.let { dialog.show(it, null)}
					}
				}
			}
		})
	}
	
	private fun setData(dailyWinnners: DailyWinnerResponse, view: View) {
		// Only NO_ERROR reaches the list; an empty winners list hides the recycler and shows the
		// empty message instead.
		if (dailyWinnners.errorCode == ErrorCodes.NO_ERROR) {
			winnersArrayList = ArrayList<Winners>(dailyWinnners.winners)
			if (winnersArrayList != null && winnersArrayList.size > 0) {
				view.tv_empty_message.visibility = View.GONE
				view.daily_winners_recycler_view.visibility = View.VISIBLE
				// The adapter is built only when a context is available, from the fresh copy of
				// the response's winners.
				context?.let { dailyWinnerAdapter = DailyWinnersAdapter(winnersArrayList, it) }
				view.daily_winners_recycler_view.adapter = dailyWinnerAdapter
			} else {
				view.daily_winners_recycler_view.visibility = View.GONE
				view.tv_empty_message.visibility = View.VISIBLE
			}
			
		} else {
			// Invalid-parameter, missing-parameter and unknown codes all show the server's own
			// errorMessage; only INTERNAL_SERVER_ERROR uses a local string.
			if (dailyWinnners.errorCode == ErrorCodes.PARAMETER_INVALID) {
				message = dailyWinnners.errorMessage
			} else if (dailyWinnners.errorCode == ErrorCodes.REQUIRED_PARAMETER_MISSING) {
				message = dailyWinnners.errorMessage
			} else if (dailyWinnners.errorCode == ErrorCodes.INTERNAL_SERVER_ERROR) {
				message = getString(R.string.internal_server_error)
			} else {
				message = dailyWinnners.errorMessage
			}
			// Requiring isAdded keeps getString and the fragment manager from being used while the
			// fragment is detached.
			if (!TextUtils.isEmpty(message) && isAdded) {
				val dialog = ErrorDialog()
				dialog.setTitle(getString(R.string.title_dialog))
				dialog.setMessage(message)
				dialog.setOkButtonListener(null)
				fragmentManager?.let { dialog.show(it, null) }
			}
		}
	}
	
	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.btn_back -> activity?.onBackPressed()
		}
	}
	
	override fun onRefresh() {
		// The list is made non-empty only in setData, next to the adapter assignment, so the
		// notify runs only after a list has been shown.
		if (winnersArrayList != null && winnersArrayList.size > 0) {
			winnersArrayList.clear()
			dailyWinnerAdapter.notifyDataSetChanged()
		}
		
		getDailyWinners(passView)
	}
	
	private fun setToolbar() {
		// The toolbar belongs to the host activity, not this fragment's layout, so it is looked up
		// through the activity.
		activity?.let { toolbar = it.findViewById(R.id.toolbar_actionbar) }
		toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.VISIBLE
		toolbar.findViewById<ImageView>(R.id.btnBack).visibility = View.GONE
		toolbar.findViewById<CustomTextView>(R.id.tv_title).visibility = View.VISIBLE
		toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = View.GONE
		toolbar.findViewById<RelativeLayout>(R.id.rl_detail).visibility = View.GONE
		toolbar.findViewById<CustomTextView>(R.id.tv_title).text = getString(R.string.daily_winners)
	}
	
}
