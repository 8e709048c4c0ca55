/*
 * Runs the signed-in main screen: a navigation drawer and toolbar around a NavController, where
 * drawer items, the header's extra-cash link and the logout button each lead to a destination or
 * an action. On creation it picks a printer helper from Build.PRODUCT and installs it on the
 * application, fills the header from SadadSettings, then asks for the balance over Retrofit and
 * writes it to two views and back to settings. Logout posts the session id and, on a no-error
 * reply, starts MainActivity with a logout extra and finishes. When the installed printer is a
 * K9PrinterUtil, it binds the device-manager service on each resume and publishes the printer AIDL
 * interface through the static printDev.
 */
package com.garlanor.posclient.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.dralero.smartpos.aidl.printer.AidlPrinter
import com.dralero.smartpos.aidl.sys.AidlDeviceManager
import com.dralero.smartpos.util.LogUtil
import com.google.android.material.navigation.NavigationView
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.dto.request.LogoutUserRequest
import com.garlanor.posclient.dto.request.UserBalanceJsonRequest
import com.garlanor.posclient.dto.response.LogoutUserResponse
import com.garlanor.posclient.dto.response.UserBalanceResponse
import com.garlanor.posclient.interfaces.OnFragmentLoaded
import com.garlanor.posclient.network.RestClient
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.ui.dialogues.ProgressDialog
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.Gc068PrinterUtil
import com.garlanor.posclient.utils.K9PrinterUtil
import com.garlanor.posclient.utils.SadadSettings
import com.garlanor.posclient.utils.SunsphorePrinterUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity itself handles drawer item selection, the logout and menu-button clicks, and
 * fragments' reports of which drawer item to highlight.
 */
class HomeActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener
    , View.OnClickListener, OnFragmentLoaded {
    lateinit var toolbar: Toolbar
    private lateinit var tvStoreName: CustomTextView
    private lateinit var tvNumber: CustomTextView
    private lateinit var tvBalance: CustomTextView
    private lateinit var progresDialogue: ProgressDialog
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    private lateinit var openDrawerLayout: ImageView
    private lateinit var btnLogout: LinearLayout
    private lateinit var navController: NavController
    private lateinit var tvAvailableBalnce: TextView
    private lateinit var tvExtraCash: TextView
    // Stays null until onServiceConnected turns the service binder into an AidlDeviceManager
    // proxy.
    var manager: AidlDeviceManager? = null

    companion object {
        @JvmField
        var printDev: AidlPrinter? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_drawer)
        // Has to run after setContentView, because every findViewById and the NavController lookup
        // need the inflated layout.
        inItViews()
    }

    private fun inItViews() {

        // A product that matches none of the branches installs no printer here. Q60 devices reuse
        // the K9 helper.
        when(Build.PRODUCT){
            Constant.K9PrinterProduct, Constant.Q60PrinterProduct -> SadadApplication.instance.setPrinter(K9PrinterUtil(this))
            Constant.GC068PrinterProduct ->{
                // Keeps building and installing a new Gc068PrinterUtil until the application's
                // printer reads back as non-null.
                while (SadadApplication.instance.printer == null)
                SadadApplication.instance.setPrinter(Gc068PrinterUtil())
            }
            Constant.SUNSPHOREPrinterProduct -> SadadApplication.instance.setPrinter(SunsphorePrinterUtil(this))
        }
        progresDialogue = ProgressDialog(this)
        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.navigation_view)
        openDrawerLayout = findViewById(R.id.btnMenuBar)
        btnLogout = findViewById(R.id.btnLogoutDrawer)
        toolbar = findViewById(R.id.toolbar_actionbar)
        tvBalance = findViewById(R.id.tv_balance)
        tvStoreName = findViewById(R.id.tv_store_name)
        tvNumber = findViewById(R.id.tv_number)
        tvStoreName.text = SadadSettings.merchant
        tvNumber.text = SadadSettings.userName
        navController = Navigation.findNavController(this@HomeActivity, R.id.nav_main_fragment)

        val toggle = ActionBarDrawerToggle(
            this, drawerLayout,toolbar, R.string.drawer_open, R.string.drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        // A null tint list keeps the menu icons in their own colours instead of the theme tint.
        navigationView.itemIconTintList=null
        btnLogout.setOnClickListener(this@HomeActivity)
        openDrawerLayout.setOnClickListener(this@HomeActivity)
        navigationView.setNavigationItemSelectedListener(this@HomeActivity)

        // The order matters: setHeaderTv initialises the lateinit tvAvailableBalnce, which the
        // balance callback writes to.
        setHeaderTv()
        getBalance()

    }

    private fun setHeaderTv() {
        // The drawer's first, and here only, header view holds the account widgets.
        val headerView = navigationView.getHeaderView(0)
        tvAvailableBalnce = headerView.findViewById(R.id.tvKycBalance)
        val tvAccount = headerView.findViewById<TextView>(R.id.tvKycAccount)
        val tvMerchantName = headerView.findViewById<TextView>(R.id.tvKycMerchantName)
        tvExtraCash = headerView.findViewById(R.id.extra_cash)
        tvAccount.text = SadadSettings.userName
        tvMerchantName.text = "${SadadSettings.merchant} ${SadadSettings.branchName}"
        tvExtraCash.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closes the drawer first so it does not stay open over the extra-cash screen.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawers()
                }
                navController.navigate(R.id.extraCashFragment)
            }
        })
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // The item is marked checked before navigating, whichever branch runs next.
        menuItem.isChecked = true
        drawerLayout.closeDrawers()
        when (menuItem.itemId) {
            R.id.history -> navController.navigate(R.id.historyFragment)
            R.id.add_money -> navController.navigate(R.id.addBalanceFragment)
            R.id.provider -> {
                val bundle = Bundle()
                // The service screen receives isFromHome = false when it is opened from the drawer
                // instead of from home.
                bundle.putBoolean("isFromHome", false)
                navController.navigate(R.id.homeServiceFragment, bundle)
            }
            R.id.change_password -> navController.navigate(R.id.changePasswordFragment)

            R.id.info -> navController.navigate(R.id.infoFragment)
            R.id.notifications -> navController.navigate(R.id.notificationsFragment)

            else -> {
                // Item ids not listed above navigate nowhere and return true. Listed ids fall
                // through to the return false below.
                return true
            }
        }
        return false

    }

    private fun openDrawer(){
        // isDrawerVisible is also true while the drawer is only partly slid out, so a tap in the
        // middle of a slide closes it.
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)

        } else {
            drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    override fun onClick(v: View?) {
        // A null view matches neither id, so nothing happens.
        when (v?.id) {
            R.id.btnLogoutDrawer -> {
                // The progress dialog stays up until one of the logout callbacks hides it.
                showProgressDialoge()
                logoutUserCall()
            }
            R.id.btnMenuBar -> {
                openDrawer()
            }
        }
    }

    private fun logoutUserCall() {
        // The session id from settings goes into the request body, and the endpoint path is passed
        // on every call.
        val call =
            RestClient.getApiService().logoutUser(
                "api/v2/mob-ven-sdd",
                LogoutUserRequest(SadadSettings.getSessionId()).body
            )
        call.enqueue(object : Callback<LogoutUserResponse> {
            // A network failure only hides the progress dialog, so the user stays signed in and
            // sees no message.
            override fun onFailure(call: Call<LogoutUserResponse>, t: Throwable) {
                hideProgressDialoge()
            }

            override fun onResponse(
                call: Call<LogoutUserResponse>,
                response: Response<LogoutUserResponse>
            ) {
                hideProgressDialoge()
                // A non-2xx reply or an empty body hides the progress dialog and changes nothing
                // else.
                if (response.isSuccessful && response.body() != null) {
                    var message: String? = response.body()?.errorMessage
                    val dialog = ErrorDialog()
                    dialog.setOkButtonListener(null)
                    val errorCode: Int? = response.body()?.errorCode
                    // Only NO_ERROR logs the user out. Any other code, or a missing one, goes to
                    // the message path.
                    if (errorCode != null && errorCode == ErrorCodes.NO_ERROR) {
                        makeLogout()
                    } else {
                        // For INTERNAL_SERVER_ERROR the localized text replaces the server's
                        // message. For example, code INTERNAL_SERVER_ERROR with an empty
                        // errorMessage still shows a dialog.
                        if (errorCode != null && errorCode == ErrorCodes.INTERNAL_SERVER_ERROR) {
                            message = getString(R.string.internal_server_error)
                        }
                        // With no usable message, the failed logout ends silently.
                        if (message != null && message.isNotEmpty()) {
                            dialog.setTitle(getString(R.string.title_dialog))
                            dialog.setMessage(message)
                            dialog.show(supportFragmentManager, null)
                        }
                    }
                }
            }
        })
    }

    private fun makeLogout() {
        val intent = Intent(this, MainActivity::class.java)
        // MainActivity receives the "logout" extra, whose key and value are both the string
        // "logout".
        intent.putExtra("logout", "logout")
        startActivity(intent)
        // Finishing removes this screen, so Back cannot return to the signed-in area.
        finish()
    }

    private fun showProgressDialoge() {
        // The guard stops a second tap on logout from calling show() again on a dialog that is
        // already up.
        if (!progresDialogue.isShowing) {
            progresDialogue.show()
        }
    }

    private fun hideProgressDialoge() {
        if (progresDialogue.isShowing) {
            progresDialogue.cancel()
        }
    }

    override fun onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // shut.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    private fun getBalance() {

        val userBalance = RestClient.getApiService().getUserBalance(
            "api/v2/mob-ven-sdd",
            UserBalanceJsonRequest(SadadSettings.getSessionId()).body
        )
        userBalance.enqueue(object : Callback<UserBalanceResponse> {
            override fun onResponse(
                call: Call<UserBalanceResponse>,
                response: Response<UserBalanceResponse>
            ) {
                // A reply with a balance such as "150.00" updates the drawer header, the toolbar
                // view and the stored setting together. A null or empty balance leaves all three
                // as they were.
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (!it.balance.isNullOrEmpty()) {
                            tvAvailableBalnce.text = it.balance
                            tvBalance.text = it.balance
                            SadadSettings.setUserBalance(it.balance)
                        }
                    }
                }
            }

            // A failed balance request is ignored, so the views keep their layout text.
            override fun onFailure(call: Call<UserBalanceResponse>, t: Throwable) {
            }
        })
    }


    override fun onResume() {
        // Only the K9PrinterUtil case, used on K9 and Q60 products, needs the bound device-manager
        // service.
        if (SadadApplication.instance.printer is K9PrinterUtil)
            bindService()
        super.onResume()
    }

    override fun onDestroy() {
        // One unbind releases every binding that the resumes made with conn.
        if (SadadApplication.instance.printer is K9PrinterUtil)
            unbindService(conn)
        super.onDestroy()
    }

    var conn: ServiceConnection = object : ServiceConnection {

        // Binds again right away with the same connection, so a restarted service is reattached
        // without waiting for the next resume.
        override fun onServiceDisconnected(name: ComponentName) {
            LogUtil.print(resources.getString(R.string.bind_service_fail))
           LogUtil.print("manager = $manager")
            LogUtil.print("name = $name")
            bindService();
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // asInterface wraps the binder as an AidlDeviceManager. printDev is filled only when
            // that result is non-null.
            manager = AidlDeviceManager.Stub.asInterface(service)
            LogUtil.print(resources.getString(R.string.bind_service_success))
            LogUtil.print("manager = $manager")

            if (manager != null) {
                // 8195 is the printer device id of the smartpos service
                printDev =
                    AidlPrinter.Stub.asInterface(manager?.getDevice(Constant.K9PrinterDevice))
            }
        }
    }

    // The intent names both the service package and the action, which makes it explicit.
    // BIND_AUTO_CREATE starts the service if it is not already running.
    fun bindService() {
        val intent = Intent()
        intent.setPackage("com.dralero.smartposservice")
        intent.action = "com.dralero.smartpos.service.MANAGER_SERVICE"
        bindService(intent, conn, BIND_AUTO_CREATE)
    }

    // Fragments call this when they load, so the drawer highlights the item for the screen being
    // shown even when it was reached without the drawer.
    override fun onFragmentLoaded(drawerItems: Constant.DrawerItems) {
        navigationView.setCheckedItem(drawerItems.menuItemId)

    }

}
