/*
 * Runs a change-password screen inside the home activity. Three password fields share one text
 * watcher that re-checks all of them on each edit, then colours the toolbar "next" item and shows
 * a single warning line. Tapping "next" checks the fields again; if they pass, it sends the
 * session id and the three passwords to a view model and observes its live result. The observer
 * hides the progress dialog and stores the new password on the device after a success, or shows an
 * error dialog otherwise, choosing a network or service message when no response arrives.
 * setToolbar must run before any enable or disable call, because the toolbar belongs to the host
 * activity.
 */
package com.garlanor.posclient.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.garlanor.posclient.R
import com.garlanor.posclient.db.DBManager
import com.garlanor.posclient.db.dto.LoginData
import com.garlanor.posclient.dto.request.ChangePasswordJsonRequest
import com.garlanor.posclient.dto.response.ChangePasswordResponse
import com.garlanor.posclient.interfaces.IPositiveBtnListener
import com.garlanor.posclient.interfaces.OnFragmentLoaded
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.activity.MainActivity
import com.garlanor.posclient.ui.component.CustomEditText
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.ui.dialogues.ProgressDialog
import com.garlanor.posclient.utils.AppUtils
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.SadadSettings
import com.garlanor.posclient.utils.SettingsException
import com.garlanor.posclient.viewmodel.ChangePassViewModel

/**
 * The fragment is its own TextWatcher for all three fields, so a change in any one of them re-runs
 * the whole check.
 */
class ChangePasswordFragment : Fragment(), TextWatcher {
    /**
     * Created in inITViews, shown for each request and hidden for each result; it stays null until
     * the view is first made, which the show and hide helpers check.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Root of the inflated layout; every field lookup goes through it, so touching it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var passView: View
    /**
     * The host activity's shared toolbar; this screen only changes the visibility, text and colour
     * of its children.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var viewModel: ChangePassViewModel
    /**
     * Set only when the attached context implements OnFragmentLoaded, and cleared in onDetach.
     */
    private var onFragmentLoaded: OnFragmentLoaded? = null
    /**
     * Written in each response branch; after the switch, a non-empty value is what makes the error
     * dialog appear.
     */
    private var errorMsg: String = ""
    /**
     * Inflates first, then sets up the toolbar and fields, and tells the host last, once the view
     * it returns exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        passView = inflater.inflate(R.layout.fragment_change_password, container, false)
        setToolbar()
        inITViews(passView)
        // If the host does not implement OnFragmentLoaded, nothing is reported.
        onFragmentLoaded?.onFragmentLoaded(Constant.DrawerItems.CHANGE_PASSWORD)
        return passView

    }

    private fun inITViews(view: View) {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes and each changePassword call reuses it.
        viewModel = ViewModelProviders.of(this).get(ChangePassViewModel::class.java)
        // All three fields share this watcher; afterTextChanged never checks which field changed.
        view.findViewById<CustomEditText>(R.id.etCurrentPassword).addTextChangedListener(this)
        view.findViewById<CustomEditText>(R.id.etNewPassword).addTextChangedListener(this)
        view.findViewById<CustomEditText>(R.id.etRepeatPassword).addTextChangedListener(this)
        progressDialog = ProgressDialog(activity)
    }

    /**
     * The text is set even when hiding; INVISIBLE keeps the line's space, so the form does not
     * shift when a warning comes and goes.
     */
    private fun setWarningVisible(isVisible: Boolean, text: String?) {
        passView.findViewById<CustomTextView>(R.id.tvWarningMessage).text = text
        if (isVisible) {
            passView.findViewById<CustomTextView>(R.id.tvWarningMessage).visibility = View.VISIBLE
        } else {
            passView.findViewById<CustomTextView>(R.id.tvWarningMessage).visibility = View.INVISIBLE
        }
    }

