/*
 * Maps the login reply, with session id, information map, online-integration flag, terminal type
 * and update version and URL, on top of the error code and message from BaseResponse.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class LoginActiveUserResponse extends BaseResponse implements Serializable {
    @SerializedName("session-id")
    private String sessionId;

    /**
     * Getter only, so Gson assigns it by reflection.
     */
    @SerializedName("information")
    private HashMap<String , String> information;

    /**
     * A boxed Boolean, so it is null rather than false when the key is missing, and unboxing it
     * then throws NullPointerException.
     */
    @SerializedName("online-integration")
    private Boolean onlineIntegration;

    @SerializedName("terminal-type")
    private String terminalType;

    /**
     * A primitive int, so it reads 0 when update-version is absent.
     */
    @SerializedName("update-version")
    private int appVersion;

    @SerializedName("update-url")
    private String updateUrl;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {this.sessionId = sessionId;}

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }


    public HashMap<String, String> getInformation() {
        return information;
    }

    public Boolean getOnlineIntegration() {
        return onlineIntegration;
    }

    public void setOnlineIntegration(Boolean onlineIntegration) {
        this.onlineIntegration = onlineIntegration;
    }

    public String getTerminalType() {
        return terminalType;
    }


    /**
     * These four overrides pass straight through to BaseResponse and change no behaviour.
     */
    @Override
    public int getErrorCode() {
        return super.getErrorCode();
    }

    @Override
    public void setErrorCode(int errorCode) {
        super.setErrorCode(errorCode);
    }

    @Override
    public String getErrorMessage() {
        return super.getErrorMessage();
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        super.setErrorMessage(errorMessage);
    }
}
