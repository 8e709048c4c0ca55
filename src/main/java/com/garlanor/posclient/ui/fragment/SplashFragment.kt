/*
 * Runs the start screen. It picks a printer helper for the device model, waits one second, checks
 * network and permissions, and then tries to log in without user input. Credentials come from
 * saved settings first, then from the new encrypted file, then from the old encrypted file, whose
 * terminal id, login and password are first exchanged through MposCredentialsCallback for API
 * credentials. Every successful login ends in getPreLoginData, which saves session, merchant,
 * branch and version data and may start an update download; RegistrationTask then stores the
 * credentials and opens HomeActivity. Missing or unreadable credentials lead to the login screen,
 * and server errors show an ErrorDialog whose OK button finishes the activity.
 */
package com.garlanor.posclient.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import com.garlanor.posclient.BuildConfig
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.db.DBManager
import com.garlanor.posclient.db.dto.LoginData
import com.garlanor.posclient.dto.request.LoginUserJsonRequest
import com.garlanor.posclient.dto.request.MposCredentialsJSONBody
import com.garlanor.posclient.dto.response.LoginActiveUserResponse
import com.garlanor.posclient.interfaces.IPositiveBtnListener
import com.garlanor.posclient.network.ApiService
import com.garlanor.posclient.network.RestClient
import com.garlanor.posclient.service.DownloadService
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.activity.MainActivity
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.ui.dialogues.ProgressDialog
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.DeviceIdUtil
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.Gc068PrinterUtil
import com.garlanor.posclient.utils.K9PrinterUtil
import com.garlanor.posclient.utils.PermissionUtils
import com.garlanor.posclient.utils.SadadSettings
import com.garlanor.posclient.utils.SettingsException
import com.garlanor.posclient.utils.SunsphorePrinterUtil
import com.garlanor.posclient.viewmodel.LoginUserViewModel

class SplashFragment : Fragment(), IPositiveBtnListener {
    /**
     * Public so MposCredentialsCallback can start its second login on the same view model. It is
     * set in inITObjects, so it must not be read before onCreateView has run.
     */
    lateinit var loginUserViewModel: LoginUserViewModel
    private var splashView: View? = null
    private lateinit var apiService: ApiService

    companion object {
        /**
         * Lives in the companion object, so it is shared by every SplashFragment instance; it is
         * set only when the activity has a support action bar.
         */
        private lateinit var actionBar: ActionBar
    }

