package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;

/**
 * A group of services shown on the home screen, with its icons and whether it can be used.
 */
public class ServiceGroups extends IconContainsDTO implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.ID)
    private String id;

    @SerializedName(AbstractJsonObject.FieldsResponse.NAME)
    private String name;

    @SerializedName(AbstractJsonObject.FieldsResponse.AVAILABLE)
    private Boolean available;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getAvailable() {
        return available;
    }
}
