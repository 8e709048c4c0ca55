/*
 * Fetches push notifications through the shared ApiService and returns them in a typed LiveData.
 * getPushNotifications enqueues the call and returns an empty holder. Only a 2xx response sets a
 * value. On an error status or a failure, nothing is set, so observers receive no emission for
 * that request.
 */
package com.garlanor.posclient.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.PushNotificationsResponse;
import com.garlanor.posclient.network.ApiService;
import com.garlanor.posclient.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationRepository {

    /**
     * Lazily created single instance shared by every getNotificationRepository caller.
     */
    private static NotificationRepository notificationRepository;
    private ApiService apiService = RestClient.getApiService();


    public  static NotificationRepository getNotificationRepository(){
        if (notificationRepository == null) {
            notificationRepository = new NotificationRepository();
        }
        return notificationRepository;
    }

    public MutableLiveData<PushNotificationsResponse> getPushNotifications(String extendedUrl, JsonObject jsonObject) {

        // Typed as PushNotificationsResponse, so observers get the body without casting.
        final MutableLiveData<PushNotificationsResponse> responseMutableLiveData = new MutableLiveData<>();

        apiService.getNotifications(extendedUrl, jsonObject).enqueue(new Callback<PushNotificationsResponse>() {
            @Override
            public void onResponse(Call<PushNotificationsResponse> call, Response<PushNotificationsResponse> response) {
                // With no else branch, a non-2xx reply leaves the holder empty rather than setting
                // null.
                if (response.isSuccessful()){
                    responseMutableLiveData.setValue(response.body());
                }
            }

            // The failure callback does nothing, so a failed request produces no emission at all.
            @Override
            public void onFailure(Call<PushNotificationsResponse> call, Throwable t) {

            }
        });

        return responseMutableLiveData;
    }

}
