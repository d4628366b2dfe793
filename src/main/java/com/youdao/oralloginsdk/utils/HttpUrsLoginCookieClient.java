/*
 * Logs in with a username and password and reports the resulting DICT_BIND cookie and response
 * body to a LoginListener. The background step fetches an RpResult and builds the login URL from
 * its pci value. It RSA-encrypts the credentials with the hex key in its pc value and sends them
 * hex-encoded in the lo header. Error bodies become LoginException codes.
 */
package com.youdao.oralloginsdk.utils;

import com.youdao.baseapp.YDUrl;
import com.youdao.oralloginsdk.consts.LoginConstant;
import com.youdao.oralloginsdk.network.UserTask;

import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpUrsLoginCookieClient {

	private LoginListener loginListener;

	public void login(String username, String password) {
		new LoginTask().execute(username, password);
	}

	public LoginListener getLoginListener() {
		return loginListener;
	}

	public void handleErrorResponse(String response) throws Exception {
		JSONObject json = new JSONObject(response);
		JSONObject data = json.optJSONObject("data");
		// Unlike the other clients, tpcode sits under a data object. If data is missing,
		// optJSONObject gives null and this call fails, which reaches the listener as failure -1.
		String tpcode = data.optString("tpcode");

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

	public void setLoginListener(LoginListener l) {
		this.loginListener = l;
	}

	private class LoginTask extends UserTask<String, Void, Object> {

		private String response;

		@Override
		public Object doInBackground(String... params) {
			try {
				String username = params[0];
				String password = params[1];

				RpResult rpResult = LoginUtil.getRpResult("urstoken", "rsa");
				//获取RpResult失败则登录失败
				if (rpResult == null) {
					return new LoginException(-1);
				}
				YDUrl ydUrl = new YDUrl.Builder().addParam("version", "2.0")
						.addParam("newjson", "true")
						.removeCommonInfo("product")
						.build();
				String classCode = rpResult.getPci();
				String url = String.format(LoginConstant.URS_HTTP_LOGIN_COOKIE_URL, classCode);
				url += ydUrl.toUrlString(true);

				// The plaintext is a query-style pair string. Its key comes from hex-decoding pc,
				// so pc must use lowercase hex digits.
				String info = String.format("username=%s&password=%s", username, Utils.convertStringToMD5Format(password));
				byte[] plainer = info.getBytes("UTF-8");
				byte[] cipher = EncryptUtil.rsa(plainer, EncryptUtil.hexDecode(rpResult.getPc().getBytes("UTF-8")));
				byte[] hexcipher = EncryptUtil.hexEncode(cipher);
				String encodeLo = new String(hexcipher, "UTF-8");
				Headers.Builder headersBuilder = new Headers.Builder().add("lo", encodeLo);
				Response response = new UrsLoginTask(headersBuilder.build(), url).execute();
				try {
					this.response = response.body().string();
					return Utils.parseCookie(response.headers("Set-Cookie"), "DICT_BIND");
				} catch (Exception e) {
					if (response != null) {
						String s = response.body().string();
						handleErrorResponse(s);
					}
				}
			} catch (Exception e) {
				return e;
			}
			return new LoginException(-1);
		}

		@Override
		public void onPostExecute(Object o) {
			if (loginListener != null) {
				// LoginException is tested before Exception so its code reaches the listener;
				// other exceptions are logged and reported as -1.
				if (o instanceof LoginException) {
					loginListener.onLoginFail((LoginException) o);
				} else if (o instanceof Exception) {
					((Exception) o).printStackTrace();
					loginListener.onLoginFail(new LoginException(-1));
				} else if (o instanceof String) {
					loginListener.onLoginSuccess((String) o, response);
				}
			}
		}
	}
}
