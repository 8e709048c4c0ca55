/*
 * Maps the data array of the reply to ExtraCashData entries, readable only through the getter.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtraCashResponse extends BaseResponse {

    @SerializedName("data")
    private List<ExtraCashData> extraCashData;

    public List<ExtraCashData> getExtraCashData() {
        return extraCashData;
    }
}
