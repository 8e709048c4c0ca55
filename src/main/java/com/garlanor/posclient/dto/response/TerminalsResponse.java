package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of terminals/query: the places where money can be added.
 */
public class TerminalsResponse extends BaseResponse implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.TERMINALS)
    private List<Terminal> terminals;

    public List<Terminal> getTerminals() {
        return terminals;
    }
}
