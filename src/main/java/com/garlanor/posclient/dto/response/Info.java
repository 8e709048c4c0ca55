/*
 * Holds what a reply reports for one service, such as balance, error, text, key-value information,
 * target, request context, QR session data and input fields, and its accessors just read or
 * replace what Gson filled in.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.Target;
import com.garlanor.posclient.dto.request.RequestContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Info implements Serializable {

    /**
     * The balance is kept as the string received and is not parsed into a number.
     */
    @SerializedName("balance")
    private String balance;

    @SerializedName("error")
    private String error;

    /**
     * Gson fills this as a HashMap, which keeps no entry order; information-keys arrives as a
     * separate list under its own key.
     */
    @SerializedName("information")
    private HashMap<String, String> information;



    @SerializedName("information-keys")
    private List<String> informationKeys;

    @SerializedName("target")
    private Target target;

    /**
     * There is no setter, so only Gson's reflection or code in this class assigns it.
     */
    @SerializedName("request-context")
    private RequestContext requestContext;

    @SerializedName("text")
    private String text;

    @SerializedName("service-id")
    private String serviceId;

    /**
     * The Java name differs from the JSON key, and the value arrives under qr-encrypted-session.
     */
    @SerializedName("qr-encrypted-session")
    private String qrEncryptedData;

    /**
     * This list of Input entries is null when the key is absent.
     */
    @SerializedName("input")
    private List<Input> input;

    public List<Input> getInput() {
        return input;
    }

    public void setInput(List<Input> input) {
        this.input = input;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }


    public HashMap<String, String> getInformation() {
        return information;
    }

    public List<String> getInformationKeys() {
        return informationKeys;
    }

    public void setInformation(HashMap<String, String> information) {
        this.information = information;
    }

    public void setInformationKeys(List<String> informationKeys) {
        this.informationKeys = informationKeys;
    }

    public String getQrEncryptedData() {
        return qrEncryptedData;
    }

    public void setQrEncryptedData(String qrEncryptedData) {
        this.qrEncryptedData = qrEncryptedData;
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }
}
