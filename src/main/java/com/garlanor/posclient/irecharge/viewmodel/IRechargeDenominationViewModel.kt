/*
 * Builds the requests for a recharge by denomination. getIndiaDenominationRequestContext wraps the
 * phone number and group fields into a one-entry Services list for the denomination lookup.
 * getCartItem turns the chosen selectedPackage into a CheckoutItem. Both read obMobileNumber and
 * the group fields that setBundleValues fills, so those must be set first. Payloads are Gson JSON
 * strings in a RequestContext keyed by a Constant name, and a null payload becomes the text null.
 */
package com.garlanor.posclient.irecharge.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.garlanor.posclient.dto.Target
import com.garlanor.posclient.dto.request.RequestContext
import com.garlanor.posclient.dto.request.Services
import com.garlanor.posclient.irecharge.InterfaceDenom
import com.garlanor.posclient.irecharge.dto.IRechargeIndiaDenomination
import com.garlanor.posclient.irecharge.dto.IRechargePakDenomination
import com.garlanor.posclient.utils.Constant

import talrotro.CheckoutItem

class IRechargeDenominationViewModel : IRechargePaymentNumberViewModel() {

    var iRechargePakistanDenominationArrayList =
        MutableLiveData<ArrayList<IRechargePakDenomination>>()
    var iRechargeIndiaDenominationArrayList = MutableLiveData<List<IRechargeIndiaDenomination>>()

    /**
     * When null, getCartItem produces a null amount on the cart item, target and Services entry,
     * and its pay payload is the text null.
     */
    var selectedPackage: InterfaceDenom? = null

    /**
     * Reads the lateinit shortName, so it throws if setBundleValues never received short-name. In
     * getCartItem it picks the IND or PAK denomination key.
     */
    fun isIndiaGroup() = shortName == Constant.INDIA_SHORT_NAME


    fun getIndiaDenominationRequestContext(key: String): List<Services> {

        val requestService = Services()
        // The amount is empty because no value is chosen yet; the lookup key and its payload
        // travel in payRequestContext.
        requestService.amount = ""
        requestService.currency = service?.currency
        requestService.serviceId = service?.id
        requestService.target = Target()
        requestService.target.msisdnGlobal = obMobileNumber.get()

        requestService.payRequestContext = reqContextForDenomination(key)

        return arrayListOf(requestService)
    }


    private fun reqContextForDenomination(key: String): RequestContext {
        // If no number has been entered, let yields null and Gson writes the text null. A null
        // groupId or serviceIdOfGroup becomes the string "null" through toString().
        return RequestContext(
            key, Gson().toJson(
                obMobileNumber.get()?.let {
                    // The group-code field receives shortName.
                    IndiaDenominationValue(
                        it,
                        groupId.toString(),
                        shortName,
                        serviceIdOfGroup.toString(),
                        serviceProviderId
                    )
                }
            )
        )
    }

    inner class IndiaDenominationValue(
        @SerializedName("msisdn")
        var msisdn: String,

        @SerializedName("group-id")
        var groupId: String,

        @SerializedName("group-code")
        var groupCode: String,

        @SerializedName("service-id")
        var serviceIdOfGroup: String,

        @SerializedName("service-provider-id")
        var serviceProviderId: String? = null
    )


    inner class IRechargePayment(
        @SerializedName("msisdn")
        var msisdn: String,

        @SerializedName("amount")
        var amount: String,

        @SerializedName("group-id")
        var groupId: String? = null,

        @SerializedName("country-code")
        var countryCode: String? = null,

        @SerializedName("spid")
        var spId: String? = null,

        @SerializedName("currency")
        var currency: String? = null,

        @SerializedName("service-id")
        var serviceIdOfGroup: String? = null,

        @SerializedName("short-name")
        var shortName: String? = null,

        @SerializedName("service-provider-id")
        var serviceProviderId: String? = null,

        @SerializedName("selected-real-value")
        var selectedRealValue: String? = null
    )


    fun getCartItem(): CheckoutItem {

        /**
         * This single Target is shared by the cart item and its Services entry, so a later change
         * to it shows in both.
         */
        val targetSeletedService = Target()
        targetSeletedService.msisdnGlobal = obMobileNumber.get()
        targetSeletedService.amount = selectedPackage?.bhdValue

        val cartItem = CheckoutItem(
            CheckoutItem.generateUniqueId(),
            service?.id,
            service?.name,
            selectedPackage?.bhdValue,
            targetSeletedService,
            service?.icons
        )
        /**
         * The pay context gets the I_RECHARGE_PAY key and the current package, number and group
         * fields as its JSON payload.
         */
        cartItem.payRequestContext = getPayRequestContext()
        // Info context carries the denomination lookup key of the selected group
        cartItem.infoRequestContext =
            if (isIndiaGroup()) reqContextForDenomination(Constant.I_RECHARGE_DENOMINATION_IND)
            else reqContextForDenomination(Constant.I_RECHARGE_DENOMINATION_PAK)


        val selectedService = Services()
        selectedService.amount =
            selectedPackage?.bhdValue
        selectedService.currency =
            Constant.CURRENCY
        selectedService.serviceId =
            service?.id
        selectedService.target =
            targetSeletedService
        /**
         * This second call builds a separate RequestContext with the same JSON as the cart item's.
         */
        selectedService.payRequestContext = getPayRequestContext()
        cartItem.services = selectedService

        return cartItem

    }

    private fun getPayRequestContext(): RequestContext {

        // The payment object exists only when a package is selected, the package has a bhdValue
        // and a number has been entered; otherwise it is null. For example, bhdValue "5" with a
        // number set gives a JSON object with msisdn, amount "5" and the group fields, and default
        // Gson leaves out null optional fields.
        val iRechargePaymentObject =
            selectedPackage?.let {
                it.bhdValue?.let { amount ->
                    obMobileNumber.get()?.let { msn ->
                        IRechargePayment(
                            msn,
                            amount,
                            groupId,
                            countryCode,
                            spId,
                            currency,
                            serviceIdOfGroup,
                            shortName,
                            serviceProviderId,
                            selectedPackage?.realValue
                        )
                    }
                }
            }

        return RequestContext(
            Constant.I_RECHARGE_PAY,
            Gson().toJson(iRechargePaymentObject)
        )

    }
}
