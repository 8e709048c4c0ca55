/*
 * Holds the terminals response. inIT gets the repository and stores the LiveData it returns for
 * the URL suffix and JSON body, and getAvailableTerminals exposes that object.
 */
package com.garlanor.posclient.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.TerminalsResponse;
import com.garlanor.posclient.repository.TerminalRepository;

public class TerminalViewModel extends ViewModel {

    private MutableLiveData<TerminalsResponse> responseMutableLiveData;
    private TerminalRepository terminalRepository;

    public void inIT(String extendedUrl, JsonObject input) {
        terminalRepository = TerminalRepository.getTerminalRepository();
        responseMutableLiveData = terminalRepository.getTerimanlRes(extendedUrl, input);
    }

    /**
     * Null before inIT. Each inIT replaces the object, so observers attached earlier keep the old
     * one.
     */
    public LiveData<TerminalsResponse> getAvailableTerminals() {
        return responseMutableLiveData;
    }
}
