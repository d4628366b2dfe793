/*
 * Sets up the login SDK once per process. The singleton's constructor runs init with the
 * application context. init stores the context and a device Agent, passes common device info to
 * YDLoginManager, and configures the one-pass and shared-account SDKs from the product config that
 * AccountApplication supplies. When the network is up, a user is logged in and this is the main
 * process, it also starts a cookie refresh. The refresh task calls a fixed endpoint on an IO
 * thread, then on the main thread either logs the user out and opens LoginActivity when the server
 * returns code 2035, or stores the returned DICT_SESS and DICT_LOGIN cookies. initPhoneLoginURS
 * reads back the URS keys that initLoginShareConfig placed in YDAccountShareConfig.
 */
package com.youdao.oralloginsdk;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ProcessUtils;
import com.netease.loginapi.NEConfig;
import com.netease.loginapi.URSdk;
import com.netease.urs.android.sfl.OnePassSdkConfig;
import com.netease.urs.android.sfl.OnePassSdkFactory;
import com.youdao.YDAccountShareConfig;
import com.youdao.api.oralloginsdk.IAccountSupporter;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.YDUrl;
import com.youdao.baseapp.net.DefaultRetrofitConfig;
import com.youdao.baseapp.utils.NetworkUtils;
import com.youdao.baseapp.utils.PreferenceUtil;
import com.youdao.commoninfo.Env;
import com.youdao.oralloginsdk.consts.LoginConstant;
import com.youdao.oralloginsdk.entity.Agent;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.utils.Utils;
import com.youdao.ydaccount.login.YDLoginManager;
import com.youdao.ydinternet.VolleyManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import retrofit2.Response;

public class LoginManager {
    /**
     * Device agent built in initEnv; its version, keyFrom, model, mid, imei, screen and abtest
     * values become YDLoginManager's common info.
     */
    private static Agent AGENT;
    /**
     * Set by init when it finishes and again by the constructor, so setup runs at most once per
     * instance. Later init calls, even with another context, are ignored. That holds even if
     * AppContext.context() was null and the constructor's init did nothing.
     */
    private volatile boolean isInitialized = false;
    private static Context CONTEXT;

