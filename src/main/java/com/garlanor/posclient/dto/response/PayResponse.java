/*
 * Holds a pay reply with headers, transactions and a payment URL, shaped exactly like
 * PayHistoryResponse but kept as its own type.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayResponse extends BaseResponse  implements Serializable {

    @SerializedName("headers")
    private Header headers;

    @SerializedName("transactions")
    private List<Transaction> transactions;

    /**
     * The Java name adds an s, but the JSON key is payment-url; renaming the field leaves the key
     * unchanged.
     */
    @SerializedName("payment-url")
    private String paymentsUrl;

    public Header getHeaders() {
        return headers;
    }

    public void setHeaders(Header headers) {
        this.headers = headers;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    public String getPaymentsUrl() {
        return paymentsUrl;
    }

    public void setPaymentsUrl(String paymentsUrl) {
        this.paymentsUrl = paymentsUrl;
    }
}
