/*
 * Gson target for a list of end-of-day records read from the "endofdays" key alongside the
 * BaseResponse fields; the list stays null when that key is absent.
 */
package com.garlanor.posclient.dto.parser;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.EOD;
import com.garlanor.posclient.dto.request.AbstractJsonObject;
import com.garlanor.posclient.dto.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class EODResponse extends BaseResponse implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.END_OF_DAYS)
    private List<EOD> eodList;

    public List<EOD> getEODList() {
        return eodList;
    }

}
