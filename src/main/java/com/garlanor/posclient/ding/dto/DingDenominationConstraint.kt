/*
 * Holds one bound of a denomination as send and receive amounts with their currency codes, mapped
 * by Gson from the capitalised JSON keys.
 */
package com.garlanor.posclient.ding.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DingDenominationConstraint : Serializable {
    /**
     * Numeric fields start at 0f, so a key missing from the JSON leaves zero.
     */
    @Expose
    @SerializedName("ReceiveValue")
    var receiveValue = 0f

    @Expose
    @SerializedName("ReceiveValueExcludingTax")
    var receiveValueExcludingTax = 0f

    @Expose
    @SerializedName("SendCurrencyIso")
    var sendCurrencyIso: String? = null

    @Expose
    @SerializedName("SendValue")
    var sendValue = 0f

    @Expose
    @SerializedName("ReceiveCurrencyIso")
    var receiveCurrencyIso: String = ""
}
