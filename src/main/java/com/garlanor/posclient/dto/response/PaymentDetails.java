/*
 * Gson fills both limits as text, so a reader has to parse them to numbers before comparing a
 * field's length against them.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;

/**
 * Length limits of one payment target field.
 */
public class PaymentDetails implements Serializable {

    /**
     * Either limit stays null when its key is missing from the JSON.
     */
    @SerializedName(AbstractJsonObject.FieldsResponse.MIN_LENGTH)
    private String min;

    @SerializedName(AbstractJsonObject.FieldsResponse.MAX_LENGTH)
    private String max;

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }
}
