/*
 * Wraps a server reply whose JSON body has flag, message, data and list keys, parsing it once in
 * the constructor into public fields. Failures built locally carry only flag false and a message.
 */
package com.galvinia.mobile.entity.test;

import com.dalvoro.serializer.json.JSONSerializer;
import com.dalvoro.util.UtilNotNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpResult extends JSONSerializer {

	public boolean flag;
	public String message;
	public JSONObject response;

	public JSONObject data;
	public JSONArray list;

	public static final HttpResult FAILED = new HttpResult(false, "请求失败 请稍后重试");

	public static HttpResult failed(String message) {
		return new HttpResult(false, message);
	}

	public static boolean isTokenInvalid(String[] messages) {
		return UtilNotNull.check(messages) ? TOKEN_INVALID.equals(messages[0])
				: false;
	}

	public HttpResult(String data) throws JSONException {
		// Null or empty input sets flag to false and leaves response, data and list null;
		// malformed non-empty input throws JSONException.
		if (data == null || data.length() < 1) {
			this.flag = false;
			this.message = "data  is empty";
		} else {
			this.response = new JSONObject(data);
			this.flag = response.optBoolean("flag", false);
			this.message = response.optString("message");
			this.data = response.optJSONObject("data");
			this.list = response.optJSONArray("list");
		}
	}

	private HttpResult(boolean flag, String message) {
		this.flag = flag;
		this.message = message;
	}

	private static final String TOKEN_INVALID = "tokenInvalid";

	public boolean isTokenInvalid() {
		// Returns true only when flag is false and message is exactly tokenInvalid.
		if (this.flag) {
			return false;
		}
		if (message == null) {
			return false;
		} else {
			return TOKEN_INVALID.equals(message);
		}
	}

}
