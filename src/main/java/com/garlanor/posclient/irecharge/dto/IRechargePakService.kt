/*
 * Wraps the list of service providers found under the JSON key Services.
 */
package com.garlanor.posclient.irecharge.dto

import com.google.gson.annotations.SerializedName

class IRechargePakService {
    @SerializedName("Services")
    var pakServicesArrayList: ArrayList<IRechargePakServiceProviders>? = null

}
