/*
 * Request body with terminal credentials: an int terminal id under "terminalId", plus login and
 * password. The id is written as a JSON number, so 1024 becomes "terminalId":1024, and locale is
 * left out because it is never set.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class MposCredentialsJSONBody extends AbstractJsonObject {

    @SerializedName(FieldsRequest.TERMINAL_ID)
    private int terminalId;

    @SerializedName(FieldsRequest.LOGIN)
    private String login;

    @SerializedName(FieldsRequest.PASSWORD)
    private String password;

    public MposCredentialsJSONBody(int terminalId, String login, String password) {
        this.terminalId = terminalId;
        this.login = login;
        this.password = password;
    }

    @Override
    public JsonObject getBody() {
        return assembleGson(this);
    }
}
