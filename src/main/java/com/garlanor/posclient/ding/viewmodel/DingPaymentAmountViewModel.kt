/*
 * Holds the state of a Ding top-up amount screen and turns it into the objects a checkout needs.
 * That state is the mobile number from DingPaymentViewModel plus the chosen amount, service, SKU
 * and denomination list. setData stores the denominations. createMap turns them into display
 * labels and finds the one that matches the current amount. cartItem combines number, amount and
 * service into a CheckoutItem that carries the pay request built from skuCode, and onCleared
 * returns every field to its empty state.
 */
package com.garlanor.posclient.ding.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.garlanor.posclient.ding.RequestContextValue
import com.garlanor.posclient.ding.dto.DingDenomination
import com.garlanor.posclient.dto.Service
import com.garlanor.posclient.dto.Target
import com.garlanor.posclient.dto.request.RequestContext
import com.garlanor.posclient.dto.request.Services
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.NumberFormatUtil

import talrotro.CheckoutItem

class DingPaymentAmountViewModel : DingPaymentViewModel() {
    var skuCode: String? = null
    var serviceId = MutableLiveData<String?>()
    var service = MutableLiveData<Service?>()
    var listDenomination = MutableLiveData<List<DingDenomination>?>()
    /**
     * -1 stands for no denomination matching the amount; createMap sets it and onCleared restores
     * it.
     */
    var selectedIndex = -1
    var obAmount = ObservableField<String?>()


    override fun onCleared() {
        super.onCleared()
        obAmount.set(null)
        listDenomination.value = null
        service.value = null
        serviceId.value = null
        skuCode = null
        selectedIndex = -1
    }

    /**
     * For each denomination, appends its formatted send value to list and maps that same label to
     * "receiveCurrencyIso receiveValue", for example a send value of 5 keyed to "EUR 4.6". With no
     * denominations it returns without touching list, map or selectedIndex, and equal labels
     * overwrite earlier map entries.
     */
    fun createMap(list: ArrayList<String>, map: HashMap<String, String>) {
        val listDing = listDenomination.value ?: return
        for (ding in listDing) {
            if (ding.maximum.sendValue == obAmount.get()?.toFloat())
                selectedIndex = listDing.indexOf(ding)
            list.add(
                NumberFormatUtil.getFormattedPrice(
                    ding.maximum.sendValue.toDouble()
                )
            )
            map.put(
                NumberFormatUtil.getFormattedPrice(
                    ding.maximum.sendValue.toDouble()
                ), "${ding.maximum.receiveCurrencyIso} ${ding.maximum.receiveValue}"
            )
        }
    }

    fun setData(list: List<DingDenomination>) {
        this.listDenomination.value = list
    }

    val payRequestContext: RequestContext
        get() = RequestContext(Constant.DING_PAY, Gson().toJson(DingPayment(skuCode)))
    /**
     * Null when no mobile number is set, and the number must parse with toLong. The one Target
     * instance is shared by the item and its Services, so both carry the same number and amount.
     */
    val cartItem: CheckoutItem?
        get() {
            val target = Target().apply {
                msisdnGlobal = obMobileNumber.get()
                amount = obAmount.get()
            }

            return obMobileNumber.get()?.let {
                val item = CheckoutItem(
                    it.toLong(),
                    service.value?.id,
                    service.value?.name,
                    obAmount.get(),
                    target,
                    service.value?.icons
                )
                item.payRequestContext = payRequestContext
                item.setInfoRequestContext(infoRequestContext)
                item.setServices(Services().apply {
                    amount = obAmount.get()
                    currency = Constant.CURRENCY
                    serviceId = service.value?.id
                    this.target = target
                })
                return item
            }
        }
    val paymentAmount: Double
        get() {
            val amount: Double = Constant.convertToDouble("${obAmount.get()}")

            // Positive amounts below 0.001 are raised to it, so 0.0004 becomes 0.001; zero and
            // negative values pass through unchanged.
            return if (amount > 0 && amount < 0.001) {
                return 0.001
            } else amount
        }

    val infoRequestContext: RequestContext?
        get() = null

    /**
     * Serialized into the pay RequestContext, where SerializedName makes Gson write the field
     * under the key SkuCode.
     */
    class DingPayment(skuCode: String?) : RequestContextValue {
        @SerializedName("SkuCode")
        var skuCode: String? = skuCode

    }
}
