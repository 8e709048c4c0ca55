package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;

/**
 * One daily winner: the name and the time of the win.
 */
public class Winners implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.NAME)
    private String name;

    @SerializedName(AbstractJsonObject.FieldsResponse.TIME)
    private String time;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
