/*
 * Holds one summary record that Gson builds from JSON, mapping each hyphenated key onto a field.
 * The class has no constructor or setters, so only deserialization fills it. A key missing from
 * the JSON leaves its field null, or 0 for the int count. Its fields and key names are the same as
 * those of EOS.
 */
package com.garlanor.posclient.dto;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.response.Transaction;

import java.io.Serializable;
import java.util.List;

public class EOD implements Serializable {
    @SerializedName("transactions")
    private List<Transaction> transactions;
    @SerializedName("start-time")
    private String startTime;
    @SerializedName("end-time")
    private String endTime;
    /**
     * Kept as text and never parsed here, unlike the transaction count below, which Gson must read
     * as an int.
     */
    @SerializedName("total-amount")
    private String totalAmount;
    @SerializedName("total-transaction")
    private int totalTransactions;
    @SerializedName("id")
    private String id;
    @SerializedName("terminal-id")
    private String terminalID;

    @SerializedName("merchant-id")
    private String merchantID;

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public int getTotalTransactions() {
        return this.totalTransactions;
    }


    public String getId() {
        return this.id;
    }

    public String getTerminalID() {
        return this.terminalID;
    }


    public String getMerchantID() {
        return this.merchantID;
    }
}
