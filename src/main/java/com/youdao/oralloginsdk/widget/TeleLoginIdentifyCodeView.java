/*
 * Shows the formatted phone number, requests an SMS verification code for it through
 * UnionAccountUtil, and runs a 60-second resend countdown on the resend label. setTelephone stores
 * the number and starts the first request. Later requests come from clicks on the resend label,
 * gated by canResendCode, which the request callbacks and the timer's finish toggle. When the
 * embedded input view reports a complete code, the listener from setListening receives it with the
 * stored number. Request failures are mapped by error code to dialogs or toasts, and one kind of
 * dialog forwards its button to the ExitCallback.
 */
package com.youdao.oralloginsdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.vo.SmsUnlockCode;
import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.utils.KeyboardUtil;
import com.youdao.oralloginsdk.utils.LoginUtil;
import com.youdao.oralloginsdk.utils.ToastUtil;
import com.youdao.oralloginsdk.utils.UnionAccountUtil;

/**
 * 验证码界面
 *
 */
public class TeleLoginIdentifyCodeView extends LinearLayout implements View.OnClickListener {
    public static final String PHONE ="phone";
    public static final String BIND ="bind";
    public static final String CHANGE ="change";
    public static final String NEW ="new";
    private Context mContext;
    private TextView mIdentifyTipView;
    private TextView mResendIdentifyCodeView;
    /**
     * True when the resend label may start a new request; false from a successful send until the
     * countdown finishes, and set back to true on any send error.
     */
    private boolean canResendCode = true;
    private TeleLoginIdentifyCodeInputView mInputCodeView;
    /**
     * Countdown for the current resend wait; it is replaced on each successful send and cancelled
     * before a new send and in onDestroy.
     */
    private CountDownTimer mTimer;

    public interface IdentifyCodeInputListening{
        void inputOk(String phone, String code);
    }

    private IdentifyCodeInputListening mCallback;

    private String mTag;
    /**
     * Starts empty so the equals call in setTelephone works before any number has been set.
     */
    private String mPhoneNumber = "";

    /**
     * Resend label colour when a new request is allowed; the disable colour below is used while
     * sending and during the countdown.
     */
    private int countDownClickableColor = Color.parseColor("#FF7969F6");
    private int countDownDisableColor = Color.parseColor("#FFB8BCC2");

