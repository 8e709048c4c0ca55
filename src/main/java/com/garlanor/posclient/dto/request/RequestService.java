/*
 * Describes one requested service by id, target and request context through plain getters and
 * setters, and Services extends it with payment fields.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.Target;

import java.io.Serializable;

public class RequestService implements Serializable {

    @SerializedName("service-id")
    private String serviceId;
    @SerializedName("target")
    private Target target;
    /**
     * The Java name differs from the JSON key, so Gson reads and writes this field as
     * request-context, not payRequestContext.
     */
    @SerializedName("request-context")
    private RequestContext payRequestContext;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public RequestContext getPayRequestContext() {
        return payRequestContext;
    }

    public void setPayRequestContext(RequestContext payRequestContext) {
        this.payRequestContext = payRequestContext;
    }
}
