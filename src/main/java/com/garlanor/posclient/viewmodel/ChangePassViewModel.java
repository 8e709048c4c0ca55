/*
 * Holds the result of a change-password request. inIT gets the repository from its static accessor
 * and keeps the LiveData returned for the URL suffix and JSON body, and changePassWordLive hands
 * that object to observers.
 */
package com.garlanor.posclient.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.ChangePasswordResponse;
import com.garlanor.posclient.repository.ChangePassRepository;

public class ChangePassViewModel extends ViewModel {

    private MutableLiveData<ChangePasswordResponse> responseMutableLiveData;
    private ChangePassRepository changePassRepository;

    public void inIT(String extendedUrl, JsonObject input){

        changePassRepository = ChangePassRepository.getChangePassRepository();
        responseMutableLiveData = changePassRepository.getChangePassword(extendedUrl, input);

    }

    /**
     * Returns null until inIT has run. A second inIT replaces the object, and observers attached
     * earlier keep the old one.
     */
    public LiveData<ChangePasswordResponse> changePassWordLive(){

        return responseMutableLiveData;
    }
}
