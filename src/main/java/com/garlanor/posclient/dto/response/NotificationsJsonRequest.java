/*
 * Holds a session id, country and page number for a notifications request, and getBody passes it
 * to assembleGson from the request package's AbstractJsonObject.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

public class NotificationsJsonRequest extends AbstractJsonObject {


    @SerializedName("session-id")
    private String sessionId;


    @SerializedName("country")
    private String country;

    @SerializedName("page-number")
    private String pageNumber;

    public NotificationsJsonRequest(String sessionId,String language,String country,String pageNumber) {
        this.sessionId = sessionId;
        // Sets the inherited locale to the constant en-BH for every instance.
        locale = "en-BH";
        this.country = country;
        this.pageNumber = pageNumber;

    }


    @Override
    public JsonObject getBody() {
        return assembleGson(this);
    }
}
