/*
 * Bundles a session id and a list of RequestService entries for an information request, together
 * with a locale kept in a field of the superclass.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestInfoJsonRequest extends AbstractJsonObject {

    @SerializedName("session-id")
    private String sessionId;

    @SerializedName("services")
    private List<RequestService> services;

    public RequestInfoJsonRequest(String sessionId,
                                  List<RequestService> services, String locale) {
        this.sessionId = sessionId;
        this.services = services;
        // locale is not declared in this class, so this assigns the field the superclass owns.
        this.locale = locale;
    }

    @Override
    public JsonObject getBody() {
        return assembleGson(this);
    }

    /**
     * Returns the same result as getBody, since both build it with assembleGson from this object.
     */
    public JsonObject getGson() {
        return assembleGson(this);
    }


}
