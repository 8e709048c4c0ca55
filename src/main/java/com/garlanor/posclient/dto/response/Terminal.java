/*
 * Gson builds a Terminal for each entry of the terminals list, with the coordinates nested in
 * their own Location object.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;

/**
 * A terminal shown on the map: name, address and its coordinates.
 */
public class Terminal implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.NAME)
    private String name;

    @SerializedName(AbstractJsonObject.FieldsResponse.ADDRESS)
    private String address;

    /**
     * This is null when an entry has no location key, so getLocation() must be checked before its
     * getLat or getLon is read.
     */
    @SerializedName(AbstractJsonObject.FieldsResponse.LOCATION)
    private Location location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Latitude and longitude as the server sends them (numeric text).
     */
    public static class Location implements Serializable {
        /**
         * Kept as text, so using a coordinate as a number takes a parse:
         * Double.parseDouble("26.2") gives 26.2, and it throws on null or non-numeric text.
         */
        @SerializedName(AbstractJsonObject.FieldsResponse.LAT)
        private String lat;

        @SerializedName(AbstractJsonObject.FieldsResponse.LON)
        private String lon;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
