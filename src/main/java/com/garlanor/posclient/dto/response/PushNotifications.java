/*
 * Gson fills one of these per notification in the reply, with title and details as plain text and
 * read as a flag.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;

/**
 * One push notification: title, details and whether it was read.
 */
public class PushNotifications implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.TITLE)
    private String title;

    @SerializedName(AbstractJsonObject.FieldsResponse.DETAILS)
    private String details;

    /**
     * A notification without the "read" key comes in as unread, since a primitive boolean defaults
     * to false.
     */
    @SerializedName(AbstractJsonObject.FieldsResponse.READ)
    private boolean read;

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public boolean getRead() {
        return read;
    }
}
