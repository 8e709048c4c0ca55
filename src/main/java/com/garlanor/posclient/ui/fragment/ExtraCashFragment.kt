/*
 * Shows a screen that loads the current session's extra cash summary through a view model, then
 * fills in the balance, tickets earned, a timestamp and a list of promo groups. onCreateView sets
 * up the activity's shared toolbar and then initializes the views. That step gets the view model,
 * wires the listeners and starts the first load with the refresh spinner showing. Each load
 * observes the view model's response, and the observer stops the spinner, then either fills the
 * screen or shows an error dialog. Pull-to-refresh empties the list and loads again using the
 * stored root view, and taps on the two links navigate to other screens.
 */
package com.garlanor.posclient.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garlanor.posclient.R
import com.garlanor.posclient.adapter.ExtraCashAdapter
import com.garlanor.posclient.dto.request.LogoutUserRequest
import com.garlanor.posclient.dto.response.ExtraCashResponse
import com.garlanor.posclient.dto.response.PromoGroups
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.ReceiptConstants
import com.garlanor.posclient.utils.SadadSettings
import com.garlanor.posclient.viewmodel.ExtraCashViewModel

import kotlinx.android.synthetic.main.fragment_extra_cash.view.*

import java.util.Date

class ExtraCashFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in inITViews through ViewModelProviders, scoped to this fragment.
     */
    private var viewModel: ExtraCashViewModel? = null
    /**
     * Starts empty and is replaced by the list from the first extra cash entry on each successful
     * response; onRefresh checks its size to decide whether to clear the adapter.
     */
    private lateinit var promoGroupsArrayList: ArrayList<PromoGroups>
    private lateinit var extraCashAdapter: ExtraCashAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var toolbar: Toolbar
    /**
     * Root view inflated in onCreateView, kept so onRefresh can hand it back to getExtraCash.
     */
    private lateinit var passView: View

    /**
     * Holds the error text chosen for the last failed response; a dialog is shown only when it is
     * non-empty.
     */
    private var message: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        passView = inflater.inflate(R.layout.fragment_extra_cash, container, false)
        setToolbar()
        inITViews(passView)
        return passView
    }

    private fun inITViews(view: View) {
        promoGroupsArrayList = ArrayList()

        viewModel = ViewModelProviders.of(this).get(ExtraCashViewModel::class.java)
        view.swipe_refresh_layout.setOnRefreshListener(this)
        view.str_terms_and_conditions.setOnClickListener(this)
        view.daily_winners.setOnClickListener(this)

        layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        view.recycler_view.layoutManager = layoutManager
        // The spinner is turned on here and turned off only inside the observer, once a response
        // arrives, a null one included.
        view.swipe_refresh_layout.isRefreshing = true

        getExtraCash(view)

    }

    private fun getExtraCash(view: View) {
        // Sends the endpoint path and a body built from the current session id; the result comes
        // back through extraCashResponse rather than as a return value.
        viewModel?.inIT("api/v2/mob-ven-sdd", LogoutUserRequest(SadadSettings.sessionId).body)
        // Bound to this fragment's lifecycle, so updates are delivered only while the fragment is
        // at least started.
        viewModel?.extraCashResponse?.observe(this, Observer<ExtraCashResponse> { response ->
            view.swipe_refresh_layout.isRefreshing = false
            // A null response is handled in the else branch below, which checks connectivity to
            // pick the message.
            if (response != null) {
                val errorCode = response.errorCode
                if (errorCode == ErrorCodes.NO_ERROR) {
                    // Only the first entry is used; a missing or empty list leaves whatever the
                    // screen already shows.
                    if (response.extraCashData != null && response.extraCashData.size > 0) {
                        val extraCashData = response.extraCashData[0]

                        view.extra_balance.text = extraCashData.amount
                        view.tickets_earned.text = extraCashData.ticketsEarned

                        // Uses the device's current time rather than a value from the response,
                        // and lowercases any AM or PM marker the pattern produces, so PM is shown
                        // as pm.
                        view.date_time.text = ReceiptConstants.DateFormats.WINNER_DATE.format(Date())
                                .replace("AM", "am")
                                .replace("PM", "pm")

                        promoGroupsArrayList = extraCashData.promoGroupsArrayList
                        // The terms link is visible only when at least one promo group came back.
                        if (promoGroupsArrayList.size > 0) {
                            view.str_terms_and_conditions.visibility = View.VISIBLE
                        } else {
                            view.str_terms_and_conditions.visibility = View.GONE
                        }
                        context?.let { context ->
                            extraCashAdapter = ExtraCashAdapter(promoGroupsArrayList, context)
                        }
                        view.recycler_view.adapter = extraCashAdapter
                    }
                } else {
                    // Invalid or missing parameter errors show the server's own message, while
                    // internal and unrecognized codes share one localized string.
                    when (errorCode) {
                        ErrorCodes.PARAMETER_INVALID -> message = response.errorMessage
                        ErrorCodes.REQUIRED_PARAMETER_MISSING -> message = response.errorMessage
                        ErrorCodes.INTERNAL_SERVER_ERROR -> message = getString(R.string.internal_server_error)
                        else -> message = getString(R.string.internal_server_error)
                    }
                    if (!message.isNullOrEmpty()) {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(message)
                        errorDialog.setOkButtonListener(null)
                        // When the fragment has no fragment manager, no dialog is shown.
                        fragmentManager?.let {
                            errorDialog.show(it, null)
                        }
                    }
                }
            } else {
                // With no network the dialog reports the lost connection; otherwise a null
                // response is reported as service unavailable.
                if (!Constant.isNetworkAvailable(context)) {
                    val errorDialog = ErrorDialog()
                    errorDialog.setTitle(getString(R.string.title_dialog))
                    errorDialog.setMessage(getString(R.string.internet_not_connect))
                    errorDialog.setOkButtonListener(null)
                    fragmentManager?.let {
                        errorDialog.show(it, null)
                    }
                } else {
                    val errorDialog = ErrorDialog()
                    errorDialog.setTitle(getString(R.string.title_dialog))
                    errorDialog.setMessage(getString(R.string.service_unavailable))
                    errorDialog.setOkButtonListener(null)
                    fragmentManager?.let {
                        errorDialog.show(it, null)
                    }
                }

            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.daily_winners -> {
                Navigation.findNavController(v).navigate(R.id.action_extraCashFragment_to_winnersFragment)
            }
            R.id.str_terms_and_conditions -> {
                // Generated navigation directions carry the title and the terms URL as arguments
                // to the web view screen.
                val infoWebViewFragmentDirections = ExtraCashFragmentDirections.actionExtraCashFragmentToInfoWebViewFragment()
                infoWebViewFragmentDirections.title = getString(R.string.terms_and_conditions)
                infoWebViewFragmentDirections.webUrl = Constant.TERMS_URL
                Navigation.findNavController(v).navigate(infoWebViewFragmentDirections)
            }
        }
    }

    override fun onRefresh() {
        // Clearing empties the visible list while the new request is pending; the adapter is
        // touched only when the list has items.
        if (promoGroupsArrayList.size > 0) {
            promoGroupsArrayList.clear()
            extraCashAdapter.notifyDataSetChanged()
        }
        getExtraCash(passView)
    }

    /**
     * Adjusts the activity's shared toolbar for this screen, showing the menu button and title and
     * hiding the back button, the next label and the detail area.
     */
    private fun setToolbar() {
        activity?.let {
            toolbar = it.findViewById(R.id.toolbar_actionbar)
        }
        toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.VISIBLE
        toolbar.findViewById<ImageView>(R.id.btnBack).visibility = View.GONE
        toolbar.findViewById<CustomTextView>(R.id.tv_title).visibility = View.VISIBLE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = View.GONE
        toolbar.findViewById<RelativeLayout>(R.id.rl_detail).visibility = View.GONE
        toolbar.findViewById<CustomTextView>(R.id.tv_title).text = getString(R.string.extra_cash)
    }
}
