/*
 * Turns the result of a third-party account bind call into user feedback. onBindFailure first
 * sends code -1 to a network-error toast and code 413 to an invalid-auth-code toast, and hands
 * every other code to handle. handle maps each status code to success, re-login, an already-bound
 * message, a force-bind message or a generic failure. Each outcome is a separate public or
 * protected method, so a subclass can override only the reactions it needs. isVirtualBind is set
 * before the call and decides which dialog bindFailed shows.
 */
package com.youdao.oralloginsdk.bind;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.utils.ToastUtil;
import com.youdao.oralloginsdk.widget.CustomerServiceDialog;
import com.youdao.tools.Toaster;
import com.youdao.ydaccount.login.YDLoginManager;

public class BindCodeHandler extends UnionCodeHandler implements YDLoginManager.OnBindThirdAccountListener {

    /**
     * Only stored through setBindCookie and returned by getBindCookie; no method shown here reads
     * it.
     */
    private String bindCookie;
    /**
     * Chooses the failure dialog in bindFailed. It is protected so a subclass overriding
     * bindFailed can make the same choice.
     */
    protected boolean isVirtualBind;

    public BindCodeHandler(BindingTelephoneActivity bindingTelephoneActivity, int expiredLoginRequestCode) {
        super(bindingTelephoneActivity, expiredLoginRequestCode);
    }

    public BindCodeHandler(Fragment fragment, int expiredLoginRequestCode) {
        super(fragment, expiredLoginRequestCode);
    }

    public BindCodeHandler(FragmentActivity supportActivity) {
        super(supportActivity);
    }

    public BindCodeHandler(BindingTelephoneActivity bindingTelephoneActivity) {
        super(bindingTelephoneActivity);
    }

    public void setVirtualBind(boolean isVirtualBind) {
        this.isVirtualBind = isVirtualBind;
    }

    public BindCodeHandler(Fragment fragment) {
        super(fragment);
    }

    public void setBindCookie(String bindCookie) {
        this.bindCookie = bindCookie;
    }

    public String getBindCookie() {
        return this.bindCookie;
    }

    @Override
    public void onBindSuccess() {
        ToastUtil.showMsg(getContext(), "绑定成功");
    }

    public void hasBindSameType() {
        ToastUtil.showMsg(getContext(), getContext().getString(R.string.account_binding_has_bind_the_same_type));
    }

    public void needForeBind(String response) {
        ToastUtil.showMsg(getContext(), "绑定失败");
    }

    /**
     * Shows nothing when no activity is attached. In virtual-bind mode it shows a fixed
     * email-conflict tip. Otherwise it shows a customer-service dialog whose text includes the
     * numeric code.
     */
    public void bindFailed(int code, final String response) {
        Activity activity = getActivity();
        if (activity != null) {
            if (isVirtualBind) {
                CustomerServiceDialog.showFailTip(activity,
                        "绑定提醒",
                        "您当前绑定的邮箱为已存在的独立有道账号，无法绑定，请注销该邮箱账号或使用其他邮箱账号进行绑定",
                        "更换其他账号",
                        null, false);
            } else {
                CustomerServiceDialog.showContactEmail(activity, activity.getString(R.string.account_binding_bind_failed_with_code, code));
            }
        }
    }

    /**
     * Codes 0 and 17 both fall through to onBindSuccess; for example, 17 fails the code != 17 test
     * and skips the inner branch. Codes 1, 9, 14 and 28 lead to loginForExpired, 22 to
     * hasBindSameType, 27 to needForeBind, and any other code to bindFailed.
     */
    public void handle(int code, String response) {
        if (code != 0) {
            if (code == 1 || code == 9 || code == 14) {
                loginForExpired(code);
                return;
            } else if (code != 17) {
                if (code == 22) {
                    hasBindSameType();
                } else if (code == 27) {
                    needForeBind(response);
                } else if (code != 28) {
                    bindFailed(code, response);
                } else {
                    loginForExpired(code);
                }
                return;
            }
        }
        onBindSuccess();
    }

    /**
     * This method is final, so subclasses override the outcome hooks instead. handlePhoneCode runs
     * before handle, so a 413 code never reaches bindFailed.
     */
    @Override
    public final void onBindFailure(int code, String response) {
        if (code == -1) {
            onNetworkError();
        } else if (!handlePhoneCode(code)) {
            handle(code, response);
        }
    }

    /**
     * Returns true when the code was consumed here. Subclasses can override this to claim more
     * phone-specific codes before handle sees them.
     */
    protected boolean handlePhoneCode(int protocolCode) {
        if (protocolCode == 413) {
            authCodeInvalid();
            return true;
        }
        return false;
    }

    public void authCodeInvalid() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toaster.show(activity, R.string.phone_login_auth_code_invalid);
        }
    }

    @Override
    public void onNetworkError() {
        ToastUtil.show(getContext(), R.string.network_error);
    }

}
