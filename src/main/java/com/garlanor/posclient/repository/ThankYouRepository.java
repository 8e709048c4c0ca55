/*
 * Serves the post-payment screen's data through the shared ApiService: payment history, the
 * receipt, emailing the receipt, and user info. Each method enqueues one call and returns a new
 * LiveData immediately, so the methods are independent. Three of them set the body on a 2xx status
 * and post null otherwise. getUserData sets response.body() without a status check.
 */
package com.garlanor.posclient.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.InfoUserResponse;
import com.garlanor.posclient.dto.response.PayHistoryResponse;
import com.garlanor.posclient.dto.response.RecieptResponse;
import com.garlanor.posclient.network.ApiService;
import com.garlanor.posclient.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThankYouRepository {

    /**
     * Lazily created single instance returned by getThankYouRepository.
     */
    private static ThankYouRepository thankYouRepository;
    /**
     * Package-private field that holds the shared ApiService from RestClient.
     */
    ApiService apiService = RestClient.getApiService();


    public static ThankYouRepository getThankYouRepository() {
        if (thankYouRepository == null) {
            thankYouRepository = new ThankYouRepository();
        }
        return thankYouRepository;
    }

    /**
     * Loads payment history: the body on 2xx, null on an error status or a failure.
     */
    public MutableLiveData<PayHistoryResponse> getPaymentHistory(String extendedUrl, JsonObject jsonObject) {

        final MutableLiveData<PayHistoryResponse> paymentHistoryResponseMutableLiveData = new MutableLiveData<>();

        apiService.getPayHistory(extendedUrl, jsonObject).enqueue(new Callback<PayHistoryResponse>() {
            @Override
            public void onResponse(Call<PayHistoryResponse> call, Response<PayHistoryResponse> response) {

                if (response.isSuccessful()) {
                    paymentHistoryResponseMutableLiveData.setValue(response.body());
                } else {
                    // postValue queues the null onto the main thread.
                    paymentHistoryResponseMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<PayHistoryResponse> call, Throwable t) {
                paymentHistoryResponseMutableLiveData.postValue(null);
            }
        });
        return paymentHistoryResponseMutableLiveData;
    }

    /**
     * Fetches the receipt through getPayMentReciept; null signals an error status or a failure.
     */
    public MutableLiveData<RecieptResponse> getPaymentReciept(String extendedUrl, JsonObject jsonObject) {

        final MutableLiveData<RecieptResponse> paymentHistoryResponseMutableLiveData = new MutableLiveData<>();

        apiService.getPayMentReciept(extendedUrl, jsonObject).enqueue(new Callback<RecieptResponse>() {
            @Override
            public void onResponse(Call<RecieptResponse> call, Response<RecieptResponse> response) {

                if (response.isSuccessful()) {
                    paymentHistoryResponseMutableLiveData.setValue(response.body());
                } else {
                    // An error status becomes null for observers.
                    paymentHistoryResponseMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<RecieptResponse> call, Throwable t) {

                paymentHistoryResponseMutableLiveData.postValue(null);

            }
        });
        return paymentHistoryResponseMutableLiveData;
    }

    /**
     * Calls sendEmailUser and parses the reply as a RecieptResponse; the holder gets the body on
     * 2xx, or null otherwise.
     */
    public MutableLiveData<RecieptResponse> emailUserReciept(String extendedUrl, JsonObject jsonObject) {

        final MutableLiveData<RecieptResponse> paymentHistoryResponseMutableLiveData = new MutableLiveData<>();

        // The request body is passed to the endpoint unchanged.
        apiService.sendEmailUser(extendedUrl, jsonObject).enqueue(new Callback<RecieptResponse>() {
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

                // A failed send posts null, so observers cannot tell a failure from an error
                // status.
                paymentHistoryResponseMutableLiveData.postValue(null);

            }
        });
        return paymentHistoryResponseMutableLiveData;
    }

    public MutableLiveData<InfoUserResponse> getUserData(String extendedUrl, JsonObject requestBody) {
        // A raw variable holding a holder created as MutableLiveData<InfoUserResponse>.
        MutableLiveData userInfoList = new MutableLiveData<InfoUserResponse>();
        apiService.getUserInfo(extendedUrl, requestBody).enqueue(new Callback<InfoUserResponse>() {
            @Override
            public void onResponse(Call<InfoUserResponse> call, Response<InfoUserResponse> response) {
                // The status is not checked. On a non-2xx reply Retrofit's body() is null, so
                // observers get null in that case as well.
                userInfoList.setValue(response.body());
            }

            @Override
            public void onFailure(Call<InfoUserResponse> call, Throwable t) {
                // A transport failure posts null.
                userInfoList.postValue(null);
            }
        });
        return userInfoList;
    }
}
