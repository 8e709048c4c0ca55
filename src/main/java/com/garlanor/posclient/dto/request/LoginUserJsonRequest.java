/*
 * Builds the login request body from the caller's identity and password fields plus values the
 * constructor fills in: the platform constant, the build's version name, an empty push token and a
 * device model chosen from Build.PRODUCT. getBody serialises every field, including the empty
 * token, since Gson drops only nulls.
 */
package com.garlanor.posclient.dto.request;

import android.os.Build;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.BuildConfig;
import com.garlanor.posclient.utils.Constant;

public class LoginUserJsonRequest extends AbstractJsonObject {

    /**
     * The msisdn argument goes out under "username", while msisdnGlobal goes under "msisdn-local",
     * so the field names do not match their keys.
     */
    @SerializedName(FieldsRequest.USERNAME_GLOBAL)
    private final String msisdn;

    @SerializedName(FieldsRequest.DEVICE_ID)
    private String deviceId;

    @SerializedName(FieldsRequest.PASSWORD)
    private final String password;

    @SerializedName(FieldsRequest.MSISDN_LOCAL)
    private final String msisdnGlobal;

    @SerializedName(FieldsRequest.PARAM_APP_PLATFORM)
    private final String appPlatform;

    @SerializedName(FieldsRequest.PARAM_APP_VERSION)
    private final String appVersion;

    @SerializedName(FieldsRequest.PARAM_DEVICE_TOKEN)
    private final String pushToken;

    @SerializedName(FieldsRequest.DEVICE_MODEL)
    private final String deviceModel;

    public LoginUserJsonRequest(String msisdn, String deviceId, String password, String msisdnGlobal) {
        this.msisdn = msisdn;
        this.deviceId = deviceId;
        this.password = password;
        this.msisdnGlobal = msisdnGlobal;

        appPlatform = Constant.APP_PLATFORM;
        appVersion = BuildConfig.VERSION_NAME;
        // This is an empty string rather than null, so the "app-push-token" key is still present
        // in the body.
        pushToken = "";

        // This maps Build.PRODUCT to a device model name, and any unlisted product reports OTHER;
        // e.g. "k9" yields DRALERO.
        switch (Build.PRODUCT) {
            // Both of these products fall through to the same model.
            case Constant.Q60PrinterProduct:
            case Constant.K9PrinterProduct:
                deviceModel = Constant.DeviceModel.DRALERO.name();
                break;
            case Constant.SUNSPHOREPrinterProduct:
                deviceModel = Constant.DeviceModel.SUNPHOR.name();
                break;
            case Constant.GC068PrinterProduct:
                deviceModel = Constant.DeviceModel.GC068.name();
                break;
            default:
                deviceModel = Constant.DeviceModel.OTHER.name();
        }
    }

    @Override
    public JsonObject getBody() {
        return assembleGson(this);
    }
}
