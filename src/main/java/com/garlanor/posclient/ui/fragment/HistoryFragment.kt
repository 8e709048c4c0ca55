/*
 * Shows the signed-in session's payment history as a paged list grouped under day headers, and
 * lets the user reprint or text a receipt for any entry. Each page is requested from
 * PayHistoryViewModel by getHistory, then appended to mItems, sorted newest first, and turned into
 * a freshly built adapter and day map by initAdapter. Reaching the end of the list after a finger
 * drag asks for the next page, whose offset is the adapter count minus the number of day headers.
 * Swipe-to-refresh clears the list and resets every paging flag before asking for offset 0 again.
 * Print and SMS clicks both request a receipt through payMentRecieptCall and react to
 * paymentRecpt.
 */
package com.garlanor.posclient.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.adapter.PaymentHistoryAdapter
import com.garlanor.posclient.dto.request.PayHistoryJsonRequest
import com.garlanor.posclient.dto.request.ReceiptJsonRequest
import com.garlanor.posclient.dto.response.PayHistoryResponse
import com.garlanor.posclient.dto.response.Transaction
import com.garlanor.posclient.interfaces.OnFragmentLoaded
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.ui.dialogues.ProgressDialog
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.ReceiptConstants
import com.garlanor.posclient.utils.SadadSettings
import com.garlanor.posclient.viewmodel.PayHistoryViewModel

import kotlinx.android.synthetic.main.fragment_history.view.*

import java.text.DateFormat
import java.text.ParseException
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.TimeZone

/**
 * Receives section, SMS and print callbacks from PaymentHistoryAdapter and swipe-to-refresh
 * events, and routes each to a ViewModel request.
 */
