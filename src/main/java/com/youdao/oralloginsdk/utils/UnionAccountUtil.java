/*
 * Connects the app's account features to the NetEase URS SDK and to the account HTTP endpoints:
 * requesting and checking SMS codes, binding, changing, force binding and unbinding login methods,
 * and querying current bindings. Binding runs in two asynchronous steps. First,
 * HttpGetBindCookieClient turns an SSO URL built from the URS token and id into a bindCookie. Then
 * HttpAccountClient calls the bind endpoint with that cookie, and the reply's code goes to
 * BindCodeHandler after the cookie is stored on it. Transport failures go to NetworkCallback, and
 * results reach callers only through the listener interfaces at the bottom.
 */
package com.youdao.oralloginsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.loginapi.NEConfig;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.Progress;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSCaptchaConfiguration;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.youdao.YDAccountShareConfig;
import com.youdao.baseapp.YDUrl;
import com.youdao.oralloginsdk.LoginType;
import com.youdao.oralloginsdk.bind.BindCodeHandler;
import com.youdao.oralloginsdk.consts.LoginConstant;

import org.json.JSONObject;

public class UnionAccountUtil {

    /**
     * Set by init to the application context; a non-null value means the URS API has already been
     * created.
     */
    private static Context sContext;


    /**
     * 初始化用户中心
     *
     * @param context
     */
    static void init(Context context) {
        //如果用户中心sdk已经初始化则直接返回，否则则初始化sdk
        if (sContext != null) {
            return;
        }
        // Keeping the application context rather than the passed Activity stops this static field
        // from holding a screen alive. The early return above makes later calls skip createAPI.
        sContext = context.getApplicationContext();
        // Builds the URS configuration for the dict product, together with the key pair the SDK is
        // given.
        NEConfig config =
                new NEConfig.NEConfigBuilder().product("dict")
                        .ursServerPublicKey(
                                "30819f300d06092a864886f70d010101050003818d0030818902818100b0ad22af9987e16bf18f993de18b5703d945a36ac2e1bae751e722c4d937460b6f9174a70cae1cc1a6ceefa8c6bc152eb9564f7866c8084ff3536aa1144aa6e650226d4449f3b68cc1829bb32ea28fc6c05424902b15cfb26ff413e4b3fe44b3d1b0af91c91b29db40f7ab94172a2263bfc9bb8ed77d605d56515146285c2aa50203010001")
                        .ursClientPrivateKey(
                                "YOUR_URS_CLIENT_PRIVATE_KEY")
                .build();
        // Registers the URS API for this config, guarded by the sContext check above.
        URSdk.createAPI(sContext, true, config);
    }


    /**
     * 初始化用户中心
     */
    public static void initPhoneLoginURS(Context mcontext) {
        // Public entry to init; after the first call, further calls do nothing.
        init(mcontext);
    }

    /**
     * 请求获取短信验证码
     *
     * @param phoneNumber
     * @param callback
     * @param mActivity
     */
    public static void requestValidateCode(String phoneNumber, URSAPICallback callback,
                                           Activity mActivity) {

        // 图片和短信验证码分离开启入口一
        URSCaptchaConfiguration configuration =
                URSCaptchaConfiguration.createCaptchaConfigurationBuilder(
                        new CaptchaConfiguration.Builder(), mActivity);
        // Asks URS to send the SMS code, with image captcha handled through the configuration
        // built from the activity. No progress UI is attached, and the outcome arrives only on
        // callback.
        URSdk.customize(YDAccountShareConfig.getInstance().getUrsProduct(), callback)
                .setProgress((Progress) null)
                .build().aquireSmsCode(phoneNumber, configuration);

    }

    /**
     * 验证验证码
     *
     * @param phoneNumber
     * @param validateCode
     * @param messageExecute
     */
    public static void validateCode(String phoneNumber, String validateCode, final ValidateCodeListening messageExecute) {
        // Adapts the URS callback to ValidateCodeListening. The command, error code and message
        // from URS are dropped, so callers learn only success or failure.
        URSAPICallback mCallBackSms = new URSAPICallback() {
            @Override
            public void onSuccess(URSAPI urs, Object result, Object query) {
                messageExecute.onSuccess();
            }

            @Override
            public void onError(URSAPI urs, int cmd, int errorcode, String msg, Object result,
                                Object query) {
                messageExecute.onError();
            }
        };
        // Checks the code with no login options; either result arrives later on mCallBackSms.
        URSdk.customize(YDAccountShareConfig.getInstance().getUrsProduct(), mCallBackSms).build()
                .vertifySmsCode(phoneNumber, validateCode, (LoginOptions) null);
    }

