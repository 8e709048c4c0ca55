/*
 * Holds the login result. inIT gets the repository and keeps the LiveData returned for the URL
 * suffix and input JSON, and getActiveUser passes that same object to observers.
 */
package com.garlanor.posclient.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.LoginActiveUserResponse;
import com.garlanor.posclient.repository.LoginUserRepository;

public class LoginUserViewModel extends ViewModel {

    private MutableLiveData<LoginActiveUserResponse> loginMutableLiveData;
    private LoginUserRepository loginUserRepository;

    public void inIT(String extendedUrl, JsonObject inputs){
        loginUserRepository = LoginUserRepository.getLoginUserRepository();
        loginMutableLiveData = loginUserRepository.getLoginUser(extendedUrl, inputs);
    }

    /**
     * Null until inIT runs. A later inIT replaces the object, and earlier observers stay on the
     * old one.
     */
    public LiveData<LoginActiveUserResponse> getActiveUser(){
        return loginMutableLiveData;
    }
}
