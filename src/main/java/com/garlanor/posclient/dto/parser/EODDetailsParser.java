/*
 * Turns a raw response body into an EODDetailsResponse with Gson, which fills each field from the
 * JSON key named in its SerializedName annotation.
 */
package com.garlanor.posclient.dto.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garlanor.posclient.dao.APIError;

import org.json.JSONException;

public class EODDetailsParser extends ResponseParser<EODDetailsResponse> {

    @Override
    public EODDetailsResponse parseResponseText(String string) throws JSONException, APIError {
        try {
            Gson gson = new Gson();
            return gson.fromJson(string, new TypeToken<EODDetailsResponse>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // Malformed JSON reaches callers as an APIError with code 1 and Gson's message, not as
            // a Gson exception.
            throw new APIError(1, e.getMessage());
        }
    }
}
