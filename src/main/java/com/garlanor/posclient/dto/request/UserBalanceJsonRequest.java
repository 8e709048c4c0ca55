/*
 * Wraps only a session id for a balance request, written under session-id when getBody passes this
 * object to assembleGson.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class UserBalanceJsonRequest extends AbstractJsonObject {

    @SerializedName("session-id")
    private String sessionId;

    public UserBalanceJsonRequest(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public JsonObject getBody() {
        return assembleGson(this);
    }
}
