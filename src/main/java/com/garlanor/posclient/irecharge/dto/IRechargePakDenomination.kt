/*
 * Holds one service's denomination data as Gson maps it from JSON: its name, prefix and service
 * id, with the fixed values offered for it.
 */
package com.garlanor.posclient.irecharge.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class IRechargePakDenomination : Serializable {
    @SerializedName("FixedValues")
    var fixedValueArrayList: List<IRechargePakFixedValue>? = null

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("Prefix")
    var prefix: String? = null

    @SerializedName("ServiceId")
    var serviceId: Int? = null

}
