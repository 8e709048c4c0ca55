package com.garlanor.posclient.dto.request;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;

/**
 * Extra data of a transaction, e.g. the PIN code of a voucher.
 */
public class TransactionData implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.PIN_CODE)
    private String pinCode;

    public String getPinCode() {
        return pinCode;
    }
}
