/*
 * Holds the daily-winners response. inIT gets the repository and keeps the LiveData it returns for
 * the URL suffix and JSON body, and getWinners exposes that object.
 */
package com.garlanor.posclient.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.DailyWinnerResponse;
import com.garlanor.posclient.repository.WinnersRepository;

public class WinnersViewModel extends ViewModel {

    private MutableLiveData<DailyWinnerResponse> responseMutableLiveData;
    private WinnersRepository winnersRepository;

    public void inIT(String extendedUrl, JsonObject input) {
        winnersRepository = WinnersRepository.getWinnersRepository();
        responseMutableLiveData = winnersRepository.getWinners(extendedUrl, input);
    }

    /**
     * Null until inIT runs. A second inIT swaps the object, so earlier observers stop receiving
     * updates.
     */
    public LiveData<DailyWinnerResponse> getWinners() {
        return responseMutableLiveData;
    }
}
