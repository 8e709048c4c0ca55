package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;

/**
 * Reply of users/balance: the terminal user's balance as the server formats it.
 */
public class UserBalanceResponse extends BaseResponse implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.BALANCE)
    private String balance;

    public String getBalance() {
        return balance;
    }
}
