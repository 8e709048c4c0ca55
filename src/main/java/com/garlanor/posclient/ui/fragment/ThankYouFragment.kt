/*
 * Shows the screen reached after a successful payment. It loads the vendor's user information,
 * shows the e-receipt for the first transaction of the payment result, and lets the user print it
 * again, send it by SMS or email it. Every server exchange follows one pattern: call
 * viewModel.inIT, send a request body built from SadadSettings.sessionId, then observe a
 * ThankYouViewModel LiveData whose null value means no answer arrived. Error codes are mapped to
 * ErrorDialog messages, and a ProgressDialog is shown before a request and cancelled when its
 * answer arrives. When the payment result has no usable transaction, the latest history entry is
 * fetched and used instead, and back press, the toolbar's back and done buttons and a successful
 * print each navigate to the home service fragment.
 */
package com.garlanor.posclient.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation

import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.dto.request.PayHistoryJsonRequest
import com.garlanor.posclient.dto.request.ReceiptJsonRequest
import com.garlanor.posclient.dto.request.SubmitUserInfoJsonRequest
import com.garlanor.posclient.dto.request.UserBalanceJsonRequest
import com.garlanor.posclient.dto.response.PayResponse
import com.garlanor.posclient.dto.response.Transaction
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomButton
import com.garlanor.posclient.ui.component.CustomEditText
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.component.KeyboardListener
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.ui.dialogues.ProgressDialog
import com.garlanor.posclient.ui.dialogues.ReceiptDialog
import com.garlanor.posclient.utils.AppUtils
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.K9PrinterUtil
import com.garlanor.posclient.utils.PhoneNumberDialog
import com.garlanor.posclient.utils.SadadSettings
import com.garlanor.posclient.viewmodel.ThankYouViewModel

import java.util.Arrays

/**
 *
 * This class provide upon Successful transection
 * providing facility to print receipt and send sms and email .
 */
class ThankYouFragment : Fragment(), View.OnClickListener {
    /**
     * Taken from a successful user information answer and sent with the email request; stays null
     * until such an answer arrives.
     */
    private var cpr: String? = null
    /**
     * Emails from the user information answer, joined by convertToString to prefill the email
     * field.
     */
    private var emailsAddress: List<String>? = null
    /**
     * Last accepted text of the email field, restored by rejectEmailField. Being lateinit, it
     * holds a value only after a successful user information answer, an accept or the keyboard's
     * Next action; reading it earlier throws.
     */
    private lateinit var mPreviousEmail: String
    /**
     * Payment result from the navigation arguments. It is assigned only when arguments exist, and
     * every later read assumes it was.
     */
    private lateinit var payResponse: PayResponse
    /**
     * Root view inflated in onCreateView; every view lookup goes through it, and moveTohome finds
     * the NavController from it.
     */
    private lateinit var passView: View
    /**
     * Title passed to Transaction.getReceipt: reset to empty in inITViews and set to the re-print
     * marker when the print button is pressed.
     */
    private var title: String? = null
    private lateinit var toolbar: Toolbar
    /**
     * Digits returned by PhoneNumberDialog; sendSms puts 973 in front of them to build the
     * receiver field.
     */
    private var mPhone = ""
    /**
     * Null when the fragment has no arguments bundle.
     */
    private var args: ThankYouFragmentArgs? = null
    private lateinit var viewModel: ThankYouViewModel
    /**
     * Created once in inITViews; show and hide helpers do nothing while it is null.
     */
    private var progresDialogue: ProgressDialog? = null
    /**
     * Error text shared by the response handlers: each resets it to empty, fills it by error code,
     * and shows a dialog only when it ends non-empty.
     */
    var message: String? = ""

