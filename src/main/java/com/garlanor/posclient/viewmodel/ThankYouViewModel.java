/*
 * Holds four results for the post-payment screen: history, receipt, emailed receipt and user info.
 * inIT fetches the repository and must run before any call method. Each call method replaces only
 * its own LiveData field, which the matching getter returns.
 */
package com.garlanor.posclient.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.InfoUserResponse;
import com.garlanor.posclient.dto.response.PayHistoryResponse;
import com.garlanor.posclient.dto.response.RecieptResponse;
import com.garlanor.posclient.repository.ThankYouRepository;

public class ThankYouViewModel extends ViewModel {


    private MutableLiveData<PayHistoryResponse> responseMutableLiveData;
    private MutableLiveData<RecieptResponse> recieptMutableLiveData;
    private MutableLiveData<RecieptResponse> sendEmailtMutableLiveData;
    private MutableLiveData<InfoUserResponse> userInfoMutableData;
    private ThankYouRepository thankYouRepository;


    /**
     * Required first: the four call methods use thankYouRepository with no null check.
     */
    public void inIT() {
        thankYouRepository = ThankYouRepository.getThankYouRepository();
    }

    public void payMentCall(String extendedUrl, JsonObject input){

        responseMutableLiveData = thankYouRepository.getPaymentHistory(extendedUrl, input);
    }

    public void payMentRecieptCall(String extendedUrl, JsonObject input) {
        recieptMutableLiveData = thankYouRepository.getPaymentReciept(extendedUrl, input);
    }

    /**
     * The email result is typed as RecieptResponse, the same type as the receipt fetch, but it
     * goes to its own field so the two never overwrite each other.
     */
    public void sendEmailRecieptCall(String extendedUrl, JsonObject input){

        sendEmailtMutableLiveData = thankYouRepository.emailUserReciept(extendedUrl, input);
    }

    public void userInfoCall(String extendedUrl, JsonObject input){

        userInfoMutableData = thankYouRepository.getUserData(extendedUrl, input);
    }

    /**
     * Null until payMentCall runs, and replaced by each later call.
     */
    public LiveData<PayHistoryResponse> getPayments() {
        return responseMutableLiveData;
    }

    public LiveData<RecieptResponse> getPaymentRecpt() {
        return recieptMutableLiveData;
    }

    /**
     * Null until sendEmailRecieptCall has run. Observers of an earlier object get nothing from a
     * newer request.
     */
    public LiveData<RecieptResponse> sendRecieptUser() {
        return sendEmailtMutableLiveData;
    }

    /**
     * Null until userInfoCall runs, and replaced on each call.
     */
    public LiveData<InfoUserResponse> getInfoUserResponseData(){

        return userInfoMutableData;
    }

}
