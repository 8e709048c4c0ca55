package com.garlanor.posclient.dto.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A request context: its type and a JSON text value that the server passes back.
 */
public class RequestContext implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsRequest.TYPE)
    private String type;

    @SerializedName(AbstractJsonObject.FieldsRequest.VALUE)
    private String value;

    public RequestContext(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
