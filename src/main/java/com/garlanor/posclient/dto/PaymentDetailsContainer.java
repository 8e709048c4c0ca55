/*
 * Holds one PaymentDetails for each kind of payment input, under the same JSON keys that Target
 * uses for the entered values: msisdn-local, msisdn, account-number, cpr, cr, amount and
 * encrypted-data. RequestTargets holds two of these, a required set and an optional set. A key
 * absent from the JSON leaves its field null. It is a plain mutable bean: every field has a getter
 * and setter, and nothing that is set gets checked.
 */
package com.garlanor.posclient.dto;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.response.PaymentDetails;

import java.io.Serializable;

public class PaymentDetailsContainer implements Serializable {
    /**
     * Here msisdnLocal reads "msisdn-local" and msisdn reads "msisdn"; Target names its matching
     * fields the other way round.
     */
    @SerializedName("msisdn-local")
    private PaymentDetails msisdnLocal;

    @SerializedName("msisdn")
    private PaymentDetails msisdn;

    @SerializedName("account-number")
    private PaymentDetails accountNumber;

    @SerializedName("cpr")
    private PaymentDetails cpr;

    @SerializedName("cr")
    private PaymentDetails cr;

    @SerializedName("amount")
    private PaymentDetails amount;

    @SerializedName("encrypted-data")
    private PaymentDetails encryptedData;



    public PaymentDetails getMsisdnLocal() {
        return msisdnLocal;
    }

    public void setMsisdnLocal(PaymentDetails msisdnLocal) {
        this.msisdnLocal = msisdnLocal;
    }

    public PaymentDetails getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(PaymentDetails msisdn) {
        this.msisdn = msisdn;
    }

    public PaymentDetails getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(PaymentDetails accountNumber) {
        this.accountNumber = accountNumber;
    }

    public PaymentDetails getCpr() {
        return cpr;
    }

    public void setCpr(PaymentDetails cpr) {
        this.cpr = cpr;
    }

    public PaymentDetails getCr() {
        return cr;
    }

    public void setCr(PaymentDetails cr) {
        this.cr = cr;
    }

    public PaymentDetails getAmount() {
        return amount;
    }

    public void setAmount(PaymentDetails amount) {
        this.amount = amount;
    }

    public PaymentDetails getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(PaymentDetails encryptedData) {
        this.encryptedData = encryptedData;
    }
}
