/*
 * Holds one service provider as Gson parses it, with its id, display name, icon URL, display group
 * and exchange rate; every field may be null.
 */
package com.garlanor.posclient.irecharge.dto

import com.google.gson.annotations.SerializedName

class IRechargePakServiceProviders {
    @SerializedName("ExchangeRate")
    var spExchangeRate: Double? = null

    @SerializedName("DisplayGroupId")
    var spGroupId: Int? = null

    @SerializedName("ServiceId")
    var spID: Int? = null

    @SerializedName("IconURL")
    var spIcon: String? = null

    @SerializedName("DisplayName")
    var spName: String? = null
}
