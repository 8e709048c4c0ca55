/*
 * Runs the login screen: the user name and password are sent through LoginUserViewModel, and the
 * answer arrives on its activeUser LiveData. A successful answer stores the session, terminal,
 * merchant, branch, server version and credentials in SadadSettings, and may start DownloadService
 * for a newer APK. RegistrationTask then persists the credentials in the background and opens
 * HomeActivity. Error codes and null answers become an ErrorDialog or the warning label.
 * onCreateView must run setActionBar and then inITViews before any listener fires, because the
 * lateinit views and view model are bound there.
 */
package com.garlanor.posclient.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.garlanor.posclient.BuildConfig
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.db.DBManager
import com.garlanor.posclient.db.dto.LoginData
import com.garlanor.posclient.dto.request.LoginUserJsonRequest
import com.garlanor.posclient.dto.response.LoginActiveUserResponse
import com.garlanor.posclient.service.DownloadService
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.activity.MainActivity
import com.garlanor.posclient.ui.component.CustomButton
import com.garlanor.posclient.ui.component.CustomEditText
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.ui.dialogues.ProgressDialog
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.DeviceIdUtil
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.SadadSettings
import com.garlanor.posclient.utils.SettingsException
import com.garlanor.posclient.viewmodel.LoginUserViewModel

/**
 * One instance is the listener for the login button, the touch listener for the reveal icon and
 * the text watcher for both fields, so every callback below must check which case it is in.
 */
class LoginFragment : Fragment(), View.OnClickListener, View.OnTouchListener, TextWatcher {
    private lateinit var btnLogin: CustomButton
    private lateinit var etUserName: CustomEditText
    private lateinit var imgShowPass: ImageView
    private lateinit var etUserPassword: CustomEditText
    private lateinit var tvWarninMsg: CustomTextView
    private lateinit var loginUserViewModel: LoginUserViewModel
    /**
     * Assigned only when a non-null response arrives, and read only inside that same observer
     * call.
     */
    private lateinit var logActiveUserResponse: LoginActiveUserResponse
    private var progressDialog: ProgressDialog? = null
    /**
     * Reset to "" for each non-null response; a non-empty value left after the error-code branches
     * is what triggers the error dialog.
     */
    private var errorMsg = ""
    /**
     * Assigned only when the host is a MainActivity with a support action bar; setActionBar still
     * uses it afterwards, so it needs such a host.
     */
    private lateinit var actionBar: ActionBar

    /**
     * The layout is inflated without attaching to the container (false) because the fragment
     * manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        setActionBar()
        inITViews(view)

        return view
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment. The one ProgressDialog
     * made here is reused by every login attempt.
     */
    fun inITViews(view: View) {
        loginUserViewModel = ViewModelProviders.of(this).get(LoginUserViewModel::class.java)
        btnLogin = view.findViewById(R.id.btnLogin)
        etUserName = view.findViewById(R.id.etUsername)
        etUserPassword = view.findViewById(R.id.etPassword)
        tvWarninMsg = view.findViewById(R.id.tvWarningMessage)
        imgShowPass = view.findViewById(R.id.imgShowPass)
        progressDialog = ProgressDialog(context)

        imgShowPass.setOnTouchListener(this)
        etUserPassword.addTextChangedListener(this)
        etUserName.addTextChangedListener(this)
        btnLogin.setOnClickListener(this)

        // Registering with the fragment as lifecycle owner ties the back callback to the
        // fragment's lifecycle instead of the activity's.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }


    override fun onDetach() {
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Enabled from construction (true), so Back on this screen finishes the host MainActivity
     * rather than popping a back stack.
     */
    val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            (activity as MainActivity).finish()
        }
    }


