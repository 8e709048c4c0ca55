/*
 * Declares no fields of its own; getBody hands this object to assembleGson.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.JsonObject;

public class TerminalJsonRequest extends AbstractJsonObject {


    @Override
    public JsonObject getBody() {
        return assembleGson(this);
    }
}
