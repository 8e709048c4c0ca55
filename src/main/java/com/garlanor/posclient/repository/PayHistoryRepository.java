/*
 * Loads payment history and payment receipts through the shared ApiService. Each method enqueues
 * its call and returns a new, empty typed LiveData at once. The callback fills it with the body on
 * a 2xx status, or with null on an error status or a failure. The two methods share only the
 * singleton and its apiService field.
 */
package com.garlanor.posclient.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.PayHistoryResponse;
import com.garlanor.posclient.dto.response.RecieptResponse;
import com.garlanor.posclient.network.ApiService;
import com.garlanor.posclient.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayHistoryRepository {

    /**
     * Lazily created single instance returned by every getPayHistoryRepository call.
     */
    private static PayHistoryRepository payHistoryRepository;
    /**
     * Public and non-final, so other code can read or reassign it; both methods read it at the
     * moment they are called.
     */
    public ApiService apiService = RestClient.getApiService();

    public static PayHistoryRepository getPayHistoryRepository() {
        if (payHistoryRepository == null) {
            payHistoryRepository = new PayHistoryRepository();
        }
        return payHistoryRepository;
    }


    /**
     * extendedUrl is the first argument handed straight to getPayHistory. Returns an empty
     * LiveData now, which later holds the body on 2xx or null on an error status or failure.
     */
    public MutableLiveData<PayHistoryResponse> getPaymentHistory(String extendedUrl, JsonObject jsonObject) {

        final MutableLiveData<PayHistoryResponse> paymentHistoryResponseMutableLiveData = new MutableLiveData<>();

        apiService.getPayHistory(extendedUrl, jsonObject).enqueue(new Callback<PayHistoryResponse>() {
            @Override
            public void onResponse(Call<PayHistoryResponse> call, Response<PayHistoryResponse> response) {

                if (response.isSuccessful()) {
                    paymentHistoryResponseMutableLiveData.setValue(response.body());
                } else {
                    // postValue queues the null onto the main thread rather than setting it
                    // immediately.
                    paymentHistoryResponseMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<PayHistoryResponse> call, Throwable t) {
                // A transport or parse failure ends the same way as an error status, with null.
                paymentHistoryResponseMutableLiveData.postValue(null);
            }
        });
        return paymentHistoryResponseMutableLiveData;
    }


    /**
     * Requests a receipt through getPayMentReciept and returns a LiveData that later holds the
     * RecieptResponse body on a 2xx status, or null otherwise.
     */
    public MutableLiveData<RecieptResponse> getPaymentReciept(String extendedUrl, JsonObject jsonObject) {

        // Despite its name, this holder carries a receipt, not history, and it is new for each
        // call.
        final MutableLiveData<RecieptResponse> paymentHistoryResponseMutableLiveData = new MutableLiveData<>();

        apiService.getPayMentReciept(extendedUrl, jsonObject).enqueue(new Callback<RecieptResponse>() {
            @Override
            public void onResponse(Call<RecieptResponse> call, Response<RecieptResponse> response) {

                if (response.isSuccessful()) {
                    paymentHistoryResponseMutableLiveData.setValue(response.body());
                } else {
                    paymentHistoryResponseMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<RecieptResponse> call, Throwable t) {

                // Null signals a failed receipt request to observers.
                paymentHistoryResponseMutableLiveData.postValue(null);

            }
        });
        return paymentHistoryResponseMutableLiveData;
    }

}
