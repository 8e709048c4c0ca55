/*
 * Sends a request-info call through the shared ApiService and returns the outcome as a typed
 * LiveData. getRequestInfo enqueues the call and returns an empty holder immediately. The callback
 * then stores the RequestInfoResponse body on a 2xx status, or null on an error status or a
 * failure.
 */
package com.garlanor.posclient.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.RequestInfoResponse;
import com.garlanor.posclient.network.ApiService;
import com.garlanor.posclient.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestInfoRepository {

    /**
     * Lazily created single instance returned by getRequestInfoRepository.
     */
    private static RequestInfoRepository requestInfoRepository;
    /**
     * Package-private, so other classes in this package can reach the shared ApiService through
     * it.
     */
    ApiService apiService = RestClient.getApiService();

    public static RequestInfoRepository getRequestInfoRepository() {
        if (requestInfoRepository == null) {
            requestInfoRepository = new RequestInfoRepository();
        }
        return requestInfoRepository;

    }


    public MutableLiveData<RequestInfoResponse> getRequestInfo(String extendedUrl, JsonObject requestBody) {

        // A new holder for each call, empty until the reply arrives.
        final MutableLiveData<RequestInfoResponse> requestInforesposeObj = new MutableLiveData<>();

        apiService.requestInfoCall(extendedUrl, requestBody).enqueue(new Callback<RequestInfoResponse>() {
            @Override
            public void onResponse(Call<RequestInfoResponse> call, Response<RequestInfoResponse> response) {

                if (response.isSuccessful()) {
                    // Setting the body directly requires the main thread.
                    requestInforesposeObj.setValue(response.body());

                } else {
                    // A non-2xx status is surfaced as null.
                    requestInforesposeObj.postValue(null);

                }
            }

            @Override
            public void onFailure(Call<RequestInfoResponse> call, Throwable t) {

                // A transport failure also results in null.
                requestInforesposeObj.postValue(null);

            }
        });
        return requestInforesposeObj;
    }

}
