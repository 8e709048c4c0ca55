/*
 * Holds app-wide intent keys, result codes, phone-length limits, URLs and printer product names,
 * along with small helpers for number and date parsing, density conversion, keyboard hiding,
 * connectivity and printer text parameters. A few members are var and act as process-wide shared
 * state, so any caller can replace them and every later reader sees the change. The printer-delay
 * check reads the application's current printer and the K9 utility's last recorded print time.
 */
package com.garlanor.posclient.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.dralero.smartpos.aidl.printer.PrinterParams
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.ding.dto.DingDenomination
import com.garlanor.posclient.dto.Service

import java.text.DateFormat
import java.text.ParseException
import java.util.Date

object Constant {
    val OK_RESULT = 0
    const val PERMISSION_CALL_PHONE = 1
    val PERMISSION_GET_LOCATION = 0
    const val APP_PLATFORM = "Android"
    const val KEY_CHECKOUT_JSON = "checkoutItems"
    const val KEY_LOGOUT = "logout"
    /**
     * Both paths are built once, when the object is first touched, from the external storage root.
     */
    val OLD_ENCRYPTED_FILE_PATH = "${Environment.getExternalStorageDirectory()}/qscfthnkopl"
    val NEW_ENCRYPTED_FILE_PATH = "${Environment.getExternalStorageDirectory()}/xyz"
    val SADAD_ENCRYPTION_ALIAS = "sadad_mobile_encryption_alias"
    val FAILED_RESULT = 1
    val CONTINUE = 2
    val NOT_SUCCEED_RESULT = 6
    val NO_INTERNET = 900
    val OK_RESOLVED = 100
    val OK_NOT_RESOLVED = 101
    val RESEND_TASK = 500
    val REQUEST = "request"
    val TOKEN_ERROR = 401
    val PASSWORD_OBTAINED = 1000
    /**
     * Five minutes in milliseconds: 300000 / 1000 / 60 = 5.
     */
    val SESSION_EXPIRED_DELAY = 300000.toLong()
    val SESSION_EXPIRED_HANDLER = 1024
    val SESSION_EXPIRED_BROADCAST = "session_expired_broadcast"

    const val SADEEM = "sadeem-topup"

    val I_RECHARGE_COUNTRIES = "irecharge-countries"
    val I_RECHARGE = "irecharge"
    val I_RECHARGE_SERVICES_PAK = "irecharge-country-service-providers"
    val I_RECHARGE_DENOMINATION_PAK = "irecharge-country-denominations"
    val I_RECHARGE_DENOMINATION_IND = "irecharge-denominations-IND"
    val PAKISTAN_SHORT_NAME = "PAK"
    val INDIA_SHORT_NAME = "IND"
    val I_RECHARGE_PAY = "irecharge-pay"
    val I_RECHARGE_MIN_LENGTH = 10
    val I_RECHARGE_MAX_LENGTH = 15
    /**
     * Reads "10-15", built from the two limits above so it tracks them.
     */
    val I_RECHARGE_PHONE_NUMBER_RANGE =
        "$I_RECHARGE_MIN_LENGTH" + "-" + "$I_RECHARGE_MAX_LENGTH"
    /**
     * Shared mutable list: callers may fill it or swap it out, and every reader of Constant sees
     * the result.
     */
    var listDenomination: MutableList<DingDenomination> = ArrayList()
    val DING_MIN_LENGTH = 11
    val DING_MAX_LENGTH = 15
    val INTERNATIONAL_PHONE_NUMBER_RANGE =
        "$DING_MIN_LENGTH" + "-" + "$DING_MAX_LENGTH"
    val K9PrinterDevice = 8195
    val SUMMARY_AMOUNT = "amount"
    val SUMMARY_PHONE = "phoneNum"
    val SUMMARY_SERVICE = "service"
    val QR_PAY = "qr-pay"
    val QR_DATA = "qr-data"
    val QR_AMOUNT = "qr-amount"
    val QR_SERVICE = "qr-service"
    val MERCHANT = "Merchant"
    val BRANCH = "Branch"
    val EXTENDED_URL = "api/v2/mob-ven-sdd"
    var UPDATE_URL = ""
    var APK_PATH = ""
    val LOGIN = "login"
    val PASSWORD = "password"
    /**
     * var, so a runtime change applies to every later reader.
     */
    var MAX_PHONE_NUMBER_LENGTH = 8
    val TERMINAL_ID = "terminal_id"
    val PHONE_NUMBER = "phone-number"
    val AMOUNT = "amount"
    val PASSEDURL = "passedURL"
    val TITLE = "title"
    val DING = "ding*"
    val IRECHARGE = "irecharge"
    val CURRENCY = "BHD"
    val DING_PAY = "ding-pay"
    const val QR_ACCEPT = "qr-accept"
    val about_url = "https://vendor.example"
    val TERMS_URL = "https://www.vendor.example/mpos-promo-t&c.html"
    val help_url = "https://vendor.example/faq.html"

