/*
 * Holds state shared across the whole app process. onCreate stores the running Application in the
 * companion's instance, so getInstance only works after that point. The printer, printing status,
 * cached available-payment response and companion service lists all live here for other code to
 * read and replace. deepCopy clones an object through a Gson round trip. findServiceById searches
 * the cached payment response, so it can only find anything after setAvailablePayments has run.
 */
package com.garlanor.posclient

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.google.gson.Gson
import com.garlanor.posclient.dto.Service
import com.garlanor.posclient.dto.response.AvailablePaymentResponse
import com.garlanor.posclient.dto.response.ServiceGroups
import com.garlanor.posclient.utils.PrinterUtil
import com.garlanor.posclient.utils.ReceiptConstants

import talrotro.CheckoutItem

class SadadApplication : Application() {

    /**
     * The JvmName on the getter renames it from getPrinter to printer on the JVM, so it does not
     * clash with the explicit getPrinter and setPrinter declared below.
     */
    @get:JvmName("printer") @set:JvmName("printer")
    var printer: PrinterUtil? = null
    var printingStatus = ReceiptConstants.PrinterStatus.AVAILABLE
    private var checkoutItems: CheckoutItem? = null
    private var availablePayments: AvailablePaymentResponse? = null

    companion object{

        /**
         * The getter is renamed to instance so it does not clash on the JVM with the explicit
         * getInstance in this companion.
         */
        @get:JvmName("instance") @set:JvmName("instance")
        lateinit var instance: SadadApplication

        fun getInstance(): SadadApplication {
            return instance
        }

        var mServiceGroupList: List<ServiceGroups> = arrayListOf()
        var mServiceList: List<Service> = arrayListOf()
        var serviceHashMap = LinkedHashMap<String, Service>()

        private const val TAG = "SadadApplication"
    }


    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    fun getInstance(): SadadApplication {
        return instance
    }

    /**
     * Serializes obj to JSON as type and parses it back into a new object, so only fields Gson
     * serializes are carried over. Any exception is printed and null is returned.
     */
    fun <T : Any> deepCopy(obj: T?, type: Class<T>): T?{
        try {
            val gson: Gson = Gson()
            return gson.fromJson<T>(gson.toJson(obj, type), type)
        }catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }


    fun getPrinter() = printer

    fun setPrinter(printer: PrinterUtil) {
        this.printer = printer
    }

    fun setAvailablePayments(availPayments: AvailablePaymentResponse) {
        availablePayments = availPayments
    }

    /**
     * Throws NullPointerException if setAvailablePayments has not been called yet.
     */
    fun getAvailablePayments(): AvailablePaymentResponse {
        return availablePayments!!
    }

    /**
     * Returns the first service whose getId() equals serviceId. Returns null when no response is
     * cached, its service list is null or empty, or no service matches.
     */
    fun findServiceById(serviceId: String): Service? {
        availablePayments?.let {
            if (it.services == null) return null
            if (it.services.isNullOrEmpty()) return null

            it.services!!.forEach { service ->
                if (service.getId().equals(serviceId)) {
                    return service
                }
            }
        }
        return null
    }
}
