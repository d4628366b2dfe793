/*
 * Shows which sign-in methods (phone, WeChat, Weibo, QQ, email, Huawei) are linked to the
 * logged-in account, and binds or unbinds them. getBindData loads the current bindings into
 * queryBindData, which the list adapter reads to draw each row and decide what a tap does. Tapping
 * an unbound platform runs that platform's authorisation, and the resulting token or code is
 * turned into a cookie URL and bound. Tapping a bound platform asks for confirmation,
 * re-authorises, and unbinds only if the server confirms the authorised account is the bound one.
 * Bind and unbind results come back through the nested handlers, which call notifyRefresh to
 * reload the list.
 */
package com.youdao.oralloginsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.YDUrl;
import com.youdao.baseapp.activity.RootBaseActivity;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.views.dict.NoNetworkTouchView;
import com.youdao.baseapp.views.dict.NoNetworkView;
import com.youdao.oralloginsdk.bind.BindCodeHandler;
import com.youdao.oralloginsdk.bind.BindNotifyDialog;
import com.youdao.oralloginsdk.bind.BindingTelephoneActivity;
import com.youdao.oralloginsdk.bind.DictIntercepters;
import com.youdao.oralloginsdk.bind.ISupportUserActivity;
import com.youdao.oralloginsdk.consts.LoginConstant;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.thirdparty.WXLoginManager;
import com.youdao.oralloginsdk.utils.BindQueryModel;
import com.youdao.oralloginsdk.utils.HttpUrsLoginCookieClient;
import com.youdao.oralloginsdk.utils.LoginException;
import com.youdao.oralloginsdk.utils.LoginListener;
import com.youdao.oralloginsdk.utils.StatusBarUtil;
import com.youdao.oralloginsdk.utils.ThirdPartInfoItem;
import com.youdao.oralloginsdk.utils.UnbindCodeHandler;
import com.youdao.oralloginsdk.utils.UnionAccountUtil;
import com.youdao.oralloginsdk.utils.Utils;
import com.youdao.oralloginsdk.widget.CustomerServiceDialog;
import com.youdao.oralloginsdk.widget.EmailLoginInputView;
import com.youdao.oralloginsdk.widget.NormalOneButtonDialog;
import com.youdao.oralloginsdk.widget.NormalTwoTipDialog;
import com.youdao.tools.PackageUtil;
import com.youdao.ydaccount.login.Params;
import com.youdao.ydaccount.login.YDLoginManager;
import com.youdao.ydmaterial.YDLoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MailInputListening so the embedded email form delivers credentials to inputOk.
 * Implements ISupportUserActivity so the bind handlers can reach the current user.
 */
public class AccountBindingActivity extends RootBaseActivity implements View.OnClickListener, EmailLoginInputView.MailInputListening, ISupportUserActivity {
    private View mBackView;
    private ListView mListView;
    private EmailLoginInputView mEmailInputView;
    private TextView mTitleView;
    private TextView mHelpView;
    private AccountBindAdapter mAdapter;
    private User user;
    /**
     * True when the launching intent carried WECHAT_WITHDRAW. It lets the WeChat row be bound even
     * when no phone is bound.
     */
    private boolean isWechatWithdraw = false;
    public static final String WECHAT_WITHDRAW = "wechat_withdraw";
    public static final int LOGOUT_CODE = 8;


    /**
     * Returns the User singleton captured in onCreate, so it is null until onCreate has run.
     */
    @Override
    public User getUser_2() {
        return user;
    }

    /**
     * Used only for the retry after the user accepts a forced bind. Its needForeBind reports a
     * failure instead of reopening the dialog, so a second conflict ends the flow rather than
     * looping.
     */
    private static class ForceBindCodeHandler extends MyBindCodeHandler {

        public ForceBindCodeHandler(AccountBindingActivity activity) {
            super(activity);
        }

        @Override
        public void needForeBind(String response) {
            bindFailed(27, response);
        }
    }

    /**
     * Bind result handler for every bind started here. It reloads the list after a successful bind
     * or a same-type conflict, and turns a forced-bind response into a confirmation dialog.
     */
    private static class MyBindCodeHandler extends BindCodeHandler {
        public MyBindCodeHandler(AccountBindingActivity activity) {
            super(activity);
        }

        @Override
        public void hasBindSameType() {
            super.hasBindSameType();
            notifyRefresh();
        }

        @Override
        public void onBindSuccess() {
            super.onBindSuccess();
            notifyRefresh();
        }

