/*
 * Collects a mobile number for a top-up service, asks the server for that number's denominations,
 * and opens the amount screen with them. onCreateView sets up the shared activity toolbar, then
 * inflates and binds the layout, looking up the Service for the serviceId navigation argument in
 * SadadApplication.mServiceList. A text watcher switches the toolbar's next action on or off
 * through isValid and setMenuNextEnabled. Tapping next shows the progress dialog and calls
 * requestInfoCall, which sends one service entry and, when the reply carries a non-empty request
 * context, parses it and calls navigateToAmountFragment. The denominations are handed over in
 * Constant.listDenomination, while serviceId and the number go in the navigation bundle.
 */
package com.garlanor.posclient.ding.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.databinding.FragmentDingPaymentNumberBinding
import com.garlanor.posclient.ding.dto.DingDenomination
import com.garlanor.posclient.ding.dto.request.PaymentsInfoJsonRequest
import com.garlanor.posclient.ding.dto.response.PaymentInfoResponse
import com.garlanor.posclient.ding.viewmodel.DingPaymentViewModel
import com.garlanor.posclient.dto.Service
import com.garlanor.posclient.dto.Target
import com.garlanor.posclient.dto.request.RequestService
import com.garlanor.posclient.dto.request.Services
import com.garlanor.posclient.network.RestClient
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomEditText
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
import java.util.ArrayList

class DingPaymentNumberFragment : Fragment() {
    /**
     * Root view used by isValid for its field lookup and by navigateToAmountFragment to find the
     * nav controller. It is assigned in onCreateView, so either call made earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var passView: View
    /**
     * Created in inITViews. Until then it is null, so show and hide calls are skipped rather than
     * failing.
     */
    private var progresDialogue: ProgressDialog? = null
    var serviceId: String? = null
    var argument: DingPaymentNumberFragmentArgs? = null
    var binding: FragmentDingPaymentNumberBinding? = null
    /**
     * Null when there is no argument or no service matches serviceId. In that case requestInfoCall
     * sends nothing.
     */
    private var service: Service? = null

    /**
     * Built directly with the fragment instance, not through a provider. Its obMobileNumber
     * supplies the number that is sent to the server and passed to the next screen.
     */
    private val viewModel = DingPaymentViewModel()

    /**
     * Belongs to the host activity, not to this fragment's layout, so the listeners and visibility
     * set here act on the activity's toolbar.
     */
    private lateinit var toolbar: Toolbar

