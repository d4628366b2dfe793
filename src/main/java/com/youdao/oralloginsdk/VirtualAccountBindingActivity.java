/*
 * Shows the account types that can be linked to a virtual child account and starts each bind or
 * unbind flow. The child account id arrives as the VIRTUAL_CHILD_YID extra. getBindData is run
 * from onResume and from the no-network reload; it fills queryBindData from the server, and
 * AccountBindAdapter draws its rows from that map and from the resource maps set up in the
 * constructor. A row click either opens the email input view, whose inputOk logs in and then binds
 * or unbinds, or starts a QQ, Weibo, WeChat or Huawei authorization. That result returns through a
 * listener, onResume or onActivityResult; a type already in queryBindData goes to
 * toastUnbindInformation, any other type to a bind call, and the code handlers then refresh the
 * list or close the page.
 */
package com.youdao.oralloginsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.youdao.baseapp.utils.NetworkUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.views.dict.NoNetworkTouchView;
import com.youdao.baseapp.views.dict.NoNetworkView;
import com.youdao.oralloginsdk.bind.BindCodeHandler;
import com.youdao.oralloginsdk.bind.BindNotifyDialog;
import com.youdao.oralloginsdk.bind.BindingTelephoneActivity;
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
 * Acts as the list screen, the email input host (through MailInputListening) and the user provider
 * for the bind helpers (through ISupportUserActivity).
 */
