/*
 * Handles server error codes on behalf of either an activity or a fragment. Each constructor
 * stores the owner and the request code, then registers a lifecycle observer. On destroy, that
 * observer removes itself and drops the owner reference. loginForExpired logs the user out and
 * then, if a host activity is still reachable, shows a one-button dialog that opens the login
 * screen. Subclasses must supply onNetworkError, and setTargetBindType lets callers chain a login
 * type onto the concrete subclass.
 */
package com.youdao.oralloginsdk.bind;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.youdao.oralloginsdk.LoginActivity;
import com.youdao.oralloginsdk.LoginType;
import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.widget.NormalOneButtonDialog;

/**
 * 错误码处理器，可以加载在Activity和Fragment中
 */
public abstract class UnionCodeHandler {
    /**
     * Set only through setTargetBindType and read only through getTargetBindType.
     */
    private LoginType loginType;
    private Fragment fragment;
    private Context appContext;
    private DefaultLifecycleObserver lifecycleObserver;
    protected FragmentActivity activity;
    /**
     * Request code handed to the login screen. The constructors without a code use -1.
     */
    private int expiredLoginRequestCode;

    public UnionCodeHandler(BindingTelephoneActivity activity) {
        this(activity, -1);
    }

    public UnionCodeHandler(FragmentActivity activity) {
        this(activity, -1);
    }

    public UnionCodeHandler(Fragment fragment) {
        this(fragment, -1);
    }

    /**
     * The argument is assigned to a FragmentActivity field, so this overload keeps the same
     * behaviour as the FragmentActivity one.
     */
    public UnionCodeHandler(BindingTelephoneActivity activity, int requestCode) {
        this.activity = activity;
        appContext = activity;
        expiredLoginRequestCode = requestCode;
        // When the activity is destroyed, the observer clears the field, so getActivity stops
        // returning it. appContext is not cleared.
        lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                UnionCodeHandler.this.activity = null;
            }
        };
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    public UnionCodeHandler(FragmentActivity activity, int requestCode) {
        this.activity = activity;
        appContext = activity;
        expiredLoginRequestCode = requestCode;
        lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                UnionCodeHandler.this.activity = null;
            }
        };
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    public UnionCodeHandler(Fragment fragment, int requestCode) {
        // Fragment.getContext() is null before the fragment is attached, and in that case
        // getContext() stays null for the life of this handler.
        appContext = fragment.getContext();
        this.fragment = fragment;
        expiredLoginRequestCode = requestCode;
        lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                UnionCodeHandler.this.fragment = null;
            }
        };
        fragment.getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * 网络不可用时的回调
     */
    public abstract void onNetworkError();

    /**
     * 登录态过期时处理
     */
    protected void loginForExpired(int code) {
        // Logout happens before the activity check. An expired session is therefore cleared even
        // when no screen is left to show the dialog.
        if (activity instanceof ISupportUserActivity) {
            ((ISupportUserActivity) activity).getUser_2().logoutAndUnbindAccount(getContext());
        } else {
            User.getInstance().logoutAndUnbindAccount(getContext());
        }
        final Fragment fragment = getFragment();
        // getActivity falls back to the fragment's host, so fragment-based handlers also reach
        // this point.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The error code is formatted into the string resource. The same text is shown in the
        // dialog and passed on to the login screen.
        final String tip = activity.getString(R.string.account_binding_login_expired_with_code, code);
        NormalOneButtonDialog.DialogCallback callback;
        // The login screen is launched through the fragment while it is attached to an activity,
        // and through the activity otherwise.
        if (fragment != null && fragment.getActivity() != null) {
            callback = new NormalOneButtonDialog.DialogCallback() {
                @Override
                public void leftClick() {
                    LoginActivity.goToLoginActivity(fragment, expiredLoginRequestCode, tip);
                }
            };
        } else {
            callback = new NormalOneButtonDialog.DialogCallback() {
                @Override
                public void leftClick() {
                    LoginActivity.goToLoginActivity(activity, expiredLoginRequestCode, tip);
                }
            };
        }
        new NormalOneButtonDialog(activity, tip, callback).show();
    }

    /**
     * Returns the directly held activity first, then the fragment's host. It returns null once the
     * owner has been destroyed.
     */
    public FragmentActivity getActivity() {
        if (activity != null) {
            return activity;
        } else {
            Fragment fragment = getFragment();
            if (fragment != null) {
                return fragment.getActivity();
            }
        }
        return null;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Context getContext() {
        return appContext;
    }

    @SuppressWarnings("unchecked")
    public <T extends UnionCodeHandler> T setTargetBindType(LoginType loginType) {
        this.loginType = loginType;
        return (T) this;
    }

    public LoginType getTargetBindType() {
        return loginType;
    }

    /**
     * Removes the observer and clears both owner references. Its only caller is finalize.
     */
    private void release() {
        if (activity != null) {
            activity.getLifecycle().removeObserver(lifecycleObserver);
            activity = null;
        }
        if (fragment != null) {
            fragment.getLifecycle().removeObserver(lifecycleObserver);
            fragment = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release();
    }

}
