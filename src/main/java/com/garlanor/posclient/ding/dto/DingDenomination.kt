/*
 * Describes one Gson-mapped, Serializable denomination range for a SKU as a maximum and a minimum
 * constraint.
 */
package com.garlanor.posclient.ding.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DingDenomination : Serializable {
    /**
     * Reading this before Gson has set it, such as when "Maximum" is absent, throws
     * UninitializedPropertyAccessException.
     */
    @Expose
    @SerializedName("Maximum")
    lateinit var maximum: DingDenominationConstraint

    @Expose
    @SerializedName("Minimum")
    lateinit var minimum: DingDenominationConstraint

    @Expose
    @SerializedName("SkuCode")
    var skuCode: String? = null
}