        /**
         * Called when the server answers that binding needs to be forced. The response JSON is
         * shown in BindNotifyDialog, and accepting retries with the force call.
         */
        @Override
        public void needForeBind(String response) {
            AppContext.doShowStatistics(null, "account_data_lose");
            final AccountBindingActivity activity = getActivity();
            if (activity != null) {
                JSONObject result;
                try {
                    result = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that is not valid JSON ends the flow silently; no dialog is
                    // shown.
                    return;
                }
                new BindNotifyDialog(activity, getTargetBindType().getName(activity), result, new BindNotifyDialog.DialogCallback() {
                    @Override
                    public void rightClick() {
                        AppContext.doActionStatistics(null, "account_bind_keep");
                        final Context context = activity.getApplicationContext();
                        // Reuses the cookie this handler received during the first bind attempt,
                        // so the forced bind targets the same third-party account.
                        String bindCookie = MyBindCodeHandler.this.getBindCookie();
                        UnionAccountUtil.force(new UnionAccountUtil.NetworkCallback() {
                            @Override
                            public void onNetworkError() {
                                ToastUtils.show(context, R.string.network_error);
                            }
                        }, bindCookie, new ForceBindCodeHandler(activity) {
                        });
                    }
                });
            }
        }

        /**
         * Callbacks can arrive after the activity is gone, so the refresh happens only when
         * getActivity still returns one.
         */
        private void notifyRefresh() {
            AccountBindingActivity activity = getActivity();
            if (activity != null) {
                activity.notifyRefresh();
            }
        }

        @Override
        public AccountBindingActivity getActivity() {
            return (AccountBindingActivity) super.getActivity();
        }
    }

    /**
     * Unbind result handler. When the server says the session is no longer valid, it sends the
     * user to log in again; otherwise it just reloads the list.
     */
    private static class MyUnbindCodeHandler extends UnbindCodeHandler {
        public MyUnbindCodeHandler(AccountBindingActivity activity) {
            super(activity);
        }

        @Override
        public void unbindSucceed(boolean needRelogin) {
            super.unbindSucceed(needRelogin);
            final AccountBindingActivity activity = (AccountBindingActivity) getActivity();
            if (activity != null) {
                if (needRelogin) {
                    new NormalOneButtonDialog(activity, activity.getString(R.string.account_binding_unbind_relogin_hint), new NormalOneButtonDialog.DialogCallback() {

                        @Override
                        public void leftClick() {
                            // The email form is closed before leaving. The UNBIND_LOGIN request
                            // code lets onActivityResult finish this screen if the user comes back
                            // still logged out.
                            activity.hideEmailInput();
                            LoginActivity.goToLoginActivity(activity, UNBIND_LOGIN, "");
                        }
                    }).show();
                } else {
                    activity.notifyRefresh();
                }
            }
        }
    }

    private QQLoginListener qqLoginListener;
    private AuthInfo mWeibo;
    private SsoHandler mSsoHandler;
    /**
     * Request code for the Huawei sign-in intent, matched in onActivityResult.
     */
    private static final int HUAWEI_LOGIN_CODE = 8888;
    /**
     * Request code used when the bind query reports the session expired; onActivityResult finishes
     * the screen if login was not completed.
     */
    private static final int ACCOUNT_NEED_RELOGIN = 2;
    private static final int UNBIND_LOGIN = 1;

    private String[] logTag = new String[]{"", "weixin", "sina", "qq", "163", "huawei"};

    private Tencent mTencent;
    /**
     * Records which third-party flow was started last, so onActivityResult knows whether to hand
     * the result to the Weibo or the QQ SDK. It stays null until a QQ, WeChat or Weibo login
     * starts.
     */
    private String ssoType = null;

    /**
     * Index order must match the icon, text and background arrays below. The click handler looks
     * types up here by adapter position.
     */
    private LoginType[] bindType = new LoginType[]{LoginType.URS_PHONE, LoginType.WEIXIN, LoginType.SINA, LoginType.QQ, LoginType.URS_EMAIL, LoginType.HUAWEI};

    /**
     * Same order as bindType minus its last entry, so every adapter position maps to the same
     * index in bindType and the resource arrays.
     */
    private LoginType[] bindTypeWithoutHuawei = new LoginType[]{LoginType.URS_PHONE, LoginType.WEIXIN, LoginType.SINA, LoginType.QQ, LoginType.URS_EMAIL};

    /**
     * Maps each bound platform to the username the server reported. containsKey is what decides
     * between bind and unbind flows throughout the class.
     */
    private HashMap<LoginType, String> queryBindData = new HashMap<LoginType, String>();

    /**
     * The icon, text and background arrays are indexed by adapter position, parallel to bindType.
     * Adding a platform means adding an entry at the same index in each.
     */
    private int[] iconResIdsLogined = new int[]{
            R.drawable.ic_setting_account_phone_active,
            R.drawable.ic_setting_account_wechat_active,
            R.drawable.ic_setting_account_weibo_active,
            R.drawable.ic_setting_account_qq_active,
            R.drawable.ic_setting_account_mail_active,
            R.drawable.ic_setting_account_huawei_active
    };

