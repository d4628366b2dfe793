/*
 * Gets a carrier one-tap login for one product in two stages. tryGetPhoneNumber prefetches the
 * masked phone number through QuickLogin, and first runs SDK init on a worker thread if the stored
 * app id and key fail validation. getOnePassLoginTicket gets a carrier token from QuickLogin and
 * trades it with the URS API for a OnePassLoginTicket, which doTicketLogin then turns into a
 * URSAccount. A successful prefetch stores the number per product in a static map, and the ticket
 * request sends it along, so calling tryGetPhoneNumber first supplies it; otherwise null is sent.
 * QuickLogin results reach callers on the main thread through callbackOnUIThread, while URS
 * results are passed on in whatever thread the URS callback runs on.
 */
package com.netease.urs.android.sfl;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.netease.loginapi.NEConfig;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.OnePassLoginTicket;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.URSExports;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSAccount;
import com.netease.loginapi.f;
import com.netease.loginapi.impl.task.SdkInitTask;
import com.netease.loginapi.u2;
import com.netease.loginapi.util.Devices;
import com.netease.loginapi.util.SdkUtils;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.urs.android.sfl.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OnePassSdkImpl implements OnePassSdk, ErrorCodes{

    public OnePassSdkConfig sdkConfig;
    public QuickLogin quickLogin;
    /**
     * Shared by every instance and keyed by product, so two instances for the same product see one
     * number; reads and writes both lock on the class object.
     */
    public static Map<String, String> prePhoneNumbers = new HashMap<>();
    public String product;

    /**
     * Main-looper handler whose messages carry a Runnable in obj; returning false lets the
     * Handler's own handleMessage run as well, which adds nothing here.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.obj instanceof Runnable) {
                ((Runnable) msg.obj).run();
            }
            return false;
        }
    });

    /**
     * product keys the static number map, the URS attach calls and the log objects; a null config
     * fails fast because getQuickLogin and the ticket request read its biz id.
     */
    public OnePassSdkImpl(String product, OnePassSdkConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("Sdk config is null");
        }
        sdkConfig = config;
        this.product = product;
    }


    /**
     * The pre-check URL and the app/device extension data are set on QuickLogin before the
     * prefetch starts, so both are in place when it runs.
     */
    private void innerGetPhoneNumber(final Callback<String> callback) {
        String preCheckUrl = URSExports.getURL("/yd/login/client/oneClickCheck.do");
        QuickLogin quickLogin = getQuickLogin();
        quickLogin.setPreCheckUrl(preCheckUrl);
        quickLogin.setExtendData(ursExtData());
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {

            @Override
            public boolean onExtendMsg(final JSONObject data) {
                // A null payload or one without retCode yields 510, and only 201 counts as
                // success. For example {"retCode":401,"retMsg":"x"} reports onError(401, "x") and
                // returns false, while {} reports onError(510, "server error"). A null payload
                // reports nothing and returns true.
                final int retCode =  (data)==null ? 510 : data.optInt("retCode", 510);
                if (data != null && retCode != 201) {
                    callbackOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(retCode, data.optString("retMsg", "server error"));
                        }
                    });
                    return false;
                }
                return true;
            }

            @Override
            public void onGetMobileNumberError(String s, final String s1) {
                // Prefetch errors reach the callback as 502 with QuickLogin's message, while the
                // log records -70 together with the token s.
                callbackOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(502, s1);
                    }
                });
                errorLog(-70,s1,"innerGetPhoneNumber").a("YDToken",s).a("msg",s1).b(null);

            }

            @Override
            public void onGetMobileNumberSuccess(String s, final String s1) {
                // The number is stored before the caller is notified, so a ticket request made
                // from onSuccess already finds it.
                synchronized (OnePassSdkImpl.class) {
                    prePhoneNumbers.put(product, s1);
                }
                callbackOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(s1);
                    }
                });
                errorLog(201,null,"innerGetPhoneNumber").a("YDToken",s)
                        .a("mobileNumber",s1).b(null);
            }
        });
    }

    private void callbackOnUIThread(Runnable runnable) {
        // Compares thread ids: on the main thread the runnable runs at once and inline; from any
        // other thread it is posted to handler as message 1.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            handler.obtainMessage(1, runnable).sendToTarget();
        }
    }

    private QuickLogin getQuickLogin() {
        // Created lazily on first use with the config's biz id and then reused; this check is not
        // synchronized.
        if (quickLogin == null) {
            quickLogin = QuickLogin.getInstance(URSdk.getContext(), sdkConfig.getBizId());
        }
        return quickLogin;
    }

    private void innerGetTicket(final String ydToken,
                                final String accessToken,
                                final Callback<OnePassLoginTicket> callback) {
        String prePhone;
        synchronized (OnePassSdkImpl.class) {
            prePhone = prePhoneNumbers.get(product) == null ? null : prePhoneNumbers.get(product);
        }
        URSdk.attach(product, new URSAPICallback() {
            @Override
            public void onSuccess(URSAPI ursapi, int i, Object o, Object o1) {
                int code;
                String errMsg = null;
                // Any payload that is not a OnePassLoginTicket is reported as error 500 with its
                // string form and logged as -72; success logs 201.
                if (o instanceof OnePassLoginTicket) {
                    callback.onSuccess((OnePassLoginTicket) o);
                    code = 201;
                } else {
                    errMsg = "Invalid response data." + o;
                    callback.onError(500, errMsg);
                    code = -72;
                }
                errorLog(code,errMsg,"innerGetTicket").a("api",ursapi).a("code",i).b(null);
            }

            @Override
            public void onError(URSAPI ursapi, int i, int i1, String s, Object o, Object o1) {
                String errMsg = o + "";
                // The error text is followed by both tokens on CRLF-separated lines, and the URS
                // error code i1 is passed through as the callback code.
                String detailMsg = errMsg + "\r\nydToken:" + ydToken + "\r\n" + "accessToken:" + accessToken + "\r\n";
                callback.onError(i1, detailMsg);
                errorLog(-72,errMsg,"innerGetTicket").a("api",ursapi).a("errorType",i)
                        .a("msgUrs",s).a("code",i1).b(null);
            }
        }).getOnePassLoginTicket(sdkConfig.getBizId(), ydToken, accessToken, prePhone);
    }

    @Override
    public void doTicketLogin(String oneTicket, LoginOptions options, final Callback<URSAccount> callback) {
        // A null options gets a fresh LoginOptions; an options object that is passed in is
        // modified in place, because the account type is always forced to MOBILE.
        if (options == null) {
            options = new LoginOptions();
        }
        options.setAccountType(LoginOptions.AccountType.MOBILE);

        URSdk.attach(product, new URSAPICallback() {
            @Override
            public void onSuccess(URSAPI ursapi, int i, Object o, Object o1) {
                int code;
                String errMsg = null;
                // Follows the same pattern as innerGetTicket: a payload that is not a URSAccount
                // becomes error 500 and log code -71, while URS failures keep their own code and
                // log -73.
                if (o instanceof URSAccount) {
                    callback.onSuccess((URSAccount) o);
                    code = 201;
                } else {
                    errMsg = "Invalid response data." + o;
                    callback.onError(500, errMsg);
                    code = -71;
                }
                errorLog(code,errMsg,"doTicketLogin").a("api",ursapi).a("code",i).b(null);
            }

            @Override
            public void onError(URSAPI ursapi, int i, int i1, String s, Object o, Object o1) {
                String errMsg = o + "";
                callback.onError(i1, errMsg);
                errorLog(-73,errMsg,"doTicketLogin").a("api",ursapi).a("errorType",i)
                        .a("code",i1).a("msgUrs",s).b(null);
            }
        }).onePassTicketLogin(oneTicket , options);
    }

    /**
     * Sets code, message and method name on the object that u2.a returns for this product and
     * hands it back, so callers can chain more entries and finish with b(null).
     */
    private u2 errorLog(Integer code,String errorMsg,String method) {
        u2 u2Log = u2.a(product);
        if (u2Log.f_3 == null) {
            u2Log.f_3 = -14;
        }
        u2Log.f_3 = code;
        u2Log.g = errorMsg;
        u2Log.c = method;
        return u2Log;
    }

    @Override
    public void getOnePassLoginTicket(final Callback<OnePassLoginTicket> callback) {
        QuickLogin quickLogin = getQuickLogin();
        quickLogin.onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenError(String s, final String s1) {
                callbackOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(502, s1);
                    }
                });
                errorLog(-71,s1,"getOnePassLoginTicket")
                        .a("YDToken",s).a("msg",s1).b(null);
            }

            @Override
            public void onGetTokenSuccess(String s, String s1) {
                // The carrier token s and access code s1 go straight to the URS exchange; the
                // caller's result comes from innerGetTicket, not from here.
                innerGetTicket(s, s1, callback);
                errorLog(201,null,"getOnePassLoginTicket").a("YDToken",s)
                        .a("accessCode",s1).b(null);
            }

            @Override
            public boolean onExtendMsg(JSONObject data) {
                return true;
            }
        });
    }

    /**
     * With no config for the product the payload stays empty, and an exception during put keeps
     * whatever entries were added before it.
     */
    private JSONObject ursExtData() {
        JSONObject obj = new JSONObject();
        try {
            NEConfig config = f.a(product).e;
            if (config != null) {
                obj.put("appid",config.getAppId());
                obj.put("platform","android");
                obj.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
                obj.put("model",Devices.getModel());
                obj.put("sdkVersion", NEConfig.SDK_VERSION);
            }
        } catch (Exception dropped) { }
        return obj;
    }

    @Override
    public void tryGetPhoneNumber(final Callback<String> callback) {

        NEConfig config = f.a(product).e;
        // With no config for the product the method returns without invoking the callback.
        if (config == null){
            return;
        }

        // When validation fails, SdkInitTask runs synchronously on a new thread before the
        // prefetch; any exception there reaches the callback as error 500 on the main thread.
        if (!SdkUtils.validateIdAndKey(config.getAppId(),config.getKey())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new SdkInitTask(config).execute();
                        innerGetPhoneNumber(callback);
                    } catch (Exception e) {
                        callbackOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(500, e.getMessage());
                            }
                        });
                    }
                }
            },"sdk-init-thread").start();
        } else {
            innerGetPhoneNumber(callback);
        }
    }
}
