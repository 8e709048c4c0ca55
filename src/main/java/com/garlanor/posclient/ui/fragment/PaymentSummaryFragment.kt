/*
 * Shows a summary of a pending payment (service name, optional mobile number and amount) built
 * from navigation arguments, and pays it from the wallet when the pay row is tapped. onCreateView
 * wires the shared toolbar and fills the views, then a tap runs payAllPayments, whose pay response
 * goes to getPayResponse. A successful payment chains a user-info request into
 * getUserInfoResponse, which either prints a receipt through printReceipt and printTransaction or
 * opens the thank-you screen. paymentResult, errorMsg and paymentMethod are shared across these
 * callbacks, and the progress dialog stays up from the pay request until a final response hides
 * it.
 */
package com.garlanor.posclient.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.dto.Service
import com.garlanor.posclient.dto.request.InfoUserJsonRequest
import com.garlanor.posclient.dto.request.PayRequestJson
import com.garlanor.posclient.dto.request.ReceiptJsonRequest
import com.garlanor.posclient.dto.request.Services
import com.garlanor.posclient.dto.response.InfoUserResponse
import com.garlanor.posclient.dto.response.PayResponse
import com.garlanor.posclient.dto.response.RecieptResponse
import com.garlanor.posclient.dto.response.Transaction
import com.garlanor.posclient.interfaces.IPositiveBtnListener
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.ui.dialogues.ProgressDialog
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.NumberFormatUtil
import com.garlanor.posclient.utils.PrinterUtil
import com.garlanor.posclient.utils.ReceiptConstants
import com.garlanor.posclient.utils.SadadSettings
import com.garlanor.posclient.viewmodel.PayViewModel
import talrotro.CheckoutItem

/**
 * The fragment is its own click listener, but only the ll_pay row is registered with it, so
 * onClick handles just that id.
 */
class PaymentSummaryFragment : Fragment(), View.OnClickListener {

