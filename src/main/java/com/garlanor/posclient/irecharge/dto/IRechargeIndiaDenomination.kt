/*
 * Holds one India recharge denomination as Gson maps it from the JSON keys, and presents it to
 * callers through InterfaceDenom as strings.
 */
package com.garlanor.posclient.irecharge.dto

import com.google.gson.annotations.SerializedName
import com.garlanor.posclient.irecharge.InterfaceDenom
import com.garlanor.posclient.utils.NumberFormatUtil
import java.io.Serializable

class IRechargeIndiaDenomination : Serializable, InterfaceDenom {

    @SerializedName("Amount")
    var amount: Double? = null
    @SerializedName("BHDValue")
    var bhdValue: Double? = null

    @SerializedName("Category")
    var category: String? = null

    @SerializedName("Description")
    var description: String? = null

    @SerializedName("Operator")
    var operator: String? = null

    @SerializedName("Region")
    var region: String? = null

    @SerializedName("ServiceId")
    var serviceId: Int? = null

    override fun getDesc(): String? {
        return description
    }

    override fun getProviderID(): String {
        return serviceId.toString()
    }

    override fun getRealValue(): String {
        // Uses Double.toString, so an amount of 10.0 comes back as "10.0"; only a missing amount
        // gives "0.00".
        return amount?.toString() ?: "0.00"
    }

    override fun getBhdValue(): String {
        // Formatting is left to NumberFormatUtil, and a missing BHD value falls back to "0.000".
        return bhdValue?.let { NumberFormatUtil.getFormattedPrice(it) } ?: "0.000"
    }
}
