/*
 * Gson target for a list of end-of-shift records read from the "endofshifts" key alongside the
 * BaseResponse fields; the list stays null when that key is absent.
 */
package com.garlanor.posclient.dto.parser;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.EOS;
import com.garlanor.posclient.dto.request.AbstractJsonObject;
import com.garlanor.posclient.dto.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class EOSResponse extends BaseResponse implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.END_OF_SHIFTS)
    private List<EOS> eosList;

    public List<EOS> getEOSList() {
        return eosList;
    }

}
