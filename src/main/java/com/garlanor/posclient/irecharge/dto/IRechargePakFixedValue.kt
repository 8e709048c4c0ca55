/*
 * Holds one fixed recharge value parsed from JSON and presents it through InterfaceDenom.
 * showLabel is not read from JSON, and it decides whether the label is given as the description.
 */
package com.garlanor.posclient.irecharge.dto

import com.google.gson.annotations.SerializedName
import com.garlanor.posclient.irecharge.InterfaceDenom
import com.garlanor.posclient.utils.NumberFormatUtil
import java.io.Serializable

class IRechargePakFixedValue : Serializable, InterfaceDenom {
    @SerializedName("Id")
    var fvId: Int? = null

    @SerializedName("Label")
    var label: String? = null

    @SerializedName("Value")
    var value: Double? = null

    @SerializedName("BHDValue")
    var bhdValue: Double? = null

    //an extra property to control whether the label is to be shown or not
    var showLabel = false

    override fun getDesc(): String? {
        return if (showLabel) {
            label
        } else {
            null
        }
    }

    override fun getRealValue(): String {
        // A missing value gives "0.00"; otherwise Double.toString is used, so 5.0 becomes "5.0".
        return value?.toString() ?: "0.00"
    }

    override fun getBhdValue(): String {
        return bhdValue?.let { NumberFormatUtil.getFormattedPrice(it) } ?: "0.000"
    }

    /**
     * A fixed value carries no provider id of its own, so this always returns null.
     */
    override fun getProviderID(): String? {
        return null
    }

}
