/*
 * Carries the values entered for one payment target, under the same JSON keys that
 * PaymentDetailsContainer uses. It can turn itself into a JsonObject through the inherited
 * assembleGson. Equality and hashing look only at cpr, msisdn and accountNumber, and treat null
 * and empty text as the same. The other fields never affect whether two targets match.
 */
package com.garlanor.posclient.dto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;

public class Target extends AbstractJsonObject implements Serializable {
    /**
     * This field, msisdnGlobal, maps to "msisdn", while the field named msisdn below maps to
     * "msisdn-local". That is the reverse of how PaymentDetailsContainer names them.
     */
    @SerializedName("msisdn")
    private String msisdnGlobal;



    public String getMsisdnGlobal() {
        return msisdnGlobal;
    }

    public void setMsisdnGlobal(String msisdnGlobal) {
        this.msisdnGlobal = msisdnGlobal;
    }

    @SerializedName("msisdn-local")
    private String msisdn;

    @SerializedName("cr")
    private String cr;

    @SerializedName("cpr")
    private String cpr;

    @SerializedName("account-number")
    private String accountNumber;

    @SerializedName("amount")
    private String amount;

    @SerializedName("encrypted-data")
    private String encrypted_QR;

    @SerializedName("account")
    private String account;

    public String getCr() {
        return cr;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public String getCpr() {
        return cpr;
    }

    public void setCpr(String cpr) {
        this.cpr = cpr;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEncrypted_QR(String encrypted_QR){
        this.encrypted_QR = encrypted_QR;
    }

    public String getEncrypted_QR(){
        return encrypted_QR;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Target)){
            return false;
        }
        else {
            Target targetO = (Target) o;
            // Each of these three checks rejects the pair when exactly one side is null or empty.
            // They also make sure that, in the final expression, equals is called only on a
            // non-empty field.
            if ((TextUtils.isEmpty(cpr) && !TextUtils.isEmpty(targetO.cpr)) || (!TextUtils.isEmpty(cpr) && TextUtils.isEmpty(targetO.cpr)) )
                return false;

            if ((TextUtils.isEmpty(msisdn) && !TextUtils.isEmpty(targetO.msisdn)) || (!TextUtils.isEmpty(msisdn) && TextUtils.isEmpty(targetO.msisdn)) )
                return false;

            if ((TextUtils.isEmpty(accountNumber) && !TextUtils.isEmpty(targetO.accountNumber)) || (!TextUtils.isEmpty(accountNumber) && TextUtils.isEmpty(targetO.accountNumber)) )
                return false;

            // A field matches when both sides are empty or the texts are equal. For example, cpr
            // null against "" matches, but "123" against "123 " does not.
            return (TextUtils.isEmpty(cpr) && TextUtils.isEmpty(targetO.cpr) || cpr.equals(targetO.cpr))
                    && (TextUtils.isEmpty(msisdn) && TextUtils.isEmpty(targetO.msisdn) || msisdn.equals(targetO.msisdn))
                    && (TextUtils.isEmpty(accountNumber) && TextUtils.isEmpty(targetO.accountNumber) || accountNumber.equals(targetO.accountNumber));
        }
    }

    @Override
    public JsonObject getBody() {
        // Hands this object to the inherited assembleGson and returns what it builds.
        return assembleGson(this);
    }

    @Override
    public int hashCode() {
        // null fields hash like empty ones, matching equals()
        int result = 1;
        // A null field adds 0, the same as the hash of an empty string. With all three fields
        // null, the result goes 1, then 37, then 1369, then 50653.
        result = 37 * result + (cpr == null ? 0 : cpr.hashCode());
        result = 37 * result + (msisdn == null ? 0 : msisdn.hashCode());
        result = 37 * result + (accountNumber == null ? 0 : accountNumber.hashCode());
        return result;
    }
}
