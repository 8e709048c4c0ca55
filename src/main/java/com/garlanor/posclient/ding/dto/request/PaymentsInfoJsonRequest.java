/*
 * Request body that carries a session id and a list of services under the keys "session-id" and
 * "services". The locale goes into a field inherited from AbstractJsonObject, and getBody turns
 * this object into a Gson JsonObject through assembleGson.
 */
package com.garlanor.posclient.ding.dto.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;
import com.garlanor.posclient.dto.request.RequestService;

import java.util.List;

public class PaymentsInfoJsonRequest extends AbstractJsonObject {

    @SerializedName("session-id")
    private String sessionId;

    @SerializedName("services")
    private List<RequestService> services;


    public PaymentsInfoJsonRequest(String sessionId, List<RequestService> services, String locale) {
        this.sessionId = sessionId;
        this.services = services;
        this.locale = locale;
    }

    @Override
    public JsonObject getBody() {
        return assembleGson(this);
    }
}
