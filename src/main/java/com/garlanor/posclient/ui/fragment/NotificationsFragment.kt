/*
 * Shows the user's push notifications as a list that loads one page at a time.
 * NotificationsViewModel fetches a page and publishes it through LiveData, and the observer
 * appends it to notificationsList, the list the adapter shows. The Paginate library watches the
 * RecyclerView and calls onLoadMore near the end of the list. It stops once hasLoadedAllItems is
 * true, and it does not call again while isLoading is true. currentPageNumber, totalNumberOfPages
 * and loadingInProgress are the state that these callbacks and the observer share. The host must
 * be HomeActivity, since several steps cast to it.
 */
package com.garlanor.posclient.ui.fragment

import android.content.Context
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

import com.paginate.Paginate
import com.garlanor.posclient.R
import com.garlanor.posclient.adapter.NotificationAdapter
import com.garlanor.posclient.dto.response.NotificationsJsonRequest
import com.garlanor.posclient.dto.response.PushNotifications
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.ui.dialogues.ProgressDialog
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.SadadSettings
import com.garlanor.posclient.viewmodel.NotificationsViewModel

class NotificationsFragment : Fragment(), Paginate.Callbacks, NotificationAdapter.OnItemClickListener {
    private var viewModel: NotificationsViewModel? = null
    private lateinit var rvNotifications: RecyclerView
    private lateinit var toolbar: Toolbar
    private var progresDialogue: ProgressDialog? = null
    private lateinit var backBtn: ImageView
    private lateinit var menuBtn: ImageView
    private lateinit var tvTitle: CustomTextView
    private lateinit var rl_detail: RelativeLayout
    private lateinit var tvNext: CustomTextView
    /**
     * Read by Paginate through isLoading. It is set true in onLoadMore and back to false as soon
     * as any response arrives, even a failed one.
     */
    private var loadingInProgress : Boolean? = false
    /**
     * The 1-based page to ask for next; it moves on only after a successful response.
     */
    private var currentPageNumber = 1
    /**
     * Starts at 1, so hasLoadedAllItems is false until the first response gives the real count.
     */
    private var totalNumberOfPages = 1
    private var notificationsAdapter: NotificationAdapter? = null
    /**
     * The adapter shows this same list object, so new pages are added here and then announced with
     * notifyDataSetChanged.
     */
    private val notificationsList = arrayListOf<PushNotifications>()
    private lateinit var layoutManager: LinearLayoutManager
    private var paginate: Paginate? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_notifications, container, false)
        setToolbar()
        inITViews(view)
        return view
    }

    private fun inITViews(view: View) {
        rvNotifications = view.findViewById(R.id.rvItems)
        // Scoped to this fragment, so a new view gets the same view model back.
        viewModel = ViewModelProviders.of(this).get(NotificationsViewModel::class.java)
        layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvNotifications.layoutManager = layoutManager
        // A view made again (back from another screen) shows the pages already loaded
        if (notificationsAdapter == null) getNotifications() else setItemsList()
    }

    private fun getNotifications() {
        // The request body carries the session id, the default locale and country strings, and the
        // current page number as text.
        viewModel?.inIT("api/v2/mob-ven-sdd", NotificationsJsonRequest(SadadSettings.sessionId,
            getString(R.string.default_local), getString(R.string.default_country), currentPageNumber.toString()).body)
        viewModel?.notificationsLive?.observe(this, Observer { response ->
            loadingInProgress = false
            if(response.errorCode == ErrorCodes.NO_ERROR) {
                notificationsList.addAll(response.notificationsList)
                // Advancing only here means a failed page is asked for again on the next
                // onLoadMore.
                currentPageNumber++
                totalNumberOfPages = response.totalNumberOfPages
                // The first page creates the adapter and Paginate; later pages only refresh the
                // adapter.
                if(notificationsAdapter==null) {
                    setItemsList()
                }else {
                    notificationsAdapter?.notifyDataSetChanged()
                }

            } else {
                // Invalid or missing parameters and unknown codes show the server's message. An
                // internal server error shows a local string. Session expiry and a new API version
                // give an empty message, so no dialog is shown here.
                val errorMsg = if(response.errorCode == ErrorCodes.PARAMETER_INVALID) {
                    response.errorMessage
                }else if(response.errorCode == ErrorCodes.REQUIRED_PARAMETER_MISSING) {
                    response.errorMessage
                }else if(response.errorCode == ErrorCodes.SESSION_EXPIRED) {
                    ""
                }else if(response.errorCode == ErrorCodes.INTERNAL_SERVER_ERROR) {
                    getString(R.string.internal_server_error)
                }else if(response.errorCode == ErrorCodes.NEW_VERSION_API_AVAILABLE) {
                    ""
                }else {
                    response.errorMessage
                }

                // TextUtils.isEmpty is also true for a null message, so a null message shows no
                // dialog either.
                if(!TextUtils.isEmpty(errorMsg)) {

                    val alertDialog = ErrorDialog()
                    alertDialog.setTitle(getString(R.string.title_dialog))
                    alertDialog.setMessage(errorMsg)
                    alertDialog.setOkButtonListener(null)
                    alertDialog.show((activity as HomeActivity).supportFragmentManager, null)
                }
            }
        })
    }

    private fun setItemsList() {
        notificationsAdapter = NotificationAdapter(activity as HomeActivity, notificationsList, this)
        rvNotifications.adapter = notificationsAdapter
        // With a threshold of 2, onLoadMore fires when the list scrolls within two items of its
        // end; addLoadingListItem(false) adds no loading row.
        paginate = Paginate.with(rvNotifications, this)
            .setLoadingTriggerThreshold(2)
            .addLoadingListItem(false)
            .build()
    }

    private fun setToolbar() {
        toolbar = (activity as HomeActivity).findViewById(R.id.toolbar_actionbar)
        rl_detail = toolbar.findViewById(R.id.rl_detail)
        menuBtn = toolbar.findViewById(R.id.btnMenuBar)
        backBtn = toolbar.findViewById(R.id.btnBack)
        tvNext = toolbar.findViewById(R.id.tv_next)
        tvTitle = toolbar.findViewById(R.id.tv_title)

        menuBtn.visibility = View.VISIBLE
        backBtn.visibility = View.GONE
        tvTitle.visibility = View.VISIBLE
        tvNext.visibility = View.GONE
        rl_detail.visibility = View.GONE
        tvTitle.text = getString(R.string.notifications)
    }

    /**
     * The flag is set before the fetch, so Paginate sees isLoading true and does not ask for the
     * same page again while this one is pending.
     */
    override fun onLoadMore() {
        loadingInProgress = true
        getNotifications()
    }

    override fun isLoading(): Boolean {
        return loadingInProgress!!
    }

    override fun hasLoadedAllItems(): Boolean {
        // With 3 pages in total, success after pages 1, 2 and 3 leaves currentPageNumber at 4, and
        // 4 > 3 ends the paging.
        return currentPageNumber>totalNumberOfPages
    }

    /**
     * Tapping a notification has no effect.
     */
    override fun onItemClick(notification: PushNotifications?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }
}