    private int[] iconResIdsUnLogin = new int[]{
            R.drawable.ic_setting_account_phone_disable,
            R.drawable.ic_setting_account_wechat_disable,
            R.drawable.ic_setting_account_weibo_disable,
            R.drawable.ic_setting_account_qq_disable,
            R.drawable.ic_setting_account_mail_disable,
            R.drawable.ic_setting_account_huawei_disable
    };

    private int[] textResIds = new int[]{
            R.string.bind_phone,
            R.string.bind_weichat,
            R.string.bind_weibo,
            R.string.bind_qq,
            R.string.bind_mail,
            R.string.bind_huawei
    };

    private int[] bgResIds = new int[]{
            R.drawable.selector_login_tele_btn_bg,
            R.drawable.selector_login_wx_btn_bg,
            R.drawable.selector_login_wb_btn_bg,
            R.drawable.selector_login_qq_btn_bg,
            R.drawable.selector_login_mail_btn_bg,
            R.drawable.selector_login_hw_btn_bg
    };

    /**
     * Query suffix appended to every third-party cookie URL via toUrlString(true): it adds
     * version=2.0 and newjson=true and drops the common "product" parameter.
     */
    private YDUrl ydUrl = new YDUrl.Builder()
            .addParam("version", "2.0")
            .addParam("newjson", "true")
            .removeCommonInfo("product")
            .build();

    private NoNetworkTouchView noNetworkTouchView;
    /**
     * True while the email form replaces the list. Back presses, onResume and notifyRefresh check
     * it.
     */
    private boolean isShowMail = false;
    private String loginMethod = "";
    /**
     * Server id of the logged-in account from the last bind query. It is compared against the
     * account that re-authorises before an unbind.
     */
    private String mYid = "";

