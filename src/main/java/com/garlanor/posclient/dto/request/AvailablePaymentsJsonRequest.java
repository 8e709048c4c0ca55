/*
 * Request body with a session id, locale and country. For example ("s1", "en", "c1") serialises to
 * {"session-id":"s1","country":"c1","locale":"en"}.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class AvailablePaymentsJsonRequest extends AbstractJsonObject {

	@SerializedName(FieldsRequest.SESSION_ID)
	private String sessionId;

	@SerializedName(FieldsRequest.COUNTRY)
	private String country;

	public AvailablePaymentsJsonRequest(String sessionId, String locale, String country) {
		this.sessionId = sessionId;
		this.locale = locale;
		this.country = country;
	}

	@Override
	public JsonObject getBody() {
		return assembleGson(this);
	}
}
