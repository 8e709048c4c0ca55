/*
 * Holds two results: available payment services and the user balance. Each inIT method fetches the
 * repository itself, so they may be called in either order. Each fills only its own LiveData
 * field, read by the matching getter.
 */
package com.garlanor.posclient.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.AvailablePaymentResponse;
import com.garlanor.posclient.dto.response.UserBalanceResponse;
import com.garlanor.posclient.repository.ServiceProvidersRepository;

public class ServiceProvidersViewModel extends ViewModel {

    private MutableLiveData<AvailablePaymentResponse> paymentResponseMutableLiveData;
    private MutableLiveData<UserBalanceResponse> balanceResponseMutableLiveData;
    private ServiceProvidersRepository providersRepository;


    public void inIT(String extendedUrl, JsonObject input){

        // Fetching the repository here as well as in inITUserBalance lets either request run
        // without the other.
        providersRepository = ServiceProvidersRepository.getServiceProvidersRepository();
        paymentResponseMutableLiveData = providersRepository.getAvaialableServices(extendedUrl, input);
    }

    /**
     * Fills only the balance field; the available-payment result is left untouched.
     */
    public void inITUserBalance(String extendedUrl, JsonObject input){

        providersRepository = ServiceProvidersRepository.getServiceProvidersRepository();
        balanceResponseMutableLiveData = providersRepository.getUserBalance(extendedUrl, input);
    }

    /**
     * Null until inIT runs. Each inIT replaces it, so re-subscribe after a new request.
     */
    public LiveData<AvailablePaymentResponse> getAvailablePayment(){

        return paymentResponseMutableLiveData;
    }

    /**
     * Null until inITUserBalance runs, and replaced by each later call.
     */
    public LiveData<UserBalanceResponse> getAvailableBalance(){

        return balanceResponseMutableLiveData;
    }


}
