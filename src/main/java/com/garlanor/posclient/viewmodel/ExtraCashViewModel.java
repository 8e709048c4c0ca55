/*
 * Holds the result of an extra-cash request. inIT gets the repository and keeps the LiveData it
 * returns for the URL suffix and JSON body, and getExtraCashResponse exposes that object.
 */
package com.garlanor.posclient.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.ExtraCashResponse;
import com.garlanor.posclient.repository.ExtraCashRepository;

public class ExtraCashViewModel extends ViewModel {

    private MutableLiveData<ExtraCashResponse> responseMutableLiveData;
    private ExtraCashRepository extraCashRepository;

    public void inIT(String extendedUrl, JsonObject input) {
        extraCashRepository = ExtraCashRepository.getExtraCashRepository();
        responseMutableLiveData = extraCashRepository.getExtraCash(extendedUrl, input);
    }

    /**
     * Null before inIT. Each inIT swaps in a new object, so observers must re-subscribe.
     */
    public LiveData<ExtraCashResponse> getExtraCashResponse() {
        return responseMutableLiveData;
    }
}
