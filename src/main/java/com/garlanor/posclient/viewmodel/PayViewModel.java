package com.garlanor.posclient.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.InfoUserResponse;
import com.garlanor.posclient.dto.response.PayResponse;
import com.garlanor.posclient.dto.response.RecieptResponse;
import com.garlanor.posclient.repository.PayRepository;

/**
 * inIT must run first, because every call method uses the repository it sets. Each getter returns
 * null until its matching call has run.
 */
public class PayViewModel extends ViewModel {

    private PayRepository payRepository;
    private MutableLiveData<PayResponse> payResponseMutableLiveData;
    private MutableLiveData<PayResponse> onLinePayResponseMutableLiveData;
    private MutableLiveData<RecieptResponse> recieptMutableLiveData;
    private MutableLiveData<InfoUserResponse> userInfoMutableData;


    public void inIT(){

        payRepository = PayRepository.getPayRepository();
    }

    /**
     * Online and regular pay results use separate fields, so one call does not replace the other's
     * LiveData.
     */
    public void onlinePayCall(String tokenValue, JsonObject input){

        onLinePayResponseMutableLiveData = payRepository.getOnlinePayResponse(tokenValue, input);
    }

    public void payMentRecieptCall(String tokenValue, JsonObject input) {
        recieptMutableLiveData = payRepository.getPaymentReciept(tokenValue, input);
    }

    /**
     * Each call swaps in a fresh LiveData, so observers of an earlier result must re-subscribe.
     */
    public void payCall(String tokenValue, JsonObject inputs){

        payResponseMutableLiveData = payRepository.getPayResponse(tokenValue, inputs);
    }

    public void userInfoCall(String tokenValue,JsonObject inputs){

        userInfoMutableData = payRepository.getUserData(tokenValue, inputs);

    }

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