    /**
     * 更改绑定手机号
     *
     * @param networkExecute
     */
    public static void changeTelephone(final NetworkCallback networkExecute, final BindCodeHandler bindCodeHandle) {
        // Query suffix with version=2.0 and newjson=true; unlike bindTelephone, this method
        // removes the common product parameter.
        YDUrl.Builder builder = new YDUrl.Builder();
        //添加参数
        builder.addParam("version", "2.0").addParam("newjson", "true");
        //移除公共参数
        builder.removeCommonInfo("product");
        //得到url
        YDUrl mYdUrl = builder.build();
        String bindUrl;
        // Reads the token and id held in the URS config for the shared product. They become the
        // last two values formatted into the SSO cookie URL, after the fixed 8 and urs-phone
        // arguments.
        NEConfig mConfig = URSdk.getConfig(YDAccountShareConfig.getInstance().getUrsProduct());
        //使用用户中心的token和id获取cookie
        bindUrl =
                String.format(LoginConstant.SSO_HTTPS_LOGIN_COOKIE_URL, "8", "urs-phone",
                        mConfig.getToken(), mConfig.getId());
        bindUrl = bindUrl + mYdUrl.toUrlString(true);
        // Step one of the change flow; the second step, changeTele, runs only once a cookie has
        // come back.
        getCookieAndChangeTele(bindUrl, networkExecute, bindCodeHandle);
    }

    /**
     * 绑定手机号
     *
     * @param networkExecute
     */
    public static void bindTelephone(final NetworkCallback networkExecute, final BindCodeHandler bindCodeHandle) {
        // Builds the URL the same way as changeTelephone but keeps the product common parameter,
        // then starts the bind flow.
        YDUrl.Builder builder = new YDUrl.Builder();
        //添加参数
        builder.addParam("version", "2.0").addParam("newjson", "true");
        //得到url
        YDUrl mYdUrl = builder.build();
        String bindUrl;
        NEConfig mConfig = URSdk.getConfig(YDAccountShareConfig.getInstance().getUrsProduct());
        //使用用户中心的token和id获取cookie
        bindUrl =
                String.format(LoginConstant.SSO_HTTPS_LOGIN_COOKIE_URL, "8", "urs-phone",
                        mConfig.getToken(), mConfig.getId());
        bindUrl = bindUrl + mYdUrl.toUrlString(true);
        getCookieAndBindAccount(bindUrl, networkExecute, bindCodeHandle);
    }

    /**
     * 获取bindCookie后更换绑定手机号
     */
    private static void getCookieAndChangeTele(String bindUrl,
                                               final NetworkCallback networkExecute,
                                               final BindCodeHandler bindCodeHandler) {
        // Unlike the bind flows, a cookie failure here calls networkExecute without a null check,
        // so it must be non-null.
        final HttpGetBindCookieClient httpClient = new HttpGetBindCookieClient();
        httpClient.setListener(new LoginListener() {
            @Override
            public void onLoginSuccess(String bindCookie, String result) {
                Log.i("######", "获取绑定要的BindCookies成功");
                changeTele(bindCookie, networkExecute, bindCodeHandler);
            }

            @Override
            public void onLoginFail(LoginException exception) {
                Log.i("######", "获取绑定要的BindCookies失败");
                networkExecute.onNetworkError();
            }
        });
        httpClient.getBindCookie(bindUrl);
    }