    private var progressDialog: ProgressDialog? = null
    /**
     * Bound to the looper of the thread that builds the fragment. The delayed start posted in
     * inITObjects runs there and is cancelled in onDetach.
     */
    private val handler = Handler()
    /**
     * Order matters: onRequestPermissionsResult reads the rationale for index 2, READ_PHONE_STATE.
     */
    internal var PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
    )
    /**
     * Filled only by MposCredentialsCallback on the old-file path. When both stay empty,
     * getPreLoginData reads the credentials from the new encrypted file instead.
     */
    var apiUserName: String = ""
    var apiUserPass: String = ""
    /**
     * Holds the last server error text; when it is empty, no dialog is shown.
     */
    var errorMessag: String = ""

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        splashView = inflater.inflate(R.layout.fragment_splash, container, false)
        inITObjects()
        setActionBar()

        return splashView
    }

    private fun inITObjects() {

        // Build.PRODUCT selects the printer helper; any other product leaves the application's
        // printer unchanged.
        when (Build.PRODUCT) {
            // Repeats until getPrinter returns non-null, so the start cannot go on without a
            // printer on this model.
            Constant.GC068PrinterProduct -> while (SadadApplication.instance.getPrinter() == null) {
                SadadApplication.instance.setPrinter(Gc068PrinterUtil())
            }
            Constant.K9PrinterProduct, Constant.Q60PrinterProduct -> SadadApplication.instance.setPrinter(K9PrinterUtil(activity))
            Constant.SUNSPHOREPrinterProduct -> SadadApplication.instance.setPrinter(SunsphorePrinterUtil(activity))
        }

        loginUserViewModel = ViewModelProviders.of(this).get(LoginUserViewModel::class.java)
        progressDialog = ProgressDialog(context)

        // The checks and the login run one second after the view is created. If permissions are
        // missing, the login waits for onRequestPermissionsResult with request code 1.
        handler.postDelayed({

            if (Constant.isNetworkAvailable(activity as MainActivity)) {
                if (PermissionUtils.hasSelfPermission(activity as MainActivity, PERMISSIONS)) {
                    loginBasedOnVersion()
                } else {
                    requestPermissions(PERMISSIONS, 1)

                }
            } else {
                Toast.makeText(
                        activity as MainActivity,
                        getString(R.string.internet_not_connect),
                        Toast.LENGTH_LONG
                ).show()
                (activity as MainActivity).finish()
            }
        }, 1000)
        // Tied to this fragment's lifecycle: pressing back closes the activity instead of leaving
        // the splash screen.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

    }


    override fun onDetach() {
        super.onDetach()
        progressDialog?.dismiss()
        // The start's timer must not run for a screen that is gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Paired with onDetach so that no progress dialog stays up over a screen that is not in front.
     */
    override fun onPause() {
        super.onPause()
        progressDialog?.dismiss()
    }

    private fun setActionBar() {
        val mActionBar: ActionBar? =
                (activity as MainActivity).supportActionBar
        if (mActionBar != null) {
            actionBar = mActionBar
            actionBar.hide()

        }
    }

    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finish()
        }
    }

    /**
     * Request code 1 is the one used in inITObjects. When every permission is granted, the login
     * flow resumes here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1) {
            if (PermissionUtils.verifyAllPermissions(grantResults)) {
                loginBasedOnVersion()

            } else {
                Toast.makeText(activity, "Permission denied.", Toast.LENGTH_SHORT).show()
                // If the system will no longer explain READ_PHONE_STATE, the app's settings page
                // is opened so the user can grant it by hand; otherwise the activity closes.
                if (!shouldShowRequestPermissionRationale(permissions[2])) {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", activity?.packageName, null)
                    startActivity(intent)
                } else {
                    (activity as MainActivity).finish()
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Chooses the credential source in a fixed order: saved user name, new encrypted file, old
     * encrypted file, and otherwise the login screen. The device id is stored first, and the !!
     * throws if no id is found.
     */
    private fun loginBasedOnVersion() {

        SadadSettings.deviceId = DeviceIdUtil.findDeviceID(context)!!
        if (SadadSettings.userName.isNotEmpty()) {
            showProgressDialoge()
            loginUserViewModel.inIT("api/v2/mob-ven-sdd", LoginUserJsonRequest(
                    SadadSettings.userName,
                    DeviceIdUtil.findDeviceID(context),
                    SadadSettings.password,
                    null
            ).body)
            // Observed with the fragment as owner. A null user means there was no login answer, so
            // the unavailable dialog is shown and its OK button finishes the activity.
            loginUserViewModel.activeUser.observe(this, { response ->
                if (response != null) {
                    getPreLoginData(response)
                } else {
                    hideProgressDialoge()
                    val dialog = ErrorDialog()
                    dialog.setOkButtonListener(this)
                    dialog.setTitle(getString(R.string.title_dialog))
                    dialog.setMessage(getString(R.string.service_unavailable))
                    fragmentManager?.let { dialog.show(it, null) }
                }
            })
        } else if (SadadSettings.isNewVersionEncryptedFileExists()) {
            // A SettingsException while reading the file hides the progress dialog and falls back
            // to the login screen.
            try {
                showProgressDialoge()
                loginUserViewModel.inIT("api/v2/mob-ven-sdd", LoginUserJsonRequest(
                        SadadSettings.getLoginFromFile(Constant.NEW_ENCRYPTED_FILE_PATH),
                        DeviceIdUtil.findDeviceID(context),
                        SadadSettings.getPasswordFromFile(Constant.NEW_ENCRYPTED_FILE_PATH),
                        null
                ).body)
                loginUserViewModel.activeUser.observe(this, { response ->
                    if (response != null) {
                        getPreLoginData(response)
                    } else {
                        hideProgressDialoge()
                        val dialog = ErrorDialog()
                        dialog.setOkButtonListener(this)
                        dialog.setTitle(getString(R.string.title_dialog))
                        dialog.setMessage(getString(R.string.service_unavailable))
                        fragmentManager?.let { dialog.show(it, null) }
                    }
                })

            } catch (e: SettingsException) {
                e.printStackTrace()
                hideProgressDialoge()
                actionToLogin()
            }
        } else if (SadadSettings.isOldVersionEncryptedFileExists()) {
            try {
                showProgressDialoge()
                // The old file holds a terminal id. It is exchanged for API credentials
                // asynchronously, and MposCredentialsCallback continues the login.
                getMposUser(
                        SadadSettings.getTerminalIdFromFile(Constant.OLD_ENCRYPTED_FILE_PATH),
                        SadadSettings.getLoginFromFile(Constant.OLD_ENCRYPTED_FILE_PATH),
                        SadadSettings.getPasswordFromFile(Constant.OLD_ENCRYPTED_FILE_PATH)
                )
            } catch (e: SettingsException) {
                e.printStackTrace()
                hideProgressDialoge()
                actionToLogin()
            }
        } else {
            actionToLogin()
        }

    }


    /**
     * Public because both login observers and MposCredentialsCallback end here. The errorCode
     * picks one of three outcomes: success saves the data and registers, INVALID_MSISDN_PASSWORD
     * goes to the login screen, and any other code shows the server's message.
     */
    fun getPreLoginData(loginActiveUserResponse: LoginActiveUserResponse) {

        errorMessag = ""
        if (loginActiveUserResponse.errorCode == ErrorCodes.NO_ERROR) {
            val sessionId = loginActiveUserResponse.sessionId
            SadadSettings.sessionId = sessionId
            val merchant = loginActiveUserResponse.information[Constant.MERCHANT]
            // The terminal type is only overwritten when the server sends a non-empty value;
            // merchant and branch are likewise only set when present.
            if (loginActiveUserResponse.terminalType != null
                    && !loginActiveUserResponse.terminalType.isEmpty()
            ) {
                SadadSettings.terminal = loginActiveUserResponse.terminalType
            }
            if (merchant != null) {
                SadadSettings.merchant = merchant
            }
            val branch = loginActiveUserResponse.information[Constant.BRANCH]

            if (branch != null) {
                SadadSettings.branchName = branch
            }

            SadadSettings.serverVersion = loginActiveUserResponse.appVersion
            // An update is needed when the installed version code is lower than the server's, and
            // it is checked only while an activity is attached. If the APK at APK_PATH already has
            // the server's version, it is just flagged as ready. Otherwise the URL and path are
            // set and DownloadService fetches it; for example, appVersion 42 gives a path ending
            // in Merchant42.apk.
            if (BuildConfig.VERSION_CODE < loginActiveUserResponse.appVersion) {
                if (activity != null) {
                    val packageManager: PackageManager = activity!!.packageManager
                    if (packageManager.getPackageArchiveInfo(Constant.APK_PATH, 0 /* no flags */) != null) {
                        val packageInfo = packageManager.getPackageArchiveInfo(Constant.APK_PATH, 0)
                        if (packageInfo!!.versionCode == loginActiveUserResponse.appVersion) {
                            SadadSettings.readyForUpdate = true
                        } else {

                            Constant.UPDATE_URL = loginActiveUserResponse.updateUrl
                            Constant.APK_PATH = "/sdcard/SADAD-Merchant" + loginActiveUserResponse.appVersion + ".apk"
                            val intent = Intent(activity, DownloadService::class.java)
                            context?.startService(intent)
                        }
                    } else {

                        Constant.UPDATE_URL = loginActiveUserResponse.updateUrl
                        Constant.APK_PATH = "/sdcard/SADAD-Merchant" + loginActiveUserResponse.appVersion + ".apk"
                        val intent = Intent(activity, DownloadService::class.java)
                        context?.startService(intent)
                    }
                }
            }


            // True unless both are empty. Credentials from MposCredentialsCallback take
            // precedence, and the new encrypted file is read only when neither was set.
            if (!(apiUserName.isEmpty() && apiUserPass.isEmpty())) {
                try {
                    startRegister(
                            loginActiveUserResponse,
                            apiUserName,
                            apiUserPass

                    )
                } catch (e: SettingsException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    startRegister(
                            loginActiveUserResponse,
                            SadadSettings.getLoginFromFile(Constant.NEW_ENCRYPTED_FILE_PATH),
                            SadadSettings.getPasswordFromFile(Constant.NEW_ENCRYPTED_FILE_PATH)
                    )
                } catch (e: SettingsException) {
                    e.printStackTrace()
                    hideProgressDialoge()
                    actionToLogin()
                }
            }
        } else if (loginActiveUserResponse.errorCode == ErrorCodes.INVALID_MSISDN_PASSWORD) {
            hideProgressDialoge()
            actionToLogin()
        } else {
            hideProgressDialoge()
            errorMessag = loginActiveUserResponse.errorMessage
            // An error with no text shows nothing; the progress dialog is hidden either way.
            if (errorMessag.isNotEmpty()) {
                hideProgressDialoge()
                val dialog = ErrorDialog()
                dialog.setTitle(getString(R.string.title_dialog))
                dialog.setMessage(errorMessag)
                dialog.setOkButtonListener(this)
                fragmentManager?.let { dialog.show(it, null) }
            }
        }
    }

    /**
     * Pops the splash fragment off the back stack, so pressing back on the login screen does not
     * return here. Does nothing once the view is gone.
     */
    private fun actionToLogin() {
        splashView?.let {
            Navigation.findNavController(it)
                .navigate(
                    SplashFragmentDirections.actionSplashFragmentToLoginFragment2(),
                    NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
                )
        }
    }

    /**
     * Sends the old-file credentials to the server; the answer is handled by
     * MposCredentialsCallback once the call completes.
     */
    private fun getMposUser(terminalID: Int, userName: String, userPass: String) {

        apiService = RestClient.getApiService()
        apiService.getMposUser(
                "api/v2/mob-ven-sdd", MposCredentialsJSONBody(
                terminalID,
                userName,
                userPass
        ).body
        ).enqueue(MposCredentialsCallback(this))
    }

    private fun startRegister(loginActiveUserResponse: LoginActiveUserResponse, name: String, apiUserPass: String) {
        // Without a session id nothing is stored, and the user stays on the splash screen with the
        // progress dialog hidden.
        if (loginActiveUserResponse.sessionId.isNullOrEmpty()) {
            hideProgressDialoge()
        } else {
            RegistrationTask().execute(
                    loginActiveUserResponse.sessionId,
                    name,
                    apiUserPass
            )
        }
    }

    /**
     * The record written to the database pairs the password and phone with a fixed pin that
     * matches the userPin set in RegistrationTask.
     */
    private fun getLoginData(pass: String, phone: String): LoginData {
        val loginData = LoginData()
        loginData.pass = pass
        loginData.phone = phone
        loginData.pin = "0000"
        return loginData
    }

    private fun showProgressDialoge() {
        if (progressDialog != null) {
            progressDialog?.show()
        }
    }

    fun hideProgressDialoge() {
        if (progressDialog != null) {
            progressDialog?.hide()
        }
    }

    /**
     * Pressing OK in any ErrorDialog of this flow finishes the activity.
     */
    override fun navigateTo() {

        activity?.finish()
    }

    /**
     * Writes the credentials off the main thread, then opens HomeActivity on it. Its arguments, in
     * order, are session id, user name and password.
     */
    private inner class RegistrationTask : AsyncTask<String, Void, String>() {

        override fun doInBackground(vararg obj: String): String {

            SadadSettings.sessionId = obj[0]
            SadadSettings.userName = obj[1]
            SadadSettings.userPin = "0000"
            SadadSettings.userPassword = obj[2]
            SadadSettings.password = obj[2]
            // The user name is stored in the phone field of LoginData.
            DBManager.getInstance(SadadApplication.instance).writeConfidentialData(getLoginData(obj[2], obj[1]))
            return ""
        }

        override fun onPostExecute(result: String) {
            hideProgressDialoge()
            // The screen may have been left or rotated meanwhile: only a screen still shown goes on.
            val host = activity as MainActivity? ?: return
            startActivity(Intent(host, HomeActivity::class.java))
            host.finish()

        }
    }
}
