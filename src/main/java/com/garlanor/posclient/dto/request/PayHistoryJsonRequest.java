/*
 * Request body with a session id and int offset and count, written as JSON numbers. With no locale
 * set, only these three keys appear in the body.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class PayHistoryJsonRequest extends AbstractJsonObject {

	@SerializedName(FieldsRequest.SESSION_ID)
	private String sessionId;

	@SerializedName(FieldsRequest.OFFSET)
	private int offset;

	@SerializedName(FieldsRequest.COUNT)
	private int count;

	public PayHistoryJsonRequest(String sessionId, int offset, int count) {
		this.sessionId = sessionId;
		this.offset = offset;
		this.count = count;
	}

	@Override
	public JsonObject getBody() {
		return assembleGson(this);
	}
}