    /**
     * Created lazily by showDefaultLoading and reused across queries.
     */
    private YDLoadingDialog ydLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_binding);
        StatusBarUtil.setColor(this, Color.WHITE);
        StatusBarUtil.setSystemStatusBarLightMode(this, true);

        user = User.getInstance();
        //  微信提现跳转页面
        isWechatWithdraw = (getIntent() != null) && getIntent().getBooleanExtra(WECHAT_WITHDRAW, false);

        mBackView = findViewById(R.id.back);
        mListView = findViewById(R.id.listView);
        mEmailInputView = findViewById(R.id.email_input_view);
        mTitleView = findViewById(R.id.title);
        mHelpView = findViewById(R.id.help_title);
        noNetworkTouchView = findViewById(R.id.no_network_view);
        TextView cancelAccountTV = findViewById(R.id.cancel_account);
        // Wraps the text in <u> so Html.fromHtml renders it underlined like a link.
        cancelAccountTV.setText(Html.fromHtml("<u>" + getResources().getString(R.string.cancel_account) + "</u>"));
        cancelAccountTV.setOnClickListener(this);
        mHelpView.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        mEmailInputView.setInputListening(this);
        //隐藏华为登录
        mAdapter = new AccountBindAdapter(this, bindTypeWithoutHuawei);
        mListView.setAdapter(mAdapter);
        // QQ SDK entry point used by doThirdAccountLogin and by onActivityResult to parse results.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        qqLoginListener = new QQLoginListener();
        // Weibo auth configuration: app key, redirect URL and the comma-separated permission
        // scope, registered with WbSdk on the next line.
        mWeibo = new AuthInfo(this,
                "YOUR_WEIBO_APP_KEY", "http://www.app.example/callback",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");
        WbSdk.install(this, mWeibo);   //  初始化微博sdk
        // Weibo SSO results are delivered through authorizeCallBack in onActivityResult, so this
        // handler must outlive the authorize call.
        mSsoHandler = new SsoHandler(this);
        // After a failed query the retry view hides itself and reruns the bind query.
        noNetworkTouchView.setReloadCallback(new NoNetworkView.ReloadCallback() {
            @Override
            public void onReloadClick() {
                noNetworkTouchView.hide();
                getBindData();
            }
        });
    }

    /**
     * Loads the account's current bindings and refreshes the list. Expired sessions force a logout
     * and login, and network errors show the retry view.
     */
    protected void getBindData() {
        showDefaultLoading();
        UnionAccountUtil.queryThirdBind(new UnionAccountUtil.QueryListening() {
            @Override
            public void onNotLogin() {
                // Clears the local session before opening login. The ACCOUNT_NEED_RELOGIN request
                // code lets onActivityResult close this screen if login is abandoned.
                User.getInstance().logoutAndUnbindAccount(AccountBindingActivity.this);
                LoginActivity.goToLoginActivity(AccountBindingActivity.this, ACCOUNT_NEED_RELOGIN, getString(R.string.login_expire));
            }

            @Override
            public void onError() {
                hideDefaultLoading();
                noNetworkTouchView.show();
            }

            @Override
            public void onSuccess(BindQueryModel result) {
                hideDefaultLoading();
                noNetworkTouchView.setVisibility(View.GONE);
                // Cleared first so a platform unbound on the server no longer shows as bound.
                queryBindData.clear();
                loginMethod = result.getLoginMethod();
                mYid = result.getYduserid();
                for (ThirdPartInfoItem info : result.getThirdPartInfo()) {
                    // Each platform name is parsed to a LoginType. If two entries parse to the
                    // same type, the later username wins.
                    queryBindData.put(LoginType.parse(info.getPlatform()), info.getUsername());
                }
                // Forces getView to run again for every row, so the rows pick up the new
                // queryBindData.
                mListView.invalidateViews();
            }
        });
    }

    /**
     * Starts the authorisation for one platform. Each flow later ends in either
     * toastUnbindInformation (already bound) or a bind call (not bound), based on queryBindData at
     * that moment.
     */
    private void doThirdAccountLogin(LoginType type) {
        switch (type) {
            case QQ:
                // Set before launching so onActivityResult routes the result to the Tencent
                // handlers.
                ssoType = "cqq";
                if (PackageUtil.isInstalled(this, "com.tencent.mobileqq")) {
                    mTencent.login(this, "all", qqLoginListener);
                } else {
                    Intent intentCqq = new Intent(this, ThirdPartyLoginActivity.class).putExtra("com.youdao.dict.THIRD_PARTY_TYPE_MESSAGE", "cqq");
                    // Without the QQ app, login runs in ThirdPartyLoginActivity. Its result comes
                    // back through onActivityResult with ssoType "cqq".
                    startActivityForResult(intentCqq, 3);
                }
                break;
            case WEIXIN:
                ssoType = "weixin-app-dict";
                // The WeChat authorisation response is picked up later in onResume through
                // WXLoginManager.getResponse.
                new WXLoginManager().login(true, false);
                YDLoginManager.getInstance(this).login(this, new Params() {

                            @Override
                            public YDLoginManager.LoginType getLoginType() {
                                return YDLoginManager.LoginType.WEIXIN;
                            }
                        }, ((YDLoginManager.LoginListener) null),
                        (YDLoginManager.OnBindThirdAccountListener) new MyBindCodeHandler(this).setTargetBindType(LoginType.WEIXIN));
                break;
            case SINA:
                ssoType = "tsina";
                // The Weibo token is used with an empty openid argument. The first format argument
                // is "1" when Weibo is already bound (unbind check) and "8" otherwise (bind).
                mSsoHandler.authorize(new WbAuthListener() {
                    @Override
                    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                        String access_token = oauth2AccessToken.getToken();
                        if (queryBindData.containsKey(LoginType.SINA)) {
                            String url = String.format(LoginConstant.SSO_HTTPS_LOGIN_COOKIE_URL, "1", ssoType, access_token, "") + ydUrl.toUrlString(true);
                            toastUnbindInformation(url, LoginType.SINA);
                        } else {
                            String url = String.format(LoginConstant.SSO_HTTPS_LOGIN_COOKIE_URL, "8", ssoType, access_token, "") + ydUrl.toUrlString(true);
                            UnionAccountUtil.getCookieAndBindAccount(url, new UnionAccountUtil.NetworkCallback() {
                                @Override
                                public void onNetworkError() {
                                    ToastUtils.show(AccountBindingActivity.this, R.string.network_error);
                                }
                            }, (BindCodeHandler) new MyBindCodeHandler(AccountBindingActivity.this).setTargetBindType(LoginType.SINA));
                        }
                    }

                    @Override
                    public void cancel() {
                        ToastUtils.show(AccountBindingActivity.this, "微博登录取消");
                        Log.i("####", "微博登录取消");
                    }

                    @Override
                    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                        ToastUtils.show(AccountBindingActivity.this, "微博登录失败");
                        Log.i("####", "微博登录失败");
                    }
                });
                break;
            case HUAWEI:
                // Requests id token, access token and email from Huawei; the result returns to
                // onActivityResult under HUAWEI_LOGIN_CODE.
                AccountAuthService authService = AccountAuthManager.getService(AccountBindingActivity.this, new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                        .setIdToken()
                        .setAccessToken()
                        .setEmail()
                        .createParams());
                startActivityForResult(authService.getSignInIntent(), HUAWEI_LOGIN_CODE);
                break;
        }
    }

    /**
     * Turns a Huawei sign-in result into an unbind check or a bind, depending on whether Huawei is
     * already bound. A null or failed task shows an error toast only.
     */
    private void bindHuaweiAccount(Task<AuthAccount> authAccountTask) {
        if (authAccountTask != null) {
            if (authAccountTask.isSuccessful()) {
                AuthAccount result = authAccountTask.getResult();
                String openId = result.getOpenId();
                String access_token = result.getAccessToken();
                if (queryBindData.containsKey(LoginType.HUAWEI)) {
                    String url = String.format(LoginConstant.SSO_HUAWEI_LOGIN_COOKIE_URL, "1", access_token, openId) + ydUrl.toUrlString(true);
                    toastUnbindInformation(url, LoginType.HUAWEI);
                } else {
                    String url = String.format(LoginConstant.SSO_HUAWEI_LOGIN_COOKIE_URL, "8", access_token, openId) + ydUrl.toUrlString(true);
                    getCookieAndBind(url, LoginType.HUAWEI);
                }
            } else {
                ToastUtils.show(this, R.string.huawei_login_error);
            }
        } else {
            ToastUtils.show(this, R.string.huawei_login_error);
        }
    }

    /**
     * Exchanges a third-party cookie URL for a bind. The outcome goes to a MyBindCodeHandler
     * tagged with the platform so its dialogs and refresh know the target.
     */
    private void getCookieAndBind(String url, LoginType bindType) {
        final Context context = getApplicationContext();
        UnionAccountUtil.getCookieAndBindAccount(url, new UnionAccountUtil.NetworkCallback() {
            @Override
            public void onNetworkError() {
                ToastUtils.show(context, R.string.network_error);
            }
        }, (BindCodeHandler) new MyBindCodeHandler(this).setTargetBindType(bindType));
    }

    /**
     * Asks the server whether the account just authorised at url is the one bound to mYid. Only on
     * true is the platform actually unbound; on false a dialog asks the user to authorise with the
     * bound account.
     */
    private void toastUnbindInformation(String url, final LoginType bindType) {
        final Context context = getApplicationContext();
        UnionAccountUtil.getUnbindInformation(url, mYid, new UnionAccountUtil.QueryUnbindListening() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    UnionAccountUtil.unBindAccount(bindType, new UnionAccountUtil.NetworkCallback() {
                        @Override
                        public void onNetworkError() {
                            ToastUtils.show(context, R.string.network_error);
                        }
                    }, new MyUnbindCodeHandler(AccountBindingActivity.this));
                } else {
                    new NormalOneButtonDialog(AccountBindingActivity.this, getString(R.string.account_binding_please_login_bind_account),
                            null).show();
                }
            }

            @Override
            public void onError() {
                ToastUtils.show(context, R.string.network_error);
            }
        });
    }

    /**
     * Besides refreshing on return, this is where a pending WeChat authorisation is handled, since
     * WeChat reports back through WXLoginManager rather than onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        final SendAuth.Resp response = WXLoginManager.getResponse();
        if (response != null) {
            if (queryBindData.containsKey(LoginType.WEIXIN)) {
                String url = String.format(LoginConstant.SSO_WX_LOGIN_COOKIE_URL, "1", response.code, "YOUR_WECHAT_APP_ID") + ydUrl.toUrlString(true);
                toastUnbindInformation(url, LoginType.WEIXIN);
            } else {
                getCookieAndBind(String.format(LoginConstant.SSO_WX_LOGIN_COOKIE_URL, "8", response.code, "YOUR_WECHAT_APP_ID") + ydUrl.toUrlString(true), LoginType.WEIXIN);
            }
            // Clears the stored response so the same code is not processed again on the next
            // resume.
            WXLoginManager.clean();
        } else if (!isShowMail) {
            getBindData();
        }
    }

    /**
     * Dispatches activity results: Weibo or QQ by the last ssoType, Huawei by request code. The
     * screen closes after a relogin flow that left the user logged out.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ("tsina".equals(ssoType)) {
            if (mSsoHandler != null) {
                mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        } else if ("cqq".equals(ssoType)) {
            // Both Tencent entry points are fed the same listener, so onComplete in
            // QQLoginListener handles the result either way.
            Tencent.onActivityResultData(requestCode, requestCode, data, qqLoginListener);
            Tencent.handleResultData(data, qqLoginListener);
        }
        if (requestCode == HUAWEI_LOGIN_CODE) {
            Task<AuthAccount> task = AccountAuthManager.parseAuthResultFromIntent(data);
            bindHuaweiAccount(task);
        }
        // Covers both relogin paths (after an unbind or an expired session): if login was not
        // completed, there is no account to show.
        if ((requestCode == UNBIND_LOGIN || requestCode == ACCOUNT_NEED_RELOGIN) && !User.getInstance().isLogin()) {
            finish();
        }
    }

    /**
     * Logs in with the email credentials first. The resulting session then decides the flow: if
     * email is already bound, the login verifies ownership for an unbind; otherwise its cookie is
     * bound.
     */
    @Override
    public void inputOk(String mail, String password) {
        HttpUrsLoginCookieClient httpClient = new HttpUrsLoginCookieClient();
        LoginListener loginListener = new LoginListener() {
            @Override
            public void onLoginSuccess(String cookie, String redirect) {
                // Re-enables the email form before any follow-up action.
                resetloading();
                String yduserid = "";
                try {
                    // Any parse failure, or a missing data object, leaves yduserid empty, which
                    // later fails the ownership check.
                    yduserid = new JSONObject(redirect).optJSONObject("data").optString("yduserid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (queryBindData.containsKey(LoginType.URS_EMAIL)) {
                    // Example: mYid "abc" and the email account logs in as "xyz" or returns no id.
                    // The dialog is shown and the form cleared, and nothing is unbound.
                    if (TextUtils.isEmpty(yduserid) || !yduserid.equals(mYid)) {
                        new NormalOneButtonDialog(AccountBindingActivity.this, getString(R.string.account_binding_please_login_bind_account),
                                new NormalOneButtonDialog.DialogCallback() {
                                    @Override
                                    public void leftClick() {
                                        mEmailInputView.setData("", "");
                                    }
                                }).show();
                    } else {
                        UnionAccountUtil.unBindAccount(LoginType.URS_EMAIL, new UnionAccountUtil.NetworkCallback() {
                            @Override
                            public void onNetworkError() {
                                ToastUtils.show(AccountBindingActivity.this, R.string.network_error);
                            }
                        }, new MyUnbindCodeHandler(AccountBindingActivity.this));
                    }
                } else {
                    final Context context = getApplicationContext();
                    UnionAccountUtil.bindAccount(cookie, new UnionAccountUtil.NetworkCallback() {
                        @Override
                        public void onNetworkError() {
                            ToastUtils.show(context, R.string.network_error);
                        }
                    }, (BindCodeHandler) new MyBindCodeHandler(AccountBindingActivity.this).setTargetBindType(LoginType.URS_EMAIL));
                }
            }

            @Override
            public void onLoginFail(LoginException e) {
                // The message falls back to a network-error suffix when the exception carries no
                // text.
                String msg = "登录失败";
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    msg = msg + ":" + e.getErrorMessage();
                } else {
                    msg = msg + ":网络异常";
                }
                resetloading();
                ToastUtils.show(AccountBindingActivity.this, msg);
            }
        };
        httpClient.setLoginListener(loginListener);
        httpClient.login(mail, password);
    }

    /**
     * Called by bind and unbind handlers after a change. It closes the email form, if open, before
     * reloading.
     */
    public void notifyRefresh() {
        if (isShowMail) {
            hideEmailInput();
        }
        getBindData();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped by Utils.isFastClick.
        if (Utils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.help_title) {
            CustomerServiceDialog.showContactEmail(this);
        } else if (id == R.id.cancel_account) {
            // Account cancellation goes through the full interceptor chain instead of opening a
            // screen directly.
            DictIntercepters.get(DictIntercepters.TYPE.FULL).intercept(this, Settings.CANCEL_ACCOUNT, "my_vip_camp");
            AppContext.doActionStatistics(null, "account_cancel");
        }
    }

    /**
     * Receives the QQ login result and routes it like the other platforms, using access_token and
     * openid from the returned JSON.
     */
    private class QQLoginListener extends DefaultUiListener {

        @Override
        public void onComplete(Object values) {
            JSONObject o_tencent = (JSONObject) values;
            // A null cast result (no JSON) ends the flow without feedback.
            if (o_tencent == null) {
                return;
            }
            String access_token = o_tencent.optString("access_token");
            String openId = o_tencent.optString("openid");
            try {
                // openid goes into a URL, so it is percent-encoded. If encoding fails, the raw
                // value is used.
                openId = URLEncoder.encode(openId, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            // First format argument "1" when QQ is already bound (unbind check), "8" otherwise
            // (bind).
            if (queryBindData.containsKey(LoginType.QQ)) {
                String url = String.format(LoginConstant.SSO_HTTPS_LOGIN_COOKIE_URL, "1", ssoType, access_token, openId) + ydUrl.toUrlString(true);
                toastUnbindInformation(url, LoginType.QQ);
            } else {
                String url = String.format(LoginConstant.SSO_HTTPS_LOGIN_COOKIE_URL, "8", ssoType, access_token, openId) + ydUrl.toUrlString(true);
                getCookieAndBind(url, LoginType.QQ);
            }
        }

        /**
         * QQ errors and cancellations are ignored; the user simply stays on the list.
         */
        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Back first closes the email form, if shown, before leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (isShowMail) {
            hideEmailInput();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Re-enables the email form after a login attempt finishes.
     */
    private void resetloading() {
        mEmailInputView.reset();
    }

    /**
     * Restores the list and title and clears isShowMail, which re-enables refresh in onResume.
     */
    private void hideEmailInput() {
        mEmailInputView.hideInputKeyboard();
        mEmailInputView.setVisibility(View.GONE);
        mHelpView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.VISIBLE);
        isShowMail = false;
    }

    /**
     * Pre-fills the bound address when email is already bound (unbind needs that account's
     * password), otherwise an empty form.
     */
    private void showEmailInput() {
        if (queryBindData.containsKey(LoginType.URS_EMAIL)) {
            String mail = queryBindData.get(LoginType.URS_EMAIL);
            mEmailInputView.setData(mail, "");
        } else {
            mEmailInputView.setData("", "");
        }
        mEmailInputView.setVisibility(View.VISIBLE);
        mEmailInputView.showInputKeyboard();
        mHelpView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        isShowMail = true;
    }

    /**
     * Renders one row per LoginType in mList. Position indexes both mList and the activity's
     * parallel resource arrays.
     */
    public class AccountBindAdapter extends BaseAdapter {

        private Context mContext;
        private LoginType[] mList;

        public AccountBindAdapter(Context pContext, LoginType[] pList) {
            mContext = pContext;
            mList = pList;
        }

        @Override
        public int getCount() {
            return mList.length;
        }

        @Override
        public Object getItem(int position) {
            return mList[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh row on every call, ignoring the recycled view. The phone row uses its
         * own layout.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final View convertView;

            LayoutInflater inflater = LayoutInflater.from(mContext);
            final LoginType bindType = mList[position];
            if (LoginType.URS_PHONE.equals(bindType)) {
                convertView = inflater.inflate(R.layout.activity_bind_phone_item, null);
            } else {
                convertView = inflater.inflate(R.layout.activity_bind_item, null);
            }

            ImageView iv = (ImageView) convertView.findViewById(R.id.bind_logo);
            iv.setImageDrawable(getResources().getDrawable(iconResIdsUnLogin[position]));
            TextView tv = (TextView) convertView.findViewById(R.id.bind_title);
            tv.setText(textResIds[position]);

            // Until bind data is loaded, or when it is empty, a row shows only the grey icon and
            // title and gets no click listener.
            if (queryBindData.size() == 0) {
                return convertView;
            }

            // Captured at render time, so a tap uses the state from the last refresh.
            final boolean isbind = queryBindData.containsKey(bindType);
            final boolean isBindPhone = queryBindData.containsKey(LoginType.URS_PHONE);
            TextView usernameTV = (TextView) convertView.findViewById(R.id.username);
            TextView tipTV = (TextView) convertView.findViewById(R.id.tip);
            Drawable drawable;
            if (isbind) {
                if (LoginType.URS_PHONE.equals(bindType)) {
                    String s = queryBindData.get(bindType);
                    // Masks the middle of the phone number: "13812345678" becomes "138" + "****" +
                    // "5678".
                    usernameTV.setText(s.substring(0, 3) + "****" + s.substring(7, s.length()));
                } else {
                    usernameTV.setText(queryBindData.get(bindType));
                }
                usernameTV.setVisibility(View.VISIBLE);
                // Bound rows get the platform's coloured background and active icon; unbound rows
                // below get a grey background.
                iv.setBackground(getResources().getDrawable(bgResIds[position]));
                iv.setImageDrawable(getResources().getDrawable(iconResIdsLogined[position]));
                if (LoginType.URS_PHONE.equals(bindType)) {
                    tipTV.setText("更换手机号码");
                } else {
                    tipTV.setText("已绑定");
                    tipTV.setTextColor(Color.parseColor("#FF9B9EA3"));
                    drawable = getResources().getDrawable(R.drawable.ic_setting_account_check);
                    drawable.setBounds(0, 0, 32, 32);
                    tipTV.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                usernameTV.setVisibility(View.GONE);
                iv.setBackground(getResources().getDrawable(R.drawable.selector_login_grey_bg));
                iv.setImageDrawable(getResources().getDrawable(iconResIdsUnLogin[position]));
                if (LoginType.URS_PHONE.equals(bindType)) {
                    tipTV.setText("未绑定");
                } else {
                    tipTV.setText("绑定");
                    tipTV.setTextColor(Color.parseColor("#FFF73944"));
                    drawable = getResources().getDrawable(R.drawable.ic_setting_account_add);
                    drawable.setBounds(0, 0, 32, 32);
                    tipTV.setCompoundDrawables(drawable, null, null, null);
                }
            }

            // Tap rules: phone opens change or bind; email and every other platform need a bound
            // phone first, except WeChat when opened with WECHAT_WITHDRAW.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()) {
                        return;
                    }
                    logForBindClick(isbind, bindType);
                    if (LoginType.URS_EMAIL.equals(bindType)) {
                        if (isBindPhone) {
                            // Unbinding email re-enters the email form, where inputOk verifies the
                            // password before unbinding.
                            if (queryBindData.containsKey(LoginType.URS_EMAIL)) {
                                new NormalTwoTipDialog(AccountBindingActivity.this, "确认解除绑定", "解除绑定后您将不能使用邮箱快速登录到示例应用帐号", "取消", "确定", new NormalTwoTipDialog.DialogCallback() {

                                    @Override
                                    public void rightClick() {
                                        showEmailInput();
                                    }

                                    @Override
                                    public void leftClick() {

                                    }
                                }).show();
                            } else {
                                showEmailInput();
                            }
                        } else {
                            ToastUtils.show(AccountBindingActivity.this, "请先绑定手机");
                        }
                    } else if (LoginType.URS_PHONE.equals(bindType)) {
                        if (isBindPhone) {
                            AppContext.doActionStatistics(null, "account_phone_change");
                            Intent intent = new Intent(AccountBindingActivity.this, ChangeTeleActivity.class);
                            intent.putExtra("phone", queryBindData.get(LoginType.URS_PHONE));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(AccountBindingActivity.this, BindingTelephoneActivity.class);
                            startActivity(intent);
                        }
                    } else if (isBindPhone || (LoginType.WEIXIN.equals(bindType) && isWechatWithdraw)) {
                        // bindType[position] equals mList[position] here because the adapter's
                        // list is a prefix of bindType.
                        if (queryBindData.containsKey(AccountBindingActivity.this.bindType[position])) {
                            String s = "解除绑定后您将不能使用" + getResources().getString(textResIds[position]) + "快速登录到示例应用帐号";
                            new NormalTwoTipDialog(AccountBindingActivity.this, "确认解除绑定", s, "取消", "确定", new NormalTwoTipDialog.DialogCallback() {

                                @Override
                                public void rightClick() {
                                    // An unbind is done by re-authorising the platform. The login
                                    // callback then sees it bound and runs the ownership check.
                                    doThirdAccountLogin(AccountBindingActivity.this.bindType[position]);
                                    AppContext.doActionStatistics(null, "account_bind_rerelief");
                                }

                                @Override
                                public void leftClick() {
                                }
                            }).show();
                        } else {
                            doThirdAccountLogin(AccountBindingActivity.this.bindType[position]);
                        }
                    } else {
                        ToastUtils.show(AccountBindingActivity.this, "请先绑定手机");
                    }
                }

            });

            return convertView;
        }

        /**
         * Logs a bind or unbind tap with a "from" tag. QQ, email and phone have fixed tags; other
         * types use their enum name.
         */
        private void logForBindClick(boolean hasBinded, LoginType bindType) {
            String from;
            switch (bindType) {
                case QQ:
                    from = "qq";
                    break;
                case URS_EMAIL:
                    from = "163";
                    break;
                case URS_PHONE:
                    from = "phone";
                    break;
                default:
                    from = bindType.toString();
                    break;
            }
            if (hasBinded) {
                AppContext.doActionStatistics(new String[]{"from", from}, "account_bind_relief");
            } else {
                AppContext.doActionStatistics(new String[]{"from", from}, "account_bind");
            }
        }
    }

    /**
     * Safe to call before any loading was shown; it does nothing while the dialog is null.
     */
    protected void hideDefaultLoading() {
        if (ydLoadingDialog != null) {
            ydLoadingDialog.dismiss();
        }
    }

    /**
     * Unlike the no-argument version, this builds a new dialog each time, unless one is already
     * showing, so cancelable can differ per call.
     */
    protected void showDefaultLoading(boolean cancelable) {
        if (ydLoadingDialog != null && ydLoadingDialog.isShowing()) {
            return;
        }
        ydLoadingDialog = new YDLoadingDialog(this);
        ydLoadingDialog.setCancelable(cancelable);
        ydLoadingDialog.setLoadingText(com.youdao.normalweb.R.string.normal_loading);
        ydLoadingDialog.show();
    }

    /**
     * Creates a non-cancelable dialog once and reuses it. Repeated calls while it is showing do
     * nothing.
     */
    protected void showDefaultLoading() {
        if (ydLoadingDialog == null) {
            ydLoadingDialog = new YDLoadingDialog(this);
            ydLoadingDialog.setCancelable(false);
            ydLoadingDialog.setLoadingText(com.youdao.normalweb.R.string.normal_loading);
        }
        if (ydLoadingDialog != null && ydLoadingDialog.isShowing()) {
            return;
        }
        ydLoadingDialog.show();
    }
}
