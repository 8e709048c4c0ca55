/*
 * Shows the home screen's list of service groups and the user's balance, with a pull-to-refresh on
 * the list. On view creation it reads navigation arguments, builds the list, and posts an initial
 * services fetch through ServiceProvidersViewModel. A successful services response replaces the
 * fragment's lists, copies them into static fields of the application class for other screens, and
 * installs a new adapter. The update button, and view creation when the isFromHome argument is
 * true, fetch the balance and write it into the host activity's toolbar. The toolbar must
 * therefore be looked up before the views are initialised.
 */
package com.garlanor.posclient.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.adapter.AvailableServicesAdapter
import com.garlanor.posclient.dto.Service
import com.garlanor.posclient.dto.request.AvailablePaymentsJsonRequest
import com.garlanor.posclient.dto.request.InfoUserJsonRequest
import com.garlanor.posclient.dto.response.AvailablePaymentResponse
import com.garlanor.posclient.dto.response.ServiceGroups
import com.garlanor.posclient.dto.response.UserBalanceResponse
import com.garlanor.posclient.interfaces.OnFragmentLoaded
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomButton
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.ui.dialogues.ProgressDialog
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.SadadSettings
import com.garlanor.posclient.viewmodel.ServiceProvidersViewModel

import kotlinx.android.synthetic.main.fragment_home_services.view.*

import java.io.File

/**
 * The fragment is itself the listener for swipe refreshes, for adapter row taps and for the two
 * buttons, so every callback shares the fields below.
 */
class HomeServicesFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    AvailableServicesAdapter.OnItemClick, View.OnClickListener {