    const val K9PrinterProduct = "k9"
    const val SUNSPHOREPrinterProduct = "rk3066"
    const val GC068PrinterProduct = "rk3168"
    const val Q60PrinterProduct = "q60"

    // True when the K9 printer printed within the last six seconds
    fun shouldAddDelayForDraleroPrinter(): Boolean {
        // Any printer other than the K9 utility, or a K9 with no recorded print time, never needs
        // the delay.
        if (SadadApplication.instance.printer !is K9PrinterUtil ||
            K9PrinterUtil.lastPrintDate == null
        ) {

            return false
        }
        val currentDate = Date()

        // Whole seconds by integer division: 6999 ms gives 6 and still counts as recent, while
        // 7000 ms gives 7 and returns false.
        if ((currentDate.time - K9PrinterUtil.lastPrintDate.time) / 1000 > 6) {
            return false
        }

        Log.v("Last time stamp", K9PrinterUtil.lastPrintDate.time.toString())
        Log.v("Current time stamp", currentDate.time.toString())
        Log.v("Difference", ((currentDate.time - K9PrinterUtil.lastPrintDate.time) / 1000).toString())

        return true
    }

    fun convertPixelsToDp(context: Context, px: Float): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // 160 dpi is the baseline density: at 320 dpi, 100 px gives 100 / 2 = 50 dp.
        return px / (metrics.densityDpi / 160f)
    }

    fun convertToDouble(doubleValue: String): Double {
        try {
            // Empty text and unparsable text such as "abc" both give 0.0, so a caller can't tell
            // zero from bad input.
            return if (TextUtils.isEmpty(doubleValue)) {
                0.0
            } else doubleValue.toDouble()
        } catch (ex: Throwable) {
            return 0.0
        }
    }

    fun formatDate(currentFormat: DateFormat, newFormat: DateFormat, timestamp: String): String {
        var convertedDate: Date? = null
        try {
            convertedDate = currentFormat.parse(timestamp)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // A timestamp that doesn't match the current format is shown as it came
        return if (convertedDate == null) timestamp else newFormat.format(convertedDate)
    }

    /**
     * Keys services by id in list order; a repeated id keeps its first position but holds the
     * later service.
     */
    fun getServiceHashMap(serviceList: List<Service>): LinkedHashMap<String, Service> {
        val customerServices = LinkedHashMap<String, Service>()
        for (service in serviceList) {
            customerServices[service.id] = service
        }

        return customerServices
    }

    fun hideKeyboardFrom(context: Context?, view: View) {
        // A null context leaves imm null, so nothing happens.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun isNetworkAvailable(context: Context?): Boolean {
        // Unlike hideKeyboardFrom, a null context or a missing service throws instead of returning
        // quietly.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: throw NullPointerException()
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // Only checks that an active network exists, not whether it is connected.
        return activeNetwork != null
    }

    fun getPrinterParam(text: String, fontSize: Int): PrinterParams {
        // The font size is set before the text so a failure while setting the text still returns
        // params with the size.
        val params = PrinterParams()
        params.textSize = fontSize
        try {
            params.text = text
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return params
    }

    /**
     * Maps each drawer entry to its menu item id from the generated resources.
     */
    enum class DrawerItems (val menuItemId: Int) {
        SERVICE(R.id.provider),
        HISTORY(R.id.history),
        WHERE_TO_ADD_MONEY(R.id.add_money),
        INFO(R.id.info),
        CHANGE_PASSWORD(R.id.change_password)
    }

    enum class DeviceModel {
        DRALERO,
        SUNPHOR,
        GC068,
        OTHER
    }
}