    /* when back button will press */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            moveTohome()
        }
    }


    /**
     * Inflates the layout into passView first, because inITViews and setToolbar both look views up
     * through it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        passView = inflater.inflate(R.layout.fragment_thank_you, container, false)
        // Runs before setToolbar; this also starts the user information request and its progress
        // dialog.
        inITViews(passView)
        setToolbar()


        return passView
    }

    /**
     * Binds the printer service when needed, reads the payment result, creates the progress dialog
     * and view model, wires clicks to onClick, chooses which action button shows and registers the
     * back callback.
     */
    private fun inITViews(view: View) {

        // With a K9PrinterUtil printer, the host activity is asked to bind its service before any
        // print can run; the cast assumes the host is HomeActivity.
        if (SadadApplication.instance.printer is K9PrinterUtil) {
            (activity as HomeActivity).bindService()
        }
        // ThankYouFragmentArgs.fromBundle reads the payment result passed by navigation.
        args = arguments?.let { ThankYouFragmentArgs.fromBundle(it) }

        // Without arguments payResponse stays unassigned, and the later reads in printReceipt,
        // onSmsClicked and the user information observer throw.
        if (args != null) {
            payResponse = args!!.payResponse
        }
        // Needs the host to be a HomeActivity, as the cast requires.
        progresDialogue = ProgressDialog(activity as HomeActivity)
        // Scoped to this fragment, so the same view model and its LiveData objects are reused by
        // every request this fragment makes.
        viewModel = ViewModelProviders.of(this).get(ThankYouViewModel::class.java)
        passView.findViewById<CustomButton>(R.id.btnPrintForCustomer)
            .setOnClickListener(this)
        passView.findViewById<CustomButton>(R.id.btn_send_sms)
            .setOnClickListener(this)
        // Called after the view model and progress dialog exist, since it uses both at once.
        getUserInformation()
        // Set after the request starts, but before its answer arrives, so the first receipt dialog
        // is built with an empty title.
        title = ""

        // Exactly one of the two action buttons is visible: SMS when the application has no
        // printer, print when it has one.
        if (SadadApplication.instance.printer == null) {
            passView.findViewById<CustomButton>(R.id.btnPrintForCustomer).visibility = View.GONE
            passView.findViewById<CustomButton>(R.id.btn_send_sms).visibility = View.VISIBLE
        } else {
            passView.findViewById<CustomButton>(R.id.btn_send_sms).visibility = View.GONE
            passView.findViewById<CustomButton>(R.id.btnPrintForCustomer).visibility = View.VISIBLE
        }

        // All these views route to onClick, which switches on the view id.
        passView.findViewById<LinearLayout>(R.id.btnClear)
            .setOnClickListener(this)
        passView.findViewById<LinearLayout>(R.id.btnAccept)
            .setOnClickListener(this)
        passView.findViewById<CustomTextView>(R.id.btnSendCopy)
            .setOnClickListener(this)
        passView.findViewById<LinearLayout>(R.id.llEmail).setOnClickListener(this)
        passView.findViewById<CustomEditText>(R.id.etEmail).setOnClickListener(this)


        /* when back button will press */
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * This method will print receipt of transection
     */
    private fun printReceipt() {
        // Does nothing when the application has no printer.
        if (SadadApplication.instance.printer != null) {

            try {
                // Prints the payment result's first transaction; a null or empty list falls back
                // to fetching and printing the latest history entry.
                if (payResponse.transactions != null) {
                    if (payResponse.transactions.size > 0) {
                        // The progress dialog stays up until printTransaction's answer hides it.
                        showProgressDialoge()
                        // When the delay flag is on, printing starts 5000 ms later through a
                        // Handler bound to the current thread's looper.
                        if (Constant.shouldAddDelayForDraleroPrinter()){
                            Handler().postDelayed({
                                printTransaction(payResponse.transactions[0])
                            }, 5000)
                        } else {
                            printTransaction(payResponse.transactions[0])
                        }
                    } else {
                        showProgressDialoge()
                        getHistoryCall()
                    }
                } else {
                    showProgressDialoge()
                    getHistoryCall()
                }
            } catch (e: ClassCastException) {
                showProgressDialoge()
                getHistoryCall()
            }
        }

    }

    /**
     * This method will provide Information of Vendor & User
     */
    private fun getUserInformation() {

        // The dialog stays up until the user information answer arrives, null or not.
        showProgressDialoge()
        // Each request in this fragment is preceded by viewModel.inIT().
        viewModel.inIT()
        val userBalanceJsonRequest =
            UserBalanceJsonRequest(SadadSettings.sessionId)
        // The body carries only the session id.
        viewModel.userInfoCall(
            "api/v2/mob-ven-sdd",
            userBalanceJsonRequest.body
        )

        // Tied to the fragment lifecycle; a null value means no answer and selects the network or
        // service error dialog.
        viewModel.getInfoUserResponseData().observe(this, Observer { infoUserResponse ->
            run {
                if (infoUserResponse != null) {
                    hideProgressDialoge()
                    when {
                        // On success the email field goes to display mode, is prefilled with the
                        // joined emails, and its text is saved as mPreviousEmail.
                        infoUserResponse.errorCode == ErrorCodes.NO_ERROR -> {
                            cpr = infoUserResponse.cpr
                            emailsAddress = infoUserResponse.emails
                            enableEditText(false)

                            if (!TextUtils.isEmpty(convertToString(emailsAddress))) {
                                // A joined text equal to "null" in any case is not copied into the
                                // field.
                                if (!convertToString(emailsAddress).equals(
                                        "null",
                                        ignoreCase = true
                                    )
                                ) {
                                    passView.findViewById<CustomEditText>(R.id.etEmail)
                                        .setText(convertToString(emailsAddress))
                                }
                            }

                            // Saved so a later clear, or an accept with invalid input, can restore
                            // this text.
                            mPreviousEmail =
                                passView.findViewById<CustomEditText>(R.id.etEmail).text.toString()
                            // The cast assumes an attached activity; the keyboard is hidden
                            // because the field is now read-only.
                            val imm =
                                activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

                            imm.hideSoftInputFromWindow(
                                passView.findViewById<CustomEditText>(R.id.etEmail).windowToken,
                                0
                            )
                            // Shows the e-receipt of the first transaction, without a dialog
                            // listener; nothing is shown for a null or empty list.
                            if (payResponse.transactions != null) {
                                if (payResponse.transactions.size > 0) {
                                    val eReceiptDialog = ReceiptDialog(
                                        activity,
                                        payResponse.transactions[0].getReceipt(
                                            activity,
                                            getTitle(),
                                            true
                                        ), null
                                    )
                                    eReceiptDialog.show()
                                }
                            }

                            // Relabels the print button to proceed_another_payment and removes its
                            // compound drawables; its click still runs the printer branch in
                            // onClick.
                            passView.findViewById<CustomButton>(R.id.btnPrintForCustomer)
                                .setText(R.string.proceed_another_payment)
                            passView.findViewById<CustomButton>(R.id.btnPrintForCustomer)
                                .setCompoundDrawables(
                                    null,
                                    null,
                                    null,
                                    null
                                )
                        }
                        // Session expiry shows nothing; the progress dialog was already hidden
                        // above.
                        infoUserResponse.errorCode == ErrorCodes.SESSION_EXPIRED -> {
                        }
                        else -> {
                            // Other error codes still show the receipt and relabel the button, but
                            // skip the email setup, so cpr, emailsAddress and mPreviousEmail keep
                            // their earlier state.
                            if (payResponse.transactions != null) {
                                if (payResponse.transactions.size > 0) {
                                    val eReceiptDialog = ReceiptDialog(
                                        activity,
                                        payResponse.transactions[0].getReceipt(
                                            activity,
                                            getTitle(),
                                            true
                                        ), null
                                    )
                                    eReceiptDialog.show()
                                }
                            }

                            passView.findViewById<CustomButton>(R.id.btnPrintForCustomer)
                                .setText(R.string.proceed_another_payment)
                            passView.findViewById<CustomButton>(R.id.btnPrintForCustomer)
                                .setCompoundDrawables(
                                    null,
                                    null,
                                    null,
                                    null
                                )
                        }
                    }
                } else {
                    // No answer at all: the message depends on whether the network is reachable.
                    hideProgressDialoge()
                    // Casts activity to HomeActivity for the network check.
                    if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.internet_not_connect))
                        errorDialog.setOkButtonListener(null)
                        if (fragmentManager != null) {
                            fragmentManager?.let { errorDialog.show(it, null) }
                        }
                    } else {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.service_unavailable))
                        errorDialog.setOkButtonListener(null)
                        if (fragmentManager != null) {
                            fragmentManager?.let { errorDialog.show(it, null) }
                        }
                    }
                }
            }
        })

    }

    /**
     * This method will provide Transection History
     */
    private fun getHistoryCall() {

        // The history request passes 0 and 1 as given, and only the first returned transaction is
        // used.
        viewModel.inIT()
        val historyJsonRequest =
            PayHistoryJsonRequest(SadadSettings.sessionId, 0, 1)
        viewModel.payMentCall(
            "api/v2/mob-ven-sdd",
            historyJsonRequest.body
        )

        // Watches the payments LiveData; the progress dialog shown by the caller is hidden on
        // every path except a NO_ERROR answer with transactions, where printTransaction hides it.
        viewModel.payments.observe(this, Observer { payHistoryResponse ->
            run {
                if (payHistoryResponse != null) {
                    message = ""
                    when {
                        payHistoryResponse.errorCode == ErrorCodes.NO_ERROR -> {
                            // Only the first history entry is printed, with the same optional 5000
                            // ms delay as printReceipt. The progress dialog is hidden by
                            // printTransaction's response, or here when there is nothing to print.
                            if (payHistoryResponse.transactions != null && !payHistoryResponse.transactions.isEmpty()) {
                                 if (Constant.shouldAddDelayForDraleroPrinter()){
                                     Handler().postDelayed({
                                         printTransaction(payHistoryResponse.transactions[0])
                                     }, 5000)
                                 } else {
                                     printTransaction(payHistoryResponse.transactions[0])
                                 }
                            } else {
                                hideProgressDialoge()
                            }
                        }
                        // Session expiry only hides the progress dialog, with no message.
                        payHistoryResponse.errorCode == ErrorCodes.SESSION_EXPIRED -> {
                            hideProgressDialoge()
                        }
                        else -> {
                            // INTERNAL_SERVER_ERROR uses the local string only while the fragment
                            // is added, since getString needs a context; when not added, neither
                            // the progress dialog is hidden nor any dialog shown.
                            if (payHistoryResponse.errorCode == ErrorCodes.INTERNAL_SERVER_ERROR) {
                                if (isAdded) {
                                    hideProgressDialoge()
                                    message = getString(R.string.internal_server_error)

                                }
                            } else {
                                // Any other code shows the server's errorMessage; a null or empty
                                // message shows nothing.
                                hideProgressDialoge()
                                message = payHistoryResponse.errorMessage

                            }
                            if (!message.isNullOrEmpty()) {
                                val errorDialog = ErrorDialog()
                                errorDialog.setTitle(getString(R.string.title_dialog))
                                errorDialog.setMessage(message)
                                errorDialog.setOkButtonListener(null)
                                if (fragmentManager != null) {
                                    fragmentManager?.let { errorDialog.show(it, null) }
                                }
                            }

                        }
                    }
                } else {
                    // A null answer picks between internet_not_connect and service_unavailable by
                    // checking the network with the fragment's context.
                    hideProgressDialoge()
                    if (!Constant.isNetworkAvailable(context)) {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.internet_not_connect))
                        errorDialog.setOkButtonListener(null)
                        if (fragmentManager != null) {
                            fragmentManager?.let { errorDialog.show(it, null) }
                        }
                    } else {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.service_unavailable))
                        errorDialog.setOkButtonListener(null)
                        if (fragmentManager != null) {
                            fragmentManager?.let { errorDialog.show(it, null) }
                        }
                    }
                }
            }
        })


    }

    /**
     * Same history request as getHistoryCall, but the first entry's id is passed to sendSms
     * instead of being printed.
     */
    private fun getHistoryCallForSms() {

        viewModel.inIT()
        val historyJsonRequest =
            PayHistoryJsonRequest(SadadSettings.sessionId, 0, 1)
        viewModel.payMentCall(
            "api/v2/mob-ven-sdd",
            historyJsonRequest.body
        )

        viewModel.payments.observe(this, Observer { payHistoryResponse ->
            run {
                if (payHistoryResponse != null) {
                    // Unlike getHistoryCall, the progress dialog is hidden as soon as any answer
                    // arrives; sendSms shows it again for its own request.
                    hideProgressDialoge()
                    message = ""
                    when (payHistoryResponse.errorCode) {
                        ErrorCodes.NO_ERROR -> {
                            // A null or empty history list ends here with no SMS and no dialog.
                            if (payHistoryResponse.transactions != null && !payHistoryResponse.transactions.isEmpty()) {
                                sendSms(payHistoryResponse.transactions[0].id)
                            }
                        }
                        // Session expiry shows nothing.
                        ErrorCodes.SESSION_EXPIRED -> {
                        }
                        else -> {
                            // The internal server error text needs the fragment added; otherwise
                            // message stays empty and no dialog appears.
                            if (payHistoryResponse.errorCode == ErrorCodes.INTERNAL_SERVER_ERROR) {
                                if (isAdded) {
                                    message = getString(R.string.internal_server_error)
                                }
                            } else {
                                // Other codes use the server's message as is.
                                message = payHistoryResponse.errorMessage
                            }
                            if (!message.isNullOrEmpty()) {
                                val errorDialog = ErrorDialog()
                                errorDialog.setTitle(getString(R.string.title_dialog))
                                errorDialog.setMessage(message)
                                errorDialog.setOkButtonListener(null)
                                if (fragmentManager != null) {
                                    fragmentManager?.let { errorDialog.show(it, null) }
                                }
                            }
                        }
                    }
                } else {
                    // A null answer chooses between the offline and service error dialogs.
                    hideProgressDialoge()
                    if (!Constant.isNetworkAvailable(context)) {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.internet_not_connect))
                        errorDialog.setOkButtonListener(null)
                        if (fragmentManager != null) {
                            fragmentManager?.let { errorDialog.show(it, null) }
                        }
                    } else {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.service_unavailable))
                        errorDialog.setOkButtonListener(null)
                        if (fragmentManager != null) {
                            fragmentManager?.let { errorDialog.show(it, null) }
                        }
                    }
                }
            }
        })


    }

    /**
     * This method will print Receipt as per transection
     */

    fun printTransaction(transaction: Transaction){
        // Requests the transaction's receipt with an empty third field. Printing happens only
        // after a NO_ERROR answer and uses transaction.getReceipt, not the answer's content.
        viewModel.inIT()
        val receiptJsonRequest =
            ReceiptJsonRequest(
                SadadSettings.sessionId,
                transaction.id,
                ""
            )
        viewModel.payMentRecieptCall(
            "api/v2/mob-ven-sdd",
            receiptJsonRequest.body
        )
        // The same getPaymentRecpt LiveData is also observed by sendSms.
        viewModel.getPaymentRecpt().observe(this, Observer { receiptResponse ->
            run {
                if (receiptResponse != null) {
                    // Any non-null answer hides the progress dialog that printReceipt showed.
                    hideProgressDialoge()
                    message = ""
                    when {
                        // On success the receipt is printed with the current title, for example
                        // the re-print marker after a print click, and the screen goes home.
                        receiptResponse.errorCode == ErrorCodes.NO_ERROR -> {
                            val printer = SadadApplication.instance.printer
                            // The printer is read again here because this runs later than the
                            // check in printReceipt.
                            if (printer != null) {
                                printer.print(transaction.getReceipt(activity, getTitle(), true))
                            }
                            moveTohome()
                        }
                        // Session expiry leaves message empty, so no dialog appears.
                        receiptResponse.errorCode == ErrorCodes.SESSION_EXPIRED -> {
                        }
                        // The local text needs the fragment attached, so it is set only while
                        // isAdded.
                        receiptResponse.errorCode == ErrorCodes.INTERNAL_SERVER_ERROR -> {
                            if (isAdded) {
                                message =
                                    getString(R.string.internal_server_error)
                            }
                        }
                        // Code 600 shows the server's message; any code matched by no branch
                        // leaves message empty and shows nothing.
                        receiptResponse.errorCode == 600 -> {
                            message = receiptResponse.errorMessage

                        }
                    }
                    if (!message.isNullOrEmpty()) {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(message)
                        errorDialog.setOkButtonListener(null)
                        if (fragmentManager != null) {
                            fragmentManager?.let { errorDialog.show(it, null) }
                        }
                    }
                } else {
                    hideProgressDialoge()
                    // A null answer chooses the offline or service dialog; the cast needs a
                    // HomeActivity host.
                    if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.internet_not_connect))
                        errorDialog.setOkButtonListener(null)
                        if (fragmentManager != null) {
                            fragmentManager?.let { errorDialog.show(it, null) }
                        }

                    } else {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.service_unavailable))
                        errorDialog.setOkButtonListener(null)
                        if (fragmentManager != null) {
                            fragmentManager?.let { errorDialog.show(it, null) }
                        }
                    }
                }
            }
        })
    }

    // Enable or disable edit email text field.
    private fun enableEditText(enableEdit: Boolean) {
        // Switches the email field between edit mode (white look, black medium text, left gravity,
        // emailPanel shown) and display mode (gray look, dark gray subtitle-size text, centered,
        // panel gone).
        passView.findViewById<LinearLayout>(R.id.llEmail)
            .setBackgroundResource(if (enableEdit) R.drawable.et_border_white else R.drawable.et_border_gray)
        // isFocusable doubles as the mode flag: onClick enters edit mode only while it is false.
        passView.findViewById<CustomEditText>(R.id.etEmail).isClickable = enableEdit
        passView.findViewById<CustomEditText>(R.id.etEmail).isFocusable = enableEdit
        passView.findViewById<CustomEditText>(R.id.etEmail).isFocusableInTouchMode = enableEdit
        // Resources.getColor without a theme argument picks the plain colour value for each mode.
        passView.findViewById<CustomEditText>(R.id.etEmail)
            .setBackgroundColor(resources.getColor(if (enableEdit) R.color.white else R.color.et_gray_bg))
        passView.findViewById<CustomEditText>(R.id.etEmail)
            .setTextColor(resources.getColor(if (enableEdit) R.color.black else R.color.dark_gray))
        passView.findViewById<CustomEditText>(R.id.etEmail)
            .setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (enableEdit) resources.getDimension(
                    R.dimen.abc_text_size_medium_material_dp
                ) else resources.getDimension(
                    R.dimen.abc_text_size_subtitle_material_toolbar
                )
            )
        passView.findViewById<CustomEditText>(R.id.etEmail)
            .gravity = if (enableEdit) Gravity.LEFT else Gravity.CENTER
        if (enableEdit && isAdded) {
            passView.findViewById<CustomEditText>(R.id.etEmail).setText(
                if (!TextUtils.isEmpty(passView.findViewById<CustomEditText>(R.id.etEmail).text.toString()))
                    if (passView.findViewById<CustomEditText>(R.id.etEmail).text.toString() != resources.getString(
                            R.string.add_email
                        )
                    ) passView.findViewById<CustomEditText>(R.id.etEmail).text.toString() else ""
                else
                    ""
            )
        } else if (TextUtils.isEmpty(passView.findViewById<CustomEditText>(R.id.etEmail).text.toString()) && isAdded) {
            passView.findViewById<CustomEditText>(R.id.etEmail)
                .setText(resources.getString(R.string.add_email))
        }
        // emailPanel holds the accept and clear buttons.
        passView.findViewById<RelativeLayout>(R.id.emailPanel).visibility =
            if (enableEdit) View.VISIBLE else View.GONE

        // The editor listener is set again on every call. The keyboard's Next action accepts the
        // text like btnAccept but without the email validation.
        passView.findViewById<CustomEditText>(R.id.etEmail)
            .setOnEditorActionListener(object : KeyboardListener() {
                override fun onKeyboardNextClicked() {
                    enableEditText(false)
                    // The text saved here is read after enableEditText(false), so an empty field
                    // is saved as the add_email placeholder.
                    mPreviousEmail = passView.findViewById<CustomEditText>(R.id.etEmail).text.toString()

                    val imm =
                        activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        passView.findViewById<CustomEditText>(R.id.etEmail).windowToken,
                        0
                    )
                }
            })

    }


    /*
    * * rejectEmailField - Disabled edit email field.
    * Reset its text to original value (mPreviousEmail),
    * and hide keyboard
    *
    */
    private fun rejectEmailField(imm: InputMethodManager) {
        // Restores mPreviousEmail, which must already be set by a successful user information
        // answer, an accept or the Next action.
        enableEditText(false)
        passView.findViewById<CustomEditText>(R.id.etEmail).setText(mPreviousEmail)
        imm.hideSoftInputFromWindow(
            passView.findViewById<CustomEditText>(R.id.etEmail).windowToken,
            0
        )
    }

    /*
    * * acceptEmailField - Disabled edit email field.
    * store its edited text in mPreviousEmail,
    * and hide keyboard
    *
    */
    private fun acceptEmailField(imm: InputMethodManager) {
        // enableEditText(false) runs first, so an empty field is turned into the add_email
        // placeholder and that placeholder becomes the stored value.
        enableEditText(false)
        mPreviousEmail = passView.findViewById<CustomEditText>(R.id.etEmail).text.toString()
        imm.hideSoftInputFromWindow(
            passView.findViewById<CustomEditText>(R.id.etEmail).windowToken,
            0
        )
    }

    /*
    * * allEmailAreValid - Check all edit emails are valid
    *
    */
    private fun allEmailAreValid(): Boolean {
        return buildEmailsList(getEmailAddress()).all { AppUtils.isValidEmail(it) }
    }


    /*
    * * getEmailAddress - try to get edit emails from text field
    *
    */

    private fun getEmailAddress(): String {
        // Raw field text, which may be the add_email placeholder in display mode.
        return passView.findViewById<CustomEditText>(R.id.etEmail).text.toString()
    }

    /*
    * * onClick -  click listener for emial and accept btn.
    * On first time, If edit text field clicked then enabled it.
    * If enabled and apply  then disabled edit text field and update its text
    * If not apply then on cancel click rest its value to original text
    *
    */
    override fun onClick(v: View?) {
        // The InputMethodManager cast runs on every click before the id switch, so it needs an
        // attached activity.
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

        when (v?.id) {
            // A tap on the field or its frame enters edit mode only in display mode, then focuses
            // the field and asks for the keyboard; taps in edit mode do nothing here.
            R.id.llEmail, R.id.etEmail -> if (!passView.findViewById<CustomEditText>(R.id.etEmail).isFocusable) {
                enableEditText(true)
                passView.findViewById<CustomEditText>(R.id.etEmail).requestFocus()
                imm.showSoftInput(passView.findViewById<CustomEditText>(R.id.etEmail), InputMethodManager.SHOW_IMPLICIT)
            }

            // Validates and sends the receipt to the addresses in the field.
            R.id.btnSendCopy -> sendEmail()

            // Valid input is kept and saved; invalid input is replaced by the last accepted text.
            R.id.btnAccept -> {
                if (allEmailAreValid()) {
                    acceptEmailField(imm)
                } else {
                    rejectEmailField(imm)
                }
            }

            // Discards the edit and restores the last accepted text.
            R.id.btnClear -> rejectEmailField(imm)

            // Sets the re-print marker before printing, so getTitle passes it into the printed
            // receipt.
            R.id.btnPrintForCustomer-> {
                if (SadadApplication.instance.printer != null) {
                    title = "****Re-Print****"
                    printReceipt()
                }
            }
            // The number from the dialog is stored in mPhone before onSmsClicked runs, because
            // sendSms reads it later.
            R.id.btn_send_sms -> {
                val dialog = PhoneNumberDialog(activity, object :
                    PhoneNumberDialog.OnDialogSelectListener {
                    override fun onClick(phone: String) {
                        mPhone = phone
                        onSmsClicked()
                    }
                })

                dialog.show()
            }
        }
    }

    /*
    * * sendEmail - Send new email to user by user cpr
    * before send to user no.
    * first check all emails are valid or not.
    * If all emails are valid then call sendEmailCall.
    *
    */
    private fun sendEmail() {
        // Validation and sendEmailCall both use buildEmailsList on the field text, so the request
        // carries the same list that was checked.
        if (allEmailAreValid()) {
            sendEmailCall()
        } else {
            // Any invalid address, not only an empty field, shows the email_empty toast.
            Toast.makeText(
                /* context = */activity,
                /* resId = */R.string.email_empty,
                /* dur = */Toast.LENGTH_LONG
            ).show()
        }
    }

    /*
    * * sendEmailCall - send receipt to the entered emails,
    * then show confirmation
    */
    private fun sendEmailCall() {
        // Body holds the session id, the list from the email field and cpr, which is null unless
        // user information succeeded.
        val paramJson = SubmitUserInfoJsonRequest(
            SadadSettings.sessionId, getAllEmails(), cpr
        )
        // Shown before the request and hidden by the observer below for any answer.
        showProgressDialoge()
        viewModel.inIT()
        viewModel.sendEmailRecieptCall(
            "api/v2/mob-ven-sdd",
            paramJson.body
        )
        // The success toast appears only for an answer without error. Otherwise the server's
        // message, or service_unavailable when there is none, is shown.
        viewModel.sendRecieptUser().observe(this, Observer { response ->
            run {
                // Hidden for every value, including a null answer.
                hideProgressDialoge()
                if (response != null && response.errorCode == ErrorCodes.NO_ERROR) {
                    Toast.makeText(activity, "Email send Successfully", Toast.LENGTH_SHORT).show()
                } else {
                    val errorDialog = ErrorDialog()
                    errorDialog.setTitle(getString(R.string.title_dialog))
                    // The !! is reached only when errorMessage is non-empty, which means response
                    // is non-null.
                    errorDialog.setMessage(if (response?.errorMessage.isNullOrEmpty()) getString(R.string.service_unavailable) else response!!.errorMessage)
                    errorDialog.setOkButtonListener(null)
                    fragmentManager?.let { errorDialog.show(it, null) }
                }
            }
        })

    }

    /**
     * Sends the SMS right away when the payment result has a first transaction; a null or empty
     * list shows progress and fetches the latest history entry instead.
     */
    private fun onSmsClicked() {
        if (payResponse.transactions != null) {
            if (payResponse.transactions.size > 0) {
                // A null first element falls back to the history lookup, like an empty list.
                val transaction: Transaction? = payResponse.transactions[0]
                if (transaction != null) {
                    sendSms(transaction.id)
                } else {
                    showProgressDialoge()
                    getHistoryCallForSms()
                }
            } else {
                showProgressDialoge()
                getHistoryCallForSms()
            }
        } else {
            showProgressDialoge()
            getHistoryCallForSms()
        }
    }

    /**
     * Uses the same receipt request as printTransaction, with the third field set to 973 followed
     * by mPhone; for mPhone "12345678" it sends "97312345678".
     */
    private fun sendSms(transactionID: String) {
        showProgressDialoge()
        viewModel.inIT()
        val receiptJsonRequest =
            ReceiptJsonRequest(
                SadadSettings.sessionId,
                transactionID,
                "973$mPhone"
            )
        viewModel.payMentRecieptCall(
            "api/v2/mob-ven-sdd",
            receiptJsonRequest.body
        )
        // Shares the getPaymentRecpt LiveData with printTransaction, so both flows read answers
        // from the same source.
        viewModel.getPaymentRecpt().observe(this, Observer { receiptResponse ->
            run {
                if (receiptResponse != null) {
                    hideProgressDialoge()
                    message = ""
                    when {
                        // On success the server's errorMessage field is shown as a short toast.
                        receiptResponse.errorCode == ErrorCodes.NO_ERROR -> {
                            Toast.makeText(
                                /* context = */activity,
                                /* text = */receiptResponse.errorMessage,
                                /* duration = */Toast.LENGTH_SHORT
                            ).show()
                        }
                        // Session expiry shows nothing.
                        receiptResponse.errorCode == ErrorCodes.SESSION_EXPIRED -> {
                        }
                        // The local text needs the fragment attached; otherwise no dialog appears.
                        receiptResponse.errorCode == ErrorCodes.INTERNAL_SERVER_ERROR -> {
                            if (isAdded) {
                                message =
                                    getString(R.string.internal_server_error)
                            }
                        }
                        else -> {
                            // Every other code shows the server's message, while printTransaction
                            // reacts to code 600 alone.
                            message = receiptResponse.errorMessage

                        }
                    }
                    if (!message.isNullOrEmpty()) {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(message)
                        errorDialog.setOkButtonListener(null)
                        if (fragmentManager != null) {
                            fragmentManager?.let { errorDialog.show(it, null) }
                        }
                    }

                } else {
                    hideProgressDialoge()
                    // A null answer chooses the offline or service dialog; the cast needs a
                    // HomeActivity host.
                    if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.internet_not_connect))
                        errorDialog.setOkButtonListener(null)
                        if (fragmentManager != null) {
                            fragmentManager?.let { errorDialog.show(it, null) }
                        }
                    } else {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.service_unavailable))
                        errorDialog.setOkButtonListener(null)
                        if (fragmentManager != null) {
                            fragmentManager?.let { errorDialog.show(it, null) }
                        }

                    }
                }
            }
        })
    }

    /*
     * setToolbar Method
     */
    private fun setToolbar() {
        // The toolbar belongs to the activity layout, not passView; toolbar is lateinit, so the
        // lines below need an attached activity.
        activity?.let {
            toolbar = it.findViewById(
                R.id.toolbar_actionbar
            )
        }
        // Hides the menu button, shows back, and puts the done text in both the title and the next
        // label.
        toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.GONE
        toolbar.findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
        toolbar.findViewById<CustomTextView>(R.id.tv_title).visibility =
            View.VISIBLE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility =
            View.VISIBLE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).text = getString(R.string.done)
        toolbar.findViewById<CustomTextView>(R.id.tv_title).text = getString(R.string.done)
        toolbar.findViewById<CustomTextView>(R.id.tv_next)
            .setTextColor(resources.getColor(R.color.white))
        // Hides the detail area of the toolbar on this screen.
        toolbar.findViewById<RelativeLayout>(R.id.rl_detail).visibility = View.GONE

        // The next label and the back button both lead home, like back press.
        toolbar.findViewById<CustomTextView>(R.id.tv_next)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    moveTohome()
                }
            })
        toolbar.findViewById<ImageView>(R.id.btnBack).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                moveTohome()
            }
        })
    }

    /*
     * Navigate to back screen
     */
    private fun moveTohome() {
        // Navigates with isFromHome set to true; the NavController is found from passView, so the
        // view must be inside a navigation host.
        val action = ThankYouFragmentDirections.actionThankYouFragmentToHomeServiceFragment()
        action.isFromHome = true
        Navigation.findNavController(passView).navigate(action)
    }

    private fun convertToString(emails: List<String>?) : String{
        if (emails == null || emails.size == 0){
            return ""
        }

        val sb = StringBuilder()
        for(i in 0 until emails.size){
            sb.append(emails[i])
            if (i != emails.size -1){
                sb.append(", ")
            }
        }

        return  sb.toString();
    }

    private fun buildEmailsList(emails: String): List<String> {
        return Arrays.asList(*emails.replace(" ".toRegex(), "").split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
    }


    /**
     * An unset title reads as an empty string.
     */
    private fun getTitle(): String {
        return title ?: ""
    }
    /**
     * Same split that allEmailAreValid checks.
     */
    private fun getAllEmails(): List<String> {
        return buildEmailsList(getEmailAddress())
    }

    /**
     * Does nothing while the dialog is null, which holds only before inITViews creates it.
     */
    private fun showProgressDialoge() {
        if (progresDialogue != null) {
            progresDialogue?.show()
        }
    }

    /**
     * Cancels rather than dismisses the dialog; does nothing while it is null.
     */
    fun hideProgressDialoge() {
        if (progresDialogue != null) {
            progresDialogue?.cancel()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }
}
