/*
 * Gson fills these two fields from each reply's JSON under the key names in
 * AbstractJsonObject.FieldsResponse, and the response classes that extend this one add their own
 * fields beside them.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;

/**
 * Fields every server reply carries: "error-code" (0 on success) and "error-message".
 */
public class BaseResponse implements Serializable {

    /**
     * When the reply has no "error-code" key, the int stays at its default 0, which is the same
     * value as success.
     */
    @SerializedName(AbstractJsonObject.FieldsResponse.ERROR_CODE)
    private int errorCode;

    @SerializedName(AbstractJsonObject.FieldsResponse.ERROR_MESSAGE)
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
