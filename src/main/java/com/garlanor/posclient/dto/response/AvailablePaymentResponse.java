/*
 * Maps the available payment services, their groups, the top-up gateway names and an online vendor
 * payment URL, and looks up one service by id.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.SadadApplication;
import com.garlanor.posclient.dto.Service;

import java.io.Serializable;
import java.util.List;

public class AvailablePaymentResponse extends BaseResponse implements Serializable {
    @SerializedName("groups")
    private List<ServiceGroups> groups;

    @SerializedName("services")
    private List<Service> services;

    @SerializedName("top-up-gateways")
    private List<String> topUpGateways;

    /**
     * Read from online-vendor-payment-url; there is no setter, so Gson fills it by reflection.
     */
    @SerializedName("online-vendor-payment-url")
    private String onlineVendorUrl;

    public List<ServiceGroups> getGroups() {
        return groups;
    }

    public void setGroups(List<ServiceGroups> groups) {
        this.groups = groups;
    }

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    public List<String> getTopUpGateways() {
        return topUpGateways;
    }

    public void setTopUpGateways(List<String> topUpGateways) {
        this.topUpGateways = topUpGateways;
    }

    public String getOnlineVendorUrl() {
        return onlineVendorUrl;
    }

    /**
     * Scans services in order and returns the application's deepCopy of the first entry whose id
     * matches ignoring case; no match, or a null serviceid (equalsIgnoreCase(null) is false),
     * gives null, and a null services list throws NullPointerException.
     */
    public Service getServiceForServiceID(String serviceid){
        for(Service x : services){
            if(x.getId().equalsIgnoreCase(serviceid)){
                return SadadApplication.Companion.getInstance().deepCopy(x , Service.class);
            }
        }
        return null;
    }
}
