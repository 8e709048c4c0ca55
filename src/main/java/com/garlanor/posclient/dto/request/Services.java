/*
 * Adds payment details, namely amount, currency, a request target and alternative prices, to the
 * service id, target and request context inherited from RequestService.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.Target;

import java.io.Serializable;
import java.util.Map;

public class Services extends RequestService implements Serializable {

    /**
     * The amount travels as a string, so this class does no numeric conversion or rounding.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("currency")
    private String currency;

    /**
     * Kept apart from the inherited target field; Gson rejects a class hierarchy that declares the
     * same JSON name twice, so this key must stay different from target.
     */
    @SerializedName("request-target")
    private Target requestTarget;

    /**
     * A map of string keys to string values, stored and returned as given.
     */
    @SerializedName("alternative-prices")
    private Map<String, String> alternativePrices;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Target getRequestTarget() {
        return requestTarget;
    }

    public void setRequestTarget(Target requestTarget) {
        this.requestTarget = requestTarget;
    }

    public Map<String, String> getAlternativePrices() {
        return alternativePrices;
    }

    public void setAlternativePrices(Map<String, String> alternativePrices) {
        this.alternativePrices = alternativePrices;
    }
}
