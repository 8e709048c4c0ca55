/*
 * Prepares the Pakistan service-provider step. getCountryRequestContext builds a one-entry
 * Services list whose payload, keyed by Constant.I_RECHARGE_SERVICES_PAK, identifies the current
 * group. getBundleForDenominationList packs the inherited group fields and the chosen provider
 * into a Bundle for the next step. Both read fields set by setBundleValues, including lateinit
 * values that throw if they were never assigned.
 */
package com.garlanor.posclient.irecharge.viewmodel

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.garlanor.posclient.dto.Target
import com.garlanor.posclient.dto.request.RequestContext
import com.garlanor.posclient.dto.request.Services
import com.garlanor.posclient.irecharge.dto.IRechargePakService
import com.garlanor.posclient.irecharge.dto.IRechargePakServiceProviders
import com.garlanor.posclient.utils.Constant

class IRechargePakServiceProviderViewModel : IRechargeViewModel() {

    var iRechargePakServicesArrayList = MutableLiveData<IRechargePakService>()


    fun getCountryRequestContext(mobileNumber: String?): List<Services> {

        val requestPakService = Services()
        requestPakService.amount = ""
        requestPakService.currency = service?.currency
        requestPakService.serviceId = service?.id
        requestPakService.target = Target()
        // The number comes from the caller, not from an observable field, and a null is passed
        // through.
        requestPakService.target.msisdnGlobal = mobileNumber
        requestPakService.payRequestContext =
            RequestContext(
                Constant.I_RECHARGE_SERVICES_PAK,
                Gson().toJson(
                    ServiceProviderValue(
                        groupId.toString(),
                        shortName,
                        serviceIdOfGroup.toString()
                    )
                )
            )

        return arrayListOf(requestPakService)
    }


    inner class ServiceProviderValue(
        @SerializedName("group-id")
        var groupId: String,

        @SerializedName("group-code")
        var groupCode: String,

        @SerializedName("service-id")
        var serviceIdOfGroup: String
    )

    fun getBundleForDenominationList(pakServiceProvider: IRechargePakServiceProviders) =
        Bundle().apply {
            putString("serviceId", service?.id)
            putString("group-id", groupId)
            putString("currency", currency)
            putString("country-code", countryCode)
            putBoolean("use-label", useLabel)
            putString("short-name", shortName)
            /**
             * The icon comes from the chosen provider, not from the inherited serviceIcon.
             */
            putString("serviceIcon", pakServiceProvider.spIcon)
            putString("spId", spId)
            putString("service-id-of-group", serviceIdOfGroup)
            /**
             * When the provider has no spID, the key maps to null, and setBundleValues then sets
             * serviceProviderId to null.
             */
            putString("service-provider-id", pakServiceProvider.spID?.toString())
        }

}
