/*
 * Every login path ends in tokenLogin, which calls the account server's token login URL and turns
 * the reply into stored user state. Phone-with-code and mail-account logins first go through
 * ursApi, which wraps URS outcomes as an NEConfig or a LoginException; a login that already has an
 * access token skips that step, and a bind request branches to bindPhoneNum. Results reach the
 * caller only through LoginListener, with failures routed through notifyError. The server address
 * comes from YDAccountShareConfig with LoginConsts as fallback, and fields set through
 * setCommonInfo are appended to each token login URL.
 */
package com.youdao.ydaccount.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.loginapi.NEConfig;
import com.netease.loginapi.URSApi;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.youdao.YDAccountShareConfig;
import com.youdao.ydaccount.constant.LoginConsts;
import com.youdao.ydaccount.internet.LoginException;
import com.youdao.ydaccount.internet.LoginRetrofit;
import com.youdao.ydaccount.internet.RetrofitService;
import com.youdao.ydaccount.profile.YDProfileManager;
import com.youdao.ydinternet.YDNetworkResponse;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Logs the user in to the account server and binds a phone number to the account.
 * A phone number with an SMS code and a NetEase mail account are first checked with URS; the URS
 * token, a one-pass token or a third-party access token is then exchanged at the account server
 * for the DICT cookies, which YDUserManager keeps.
 */
public class YDLoginManager {

    /**
     * Each constant carries the acc value sent as the login type in the token URL and stored with
     * the user.
     */
    public enum LoginType {
        PHONE("urs-phone"), NETEASE("urstoken"), QQ("cqq"), WEIBO("tsina"),
        WEIXIN("weixin-app-dict"), HUAWEI("huawei-new-app-dict"), GOOGLE("google");

        private final String acc;

        LoginType(String acc) {
            this.acc = acc;
        }

        public String getAcc() {
            // A non-empty Google acc from YDAccountShareConfig takes priority; every other type
            // returns its built-in value.
            if (this == GOOGLE && !TextUtils.isEmpty(YDAccountShareConfig.getInstance().getGoogleAcc())) {
                return YDAccountShareConfig.getInstance().getGoogleAcc();
            }
            return acc;
        }
    }

    /**
     * onSuccess receives the user id after a login, but the raw response body after a bind.
     */
    public interface LoginListener<T> {
        void onSSOComplete();

        void onSuccess(T response);

        void onError(LoginException e);
    }

    public interface OnBindThirdAccountListener {
        void onBindSuccess();

        void onBindFailure(int code, String response);
    }

    public interface OnAccountCancel {
        void onCancelSuccess();

        void onCancelFailure(String msg);
    }

    public interface NetworkListener<T> {
        void onSuccess(T response);

        void onError(LoginException e);
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built manager.
     */
    private static volatile YDLoginManager instance;

    private final Context context;
    private final Map<String, String> commonInfo = new HashMap<>();

    private YDLoginManager(Context context) {
        // Only the application context is kept, so the singleton does not hold an activity alive.
        this.context = context.getApplicationContext();
        // LoginRetrofit is set up only if RetrofitService has not been initialized yet, so an
        // earlier setup is kept.
        if (!RetrofitService.Companion.isInit()) {
            LoginRetrofit.init(this.context, null);
        }
    }

