/*
 * Base for the JSON response parsers: subclasses override parseResponseText, and the helpers read
 * optional string values and turn an error payload into a thrown APIError.
 */
package com.garlanor.posclient.dto.parser;

import com.garlanor.posclient.dao.APIError;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser<T> {

    public String getStringOptional(JSONObject json, String key) throws JSONException {
        if (json.has(key)) {
            return json.getString(key);
        }
        return null;
    }

    /**
     * Never returns normally; if the "error" object is missing, getJSONObject throws JSONException
     * instead of an APIError being thrown.
     */
    protected void throwOnError(JSONObject json) throws APIError, JSONException {
        throw APIError.fromJSON(json.getJSONObject(AbstractJsonObject.FieldsResponse.ERROR));
    }

    public T parseResponseText(String responseText) throws JSONException, APIError {

        return null;
    }

}
