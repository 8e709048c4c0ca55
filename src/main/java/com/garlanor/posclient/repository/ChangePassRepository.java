/*
 * Sends a password-change request through the shared ApiService and hands the result back as
 * LiveData. getChangePassword enqueues the call and returns an empty MutableLiveData at once. The
 * Retrofit callback later fills it with the ChangePasswordResponse body on a 2xx status, or with
 * null on an error status or a network failure.
 */
package com.garlanor.posclient.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.ChangePasswordResponse;
import com.garlanor.posclient.network.ApiService;
import com.garlanor.posclient.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassRepository {

    private ApiService apiService = RestClient.getApiService();
    /**
     * Created lazily: the first getChangePassRepository call builds it and each later call returns
     * that same instance.
     */
    private static ChangePassRepository changePassRepository;

    public static ChangePassRepository getChangePassRepository() {
        if (changePassRepository == null) {
            changePassRepository = new ChangePassRepository();
        }
        return changePassRepository;
    }

    public MutableLiveData getChangePassword(String extendedUrl, JsonObject jsonObject) {

        // A new holder is made for each call, so every request has its own result. Because the
        // type is raw, observers must cast the value.
        MutableLiveData resposeObj = new MutableLiveData();

        apiService.changeUserPassword(extendedUrl, jsonObject).enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {

                if (response.isSuccessful()) {

                    // setValue updates at once and must run on the main thread, so this path
                    // relies on the callback being delivered there.
                    resposeObj.setValue(response.body());
                } else {

                    // postValue schedules the null onto the main thread instead of setting it
                    // directly.
                    resposeObj.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                resposeObj.postValue(null);
            }
        });
        return resposeObj;
    }
}