public class VirtualAccountBindingActivity extends RootBaseActivity implements View.OnClickListener,
        EmailLoginInputView.MailInputListening, ISupportUserActivity {
    /**
     * Intent extra key. When it is true, the WeChat row may be bound even if no phone is linked
     * yet (see the row click handler).
     */
    public static final String WECHAT_WITHDRAW = "wechat_withdraw";
    /**
     * Intent extra key for the virtual child account id. onCreate requires it to be non-empty, and
     * every bind request passes it to UnionAccountUtil.
     */
    public static final String VIRTUAL_CHILD_YID = "virtual_child_yid";
    /**
     * Read in onCreate with a default of true. While it is true, getBindData skips the server
     * query and a successful bind closes the page.
     */
    public static final String ONCE_SUCCEED_FINISH = "once_succeed_finish"; // 当绑定成功后自动关闭页面

    /**
     * Request codes matched in onActivityResult: the first two come back from LoginActivity, and
     * HUAWEI_LOGIN_CODE comes back from the Huawei sign-in intent.
     */
    private static final int ACCOUNT_NEED_RELOGIN = 2;
    private static final int UNBIND_LOGIN = 1;
    private static final int HUAWEI_LOGIN_CODE = 8888;

    // 登录类型
    private LoginType[] bindType = {
            LoginType.URS_PHONE,
            LoginType.WEIXIN,
            LoginType.SINA,
            LoginType.QQ,
            LoginType.URS_EMAIL,
            LoginType.HUAWEI
    };

    // 列表中展示的登录类型
    private LoginType[] bindTypeWithoutHuawei = {
        LoginType.URS_EMAIL
    };

    // 登录记录日志的标签
    private String[] logTag = {"", "weixin", "sina", "qq", "163", "huawei"};

    /**
     * Platform tag set in doThirdAccountLogin before authorization starts. The QQ and Weibo
     * handlers put it into the SSO URL, and onActivityResult uses it to route a result to the
     * Weibo or QQ SDK.
     */
    private String ssoType = null;

    // 字符串资源ID
    private HashMap<LoginType, Integer> textResIds = new HashMap<LoginType, Integer>();

    // 已经绑定时的图标背景
    private HashMap<LoginType, Integer> bgResIds = new HashMap<LoginType, Integer>();

    // 尚未绑定时的图标
    private HashMap<LoginType, Integer> iconResIdsUnLogin = new HashMap<LoginType, Integer>();

    // 已经绑定时的图标
    private HashMap<LoginType, Integer> iconResIdsLogined = new HashMap<LoginType, Integer>();

    // 绑定信息集合
    private HashMap<LoginType, String> queryBindData = new HashMap<LoginType, String>();
    /**
     * Request code for BindingTelephoneActivity. A RESULT_OK reply finishes this activity.
     */
    public static final int REQUEST_CODE_4_TELEPHONE_BIND = 1000;

    /**
     * Read by MyBindCodeHandler.onBindSuccess to choose between closing the page and refreshing
     * the list.
     */
    public boolean isOnceSucceedFinish() {
        return onceSucceedFinish;
    }

    /**
     * Set from ONCE_SUCCEED_FINISH in onCreate, true when the extra is absent. The adapter also
     * checks it: rows are styled even with no query data, and the email row skips the phone-first
     * check.
     */
    private boolean onceSucceedFinish;
    /**
     * Read from the WECHAT_WITHDRAW extra and checked only in the row click handler.
     */
    private boolean isWechatWithdraw = false;
    /**
     * Captured in onCreate and handed out through getUser_2.
     */
    private User user;
    private View mBackView;
    private ListView mListView;
    private AccountBindAdapter mAdapter;
    private Tencent mTencent;
    /**
     * A single instance shared by mTencent.login and by the result handling in onActivityResult,
     * so both paths reach the same onComplete.
     */
    private QQLoginListener qqLoginListener;
    private AuthInfo mWeibo; // 微博 Web 授权类，提供登陆等功能
    private SsoHandler mSsoHandler; // 微博授权辅助类
    private TextView mTitleView;
    private TextView mHelpView;
    private EmailLoginInputView mEmailInputView;
    /**
     * Shared query parameters. toUrlString(true) appends them to every SSO cookie URL built in
     * this class.
     */
    private YDUrl ydUrl = new YDUrl.Builder().addParam("version", "2.0").addParam("newjson", "true")
            .removeCommonInfo("product").build();
    /**
     * True while the email input view replaces the list. onBackPressed, onResume and notifyRefresh
     * check it.
     */
    private boolean isShowMail = false;
    private NoNetworkTouchView noNetworkTouchView;
    /**
     * Set by getBindData from the bind query result.
     */
    private String loginMethod = "";
    /**
     * Id of the signed-in account from the bind query. inputOk compares it with the id returned by
     * an email login, and toastUnbindInformation sends it with the unbind check.
     */
    private String mYid = "";
    /**
     * Id from VIRTUAL_CHILD_YID. It is shown on screen and passed to every bind request.
     */
    private String virtualChildYid;

    /**
     * Created lazily by showDefaultLoading and dismissed by hideDefaultLoading.
     */
    private YDLoadingDialog ydLoadingDialog;

    /**
     * Fills the four per-type resource maps with an entry for each of the six LoginType values in
     * bindType, so the adapter's lookups find a resource for any of them.
     */
    public VirtualAccountBindingActivity() {
        iconResIdsLogined.put(LoginType.URS_PHONE, R.drawable.ic_setting_account_phone_active);
        iconResIdsLogined.put(LoginType.WEIXIN, R.drawable.ic_setting_account_wechat_active);
        iconResIdsLogined.put(LoginType.SINA, R.drawable.ic_setting_account_weibo_active);
        iconResIdsLogined.put(LoginType.QQ, R.drawable.ic_setting_account_qq_active);
        iconResIdsLogined.put(LoginType.URS_EMAIL, R.drawable.ic_setting_account_mail_active);
        iconResIdsLogined.put(LoginType.HUAWEI, R.drawable.ic_setting_account_huawei_active);

        iconResIdsUnLogin.put(LoginType.URS_PHONE, R.drawable.ic_setting_account_phone_disable);
        iconResIdsUnLogin.put(LoginType.WEIXIN, R.drawable.ic_setting_account_wechat_disable);
        iconResIdsUnLogin.put(LoginType.SINA, R.drawable.ic_setting_account_weibo_disable);
        iconResIdsUnLogin.put(LoginType.QQ, R.drawable.ic_setting_account_qq_disable);
        iconResIdsUnLogin.put(LoginType.URS_EMAIL, R.drawable.ic_setting_account_mail_disable);
        iconResIdsUnLogin.put(LoginType.HUAWEI, R.drawable.ic_setting_account_huawei_disable);

        textResIds.put(LoginType.URS_PHONE, R.string.bind_phone);
        textResIds.put(LoginType.WEIXIN, R.string.bind_weichat);
        textResIds.put(LoginType.SINA, R.string.bind_weibo);
        textResIds.put(LoginType.QQ, R.string.bind_qq);
        textResIds.put(LoginType.URS_EMAIL, R.string.bind_mail);
        textResIds.put(LoginType.HUAWEI, R.string.bind_huawei);

        bgResIds.put(LoginType.URS_PHONE, R.drawable.selector_login_tele_btn_bg);
        bgResIds.put(LoginType.WEIXIN, R.drawable.selector_login_wx_btn_bg);
        bgResIds.put(LoginType.SINA, R.drawable.selector_login_wb_btn_bg);
        bgResIds.put(LoginType.QQ, R.drawable.selector_login_qq_btn_bg);
        bgResIds.put(LoginType.URS_EMAIL, R.drawable.selector_login_mail_btn_bg);
        bgResIds.put(LoginType.HUAWEI, R.drawable.selector_login_hw_btn_bg);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity, because Android requires
     * that flag when starting an activity from a non-activity context.
     */
    public static void goVirtualAccountBindingActivity(Context pActivity, String virtualChildYid) {
        Intent intent = new Intent(pActivity, VirtualAccountBindingActivity.class);
        intent.putExtra(VIRTUAL_CHILD_YID, virtualChildYid);
        if (!(pActivity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        pActivity.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        virtualChildYid = intent.getStringExtra(VIRTUAL_CHILD_YID);
        // An empty child id shows a toast and calls finish.
        if(TextUtils.isEmpty(virtualChildYid)) {
            ToastUtils.show(this, "虚拟账号不能为空");
            finish();
        }

        // Defaults to true, so callers must pass false explicitly to get the server query and the
        // refresh-after-bind behaviour.
        onceSucceedFinish = intent.getBooleanExtra(ONCE_SUCCEED_FINISH, true);
        setContentView(R.layout.activity_virtual_account_binding);
        StatusBarUtil.setColor(this, 0xffffffff);
        StatusBarUtil.setSystemStatusBarLightMode(this, true);
        user = User.getInstance();
        // Guarded against a null intent. Without the WECHAT_WITHDRAW extra the value stays false.
        isWechatWithdraw = getIntent() != null && getIntent().getBooleanExtra(WECHAT_WITHDRAW, false);
        mBackView = findViewById(R.id.back);
        mListView = (ListView) findViewById(R.id.listView);
        mEmailInputView = (com.youdao.oralloginsdk.widget.EmailLoginInputView) findViewById(R.id.email_input_view);
        mTitleView = (TextView) findViewById(R.id.title);
        mHelpView = (TextView) findViewById(R.id.help_title);
        noNetworkTouchView = (NoNetworkTouchView) findViewById(R.id.no_network_view);
        mHelpView.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        mEmailInputView.setInputListening(this);
        TextView tv = (TextView) findViewById(R.id.tv_child_account);
        tv.setText(virtualChildYid);
        // The adapter receives bindTypeWithoutHuawei, so the list shows exactly one row, the email
        // type.
        mAdapter = new AccountBindAdapter(this, bindTypeWithoutHuawei);
        mListView.setAdapter(mAdapter);

        // 添加qq登录
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // Created once here. doThirdAccountLogin and onActivityResult both reuse it.
        qqLoginListener = new QQLoginListener();

        // Weibo authorization info: the redirect URL and the comma-separated permission scopes.
        // The SDK is installed with it before the SsoHandler used by the Weibo branch is created.
        mWeibo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.app.example/callback",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");

        WbSdk.install(this, mWeibo);
        mSsoHandler = new SsoHandler(this);

        // The retry button hides the no-network view and runs the bind query again. A further
        // failure shows the view again through onError.
        noNetworkTouchView.setReloadCallback(new NoNetworkView.ReloadCallback() {
            @Override
            public void onReloadClick() {
                noNetworkTouchView.hide();
                getBindData();
            }
        });
    }

    /**
     * Queries which accounts are already bound and caches them by type in queryBindData. It
     * returns at once while onceSucceedFinish is true, so with the default extra the map stays
     * empty and every type is handled as unbound. The loading dialog is shown before the request
     * and hidden in onError and onSuccess.
     */
    protected void getBindData() {
        if (onceSucceedFinish) {
            return;
        }

        showDefaultLoading();
        UnionAccountUtil.queryThirdBind(new UnionAccountUtil.QueryListening() {
            @Override
            public void onNotLogin() {
                // On an expired session, logs out and opens LoginActivity with
                // ACCOUNT_NEED_RELOGIN. onActivityResult later finishes this page if the user is
                // still logged out.
                User.getInstance().logoutAndUnbindAccount(VirtualAccountBindingActivity.this);
                LoginActivity.goToLoginActivity(VirtualAccountBindingActivity.this, ACCOUNT_NEED_RELOGIN,
                        getString(R.string.login_expire));
            }

            @Override
            public void onError() {
                hideDefaultLoading();
                noNetworkTouchView.show();
            }

            @Override
            public void onSuccess(BindQueryModel bindQueryModel) {
                hideDefaultLoading();
                noNetworkTouchView.setVisibility(View.GONE);
                // Cleared before refilling, so a type unbound since the last query disappears from
                // the map. If two items share a platform, the later username wins.
                queryBindData.clear();
                loginMethod = bindQueryModel.getLoginMethod();
                mYid = bindQueryModel.getYduserid();
                for (ThirdPartInfoItem item : bindQueryModel.getThirdPartInfo()) {
                    queryBindData.put(LoginType.parse(item.getPlatform()), item.getUsername());
                }
                // Redraws the visible rows so getView reads the new map.
                mListView.invalidateViews();
            }
        });
    }

    /**
     * Handles the QQ SDK login result. It builds an SSO cookie URL from the access token and the
     * URL-encoded openid, then routes it to the unbind check or to a bind depending on whether QQ
     * is already in queryBindData.
     */
    private class QQLoginListener extends DefaultUiListener {
        @Override
        public void onComplete(Object response) {
            JSONObject mLoginObj = (JSONObject) response;
            // A null response ends the flow silently. A non-JSONObject response would fail at the
            // cast above.
            if (mLoginObj == null) {
                return;
            }
            String accessToken = mLoginObj.optString("access_token");
            String openid = mLoginObj.optString("openid");
            // UTF-8 is always supported on Java, so the empty catch leaves openid raw only in
            // theory.
            try {
                openid = URLEncoder.encode(openid, "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }

            // Format arguments, in order: a flag string, ssoType, the token and the openid. The
            // already-bound branch passes "1" and goes to the unbind check; the other branch
            // passes "8" and binds.
            if (queryBindData.containsKey(LoginType.QQ)) {
                String url = LoginConstant.SSO_HTTPS_LOGIN_COOKIE_URL;
                url = String.format(url, 1 + "", ssoType, accessToken, openid)
                        + ydUrl.toUrlString(true);
                toastUnbindInformation(url, LoginType.QQ);
            } else {
                String url = LoginConstant.SSO_HTTPS_LOGIN_COOKIE_URL;
                url = String.format(url, 8 + "", ssoType, accessToken, openid)
                        + ydUrl.toUrlString(true);
                getCookieAndBind(url, LoginType.QQ);
            }
        }

        /**
         * QQ errors and cancellation are ignored, with no message to the user.
         */
        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Starts authorization for one platform and sets ssoType first, because the result handlers
     * build URLs from it. Results arrive later: QQ through qqLoginListener, Weibo through the
     * inline WbAuthListener, WeChat in onResume through WXLoginManager.getResponse, and Huawei in
     * onActivityResult under HUAWEI_LOGIN_CODE. URS_EMAIL does nothing here because the email row
     * opens showEmailInput instead.
     */
    private void doThirdAccountLogin(LoginType bindType) {
        switch (bindType) {
            case URS_EMAIL:
                break;
            case QQ:
                ssoType = "cqq";

                // With the QQ app installed, the SDK login runs directly. Otherwise
                // ThirdPartyLoginActivity is opened with request code 3, and its result reaches
                // onActivityResult, where ssoType "cqq" routes it to the Tencent handlers.
                if (PackageUtil.isInstalled(this, "com.tencent.mobileqq")) {
                    mTencent.login(this, "all", qqLoginListener);
                } else {
                    Intent intent = new Intent(this, ThirdPartyLoginActivity.class);
                    intent.putExtra("com.youdao.dict.THIRD_PARTY_TYPE_MESSAGE", ssoType);
                    startActivityForResult(intent, 3);
                }
                break;
            case SINA:
                ssoType = "tsina";

                // The SSO handler finishes only after onActivityResult forwards the result through
                // authorizeCallBack, which then calls one of these three callbacks.
                mSsoHandler.authorize(new WbAuthListener() {
                    @Override
                    public void onSuccess(final Oauth2AccessToken mAccessToken) {
                        final String accessToken = mAccessToken.getToken();

                        if (queryBindData.containsKey(LoginType.SINA)) {

                            String url = LoginConstant.SSO_HTTPS_LOGIN_COOKIE_URL;

                            // Weibo has no openid, so an empty string fills the fourth format
                            // argument. The flag is "1" for the unbind check and "8" for binding,
                            // as in the QQ flow.
                            url = String.format(url, 1 + "", ssoType, accessToken, "")
                                    + ydUrl.toUrlString(true);
                            toastUnbindInformation(url, LoginType.SINA);
                        } else {
                            String url = LoginConstant.SSO_HTTPS_LOGIN_COOKIE_URL;

                            url = String.format(url, 8 + "", ssoType, accessToken, "")
                                    + ydUrl.toUrlString(true);
                            // Binds directly instead of through getCookieAndBind. The handler's
                            // target type is what needForeBind shows as the account name in its
                            // dialog.
                            UnionAccountUtil.getCookieAndBindAccountVirtual(virtualChildYid, url, new UnionAccountUtil.NetworkCallback() {
                                @Override
                                public void onNetworkError() {
                                    ToastUtils.show(VirtualAccountBindingActivity.this, R.string.network_error);
                                }
                            }, (BindCodeHandler) new MyBindCodeHandler(VirtualAccountBindingActivity.this).setTargetBindType(LoginType.URS_EMAIL));
                        }
                    }

                    @Override
                    public void cancel() {
                        ToastUtils.show(VirtualAccountBindingActivity.this, "微博登录取消");
                        Log.i("####", "微博登录取消");
                    }

                    @Override
                    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                        ToastUtils.show(VirtualAccountBindingActivity.this, "微博登录失败");
                        Log.i("####", "微博登录失败");
                    }
                });
                break;

            case WEIXIN:
                ssoType = "weixin-app-dict";

                // Starts the WeChat request. Its response is read back in onResume through
                // WXLoginManager.getResponse once the user returns to this activity.
                WXLoginManager manager = new WXLoginManager();
                manager.login(true, false);

                Params params = new Params() {
                    @Override
                    public YDLoginManager.LoginType getLoginType() {
                        return YDLoginManager.LoginType.WEIXIN;
                    }
                };

                // A second login through YDLoginManager, with no login listener and with a bind
                // handler targeting WEIXIN as the third-account bind listener.
                YDLoginManager.getInstance(this).login(this, params, (YDLoginManager.LoginListener) null,
                        (YDLoginManager.OnBindThirdAccountListener) new MyBindCodeHandler(this).setTargetBindType(LoginType.WEIXIN));

                break;
            case HUAWEI:
                // Requests an ID token, an access token and the email scope. The sign-in result
                // comes back in onActivityResult under HUAWEI_LOGIN_CODE.
                AccountAuthParams mAuthParam = new AccountAuthParamsHelper(
                        AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setIdToken().setAccessToken().setEmail()
                        .createParams();
                Intent intent = AccountAuthManager.getService(VirtualAccountBindingActivity.this, mAuthParam)
                        .getSignInIntent();
                startActivityForResult(intent, HUAWEI_LOGIN_CODE);
                break;
        }
    }

    /**
     * A null task or an unsuccessful task shows the Huawei error toast. Otherwise the account's
     * openId and access token go into the Huawei URL, with "1" for the unbind check when HUAWEI is
     * already bound and "8" for binding.
     */
    private void bindHuaweiAccount(Task<AuthAccount> authAccountTask) {
        if (null != authAccountTask && authAccountTask.isSuccessful()) {
            AuthAccount accountInfo = authAccountTask.getResult();
            String userUniqueId = accountInfo.getOpenId();
            String accessToken = accountInfo.getAccessToken();

            if (queryBindData.containsKey(LoginType.HUAWEI)) {
                String url = String.format(LoginConstant.SSO_HUAWEI_LOGIN_COOKIE_URL, 1 + "", accessToken,
                        userUniqueId);
                url += ydUrl.toUrlString(true);
                toastUnbindInformation(url, LoginType.HUAWEI);
            } else {
                String url = String.format(LoginConstant.SSO_HUAWEI_LOGIN_COOKIE_URL, 8 + "", accessToken,
                        userUniqueId);
                url += ydUrl.toUrlString(true);
                getCookieAndBind(url, LoginType.HUAWEI);
            }
        } else {
            ToastUtils.show(this, R.string.huawei_login_error);
        }
    }

    private void getCookieAndBind(String url, final LoginType bindType) {
        // Uses the application context for the network-error toast, so the toast can show even if
        // this activity has finished.
        final Context context = getApplicationContext();

        UnionAccountUtil.getCookieAndBindAccountVirtual(virtualChildYid, url, new UnionAccountUtil.NetworkCallback() {
            @Override
            public void onNetworkError() {
                ToastUtils.show(context, R.string.network_error);
            }
        }, (BindCodeHandler) new MyBindCodeHandler(this).setTargetBindType(bindType));
    }

    // 获取解绑门控信息
    private void toastUnbindInformation(String url, final LoginType bindType) {
        // Asks the server, with the SSO URL and mYid, whether the binding may be removed. If it
        // may, the bindType is unbound and MyUnbindCodeHandler refreshes the list or asks for a
        // relogin. If not, a dialog asks the user to log in with the bound account instead.
        final Context context = getApplicationContext();

        UnionAccountUtil.getUnbindInformation(url, mYid, new UnionAccountUtil.QueryUnbindListening() {
            @Override
            public void onSuccess(Boolean canUnbind) {
                if (canUnbind) {
                    UnionAccountUtil.unBindAccount(bindType, new UnionAccountUtil.NetworkCallback() {
                        @Override
                        public void onNetworkError() {
                            ToastUtils.show(context, R.string.network_error);
                        }
                    }, new MyUnbindCodeHandler(VirtualAccountBindingActivity.this));
                } else {
                    new NormalOneButtonDialog(VirtualAccountBindingActivity.this,
                            getString(R.string.account_binding_please_login_bind_account), null).show();
                }
            }

            @Override
            public void onError() {
                ToastUtils.show(context, R.string.network_error);
            }
        });
    }

    @Override
    protected void onResume() {
        // A pending WeChat response takes priority: it is routed to the unbind check or to a bind.
        // Otherwise the list is re-queried, but only while the email input view is hidden.
        super.onResume();

        SendAuth.Resp resp = WXLoginManager.getResponse();
        if (resp != null) {
            if (queryBindData.containsKey(LoginType.WEIXIN)) {
                String url = LoginConstant.SSO_WX_LOGIN_COOKIE_URL;
                url = String.format(url, 1 + "", resp.code, "YOUR_WECHAT_APP_ID")
                        + ydUrl.toUrlString(true);
                toastUnbindInformation(url, LoginType.WEIXIN);
            } else {
                String url = LoginConstant.SSO_WX_LOGIN_COOKIE_URL;
                url = String.format(url, 8 + "", resp.code, "YOUR_WECHAT_APP_ID")
                        + ydUrl.toUrlString(true);
                getCookieAndBind(url, LoginType.WEIXIN);
            }

            // Clears the stored response so the next onResume does not process the same code
            // again.
            WXLoginManager.clean();
        } else {
            if (!isShowMail) {
                getBindData();
            }
        }
    }

    /**
     * First hands the result to the Weibo or QQ SDK according to the last ssoType. It then checks
     * the Huawei, relogin and phone-bind request codes independently, so one result can pass
     * through more than one branch.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新浪微博
        if ("tsina".equals(ssoType) && mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        } else if ("cqq".equals(ssoType)) {
            Tencent.onActivityResultData(requestCode, requestCode, data, qqLoginListener);
            Tencent.handleResultData(data, qqLoginListener);
        }

        if (requestCode == HUAWEI_LOGIN_CODE) {
            Task<AuthAccount> task = AccountAuthManager.parseAuthResultFromIntent(data);
            bindHuaweiAccount(task);
        }

        // Coming back from LoginActivity, whether after an expired session or a forced relogin
        // after unbinding, closes this page if the user still is not logged in.
        if (requestCode == UNBIND_LOGIN || requestCode == ACCOUNT_NEED_RELOGIN) {
            if (!User.getInstance().isLogin()) {
                finish();
            }
        }

        if (requestCode == REQUEST_CODE_4_TELEPHONE_BIND) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Logs in to the email account with the entered credentials. On success, an email already
     * bound to this account is unbound, and only if the login returned the same yduserid as mYid.
     * An email not yet bound is bound to the virtual child with the returned cookie.
     */
    @Override
    public void inputOk(String mail, String password) {
        HttpUrsLoginCookieClient httpUrsLoginCookieClient = new HttpUrsLoginCookieClient();
        httpUrsLoginCookieClient.setLoginListener(new LoginListener() {
            @Override
            public void onLoginSuccess(String cookie, String text) {
                resetloading();
                String yduserid = "";

                try {
                    JSONObject json = new JSONObject(text);
                    // If the response has no data object, the exception is caught here and
                    // yduserid stays empty. The check below treats that as a different account.
                    yduserid = json.optJSONObject("data").optString("yduserid");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (queryBindData.containsKey(LoginType.URS_EMAIL)) {
                    // For example, with mYid "123", a login that returns "456" or nothing shows
                    // the dialog and clears the inputs instead of unbinding.
                    if (TextUtils.isEmpty(yduserid) || !yduserid.equals(mYid)) {
                        // 邮箱已绑定，登录账号非当前账号
                        new NormalOneButtonDialog(VirtualAccountBindingActivity.this,
                                getString(R.string.account_binding_please_login_bind_account),
                                new NormalOneButtonDialog.DialogCallback() {
                                    @Override
                                    public void leftClick() {
                                        mEmailInputView.setData("", "");
                                    }
                                }
                        ).show();
                        return;
                    }

                    // The unbind is sent only when the logged-in email belongs to the current
                    // account. This shows the user owns the bound mailbox.
                    UnionAccountUtil.unBindAccount(LoginType.URS_EMAIL, new UnionAccountUtil.NetworkCallback() {
                        @Override
                        public void onNetworkError() {
                            ToastUtils.show(VirtualAccountBindingActivity.this, R.string.network_error);
                        }
                    }, new MyUnbindCodeHandler(VirtualAccountBindingActivity.this));
                } else {
                    final Context context = getApplicationContext();
                    UnionAccountUtil.bindAccountVirtual(virtualChildYid, cookie, new UnionAccountUtil.NetworkCallback() {
                        @Override
                        public void onNetworkError() {
                            ToastUtils.show(context, R.string.network_error);
                        }
                    }, (BindCodeHandler) new MyBindCodeHandler(VirtualAccountBindingActivity.this).setTargetBindType(LoginType.URS_EMAIL));
                }
            }

            @Override
            public void onLoginFail(LoginException exception) {
                // The server message is appended when present, e.g. "登录失败:密码错误". Otherwise the
                // result is "登录失败:网络异常".
                String message = "登录失败";
                if (!TextUtils.isEmpty(exception.getErrorMessage())) {
                    message += (":" + exception.getErrorMessage());
                } else {
                    message += ":网络异常";
                }

                // Restores the input view, as the success path does, before the toast.
                resetloading();
                ToastUtils.show(VirtualAccountBindingActivity.this, message);
            }
        });

        httpUrsLoginCookieClient.login(mail, password);
    }

    /**
     * Called by the code handlers after a bind or unbind. getBindData still returns early while
     * onceSucceedFinish is true.
     */
    public void notifyRefresh() {
        // 绑定改变后隐藏邮箱输入框
        if (isShowMail) {
            hideEmailInput();
        }

        getBindData();
    }

    public void onClick(View pView) {
        // Ignores a second tap that arrives too soon after the first.
        if (Utils.isFastClick()) {
            return;
        }

        int id = pView.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.help_title) {
            CustomerServiceDialog.showContactEmail(this);
        }
    }

    /**
     * A static handler that reaches the activity only through getActivity and checks for null,
     * since the activity may be gone when the result arrives.
     */
    private static class MyUnbindCodeHandler extends UnbindCodeHandler {
        public MyUnbindCodeHandler(VirtualAccountBindingActivity activity) {
            super(activity);
        }

        @Override
        public void unbindSucceed(boolean needRelogin) {
            super.unbindSucceed(needRelogin);
            final VirtualAccountBindingActivity activity = (VirtualAccountBindingActivity) getActivity();
            if (activity != null) {
                // When the server requires a relogin, the dialog's button closes the email input
                // and opens LoginActivity with UNBIND_LOGIN. onActivityResult then finishes the
                // page if the user is still logged out.
                if (needRelogin) {
                    new NormalOneButtonDialog(activity, activity.getString(R.string.account_binding_unbind_relogin_hint),
                            new NormalOneButtonDialog.DialogCallback() {
                                @Override
                                public void leftClick() {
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

    /**
     * 强制绑定时使用，再次需要强制绑定时按绑定失败处理
     */
    private static class ForceBindCodeHandler extends MyBindCodeHandler {
        public ForceBindCodeHandler(VirtualAccountBindingActivity activity) {
            super(activity);
        }

        @Override
        public void needForeBind(String text) {
            // Passes code 27 and the server text to bindFailed, so a second force-bind request
            // ends the flow instead of opening another BindNotifyDialog.
            bindFailed(27, text);
        }
    }

    /**
     * 静态内部类防止内存泄漏
     */
    private static class MyBindCodeHandler extends BindCodeHandler {

        /**
         * Sets the inherited isVirtualBind flag on every handler created in this class, including
         * the force-bind handler.
         */
        public MyBindCodeHandler(VirtualAccountBindingActivity activity) {
            super(activity);
            isVirtualBind = true;
        }

        @Override
        public void hasBindSameType() {
            // The base class handles the same-type case first; the list is then re-queried.
            super.hasBindSameType();
            notifyRefresh();
        }

        @Override
        public void onBindSuccess() {
            // The activity field comes from the base class. Unlike getActivity below, it is used
            // here without a null check.
            super.onBindSuccess();

            if (((VirtualAccountBindingActivity) activity).isOnceSucceedFinish()) {
                activity.finish();
            } else {
                notifyRefresh();
            }
        }

        /**
         * Records the statistic, then parses the server text as JSON for the dialog. Text that is
         * not valid JSON ends the flow without a dialog. Confirming in the dialog resends the bind
         * with getBindCookie through UnionAccountUtil.force, using ForceBindCodeHandler so a
         * repeated force request counts as a failure.
         */
        @Override
        public void needForeBind(String text) {
            AppContext.doShowStatistics(null, "account_data_lose");

            final VirtualAccountBindingActivity activity = getActivity();
            if (activity != null) {
                JSONObject ursInfoObject = null;
                try {
                    ursInfoObject = new JSONObject(text);
                } catch (JSONException e) {
                    e.printStackTrace();

                    return;
                }

                new BindNotifyDialog(activity, getTargetBindType().getName(activity), ursInfoObject, new BindNotifyDialog.DialogCallback() {
                    @Override
                    public void rightClick() {
                        AppContext.doActionStatistics(null, "account_bind_keep");

                        final Context context = activity.getApplicationContext();
                        String bindCookie = getBindCookie();
                        UnionAccountUtil.force(new UnionAccountUtil.NetworkCallback() {
                            @Override
                            public void onNetworkError() {
                                ToastUtils.show(context, R.string.network_error);
                            }
                        }, bindCookie, new ForceBindCodeHandler(activity));
                    }
                });
            }
        }

        /**
         * Does nothing once the activity is gone.
         */
        private void notifyRefresh() {
            VirtualAccountBindingActivity activity = getActivity();
            if (activity != null) {
                activity.notifyRefresh();
            }
        }

        @Override
        public VirtualAccountBindingActivity getActivity() {
            return (VirtualAccountBindingActivity) super.getActivity();
        }
    }

    @Override
    public User getUser_2() {
        return user;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the email input and returns to the list, and leaves the page only from
        // the list.
        if (isShowMail) {
            hideEmailInput();
        } else {
            super.onBackPressed();
        }
    }

    private void resetloading() {
        // Called after both login outcomes in inputOk to return the email view to its idle state.
        mEmailInputView.reset();
    }

    /**
     * 隐藏邮箱输入界面
     */
    private void hideEmailInput() {
        mEmailInputView.hideInputKeyboard();
        mEmailInputView.setVisibility(View.GONE);
        mHelpView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.VISIBLE);
        // Clearing the flag lets onResume and notifyRefresh query the list again.
        isShowMail = false;
    }

    /**
     * 展示邮箱输入界面
     */
    private void showEmailInput() {
        if (queryBindData.containsKey(LoginType.URS_EMAIL)) {
            // Prefills the input with the stored username of an already-bound email, so the user
            // confirms which mailbox to unbind.
            String usernameMaskString = queryBindData.get(LoginType.URS_EMAIL);

            mEmailInputView.setData(usernameMaskString, "");
        } else {
            mEmailInputView.setData("", "");
        }

        mEmailInputView.setVisibility(View.VISIBLE);
        mEmailInputView.showInputKeyboard();
        mHelpView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        // While this is true, onResume skips the bind query and back closes this view.
        isShowMail = true;
    }

    /**
     * Builds one row per entry of mList. Each row's look and click behaviour depend on
     * queryBindData at the moment the row is drawn.
     */
    public class AccountBindAdapter extends BaseAdapter {
        private Context mContext;
        private LoginType[] mList;

        public AccountBindAdapter(Context pContext, LoginType[] pList) {
            mContext = pContext;
            mList = pList;
        }

        public int getCount() {
            return mList.length;
        }

        @Override
        public Object getItem(int i) {
            return mList[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            final LoginType itemBindType = mList[position];
            // Inflates a new row on every call and ignores convertView, so each redraw rebuilds
            // the row's state and its click listener.
            convertView = inflater.inflate(R.layout.activity_bind_item, null);

            ImageView logoView = (ImageView) convertView.findViewById(R.id.bind_logo);
            // 设置图标
            logoView.setImageDrawable(getResources().getDrawable(iconResIdsUnLogin.get(itemBindType)));

            // 设置文字
            TextView titleView = ((TextView) convertView.findViewById(R.id.bind_title));
            titleView.setText(textResIds.get(itemBindType));

            // 绑定信息尚未查询到时只显示图标和文字
            if (!onceSucceedFinish) {
                //查询状态中
                if (queryBindData.size() == 0) {
                    // With onceSucceedFinish false and an empty map, the query is still pending,
                    // so the row stays unstyled and has no click listener.
                    return convertView;
                }
            }

            // Captured as finals for the click listener, so a click acts on the state from the
            // last redraw.
            final boolean isbind = queryBindData.containsKey(itemBindType);
            final boolean isBindPhone = queryBindData.containsKey(LoginType.URS_PHONE);

            TextView usernameView = ((TextView) convertView.findViewById(R.id.username));
            TextView tipView = ((TextView) convertView.findViewById(R.id.tip));
            if (isbind) {
                if (LoginType.URS_PHONE.equals(itemBindType)) {
                    // Masks the middle digits; for example, "13812345678" is shown as
                    // "138****5678". The string must have at least seven characters.
                    String phone = queryBindData.get(itemBindType);
                    String prePhoneNumber = phone.substring(0, 3);
                    String endPhoneNumber = phone.substring(7, phone.length());
                    usernameView.setText(prePhoneNumber + "****" + endPhoneNumber);
                } else {
                    usernameView.setText(queryBindData.get(itemBindType));
                }

                usernameView.setVisibility(View.VISIBLE);
                logoView.setBackground(getResources().getDrawable(bgResIds.get(itemBindType)));
                logoView.setImageDrawable(getResources().getDrawable(iconResIdsLogined.get(itemBindType)));

                tipView.setText("已绑定");
                tipView.setTextColor(Color.parseColor("#FF9B9EA3"));

                Drawable drawable = getResources().getDrawable(R.drawable.ic_setting_account_check);
                // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set
                // to 32 by 32 pixels first or the icon is not drawn at that size.
                drawable.setBounds(0, 0, 32, 32);
                tipView.setCompoundDrawables(drawable, null, null, null);
            } else {
                usernameView.setVisibility(View.GONE);
                logoView.setBackground(getResources().getDrawable(R.drawable.selector_login_grey_bg));
                logoView.setImageDrawable(getResources().getDrawable(iconResIdsUnLogin.get(itemBindType)));

                tipView.setText("绑定");
                tipView.setTextColor(Color.parseColor("#FFF73944"));

                Drawable drawable = getResources().getDrawable(R.drawable.ic_setting_account_add);
                drawable.setBounds(0, 0, 32, 32);
                tipView.setCompoundDrawables(drawable, null, null, null);
            }

            // On every click: drop repeated taps, require a network, and log the statistic. The
            // click then branches on email, phone or another platform.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()) {
                        return;
                    }

                    if (!NetworkUtils.isNetworkAvailable(VirtualAccountBindingActivity.this)) {
                        ToastUtils.show(VirtualAccountBindingActivity.this, R.string.bpNo_network_toast);
                        return;
                    }

                    logForBindClick(isbind, itemBindType);

                    if (LoginType.URS_EMAIL.equals(itemBindType)) {
                        // Email binding requires a bound phone, unless onceSucceedFinish is true.
                        // In that case the map is empty and a phone can never appear in it.
                        if (!isBindPhone && !onceSucceedFinish) {
                            ToastUtils.show(VirtualAccountBindingActivity.this, "请先绑定手机");
                            return;
                        }

                        // An already-bound email needs a confirmation and then a login in the
                        // email view, after which inputOk unbinds it.
                        if (queryBindData.containsKey(LoginType.URS_EMAIL)) {
                            NormalTwoTipDialog dialog = new NormalTwoTipDialog(VirtualAccountBindingActivity.this,
                                    "确认解除绑定", "解除绑定后您将不能使用邮箱快速登录到有道词典帐号",
                                    "取消", "确定", new NormalTwoTipDialog.DialogCallback() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {
                                    showEmailInput();
                                }
                            });

                            dialog.show();
                        } else {
                            showEmailInput();
                        }
                    } else if (LoginType.URS_PHONE.equals(itemBindType)) {
                        // A bound phone opens the change screen with the current number. Otherwise
                        // the bind screen is opened for a result, and RESULT_OK closes this page.
                        if (isBindPhone) {
                            AppContext.doActionStatistics(null, "account_phone_change");
                            Intent intent = new Intent(VirtualAccountBindingActivity.this, ChangeTeleActivity.class);
                            intent.putExtra("phone", queryBindData.get(LoginType.URS_PHONE));
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(VirtualAccountBindingActivity.this, BindingTelephoneActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_4_TELEPHONE_BIND);
                        }
                    } else {
                        // Other platforms also require a bound phone, except WeChat when the
                        // activity was opened with WECHAT_WITHDRAW.
                        if (!isBindPhone && !(LoginType.WEIXIN.equals(itemBindType) && isWechatWithdraw)) {
                            ToastUtils.show(VirtualAccountBindingActivity.this, "请先绑定手机");
                            return;
                        }

                        // The platform is read from bindType by the row position. A bound type is
                        // unbound only after the user confirms and re-authorizes with that
                        // platform.
                        if (queryBindData.containsKey(bindType[position])) {
                            final String content = "解除绑定后您将不能使用" + getResources().getString(textResIds.get(itemBindType)) + "快速登录到有道词典帐号";
                            NormalTwoTipDialog dialog = new NormalTwoTipDialog(VirtualAccountBindingActivity.this,
                                    "确认解除绑定", content, "取消", "确定", new NormalTwoTipDialog.DialogCallback() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {
                                    doThirdAccountLogin(bindType[position]);
                                    AppContext.doActionStatistics(null, "account_bind_rerelief");
                                }
                            });
                            dialog.show();
                        } else {
                            doThirdAccountLogin(bindType[position]);
                        }
                    }
                }
            });

            return convertView;
        }

        // 记录绑定统计日志
        private void logForBindClick(boolean binded, LoginType bindType) {
            // QQ, email and phone use fixed tags; any other type uses its enum name as the tag.
            String tag;
            switch (bindType) {
                case QQ:
                    tag = "qq";
                    break;
                case URS_EMAIL:
                    tag = "163";
                    break;
                case URS_PHONE:
                    tag = "phone";
                    break;
                default:
                    tag = bindType.toString();
                    break;
            }

            // A bound row is logged as an unbind attempt, and an unbound row as a bind attempt.
            if (binded) {
                AppContext.doActionStatistics(new String[]{"from", tag}, "account_bind_relief");
            } else {
                AppContext.doActionStatistics(new String[]{"from", tag}, "account_bind");
            }
        }
    }

    /**
     * Safe to call before any dialog exists; the null check covers that case.
     */
    protected void hideDefaultLoading() {
        if (ydLoadingDialog != null) {
            ydLoadingDialog.dismiss();
        }
    }

    /**
     * Returns if a dialog is already showing. Otherwise it builds a new dialog with the given
     * cancelable flag each time, replacing the one stored in ydLoadingDialog.
     */
    protected void showDefaultLoading(boolean cancelable) {
        if (ydLoadingDialog != null) {
            if (ydLoadingDialog.isShowing()) {
                return;
            }
        }
        ydLoadingDialog = new YDLoadingDialog(this);
        ydLoadingDialog.setCancelable(cancelable);
        ydLoadingDialog.setLoadingText(com.youdao.normalweb.R.string.normal_loading);
        ydLoadingDialog.show();
    }

    /**
     * Creates a non-cancelable dialog once and reuses it. If it is already showing, nothing
     * happens.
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
