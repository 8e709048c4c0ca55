/*
 * Fetches daily winners through the shared ApiService and returns them as LiveData. getWinners
 * enqueues the call and returns an empty holder at once. The callback later stores the
 * DailyWinnerResponse body on a 2xx status, or null on an error status or a failure.
 */
package com.garlanor.posclient.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.DailyWinnerResponse;
import com.garlanor.posclient.network.ApiService;
import com.garlanor.posclient.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WinnersRepository {

    /**
     * Lazily created single instance returned by getWinnersRepository.
     */
    private static WinnersRepository winnersRepository;
    private ApiService apiService = RestClient.getApiService();

    public static WinnersRepository getWinnersRepository() {
        if (winnersRepository == null) {

            winnersRepository = new WinnersRepository();
        }
        return winnersRepository;
    }

    /**
     * The return type is raw, so observers cast the value to DailyWinnerResponse.
     */
    public MutableLiveData getWinners(String extendedUrl, JsonObject jsonObjectRequestBody) {

        // A new holder for each call, with no value until the reply arrives.
        final MutableLiveData winnersLiveDataResponse = new MutableLiveData();
        apiService.getWinners(extendedUrl, jsonObjectRequestBody).enqueue(new Callback<DailyWinnerResponse>() {
            @Override
            public void onResponse(Call<DailyWinnerResponse> call, Response<DailyWinnerResponse> response) {

                if (response.isSuccessful()){

                    // setValue must run on the main thread, where this callback is expected to
                    // arrive.
                    winnersLiveDataResponse.setValue(response.body());

                }else{
                    // A non-2xx status is posted as null.
                    winnersLiveDataResponse.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<DailyWinnerResponse> call, Throwable t) {
                // A failure also posts null, so observers need a null check.
                winnersLiveDataResponse.postValue(null);
            }
        });
        return winnersLiveDataResponse;
    }


}
