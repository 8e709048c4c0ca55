/*
 * Gson maps a users/info reply onto this class, with the error fields coming from BaseResponse and
 * the CPR and e-mail list beside them.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of users/info: the customer's CPR and e-mail addresses.
 */
public class InfoUserResponse extends BaseResponse implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.CPR)
    private String cpr;

    /**
     * This is null, not an empty list, when the reply has no e-mail key.
     */
    @SerializedName(AbstractJsonObject.FieldsResponse.EMAILS)
    private List<String> emails;

    public String getCpr() {
        return cpr;
    }

    public List<String> getEmails() {
        return emails;
    }
}
