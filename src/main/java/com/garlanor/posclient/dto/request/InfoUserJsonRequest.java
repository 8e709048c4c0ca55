/*
 * Request body holding only the session id. Locale is never assigned, so Gson omits it and the
 * body is just {"session-id":...}.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class InfoUserJsonRequest extends AbstractJsonObject {

	@SerializedName(FieldsRequest.SESSION_ID)
	private String sessionId;

	public InfoUserJsonRequest(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public JsonObject getBody() {
		return assembleGson(this);
	}
}
