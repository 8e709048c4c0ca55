/*
 * Maps a loyalty reply's name, location, service name, status, response code, comment and
 * information map, readable through getters only since Gson sets the fields by reflection.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LoyaltyResponse extends BaseResponse {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "information")
    private Map<String, String> information;

    @SerializedName(value = "location")
    private String location;

    /**
     * The Java names keep underscores while the JSON keys use hyphens.
     */
    @SerializedName(value = "service-name")
    private String service_name;

    @SerializedName(value = "status")
    private String status;

    /**
     * The response code stays a string, so compare it as text rather than as a number.
     */
    @SerializedName(value = "response-code")
    private String response_code;

    @SerializedName(value = "comment")
    private String comment;

    public Map<String, String> getInformation() {
        return information;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getService_name() {
        return service_name;
    }

    public String getStatus() {
        return status;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getComment() {
        return comment;
    }
}
