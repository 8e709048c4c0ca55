/*
 * Collects a session id, a list of emails and a cpr value, and getBody passes this object to the
 * inherited assembleGson to build the request body.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitUserInfoJsonRequest extends AbstractJsonObject {

    @SerializedName("session-id")
    private String sessionId;

    /**
     * The list reference is stored as given, so changes made to it before getBody runs appear in
     * the body.
     */
    @SerializedName("emails")
    private List<String> emails;

    @SerializedName("cpr")
    private String cpr;

    public SubmitUserInfoJsonRequest(String sessionId, List<String> emails, String cpr) {
        this.sessionId = sessionId;
        this.emails = emails;
        this.cpr = cpr;
    }


    @Override
    public JsonObject getBody() {
        return assembleGson(this);
    }
}
