/*
 * Pairs a required and an optional PaymentDetailsContainer. Service reads two of these, from
 * "request-targets" and "payment-targets", and either side stays null if its key is missing.
 */
package com.garlanor.posclient.dto;

import com.google.gson.annotations.SerializedName;

public class RequestTargets implements java.io.Serializable{
    @SerializedName("required")
    private PaymentDetailsContainer required;

    @SerializedName("optional")
    private PaymentDetailsContainer optional;

    public PaymentDetailsContainer getRequired() {
        return required;
    }

    public void setRequired(PaymentDetailsContainer required) {
        this.required = required;
    }

    public PaymentDetailsContainer getOptional() {
        return optional;
    }

    public void setOptional(PaymentDetailsContainer optional) {
        this.optional = optional;
    }

}
