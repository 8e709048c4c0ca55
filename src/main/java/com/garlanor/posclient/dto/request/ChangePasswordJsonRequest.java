/*
 * Request body with the session id and the old, new and repeated passwords under hyphenated keys.
 * No check here compares the new and repeated values, and locale is never set, so the body has no
 * locale key.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordJsonRequest extends AbstractJsonObject {

	@SerializedName(FieldsRequest.SESSION_ID)
	private String sessionId;

	@SerializedName(FieldsRequest.OLD_PASSWORD)
	private String oldPassword;

	@SerializedName(FieldsRequest.NEW_PASSWORD)
	private String newPassword;

	@SerializedName(FieldsRequest.REPEAT_PASSWORD)
	private String repeatPassword;

	public ChangePasswordJsonRequest(String sessionId, String oldPassword, String newPassword, String repeatPassword) {
		this.sessionId = sessionId;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.repeatPassword = repeatPassword;
	}

	@Override
	public JsonObject getBody() {
		return assembleGson(this);
	}
}
