/*
 * Holds the three end-of-day blocks Gson reads from one response (base, redemption and
 * redemption-void) on top of the BaseResponse fields, and can turn the whole response into a
 * receipt.
 */
package com.garlanor.posclient.dto.parser;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.EOD;
import com.garlanor.posclient.dto.request.AbstractJsonObject;
import com.garlanor.posclient.dto.response.BaseResponse;
import com.garlanor.posclient.utils.ReceiptBuilderUtil;
import com.garlanor.posclient.utils.ReceiptUtil;
import com.garlanor.posclient.utils.SadadSettings;

import java.io.Serializable;

public class EODDetailsResponse extends BaseResponse implements Serializable {

    /**
     * Each of the three EOD fields stays null when its key is missing from the response, so
     * callers of the getters must allow for null.
     */
    @SerializedName(AbstractJsonObject.FieldsResponse.EOD)
    private EOD eod;

    @SerializedName(AbstractJsonObject.FieldsResponse.EOD_RED)
    private EOD eodRedemtion;

    @SerializedName(AbstractJsonObject.FieldsResponse.EOD_RED_VOID)
    private EOD eodRedemtionVoid;

    public EOD getEOD() {
        return eod;
    }

    public EOD getEODRedemtion() {
        return eodRedemtion;
    }

    public EOD getEODRedemtionVoid() {
        return eodRedemtionVoid;
    }

    /**
     * The terminal id is the stored username parsed as a decimal int, so "1024" gives terminal
     * 1024, while a non-numeric or null username makes Integer.parseInt throw
     * NumberFormatException before build runs.
     */
    public ReceiptUtil getReceipt(Context context, String title){
        return new ReceiptBuilderUtil(context)
                .eod(this)
                .terminalId(Integer.parseInt(SadadSettings.Companion.getUserName()))
                .receiptTitle(title)
                .build();
    }
}