    /**
     * 使用bindCookie更换绑定手机号
     */
    private static void changeTele(final String bindCookie, final NetworkCallback networkExecute,
                                   final BindCodeHandler bindCodeHandler) {
        final HttpAccountClient httpClient = new HttpAccountClient();
        httpClient.setListener(new AccountListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // The cookie is stored on the handler before handle runs, so whatever handle
                // starts for the returned code can use it.
                bindCodeHandler.setBindCookie(bindCookie);
                // A reply with no numeric code is passed on as -1.
                bindCodeHandler.handle(result.optInt("code", -1), result.toString());
            }

            @Override
            public void onFail(Exception e) {
                Log.i("######", "更换手机号码失败");
                if (networkExecute != null) {
                    networkExecute.onNetworkError();
                }
            }
        });
        // Sends the cookie to the change-binding endpoint; failures reach networkExecute only when
        // it is non-null.
        httpClient.doAccount(LoginConstant.CHANGE_BIND_URL, bindCookie);
    }

    /**
     * 获取bindCookie后绑定账号
     */
    public static void getCookieAndBindAccount(String bindUrl,
                                               final NetworkCallback networkExecute,
                                               final BindCodeHandler bindCodeHandler) {
        // Step one of binding. On success the cookie goes straight to bindAccount; on failure a
        // non-null networkExecute is told of a network error, and the LoginException is not passed
        // on.
        final HttpGetBindCookieClient httpClient = new HttpGetBindCookieClient();
        httpClient.setListener(new LoginListener() {
            @Override
            public void onLoginSuccess(String bindCookie, String result) {
                Log.i("######", "获取绑定要的BindCookies成功");
                bindAccount(bindCookie, networkExecute, bindCodeHandler);
            }

            @Override
            public void onLoginFail(LoginException exception) {
                if (networkExecute != null) {
                    networkExecute.onNetworkError();
                }
            }
        });
        httpClient.getBindCookie(bindUrl);
    }

    /**
     * 获取bindCookie后为虚拟子账号绑定账号
     */
    public static void getCookieAndBindAccountVirtual(final String childYid,
                                                      String bindUrl,
                                                      final NetworkCallback networkExecute,
                                                      final BindCodeHandler bindCodeHandler) {
        // Same as getCookieAndBindAccount, except that childYid is carried through to
        // bindAccountVirtual.
        final HttpGetBindCookieClient httpClient = new HttpGetBindCookieClient();
        httpClient.setListener(new LoginListener() {
            @Override
            public void onLoginSuccess(String bindCookie, String result) {
                Log.i("######", "获取绑定要的BindCookies成功");
                bindAccountVirtual(childYid, bindCookie, networkExecute, bindCodeHandler);
            }

            @Override
            public void onLoginFail(LoginException exception) {
                if (networkExecute != null) {
                    networkExecute.onNetworkError();
                }
            }
        });
        httpClient.getBindCookie(bindUrl);
    }

    /**
     * 使用bindCookie绑定账号
     */
    public static void bindAccount(final String bindCookie, final NetworkCallback networkExecute,
                                   final BindCodeHandler bindCodeHandler) {
        final HttpAccountClient httpClient = new HttpAccountClient();
        httpClient.setListener(new AccountListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // Stored before handle so that follow-up actions for the code can read the cookie;
                // a missing code is passed as -1.
                bindCodeHandler.setBindCookie(bindCookie);
                bindCodeHandler.handle(result.optInt("code", -1), result.toString());
            }

            @Override
            public void onFail(Exception e) {
                if (networkExecute != null) {
                    networkExecute.onNetworkError();
                }
            }
        });
        httpClient.doAccount(LoginConstant.BIND_URL, bindCookie);
    }

    /**
     * 为虚拟子账号绑定账号
     *
     * @param virtualChildYid
     * @param bindCookie
     * @param networkExecute
     * @param bindCodeHandler
     */
    public static void bindAccountVirtual(final String virtualChildYid, final String bindCookie, final NetworkCallback networkExecute,
                                          final BindCodeHandler bindCodeHandler) {
        final HttpAccountClient httpClient = new HttpAccountClient();
        httpClient.setListener(new AccountListener() {
            @Override
            public void onSuccess(JSONObject result) {
                bindCodeHandler.setBindCookie(bindCookie);
                bindCodeHandler.handle(result.optInt("code", -1), result.toString());
            }

            @Override
            public void onFail(Exception e) {
                if (networkExecute != null) {
                    networkExecute.onNetworkError();
                }
            }
        });
        // The virtual child's id goes in as the childYid query parameter on the virtual-child bind
        // endpoint, and toUrlString(false) builds the final URL.
        YDUrl ydUrl = new YDUrl.Builder(LoginConstant.BIND_URL_4_VIRTUAL_CHILD)
                .addParam("childYid", virtualChildYid)
                .build();
        String url = ydUrl.toUrlString(false);
        httpClient.doAccount(url, bindCookie);
    }

    /**
     * 查询url返回的yduserid是否与给定id一致
     */
    public static void getUnbindInformation(final String url, final String oldID, final QueryUnbindListening queryUnbindListening) {
        final HttpAccountClient httpClient = new HttpAccountClient();
        httpClient.setListener(new AccountListener() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.i("######", "获取getUnbindInformation成功");
                try {
                    // A reply without a data object leaves data null, so the optString call throws
                    // and the catch turns that into onError.
                    JSONObject data = result.optJSONObject("data");
                    String newID = data.optString("yduserid");
                    // An empty yduserid gives false, a match gives true, and anything else gives
                    // false; for oldID 123, yduserid 123 yields true and 456 yields false.
                    if (newID.isEmpty()) {
                        queryUnbindListening.onSuccess(false);
                    } else if (newID.equals(oldID)) {
                        queryUnbindListening.onSuccess(true);
                    } else {
                        queryUnbindListening.onSuccess(false);
                    }
                } catch (Exception e) {
                    queryUnbindListening.onError();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(Exception e) {
                Log.i("######", "获取getUnbindInformation失败");
                queryUnbindListening.onError();
            }
        });
        // Called with a null cookie, unlike the bind calls.
        httpClient.doAccount(url, null);
    }

    /**
     * 解绑当前绑定的登录方式
     */
    public static void unBindAccount(final LoginType type,
                                     final NetworkCallback networkExecute,
                                     final UnbindCodeHandler unbindCodeHandler) {
        final HttpAccountClient httpClient = new HttpAccountClient();
        httpClient.setListener(new AccountListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // Through UnbindCodeHandler.handle, 0 and 29 report success, 1 starts a new login,
                // and any other code, including -1 for a missing code, opens the failure dialog.
                unbindCodeHandler.handle(result.optInt("code", -1), result.toString());
            }

            @Override
            public void onFail(Exception e) {
                // networkExecute is called without a null check, so it must be non-null.
                networkExecute.onNetworkError();
            }
        });
        // The login type is appended to UNBIND_URL by string concatenation, that is, through its
        // toString().
        httpClient.doAccount(LoginConstant.UNBIND_URL + type, null);
    }

    /**
     * 强制绑定账号
     *
     * @param networkExecute
     * @param bindCookie
     * @param bindCodeHandler
     */
    public static void force(final NetworkCallback networkExecute, final String bindCookie,
                             final BindCodeHandler bindCodeHandler) {
        final HttpAccountClient httpClient = new HttpAccountClient();
        httpClient.setListener(new AccountListener() {
            @Override
            public void onSuccess(JSONObject result) {
                bindCodeHandler.setBindCookie(bindCookie);
                // optInt without a default yields 0 when code is missing or not a number, unlike
                // the -1 the other bind calls use.
                bindCodeHandler.handle(result.optInt("code"), result.toString());
            }

            @Override
            public void onFail(Exception e) {
                networkExecute.onNetworkError();
            }
        });
        // Sends the force-bind request with the cookie the caller already holds; no new cookie is
        // fetched.
        httpClient.doAccount(LoginConstant.FORCE_BIND_URL, bindCookie);
    }

    /**
     * 查询当前用户绑定的登录方式
     */
    public static void queryThirdBind(final QueryListening queryListening) {
        final HttpAccountClient httpClient = new HttpAccountClient();
        httpClient.setListener(new AccountListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.i("######", "查询成功");
                try {
                    int code = response.optInt("code", -1);
                    switch (code) {
                        case 0: {
                            // A code 0 reply with no data leaves data null, so toString throws and
                            // the catch reports onError.
                            JSONObject data = response.optJSONObject("data");
                            // Gson maps the fields of the data object onto BindQueryModel.
                            BindQueryModel result = new Gson().fromJson(data.toString(), BindQueryModel.class);
                            queryListening.onSuccess(result);
                        }
                        break;

                        default: {
                            // 2035 is reported as not logged in; every other nonzero code,
                            // including -1 for a missing code, is a plain error.
                            if (code == 2035) {
                                queryListening.onNotLogin();
                            } else {
                                queryListening.onError();
                            }
                        }
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the try, including one thrown by the listener's own
                    // onSuccess, goes to onFail and from there to onError.
                    onFail(new IllegalStateException());
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.i("######", "查询失败");
                queryListening.onError();
            }
        });
        httpClient.doAccount(LoginConstant.QUERY_BIND_URL, null);
    }

    /**
     * Callbacks for queryThirdBind: data on code 0, not logged in on 2035, an error otherwise.
     */
    public interface QueryListening {
        void onError();

        void onNotLogin();

        void onSuccess(BindQueryModel result);
    }

    /**
     * onSuccess reports whether the queried yduserid equals the given id; onError covers transport
     * and parse failures.
     */
    public interface QueryUnbindListening {
        void onError();

        void onSuccess(Boolean result);
    }

    /**
     * 短信验证码验证
     */
    public interface ValidateCodeListening {
        void onError();

        void onSuccess();
    }

    /**
     * Receives only transport failures; server codes go to the code handlers instead.
     */
    public interface NetworkCallback {
        void onNetworkError();
    }

}