    /**
     * Holds the code of the latest services response; the balance observer uses its own local
     * variable instead.
     */
    private var errorCode: Int = 0
    /**
     * Shared by both observers. Only a successful balance response resets it to empty, so a code
     * outside the handled ones leaves the previous text here, and that text is what gets shown.
     */
    private var errorMsg = ""
    private lateinit var servicesMV: ServiceProvidersViewModel
    private lateinit var servicesView: View
    /**
     * Empty until the first successful response, then it refers to the same list object as the
     * application's service list, so clearing one clears the other.
     */
    private lateinit var serviceList: MutableList<Service>
    /**
     * After a successful load this is the very response.groups object the adapter was built from.
     */
    private lateinit var serviceGroupList: MutableList<ServiceGroups>
    private var onFragmentLoaded: OnFragmentLoaded? = null
    /**
     * Assigned only inside a successful services response. Code that touches it must first check
     * that the lists are non-empty, which proves a response has arrived.
     */
    private lateinit var serviceAdapter: AvailableServicesAdapter
    /**
     * Null when the fragment was opened without an arguments bundle.
     */
    private var args: HomeServicesFragmentArgs? = null
    private lateinit var toolbar: Toolbar
    /**
     * Copied from the isFromHome argument; when true, the balance is requested as soon as the view
     * is built.
     */
    private var isAfterPayment = false
    /**
     * Shown only by the update button and hidden by the balance observer.
     */
    private lateinit var progresDialogue: ProgressDialog
    private lateinit var dividerItemDecoration: androidx.recyclerview.widget.DividerItemDecoration

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in a field so the LiveData observers can reach the swipe layout and the list later.
        servicesView = inflater.inflate(R.layout.fragment_home_services, container, false)
        // Must run before inITViews, because inITViews may start a balance fetch whose observer
        // writes into the toolbar.
        setToolbar()
        inITViews(servicesView)
        // Tells a host implementing OnFragmentLoaded which drawer entry is now active.
        onFragmentLoaded?.onFragmentLoaded(Constant.DrawerItems.SERVICE)
        return servicesView
    }

    private fun inITViews(view: View) {
        args = arguments?.let { HomeServicesFragmentArgs.fromBundle(it) }
        args?.let {
            isAfterPayment = args!!.isFromHome
        }
        // Fresh empty lists on each view creation, so the first refresh sees size 0 and skips the
        // adapter, which does not exist yet.
        serviceList = ArrayList()
        serviceGroupList = ArrayList()
        progresDialogue = ProgressDialog(context)
        view.findViewById<CustomButton>(R.id.btn_update).setOnClickListener(this)
        view.findViewById<CustomButton>(R.id.btn_history).setOnClickListener(this)
        view.findViewById<CustomTextView>(R.id.tv_branch_name).setText(SadadSettings.branchName)
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        servicesMV = ViewModelProviders.of(this).get(ServiceProvidersViewModel::class.java)
        view.rv_services.layoutManager = LinearLayoutManager(
            activity?.applicationContext
        )
        dividerItemDecoration = androidx.recyclerview.widget.DividerItemDecoration(
            view.rv_services.context,
            androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
        )
        // Requires the fragment to be attached; both non-null assertions throw otherwise.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.rcv_divider)!!)
        view.rv_services.addItemDecoration(dividerItemDecoration)
        // Posted so the spinner is set after the layout is attached; the body repeats onRefresh,
        // setting the spinner visibly first.
        view.swipe_refresh_layout.post(Runnable {
            view.swipe_refresh_layout.isRefreshing = true
            if (serviceGroupList != null) {
                if (serviceGroupList!!.size > 0) {
                    serviceGroupList!!.clear()
                    serviceList!!.clear()
                    serviceAdapter.notifyDataSetChanged()
                }
            }
            getServices()
        })
        view.swipe_refresh_layout.setOnRefreshListener(this)
        // Registered with the fragment as lifecycle owner, so back on this screen finishes the
        // hosting HomeActivity instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Only when arriving with isFromHome set; otherwise the balance waits for the update
        // button.
        if (isAfterPayment)
            getAvaialableBalance()
    }

    /**
     * Sets the endpoint and request body on the view model, then observes its payment LiveData.
     * The observer runs on the main thread while the fragment is at least started.
     */
    private fun getServices() {
        servicesMV.inIT(
            "api/v2/mob-ven-sdd",
            AvailablePaymentsJsonRequest(
                SadadSettings.sessionId, context?.getString(R.string.default_local),
                context?.getString(R.string.default_country)
            ).body
        )
        servicesMV.getAvailablePayment()
            .observe(this, Observer<AvailablePaymentResponse?> { response ->
                servicesView.swipe_refresh_layout.isRefreshing = false
                if (response != null) {
                    errorCode = response.getErrorCode()
                    if (errorCode == ErrorCodes.NO_ERROR) {
                        serviceList = response.services
                        // Published to the application class so other screens read the same
                        // services, a lookup map built from them, and the groups.
                        SadadApplication.mServiceList = serviceList
                        SadadApplication.getInstance().setAvailablePayments(response)
                        SadadApplication.serviceHashMap = Constant.getServiceHashMap(serviceList)
                        serviceGroupList = response.groups
                        SadadApplication.mServiceGroupList = response.groups
                        // The adapter is rebuilt on every success; the cast throws
                        // ClassCastException if the host is not HomeActivity.
                        serviceAdapter = AvailableServicesAdapter(
                            response.groups,
                            this@HomeServicesFragment,
                            activity as HomeActivity
                        )
                        servicesView.rv_services.adapter = serviceAdapter

                    } else {
                        // Invalid credentials and unexpected errors show the server's message; an
                        // internal server error shows a local string instead.
                        if (errorCode == ErrorCodes.INVALID_MSISDN_PASSWORD)
                            errorMsg = response.getErrorMessage()
                        else if (errorCode == ErrorCodes.INTERNAL_SERVER_ERROR)
                            errorMsg = getString(R.string.internal_server_error)
                        else if (errorCode == ErrorCodes.UN_EXPECTED)
                            errorMsg = response.getErrorMessage()

                        // An empty message means no dialog at all.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ErrorDialog().apply {
                                setTitle(this@HomeServicesFragment.getString(R.string.title_dialog))
                                setMessage(this@HomeServicesFragment.errorMsg)
                                setOkButtonListener(null)
                                // fragmentManager is null once detached, in which case the dialog
                                // is silently skipped.
                                this@HomeServicesFragment.fragmentManager?.let {
                                    this.show(it, null)
                                }
                            }
                        }
                    }

                } else {
                    // A null response is told apart by connectivity: no network gives the
                    // connection message, otherwise the service-unavailable message.
                    if (!Constant.isNetworkAvailable(context)) {
                        ErrorDialog().apply {
                            setTitle(this@HomeServicesFragment.getString(R.string.title_dialog))
                            setMessage(this@HomeServicesFragment.getString(R.string.internet_not_connect))
                            setOkButtonListener(null)
                            this@HomeServicesFragment.fragmentManager?.let {
                                this.show(it, null)
                            }
                        }
                    } else {
                        ErrorDialog().apply {
                            setTitle(this@HomeServicesFragment.getString(R.string.title_dialog))
                            setMessage(this@HomeServicesFragment.getString(R.string.service_unavailable))
                            setOkButtonListener(null)
                            this@HomeServicesFragment.fragmentManager?.let {
                                this.show(it, null)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Empties the lists and notifies the adapter only if data was loaded, then refetches; the
     * swipe layout has already shown its spinner.
     */
    override fun onRefresh() {
        if (serviceGroupList != null) {
            if (serviceGroupList!!.size > 0) {
                serviceGroupList!!.clear()
                serviceList!!.clear()
                serviceAdapter.notifyDataSetChanged()
            }
        }
        getServices()
    }

    /**
     * Row tap handler. If an update is pending, the flag is consumed once and the package
     * installer is launched for the APK path. Navigation to the group screen follows either way.
     */
    override fun onServiceClick(groupId: String, itemView: View, available: Boolean) {
        if (SadadSettings.isReadyForUpdate) {
            SadadSettings.isReadyForUpdate = false
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val apkPath = Constant.APK_PATH
            if (!apkPath.isNullOrEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    activity?.let {
                        val apkUri = FileProvider.getUriForFile(
                            it, "com.garlanor.posclient.provider",
                            File(apkPath)
                        )
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                    }
                } else {
                    // Below N a plain file URI is accepted by the installer.
                    intent.setDataAndType(Uri.fromFile(File(apkPath)), "application/vnd.android.package-archive")
                }
                Toast.makeText(context, "Install updated app", Toast.LENGTH_LONG).show()
                startActivity(intent)
            }
        }

        // Passes the tapped group id and its availability flag to the group screen.
        Navigation.findNavController(itemView).navigate(
            HomeServicesFragmentDirections.actionHomeServiceFragmentToServiceGroupFragment()
                .setGroupId(groupId).setServiceAvailable(available)
        )
    }

    /**
     * Same request pattern as getServices, using the session id only; the observer hides the
     * progress dialog first in every outcome.
     */
    private fun getAvaialableBalance() {
        servicesMV.inITUserBalance(
            "api/v2/mob-ven-sdd",
            InfoUserJsonRequest(SadadSettings.sessionId).body
        )
        servicesMV.getAvailableBalance()
            .observe(this, Observer<UserBalanceResponse?> { response ->
                hideProgressDialoge()

                if (response != null) {
                    // Local value, so the field keeping the services error code is not
                    // overwritten.
                    val errorCode = response.getErrorCode()
                    if (errorCode == ErrorCodes.NO_ERROR) {
                        // Cleared on success so no stale message triggers a dialog below.
                        errorMsg = ""
                        // An empty balance leaves both the stored value and the toolbar text
                        // unchanged.
                        if (!TextUtils.isEmpty(response.balance)&&response.balance!=null) {
                            SadadSettings.userBalance = response.balance
                            toolbar.findViewById<CustomTextView>(R.id.tv_balance).text =
                                SadadSettings.userBalance
                        }

                    } else if (errorCode == ErrorCodes.INTERNAL_SERVER_ERROR)
                        errorMsg = getString(R.string.internal_server_error)

                    if (!TextUtils.isEmpty(errorMsg)) {
                        ErrorDialog().apply {
                            setTitle(this@HomeServicesFragment.getString(R.string.title_dialog))
                            setMessage(this@HomeServicesFragment.errorMsg)
                            setOkButtonListener(null)
                            this@HomeServicesFragment.fragmentManager?.let {
                                this.show(it, null)
                            }
                        }
                    }
                } else {
                    // Same connectivity split as in getServices, but the cast requires the host to
                    // be HomeActivity.
                    if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                        ErrorDialog().apply {
                            setTitle(this@HomeServicesFragment.getString(R.string.title_dialog))
                            setMessage(this@HomeServicesFragment.getString(R.string.internet_not_connect))
                            setOkButtonListener(null)
                            this@HomeServicesFragment.fragmentManager?.let {
                                this.show(it, null)
                            }
                        }
                    } else {
                        ErrorDialog().apply {
                            setTitle(this@HomeServicesFragment.getString(R.string.title_dialog))
                            setMessage(this@HomeServicesFragment.getString(R.string.service_unavailable))
                            setOkButtonListener(null)
                            this@HomeServicesFragment.fragmentManager?.let {
                                this.show(it, null)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Puts the shared activity toolbar into its home state: title, next and back hidden, detail
     * panel and menu shown. If there is no activity, toolbar stays uninitialised and the next line
     * throws.
     */
    private fun setToolbar() {
        activity?.let {
            toolbar = it.findViewById(R.id.toolbar_actionbar)
        }
        toolbar.findViewById<CustomTextView>(R.id.tv_title).visibility = View.GONE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = View.GONE
        toolbar.findViewById<RelativeLayout>(R.id.rl_detail).visibility = View.VISIBLE
        toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.VISIBLE
        toolbar.findViewById<ImageView>(R.id.btnBack).visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_update -> {
                // Shown before the request so the balance observer's hide call has something to
                // close.
                showProgressDialoge()
                getAvaialableBalance()
            }
            R.id.btn_history -> {
                // v is non-null here because its id matched.
                Navigation.findNavController(v!!).navigate(
                    HomeServicesFragmentDirections.actionHomeServiceFragmentToHistoryFragment()
                )
            }
        }
    }

    /**
     * Enabled from creation; registered in inITViews.
     */
    val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true
        ) {
            override fun handleOnBackPressed() {
                (activity as HomeActivity).finish()
            }
        }

    /**
     * Calls show only when not already showing, so repeated taps do not stack.
     */
    private fun showProgressDialoge() {
        if (progresDialogue != null)
            if (!progresDialogue!!.isShowing())
                progresDialogue!!.show()
    }

    // closing progress dialog
    private fun hideProgressDialoge() {
        // Acts only when showing, so observer calls not preceded by show do nothing.
        if (progresDialogue != null)
            if (progresDialogue!!.isShowing())
                progresDialogue!!.hide()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OnFragmentLoaded leaves the field null, and the
        // notification in onCreateView is skipped.
        if (context is OnFragmentLoaded) onFragmentLoaded = context
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment stops referring to the host after detaching.
        onFragmentLoaded = null
    }
}