    /**
     * Replaces the bar's title with a centred, bold, white TextView that fills the bar's width.
     */
    private fun setActionBar() {
        if (activity != null && (activity as MainActivity).supportActionBar != null) {
            actionBar = (activity as MainActivity).supportActionBar!!
        }
        val title = TextView(activity as MainActivity).apply {
            text = "Login"
            textSize = 20f
            setTypeface(null, Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setTextColor(resources.getColor(R.color.white))
        }
        // setDisplayOptions with a single flag replaces all display options, so the default title
        // and home items are cleared and only the custom view shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.customView = title // Set custom view as the title
        actionBar.show()
    }


    /**
     * Only the login button is handled; a click on any other view does nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btnLogin) {
            // With either field empty, a dialog is shown and no request is sent; the progress
            // dialog is never shown in this case.
            if (etUserName.text.isNullOrEmpty() || etUserPassword.text.isNullOrEmpty()) {
                val errorDialog = ErrorDialog()
                errorDialog.setTitle(getString(R.string.title_dialog))
                errorDialog.setMessage(getString(R.string.empty_login_details))
                errorDialog.setOkButtonListener(null)
                val fm: FragmentManager? = fragmentManager
                if (fm != null) {
                    errorDialog.show(fm, null)
                }
                return
            }
            // From here the progress dialog stays up until an error branch, a null response, an
            // empty session or the end of RegistrationTask hides it.
            showProgressDialoge()

            val etusername = etUserName.text.toString()
            val deviceId = DeviceIdUtil.findDeviceID(context)
            // Same view id as etUserPassword, so this reads the same field.
            val etPassword = requireView().findViewById<CustomEditText>(R.id.etPassword)
            val password = etPassword.text.toString()

            val loginUserRequest = LoginUserJsonRequest(etusername, deviceId, password, null)
            // The request body goes out under the given path, and the result is delivered through
            // activeUser rather than returned.
            loginUserViewModel.inIT("api/v2/mob-ven-sdd", loginUserRequest.body)
            // The observer is bound to this fragment's lifecycle; a null value means no usable
            // answer came back.
            loginUserViewModel.activeUser.observe(this, Observer<LoginActiveUserResponse?> { loginActiveUserResponse ->

                if (loginActiveUserResponse != null) {
                    logActiveUserResponse = loginActiveUserResponse
                    errorMsg = ""

                    // The success path writes settings first and navigates only after
                    // RegistrationTask finishes.
                    if (logActiveUserResponse.errorCode == ErrorCodes.NO_ERROR) {
                        SadadSettings.setSessionId(loginActiveUserResponse.sessionId)
                        val merchant = loginActiveUserResponse.information[Constant.MERCHANT]
                        // A null or empty terminal type leaves the stored terminal unchanged;
                        // merchant and branch are likewise written only when present in the
                        // information map.
                        if (loginActiveUserResponse.terminalType != null && loginActiveUserResponse.terminalType!!.isNotEmpty()) {
                            SadadSettings.setTerminal(loginActiveUserResponse.terminalType)
                        }
                        if (merchant != null) {
                            SadadSettings.setMerchant(merchant)
                        }

                        val branch = loginActiveUserResponse.information[Constant.BRANCH]
                        if (branch != null) {
                            SadadSettings.setBranchName(branch)
                        }

                        SadadSettings.setServerVersion(logActiveUserResponse.appVersion)
                        SadadSettings.setPassword(etUserPassword.text.toString())
                        SadadSettings.setUserName(etUserName.text.toString())

                        // Fetch the server's APK unless the downloaded one already matches its version
                        if (BuildConfig.VERSION_CODE < loginActiveUserResponse.appVersion) {
                            val currentActivity = activity
                            if (currentActivity != null) {
                                val packMan = currentActivity.packageManager
                                // Example: app version 5, server version 7. An archive of version
                                // 7 already at APK_PATH only marks the update ready. An archive of
                                // version 6, or no archive, points the download at the server's
                                // URL and a file name built from 7, then starts the service.
                                if (packMan.getPackageArchiveInfo(Constant.APK_PATH, 0) != null) {
                                    val pkgAppsInfo = packMan.getPackageArchiveInfo(Constant.APK_PATH, 0)
                                    if (pkgAppsInfo!!.versionCode == logActiveUserResponse.appVersion) {
                                        SadadSettings.setReadyForUpdate(true)
                                    } else {
                                        // The download URL and target path are written into
                                        // Constant before the service is started.
                                        Constant.UPDATE_URL = logActiveUserResponse.updateUrl
                                        Constant.APK_PATH = "/sdcard/SADAD-Merchant${logActiveUserResponse.appVersion}.apk"
                                        val intent = Intent(activity, DownloadService::class.java)
                                        context?.startService(intent)
                                    }
                                } else {
                                    Constant.UPDATE_URL = logActiveUserResponse.updateUrl
                                    Constant.APK_PATH = "/sdcard/SADAD-Merchant${logActiveUserResponse.appVersion}.apk"
                                    val intent = Intent(activity, DownloadService::class.java)
                                    context?.startService(intent)
                                }
                            }
                        }

                        // A failed activation is only logged; the flow still goes on to
                        // registration.
                        try {
                            SadadSettings.activateDevice(etUserName.text.toString(), etUserPassword.text.toString())
                        } catch (e: SettingsException) {
                            e.printStackTrace()
                        }
                        // Navigation happens only through this call; it decides from the session
                        // id whether to register or just hide the progress.
                        startRegister(logActiveUserResponse)

                    } else if (logActiveUserResponse.errorCode == ErrorCodes.PARAMETER_INVALID) {
                        hideProgressDialoge()
                        errorMsg = loginActiveUserResponse.errorMessage

                    } else if (logActiveUserResponse.errorCode == ErrorCodes.INVALID_MSISDN_PASSWORD) {
                        hideProgressDialoge()
                        errorMsg = logActiveUserResponse.errorMessage.toString()
                        setWarningVisible(true)

                    } else if (logActiveUserResponse.errorCode == ErrorCodes.MSISDN_BLOCKED) {
                        hideProgressDialoge()
                        errorMsg = resources.getString(R.string.create_new_password)

                    } else if (logActiveUserResponse.errorCode == ErrorCodes.INTERNAL_SERVER_ERROR) {
                        hideProgressDialoge()
                        errorMsg = getString(R.string.internal_server_error)
                    } else {
                        hideProgressDialoge()
                        errorMsg = loginActiveUserResponse.errorMessage
                    }

                    // The success path left errorMsg empty, so no dialog is shown there.
                    if (errorMsg.isNotEmpty()) {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(errorMsg)
                        errorDialog.setOkButtonListener(null)
                        val fm: FragmentManager? = fragmentManager
                        if (fm != null) {
                            errorDialog.show(fm, null)
                        }
                    }

                } else {
                    // With no response, the network check picks the message: offline when no
                    // network is available, otherwise service unavailable.
                    hideProgressDialoge()
                    if (!Constant.isNetworkAvailable(context)) {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.internet_not_connect))
                        errorDialog.setOkButtonListener(null)
                        val fm: FragmentManager? = fragmentManager
                        if (fm != null) {
                            errorDialog.show(fm, null)
                        }
                    } else {
                        val errorDialog = ErrorDialog()
                        errorDialog.setTitle(getString(R.string.title_dialog))
                        errorDialog.setMessage(getString(R.string.service_unavailable))
                        errorDialog.setOkButtonListener(null)
                        val fm: FragmentManager? = fragmentManager
                        if (fm != null) {
                            errorDialog.show(fm, null)
                        }
                    }
                }
            })

        }

    }

    /**
     * The label is found by id each time. INVISIBLE keeps its layout space, so hiding it does not
     * shift the fields.
     */
    private fun setWarningVisible(flag: Boolean) {
        if (flag) {
            val tvWarningMessage = requireView().findViewById<CustomTextView>(R.id.tvWarningMessage)
            tvWarningMessage.visibility = View.VISIBLE
        } else {
            val tvWarningMessage = requireView().findViewById<CustomTextView>(R.id.tvWarningMessage)
            tvWarningMessage.visibility = View.INVISIBLE
        }
    }

    /**
     * Press-and-hold reveal: the password shows as plain text while the icon is held down and is
     * masked again on release.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val etPassword = requireView().findViewById<CustomEditText>(R.id.etPassword)
                etPassword.transformationMethod = SingleLineTransformationMethod()
            }
            MotionEvent.ACTION_UP -> {
                val etPassword = requireView().findViewById<CustomEditText>(R.id.etPassword)
                etPassword.transformationMethod = PasswordTransformationMethod()
            }
        }
        // Returning true consumes ACTION_DOWN, which is what keeps the later ACTION_UP coming to
        // this listener.
        return true
    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // This method is called to notify you that, within `s`, the `count` characters beginning at `start` are about to be replaced by new text with length `after`.
    }

    /**
     * Any edit to either watched field hides the credentials warning.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        setWarningVisible(false)
    }

    override fun afterTextChanged(s: Editable) {
        // This method is called to notify you that, somewhere within `s`, the text has been changed.
    }

    /**
     * A null or empty session id only hides the progress, and the user stays on the login screen.
     */
    private fun startRegister(loginActiveUserResponse: LoginActiveUserResponse) {

        val sessionId = loginActiveUserResponse.sessionId
        if (!sessionId.isNullOrEmpty()) {
            val registrationTask = RegistrationTask()
            // Arguments are session id, user name and password; doInBackground reads them by index
            // 0, 1 and 2 in that order.
            registrationTask.execute(loginActiveUserResponse.sessionId,
                    etUserName.text.toString(), etUserPassword.text.toString())

        } else {
            hideProgressDialoge()
        }
    }

    /**
     * Inner class so onPostExecute can reach the fragment's activity, progress dialog and
     * startActivity.
     */
    private inner class RegistrationTask : AsyncTask<String, Void, String>() {

        /**
         * Runs off the main thread. It writes the session, user name, fixed PIN and password to
         * SadadSettings, then the same data to the database; the returned "" is not used.
         */
        override fun doInBackground(vararg strings: String): String {
            SadadSettings.setSessionId(strings[0])
            SadadSettings.setUserName(strings[1])
            SadadSettings.setUserPin("0000")
            SadadSettings.setUserPassword(strings[2])
            // getLoginData takes the password first and the user name second, hence index 2 before
            // 1.
            DBManager.getInstance(SadadApplication.instance).writeConfidentialData(getLoginData(strings[2], strings[1]))
            return ""
        }

        /**
         * Runs on the main thread after the writes. The progress is hidden first, so it goes away
         * even when the screen is no longer shown.
         */
        override fun onPostExecute(result: String) {
            hideProgressDialoge()
            // The screen may have been left or rotated meanwhile: only a screen still shown goes on.
            val host = activity as MainActivity? ?: return
            startActivity(Intent(host, HomeActivity::class.java))
            host.finish()
        }

    }

    /**
     * The user name is stored in the phone field, and the PIN is fixed rather than taken from
     * input.
     */
    private fun getLoginData(pass: String, phone: String): LoginData {
        val data = LoginData()
        data.pass = pass
        data.phone = phone
        data.pin = "0000"
        return data
    }

    /**
     * Null-safe calls: both helpers do nothing when no progress dialog was created.
     */
    private fun showProgressDialoge() {
        progressDialog?.show()
    }

    private fun hideProgressDialoge() {
        progressDialog?.hide()
    }
}
