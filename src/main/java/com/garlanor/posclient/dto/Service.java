/*
 * Describes one service entry as Gson builds it from JSON. It carries the ids used for identity
 * and grouping, the input sets to collect before a request and before a payment (each a
 * RequestTargets), and amount rules held as strings. Every field is a reference type, including
 * the Boolean flags, so a key missing from the JSON leaves null rather than a default. Most fields
 * have setters, but extras and identifier have only getters, so only deserialization fills them.
 */
package com.garlanor.posclient.dto;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.response.IconContainsDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Service extends IconContainsDTO implements java.io.Serializable {

    @SerializedName("request-targets")
    private RequestTargets requestTargets;

    @SerializedName("payment-targets")
    private RequestTargets paymentTargets;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("group-id")
    private String groupId;

    @SerializedName("parent-service-id")
    private String parent_service_id;

    @SerializedName("gateways")
    private List<String> gateways;

    /**
     * Min, max and multiple-of arrive as strings and are not parsed in this class, so callers must
     * convert them and cope with null or non-numeric text themselves.
     */
    @SerializedName("min-amount")
    private String minAmount;

    @SerializedName("max-amount")
    private String maxAmount;

    @SerializedName("multiple-of")
    private String multipleOf;

    /**
     * Preset amounts, also strings; a missing key gives null, which is not the same as an empty
     * list sent in the JSON.
     */
    @SerializedName("fixed-amount")
    private List<String> fixedAmount;

    @SerializedName("available")
    private Boolean available;

    @SerializedName("currency")
    private String currency;

    @SerializedName("alternative-prices")
    private Map<String, String> alternativePrices;


    @SerializedName("is-balance-inquiry-available")
    private Boolean isBalanceInquiryAvailable;

    @SerializedName("service-type")
    private String serviceType;

    @SerializedName("mode")
    private String serviceMode;

    @SerializedName("validity-text")
    private Map<String, String> validityText;

    @SerializedName("identifier")
    private String identifier;
    @SerializedName("instructions")
    private String instructions;

    /**
     * Declared as the concrete HashMap, so Gson must build that exact type. The getter returns
     * this same map object without copying it, so changes a caller makes show up here.
     */
    @SerializedName("extras")
    private HashMap<String,String> extras;

    @SerializedName("service-banner")
    private String serviceBanner;



    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }


    public HashMap<String, String> getExtras() {
        return extras;
    }


    /**
     * Returns the boxed flag, which is null when "is-balance-inquiry-available" was absent;
     * unboxing that null into a boolean throws NullPointerException.
     */
    public Boolean getBalanceInquiryAvailable() {
        return isBalanceInquiryAvailable;
    }

    /**
     * Likewise boxed and null when "available" was absent from the JSON.
     */
    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getParent_service_id() {
        return parent_service_id;
    }

    public void setParent_service_id(String parent_service_id) {
        this.parent_service_id = parent_service_id;
    }

    public RequestTargets getRequestTargets() {
        return requestTargets;
    }

    public void setRequestTargets(RequestTargets requestTargets) {
        this.requestTargets = requestTargets;
    }

    /**
     * Has the same RequestTargets shape as requestTargets but is filled from "payment-targets", so
     * the payment step lists its own required and optional inputs.
     */
    public RequestTargets getPaymentTargets() {
        return paymentTargets;
    }

    public void setPaymentTargets(RequestTargets paymentTargets) {
        this.paymentTargets = paymentTargets;
    }

    public List<String> getGateways() {
        return gateways;
    }

    public void setGateways(List<String> gateways) {
        this.gateways = gateways;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMultipleOf(String multipleOf){
        this.multipleOf = multipleOf;
    }

    public String getMultipleOf(){
        return multipleOf;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }


    public List<String> getFixedAmount() {
        return fixedAmount;
    }

    public void setFixedAmount(List<String> fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    public Map<String, String> getAlternativePrices() {
        return alternativePrices;
    }

    public void setAlternativePrices(Map<String, String> alternativePrices) {
        this.alternativePrices = alternativePrices;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public Map<String, String> getValidityText() {
        return validityText;
    }

    public void setValidityText(Map<String, String> validityText) {
        this.validityText = validityText;
    }


    public void setBalanceInquiryAvailable(Boolean isBalanceInquiryAvailable) {
        this.isBalanceInquiryAvailable = isBalanceInquiryAvailable;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getServiceBanner() {
        return serviceBanner;
    }

    public void setServiceBanner(String serviceBanner) {
        this.serviceBanner = serviceBanner;
    }

}
