/*
 * Runs the login screen: it picks between a one-pass carrier login and a phone-number-plus-code
 * form, and also offers mail/password and third-party sign-ins. Each path builds a Params object
 * and a DictLoginListener wrapping a BindPhoneCallback or UnbindPhoneCallback, then hands both to
 * YDLoginManager. Those callbacks store the account name in MMKV, may open the phone-binding
 * screen, and close the loading dialog. Launch extras read in checkIntent decide the
 * temporary-user and same-account rules used by every path except Google. An IP-region check and
 * the area code of the phone field together decide whether the Google button is shown.
 */
package com.youdao.oralloginsdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.netease.loginapi.URSdk;
import com.netease.urs.android.sfl.SdkHelper;
import com.tencent.mmkv.MMKV;
import com.youdao.YDAccountShareConfig;
import com.youdao.baseapp.helper.DisposableManager;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.net.apimonitor.ApiMonitor;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.oralloginsdk.bean.IPCheckResult;
import com.youdao.oralloginsdk.bind.BindingTelephoneActivity;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.event.DictLoginListener;
import com.youdao.oralloginsdk.utils.ActivityUtilKt;
import com.youdao.oralloginsdk.utils.LoginUtil;
import com.youdao.oralloginsdk.utils.StatusBarUtil;
import com.youdao.oralloginsdk.widget.LoginPrivacyCheckView;
import com.youdao.oralloginsdk.widget.MailLoginDailog;
import com.youdao.oralloginsdk.widget.NormalDialog;
import com.youdao.oralloginsdk.widget.PhoneNumberInputView;
import com.youdao.oralloginsdk.widget.TeleLoginIdentifyCodeView;
import com.youdao.oralloginsdk.widget.TelephoneDivisionEditText;
import com.youdao.tools.PackageUtil;
import com.youdao.ydaccount.internet.LoginException;
import com.youdao.ydaccount.login.Params;
import com.youdao.ydaccount.login.YDLoginManager;
import com.youdao.ydmaterial.YDLoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

