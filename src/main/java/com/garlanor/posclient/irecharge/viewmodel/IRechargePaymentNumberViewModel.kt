/*
 * Adds the entered phone number to the shared recharge state, held in an ObservableField, and
 * forwards the whole state in a Bundle whose keys match the ones setBundleValues reads, plus
 * serviceId and mobile-number, which it does not read.
 */
package com.garlanor.posclient.irecharge.viewmodel

import android.os.Bundle

import androidx.databinding.ObservableField

open class IRechargePaymentNumberViewModel : IRechargeViewModel() {


    var obMobileNumber = ObservableField<String>()

    fun getBundleForDenominationList() = Bundle().apply {
        putString("serviceId", service?.id)
        putString("group-id", groupId)
        putString("short-name", shortName)
        putString("mobile-number", obMobileNumber.get())
        putString("service-id-of-group", serviceIdOfGroup)
        putString("spId", spId)
        putString("serviceIcon", serviceIcon)
        putString("service-provider-id", serviceProviderId)
        putString("currency", currency)
        putString("country-code", countryCode)
        putBoolean("use-label", useLabel)
    }

}