    public TeleLoginIdentifyCodeView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TeleLoginIdentifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Only this constructor inflates the layout and wires the children, and the methods below
        // dereference those children.
        loadView(attrs);
    }

    public TeleLoginIdentifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }


    /**
     * Inflates the layout into this LinearLayout, looks up the tip, resend and input children, and
     * connects the input's completion event to mCallback; the styled attributes are obtained and
     * recycled without reading any value.
     */
    private void loadView(AttributeSet attrs){
        LayoutInflater.from(mContext).inflate(R.layout.dic_activity_identifycode_view,this);
        mIdentifyTipView = (TextView)findViewById(R.id.identify_tip);
        mResendIdentifyCodeView = (TextView)findViewById(R.id.resend_code);
        mInputCodeView = (TeleLoginIdentifyCodeInputView) findViewById(R.id.input_code);

        mResendIdentifyCodeView.setOnClickListener(this);
        mInputCodeView.setOnInputListener(new TeleLoginIdentifyCodeInputView.OnInputListener() {
            @Override
            public void OnInputOk(String codeNum) {
                // On a complete code the keyboard is hidden before the callback runs, and the code
                // is reported with whichever number setTelephone last stored.
                mInputCodeView.hideSoftKeyboard();
                if(mCallback != null){
                    mCallback.inputOk(mPhoneNumber,codeNum);
                }
            }
        });
        TypedArray a = mContext.obtainStyledAttributes(attrs,R.styleable.VerificationCodeEditText);
        a.recycle();
    }

    public void setListening(IdentifyCodeInputListening callback, String tag){
        this.mCallback = callback;
        this.mTag = tag;
    }

    public void setTelephone(String telephone){
        // Skips a new request only when the same number is set again while a countdown is running;
        // e.g. the same number 20 s after a successful send does nothing, but a different number,
        // or the same one after the countdown ends or after an error, sends again.
        if(this.mPhoneNumber.equals(telephone) && !canResendCode) return;
        this.mPhoneNumber = telephone;
        mIdentifyTipView.setText(LoginUtil.formatPhone(telephone));
        sendIdentifyCode();
    }

    private void sendIdentifyCode() {
        // Cancelling first stops an old countdown from overwriting the sending label or setting
        // canResendCode back to true during this request.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The label shows the sending text in the disabled colour until one of the callbacks below
        // replaces it.
        mResendIdentifyCodeView.setTextColor(countDownDisableColor);
        mResendIdentifyCodeView.setText(R.string.phone_login_sending_auth_code);
        URSAPICallback sendSmsAPICallback = new URSAPICallback() {
            @Override
            public void onSuccess(URSAPI api, Object data, Object extra) {

                if (mInputCodeView.isShown()){
                    mInputCodeView.showSoftKeyBoard();
                }
                // Resends stay blocked from here until onFinish, 60 seconds later.
                canResendCode = false;
                mResendIdentifyCodeView.setTextColor(countDownDisableColor);
                // 60 000 ms in total with a tick every 1000 ms; integer division shows whole
                // seconds, e.g. 42 500 ms remaining gives "42s后重发".
                mTimer = new CountDownTimer (60*1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        mResendIdentifyCodeView.setText(millisUntilFinished/1000 + "s后重发");

                    }

                    @Override
                    public void onFinish() {
                        // Re-enables the resend label, so the next click, or setTelephone with the
                        // same number, sends again.
                        canResendCode = true;
                        mResendIdentifyCodeView.setText(R.string.phone_login_resend_auth_code);
                        mResendIdentifyCodeView.setTextColor(countDownClickableColor);
                    }
                }.start();
            }

            @Override
            public void onError(URSAPI api, int state, int errorCode, String errorMsg, Object data, Object extra) {
                // Any error hides the keyboard and re-enables resend at once, with no countdown,
                // before the error is reported.
                KeyboardUtil.hideSoftKeyboard(getContext(),mInputCodeView);
                canResendCode = true;
                mResendIdentifyCodeView.setText(R.string.phone_login_resend_auth_code);
                mResendIdentifyCodeView.setTextColor(countDownClickableColor);
                // Codes are matched as literal values from the callback. 4401 and 4301 show the
                // server message in a two-button dialog, while 412 and 401 show a fixed message in
                // a dialog whose button calls the ExitCallback. Anything unmatched shows the
                // message with the code appended.
                switch (errorCode){
                    case 4401:
                    case 4301:
                        showTipDialog(errorMsg);
                        break;
                    case 412:
                        showExitDialog(getResources().getString(R.string.account_binding_get_identify_code_fail_overmuch));
                        break;
                    case 401:
                        showExitDialog(getResources().getString(R.string.account_binding_get_identify_code_number_abnormal));
                        break;
                    case 411:
                        // For this code the callback data is cast to SmsUnlockCode, whose unlock
                        // code and number are placed into the message; the dialog's button adds no
                        // action of its own.
                        SmsUnlockCode unlockCode = (SmsUnlockCode) data;
                        String content = getResources().getString(R.string.account_binding_get_identify_code_error_zhdl,unlockCode.getUnlockCode(),unlockCode.getNumber());
                        NormalOneButtonDialog normalDialog = new NormalOneButtonDialog(mContext, content, new NormalOneButtonDialog.DialogCallback() {
                            @Override
                            public void leftClick() {

                            }
                        });
                        normalDialog.show();
                        break;
                    case 4302:
                        ToastUtil.showMsg(mContext, errorMsg);
                        break;
                    case 2002://网络异常
                        ToastUtil.show(mContext, R.string.network_error);
                        break;
                    default:
                        ToastUtil.showMsg(mContext, errorMsg+mContext.getString(R.string.account_binding_get_identify_code_error_code,errorCode));
                        break;
                }
            }

            // Its single button forwards to exitCallback, which is null-checked because
            // setExitCallback may never have been called.
            private void showExitDialog(String content) {
                NormalOneButtonDialog normalDialog = new NormalOneButtonDialog(mContext, content, new NormalOneButtonDialog.DialogCallback() {
                    @Override
                    public void leftClick() {
                        if(exitCallback != null){
                            exitCallback.onExitClick();
                        }
                    }
                });
                normalDialog.show();
            }

            private void showTipDialog(String errorMsg) {
                NormalDialog normalDialog = new NormalDialog(mContext, errorMsg, mContext.getString(R.string.account_binding_cancel), mContext.getString(R.string.account_binding_goto_account_center), new NormalDialog.DailogCallback() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {

                    }
                });
                normalDialog.show();
            }
        };
        // The view's context is cast to Activity, so this view must be created with an Activity
        // context or the cast throws.
        UnionAccountUtil.requestValidateCode(mPhoneNumber, sendSmsAPICallback,(Activity) getContext());
    }

    private ExitCallback exitCallback;
    public void setExitCallback(ExitCallback exitCallback){
        this.exitCallback = exitCallback;
    }

    public interface ExitCallback{
        void onExitClick();
    }

    @Override
    public void onClick(View v) {
        // Clicks while canResendCode is false, that is during a countdown, are ignored.
        if (v.getId() == R.id.resend_code) {
            if(!canResendCode) return;
            sendIdentifyCode();
        }
    }

    /**
     * 获取用户输入验证码
     * @return 用户输入的验证码
     */
    public String getInputCode(){
        return mInputCodeView.getInputCode();
    }

    public void cleanInputCode(){
        mInputCodeView.cleanInputCode();
    }

    public void hideSoftKeyboard() {
        mInputCodeView.hideSoftKeyboard();
    }

    //清理可能存在的引用
    public void onDestroy(){
        // Cancelling stops later ticks and onFinish from touching the label once the host is
        // finished with this view.
        if(mTimer != null){
            mTimer.cancel();
        }
    }
}
