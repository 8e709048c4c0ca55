package com.garlanor.posclient.irecharge.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One service of an iRecharge country: the parsed JSON text of a value in the country
 * Service.extras map. Every field stays null when its key is absent from the JSON.
 */
class IRechargeCountryService : Serializable {
    @SerializedName("service-id")
    var serviceId: String? = null

    @SerializedName("group-id")
    var groupId: String? = null

    @SerializedName("country-code")
    var countryCode: String? = null

    @SerializedName("use-label")
    var useLabel: Boolean? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("service-name")
    var serviceName: String? = null

    @SerializedName("image-path")
    var imagePath: String? = null
}
