/*
 * Keeps payment-history and receipt results for one screen. inIT only fetches the repository and
 * must run first. The two call methods each replace their own LiveData field, which the matching
 * getter returns.
 */
package com.garlanor.posclient.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.PayHistoryResponse;
import com.garlanor.posclient.dto.response.RecieptResponse;
import com.garlanor.posclient.repository.PayHistoryRepository;

public class PayHistoryViewModel extends ViewModel {


    private MutableLiveData<PayHistoryResponse> responseMutableLiveData;
    private MutableLiveData<RecieptResponse> recieptMutableLiveData;
    private PayHistoryRepository payHistoryRepository;


    /**
     * Required before getHistoryPayment or payMentRecieptCall, which would otherwise call a method
     * on a null repository.
     */
    public void inIT() {
        payHistoryRepository = PayHistoryRepository.getPayHistoryRepository();
    }

    public void getHistoryPayment(String extendedUrl, JsonObject inputs){
        responseMutableLiveData = payHistoryRepository.getPaymentHistory(extendedUrl, inputs);
    }

    public void payMentRecieptCall(String extendedUrl, JsonObject input) {
        recieptMutableLiveData = payHistoryRepository.getPaymentReciept(extendedUrl, input);
    }

    /**
     * Null until getHistoryPayment runs, and replaced by each later call, so observe again after
     * every request.
     */
    public LiveData<PayHistoryResponse> getPayments() {
        return responseMutableLiveData;
    }

    /**
     * Filled only by payMentRecieptCall, independently of the history result.
     */
    public LiveData<RecieptResponse> getPaymentRecpt() {
        return recieptMutableLiveData;
    }


}
