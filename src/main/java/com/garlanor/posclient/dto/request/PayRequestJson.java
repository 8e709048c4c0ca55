/*
 * Holds a pay request's session id, gateway and services, and getBody passes the whole object to
 * the inherited assembleGson to build the JSON body.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayRequestJson extends AbstractJsonObject {

    @SerializedName("session-id")
    private String sessionId;

    @SerializedName("gateway")
    private String gateway;

    /**
     * Gson writes each element with both its own fields and the ones it inherits from
     * RequestService.
     */
    @SerializedName("services")
    private List<Services> services;


    public PayRequestJson(String sessionId, String gateway,
                          List<Services> services) {
        this.sessionId = sessionId;
        this.gateway = gateway;
        this.services = services;
    }


    @Override
    public JsonObject getBody() {
        return assembleGson(this);
    }
}
