/*
 * Requests extra-cash data through the shared ApiService and exposes the outcome as LiveData.
 * getExtraCash enqueues the call and returns an empty holder immediately. The callback later
 * stores the ExtraCashResponse body on a 2xx status, and null on an error status or a failed
 * request.
 */
package com.garlanor.posclient.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.ExtraCashResponse;
import com.garlanor.posclient.network.ApiService;
import com.garlanor.posclient.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExtraCashRepository {

    private ApiService apiService = RestClient.getApiService();
    /**
     * A single lazily built instance; getExtraCashRepository creates it on the first call and
     * returns it afterwards.
     */
    private static ExtraCashRepository extraCashRepository;

    public static ExtraCashRepository getExtraCashRepository() {
        if (extraCashRepository == null) {
            extraCashRepository = new ExtraCashRepository();
        }
        return extraCashRepository;
    }


    public MutableLiveData getExtraCash(String extendedUrl, JsonObject jsonObject) {

        // A fresh raw LiveData for each call that holds no value until the callback runs, so
        // observers see nothing before the reply arrives.
        final MutableLiveData extraCahLiveData = new MutableLiveData();

         apiService.getExtraCash(extendedUrl, jsonObject).enqueue(new Callback<ExtraCashResponse>() {
            @Override
            public void onResponse(Call<ExtraCashResponse> call, Response<ExtraCashResponse> response) {

                if (response.isSuccessful()){
                    // setValue needs the main thread; this assumes Retrofit delivers onResponse
                    // there.
                    extraCahLiveData.setValue(response.body());
                }else{
                    extraCahLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ExtraCashResponse> call, Throwable t) {

                // A failure, such as no connection or a parse error, is reported the same way as
                // an error status: as null.
                extraCahLiveData.postValue(null);
            }
        });
        return extraCahLiveData;
    }
}