    /**
     * Only the first caller's context is used; later calls return the same manager.
     */
    public static YDLoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (YDLoginManager.class) {
                if (instance == null) {
                    instance = new YDLoginManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The client description that every account request carries. Empty values are left out.
     */
    public void setCommonInfo(String version, String keyFrom, String model, String mid, String imei,
                              String vendor, String screen, String abtest) {
        // Cleared first, so each call replaces the whole set; HashMap order means the fields come
        // out in no fixed order.
        commonInfo.clear();
        commonInfo.put("version", version);
        commonInfo.put("keyfrom", keyFrom);
        commonInfo.put("model", model);
        commonInfo.put("mid", mid);
        commonInfo.put("imei", imei);
        commonInfo.put("vendor", vendor);
        commonInfo.put("screen", screen);
        commonInfo.put("abtest", abtest);
    }

    public void login(Activity activity, Params params, LoginListener<String> listener) {
        login(activity, params, listener, null);
    }

    public void login(Activity activity, Params params, final LoginListener<String> listener,
                      final OnBindThirdAccountListener bindListener) {
        final LoginType type = params.getLoginType();
        // Binding comes first: with isBindAccount true no login happens, whatever the other values
        // are.
        if (params.isBindAccount()) {
            bindPhoneNum(activity, params, listener, bindListener);
            return;
        }
        if (!TextUtils.isEmpty(params.getAccessToken())) {
            // one-pass phone token or a token that a third-party sign-in already gave
            if (type != LoginType.PHONE && listener != null) {
                listener.onSSOComplete();
            }
            // Open id and user name come straight from params and may be null; tokenLogin sends a
            // null open id as an empty value.
            tokenLogin(type, params.getAccessToken(), params.getOpenId(), params.getUserName(), listener);
            return;
        }
        // Without a token only PHONE and NETEASE can log in, since both get a URS token first.
        if (type == LoginType.PHONE) {
            final String phone = params.getUserName();
            ursApi(new UrsResult() {
                @Override
                public void onSuccess(NEConfig config) {
                    // The URS token and id become the access token and open id of the token login,
                    // and the phone number is stored as the user name.
                    tokenLogin(type, config.getToken(), config.getId(), phone, listener);
                }

                @Override
                public void onError(LoginException e) {
                    notifyError(listener, e);
                }
            }).vertifySmsCode(phone, params.getValidateCode(), (LoginOptions) null);
        } else if (type == LoginType.NETEASE) {
            final String userName = params.getUserName();
            ursApi(new UrsResult() {
                @Override
                public void onSuccess(NEConfig config) {
                    tokenLogin(type, config.getToken(), config.getId(), userName, listener);
                }

                @Override
                public void onError(LoginException e) {
                    notifyError(listener, e);
                }
            }).requestURSLogin(userName, params.getPwd(), (LoginOptions) null);
        } else {
            // QQ, Weibo, WeChat, Huawei and Google sign in through their own apps; without a token
            // from them there is nothing to exchange.
            notifyError(listener, new LoginException(LoginException.ERROR_CODE.UNKNOWN,
                    type.getAcc() + " sign-in is not available"));
        }
    }

    /**
     * Checks the SMS code with URS, then binds the number to the logged-in account. The bind
     * result code goes to bindListener (-1 for a network failure); listener hears of the request.
     */
    public void bindPhoneNum(Activity activity, Params params, final LoginListener<String> listener,
                             final OnBindThirdAccountListener bindListener) {
        final String phone = params.getUserName();
        ursApi(new UrsResult() {
            @Override
            public void onSuccess(NEConfig config) {
                // The bind form always uses PHONE's acc, whatever login type the params name.
                Map<String, String> form = new HashMap<>();
                form.put("type", LoginType.PHONE.getAcc());
                form.put("phone", phone);
                form.put("token", config.getToken());
                form.put("opid", config.getId());
                // Sent with the cookies of the current login, so the request belongs to the
                // account already logged in.
                LoginRetrofit.doStringRequest(accountServer() + LoginConsts.BIND_PATH,
                        YDUserManager.getInstance(context).getCookieHeader(), form,
                        new NetworkListener<String>() {
                            @Override
                            public void onSuccess(String response) {
                                // A body that is not JSON or has no code gives -1, which
                                // bindListener receives as a failure along with the raw body.
                                int code = json(response).optInt("code", -1);
                                if (code == 0) {
                                    // Only code 0 stores the number locally.
                                    YDUserManager.getInstance(context).updateBindInfo(phone);
                                    if (bindListener != null) {
                                        bindListener.onBindSuccess();
                                    }
                                } else if (bindListener != null) {
                                    bindListener.onBindFailure(code, response);
                                }
                                // listener gets onSuccess whenever the server answered, even when
                                // bindListener just got a failure code.
                                if (listener != null) {
                                    listener.onSuccess(response);
                                }
                            }

                            @Override
                            public void onError(LoginException e) {
                                if (bindListener != null) {
                                    bindListener.onBindFailure(-1, e.getErrorMessage());
                                }
                                notifyError(listener, e);
                            }
                        });
            }

            @Override
            public void onError(LoginException e) {
                if (bindListener != null) {
                    // A URS failure passes its own code through ERROR_CODE, so -2 and -3 keep
                    // their shared meaning.
                    bindListener.onBindFailure(e.getErrorCode().getCode(), e.getErrorMessage());
                }
                notifyError(listener, e);
            }
        }).vertifySmsCode(phone, params.getValidateCode(), (LoginOptions) null);
    }

    /**
     * Results of sign-in screens come back here; this manager starts none, so there is nothing to
     * finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Ends the session on the server and forgets the account here at once.
     */
    public void logout() {
        // Cookies are read before the clear below, which would otherwise leave nothing to send.
        Map<String, String> cookies = YDUserManager.getInstance(context).getCookieHeader();
        YDUserManager.getInstance(context).clear();
        YDProfileManager.getInstance(context).clear();
        // With no stored cookies only the local clear happens.
        if (!cookies.isEmpty()) {
            // Both outcomes are ignored, since local state is already gone.
            LoginRetrofit.doStringRequest(accountServer() + LoginConsts.LOGOUT_PATH, cookies,
                    new NetworkListener<String>() {
                        @Override
                        public void onSuccess(String response) {
                        }

                        @Override
                        public void onError(LoginException e) {
                        }
                    });
        }
    }

    private void tokenLogin(final LoginType type, String token, String openId, final String userName,
                            final LoginListener<String> listener) {
        // COOKIE_FLAG fills cf and the type's acc fills acc; token and open id are URI-encoded, so
        // a token a+b is sent as a%2Bb, and commonQuery appends the client fields.
        String url = accountServer() + String.format(LoginConsts.TOKEN_LOGIN_PATH, LoginConsts.COOKIE_FLAG,
                type.getAcc(), Uri.encode(token), Uri.encode(openId == null ? "" : openId)) + commonQuery();
        LoginRetrofit.doNetworkResponseRequest(url, new NetworkListener<YDNetworkResponse>() {
            @Override
            public void onSuccess(YDNetworkResponse response) {
                // The body is decoded as UTF-8 whatever charset the response names.
                String body = new String(response.getData(), StandardCharsets.UTF_8);
                String session = cookie(response.getHeaders(), LoginConsts.SESSION_COOKIE_KEY);
                String login = cookie(response.getHeaders(), LoginConsts.LOGIN_COOKIE_KEY);
                JSONObject json = json(body);
                // User fields may sit under data or at the top level; both shapes are read.
                JSONObject data = json.optJSONObject("data") != null ? json.optJSONObject("data") : json;
                String userId = data.optString("userid", null);
                // A reply without the session cookie or a user id fails even if the HTTP call
                // succeeded; the error code is the body's code, or -1 (UNKNOWN) when the body has
                // none.
                if (TextUtils.isEmpty(session) || TextUtils.isEmpty(userId)) {
                    notifyError(listener, new LoginException(
                            LoginException.ERROR_CODE.parse(json.optInt("code", -1)), json.optString("msg", "")));
                    return;
                }
                YDUserManager userManager = YDUserManager.getInstance(context);
                // A missing yduserid is stored as null, and the persistent and login cookies are
                // stored as found, possibly null.
                userManager.update(userName, data.optString("yduserid", null), userId,
                        cookie(response.getHeaders(), LoginConsts.PERSIST_COOKIE_KEY), session, login, type.getAcc());
                // Bind info is updated only when the reply names a phone.
                if (data.has("phone")) {
                    userManager.updateBindInfo(data.optString("phone"));
                }
                if (listener != null) {
                    // The caller gets the user id, not the response body.
                    listener.onSuccess(userId);
                }
            }

            @Override
            public void onError(LoginException e) {
                notifyError(listener, e);
            }
        });
    }

    private String accountServer() {
        // An empty configured server falls back to LoginConsts.ACCOUNT_SERVER.
        String server = YDAccountShareConfig.getInstance().getAccountServer();
        return TextUtils.isEmpty(server) ? LoginConsts.ACCOUNT_SERVER : server;
    }

    /**
     * Each pair starts with & to follow the query already in TOKEN_LOGIN_PATH, e.g.
     * &version=1.0&model=X; with no values set the result is empty.
     */
    private String commonQuery() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : commonInfo.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                query.append('&').append(entry.getKey()).append('=').append(Uri.encode(entry.getValue()));
            }
        }
        return query.toString();
    }

