/*
 * Sends an account request carrying the user's DICT_SESS and DICT_LOGIN cookies, plus DICT_BIND
 * when one is passed, and reports the JSON reply to an AccountListener. doAccount() starts
 * AccountTask. Its background step sends the request, refreshes stored cookies from Set-Cookie
 * headers, and returns either a JSONObject or an Exception, which onPostExecute dispatches by
 * type. Error bodies are mapped to LoginException codes through handleErrorResponse().
 */
package com.youdao.oralloginsdk.utils;

import android.text.TextUtils;

import com.youdao.baseapp.AppContext;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.network.UserTask;

import java.net.HttpCookie;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpAccountClient {

	private AccountListener mListener;

	/**
	 * mListener is read in onPostExecute, not captured here, so whichever listener is set at that
	 * point receives the result.
	 */
	public void doAccount(String url, String cookie) {
		new AccountTask().execute(url, cookie);
	}

	public AccountListener getLoginListener() {
		return mListener;
	}

	/**
	 * Always throws. A tpcode starting with 460, 420 or 412 gives that code, so "4201" gives 420;
	 * a missing tpcode reads as empty and gives -1.
	 */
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

	public void setListener(AccountListener l) {
		this.mListener = l;
	}

	private class AccountTask extends UserTask<String, Void, Object> {

		@Override
		public Object doInBackground(String... params) {
			try {
                /**
                 * 传入绑定cookie时传递DICT_BIND,DICT_SESS,DICT_LOGIN 三个cookie
                 * 否则只传递DICT_SESS,DICT_LOGIN
                 */
                String cookie;
                if (params.length > 1) {
                    HttpCookie bindCookie = new HttpCookie("DICT_BIND", params[1]);
                    HttpCookie sessionCookie = new HttpCookie("DICT_SESS", User.getInstance().getSessionCookie());
                    HttpCookie loginCookie = new HttpCookie("DICT_LOGIN", User.getInstance().getLoginCookie());
                    cookie = String.format("%s;%s;%s", bindCookie.toString(), sessionCookie.toString(), loginCookie.toString());
                } else {
                    HttpCookie sessionCookie = new HttpCookie("DICT_SESS", User.getInstance().getSessionCookie());
                    HttpCookie loginCookie = new HttpCookie("DICT_LOGIN", User.getInstance().getLoginCookie());
                    cookie = String.format("%s;%s", sessionCookie.toString(), loginCookie.toString());
                }
                Headers.Builder headersBuilder = new Headers.Builder();
                headersBuilder.add("Cookie", cookie);
                Response response = new UrsLoginTask(headersBuilder.build(), params[0], false).execute();
                try {
                    // Cookies are refreshed before the JSON parse, so they are saved even when the
                    // body is not valid JSON.
                    String responseString = response.body().string();
                    checkUpdateDictCookies(response);
                    return new JSONObject(responseString);
                } catch (Exception e) {
                    // The LoginException thrown by handleErrorResponse leaves this catch, reaches
                    // the outer catch and is returned as the result.
                    if (response != null) {
                        String s = response.body().string();
                        handleErrorResponse(s);
                    }
                }

            } catch (Exception e) {
                return e;
            }
            // Reached only when the inner catch does not throw. A null response, for example,
            // fails on body() and then skips the error mapping.
            return new Exception();
        }

        @Override
        public void onPostExecute(Object o) {
            // With no listener the result is dropped. Any result that is not a JSONObject is an
            // Exception, because doInBackground returns nothing else.
            if (mListener != null) {
                if (o instanceof JSONObject) {
                    mListener.onSuccess((JSONObject) o);
                } else {
                    mListener.onFail((Exception) o);
                }
            }
        }

        /**
         * 检查更新cookie
         */
        private void checkUpdateDictCookies(Response response) {
			if (response == null) {
				return;
			}
            // Only non-empty DICT_LOGIN and DICT_SESS values replace the stored ones. If either
            // changed, the whole account record is saved again with the user's current fields.
            List<String> cookies = response.headers("Set-Cookie");
            if (cookies == null || cookies.size() == 0) {
                return;
            }
            String loginCookie = Utils.parseCookie(cookies, "DICT_LOGIN");
            String sessionCookie = Utils.parseCookie(cookies, "DICT_SESS");
            boolean modified = false;
			User user = User.getInstance();
            if (!TextUtils.isEmpty(loginCookie)) {
                modified = true;
                user.setLoginCookie(loginCookie);
            }
            if (!TextUtils.isEmpty(sessionCookie)) {
                modified = true;
				user.setSessionCookie(sessionCookie);
            }
            if (modified) {
				user.updateAndBindAccount(AppContext.context(), user.getUsername(), user.getUserid(),
						user.getPersistCookie(), user.getSessionCookie(),
						user.getLoginCookie(), user.getType(), user.getImageUrl(),
						user.getYid(), user.getPhone());
            }
        }
    }
}
