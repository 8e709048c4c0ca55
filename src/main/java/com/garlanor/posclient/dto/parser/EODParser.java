/*
 * Parses a response body listing end-of-day records into an EODResponse with Gson, rethrowing
 * Gson's syntax failure as an APIError with code 1 and Gson's message.
 */
package com.garlanor.posclient.dto.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garlanor.posclient.dao.APIError;

import org.json.JSONException;

public class EODParser extends ResponseParser<EODResponse> {

    @Override
    public EODResponse parseResponseText(String string) throws JSONException, APIError {
        try {
            Gson gson = new Gson();
            return gson.fromJson(string, new TypeToken<EODResponse>(){}.getType());
        } catch (JsonSyntaxException e) {
            throw new APIError(1, e.getMessage());
        }
    }
}
