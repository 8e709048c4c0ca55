/*
 * Holds the request-info response. inIT gets the repository and keeps the LiveData it returns for
 * the URL suffix and JSON body, and getInfoRequest hands that object to observers.
 */
package com.garlanor.posclient.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garlanor.posclient.dto.response.RequestInfoResponse;
import com.garlanor.posclient.repository.RequestInfoRepository;

public class RequestInfoViewModel extends ViewModel {

    private MutableLiveData<RequestInfoResponse> infoResponseMutableLiveData;
    private RequestInfoRepository requestInfoRepository;

    public void inIT(String extendedUrl, JsonObject input){
        requestInfoRepository = RequestInfoRepository.getRequestInfoRepository();
        infoResponseMutableLiveData = requestInfoRepository.getRequestInfo(extendedUrl, input);
    }

    /**
     * Null until inIT has run. A later inIT replaces it, and earlier observers keep the old
     * object.
     */
    public LiveData<RequestInfoResponse> getInfoRequest(){


        return infoResponseMutableLiveData;
    }
}
