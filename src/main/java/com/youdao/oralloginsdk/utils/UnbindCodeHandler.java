/*
 * Handles the server reply to an unbind request as a Volley string listener. onSuccess parses the
 * JSON, reads code and passes it to handle. handle then shows a success toast and may log out and
 * unbind the local account, asks the base handler to log in again, or opens a customer service
 * dialog that shows the code. Transport errors only show the network error toast.
 */
package com.youdao.oralloginsdk.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.widget.CustomerServiceDialog;
import com.youdao.ydinternet.VolleyManager;
import com.youdao.ydvolley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class UnbindCodeHandler extends UnionCodeHandler implements VolleyManager.Listener<String> {

    public UnbindCodeHandler(FragmentActivity activity, int requestCode) {
        super(activity, requestCode);
    }

    public UnbindCodeHandler(Fragment fragment, int requestCode) {
        super(fragment, requestCode);
    }

    public UnbindCodeHandler(FragmentActivity activity) {
        super(activity);
    }

    public UnbindCodeHandler(Fragment fragment) {
        super(fragment);
    }

    public void unbindSucceed(boolean unlogin) {
        final Context ctx = getContext();
        ToastUtils.show(ctx, "解绑成功");
        if (unlogin) {
            User.getInstance().logoutAndUnbindAccount(ctx);
        }
    }

    public void unbindFailed(int responseCode, String response) {
        Activity activity = getActivity();
        // The dialog needs an Activity; without one the failure is dropped silently.
        if (activity == null) {
            return;
        }
        /**
         * 请与您绑定的 邮箱/手机 联系
         */
        CustomerServiceDialog.showContactEmail(activity, activity.getString(R.string.account_binding_unbind_failed_with_code, responseCode));
    }

    /**
     * 0 means unbound and still logged in, and 29 means unbound with the local account also logged
     * out. 1 goes to loginForExpired, and any other code, including -1, opens the failure dialog.
     */
    public void handle(int code, String dataString) {
        switch (code) {
            case 0: {
                unbindSucceed(false);
            }
            break;
            case 1: {
                loginForExpired(code);
            }
            break;
            case 29: {
                unbindSucceed(true);
            }
            break;
            default: {
                unbindFailed(code, dataString);
            }
            break;
        }
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply with no numeric code becomes -1 and ends in the failure dialog.
            int code = jsonObject.optInt("code", -1);
            handle(code, response);
        } catch (JSONException e) {
            e.printStackTrace();
            // For unparsable JSON the user sees both the network error toast and, through
            // handle(-1), the failure dialog.
            onNetworkError();
            handle(-1, "");
        }
    }

    @Override
    public final void onError(VolleyError error) {
        onNetworkError();
    }

    @Override
    public void onNetworkError() {
        ToastUtils.show(getContext(), R.string.network_error);
    }
}
