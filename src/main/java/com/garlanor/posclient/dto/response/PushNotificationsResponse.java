/*
 * Holds one page of push notifications and the total page count from total_pages_number, which
 * stays 0 when that key is absent because the field is a primitive int.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PushNotificationsResponse extends BaseResponse implements Serializable {


    @SerializedName("total_pages_number")
    private int totalNumberOfPages;

    @SerializedName("notifications")
    private List<PushNotifications> notificationsList;

    public List<PushNotifications> getNotificationsList() {
        return notificationsList;
    }

    public int getTotalNumberOfPages() {
        return totalNumberOfPages;
    }
}
