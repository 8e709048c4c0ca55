/*
 * Loads terminal data through the shared ApiService and exposes it as a typed LiveData.
 * getTerimanlRes enqueues the call and returns an empty holder at once. The callback later sets
 * the TerminalsResponse body on a 2xx status, or posts null on an error status or a failure.
 */
package com.garlanor.posclient.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.TerminalsResponse;
import com.garlanor.posclient.network.ApiService;
import com.garlanor.posclient.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TerminalRepository {

    /**
     * Lazily created single instance shared by all callers of getTerminalRepository.
     */
    private static TerminalRepository terminalRepository;
    private ApiService apiService = RestClient.getApiService();

    public static TerminalRepository getTerminalRepository() {
        if (terminalRepository == null) {
            terminalRepository = new TerminalRepository();
        }
        return terminalRepository;

    }

    /**
     * Callers must observe the returned holder; the value arrives only after the network reply.
     */
    public MutableLiveData<TerminalsResponse> getTerimanlRes(String extendedUrl, JsonObject jsonObject) {

        // A new holder is made for each call, so an earlier request's result never appears in this
        // one.
        final MutableLiveData<TerminalsResponse> terminalsResponseMutableLiveData = new MutableLiveData<>();

        apiService.getTerminals(extendedUrl, jsonObject).enqueue(new Callback<TerminalsResponse>() {
            @Override
            public void onResponse(Call<TerminalsResponse> call, Response<TerminalsResponse> response) {


                if (response.isSuccessful()) {
                    // setValue requires the main thread, where this callback is expected to run.
                    terminalsResponseMutableLiveData.setValue(response.body());

                } else {

                    // A non-2xx status is turned into null.
                    terminalsResponseMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<TerminalsResponse> call, Throwable t) {
                // A failed request also ends as null, queued onto the main thread.
                terminalsResponseMutableLiveData.postValue(null);

            }
        });
        return terminalsResponseMutableLiveData;
    }

}
