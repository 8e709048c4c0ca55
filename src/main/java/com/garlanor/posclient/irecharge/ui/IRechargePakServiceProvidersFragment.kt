/*
 * Lists the service providers for one iRecharge service and lets the user pick one, reusing
 * providers the view model already holds or fetching them from the server. onCreateView inflates
 * the layout, adjusts the activity's shared toolbar, then inITViews copies the navigation
 * arguments into the view model and decides between the cached list and a network call. On a
 * NO_ERROR reply, callRequestInfoForServiceProviders parses the JSON in the first info entry's
 * request context into the view model and hands the list to setRecyclerView. Tapping a row
 * navigates onward with a bundle the view model builds, and failed calls show an ErrorDialog whose
 * text depends on network availability.
 */
package com.garlanor.posclient.irecharge.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.ding.dto.request.PaymentsInfoJsonRequest
import com.garlanor.posclient.ding.dto.response.PaymentInfoResponse
import com.garlanor.posclient.irecharge.adapter.PakServiceProviderAdapter
import com.garlanor.posclient.irecharge.dto.IRechargePakService
import com.garlanor.posclient.irecharge.dto.IRechargePakServiceProviders
import com.garlanor.posclient.irecharge.viewmodel.IRechargePakServiceProviderViewModel
import com.garlanor.posclient.network.RestClient
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.ui.dialogues.ProgressDialog
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.filterServicesById
import com.garlanor.posclient.utils.SadadSettings
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IRechargePakServiceProvidersFragment : Fragment() {

    /**
     * Created in inITViews, so it is null until then; the show and hide helpers check for that.
     */
    private var progresDialogue: ProgressDialog? = null
    private lateinit var toolbar: Toolbar
    /**
     * Stays null when the fragment has no arguments, in which case no service, bundle values or
     * icon are set.
     */
    private var args: IRechargePakServiceProvidersFragmentArgs? = null
    /**
     * Assigned in onCreateView; setRecyclerView and the row click callback read it later to find
     * the RecyclerView and the NavController, so it must be set before either runs.
     */
    lateinit var passView: View
    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so the parsed provider list
     * outlives a recreated view and lets inITViews skip the network call.
     */
    lateinit var viewModel: IRechargePakServiceProviderViewModel

    companion object {
        const val SERVICE_PROVIDER_ID = "service-provider-id"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        passView = inflater.inflate(R.layout.fragment_irecharge_country, container, false)

        setToolbar()
        inITViews(passView)

        return passView
    }

    private fun inITViews(view: View) {
        progresDialogue = ProgressDialog(activity as HomeActivity)
        args = arguments?.let { IRechargePakServiceProvidersFragmentArgs.fromBundle(it) }
        viewModel = ViewModelProviders.of(this).get(IRechargePakServiceProviderViewModel::class.java)
        args?.let { args ->
            args.serviceId?.let {
                // The service is left as it was when serviceId is null or the application's
                // service list is null.
                viewModel.service = SadadApplication.mServiceList?.filterServicesById(it)
            }

            // Runs before any request is built, so the view model already holds the arguments when
            // getCountryRequestContext and getBundleForDenominationList are called.
            viewModel.setBundleValues(args.toBundle())

            // The logo drawable is shown while the icon loads and again if loading fails.
            Glide.with(activity as HomeActivity)
                .load(args.serviceIcon)
                .placeholder(R.drawable.sadad_logo)
                .error(R.drawable.sadad_logo)
                .into(view.findViewById<ImageView>(R.id.ivTelecommunication))

        }
        // Reuse the providers already held by the view model, otherwise fetch them
        when (viewModel.iRechargePakServicesArrayList.value?.pakServicesArrayList) {
            // Null both when nothing has been fetched yet and when an earlier parsed reply had no
            // provider list, so either case triggers a fresh request.
            null -> {
                callRequestInfoForServiceProviders()
            }
            else -> {
                viewModel.iRechargePakServicesArrayList.value?.pakServicesArrayList?.let {
                    setRecyclerView(it)
                }
            }
        }
    }

    /**
     * Called from the cached path in inITViews and from a successful network reply; does nothing
     * if the fragment is no longer attached to an activity.
     */
    private fun setRecyclerView(pakServicesArrayList: ArrayList<IRechargePakServiceProviders>) {
        activity?.run {
            val serviceProviderClickHandler = getServiceProviderCallBack()
            val pakServicesAdapter = PakServiceProviderAdapter(this, pakServicesArrayList, serviceProviderClickHandler)

            passView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvCountries).layoutManager =
                LinearLayoutManager(applicationContext)
            DividerItemDecoration(passView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvCountries).context,
                DividerItemDecoration.VERTICAL)
                .apply { setDrawable(ContextCompat.getDrawable(context!!, R.drawable.rcv_divider)!!) }
                .also { passView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvCountries)
                    .addItemDecoration(it) }

            passView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvCountries).adapter = pakServicesAdapter
        }
    }

    /**
     * Each tapped provider is turned by the view model into the argument bundle for the number
     * screen.
     */
    private fun getServiceProviderCallBack(): PakServiceProviderAdapter.OnItemClick {
        return object : PakServiceProviderAdapter.OnItemClick {
            override fun onClick(serviceProvider: IRechargePakServiceProviders) {
                Navigation.findNavController(passView).navigate(
                    R.id.action_pakServicesFragment_to_iRechargeNumberFragment,
                    viewModel.getBundleForDenominationList(serviceProvider)
                )
            }
        }
    }

    private fun callRequestInfoForServiceProviders() {
        showProgressDialoge()

        // The request body combines the stored session id, a request context the view model builds
        // from the user name, and a locale taken from string resources.
        val call = RestClient.getApiService().dingInfoCall(
            "api/v2/mob-ven-sdd",
            PaymentsInfoJsonRequest(
                SadadSettings.getSessionId(),
                viewModel.getCountryRequestContext(SadadSettings.getUserName()),
                getString(R.string.default_local)
            ).body
        )

        // Retrofit runs the call in the background and delivers these callbacks on the Android
        // main thread, which is why they may touch views and LiveData directly.
        call.enqueue(object : Callback<PaymentInfoResponse> {

            override fun onFailure(call: Call<PaymentInfoResponse>, t: Throwable) {

                // Hidden before the attachment check, so the progress dialog is closed even when
                // the fragment has already been detached.
                hideProgressDialoge()
                // getString needs an attached fragment and would throw otherwise, so a detached
                // fragment just drops the result.
                if (activity == null) return

                // With no connection the user sees the internet message; with a connection the
                // failure is reported as service unavailable.
                if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                    val dialog = ErrorDialog()
                    dialog.setTitle(getString(R.string.title_dialog))
                    dialog.setMessage(getString(R.string.internet_not_connect))
                    dialog.setOkButtonListener(null)
                    fragmentManager?.let { dialog.show(it, null) }
                } else {
                    val dialog = ErrorDialog()
                    dialog.setTitle(getString(R.string.title_dialog))
                    dialog.setMessage(getString(R.string.service_unavailable))
                    dialog.setOkButtonListener(null)
                    fragmentManager?.let { dialog.show(it, null) }
                }
            }

            override fun onResponse(call: Call<PaymentInfoResponse>, response: Response<PaymentInfoResponse>) {

                hideProgressDialoge()

                // Only a 2xx reply with a parsed body reaches the error-code check; anything else
                // goes to the network check below.
                if (response.isSuccessful && response.body() != null) {
                    if (activity != null) {
                        response.body()?.let {
                            // Starts as the server's message, so on NO_ERROR a non-empty server
                            // message is still shown in a dialog after the list is built.
                            var errorMessage = it.errorMessage
                            when (it.errorCode) {
                                ErrorCodes.NO_ERROR -> {
                                    // A null or empty info list ends here with no list and, unless
                                    // errorMessage is set, no dialog.
                                    if (it.info?.isNotEmpty() == true) {
                                        if (it.info!![0].requestContext != null) {
                                            val pakServiceType = object : TypeToken<IRechargePakService>() {}.type
                                            // The value is a JSON string describing an
                                            // IRechargePakService; only the first info entry is
                                            // read.
                                            it.info!![0].requestContext.value?.let { value ->
                                                viewModel.iRechargePakServicesArrayList.value =
                                                    Gson().fromJson(value, pakServiceType)

                                                viewModel.iRechargePakServicesArrayList.value?.pakServicesArrayList?.let { it1 ->
                                                    setRecyclerView(it1)
                                                }
                                            }
                                        }
                                    }
                                }
                                else -> errorMessage = getString(R.string.service_unavailable)
                            }

                            // Empty or null messages show nothing, which is the normal outcome of
                            // a clean NO_ERROR reply.
                            if (!TextUtils.isEmpty(errorMessage)) {
                                val dialog = ErrorDialog()
                                dialog.setTitle(getString(R.string.title_dialog))
                                dialog.setMessage(errorMessage)
                                dialog.setOkButtonListener(null)
                                fragmentManager?.let { manager -> dialog.show(manager, null) }
                            }
                        }
                    }
                } else {
                    // Reached for non-2xx replies and for 2xx replies with no body.
                    if (activity == null) return
                    if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                        val dialog = ErrorDialog()
                        dialog.setTitle(getString(R.string.title_dialog))
                        dialog.setMessage(getString(R.string.internet_not_connect))
                        dialog.setOkButtonListener(null)
                        fragmentManager?.let { dialog.show(it, null) }
                    } else {
                        val dialog = ErrorDialog()
                        dialog.setTitle(getString(R.string.title_dialog))
                        dialog.setMessage(getString(R.string.service_unavailable))
                        dialog.setOkButtonListener(null)
                        fragmentManager?.let { dialog.show(it, null) }
                    }
                }
            }
        })
    }

    private fun setToolbar() {
        // The toolbar belongs to the host activity; if there is no activity the lateinit field
        // stays unset and the next line throws.
        activity?.run { toolbar = findViewById(R.id.toolbar_actionbar) as Toolbar }
        toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = View.GONE
        // The next label is hidden on this screen even though its text is set.
        toolbar.findViewById<CustomTextView>(R.id.tv_next).text = getString(R.string.next)
        toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.GONE
        toolbar.findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
        // Back goes through the activity's back handling, which pops this fragment like the system
        // back key would.
        toolbar.findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            (activity as HomeActivity).onBackPressed()
        }
    }

    /**
     * Does nothing if called before inITViews has created the dialog.
     */
    private fun showProgressDialoge() {
        if (progresDialogue != null)
            progresDialogue!!.show()
    }

    /**
     * Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
     */
    private fun hideProgressDialoge() {
        if (progresDialogue != null)
            progresDialogue!!.cancel()
    }

}