    /**
     * Comes from the navigation arguments; its name is displayed and its serviceMode chooses
     * between the online and the standard pay call.
     */
    private var service: Service? = null
    private lateinit var toolbar: Toolbar
    private lateinit var passView: View
    private var args: PaymentSummaryFragmentArgs? = null
    /**
     * Created in inITViews; the show and hide helpers are null-safe, so they do nothing before it
     * exists.
     */
    private var progresDialogue: ProgressDialog? = null
    /**
     * Holds the text of the latest pay or user-info failure; a non-empty value opens an error
     * dialog whose OK button navigates home.
     */
    private var errorMsg: String? = null
    private lateinit var viewMobileLine: View
    private lateinit var viewModel: PayViewModel
    /**
     * Assigned only in getPayResponse from a non-null response, and read later by the print and
     * navigation helpers, so those must run only after a pay response has arrived or the lateinit
     * access throws.
     */
    private lateinit var paymentResult: PayResponse
    /**
     * Error text for the receipt request, shown by the observer in printTransaction.
     */
    private var message: String = ""
    /**
     * Stays DEBIT_CARD until payAllPayments replaces it; moveToThankScreen and moveTohome act only
     * when it is MY_WALLET.
     */
    private var paymentMethod: ReceiptConstants.PAYMENT_ITEM =
            ReceiptConstants.PAYMENT_ITEM.DEBIT_CARD
    /**
     * Parsed from the checkoutItems argument; when it is null, the pay request is sent with an
     * empty services list.
     */
    private var checkoutItem: CheckoutItem? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The root view is kept in passView because later callbacks look up ll_pay and the
        // navigation controller through it.
        passView = inflater.inflate(R.layout.fragment_payment_summary, container, false)
        setToolbar()
        inITViews(passView)
        return passView
    }

    private fun inITViews(view: View) {

        progresDialogue = ProgressDialog(context)
        // The ViewModel is scoped to this fragment, so its LiveData outlives configuration changes
        // and is observed with the fragment as lifecycle owner.
        viewModel = ViewModelProviders.of(this).get(PayViewModel::class.java)
        args = arguments?.let { PaymentSummaryFragmentArgs.fromBundle(it) }

        viewMobileLine = view.findViewById(R.id.line_mobile_number)

        view.findViewById<LinearLayout>(R.id.ll_pay).setOnClickListener(this)
        service = args?.service

        // An empty phone number hides both the mobile row and its divider line; any other value
        // shows them with that text.
        if (args?.phoneNum != "") {
            view.findViewById<LinearLayout>(R.id.ll_mobile_number).visibility = View.VISIBLE
            viewMobileLine.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.mobile_number).text = args?.phoneNum
        } else {
            view.findViewById<LinearLayout>(R.id.ll_mobile_number).visibility = View.GONE
            viewMobileLine.visibility = View.GONE
        }



        view.findViewById<TextView>(R.id.service_name).text = service?.name

        // The amount argument is a string parsed to a Double, so non-numeric text throws
        // NumberFormatException; the same formatted value fills the amount label and the pay
        // button.
        view.findViewById<TextView>(R.id.amount).text =
                "BHD " + NumberFormatUtil.getFormattedPrice(java.lang.Double.parseDouble(args?.amount))
        view.findViewById<TextView>(R.id.btn_amount).text =
                NumberFormatUtil.getFormattedPrice(java.lang.Double.parseDouble(args?.amount))

        // Gson maps the checkout JSON straight onto CheckoutItem; a null JSON string yields a null
        // item.
        checkoutItem = Gson().fromJson(args?.checkoutItems, CheckoutItem::class.java)
    }

    private fun setToolbar() {

        // The toolbar belongs to the host activity and is shared with other screens, so this
        // fragment hides the menu and next controls and routes back to the activity's back
        // handling.
        activity?.let { toolbar = it.findViewById(R.id.toolbar_actionbar) }

        toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.GONE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = View.GONE

        toolbar.findViewById<ImageView>(R.id.btnBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }
        })

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_pay -> {
                // Every tap pays through the wallet gateway name.
                payAllPayments(ReceiptConstants.PAYMENT_ITEM.MY_WALLET.getName())
            }
        }
    }

    private fun payAllPayments(gateWay: String) {
        paymentMethod = ReceiptConstants.PAYMENT_ITEM.getPaymentItem(gateWay)
        // Each attempt starts without the message of an earlier one.
        errorMsg = ""

        // The request carries at most one Services entry, built from checkoutItem.
        val serviceArrayList = ArrayList<Services>()

        val item = checkoutItem
        if (item != null) {
            val services = item.services
            // The target is copied only when at least one identifier is non-empty;
            // TextUtils.isEmpty treats both null and "" as empty, so a target whose only value is
            // msisdnGlobal is still copied, while an all-null target is not.
            if (item.target != null) {

                val target = item.target

                if (!TextUtils.isEmpty(target.accountNumber)
                        || !TextUtils.isEmpty(target.cpr)
                        || !TextUtils.isEmpty(target.cr)
                        || !TextUtils.isEmpty(target.msisdn)
                        || !TextUtils.isEmpty(target.msisdnGlobal)) {
                    services.target = item.target
                }
            }
            if (item.payRequestContext != null) {
                services.payRequestContext = item.payRequestContext
            }
            serviceArrayList.add(services)
        }

        // The progress dialog goes up before the request and is hidden by whichever handler
        // receives the final answer.
        showProgressDialoge()

        // Only a serviceMode of exactly "online" uses onlinePayCall and onlinePayResponseData; any
        // other mode, or a null service, uses payCall and payResponseData, and both paths send the
        // same body to getPayResponse.
        if (service?.serviceMode == "online") {
            viewModel.inIT()
            viewModel.onlinePayCall("api/v2/mob-ven-sdd", PayRequestJson(SadadSettings.sessionId, gateWay, serviceArrayList).body)
            // With the fragment as owner, updates arrive only while it is at least started, and
            // the observer is dropped when it is destroyed.
            viewModel.onlinePayResponseData.observe(this, object : Observer<PayResponse> {
                override fun onChanged(payReponse: PayResponse?) {
                    getPayResponse(payReponse)
                }
            })
        } else {
            viewModel.inIT()
            viewModel.payCall("api/v2/mob-ven-sdd", PayRequestJson(SadadSettings.sessionId, gateWay, serviceArrayList).body)
            viewModel.payResponseData.observe(this, object : Observer<PayResponse> {
                override fun onChanged(payReponse: PayResponse?) {
                    getPayResponse(payReponse)
                }
            })
        }
    }

    /**
     * A null response means no result came back, so the network state chooses the message; a
     * non-null one is stored in paymentResult before its error code is checked.
     */
    private fun getPayResponse(payReponse: PayResponse?) {
        if (payReponse != null) {
            paymentResult = payReponse
            var dialog: ErrorDialog = ErrorDialog()
            // On success, the progress dialog is deliberately left showing until
            // getUserInfoResponse hides it.
            if (payReponse.errorCode == ErrorCodes.NO_ERROR) {
                //Move to get user info
                viewModel.userInfoCall("api/v2/mob-ven-sdd", InfoUserJsonRequest(SadadSettings.sessionId).body)
                viewModel.infoUserResponseData.observe(this, object : Observer<InfoUserResponse> {
                    override fun onChanged(userInfo: InfoUserResponse?) {
                        getUserInfoResponse(userInfo)
                    }
                })

            } else if (payReponse.errorCode == ErrorCodes.PARAMETER_INVALID) {
                // Each failure branch hides the progress dialog and enables ll_pay so the user can
                // try again.
                hideProgressDialoge()
                passView.findViewById<LinearLayout>(R.id.ll_pay).isEnabled = true
                errorMsg = payReponse.errorMessage
            } else if (payReponse.errorCode == ErrorCodes.INVALID_MSISDN_PASSWORD) {

                // This code sets no message, and errorMsg was cleared in payAllPayments, so no
                // dialog appears here.
                hideProgressDialoge()
                passView.findViewById<LinearLayout>(R.id.ll_pay).isEnabled = true

            } else if (payReponse.errorCode == ErrorCodes.INSUFFICIENT_BALANCE) {
                hideProgressDialoge()
                passView.findViewById<LinearLayout>(R.id.ll_pay).isEnabled = true

                errorMsg = getString(R.string.no_enough_money)
            } else if (payReponse.errorCode == ErrorCodes.INTERNAL_SERVER_ERROR) {
                hideProgressDialoge()
                passView.findViewById<LinearLayout>(R.id.ll_pay).isEnabled = true

                errorMsg = getString(R.string.internal_server_error)
            } else {
                errorMsg = payReponse.errorMessage
                passView.findViewById<LinearLayout>(R.id.ll_pay).isEnabled = true
                hideProgressDialoge()

            }
            // Any stored failure text is shown with an OK action that leaves for the home screen.
            if (!errorMsg.isNullOrEmpty()) {
                dialog.setTitle(getString(R.string.title_dialog))
                dialog.setMessage(errorMsg)
                dialog.setOkButtonListener(object : IPositiveBtnListener {
                    override fun navigateTo() {
                        moveTohome()
                    }
                })
                fragmentManager?.let { dialog.show(it, null) }
            }

        } else {
            hideProgressDialoge()
            // The host must be a HomeActivity, otherwise this cast throws ClassCastException;
            // these dialogs have no OK action, so the user stays on this screen.
            if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                val dialog: ErrorDialog = ErrorDialog()
                dialog.setTitle(getString(R.string.title_dialog))
                dialog.setMessage(getString(R.string.internet_not_connect))
                dialog.setOkButtonListener(null)
                fragmentManager?.let { dialog.show(it, null) }

            } else {

                val dialog: ErrorDialog = ErrorDialog()
                dialog.setTitle(getString(R.string.title_dialog))
                dialog.setMessage(getString(R.string.service_unavailable))
                dialog.setOkButtonListener(null)
                fragmentManager?.let { dialog.show(it, null) }
            }
        }
    }

    /**
     * The progress dialog is hidden first, because this response ends the chain started by the pay
     * request.
     */
    private fun getUserInfoResponse(userInfo: InfoUserResponse?) {

        hideProgressDialoge()

        if (userInfo != null) {

            if (userInfo.errorCode == ErrorCodes.NO_ERROR) {
                if (userInfo.errorCode == ErrorCodes.NO_ERROR) {
                    // With a printer configured the receipt is printed and the print path
                    // navigates home; without one the thank-you screen opens instead.
                    if (SadadApplication.instance.printer != null) {
                        printReceipt()
                    } else {

                        moveToThankScreen()

                    }
                }
                // The early return skips the error dialog below on success.
                return
            } else if (userInfo.errorCode == ErrorCodes.PARAMETER_INVALID) {
                // Only this branch and INTERNAL_SERVER_ERROR set a message; errorMsg is otherwise
                // still empty, since the successful pay path never sets it, so the other codes
                // only enable ll_pay without a dialog.
                errorMsg = userInfo.errorMessage
            } else if (userInfo.errorCode == ErrorCodes.REQUIRED_PARAMETER_MISSING) {
                passView.findViewById<LinearLayout>(R.id.ll_pay).isEnabled = true
            } else if (userInfo.errorCode == ErrorCodes.SESSION_EXPIRED) {
                passView.findViewById<LinearLayout>(R.id.ll_pay).isEnabled = true
            } else if (userInfo.errorCode == ErrorCodes.INTERNAL_SERVER_ERROR) {
                // isAdded guards getString, which throws when the fragment is no longer attached
                // to a context.
                if (isAdded) {
                    passView.findViewById<LinearLayout>(R.id.ll_pay).isEnabled = true
                    errorMsg = getString(R.string.internal_server_error)
                }
            } else if (userInfo.errorCode == ErrorCodes.NEW_VERSION_API_AVAILABLE) {
                passView.findViewById<LinearLayout>(R.id.ll_pay).isEnabled = true
            }
            if (!errorMsg.isNullOrEmpty()) {
                passView.findViewById<LinearLayout>(R.id.ll_pay).isEnabled = true
                val dialog = ErrorDialog()
                dialog.setTitle(getString(R.string.title_dialog))
                dialog.setMessage(errorMsg)
                dialog.setOkButtonListener(object : IPositiveBtnListener {
                    override fun navigateTo() {
                        moveTohome()
                    }
                })
                fragmentManager?.let { dialog.show(it, null) }
                //Open dailog for error
            }

        } else {
            if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                val dialog: ErrorDialog = ErrorDialog()
                dialog.setTitle(getString(R.string.title_dialog))
                dialog.setMessage(getString(R.string.internet_not_connect))
                dialog.setOkButtonListener(null)
                fragmentManager?.let { dialog.show(it, null) }
            } else {
                val dialog: ErrorDialog = ErrorDialog()
                dialog.setTitle(getString(R.string.title_dialog))
                dialog.setMessage(getString(R.string.service_unavailable))
                dialog.setOkButtonListener(null)
                fragmentManager?.let { dialog.show(it, null) }
            }
        }
    }

    /**
     * The pay response is passed as the action's constructor argument and then set again on the
     * action's payResponse.
     */
    private fun moveToThankScreen() {
        if (paymentMethod == ReceiptConstants.PAYMENT_ITEM.MY_WALLET) {
            if (paymentResult != null) {
                var action =
                    PaymentSummaryFragmentDirections.actionPaymentSummaryFragmentToThankYouFragment(
                        paymentResult)
                action.payResponse = paymentResult
                Navigation.findNavController(passView).navigate(action)
            }
        }
    }

    /**
     * Reached from the OK action of error dialogs and after a printed receipt; isFromHome is set
     * to false on the action before navigating to the home service screen.
     */
    private fun moveTohome() {
        if (paymentMethod == ReceiptConstants.PAYMENT_ITEM.MY_WALLET) {
            if (paymentResult != null) {
                var action =
                    PaymentSummaryFragmentDirections.actionPaymentSummaryFragmentToHomeServiceFragment()
                action.isFromHome = false
                Navigation.findNavController(passView).navigate(action)
            }
        }
    }

    /**
     * Only the first transaction is printed: with two transactions just index 0 is used, and with
     * none nothing is printed and no navigation follows.
     */
    private fun printReceipt() {

        if (SadadApplication.instance.printer != null) {
            if (paymentResult != null) {
                if (paymentResult.transactions != null) {
                    if (paymentResult.transactions.size > 0) {
                        showProgressDialoge()
                        val transaction = paymentResult.transactions.get(0)
                        if (!Constant.shouldAddDelayForDraleroPrinter()) {
                            printTransaction(transaction)
                        } else {
                            // A no-argument Handler posts to the current thread's looper, here the
                            // main thread that delivers the LiveData update.
                            val handler = Handler()
                            handler.postDelayed(object : Runnable { // wait 5 seconds before printing on Dralero printers
                                override fun run() {
                                    // The delayed task reads transactions[0] again when it runs
                                    // rather than reusing the transaction captured above.
                                    printTransaction(paymentResult.transactions.get(0))
                                }
                            }, 5000)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the receipt for the transaction id from the server; on success the printed receipt
     * is built locally from the transaction, then the screen returns home.
     */
    private fun printTransaction(transaction: Transaction) {
        viewModel.inIT()
        viewModel.payMentRecieptCall(
                "api/v2/mob-ven-sdd",
                ReceiptJsonRequest(SadadSettings.sessionId, transaction.id, "").body
        )
        viewModel.paymentRecpt.observe(this, object : Observer<RecieptResponse> {
            override fun onChanged(receiptResponse: RecieptResponse?) {
                if (receiptResponse != null) {
                    hideProgressDialoge()
                    if (receiptResponse.errorCode == ErrorCodes.NO_ERROR) {
                        val printerUtil: PrinterUtil? = SadadApplication.instance.printer
                        if (printerUtil != null) {
                            var receiptUtil = transaction.getReceipt(activity, "", true)
                            printerUtil.print(receiptUtil)
                        }
                        moveTohome()
                    } else if (receiptResponse.errorCode == ErrorCodes.INTERNAL_SERVER_ERROR) {
                        if (isAdded) {
                            message = getString(R.string.internal_server_error)
                        }
                    } else if (receiptResponse.errorCode == ErrorCodes.SESSION_EXPIRED) {
                        // A session-expired response ends here without a dialog.
                        return
                    } else if (receiptResponse.errorCode == 600) {
                        // For code 600 the server's own error message is shown.
                        message = receiptResponse.errorMessage
                    }
                    // The receipt error dialog has no OK action, so the screen stays where it is.
                    if (!message.isNullOrEmpty()) {
                        val dialog: ErrorDialog = ErrorDialog()
                        dialog.setTitle(getString(R.string.title_dialog))
                        dialog.setMessage(message)
                        dialog.setOkButtonListener(null)
                        fragmentManager?.let { dialog.show(it, null) }
                    }
                } else {
                    hideProgressDialoge()
                    // As in the pay handlers, the network state decides between the no-internet
                    // and service-unavailable messages.
                    if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                        val dialog: ErrorDialog = ErrorDialog()
                        dialog.setTitle(getString(R.string.title_dialog))
                        dialog.setMessage(getString(R.string.internet_not_connect))
                        dialog.setOkButtonListener(null)
                        fragmentManager?.let { dialog.show(it, null) }
                    } else {

                        val dialog: ErrorDialog = ErrorDialog()
                        dialog.setTitle(getString(R.string.title_dialog))
                        dialog.setMessage(getString(R.string.service_unavailable))
                        dialog.setOkButtonListener(null)
                        fragmentManager?.let { dialog.show(it, null) }
                    }
                }
            }

        })
    }

    private fun showProgressDialoge() {
        progresDialogue?.let { it.show() }
    }

    private fun hideProgressDialoge() {
        progresDialogue?.let { it.hide() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)


    }

    override fun onDetach() {
        super.onDetach()

    }

}
