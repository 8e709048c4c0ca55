/*
 * Holds the recharge group state shared by the screens and restores it from a Bundle. Only keys
 * present in the Bundle overwrite a field, so absent keys keep their earlier values.
 */
package com.garlanor.posclient.irecharge.viewmodel

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.garlanor.posclient.dto.Service

open class IRechargeViewModel : ViewModel() {

    var groupId: String? = null
    /**
     * countryCode, currency, shortName and serviceIcon are lateinit, so reading one before
     * setBundleValues assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var countryCode: String
    lateinit var currency: String
    var serviceIdOfGroup: String? = null
    var spId: String? = null

    lateinit var shortName: String
    lateinit var serviceIcon: String
    var useLabel : Boolean = false

    var serviceProviderId: String? = null

    /**
     * setBundleValues never assigns service.
     */
    var service: Service? = null

    fun setBundleValues(itBundle: Bundle) {
        if (itBundle.containsKey("group-id"))
            groupId = itBundle.getString("group-id")

        if (itBundle.containsKey("service-id-of-group"))
            serviceIdOfGroup = itBundle.getString("service-id-of-group")

        if (itBundle.containsKey("spId"))
            spId = itBundle.getString("spId")

        // If the key is present but maps to null, the as String cast throws; the nullable fields
        // above accept null instead.
        if (itBundle.containsKey("short-name")) shortName = itBundle.getString("short-name") as String

        if (itBundle.containsKey("serviceIcon"))
            serviceIcon = itBundle.getString("serviceIcon") as String

        if (itBundle.containsKey("service-provider-id")) serviceProviderId =
            itBundle.getString("service-provider-id")

        if (itBundle.containsKey("currency"))
            currency = itBundle.getString("currency") as String

        if (itBundle.containsKey("country-code"))
            countryCode = itBundle.getString("country-code") as String

        if (itBundle.containsKey("use-label"))
            useLabel = itBundle.getBoolean("use-label")
    }

}
