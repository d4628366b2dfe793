/*
 * Callback for account requests: parsed JSON on success, otherwise the exception.
 */
package com.youdao.oralloginsdk.utils;

import org.json.JSONObject;

public interface AccountListener {
	void onSuccess(JSONObject content);

	void onFail(Exception e);
}
