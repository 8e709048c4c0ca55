package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;

/**
 * Reply of users/mpos-login: the user name and password that the old mPOS credentials map to.
 */
public class MposCredentialsResponse extends BaseResponse implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.USERNAME)
    private String username;

    @SerializedName(AbstractJsonObject.FieldsResponse.PASSWORD)
    private String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
