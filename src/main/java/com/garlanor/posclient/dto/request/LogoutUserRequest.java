package com.garlanor.posclient.dto.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class LogoutUserRequest extends AbstractJsonObject {

	@SerializedName(FieldsRequest.SESSION_ID)
	private String sessionId;

	/**
	 * The body carries only session-id; locale is not set, so it is omitted.
	 */
	public LogoutUserRequest(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public JsonObject getBody() {
		return assembleGson(this);
	}
}
