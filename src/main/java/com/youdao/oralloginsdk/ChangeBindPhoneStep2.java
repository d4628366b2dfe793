/*
 * Runs the change-bound-phone step as a fragment with two screens, the new-number input and the
 * SMS code entry, switched by showCode. Tapping send gives the number to the code view and shows
 * it. When the code view reports a code through inputOk, the code is checked with the URS SDK, and
 * on success changePhone asks UnionAccountUtil to rebind. The bind results end by finishing the
 * host activity with RESULT_OK or RESULT_CANCELED, while a network error offers a retry. Toolbar
 * back and onBackPressed return from the code screen to the number screen before leaving.
 */
package com.youdao.oralloginsdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.youdao.YDAccountShareConfig;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.KeyboardUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.oralloginsdk.bind.BindCodeHandler;
import com.youdao.oralloginsdk.bind.BindingTelephoneErrorActivity;
import com.youdao.oralloginsdk.utils.UnionAccountUtil;
import com.youdao.oralloginsdk.widget.CustomerServiceDialog;
import com.youdao.oralloginsdk.widget.NormalOneButtonDialog;
import com.youdao.oralloginsdk.widget.NormalTwoTipDialog;
import com.youdao.oralloginsdk.widget.PhoneNumberInputView;
import com.youdao.oralloginsdk.widget.TeleLoginIdentifyCodeView;
import com.youdao.oralloginsdk.widget.TelephoneDivisionEditText;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import ray.easydev.fragmentnav.FnFragment;

/**
 * 更换绑定的手机
 */

