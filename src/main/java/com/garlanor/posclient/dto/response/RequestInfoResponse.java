/*
 * Gson turns the reply's info array into a list of Info in the array's order, on top of
 * BaseResponse's error fields.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of payments/request-info: one Info block per requested service.
 */
public class RequestInfoResponse extends BaseResponse implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.INFO)
    private List<Info> info;

    public List<Info> getInfo() {
        return info;
    }
}