    companion object {
        /**
         * Bundle key under which the entered number is passed to the amount screen.
         */
        const val MSISDN_NUMBER = "mobileNumber"
        const val LIST_DENOMINATION = "denomination"

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_ding_payment_number, container, false)
        // Runs before passView is set. This works because setToolbar touches only the activity's
        // toolbar and leaves next disabled until the text watcher enables it.
        setToolbar()
        passView = view
        inITViews(view)
        return view
    }

    private fun inITViews(view: View) {
        progresDialogue = ProgressDialog(activity as HomeActivity)
        // bind attaches a binding to the view that was already inflated instead of inflating
        // again. The result is nullable, so the whole run block is skipped when no binding is
        // returned.
        binding = DataBindingUtil.bind(view)
        binding?.run {
            argument = arguments?.let { DingPaymentNumberFragmentArgs.fromBundle(it) }
            argument?.run {
                // Qualified with the fragment label because inside this run block an unqualified
                // serviceId resolves to the argument's own property.
                this@DingPaymentNumberFragment.serviceId = this.serviceId
                serviceId?.let {
                    service = SadadApplication.mServiceList.filterServicesById(it)

                    // No image load starts when service or its icons is null. Otherwise Glide
                    // shows the logo as the placeholder while loading and as the fallback on
                    // error.
                    if (service?.icons != null) {
                        val ivTelecommunication =
                            view.findViewById<ImageView>(R.id.ivTelecommunication)
                        Glide.with(activity as HomeActivity)
                            .load(service?.icons)
                            .centerCrop()
                            .placeholder(R.drawable.sadad_logo)
                            .error(R.drawable.sadad_logo)
                            .into(ivTelecommunication)
                    }
                }
            }
            // executePendingBindings applies the view model to the layout now rather than on the
            // next frame.
            dingViewModel = viewModel
            executePendingBindings()
        }
        // Enables the toolbar's "next" action once the number is long enough
        view.findViewById<CustomEditText>(R.id.editTextMobile).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // Checked again on every edit, so deleting characters below the minimum length
                    // disables next again.
                    if (isValid()) {
                        setMenuNextEnabled(true)
                    } else {
                        setMenuNextEnabled(false)
                    }
                }
            }
        })
        // Terminals with a printer use larger text and padding
        if (SadadApplication.instance.getPrinter() != null) {
            val tvDefaultPrefixMSISDN = view.findViewById<CustomTextView>(R.id.tvDefaultPrefixMSISDN)
            tvDefaultPrefixMSISDN.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.payment_fragment_edt_text_size))

            val etMSISDN = view.findViewById<CustomEditText>(R.id.editTextMobile)
            etMSISDN.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.payment_fragment_edt_text_size))

            // The padding dimension in pixels goes through Constant.convertPixelsToDp and is
            // truncated to an Int. It is then used for top and bottom padding, with left and right
            // set to zero.
            val px = Constant.convertPixelsToDp(
                activity as HomeActivity,
                resources.getDimension(R.dimen.payment_fragment_padding)
            ).toInt()
            view.findViewById<CustomEditText>(R.id.editTextMobile)
                .setPadding(0, px, 0, px)
        }


    }

    private fun setToolbar() {
        activity?.run {
            // toolbar is assigned only when activity is non-null. If it is null, the next line
            // throws because the lateinit field is still unset.
            toolbar = findViewById(R.id.toolbar_actionbar)
        }
        toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = View.VISIBLE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).text =
            getString(R.string.next)
        toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.GONE
        toolbar.findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
        // Starts in the dimmed colour and disabled. setMenuNextEnabled later changes colour,
        // enabled and clickable together.
        toolbar.findViewById<CustomTextView>(R.id.tv_next).setTextColor(resources.getColor(R.color.splashColorPrimaryDark))
        toolbar.findViewById<CustomTextView>(R.id.tv_next).isEnabled = false
        // Progress is shown before the request is made. requestInfoCall hides it on each of its
        // paths: no service, response and failure.
        toolbar.findViewById<CustomTextView>(R.id.tv_next).setOnClickListener {
            showProgressDialoge()
            requestInfoCall()

        }

        toolbar.findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            // Hides the keyboard through the tapped view before handing over to the activity's
            // back handling.
            Constant.hideKeyboardFrom(context, it)
            activity?.run {
                onBackPressed()
            }
        }
    }

    /**
     * Checks only the text length against Constant.DING_MIN_LENGTH, with no check on digits or
     * format. If the minimum were 8, seven characters would return false and eight would return
     * true.
     */
    private fun isValid(): Boolean {


        val etMobileNumber = passView.findViewById<CustomEditText>(R.id.editTextMobile)
        val mobileNumber = etMobileNumber.text

        if (mobileNumber == null || mobileNumber.length < Constant.DING_MIN_LENGTH) {
            return false
        } else {
            return true
        }
    }

    private fun setMenuNextEnabled(enabled: Boolean) {
        // Guards against a toolbar layout that has no tv_next view, in which case nothing changes.
        if (toolbar.findViewById<CustomTextView>(R.id.tv_next) != null) {
            if (enabled) {
                toolbar.findViewById<CustomTextView>(R.id.tv_next)
                    .setTextColor(resources.getColor(R.color.white))
            } else {
                toolbar.findViewById<CustomTextView>(R.id.tv_next)
                    .setTextColor(resources.getColor(R.color.splashColorPrimaryDark))
            }
            toolbar.findViewById<CustomTextView>(R.id.tv_next).isEnabled = enabled
            toolbar.findViewById<CustomTextView>(R.id.tv_next).isClickable = enabled
        }
    }

    /**
     * Only closes the progress dialog when no service matched serviceId. The request always holds
     * exactly one service entry.
     */
    private fun requestInfoCall() {

        // Copied into a local so the non-null smart cast holds, since the mutable field could
        // change between the check and its use.
        val services = service
        if (services != null) {
            val mRequestList = ArrayList<RequestService>()

            mRequestList.add(createServicesObject(services))
            // The request body is built from the session id, the single service entry and the
            // default locale string.
            val call = RestClient.getApiService().dingInfoCall(
                "api/v2/mob-ven-sdd",
                PaymentsInfoJsonRequest(
                    SadadSettings.getSessionId(),
                    mRequestList,
                    getString(R.string.default_local)
                ).body
            )
            call.enqueue(object : Callback<PaymentInfoResponse?> {
                override fun onResponse(
                    call: Call<PaymentInfoResponse?>,
                    response: Response<PaymentInfoResponse?>,
                ) {
                    // Hidden before the activity check, so the dialog closes even if the fragment
                    // has already detached.
                    hideProgressDialoge()
                    if (activity == null) return
                    if (response.isSuccessful && response.body() != null) {
                        val response = response.body()
                        response?.run {
                            // title stays empty unless a branch below sets it. message starts as
                            // the server's errorMessage, and only a non-empty final message shows
                            // the error dialog.
                            var title = ""
                            var message = this.errorMessage
                            val errCode = this.errorCode
                            // Only the first info entry is read. A null or empty request context
                            // value makes that entry's text the message, and any other value is
                            // parsed as denomination JSON.
                            if (errCode == ErrorCodes.NO_ERROR) {
                                val info = response.info
                                if (info != null) {
                                    if (info.isNotEmpty()) {
                                        if (info[0].requestContext != null) {
                                            if (TextUtils.isEmpty(info[0].requestContext.value)) {

                                                message = info[0].text
                                                title = getString(R.string.attention)

                                            } else {
                                                // The request context carries the denominations as JSON
                                                val listType =
                                                    object : TypeToken<List<DingDenomination?>?>() {

                                                    }.type
                                                // Malformed JSON makes Gson throw a
                                                // JsonSyntaxException, which is not caught inside
                                                // onResponse.
                                                val listDenomination = Gson().fromJson<List<DingDenomination>>(
                                                    info[0].requestContext.value, listType
                                                )
                                                navigateToAmountFragment(listDenomination)

                                            }
                                        }
                                    }
                                }
                            } else {
                                // Any other non-success code keeps the server's errorMessage with
                                // an empty title.
                                if (errCode == ErrorCodes.SESSION_EXPIRED) {
                                    title = (getString(R.string.attention))
                                    message = (getString(R.string.session_expired_message))
                                }
                            }
                            // Reached after every branch of a parsed body, including navigation,
                            // so a non-empty errorMessage is shown even when errorCode is
                            // NO_ERROR.
                            if (message.isNullOrEmpty().not()) {
                                val errorDialog = ErrorDialog()
                                errorDialog.title = title
                                errorDialog.message = message
                                errorDialog.okButtonListener = null
                                val fragmentManager = fragmentManager
                                fragmentManager?.run {
                                    errorDialog.show(this, null)
                                }
                            }
                        }

                    } else {
                        // An unsuccessful HTTP status or an empty body gets a message chosen by
                        // the current network state, not by the status code: no connection or
                        // service unavailable.
                        if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                            val errorDialog = ErrorDialog()
                            errorDialog.title = getString(R.string.title_dialog)
                            errorDialog.message = getString(R.string.internet_not_connect)
                            errorDialog.okButtonListener = null
                            val fragmentManager = fragmentManager
                            fragmentManager?.run {
                                errorDialog.show(fragmentManager, null)
                            }
                        } else {
                            val errorDialog = ErrorDialog()
                            errorDialog.title = getString(R.string.title_dialog)
                            errorDialog.message = getString(R.string.service_unavailable)
                            errorDialog.okButtonListener = null
                            val fragmentManager = fragmentManager
                            fragmentManager?.run {
                                errorDialog.show(fragmentManager, null)
                            }
                        }
                    }
                }

                // Transport errors get the same two messages as an unsuccessful response. The
                // Throwable itself is not shown.
                override fun onFailure(call: Call<PaymentInfoResponse?>, t: Throwable) {
                    hideProgressDialoge()
                    if (activity == null) return
                    if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                        val errorDialog = ErrorDialog()
                        errorDialog.title = getString(R.string.title_dialog)
                        errorDialog.message = getString(R.string.internet_not_connect)
                        errorDialog.okButtonListener = null
                        val fragmentManager = fragmentManager
                        fragmentManager?.run {
                            errorDialog.show(fragmentManager, null)
                        }
                    } else {
                        val errorDialog = ErrorDialog()
                        errorDialog.title = getString(R.string.title_dialog)
                        errorDialog.message = getString(R.string.service_unavailable)
                        errorDialog.okButtonListener = null
                        val fragmentManager = fragmentManager
                        fragmentManager?.run {
                            errorDialog.show(fragmentManager, null)
                        }
                    }
                }
            })
        } else {
            // With no matched service no request is made, so only the progress dialog needs
            // closing.
            hideProgressDialoge()
        }

    }

    private fun showProgressDialoge() {
        progresDialogue?.run {
            show()
        }
    }

    private fun hideProgressDialoge() {
        progresDialogue?.run {
            cancel()
        }
    }

    /**
     * A null list does nothing and the screen stays as it is. Entries are sorted ascending by
     * maximum.sendValue, so send values 20, 5 and 10 become 5, 10 and 20. The sorted list is
     * stored in the static Constant.listDenomination instead of the bundle.
     */
    fun navigateToAmountFragment(listDenomination: List<DingDenomination>?) {
        listDenomination?.run {
            val list =
                listDenomination.sortedBy { it.maximum.sendValue }

            val bundle = Bundle()
            Constant.listDenomination = list.toMutableList()
            bundle.putString("serviceId", serviceId)
            // The number comes from the view model, while isValid reads the edit text directly.
            bundle.putString(MSISDN_NUMBER, viewModel.obMobileNumber.get())
            Navigation.findNavController(passView)
                .navigate(R.id.action_dingNumberFragment_to_dingAmountFragment, bundle)
        }

    }

    /**
     * Builds the single request entry from the service id, Constant.CURRENCY and the view model's
     * number as msisdnGlobal. Both the top-level amount and the target amount are set to empty
     * strings.
     */
    private fun createServicesObject(services: Service): Services {
        val servicess = Services()
        servicess.serviceId = (services.id)
        servicess.currency = (Constant.CURRENCY)
        servicess.amount = ("")
        servicess.target = Target()
        servicess.target.msisdnGlobal = viewModel.obMobileNumber.get()
        servicess.target.amount = ("")
        return servicess
    }


}