    /**
     * Reads only Set-Cookie headers and only the name=value part before the first semicolon: for
     * DICT_SESS=abc; Path=/ it returns abc. The first match wins, and null means not found.
     */
    private static String cookie(Header[] headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Header header : headers) {
            if (!"Set-Cookie".equalsIgnoreCase(header.getName()) || header.getValue() == null) {
                continue;
            }
            // With limit 2 a header without a semicolon yields its whole value.
            String first = header.getValue().split(";", 2)[0].trim();
            // The trailing = keeps DICT_SESS from matching a cookie named DICT_SESSION.
            if (first.startsWith(name + "=")) {
                return first.substring(name.length() + 1);
            }
        }
        return null;
    }

    /**
     * Never throws, so callers can always query the result with opt methods.
     */
    private static JSONObject json(String body) {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            // no body or not JSON: read as an empty object
            return new JSONObject();
        }
    }

    private static void notifyError(LoginListener<String> listener, LoginException e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    /**
     * The API is built for the URS product from YDAccountShareConfig, and on success the token and
     * id are read from URSdk.getConfig for that same product.
     */
    private URSApi ursApi(final UrsResult result) {
        final String product = YDAccountShareConfig.getInstance().getUrsProduct();
        return URSdk.customize(product, new URSAPICallback() {
            @Override
            public void onSuccess(URSAPI api, Object data, Object extra) {
                result.onSuccess(URSdk.getConfig(product));
            }

            @Override
            public void onError(URSAPI api, int cmd, int errorCode, String msg, Object data, Object extra) {
                // ERROR_CODE.parse maps -1, -2 and -3 to the shared constants and keeps any other
                // URS code as it is.
                result.onError(new LoginException(LoginException.ERROR_CODE.parse(errorCode), msg));
            }
        }).build();
    }

    /**
     * Reduces URS's callback to the two outcomes the login paths act on.
     */
    private interface UrsResult {
        void onSuccess(NEConfig config);

        void onError(LoginException e);
    }
}
