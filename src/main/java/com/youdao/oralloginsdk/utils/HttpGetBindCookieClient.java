/*
 * Fetches a DICT_BIND cookie from a URL with no request headers and reports it, with the raw
 * response body, to a LoginListener. The background step returns the cookie string or an
 * exception. onPostExecute turns every result that is not a String into a LoginException failure.
 */
package com.youdao.oralloginsdk.utils;

import com.youdao.oralloginsdk.network.UserTask;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpGetBindCookieClient {

	private LoginListener mListener;

	public void getBindCookie(String url) {
		new AccountTask().execute(url);
	}

	public LoginListener getLoginListener() {
		return mListener;
	}

	public void handleErrorResponse(String response) throws Exception {
		JSONObject json = new JSONObject(response);
		String tpcode = json.optString("tpcode");

		if (tpcode.startsWith("460")) {
			throw new LoginException(460);
		}

		if (tpcode.startsWith("420")) {
			throw new LoginException(420);
		}

		if (tpcode.startsWith("412")) {
			throw new LoginException(412);
		}

		throw new LoginException(-1);
	}
	
	

	public void setListener(LoginListener l) {
		this.mListener = l;
	}

	private class AccountTask extends UserTask<String, Void, Object> {
		/**
		 * Body of the last response, kept so onPostExecute can pass it along with the cookie.
		 */
		private String responseString;

		@Override
		public Object doInBackground(String... params) {
			try {

				Headers.Builder headersBuilder = new Headers.Builder();
				Response response = new UrsLoginTask(headersBuilder.build(), params[0]).execute();
				try {
					responseString = response.body().string();
					return Utils.parseCookie(response.headers("Set-Cookie"), "DICT_BIND");
				} catch (Exception e) {
					responseString = response.body().string();
					handleErrorResponse(responseString);
				}

			} catch (Exception e) {
				return e;
			}
			return new Exception();
		}

		@Override
		public void onPostExecute(Object o) {
			if (mListener != null) {
				// If the cookie lookup yields null, the result is not a String and is reported as
				// failure -1. An SSL handshake error gets its own message.
				if (o instanceof String) {
					mListener.onLoginSuccess((String) o, responseString);
				} else if (o instanceof LoginException) {
					mListener.onLoginFail((LoginException) o);
				} else if (o instanceof SSLHandshakeException) {
					mListener.onLoginFail(new LoginException("SSL证书异常"));
				} else {
					mListener.onLoginFail(new LoginException(-1));
				}
			}
		}
	}
}