    /**
     * Does nothing if the toolbar has no tv_next. Enabled means white text, disabled means
     * splashColorPrimaryDark; the clickable and enabled flags follow the same value.
     */
    private fun setMenuNextEnabled(enabled: Boolean) {
        if (toolbar.findViewById<CustomTextView>(com.garlanor.posclient.R.id.tv_next) != null) {
            if (enabled) {
                toolbar.findViewById<CustomTextView>(com.garlanor.posclient.R.id.tv_next).setTextColor(resources.getColor(com.garlanor.posclient.R.color.white))
            } else {
                toolbar.findViewById<CustomTextView>(com.garlanor.posclient.R.id.tv_next).setTextColor(resources.getColor(com.garlanor.posclient.R.color.splashColorPrimaryDark))
            }
            toolbar.findViewById<CustomTextView>(com.garlanor.posclient.R.id.tv_next).isClickable = enabled
            toolbar.findViewById<CustomTextView>(com.garlanor.posclient.R.id.tv_next).isEnabled = enabled
        }
    }

    private fun setToolbar() {

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // HomeActivity.
        toolbar = (activity as HomeActivity).findViewById(R.id.toolbar_actionbar)
        toolbar.findViewById<ImageView>(com.garlanor.posclient.R.id.btnMenuBar).visibility = View.VISIBLE
        toolbar.findViewById<ImageView>(com.garlanor.posclient.R.id.btnBack).visibility = View.GONE
        toolbar.findViewById<CustomTextView>(com.garlanor.posclient.R.id.tv_title).visibility = View.VISIBLE
        toolbar.findViewById<CustomTextView>(com.garlanor.posclient.R.id.tv_next).visibility = View.VISIBLE
        toolbar.findViewById<RelativeLayout>(com.garlanor.posclient.R.id.rl_detail).visibility = View.GONE

        toolbar.findViewById<CustomTextView>(com.garlanor.posclient.R.id.tv_next).text = getString(com.garlanor.posclient.R.string.next)
        toolbar.findViewById<CustomTextView>(com.garlanor.posclient.R.id.tv_title).text = getString(com.garlanor.posclient.R.string.change_password)

        // Only the colour is set to the disabled shade here; the item stays clickable until the
        // first edit, so onNextBtnClick checks the fields itself.
        toolbar.findViewById<CustomTextView>(com.garlanor.posclient.R.id.tv_next).setTextColor(resources.getColor(com.garlanor.posclient.R.color.splashColorPrimaryDark))
        toolbar.findViewById<CustomTextView>(com.garlanor.posclient.R.id.tv_next).setOnClickListener { onNextBtnClick() }
    }

