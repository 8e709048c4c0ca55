/*
 * Handles the payment flow through the shared ApiService: online payment, standard payment,
 * receipt lookup and user info. Every method builds a new LiveData, enqueues its call and returns
 * that holder at once. The callback sets the body on a 2xx status and posts null on an error
 * status or a failure. The methods do not depend on one another, so callers may run them in any
 * order.
 */
package com.garlanor.posclient.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.InfoUserResponse;
import com.garlanor.posclient.dto.response.PayResponse;
import com.garlanor.posclient.dto.response.RecieptResponse;
import com.garlanor.posclient.network.ApiService;
import com.garlanor.posclient.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayRepository {

    /**
     * Lazily created single instance; the first getPayRepository call builds it.
     */
    private static PayRepository payRepository;
    private ApiService apiService = RestClient.getApiService();

    public static PayRepository getPayRepository() {
        if (payRepository == null) {
            payRepository = new PayRepository();
        }
        return payRepository;
    }

     /**
      * Calls the payOnline endpoint; the result is a PayResponse on 2xx, or null otherwise.
      */
     public MutableLiveData<PayResponse> getOnlinePayResponse(String extendedUrl, JsonObject requestBody) {
        // A raw holder returned as MutableLiveData<PayResponse>, so the compiler does not check
        // what the callback stores.
        MutableLiveData onLinePayResponseList = new MutableLiveData();
        apiService.payOnline(extendedUrl, requestBody).enqueue(new Callback<PayResponse>() {
            @Override
            public void onResponse(Call<PayResponse> call, Response<PayResponse> response) {
                if (response.isSuccessful()) {
                    // setValue must run on the main thread, where this callback is expected to
                    // arrive.
                    onLinePayResponseList.setValue(response.body());
                } else {
                    onLinePayResponseList.postValue(null);

                }

            }

            @Override
            public void onFailure(Call<PayResponse> call, Throwable t) {
                // A failed online payment is reported as null, the same as an error status.
                onLinePayResponseList.postValue(null);
            }
        });
        return onLinePayResponseList;

    }

    /**
     * Same flow as getOnlinePayResponse, but it calls the pay endpoint; both parse into
     * PayResponse.
     */
    public MutableLiveData<PayResponse> getPayResponse(String extendedUrl, JsonObject requestBody) {
        // New for each call; observers must observe this returned instance to see the payment
        // result.
        MutableLiveData payResponseList = new MutableLiveData();
        apiService.pay(extendedUrl, requestBody).enqueue(new Callback<PayResponse>() {
            @Override
            public void onResponse(Call<PayResponse> call, Response<PayResponse> response) {
                if (response.isSuccessful()) {
                    payResponseList.setValue(response.body());
                } else {
                    payResponseList.postValue(null);

                }
            }

            @Override
            public void onFailure(Call<PayResponse> call, Throwable t) {
                // postValue delivers the null asynchronously on the main thread.
                payResponseList.postValue(null);
            }
        });
        return payResponseList;
    }

    /**
     * Fetches a receipt through getPayMentReciept: the body on 2xx, null on an error status or a
     * failure.
     */
    public MutableLiveData<RecieptResponse> getPaymentReciept(String extendedUrl, JsonObject jsonObject) {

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

                paymentHistoryResponseMutableLiveData.postValue(null);

            }
        });
        return paymentHistoryResponseMutableLiveData;
    }


    /**
     * Loads user info through getUserInfo into an InfoUserResponse holder.
     */
    public MutableLiveData<InfoUserResponse> getUserData(String extendedUrl, JsonObject requestBody) {
        MutableLiveData userInfoList = new MutableLiveData<>();
        apiService.getUserInfo(extendedUrl, requestBody).enqueue(new Callback<InfoUserResponse>() {
            @Override
            public void onResponse(Call<InfoUserResponse> call, Response<InfoUserResponse> response) {
                if (response.isSuccessful()) {
                    userInfoList.setValue(response.body());
                } else {
                    // An error status yields null, so observers must null-check before reading the
                    // user info.
                    userInfoList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<InfoUserResponse> call, Throwable t) {
                // A network failure posts null as well.
                userInfoList.postValue(null);
            }
        });
        return userInfoList;
    }
}
