/*
 * Holds the three end-of-shift blocks Gson reads from one response (base, redemption and
 * redemption-void) on top of the BaseResponse fields, and can turn the whole response into a
 * receipt.
 */
package com.garlanor.posclient.dto.parser;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.EOS;
import com.garlanor.posclient.dto.request.AbstractJsonObject;
import com.garlanor.posclient.dto.response.BaseResponse;
import com.garlanor.posclient.utils.ReceiptBuilderUtil;
import com.garlanor.posclient.utils.ReceiptUtil;
import com.garlanor.posclient.utils.SadadSettings;

import java.io.Serializable;

public class EOSDetailsResponse extends BaseResponse implements Serializable {

    /**
     * Each of the three EOS fields stays null when its key is missing from the response, so
     * callers of the getters must allow for null.
     */
    @SerializedName(AbstractJsonObject.FieldsResponse.EOS)
    private EOS eos;

    @SerializedName(AbstractJsonObject.FieldsResponse.EOS_RED)
    private EOS eosRedemtion;

    @SerializedName(AbstractJsonObject.FieldsResponse.EOS_RED_VOID)
    private EOS eosRedemtionVoid;

    public EOS getEOS() {
        return eos;
    }

    public EOS getEOSRedemtion() {
        return eosRedemtion;
    }

    public EOS getEOSRedemtionVoid() {
        return eosRedemtionVoid;
    }


    /**
     * The terminal id is the stored username parsed as a decimal int, so "1024" gives terminal
     * 1024, while a non-numeric or null username makes Integer.parseInt throw
     * NumberFormatException before build runs.
     */
    public ReceiptUtil getReceipt(Context context, String title){
        return new ReceiptBuilderUtil(context)
                .eos(this)
                .terminalId(Integer.parseInt(SadadSettings.Companion.getUserName()))
                .receiptTitle(title)
                .build();
    }
}
