/*
 * Holds the results of four payment-related requests. inIT fetches the repository and must come
 * before any call method. Each call method stores a fresh LiveData in its own field, and each
 * getter returns that field.
 */
package com.garlanor.posclient.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.InfoUserResponse;
import com.garlanor.posclient.dto.response.PayResponse;
import com.garlanor.posclient.dto.response.RecieptResponse;
import com.garlanor.posclient.repository.PayRepository;

public class PayViewModel extends ViewModel {

    private PayRepository payRepository;
    private MutableLiveData<PayResponse> payResponseMutableLiveData;
    private MutableLiveData<PayResponse> onLinePayResponseMutableLiveData;
    private MutableLiveData<RecieptResponse> recieptMutableLiveData;
    private MutableLiveData<InfoUserResponse> userInfoMutableData;


    /**
     * Must run before the four call methods; they all use payRepository without a null check.
     */
    public void inIT(){

        payRepository = PayRepository.getPayRepository();
    }

    /**
     * Kept apart from payCall's field, so online and regular pay results never overwrite each
     * other.
     */
    public void onlinePayCall(String extendedUrl, JsonObject input){

        onLinePayResponseMutableLiveData = payRepository.getOnlinePayResponse(extendedUrl, input);
    }

    public void payMentRecieptCall(String extendedUrl, JsonObject input) {
        recieptMutableLiveData = payRepository.getPaymentReciept(extendedUrl, input);
    }

    /**
     * Replaces any earlier pay result; observers of the previous object see no updates from this
     * request.
     */
    public void payCall(String extendedUrl, JsonObject inputs){

        payResponseMutableLiveData = payRepository.getPayResponse(extendedUrl, inputs);
    }

    public void userInfoCall(String extendedUrl,JsonObject inputs){

        userInfoMutableData = payRepository.getUserData(extendedUrl, inputs);

    }

    /**
     * Each of the four getters returns null until its matching call method has run, and returns
     * the latest object after repeated calls, so observe again after each request.
     */
    public LiveData<PayResponse> getPayResponseData(){

        return payResponseMutableLiveData;
    }

    public LiveData<PayResponse> getOnlinePayResponseData(){

        return onLinePayResponseMutableLiveData;
    }

    public LiveData<InfoUserResponse> getInfoUserResponseData(){

        return userInfoMutableData;
    }

    public LiveData<RecieptResponse> getPaymentRecpt() {
        return recieptMutableLiveData;
    }


}
