/*
 * Carries the session and transaction ids for a receipt request, plus an optional msisdn, and
 * getBody passes this object to the inherited assembleGson.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ReceiptJsonRequest extends AbstractJsonObject {

    @SerializedName("session-id")
    private String sessionId;

    @SerializedName("transaction-id")
    private String transactionId;

    @SerializedName("msisdn")
    private String msisdn;


    public ReceiptJsonRequest(String sessionId, String transactionId, String msisdn) {
        this.sessionId = sessionId;
        this.transactionId = transactionId;
        this.msisdn = msisdn;
    }

    /**
     * Leaves msisdn null; sessionId and transactionId are set just as in the three-argument form.
     */
    public ReceiptJsonRequest(String sessionId, String transactionId) {
        this.sessionId = sessionId;
        this.transactionId = transactionId;
    }


    @Override
    public JsonObject getBody() {
        return assembleGson(this);
    }
}
