/*
 * Performs the active-user login call through the shared ApiService and returns its result as
 * LiveData. getLoginUser enqueues the request and returns immediately. Observers are notified once
 * the Retrofit callback stores either the body or null.
 */
package com.garlanor.posclient.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.LoginActiveUserResponse;
import com.garlanor.posclient.network.ApiService;
import com.garlanor.posclient.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginUserRepository {
    private ApiService apiService = RestClient.getApiService();
    /**
     * Lazily created shared instance; each getLoginUserRepository call after the first returns the
     * same object.
     */
    private static LoginUserRepository loginUserRepository;

    public static LoginUserRepository getLoginUserRepository() {
        if (loginUserRepository == null) {
            loginUserRepository = new LoginUserRepository();
        }
        return loginUserRepository;
    }


    /**
     * extendedUrl is passed unchanged as the first ApiService argument. The returned raw
     * LiveData later holds a LoginActiveUserResponse on 2xx, or null otherwise.
     */
    public MutableLiveData getLoginUser(String extendedUrl, JsonObject jsonObject) {
        // A new holder is made for each call, so a repeated login needs the caller to observe the
        // newly returned instance.
        final MutableLiveData responseMutableLiveData = new MutableLiveData();

        apiService.getLoginUser(extendedUrl, jsonObject).enqueue(new Callback<LoginActiveUserResponse>() {
            @Override
            public void onResponse(Call<LoginActiveUserResponse> call, Response<LoginActiveUserResponse> response) {
                if (response.isSuccessful()) {
                    // On a 2xx status the body is set directly, which requires the callback to run
                    // on the main thread.
                    responseMutableLiveData.setValue(response.body());
                } else {
                    responseMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<LoginActiveUserResponse> call, Throwable t) {
                // A network or conversion failure posts null, so callers cannot tell it apart from
                // a rejected login by value alone.
                responseMutableLiveData.postValue(null);

            }
        });
        return responseMutableLiveData;
    }
}