public class ChangeBindPhoneStep2 extends FnFragment implements
        TeleLoginIdentifyCodeView.IdentifyCodeInputListening, View.OnClickListener, TelephoneDivisionEditText.HighLightListening, FragmentNavigation {


    private View mSendView;
    private TeleLoginIdentifyCodeView mIdentifyCodeView;
    private View mTelephoneView;
    private View mBackView;
    private View mHelpView;
    private TelephoneDivisionEditText mNumber;
    private PhoneNumberInputView mNumberInputView;

    /**
     * True while the code screen is showing; both back paths read it to choose between returning
     * to the number screen and leaving.
     */
    private boolean showCode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_tele_change2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSendView = view.findViewById(R.id.send_message);
        mIdentifyCodeView = view.findViewById(R.id.identifying_code);
        mTelephoneView = view.findViewById(R.id.new_tele_input);
        mBackView = view.findViewById(R.id.toolbar_navigation);
        mHelpView = view.findViewById(R.id.toolbar_title);
        mNumber = view.findViewById(R.id.phone_number);
        mNumberInputView = view.findViewById(R.id.phone_input_view);


        // Registers this fragment for the code view's inputOk callback; "new" is the same label
        // used as the from value in this screen's statistics events.
        mIdentifyCodeView.setListening(this, "new");
        mBackView.setOnClickListener(this);
        mHelpView.setOnClickListener(this);
        mSendView.setOnClickListener(this);
        mNumber.setListening(this);


        // Exit from the code view behaves like toolbar back on the code screen, and also logs
        // auth_code_back.
        mIdentifyCodeView.setExitCallback(new TeleLoginIdentifyCodeView.ExitCallback() {
            @Override
            public void onExitClick() {
                AppContext.doActionStatistics(new String[]{"from", "new"}, "auth_code_back");
                backToPhoneInputInterface();
            }
        });

        KeyboardUtils.requestFocusAndShowSoftKeyBoard(getContext(), mNumber);
    }

    @Override
    public void notifyHighlight(boolean isHight) {
        //接受 TelephoneDivisionEditText 回调,设置发送按钮的样式
        if (isHight) {
            mSendView.setBackground(getResources().getDrawable(R.drawable.bg_word_list_print_selected));
        } else {
            mSendView.setBackground(getResources().getDrawable(R.drawable.bg_word_list_print_unselect));
        }
    }

    /**
     * 返回到手机号界面的情况
     */
    private void backToPhoneInputInterface() {
        // Clearing the entered code means a later return to the code screen starts empty; help is
        // hidden because it belongs only to the code screen.
        mIdentifyCodeView.setVisibility(View.GONE);
        mHelpView.setVisibility(View.GONE);
        mIdentifyCodeView.cleanInputCode();

        mTelephoneView.setVisibility(View.VISIBLE);
        showCode = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Toolbar back steps back one screen while the code screen shows, otherwise closes the
        // fragment.
        if (id == R.id.toolbar_navigation) {
            if (showCode) {
                backToPhoneInputInterface();
            } else {
                finish();
            }
        } else if (id == R.id.send_message) {
            // The number is read from the input view at tap time and given to the code view before
            // the screens swap.
            String phone = getPhone();
            mIdentifyCodeView.setTelephone(phone);

            mIdentifyCodeView.setVisibility(View.VISIBLE);
            mHelpView.setVisibility(View.VISIBLE);

            mTelephoneView.setVisibility(View.GONE);

            showCode = true;
        } else if (id == R.id.toolbar_title) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                CustomerServiceDialog.showContactEmail(activity);
                AppContext.doActionStatistics(new String[]{"from", "new"}, "auth_code_help");
            }
        }
    }

    private String getPhone() {
        return mNumberInputView.getPhoneNumber();
    }

    @Override
    public void inputOk(String phone, String code) {    //验证验证码
        // Verifies the code against the URS product from the shared config. Only a success starts
        // the rebind request; a wrong code clears the boxes for another try and shows a toast. The
        // null LoginOptions is cast so the call resolves to that overload.
        URSdk.customize(YDAccountShareConfig.getInstance().getUrsProduct(), new URSAPICallback() {
            @Override
            public void onSuccess(URSAPI ursapi, Object o, Object o1) {
                mIdentifyCodeView.hideSoftKeyboard();
                changePhone();
            }

            @Override
            public void onError(URSAPI ursapi, int i, int i1, String s, Object o, Object o1) {
                mIdentifyCodeView.cleanInputCode();
                ToastUtils.show(getActivity(), "验证码错误");
            }
        }).build().vertifySmsCode(phone, code, (LoginOptions) null);
    }

    /**
     * 更换绑定的手机
     */
    private void changePhone() {
        // Each call, including a retry, reads the number currently in the input view; this final
        // copy is what the already-bound error screen receives.
        final String phone = getPhone();
        // The weak reference lets the fragment be collected while the request is pending;
        // network-error handling then returns without doing anything.
        final WeakReference<ChangeBindPhoneStep2> fragmentRef = new WeakReference<>(this);
        UnionAccountUtil.NetworkCallback networkCallback = new UnionAccountUtil.NetworkCallback() {

            @Override
            public void onNetworkError() {
                final ChangeBindPhoneStep2 fragment = fragmentRef.get();
                if (fragment == null) { // The fragment is dead
                    return;
                }
                final Activity activity = fragment.getActivity();
                if (activity != null) {
                    String title = activity.getString(R.string.account_binding_network_error_title);
                    String askToRetry = activity.getString(R.string.account_binding_network_error_ask_to_retry);
                    new NormalTwoTipDialog(activity, title, askToRetry, activity.getString(R.string.cancel), activity.getString(R.string.confirm),
                            new NormalTwoTipDialog.DialogCallback() {
                                @Override
                                public void leftClick() {
                                    activity.setResult(Activity.RESULT_CANCELED);
                                    activity.finish();
                                }

                                @Override
                                public void rightClick() {
                                    // Retry reruns changePhone, which builds fresh callbacks and
                                    // reads the number again.
                                    fragment.changePhone();
                                }
                            }).show();
                }
                // This toast is shown even when no activity is available for the retry dialog.
                ToastUtils.show(getContext(), R.string.network_error);
            }
        };

        BindCodeHandler callback = new BindCodeHandler(this) {
            @Override
            public void bindFailed(int code, String data) {
                // Codes 26 and 31 take this path. The username is read from data.bindUser.username
                // in the response JSON and shown, together with the number, on
                // BindingTelephoneErrorActivity.
                if (code == 26 || code == 31) {  // 该手机已被绑定
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        try {
                            JSONObject dataObj = new JSONObject(data);
                            String username = dataObj.optJSONObject("data").optJSONObject("bindUser").optString("username");
                            Intent intent1 = BindingTelephoneErrorActivity.newIntent(activity, phone, username);

                            // The error screen starts only while the fragment is still attached;
                            // the host activity is finished as cancelled either way.
                            ChangeBindPhoneStep2 fragment = (ChangeBindPhoneStep2) getFragment();
                            if (fragment != null && fragment.getActivity() != null) {
                                fragment.startActivity(intent1);
                            }

                            finish(Activity.RESULT_CANCELED);
                        } catch (JSONException e) {
                            e.printStackTrace();// 解析用户信息失败。
                            finish(Activity.RESULT_CANCELED);
                        }
                    }
                } else {  // 无法更换
                    Activity activity = getActivity();
                    if (activity != null) {
                        // Any other code shows the contact dialog with the code in its message;
                        // the host activity finishes only when that dialog is dismissed.
                        CustomerServiceDialog.showContactEmail(activity, activity.getString(R.string.account_binding_bind_failed_with_code, code)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish(Activity.RESULT_CANCELED);
                            }
                        });
                    }
                }
            }

            @Override
            public void onBindSuccess() {
                ToastUtils.show(getContext(), "更换手机号码成功");
                finish(Activity.RESULT_OK);
            }

            // The user must tap the dialog's single button before the host activity finishes as
            // cancelled.
            @Override
            public void hasBindSameType() {
                Activity activity = getActivity();
                if (activity != null) {
                    String title = activity.getString(R.string.account_binding_has_bind_the_same_type);
                    new NormalOneButtonDialog(activity, title, new NormalOneButtonDialog.DialogCallback() {
                        @Override
                        public void leftClick() {
                            finish(Activity.RESULT_CANCELED);
                        }
                    }).show();
                }
            }

            // Sets the result before finishing so the starter receives it; does nothing once no
            // activity is available.
            private void finish(int result) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.setResult(result);
                    activity.finish();
                }
            }
        };
        // Starts the request; network failures arrive through networkCallback and server answers
        // through the BindCodeHandler.
        UnionAccountUtil.changeTelephone(networkCallback, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view field is assigned only in onViewCreated, so it is null if the fragment is
        // destroyed before its view was made.
        if (mIdentifyCodeView != null) {
            mIdentifyCodeView.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller the back press was used to switch screens; false leaves
        // the back press to the caller.
        if (showCode) {
            backToPhoneInputInterface();
            return true;
        } else {
            return false;
        }
    }
}