    /**
     * True only when the new password is non-empty and matches the repeat field exactly; for
     * example "abc" against "abc " gives false.
     */
    private fun comparePassword(): Boolean {
        if (passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etNewPassword).text.toString() != "") {
            if (passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etNewPassword).text.toString() == passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etRepeatPassword).text.toString()) {
                return true
            }
        }
        return false
    }

    /**
     * The strength rule lives entirely in AppUtils.isValidPassword.
     */
    private fun validatePassword(password: String): Boolean {
        return AppUtils.isValidPassword(password)
    }

    /**
     * Checks run in order: current field non-empty, new password valid, new equals repeat, then
     * current at least 8 characters and valid. The first failing check picks the warning. Example:
     * current "abc" with a valid, matching new password fails only the last check and shows
     * current_password_incomplete.
     */
    private fun shouldNextBeEnabled() {
        if (passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etCurrentPassword).text.toString() != "") {
            if (validatePassword(passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etNewPassword).text.toString())) {
                if (comparePassword()) {
                    // && short-circuits, so validatePassword is not called on a current password
                    // shorter than 8 characters.
                    if ((passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etCurrentPassword).text.toString().length >= 8) && validatePassword(passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etCurrentPassword).text.toString())) {
                        setMenuNextEnabled(true)
                        setWarningVisible(false, null)
                    } else {
                        setMenuNextEnabled(false)
                        setWarningVisible(true, getString(com.garlanor.posclient.R.string.current_password_incomplete))
                    }

                } else {
                    setMenuNextEnabled(false)
                    setWarningVisible(true, getString(com.garlanor.posclient.R.string.passwords_dont_match))
                }
            } else {
                setMenuNextEnabled(false)
                setWarningVisible(true, getString(com.garlanor.posclient.R.string.weak_password))
            }
        } else {
            setMenuNextEnabled(false)
            setWarningVisible(true, getString(com.garlanor.posclient.R.string.current_password_missing))
        }
    }

    /**
     * Fires after every edit, including the setText calls made by clearPasswords and
     * onInvalidParameter.
     */
    override fun afterTextChanged(s: Editable?) {
        shouldNextBeEnabled()
    }

    /**
     * Left empty: TextWatcher requires both callbacks, but all the work happens in
     * afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Uses a different order than shouldNextBeEnabled: match first, then current non-empty, then
     * strength, and it skips the current-password length and validity checks. A mismatch or a weak
     * password clears the new and repeat fields and focuses the new one; a missing current
     * password keeps them and focuses the current field.
     */
    private fun onNextBtnClick() {
        if (comparePassword()) {
            if (passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etCurrentPassword).text.toString() != "") {
                if (validatePassword(passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etNewPassword).text.toString())) {
                    changePassword()
                } else {
                    setWarningVisible(true, getString(com.garlanor.posclient.R.string.weak_password))
                    clearPasswords()
                    passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etNewPassword).requestFocus()
                }

            } else {
                setWarningVisible(true, getString(com.garlanor.posclient.R.string.current_password_missing))
                passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etCurrentPassword).requestFocus()
            }

        } else {
            setWarningVisible(true, getString(com.garlanor.posclient.R.string.passwords_dont_match))
            clearPasswords()
            passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etNewPassword).requestFocus()
        }
    }

    /**
     * Shows the progress dialog before the request and reads all three fields at tap time.
     */
    private fun changePassword() {
        showProgressDialoge()
        val sessionId = SadadSettings.getSessionId()
        val currentPassword = passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etCurrentPassword).text.toString()
        val newPassword = passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etNewPassword).text.toString()
        val repeatPassword = passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etRepeatPassword).text.toString()
        // The request body is built from the stored session id and the three field values, then
        // passed to inIT together with the path.
        viewModel.inIT("api/v2/mob-ven-sdd", ChangePasswordJsonRequest(sessionId, currentPassword, newPassword, repeatPassword).body)
        // The observer is tied to this fragment's lifecycle, so LiveData delivers only while it is
        // started. A null response leads to the network check below rather than to an error code.
        viewModel.changePassWordLive().observe(this, Observer<ChangePasswordResponse> { changePasswordResponse ->
            hideProgressDialoge()
            if (changePasswordResponse != null) {
                val errorCode = changePasswordResponse.errorCode

                // A dialog is built for every response but shown only if errorMsg ends up
                // non-empty.
                val errorDialog = ErrorDialog()
                when (errorCode) {
                    ErrorCodes.NO_ERROR -> {
                        try {
                            // Success reads the stored login from the encrypted file and activates
                            // it with the new password still in the field. A SettingsException is
                            // only printed, and the resets and toast below still run.
                            val userData = SadadSettings.getLoginFromFile(Constant.NEW_ENCRYPTED_FILE_PATH)
                            SadadSettings.activateDevice(userData, passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etNewPassword).text.toString())

                        } catch (e: SettingsException) {
                            e.printStackTrace()

                        }
                        // Clears the stored user name and password once the change succeeds.
                        SadadSettings.setUserName("")
                        SadadSettings.setPassword("")
                        Toast.makeText(context, R.string.password_change_success, Toast.LENGTH_LONG).show()
                        // an error from an earlier attempt must not be shown after a success
                        errorMsg = ""
                    }

                    // This code gets a local message; every other failure code shows the server's
                    // errorMessage, so an empty server message shows no dialog.
                    ErrorCodes.INTERNAL_SERVER_ERROR -> {
                        errorMsg = getString(R.string.internal_server_error)

                    }
                    ErrorCodes.PARAMETER_INVALID -> {
                        errorMsg = changePasswordResponse.errorMessage

                    }
                    else -> {

                        errorMsg = changePasswordResponse.errorMessage

                    }
                }
                // A null OK listener means pressing OK only closes the dialog.
                if (errorMsg.isNotEmpty()) {
                    errorDialog.setOkButtonListener(null)
                    errorDialog.title = getString(R.string.title_dialog)
                    errorDialog.message = errorMsg
                    // fragmentManager is null once the fragment is detached, in which case no
                    // dialog is shown.
                    if (fragmentManager != null)
                        errorDialog.show(fragmentManager!!, null)
                }
            } else {
                // Without a network the user is told to connect; with one, the service is reported
                // unavailable.
                if (!Constant.isNetworkAvailable(this.activity as HomeActivity)) {
                    val errorDialog = ErrorDialog()
                    errorDialog.title = getString(R.string.title_dialog)
                    errorDialog.message = getString(R.string.internet_not_connect)
                    errorDialog.setOkButtonListener(null)
                    if (fragmentManager != null) errorDialog.show(fragmentManager!!, null)
                } else {
                    val errorDialog = ErrorDialog()
                    errorDialog.title = getString(R.string.title_dialog)
                    errorDialog.message = getString(R.string.service_unavailable)
                    errorDialog.setOkButtonListener(null)
                    if (fragmentManager != null) errorDialog.show(fragmentManager!!, null)
                }
            }

        })
    }

    /**
     * Only the new and repeat fields are cleared; the current password is kept.
     */
    private fun clearPasswords() {

        passView.findViewById<CustomEditText>(R.id.etNewPassword).setText("")
        passView.findViewById<CustomEditText>(R.id.etRepeatPassword).setText("")
    }

    /**
     * Starts MainActivity with a "logout" extra and finishes the host, so Back does not return
     * here.
     */
    private fun makeLogout() {
        val intent = Intent(this@ChangePasswordFragment.activity as HomeActivity, MainActivity::class.java)
        intent.putExtra("logout", "logout")
        startActivity(intent)
        (activity as HomeActivity).finish()
    }

    /**
     * Saving the password and starting the background write happen when this method is called, not
     * when a button is pressed; the returned listener's navigateTo does nothing.
     */
    private fun onPasswordChanged(): IPositiveBtnListener {
        SadadSettings.setUserPassword(passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etNewPassword).text.toString())
        writeConfiditialData()
        return object : IPositiveBtnListener {
            override fun navigateTo() {
            }
        }
    }

    /**
     * Returns a listener that, when its navigateTo runs, clears the current-password field and
     * focuses it.
     */
    private fun onInvalidParameter(): IPositiveBtnListener {
        return object : IPositiveBtnListener {
            override fun navigateTo() {
                passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etCurrentPassword).setText("")
                passView.findViewById<CustomEditText>(com.garlanor.posclient.R.id.etCurrentPassword).requestFocus()
            }

        }

    }

    /**
     * AsyncTask.execute runs the block on the shared serial executor, and the new password is read
     * from the field only when the task runs.
     */
    private fun writeConfiditialData() {

        AsyncTask.execute {

            DBManager.getInstance(context).writeConfidentialData(
                getLoginData(
                        passView.findViewById<CustomEditText>(
                        com.garlanor.posclient.R.id.etNewPassword
                    ).text.toString()
                )
            )
        }
    }

    /**
     * Combines the given password with the stored user name and pin into one LoginData record.
     */
    private fun getLoginData(password: String): LoginData {
        val data = LoginData()
        data.pass = password
        data.phone = SadadSettings.getUserName()
        data.pin = SadadSettings.getUserPin()
        return data
    }


    /**
     * Checks for null, since the dialog exists only after inITViews has run.
     */
    private fun showProgressDialoge() {
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    private fun hideProgressDialoge() {
        if (progressDialog != null) {
            // Uses hide(). The same instance is shown again on the next request; onDestroyView dismisses it.
            progressDialog!!.hide()
        }
    }

    /**
     * The callback is kept only when the host implements OnFragmentLoaded; otherwise it stays null
     * and the onCreateView report is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is OnFragmentLoaded){
            onFragmentLoaded = context
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is only hidden between requests: dismissed with the view that made it.
        progressDialog?.dismiss()
    }

    /**
     * Dropping the reference keeps this fragment from holding on to the activity after it
     * detaches.
     */
    override fun onDetach() {
        super.onDetach()
        onFragmentLoaded = null
    }


}