/**
 * Acts as its own click listener for every login button, gets the number and code from the code
 * view through inputOk, and gets highlight changes from the number field to restyle the send
 * button.
 */
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener,
        TeleLoginIdentifyCodeView.IdentifyCodeInputListening, TelephoneDivisionEditText.HighLightListening {
    /**
     * Extra keys read by checkIntent and written by the five-argument goToLoginActivity, so both
     * sides must use these same constants.
     */
    public static final String REQUEST_CODE = "request_code";
    public static final String IS_TEMP_USER = "is_temp_user";
    public static final String CLIENT_ID = "client_id";
    public static final String IS_ALLOW_SAME_APP_USER = "is_allow_same_app_user";
    public static final String LOGIN_FINISH_CLOSE_AUTO = "login_finish_close_auto";
    public static final int QQ_LOGIN_REQUEST = 0X03;


    /**
     * Read into loginFrom and passed on to the phone-binding screen only when it is non-empty.
     */
    public static final String EXTRA_LOGIN_FROM = "com.youdao.oral.LOGIN_FROM";
    public static final String EXTRA_THIRD_PARTY_TYPE_MESSAGE = "com.youdao.dict.THIRD_PARTY_TYPE_MESSAGE";

    private static final String ONE_PASS_READ_PHONE_STATE_PERMISSION_IS_REQUEST =
            "one_pass_read_phone_state_is_request";

    protected Toolbar mToolbar;
    private MailLoginDailog mLoginDailog;
    private TeleLoginIdentifyCodeView mIdentifyingCodeView;
    private View mLoginWithWX;
    private View mLoginWithWeibo;
    private View mLoginWithqq;
    private View mLoginWithMail;
    private View mLoginWithhw;
    private TelephoneDivisionEditText mNumberView;
    private PhoneNumberInputView mNumberInputView;
    private View mSendMessageView;
    private View mContainerView;
    private ImageView mNavigateView;
    private boolean isTempUser;
    private User user;
    private String clientId;
    private int requestCode;
    private View mThirdInputView;
    private TextView mTooBarTitle;
    /**
     * Back-key mode: 0 while the number form is shown, so back closes the screen; 1 after a valid
     * number moves to the code view, so back asks before leaving. Any other value makes back do
     * nothing.
     */
    private int needback = 0;
    private String ssoType = null;
    private LoginPrivacyCheckView privacyCheckView;
    private OnePassLoginViewModel onePassLoginViewModel;
    private String loginFrom;
    private boolean openBindingPhoneActivity = false;
    private YDLoadingDialog mLoadingDialog = null;
    private View mLoginWithGMail;

    /**
     * Starts true, so the Google button stays hidden until the IP check reports an address outside
     * mainland China or a non-+86 area code is chosen.
     */
    private boolean isChineseMainland = true;

    /**
     * Holds the IP-check subscription and is disposed in onDestroy, so a late network reply is
     * dropped once the screen is gone.
     */
    private DisposableManager disposableManager = new DisposableManager(this);

    public LoginActivity() {
    }

    public boolean isTempUser() {
        return isTempUser;
    }

    public void setTempUser(boolean tempUser) {
        isTempUser = tempUser;
    }

    public User getUser_2() {
        return user;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_login);
        init();
    }

    /**
     * checkIntent runs first because the later steps and all login callbacks read isTempUser,
     * clientId and user. setupViews must run before initEvents, which attaches listeners to the
     * views it found.
     */
    protected void init() {
        checkIntent();
        // The status bar colour call needs API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {    //5.0以上修改状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            StatusBarUtil.setSystemStatusBarLightMode(LoginActivity.this, true);
        }
        LoginManager.getInstance().initPhoneLoginURS(this);
        setupViews();
        initEvents();
        initFragment();
        checkUserIP();
    }

    /**
     * Missing extras fall back to null strings, request code -1 and false flags. With that input
     * user is looked up with isTempUser false and a null clientId.
     */
    private void checkIntent() {
        Intent callIntent = getIntent();
        loginFrom = callIntent.getStringExtra(EXTRA_LOGIN_FROM);
        clientId = callIntent.getStringExtra(CLIENT_ID);
        requestCode = callIntent.getIntExtra(REQUEST_CODE, -1);
        isTempUser = callIntent.getBooleanExtra(IS_TEMP_USER, false);
        isAllowSameAppUser = callIntent.getBooleanExtra(IS_ALLOW_SAME_APP_USER, false);
        // Kept for onClick and BindPhoneCallback, which read isUserTemp from this instance.
        user = User.getInstance(isTempUser, clientId);
    }

    private void setupViews() {
        mLoginWithWX = findViewById(R.id.login_with_wx);
        mLoginWithWeibo = findViewById(R.id.login_with_weibo);
        mLoginWithqq = findViewById(R.id.login_with_qq);
        mLoginWithhw = findViewById(R.id.login_with_hw);
        mLoginWithMail = findViewById(R.id.login_with_mail);

        mIdentifyingCodeView = findViewById(R.id.identifying_code);
        mThirdInputView = findViewById(R.id.third_inputView);
        mSendMessageView = findViewById(R.id.send_message);
        mContainerView = findViewById(R.id.container);
        mNumberInputView = findViewById(R.id.phone_input_view);
        mNumberView = findViewById(R.id.phone_number);
        mLoginWithGMail = findViewById(R.id.login_with_gmail);
        privacyCheckView = findViewById(R.id.login_privacy_check_view);

        // Lets the number field report when the send button should look active (see
        // notifyHighlight).
        mNumberView.setListening(this);
        mToolbar = findViewById(R.id.toolbar);
        setupToolbar(mToolbar);
        // The code view's own exit button returns to the number form, the same as the left button
        // of the wait dialog.
        mIdentifyingCodeView.setExitCallback(new TeleLoginIdentifyCodeView.ExitCallback() {
            @Override
            public void onExitClick() {
                backToPhoneInputInterface();
            }
        });
    }

    /**
     * Looks up its views on the mToolbar field rather than on the parameter, so mToolbar must be
     * assigned first, as setupViews does. Only the navigation icon gets a click listener, and the
     * title is hidden.
     */
    protected void setupToolbar(Toolbar toolbar) {
        mNavigateView = mToolbar.findViewById(R.id.toolbar_navigation);
        if (mNavigateView != null) {
            mNavigateView.setOnClickListener(this);
        }
        mTooBarTitle = mToolbar.findViewById(R.id.toolbar_title);
        if (mTooBarTitle != null) {
            mTooBarTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The one-pass fragment is shown before the view model starts loading the number. Its loading
     * LiveData drives the shared loading dialog, and its token LiveData starts the real login.
     */
    protected void initFragment() {
        showOnePassFragment();
        // ViewModelProvider scoped to this activity returns the same view model after a
        // configuration change, so a load already in progress is not restarted.
        onePassLoginViewModel = new ViewModelProvider(this).get(OnePassLoginViewModel.class);
        onePassLoginViewModel.loadPhoneNumber();
        onePassLoginViewModel.getLoading().observe(this, (loading) -> {
            if (loading) {
                showLoginDialog();
            } else {
                hideLoadingDialog();
            }
        });
        // Only a successful one-pass result starts a login. A result with isSuccess false causes
        // no action here.
        onePassLoginViewModel.getToken().observe(this, (onePassLoginResult) -> {
            if (onePassLoginResult.isSuccess()) {
                DictLoginListener dictLoginListener = new DictLoginListener(LoginActivity.this, "urs-phone",
                        new BindPhoneCallback(onePassLoginResult.mobile)) {
                    @Override
                    public void onSuccess(String loginUserId) {
                        super.onSuccess(loginUserId);
                        ApiMonitor.doApiSuccessEvent("one_pass_login", System.currentTimeMillis(), null, null, null);
                    }

                    @Override
                    public void onError(LoginException e) {
                        super.onError(e);
                        ApiMonitor.doApiFailedEvent("one_pass_login", System.currentTimeMillis(),
                                String.format("login_failed_code_%s_errorMsg_%s",
                                        e.getLoginErrorCode(), e.getErrorMessage()), null, null, null, null);
                    }
                };

                //是否允许同账号登录
                if (isTempUser && !isAllowSameAppUser && Objects.equals(
                        MMKV.defaultMMKV().getString("login_sdk_user_name", ""),
                        onePassLoginResult.mobile)) {
                    // Reached when a temporary-user login would reuse the number last stored under
                    // login_sdk_user_name by a non-temporary login. The error is reported through
                    // the listener and the method returns before the login manager is called.
                    dictLoginListener.onError(
                            new LoginException(LoginException.ERROR_CODE.UNKNOWN,
                                    getString(R.string.failure_same_account)));
                    return;
                }

                // Set just before the login call, so it records the type of the most recent
                // attempt.
                ssoType = "urs-phone";
                YDLoginManager.getInstance(LoginActivity.this).login(
                        LoginActivity.this, new Params() {
                            @Override
                            public YDLoginManager.LoginType getLoginType() {
                                return YDLoginManager.LoginType.PHONE;
                            }

                            @Override
                            public String getAccessToken() {
                                // The token from the one-pass result stands in for a password on
                                // the phone login type.
                                return onePassLoginResult.result;
                            }

                            @Override
                            public String getOpenId() {
                                // The open id is the id of the URS config for the product set in
                                // the shared account config.
                                return URSdk.getConfig(
                                        YDAccountShareConfig.getInstance().getUrsProduct()).getId();
                            }
                        },
                        dictLoginListener);
            }
        });
    }

    /**
     * Switches to the manual form: shows the number input and third-party rows, hides the fragment
     * container and removes the one-pass fragment. Returns early once the activity is finishing.
     */
    private void showPhoneInputView() {
        if (isFinishing()) {
            return;
        }
        findViewById(R.id.tele_input).setVisibility(View.VISIBLE);
        findViewById(R.id.third_inputView).setVisibility(View.VISIBLE);
        findViewById(R.id.fragment_container).setVisibility(View.GONE);
        Fragment onePassFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (onePassFragment != null) {
            // commitAllowingStateLoss lets the removal go through even if the activity state has
            // already been saved, where commit would throw.
            getSupportFragmentManager().beginTransaction().remove(onePassFragment).commitAllowingStateLoss();
        }
    }

    private void hidePhoneInputView() {
        findViewById(R.id.tele_input).setVisibility(View.GONE);
        findViewById(R.id.third_inputView).setVisibility(View.GONE);
    }

    /**
     * One-pass login is offered only when the SIM operator is CT, CM or CU. Any other result,
     * including an unknown operator, goes straight to the manual number form.
     */
    private void showOnePassFragmentAfterCheck() {
        SdkHelper.OperatorType auth = SdkHelper.getOperatorType(this);
        if (SdkHelper.OperatorType.CT == auth || SdkHelper.OperatorType.CM == auth ||
                SdkHelper.OperatorType.CU == auth) {
            findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
            OnePassLoginFragment fragment = new OnePassLoginFragment();
            // The fragment's action button is its way back to manual entry, which also removes the
            // fragment.
            fragment.setActionListener(() -> {
                showPhoneInputView();
            });
            hidePhoneInputView();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, "OnePassLoginFragment")
                    .commitAllowingStateLoss();
        } else {
            showPhoneInputView();
        }
    }

    /**
     * Guards the fragment transaction so nothing is committed while the activity is closing.
     */
    private void showOnePassFragment() {
        if (isFinishing()) {
            return;
        }
        showOnePassFragmentAfterCheck();
    }

    /**
     * Both manual and SSO logins show this same dialog. BindPhoneCallback and UnbindPhoneCallback
     * dismiss it on success and failure.
     */
    private void showLoginDialog() {
        showLoadingDialog("正在登录...", null);
    }

    private void dismissLoginDialog() {
        hideLoadingDialog();
    }

    /**
     * Called by the code view once a number and code are entered. It repeats the same-account rule
     * used by the one-pass path, but a failure here also returns the user to the number form.
     */
    @Override
    public void inputOk(String telephone, String veriCode) {
        showLoginDialog();
        ssoType = "urs-phone";

        DictLoginListener dictLoginListener = new DictLoginListener(LoginActivity.this, "urs-phone",
                new BindPhoneCallback(telephone) {
                    @Override
                    public void onFailed(LoginException exception) {
                        super.onFailed(exception);
                        //为了解决验证码输入错误，然后点击返回登录时，无法再继续输入验证码，需要重新获取验证码
                        mIdentifyingCodeView.cleanInputCode();
                    }
                });

        //是否允许同账号登录
        if (isTempUser && !isAllowSameAppUser && Objects.equals(
                MMKV.defaultMMKV().getString("login_sdk_user_name", ""),
                telephone)) {
            // Returning to the number form clears the entered code and sets needback back to 0, so
            // back closes the screen again.
            dictLoginListener.onError(
                    new LoginException(LoginException.ERROR_CODE.UNKNOWN,
                            getString(R.string.failure_same_account)));
            backToPhoneInputInterface();
            return;
        }

        // The code-based phone login sends the number as user name and the typed code as validate
        // code, with no access token.
        YDLoginManager.getInstance(LoginActivity.this).login(LoginActivity.this, new Params() {
            @Override
            public YDLoginManager.LoginType getLoginType() {
                return YDLoginManager.LoginType.PHONE;
            }

            @Override
            public String getUserName() {
                return telephone;
            }

            @Override
            public String getValidateCode() {
                return veriCode;
            }

        }, dictLoginListener);
    }

    /**
     * Weibo, WeChat and Huawei check the privacy box inside their login methods. Mail, QQ and
     * send-code check it in onClick.
     */
    private void initEvents() {
        mLoginWithWX.setOnClickListener(this);
        mLoginWithqq.setOnClickListener(this);
        mLoginWithhw.setOnClickListener(this);
        mLoginWithWeibo.setOnClickListener(this);
        mLoginWithMail.setOnClickListener(this);
        mSendMessageView.setOnClickListener(this);
        // Registers this activity to receive inputOk, with "phone" as the mode passed to the code
        // view.
        mIdentifyingCodeView.setListening(this, "phone");
        mLoginWithGMail.setOnClickListener(this);
    }

    /**
     * Swaps only the background drawable. Whether the send button is usable is decided in onClick
     * by validating the number.
     */
    @Override
    public void notifyHighlight(boolean isHight) {
        if (isHight) {
            mSendMessageView.setBackground(getResources().getDrawable(R.drawable.bg_word_list_print_selected));
        } else {
            mSendMessageView.setBackground(getResources().getDrawable(R.drawable.bg_word_list_print_unselect));
        }
    }

    /**
     * Undoes the send-code step: the form and third-party rows come back, the code view is hidden
     * and cleared, and needback returns to 0.
     */
    private void backToPhoneInputInterface() {
        this.mContainerView.setVisibility(View.VISIBLE);
        mIdentifyingCodeView.cleanInputCode();
        mThirdInputView.setVisibility(View.VISIBLE);
        mIdentifyingCodeView.setVisibility(View.GONE);
        needback = 0;
    }

    /**
     * Dispatches on view id. Each login branch checks the privacy box first, where isChecked(true)
     * returns false and the branch stops.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.toolbar_title) {
            // Only a temporary user is sent to the registration page, opened in a web view with
            // the register title.
            if (user.isUserTemp) {
                String registerUrl = "https://zc.reg.163.com/regInitialized?pd=wisdom&pkid=MqWpmUg&pkht=www.youdao.com";
                NormalWebViewActivity.startActivity(LoginActivity.this, RegisterActivity.class, registerUrl,
                        getString(R.string.register));
            }
        } else if (id == R.id.toolbar_navigation) {
            onBackPressed();
        } else if (id == R.id.login_with_mail) {
            if (!privacyCheckView.isChecked(true)) {
                return;
            }
            initAndShowMailLogin();
        } else if (id == R.id.login_with_qq) {
            if (!privacyCheckView.isChecked(true)) {
                return;
            }
            // If the QQ app is not installed on the device, the click ends here without starting a
            // login.
            if (PackageUtil.isInstalled(LoginActivity.this, "com.tencent.mobileqq")) {
                doQQSSOLogin();
            }
        } else if (id == R.id.login_with_weibo) {
            doWeiboSSOLogin();
        } else if (id == R.id.login_with_wx) {
            doWeChatLogin();
        } else if (id == R.id.login_with_hw) {
            doHuaWeiLogin();
        } else if (id == R.id.send_message) {
            if (!privacyCheckView.isChecked(true)) {
                return;
            }
            // For example, a number that LoginUtil.isPhoneNumString accepts switches to the code
            // view with that number and sets back mode 1. Any rejected string shows the
            // input-error toast and leaves the form as it is.
            String phoneNumberStr = mNumberInputView.getPhoneNumber();
            if (LoginUtil.isPhoneNumString(phoneNumberStr)) {
                needback = 1;
                mNavigateView.setImageDrawable(getResources().getDrawable(R.drawable.dic_ic_nav_back_onlight));
                mContainerView.setVisibility(View.GONE);
                mIdentifyingCodeView.setVisibility(View.VISIBLE);
                mIdentifyingCodeView.setTelephone(phoneNumberStr);
            } else {
                Toast.makeText(this, R.string.account_binding_tele_input_error, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.login_with_gmail) {
            GMailLogin();
        }
    }

    /**
     * For the SSO providers the loading dialog appears only in onSSOComplete, after the provider
     * app returns, rather than when the login starts.
     */
    private void doQQSSOLogin() {
        ssoType = "cqq";
        DictLoginListener dictLoginListener = new DictLoginListener(LoginActivity.this, "cqq",
                new BindPhoneCallback("QQ")) {
            @Override
            public void onSSOComplete() {
                showLoginDialog();
            }
        };

        YDLoginManager.getInstance(LoginActivity.this).login(
                LoginActivity.this,
                new Params() {
                    @Override
                    public YDLoginManager.LoginType getLoginType() {
                        return YDLoginManager.LoginType.QQ;
                    }
                },
                dictLoginListener);
    }

    /**
     * Same pattern as QQ with the tsina type and the WEIBO name saved on success, but the privacy
     * check is done here instead of in onClick.
     */
    private void doWeiboSSOLogin() {
        if (!privacyCheckView.isChecked(true)) {
            return;
        }
        ssoType = "tsina";
        DictLoginListener dictLoginListener = new DictLoginListener(LoginActivity.this, "tsina",
                new BindPhoneCallback("WEIBO")) {
            @Override
            public void onSSOComplete() {
                showLoginDialog();
            }
        };

        YDLoginManager.getInstance(LoginActivity.this).login(
                LoginActivity.this,
                new Params() {
                    @Override
                    public YDLoginManager.LoginType getLoginType() {
                        return YDLoginManager.LoginType.WEIBO;
                    }
                },
                dictLoginListener);
    }

    /**
     * The string weixin-app-dict is both the ssoType and the type given to the listener. The name
     * WX is what gets saved on success.
     */
    private void doWeChatLogin() {
        if (!privacyCheckView.isChecked(true)) {
            return;
        }
        ssoType = "weixin-app-dict";
        DictLoginListener dictLoginListener = new DictLoginListener(LoginActivity.this, "weixin-app-dict",
                new BindPhoneCallback("WX")) {
            @Override
            public void onSSOComplete() {
                showLoginDialog();
            }
        };

        YDLoginManager.getInstance(LoginActivity.this).login(
                LoginActivity.this,
                new Params() {
                    @Override
                    public YDLoginManager.LoginType getLoginType() {
                        return YDLoginManager.LoginType.WEIXIN;
                    }
                },
                dictLoginListener);
    }

    /**
     * Huawei SSO uses the huawei-new-app-dict type, and HUAWEI is saved as the user name on
     * success.
     */
    private void doHuaWeiLogin() {
        if (!privacyCheckView.isChecked(true)) {
            return;
        }
        ssoType = "huawei-new-app-dict";
        DictLoginListener dictLoginListener = new DictLoginListener(LoginActivity.this, "huawei-new-app-dict",
                new BindPhoneCallback("HUAWEI")) {
            @Override
            public void onSSOComplete() {
                showLoginDialog();
            }
        };

        YDLoginManager.getInstance(LoginActivity.this).login(
                LoginActivity.this,
                new Params() {
                    @Override
                    public YDLoginManager.LoginType getLoginType() {
                        return YDLoginManager.LoginType.HUAWEI;
                    }
                },
                dictLoginListener);

    }

    /**
     * An earlier mail dialog is dismissed before a new one replaces it, so only one is ever held
     * in mLoginDailog. Submitting the dialog calls doLoginUrs.
     */
    private void initAndShowMailLogin() {
        if (mLoginDailog != null) {
            mLoginDailog.dismiss();
        }

        mLoginDailog = new MailLoginDailog(LoginActivity.this, new MailLoginDailog.OneMailLoginCallBack() {
            @Override
            public void oneLogin(String username, String password) {
                doLoginUrs(username, password);
            }
        });
        // Showing a dialog on a finishing activity would fail, so the check stops that.
        if (mLoginDailog != null && !isFinishing()) {
            mLoginDailog.show();
        }
    }
    /**
     * From the IS_ALLOW_SAME_APP_USER extra. When true, temporary users skip the same-account
     * check on the phone, one-pass and mail paths.
     */
    private boolean isAllowSameAppUser;

    /**
     * Mail/password login of the NETEASE type. The typed user name is what the same-account rule
     * compares and what is saved on success.
     */
    private void doLoginUrs(final String username, final String password) {
        showLoginDialog();
        ssoType = "urstoken";

        DictLoginListener dictLoginListener = new DictLoginListener(LoginActivity.this,
                "urstoken", new BindPhoneCallback(username) {

            @Override
            public void onFailed(LoginException e) {
                super.onFailed(e);
                // On failure the mail dialog is reset through resetMailLoginSatus, so the user can
                // try again in the same dialog.
                resetMailLoginSatus();
            }
        });

        //是否允许同账号登录
        if (isTempUser && !isAllowSameAppUser && Objects.equals(
                MMKV.defaultMMKV().getString("login_sdk_user_name", ""),
                username)) {
            // Unlike inputOk, this early failure leaves the mail dialog open with its inputs.
            dictLoginListener.onError(
                    new LoginException(LoginException.ERROR_CODE.UNKNOWN,
                            getString(R.string.failure_same_account)));
            return;
        }

        YDLoginManager.getInstance(LoginActivity.this).login(
                LoginActivity.this,
                new Params() {
                    @Override
                    public YDLoginManager.LoginType getLoginType() {
                        return YDLoginManager.LoginType.NETEASE;
                    }

                    @Override
                    public String getUserName() {
                        return username;
                    }

                    @Override
                    public String getPwd() {
                        return password;
                    }
                },
                dictLoginListener);
    }

    /**
     * reset
     */
    private void resetMailLoginSatus() {
        if (mLoginDailog != null) {
            mLoginDailog.reset();
        }
    }

    /**
     * Forwards the temporary-user flag, client id and, if set, the login origin, so the binding
     * screen works on the same User instance.
     */
    private void goToBindingTelephoneActivity() {
        openBindingPhoneActivity = true;
        //没有绑定手机时打开绑定手机号页面
        Intent intent = new Intent(LoginActivity.this, BindingTelephoneActivity.class);
        intent.putExtra(IS_TEMP_USER, isTempUser);
        intent.putExtra(CLIENT_ID, this.clientId);
        if (!TextUtils.isEmpty(loginFrom)) {
            intent.putExtra(EXTRA_LOGIN_FROM, loginFrom);
        }
        startActivity(intent);
    }

    /**
     * Every startActivity call from this screen, including the binding screen, uses the
     * slide-from-bottom transition.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.dic_slide_bottom_in, R.anim.dic_slide_bottom_out);
    }

    /**
     * The base class handles each result first, then every result is passed on to the login
     * manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YDLoginManager.getInstance(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads needback: mode 0 finishes the activity, mode 1 asks before leaving the code view.
     */
    @Override
    public void onBackPressed() {
        switch (needback) {
            case 0: {
                close();
            }
            break;
            case 1: {
                showAuthCodeDelayDialog();
            }
            break;
            default:
        }
    }
    /**
     * Checked on every focus change, so a change of area code takes effect when the window regains
     * focus. For example, outside mainland China the button is always shown. Inside it, the button
     * is shown only while the number input is visible with an area other than +86.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isChineseMainland) {
            mLoginWithGMail.setVisibility(View.VISIBLE);
        } else {
            if  (mNumberInputView != null && mNumberInputView.getVisibility() == View.VISIBLE
                    && !mNumberInputView.getAreaStr().equals("+86")) {
                mLoginWithGMail.setVisibility(View.VISIBLE);
            } else {
                mLoginWithGMail.setVisibility(View.GONE);
            }
        }
    }

    private void close() {
        finish();
    }

    /**
     * The left button returns to the number form. The right button leaves the user waiting on the
     * code view.
     */
    private void showAuthCodeDelayDialog() {
        NormalDialog dialog = new NormalDialog(this,
                getString(R.string.phone_login_auth_code_delay_hint),
                getString(R.string.phone_login_auth_code_delay_return),
                getString(R.string.phone_login_auth_code_delay_wait),
                new NormalDialog.DailogCallback() {
                    @Override
                    public void leftClick() {
                        backToPhoneInputInterface();
                    }

                    @Override
                    public void rightClick() {
                    }
                });
        dialog.show();
    }

    /**
     * Sends no extras, so checkIntent uses request code -1, a non-temporary user, a null client id
     * and same-account logins disallowed. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to
     * start an activity.
     */
    public static void goToLoginActivity(@NonNull Context activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        if (!(activity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * Only an Activity caller gets a result back under requestCode. From any other context the
     * screen starts as a new task, and requestCode is only passed as an extra.
     */
    public static void goToLoginActivity(@NonNull Context activity,
                                         String clientId,
                                         int requestCode,
                                         boolean isTempUser,
                                         boolean isAllowSameAppUser) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(CLIENT_ID, clientId);
        intent.putExtra(REQUEST_CODE, requestCode);
        intent.putExtra(IS_TEMP_USER, isTempUser);
        intent.putExtra(IS_ALLOW_SAME_APP_USER, isAllowSameAppUser);
        if (!(activity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            ((Activity) activity).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns a bare intent with no extras, leaving flags and result handling to the caller.
     */
    public static Intent getLoginIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * 跳转登录页和提供提示
     *
     * @param requestCode
     * @param tips
     */
    public static void goToLoginActivity(@NonNull Activity activity,
                                         final int requestCode,
                                         final String tips) {
        // The tip_text extra is added only for non-empty tips.
        Intent intent = new Intent(activity, LoginActivity.class);
        if (!TextUtils.isEmpty(tips)) {
            intent.putExtra("tip_text", tips);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goToLoginActivity(@NonNull Fragment fragment,
                                         final int requestCode,
                                         final String tips) {
        // Started through the fragment, so the fragment's own onActivityResult receives the result
        // under requestCode.
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        if (!TextUtils.isEmpty(tips)) {
            intent.putExtra("tip_text", tips);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Closes the loading dialog and any open mail dialog, releases the code view, and ends the
     * IP-check subscription.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoginDialog();
        if (this.mIdentifyingCodeView != null) {
            this.mIdentifyingCodeView.onDestroy();
        }
        if (this.mLoginDailog != null && mLoginDailog.isShowing()) {
            mLoginDailog.dismiss();
        }
        if ("login_doc_trans".equals(loginFrom)) {
        }
        disposableManager.dispose();
    }

    /**
     * Any current loading dialog is closed first, so only one is ever shown. Empty or null content
     * falls back to the loading string, and touching outside the dialog dismisses it.
     */
    public final void showLoadingDialog(String content, DialogInterface.OnDismissListener listener) {
        hideLoadingDialog();
        mLoadingDialog = new YDLoadingDialog(this);
        if (TextUtils.isEmpty(content)) {
            content = getString(R.string.loading);
        }
        mLoadingDialog.setLoadingText(content);
        if (listener != null) {
            mLoadingDialog.setOnDismissListener(listener);
        }
        mLoadingDialog.setCanceledOnTouchOutside(true);
        try {
            mLoadingDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Clearing the field makes later calls do nothing until a new dialog is shown.
     */
    public final void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Callback for the paths that may require binding a phone. userName is whatever the caller
     * passed: a number, a mail account or a provider label such as QQ.
     */
    class BindPhoneCallback implements DictLoginListener.Callback {

        private final String userName;

        public BindPhoneCallback(String userName) {
            this.userName = userName;
        }

        @Override
        public void onSuccess() {
            // Temporary and normal logins are stored under separate keys. The same-account check
            // reads only login_sdk_user_name, so it compares against the last non-temporary login.
            if (isTempUser) {
                MMKV.defaultMMKV().putString("login_sdk_user_name_temp", userName);
            } else {
                MMKV.defaultMMKV().putString("login_sdk_user_name", userName);
            }
            //登录后未绑定手机时跳转绑定手机页面
            User user = User.getInstance(isTempUser, clientId);
            boolean isBindPhone = TextUtils.isEmpty(user.getPhone());
            // The binding screen opens only when the newly fetched user has an empty phone and the
            // screen's own user is not temporary.
            if (isBindPhone && !LoginActivity.this.user.isUserTemp) {
                goToBindingTelephoneActivity();
            }
            dismissLoginDialog();
        }

        @Override
        public void onFailed(LoginException e) {
            dismissLoginDialog();
        }
    }

    /**
     * 不需要绑定手机的回调
     */
    class UnbindPhoneCallback implements DictLoginListener.Callback {

        private final String userName;

        public UnbindPhoneCallback(String userName) {
            this.userName = userName;
        }

        /**
         * Same storage and dialog handling as BindPhoneCallback, but it never opens the binding
         * screen. Only the Google login uses it.
         */
        @Override
        public void onSuccess() {
            if (isTempUser) {
                MMKV.defaultMMKV().putString("login_sdk_user_name_temp", userName);
            } else {
                MMKV.defaultMMKV().putString("login_sdk_user_name", userName);
            }
            dismissLoginDialog();
        }

        @Override
        public void onFailed(LoginException e) {
            dismissLoginDialog();
        }
    }

    /**
     * The request runs on the IO scheduler and its result is handled on the main thread. The
     * Google button is shown only if the activity is still active when an address outside mainland
     * China is reported.
     */
    private void checkUserIP() {
        disposableManager.add(
                ProviderFactory.getNetServiceProvider().get(IPCheckService.class).checkUserIP(null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<IPCheckResult>() {
                            @Override
                            public void accept(IPCheckResult ipCheckResult) throws Exception {
                                isChineseMainland = ipCheckResult.isChinaArea();
                                if (!isChineseMainland && ActivityUtilKt.isActivityActive(LoginActivity.this)) {
                                    mLoginWithGMail.setVisibility(View.VISIBLE);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // On error isChineseMainland keeps its initial true value, so
                            // visibility is then decided only by the area code in
                            // onWindowFocusChanged.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));

    }
    /**
     * Google login checks the privacy box but applies no same-account rule and does not set
     * ssoType. Its listener type comes from LoginType.GOOGLE.getType().
     */
    private void GMailLogin() {
        if (!privacyCheckView.isChecked(true)) {
            return;
        }
        YDLoginManager.getInstance(LoginActivity.this).login(
                LoginActivity.this,
                new Params() {
                    @Override
                    public YDLoginManager.LoginType getLoginType() {
                        return YDLoginManager.LoginType.GOOGLE;
                    }
                },
                new DictLoginListener(LoginActivity.this,
                        LoginType.GOOGLE.getType(),
                        new UnbindPhoneCallback("GOOGLE")) {
                    @Override
                    public void onSSOComplete() {
                        super.onSSOComplete();
                        showLoginDialog();
                    }
                });

    }
}
