/*
 * Holds the push-notification response. inIT gets the repository and stores the LiveData it
 * returns for the URL suffix and JSON body, and getNotificationsLive exposes it.
 */
package com.garlanor.posclient.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.PushNotificationsResponse;
import com.garlanor.posclient.repository.NotificationRepository;

public class NotificationsViewModel extends ViewModel {


    private NotificationRepository notificationRepository;
    private MutableLiveData<PushNotificationsResponse> responseMutableLiveData;


    public void inIT(String extendedUrl, JsonObject input) {
        notificationRepository = NotificationRepository.getNotificationRepository();
        responseMutableLiveData = notificationRepository.getPushNotifications(extendedUrl, input);
    }

    /**
     * Returns null if inIT has not run. Calling inIT again swaps the object, so observers attached
     * before keep watching the previous one.
     */
    public LiveData<PushNotificationsResponse> getNotificationsLive() {
        return responseMutableLiveData;
    }
}
