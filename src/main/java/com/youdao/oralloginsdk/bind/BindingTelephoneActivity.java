/*
 * Binds a phone number to the current account in two stages: phone entry, then verification-code
 * entry. needBackToInput records which stage is visible, and back navigation depends on it. When
 * the code view reports inputOk, the activity builds a BindCodeHandler subclass. That subclass
 * turns each bind outcome into finishing with RESULT_OK or RESULT_CANCELED, or into opening an
 * error screen. The handler is passed together with the phone parameters to
 * YDLoginManager.bindPhoneNum. Intent extras read in onCreate choose the User instance and the
 * virtual-bind mode. An EventBus subscriber, registered in onCreate and unregistered in onDestroy,
 * closes the screen on logout.
 */
package com.youdao.oralloginsdk.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.youdao.baseapp.utils.KeyboardUtils;
import com.youdao.baseapp.utils.StatusBarUtil;
import com.youdao.oralloginsdk.BaseLoginActivity;
import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.event.LoginStateEvent;
import com.youdao.oralloginsdk.utils.LoginUtil;
import com.youdao.oralloginsdk.utils.ToastUtil;
import com.youdao.oralloginsdk.widget.CustomerServiceDialog;
import com.youdao.oralloginsdk.widget.NormalDialog;
import com.youdao.oralloginsdk.widget.NormalOneButtonDialog;
import com.youdao.oralloginsdk.widget.PhoneNumberInputView;
import com.youdao.oralloginsdk.widget.TeleLoginIdentifyCodeView;
import com.youdao.oralloginsdk.widget.TelephoneDivisionEditText;
import com.youdao.ydaccount.internet.LoginException;
import com.youdao.ydaccount.login.Params;
import com.youdao.ydaccount.login.YDLoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BindingTelephoneActivity extends BaseLoginActivity implements View.OnClickListener,
                                                                           TeleLoginIdentifyCodeView.IdentifyCodeInputListening,
                                                                           TelephoneDivisionEditText.HighLightListening,
                                                                           ISupportUserActivity {

    /**
     * Extra key written by createIntent.
     */
    public static String PARAMS_IS_BIND_OPERATE = "_is_bind_operate";

    /**
     * Extra key written by getIntent; onCreate reads it into isBindVirtualAccount, which is later
     * passed to the handler's setVirtualBind.
     */
    public static String IS_BIND_VIRTUAL_ACCOUNT = "is_bind_virtual_account";

    private boolean isBindVirtualAccount;

    private TelephoneDivisionEditText mNumber;
    private PhoneNumberInputView mNumberInputView;

    private View mHelpView;

    private TeleLoginIdentifyCodeView mIdentifyCodeView;
    /**
     * True while the code-entry stage is visible. onBackPressed uses it to decide between showing
     * a confirmation and closing.
     */
    private boolean needBackToInput = false;

    private boolean isAllowSameAppUser;
    private String clientId;
    private boolean isTempUser;
    private String loginFrom;
    private User user;

    /**
     * Returns the User resolved in onCreate, so it is null before onCreate has run.
     */
    @Override
    public User getUser_2() {
        return user;
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context such as an application or service.
     */
    public static Intent createIntent(Context context, boolean isOerationBind) {
        Intent intent = new Intent(context, BindingTelephoneActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAMS_IS_BIND_OPERATE, isOerationBind);
        return intent;
    }

    public static Intent getIntent(Context context, boolean isBindVirtualAccount) {
        Intent intent = new Intent(context, BindingTelephoneActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(IS_BIND_VIRTUAL_ACCOUNT, isBindVirtualAccount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            StatusBarUtil.setSystemStatusBarLightMode(this, true);
        }

        // Each missing boolean extra defaults to false, and each missing string extra is null.
        Intent intent = getIntent();
        isBindVirtualAccount = intent.getBooleanExtra(IS_BIND_VIRTUAL_ACCOUNT, false);
        loginFrom = intent.getStringExtra("com.youdao.oral.LOGIN_FROM");
        clientId = intent.getStringExtra("client_id");
        isTempUser = intent.getBooleanExtra("is_temp_user", false);
        isAllowSameAppUser = intent.getBooleanExtra("is_allow_same_app_user", false);
        // The same lookup by temp-user flag and client id is repeated in onBindSuccess to store
        // the bound phone.
        user = User.getInstance(isTempUser, clientId);
        // Registered before any event can arrive; onDestroy unregisters the same object.
        EventBus.getDefault().register(loginStatusListener);
        setContentView(R.layout.dic_activity_tele_binding);
        mTeleInputView = findViewById(R.id.tele_input);
        mSendMessageView = findViewById(R.id.send_message);
        mIdentifyCodeView = (TeleLoginIdentifyCodeView) findViewById(R.id.identifying_code_view);
        mNumber = (TelephoneDivisionEditText) findViewById(R.id.phone_number);
        mNumberInputView = (PhoneNumberInputView) findViewById(R.id.phone_input_view);
        mHelpView = findViewById(R.id.toolbar_title);
        findViewById(R.id.back).setOnClickListener(this);
        mSendMessageView.setOnClickListener(this);
        mIdentifyCodeView.setListening(this, "bind");

        mHelpView.setOnClickListener(this);
        mNumber.setListening(this);

        // The exit button in the code view returns to phone entry without asking for confirmation.
        mIdentifyCodeView.setExitCallback(new TeleLoginIdentifyCodeView.ExitCallback() {

            @Override
            public void onExitClick() {
                backToPhoneInputInterface();
            }
        });
    }

    /**
     * Called by the phone field to switch the send button between its selected and unselected
     * backgrounds.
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
     * Clears the typed code and hides the keyboard before swapping views. It resets
     * needBackToInput so that the next back press closes the screen.
     */
    private void backToPhoneInputInterface() {
        mIdentifyCodeView.clearAnimation();
        mIdentifyCodeView.cleanInputCode();
        mIdentifyCodeView.hideSoftKeyboard();
        mIdentifyCodeView.setVisibility(View.GONE);
        mHelpView.setVisibility(View.GONE);
        mTeleInputView.setVisibility(View.VISIBLE);
        needBackToInput = false;
    }

    /**
     * Sets needBackToInput first, so a back press from this point on asks for confirmation instead
     * of closing.
     */
    private void showCodeInput(final String phone) {
        needBackToInput = true;
        mNumber.clearFocus();
        mTeleInputView.setVisibility(View.GONE);
        mIdentifyCodeView.setVisibility(View.VISIBLE);
        mHelpView.setVisibility(View.VISIBLE);
        mIdentifyCodeView.setTelephone(phone);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.send_message) {
            checkAndSendAuthCode();
        }
    }

    /**
     * An invalid number shows a toast and leaves the user on the phone-entry stage.
     */
    private void checkAndSendAuthCode() {
        String phone = mNumberInputView.getPhoneNumber();
        if (LoginUtil.isPhoneNumString(phone)) {
            showCodeInput(phone);
        } else {
            ToastUtil.showMsg(this, "请输入正确的手机号码");
        }
    }

    @Override
    public void inputOk(final String phone, String code) {
        getApplicationContext();
        BindCodeHandler bindHandler = new BindCodeHandler(this) {
            @Override
            public void bindFailed(int code, String response) {
                // Codes 26 and 31 read data.bindUser.username from the response, open the error
                // screen and finish with RESULT_CANCELED. If the JSON cannot be parsed, the stack
                // trace is printed and the screen stays open. In both cases this method returns
                // here.
                if (code == BindStatusCode.THE_BIND_PHONE_HAS_YDUSERID || code == BindStatusCode.NEW_PHONE_HAS_YDUSERID) {
                    try {
                        String username = new JSONObject(response).optJSONObject("data").optJSONObject("bindUser").optString("username");
                        Intent intent = BindingTelephoneErrorActivity.newIntent(BindingTelephoneActivity.this, phone, username);
                        BindingTelephoneActivity.this.startActivity(intent);
                        finish(RESULT_CANCELED);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return;
                }

                // Dismissing either dialog finishes the screen with RESULT_CANCELED.
                Dialog dialog;
                if (isVirtualBind) {
                    dialog = CustomerServiceDialog.showFailTip(activity,
                            "绑定提醒",
                            "您当前绑定的邮箱为已存在的独立有道账号，无法绑定，请注销该邮箱账号或使用其他邮箱账号进行绑定",
                            "更换其他账号",
                            null, false);
                } else {
                    dialog = CustomerServiceDialog.showContactEmail(BindingTelephoneActivity.this,
                            BindingTelephoneActivity.this.getString(R.string.account_binding_bind_failed_with_code, code));
                }
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish(RESULT_CANCELED);
                    }
                });
            }

            // Replaces the base toast with a one-button dialog; pressing its button finishes with
            // RESULT_CANCELED.
            @Override
            public void hasBindSameType() {
                String msg = BindingTelephoneActivity.this.getString(R.string.account_binding_has_bind_the_same_type);
                new NormalOneButtonDialog(BindingTelephoneActivity.this, msg,
                        new NormalOneButtonDialog.DialogCallback() {
                            @Override
                            public void leftClick() {
                                finish(RESULT_CANCELED);
                            }
                        }).show();
            }

            // The base method shows the success toast. The phone is saved with spaces stripped, so
            // "138 0013 8000" becomes "13800138000", and the screen finishes with RESULT_OK.
            @Override
            public void onBindSuccess() {
                super.onBindSuccess();
                mIdentifyCodeView.hideSoftKeyboard();
                String phoneNumber = mNumber.getText().toString().replace(" ", "");
                User user = User.getInstance(isTempUser, clientId);
                user.setPhone(phoneNumber);
                finish(RESULT_OK);
            }

            // Takes an int, so it does not override Activity.finish(). It sets the result with no
            // data and then calls close, which hides the keyboards and finishes.
            private void finish(int resultCode) {
                BindingTelephoneActivity.this.setResult(resultCode, null);
                close();
            }
        };
        // Must be set before bindPhoneNum so that a failure callback sees the correct mode.
        bindHandler.setVirtualBind(isBindVirtualAccount);
        // Sends a PHONE-type bind request with the phone number as the user name and the typed
        // code as the validation code. bindHandler receives the bind outcome. onError only clears
        // the typed code so the user can enter it again.
        YDLoginManager.getInstance(this).bindPhoneNum(this,
                new Params() {
                    @Override
                    public YDLoginManager.LoginType getLoginType() {
                        return YDLoginManager.LoginType.PHONE;
                    }

                    @Override
                    public String getUserName() {
                        return phone;
                    }

                    @Override
                    public String getValidateCode() {
                        return code;
                    }

                    @Override
                    public boolean isBindAccount() {
                        return true;
                    }
                }, new YDLoginManager.LoginListener<String>() {
                    @Override
                    public void onSSOComplete() {
                        Log.d("xxx", "xxx");
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.d("xxx", "xxx");
                    }

                    @Override
                    public void onError(LoginException error) {
                        mIdentifyCodeView.cleanInputCode();
                    }
                }, bindHandler);
    }

    /**
     * Any returned result, whatever its request or result code, closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        close();
    }

    /**
     * Unregisters the subscriber added in onCreate and releases the code view's own resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(loginStatusListener);
        mIdentifyCodeView.onDestroy();
    }

    /**
     * During the code stage, back shows a confirmation dialog instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (needBackToInput) {
            showAuthCodeDelayDialog();
        } else {
            close();
        }
    }

    /**
     * The left button returns to phone entry. The right button does nothing, so the user stays on
     * the code stage.
     */
    private void showAuthCodeDelayDialog() {
        new NormalDialog(this, getString(R.string.phone_login_auth_code_delay_hint),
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
                }
        ).show();
    }

    /**
     * Hides the keyboard for both the code view and the phone field before finishing.
     */
    private void close() {
        mIdentifyCodeView.hideSoftKeyboard();
        KeyboardUtils.hideSoftKeyboard(this, mNumber);
        finish();
    }

    /**
     * Runs on the main thread. The isFinishing check skips a second finish when the screen is
     * already closing.
     */
    private Object loginStatusListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(LoginStateEvent event) {
            if (event.isLogOut() && !isFinishing()) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    };

    /**
     * Set in onCreate and shown or hidden by both stage-switching methods.
     */
    private View mTeleInputView;

    private View mSendMessageView;
}
