package com.garlanor.posclient.dao;

import com.garlanor.posclient.dto.request.AbstractJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error answer of the server: its code and message.
 */
public class APIError extends Exception {
    private final int code;

    public APIError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** Reads {"error-code", "error-message"} from an error object. */
    public static APIError fromJSON(JSONObject errorObj) throws JSONException {
        return new APIError(errorObj.getInt(AbstractJsonObject.FieldsResponse.ERROR_CODE),
                errorObj.optString(AbstractJsonObject.FieldsResponse.ERROR_MESSAGE));
    }
}