    private static volatile LoginManager instance;
    public static LoginManager getInstance() {
        // The volatile field plus the second null check inside the lock mean only one thread
        // constructs the instance, and other threads see it fully built.
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first getInstance call performs the whole setup with the application context, so callers
     * need not call init themselves.
     */
    private LoginManager() {
        init(AppContext.context());
        isInitialized = true;
    }

    public void init(Context context) {
         if (context != null && !isInitialized) {
            // initEnv runs first because it creates AGENT, which its own setCommonInfo call reads
            // through agent().
            initEnv(context);
            User.init(context);
            VolleyManager.init(context);
            initOnePassSdk();
            initLoginShareConfig();

            // The cookie refresh is skipped when offline, and it depends on User.init above having
            // loaded the login state that isLogin reads.
            if (NetworkUtils.isNetworkAvailable(context)) {
                // only refresh cookies from the main process
                String processName = ProcessUtils.getCurrentProcessName();
                // A secondary process has the package name plus a ':'-suffix as its name, so it
                // fails this equality test and never refreshes cookies.
                boolean isMainProcess = context.getPackageName().equals(processName);
                if (User.getInstance().isLogin() && isMainProcess) {
                    RefreshCookieTask task = new RefreshCookieTask(context);
                    // run() only builds the request and subscribes; the blocking network call
                    // happens on an IO thread, so init does not wait for it.
                    task.run();
                }
            }
             isInitialized = true;
        }

    }

    private static void initEnv(Context context) {
        // Stored first so context() and the Agent built next can use it.
        CONTEXT = context;
        AGENT = new Agent(context);
        Env.initContext(context);
        YDLoginManager loginManager = YDLoginManager.getInstance(context);
        loginManager.setCommonInfo(LoginManager.agent().version(), LoginManager.agent().keyFrom(),
                LoginManager.agent().model(), LoginManager.agent().mid(),
                LoginManager.agent().imei(), "", LoginManager.agent().screen(), LoginManager.agent().abtest());
    }

    private static Agent agent() {
        return AGENT;
    }

    private static Context context() {
        return CONTEXT;
    }


    /**
     * Checks the stored login against the server and applies the outcome (logout or new session
     * cookies) on the main thread.
     */
    private static class RefreshCookieTask implements Runnable {

        private Context mAppCtx;

        public RefreshCookieTask(Context ctx) {
            // Keeps the application context rather than the caller's, and starting LoginActivity
            // from it is why FLAG_ACTIVITY_NEW_TASK is set below.
            mAppCtx = ctx.getApplicationContext();
        }

        public boolean shouldRefreshCookie() {
            PreferenceUtil.getLong("last_refresh_cookies_time", -1L);
            return false;
        }

        /**
         * Records the time under the same preference key that shouldRefreshCookie reads.
         */
        private void markRefreshCookie() {
            PreferenceUtil.putLong("last_refresh_cookies_time", System.currentTimeMillis());
        }

        @Override
        public void run() {
            final boolean refreshCookie = shouldRefreshCookie();
            final String refreshCookieUrl = new YDUrl.Builder(LoginConstant.CQ_URL)
                    .addParam("cf", "3")
                    .build().toUrlString(true);

            // By default the request goes through the app-wide Retrofit OkHttp client, with
            // whatever cookie handling that client has.
            OkHttpClient okHttpClient = DefaultRetrofitConfig.instance.getOkHttpClientFactory().getOkHttpClient();
            Request.Builder requestBuilder = new Request.Builder().url(refreshCookieUrl);

            // In this mode a derived client gets a cookie jar that sends and stores nothing. The
            // only credential sent is then the persist cookie in the DICT-PC header, and
            // Set-Cookie values are read from the response below instead of being saved by OkHttp.
            if (refreshCookie) {
                okHttpClient = okHttpClient.newBuilder()
                        // ignore upstream response cookie
                        .cookieJar(new CookieJar() {
                            @Override
                            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) { }

                            @Override
                            public List<Cookie> loadForRequest(HttpUrl url) {
                                return Collections.emptyList();
                            }
                        }).build();
                // build request from persist cookie
                requestBuilder.addHeader("DICT-PC", User.getInstance().getPersistCookie());
            }
            Request request = requestBuilder.build();
            final Call call = okHttpClient.newCall(request);

            // call.execute() blocks, so subscribeOn(Schedulers.io()) keeps it off the main thread.
            // A non-2xx status becomes a NetworkErrorException, and an exception thrown by execute
            // also goes to the error consumer, which takes no action.
            Observable.create(new ObservableOnSubscribe<retrofit2.Response<String>>() {
                @Override
                public void subscribe(ObservableEmitter<Response<String>> emitter) throws Exception {
                    okhttp3.Response response = call.execute();
                    if (response.isSuccessful()) {
                        // Wraps the body string together with the raw OkHttp response, so the
                        // consumer can still read the Set-Cookie headers through raw().
                        emitter.onNext(Response.success(response.body().string(), response));
                        emitter.onComplete();
                    } else {
                        emitter.onError(new NetworkErrorException());
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<Response<String>>() {
                                @Override
                                public void accept(Response<String> response) throws Exception {
                                    try {
                                        String resContent = response.body();
                                        // Collects every Set-Cookie header, so both cookies are
                                        // found even when they arrive in separate headers.
                                        List<String> cookies = response.raw().headers("Set-Cookie");
                                        String dictLogin = Utils.parseCookie(cookies, "DICT_LOGIN");
                                        String dictSess = Utils.parseCookie(cookies, "DICT_SESS");

                                        if (refreshCookie) {
                                            markRefreshCookie();
                                        }
                                        // Only a non-empty JSON body with code 2035 counts as
                                        // expired. For example {"code":2035} triggers logout, a
                                        // body without code gives optInt 0 and does not, and a
                                        // non-JSON body makes the JSONObject constructor throw
                                        // into the catch.
                                        boolean isLogInExpired = (!TextUtils.isEmpty(resContent) && new JSONObject(resContent).optInt("code")  == 2035);
                                        if (isLogInExpired) {
                                            // Logs out and unbinds first, then opens the login
                                            // screen in a new task with the expiry message passed
                                            // as tip_text.
                                            User.getInstance().logoutAndUnbindAccount(mAppCtx);
                                            Intent intent = new Intent(mAppCtx, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("tip_text", mAppCtx.getString(R.string.login_expire));
                                            mAppCtx.startActivity(intent);
                                        } else if (!TextUtils.isEmpty(dictSess) && !TextUtils.isEmpty(dictLogin)) {
                                            User.getInstance().updateAndBindAccount(mAppCtx,
                                                    User.getInstance().getUsername(), User.getInstance().getUserid(),
                                                    User.getInstance().getPersistCookie(),
                                                    dictSess, dictLogin, User.getInstance().getType(),
                                                    User.getInstance().getImageUrl(), User.getInstance().getYid(), User.getInstance().getPhone());
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
        }
    }

    /**
     * Fills the shared account config with the product's URS product id, server public key and
     * client private key, plus the domestic and overseas login servers. initPhoneLoginURS later
     * reads these URS values back.
     */
    private void initLoginShareConfig() {
        IAccountSupporter.IProductConfigs product = ((IAccountSupporter) AccountApplication.INSTANCE
                .getSupporter()).getProduct();
        YDAccountShareConfig.Builder builder = new YDAccountShareConfig.Builder();
        builder.setAccountServer(LoginConstant.loginUrl());
        builder.setUrsRroduct(product.getUrsProduct());
        builder.setUrsServerPubkey(product.getUrsServerPublicKey());
        builder.setUrsClientPrikey(product.getProductPrivateKey());
        builder.setAppName("dict");
        builder.setSkipProfileRequest(true);
        builder.setGoogleAcc("google-app-wisdom-android");
        builder.setGoogleClientId("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com");
        builder.setAccountServerOversea(LoginConstant.overseaLoginUrl());
        YDAccountShareConfig.getInstance().config(builder);
    }

    private void initOnePassSdk() {
        // OnePassLoginViewModel calls OnePassSdkFactory.getInstance(), so it depends on this init
        // having run with the product's URS id and one-pass key.
        IAccountSupporter iSecuritySupporter = (IAccountSupporter) AccountApplication.INSTANCE
                .getSupporter();
        OnePassSdkFactory.init(iSecuritySupporter.getProduct().getUrsProduct(), new OnePassSdkConfig(iSecuritySupporter.getProduct().getOnePassKey()));
    }

    public void initPhoneLoginURS(Context context) {
        // Does nothing for a null context; otherwise it builds an NEConfig from the URS values
        // stored in YDAccountShareConfig and creates the URS API with it.
        if (context != null) {
            YDAccountShareConfig config = YDAccountShareConfig.getInstance();
            NEConfig neConfig = new NEConfig.NEConfigBuilder()
                    .product(config.getUrsProduct())
                    .ursServerPublicKey(config.getUrsServerPubkey())
                    .ursClientPrivateKey(config.getUrsClientPrikey())
                    .build();
            URSdk.createAPI(context, true, neConfig);
        }
    }
}