class HistoryFragment : Fragment(), PaymentHistoryAdapter.SectionedAdapterCallbacks,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var historyView: View
    /**
     * Maps each formatted day string to that day's transactions; its size equals the number of
     * section headers added, which the scroll listener subtracts from the adapter count.
     */
    private lateinit var mHistoryMap: HashMap<String, List<Transaction>>
    /**
     * Holds every transaction loaded so far across pages; it is sorted before each adapter rebuild
     * and emptied by onRefresh.
     */
    private var mItems: ArrayList<Transaction> = ArrayList()
    private lateinit var mAdapter: PaymentHistoryAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var viewModel: PayHistoryViewModel
    private lateinit var toolbar: Toolbar

    private var onFragmentLoaded: OnFragmentLoaded? = null

    internal var totalItemCount: Int = 0
    private var from: Int = 0
    /**
     * List position to scroll back to after a page arrives, because the adapter is replaced on
     * every page.
     */
    private var LAST_VISIBLE_POSITION: Int = 0
    internal var firstVisibleItem: Int = 0
    private var visibleItemCount: Int = 0
    /**
     * Starts at -1 so the first end-of-list check can pass; after that, the same first-visible
     * position never triggers a second load.
     */
    private var lastSavedFirst: Int = -1
    /**
     * Set only by a finger drag and cleared after a successful page, so the scrollToPosition after
     * a load cannot start another load by itself.
     */
    private var userScrolled: Boolean = false
    private var isLoading: Boolean = false

    /**
     * Scratch dates for CustomComparator; when a parse fails, the value from the previous
     * comparison is reused.
     */
    private var date1: Date = Date()
    private var date2: Date = Date()
    /**
     * Last parsed transaction time in initAdapter; a failed parse leaves the previous item's date
     * in place.
     */
    private var date: Date = Date()

    /**
     * Page size for every history request, also used to detect the last page.
     */
    private val COUNT_ITEMS_LOAD = 15
    /**
     * True while more pages may exist; cleared once a page returns fewer than COUNT_ITEMS_LOAD
     * transactions.
     */
    private var loadingMore: Boolean = false

    private var message = ""

    private var progresDialogue: ProgressDialog? = null

    /**
     * Views and the first request must be set up before setToolbar runs; the host is then told
     * that the history drawer item is showing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        historyView = inflater.inflate(R.layout.fragment_history, container, false)
        inITViews(historyView)
        setToolbar()
        onFragmentLoaded?.onFragmentLoaded(Constant.DrawerItems.HISTORY)
        return historyView
    }

    private fun inITViews(view: View) {
        // The ViewModel is scoped to this fragment, so receipt and history calls share one
        // instance.
        viewModel = ViewModelProviders.of(this).get(PayHistoryViewModel::class.java)

        progresDialogue = ProgressDialog(activity)
        layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        view.rv_history.layoutManager = layoutManager

        view.swipe_refresh_layout.setOnRefreshListener(this)

        // The first page is requested before the scroll listener is attached, so loading starts
        // without any scrolling.
        getHistory(0, COUNT_ITEMS_LOAD, view)

        view.rv_history.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, scrollState: Int) {
                // This constant has the same value as RecyclerView's dragging state, so only touch
                // drags mark the scroll as user-driven.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolled = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                visibleItemCount = layoutManager.childCount
                totalItemCount = layoutManager.itemCount
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // Loads only when the last row is visible after a drag. For example, 17 rows with
                // 8 visible and the first visible at 9 gives 9 + 8 = 17.
                if (userScrolled && visibleItemCount < totalItemCount && (firstVisibleItem + visibleItemCount == totalItemCount) && firstVisibleItem != lastSavedFirst) {
                    lastSavedFirst = firstVisibleItem
                    if (loadingMore) {
                        if (mAdapter != null) {
                            // Example: 15 transactions under 2 day headers make 17 adapter rows,
                            // so from becomes 17 - 2 = 15, the next unseen transaction.
                            from = mAdapter.itemCount
                        }

                        // Section headers are not transactions, so they don't count towards the offset
                        if (mHistoryMap != null && mHistoryMap.size > 0) {
                            from -= mHistoryMap.size
                        }

                        // Saved so the observer can return the user to this row once the rebuilt
                        // adapter is attached.
                        LAST_VISIBLE_POSITION = layoutManager.findFirstVisibleItemPosition()
                        getHistory(from, COUNT_ITEMS_LOAD, view)
                    }
                }

            }
        })
    }

    /**
     * Sets up the activity's shared toolbar for a top-level screen: menu button and title shown,
     * back, next and transaction-detail views hidden.
     */
    private fun setToolbar() {
        activity?.let {
            toolbar = it.findViewById(R.id.toolbar_actionbar)
        }

        val mBtnMenu = toolbar.findViewById<ImageView>(R.id.btnMenuBar)
        mBtnMenu.visibility = View.VISIBLE

        val mBtnBack = toolbar.findViewById<ImageView>(R.id.btnBack)
        mBtnBack.visibility = View.GONE

        val mTitle = toolbar.findViewById<CustomTextView>(R.id.tv_title)
        mTitle.visibility = View.VISIBLE

        val mNext = toolbar.findViewById<CustomTextView>(R.id.tv_next)
        mNext.visibility = View.GONE

        val mTransationDetail = toolbar.findViewById<RelativeLayout>(R.id.rl_detail)
        mTransationDetail.visibility = View.GONE

        // Looks up the same title view as mTitle and sets its text.
        val mTitleText = toolbar.findViewById<CustomTextView>(R.id.tv_title)
        mTitleText.text = getString(R.string.history)
    }

    override fun onItemSelected(position: Int) {

    }

    /**
     * Skips the call entirely while a request is in flight; loadingMore is set back to true on
     * each call and stays so until a short page arrives.
     */
    private fun getHistory(offset: Int, limit: Int, view: View) {
        if (!isLoading) {
            loadingMore = true
            isLoading = true

            view.swipe_refresh_layout.isRefreshing = true

            // Calls inIT before each request, in the same way as the print and SMS calls.
            viewModel.inIT()
            viewModel.getHistoryPayment(
                "api/v2/mob-ven-sdd", PayHistoryJsonRequest(
                    SadadSettings.sessionId,
                    offset, limit
                ).body
            )

            // Each call registers an observer with this fragment as lifecycle owner; any result
            // clears the in-flight flag and the refresh spinner.
            viewModel.payments.observe(this, Observer {
                isLoading = false
                view.swipe_refresh_layout.isRefreshing = false

                if (it != null) {

                    message = ""
                    // SESSION_EXPIRED shows the same internal-error text, and UN_EXPECTED shows
                    // the server's message. Any other code leaves message empty, so no dialog
                    // appears.
                    when (it.errorCode) {
                        ErrorCodes.NO_ERROR -> {
                            setItemsList(it)

                            // A short page marks the end of the data. For example, 7 results
                            // against a page size of 15 stops scroll loading until the next
                            // refresh.
                            if (it.transactions != null && it.transactions.size < COUNT_ITEMS_LOAD) {
                                loadingMore = false
                            }

                            userScrolled = false

                            // Restores the saved row, which would otherwise be lost when
                            // setItemsList swaps in a new adapter.
                            view.rv_history.scrollToPosition(LAST_VISIBLE_POSITION)
                        }
                        ErrorCodes.INTERNAL_SERVER_ERROR -> {
                            message = getString(R.string.internal_server_error)

                        }
                        ErrorCodes.SESSION_EXPIRED -> {
                            message = getString(R.string.internal_server_error)

                        }
                        ErrorCodes.UN_EXPECTED -> {
                            message = it.errorMessage
                        }
                    }

                    // The dialog is shown only while a FragmentManager is available.
                    if (!message.isNullOrEmpty()) {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(message)
                        errorDialog.setOkButtonListener(null)
                        fragmentManager?.let { it1 ->
                            errorDialog.show(
                                it1, null
                            )
                        }
                    }
                } else {
                    // A null response is explained as no network when the connectivity check
                    // fails, and as the service being unavailable otherwise.
                    if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.internet_not_connect))
                        errorDialog.setOkButtonListener(null)
                        fragmentManager?.let { it1 ->
                            errorDialog.show(
                                it1, null
                            )
                        }
                    } else {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.service_unavailable))
                        errorDialog.setOkButtonListener(null)
                        fragmentManager?.let { it1 ->
                            errorDialog.show(
                                it1, null
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Appends the page, sorts the whole list, and attaches a new adapter. A null response or a
     * null transaction list changes nothing.
     */
    private fun setItemsList(it: PayHistoryResponse?) {
        if (it != null && it.transactions != null) {
            mItems.addAll(it.transactions)
            if (mItems == null)
                mItems = ArrayList()

            // The full list is sorted, not just the new page, so headers stay in date order across
            // pages.
            Collections.sort(mItems, CustomComparator())

            historyView.rv_history.adapter = initAdapter()

        }
    }

    /**
     * Builds the adapter from mItems and adds a day header before the first transaction of each
     * new day. For example, items at 10 Mar 14:00, 10 Mar 09:00 and 9 Mar give header, item, item,
     * header, item, with a map size of 2.
     */
    protected fun initAdapter(): PaymentHistoryAdapter {
        activity?.let {
            mAdapter = PaymentHistoryAdapter(it, mItems)
        }

        mHistoryMap = HashMap()
        for (item in mItems) {
            try {
                val dateFormat: DateFormat = ReceiptConstants.DateFormats.SERVER_TIME_FORMAT
                // Server times are read as UTC; the time zone is set on the shared format object
                // each time.
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                date = dateFormat.parse(item.time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }


            // The day key comes from the DAY_MONTH_YEAR format applied to the parsed date, so
            // items that fall on the same formatted day share one header.
            val day = ReceiptConstants.DateFormats.DAY_MONTH_YEAR.format(date)
            val items = mutableListOf<Transaction>()
            if (mHistoryMap.containsKey(day)) {

                // Copies that day's existing list, then adds the current item and stores the
                // result back under the same key.
                items.addAll(mHistoryMap[day]!!)
            } else {
                mAdapter.addSectionHeaderItem(item)
            }

            mAdapter.addItem(item)
            items.add(item)
            mHistoryMap[day] = items

        }
        // Registers this fragment so SMS and print taps in the new adapter reach onSmsClicked and
        // onPrintClicked.
        mAdapter.setSectionedCallbacks(this)
        return mAdapter
    }

    /**
     * The adapter position is resolved to a transaction; if it yields null, nothing happens and no
     * progress dialog is shown.
     */
    override fun onSmsClicked(position: Int, phone: String) {
        val checkItem = mAdapter.getItem(position)
        if (checkItem != null) {
            showProgressDialoge()
            sendSmsCall(phone, checkItem)
        }
    }

    private fun showProgressDialoge() {
        progresDialogue?.show()
    }

    private fun hideProgressDialoge() {
        progresDialogue?.cancel()
    }

    /**
     * Prints only when the application has a printer and the position resolves to a transaction;
     * the progress dialog covers any wait.
     */
    override fun onPrintClicked(position: Int) {
        val clickedItem = mAdapter.getItem(position)
        if (SadadApplication.instance.printer != null && clickedItem != null) {
            showProgressDialoge()
            if (!Constant.shouldAddDelayForDraleroPrinter())
                printclicked(clickedItem)
            else
                Handler().postDelayed(Runnable { printclicked(clickedItem) }, 5000L)

        }
    }

    /**
     * Requests the receipt from the server; a NO_ERROR reply prints only while the printer status
     * is AVAILABLE, and the status is switched to PRINTING before print is called.
     */
    private fun printclicked(checkItem: Transaction) {
        viewModel.inIT()
        viewModel.payMentRecieptCall(
            "api/v2/mob-ven-sdd",
            ReceiptJsonRequest(SadadSettings.sessionId, checkItem.id).body
        )

        viewModel.paymentRecpt.observe(this, Observer { receitpt ->
            if (receitpt != null) {
                hideProgressDialoge()

                message = ""
                when (receitpt.errorCode) {
                    ErrorCodes.NO_ERROR -> {
                        if (SadadApplication.instance.printingStatus == ReceiptConstants.PrinterStatus.AVAILABLE) {
                            SadadApplication.instance.printingStatus = ReceiptConstants.PrinterStatus.PRINTING

                            SadadApplication.instance.printer?.let {
                                // The receipt is built from the transaction with a re-print
                                // marker.
                                it.print(checkItem.getReceipt(activity, "****Re-Print****", true))
                            }
                        }
                    }
                    ErrorCodes.INTERNAL_SERVER_ERROR -> {
                        // getString needs an attached fragment, so the message is set only while
                        // added.
                        if (isAdded)
                            message = getString(R.string.internal_server_error)
                    }
                    // An expired session sets no message, so no dialog is shown.
                    ErrorCodes.SESSION_EXPIRED -> {

                    }

                    600 -> {
                        message = receitpt.errorMessage
                    }
                }

                if (!message.isNullOrEmpty()) {
                    val errorDialog = ErrorDialog()
                    errorDialog.setTitle(getString(R.string.title_dialog))
                    errorDialog.setMessage(message)
                    errorDialog.setOkButtonListener(null)
                    fragmentManager?.let { it1 ->
                        errorDialog.show(
                            it1, null
                        )
                    }
                }
            } else {
                // A null receipt response only dismisses the progress dialog, with no error shown.
                hideProgressDialoge()
            }
        })
    }

    /**
     * Sends a receipt request that carries the phone number with the literal 973 prepended.
     */
    private fun sendSmsCall(number: String, checkItem: Transaction) {
        viewModel.inIT()
        viewModel.payMentRecieptCall(
            "api/v2/mob-ven-sdd",
            ReceiptJsonRequest(SadadSettings.sessionId, checkItem.id, "973$number").body
        )

        viewModel.paymentRecpt.observe(this, Observer { receitpt ->
            if (receitpt != null) {
                hideProgressDialoge()
                message = ""
                when (receitpt.errorCode) {
                    ErrorCodes.NO_ERROR -> {
                        // On success, the server's errorMessage text is shown as a short toast.
                        Toast.makeText(activity, receitpt.errorMessage, Toast.LENGTH_SHORT).show()

                    }
                    ErrorCodes.INTERNAL_SERVER_ERROR -> {
                        if (isAdded)
                            message = getString(R.string.internal_server_error)
                    }
                    else -> {
                        // Any code other than NO_ERROR and INTERNAL_SERVER_ERROR shows the
                        // server's own message.
                        message = receitpt.errorMessage
                    }
                }

                if (!message.isNullOrEmpty()) {
                    val errorDialog = ErrorDialog()
                    errorDialog.setTitle(getString(R.string.title_dialog))
                    errorDialog.setMessage(message)
                    errorDialog.setOkButtonListener(null)
                    fragmentManager?.let { it1 ->
                        errorDialog.show(
                            it1, null
                        )
                    }
                }
            }else{
                hideProgressDialoge()
            }
        })
    }

    /**
     * Keeps a host that implements OnFragmentLoaded so onCreateView can notify it; the reference
     * is cleared on detach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentLoaded) {
            onFragmentLoaded = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        onFragmentLoaded = null
    }

    // Sorts transactions newest first
    inner class CustomComparator : Comparator<Transaction> {
        /**
         * Parses both times with SERVER_TIME_FORMAT and returns date2 compared to date1. For
         * example, h1 at 09:00 and h2 at 14:00 gives a positive result, so h1 sorts after h2.
         */
        override fun compare(
            h1: Transaction, h2: Transaction
        ): Int {

            try {
                date1 = ReceiptConstants.DateFormats.SERVER_TIME_FORMAT.parse(h1.time)
                date2 = ReceiptConstants.DateFormats.SERVER_TIME_FORMAT.parse(h2.time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return date2.compareTo(date1)
        }
    }

    /**
     * Clears the list and resets every paging flag, including isLoading, so the offset-0 request
     * goes out even if another request was in flight.
     */
    override fun onRefresh() {
        if (mItems != null && mItems.size > 0) {
            mItems.clear()
            // Notifies the old adapter so the stale rows disappear while the first page reloads.
            mAdapter.notifyDataSetChanged()
        }
        lastSavedFirst = -1
        loadingMore = false
        userScrolled = false
        isLoading = false
        LAST_VISIBLE_POSITION = 0
        getHistory(0, COUNT_ITEMS_LOAD, historyView)
    }
}
