/*
 * Fetches the available payment services and the user balance through the shared ApiService, each
 * returned as LiveData. Both methods enqueue a call and return a fresh holder at once.
 * getAvaialableServices uses setValue on every path, so all its outcomes update synchronously and
 * need the main thread. getUserBalance sets on success and posts null otherwise.
 */
package com.garlanor.posclient.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.AvailablePaymentResponse;
import com.garlanor.posclient.dto.response.UserBalanceResponse;
import com.garlanor.posclient.network.ApiService;
import com.garlanor.posclient.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceProvidersRepository {

    /**
     * Lazily created single instance; every call after the first returns it.
     */
    private static ServiceProvidersRepository serviceProvidersRepository;
    private ApiService apiService = RestClient.getApiService();


    public static ServiceProvidersRepository getServiceProvidersRepository() {
        if (serviceProvidersRepository == null) {

            serviceProvidersRepository = new ServiceProvidersRepository();
        }
        return serviceProvidersRepository;
    }

    /**
     * The return type is raw, so observers cast the value to AvailablePaymentResponse, which is
     * the type the callback stores.
     */
    public MutableLiveData getAvaialableServices(String extendedUrl, JsonObject jsonObjectRequestBody) {

        // A new holder for each request, with no value until the callback runs.
        final MutableLiveData responseMutableLiveData = new MutableLiveData<>();

        apiService.getAvaialbaleServices(extendedUrl, jsonObjectRequestBody)
                .enqueue(new Callback<AvailablePaymentResponse>() {
                    @Override
                    public void onResponse(Call<AvailablePaymentResponse> call, Response<AvailablePaymentResponse> response) {
                        if (response.isSuccessful()){
                            // The body is set only on a 2xx status.
                            responseMutableLiveData.setValue(response.body());
                        }else{

                            // Unlike the other methods here, the null is set directly, so it
                            // reaches active observers before this callback returns.
                            responseMutableLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<AvailablePaymentResponse> call, Throwable t) {
                        // A failure also sets null synchronously, which again depends on running
                        // on the main thread.
                        responseMutableLiveData.setValue(null);
                    }
                });
        return responseMutableLiveData;
    }

    /**
     * Calls getUserBalance and yields a UserBalanceResponse. It is body on 2xx, null on an error
     * status or failure.
     */
    public MutableLiveData<UserBalanceResponse> getUserBalance(String extendedUrl, JsonObject requestBody) {
        // A raw holder returned as a typed MutableLiveData, so the stored value is not checked at
        // compile time.
        MutableLiveData userInfoList = new MutableLiveData<>();
        apiService.getUserBalance(extendedUrl, requestBody).enqueue(new Callback<UserBalanceResponse>()
        {
            @Override
            public void onResponse(Call<UserBalanceResponse> call, Response<UserBalanceResponse> response) {
                if (response.isSuccessful()) {
                    userInfoList.setValue(response.body());
                } else {
                    // postValue schedules the null instead of setting it immediately.
                    userInfoList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<UserBalanceResponse> call, Throwable t) {
                // A network failure posts null, like an error status.
                userInfoList.postValue(null);
            }
        });
        return userInfoList;
    }
}
