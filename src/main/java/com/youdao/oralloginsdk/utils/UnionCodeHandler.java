/*
 * Base for handlers tied to a screen that may need to force a fresh login. The handler holds
 * either a FragmentActivity or a Fragment, and a lifecycle observer drops that reference when the
 * owner is destroyed. Subclasses supply onNetworkError and can call loginForExpired, which logs
 * the user out and then shows a one-button dialog whose button opens LoginActivity from the
 * fragment or the activity. getActivity resolves the host from whichever owner is still held, and
 * an optional LoginType travels with the handler through setTargetBindType.
 */
package com.youdao.oralloginsdk.utils;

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

public abstract class UnionCodeHandler {

    public abstract void onNetworkError();

    private FragmentActivity activity;
    private Fragment fragment;
    private DefaultLifecycleObserver lifecycleObserver;
    /**
     * Passed unchanged to LoginActivity as the request code; the one-argument constructors use -1.
     */
    private int expiredLoginRequestCode;
    /**
     * Captured once at construction: either the activity itself or fragment.getContext(), which is
     * null if the fragment is not attached yet. Unlike activity and fragment, it is never cleared
     * on destroy.
     */
    private Context appContext;
    private LoginType loginType;

    public UnionCodeHandler(FragmentActivity activity) {
        this(activity, -1);
    }

    public UnionCodeHandler(Fragment fragment) {
        this(fragment, -1);
    }

    public UnionCodeHandler(final FragmentActivity activity, int expiredLoginRequestCode) {
        this.activity = activity;
        appContext = this.activity;
        this.expiredLoginRequestCode = expiredLoginRequestCode;

        lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Unregisters before nulling so the destroyed lifecycle keeps no link back to this
                // handler. From then on getActivity returns null, and loginForExpired only logs
                // out.
                owner.getLifecycle().removeObserver(this);
                UnionCodeHandler.this.activity = null;
            }
        };
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    public UnionCodeHandler(final Fragment fragment, int expiredLoginRequestCode) {
        this.appContext = fragment.getContext();
        this.fragment = fragment;
        this.expiredLoginRequestCode = expiredLoginRequestCode;

        lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                UnionCodeHandler.this.fragment = null;
            }
        };
        // This is the fragment's own lifecycle, not its view lifecycle, so the reference is
        // dropped only when the fragment itself is destroyed.
        fragment.getLifecycle().addObserver(lifecycleObserver);
    }

    protected void loginForExpired(int errCode) {
        // step 1: clear account info
        User.getInstance().logoutAndUnbindAccount(getContext());
        final Fragment fragment = this.getFragment();
        Activity activity = this.getActivity();
        // Logout has already happened at this point; with no live host the method stops without
        // showing a dialog.
        if (activity == null) {
            return;
        }
        // step 2: show expired view
        final String tips = activity.getString(R.string.account_binding_login_expired_with_code, errCode);
        NormalOneButtonDialog.DialogCallback callback;
        // The fragment is used as the launcher only while it is still attached to an activity;
        // otherwise the activity found above launches the login screen.
        if (fragment != null && fragment.getActivity() != null) {
            callback = new NormalOneButtonDialog.DialogCallback() {
                @Override
                public void leftClick() {
                    LoginActivity.goToLoginActivity(fragment, expiredLoginRequestCode, tips);
                }
            };
        } else {
            callback = new NormalOneButtonDialog.DialogCallback() {
                @Override
                public void leftClick() {
                    LoginActivity.goToLoginActivity(activity, expiredLoginRequestCode, tips);
                }
            };
        }
        // The same tips text is shown in the dialog and handed to the login screen.
        NormalOneButtonDialog dialog = new NormalOneButtonDialog(activity, tips, callback);
        dialog.show();
    }

    /**
     * Prefers the directly held activity, then the host of the held fragment; returns null once
     * the owner has been destroyed or a fragment is detached.
     */
    public FragmentActivity getActivity() {
        if (activity != null) {
            return activity;
        }

        Fragment fragment = this.getFragment();
        if (fragment != null) {
            return fragment.getActivity();
        }
        return null;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * T is inferred at the call site so subclass calls can be chained. The cast is unchecked, so
     * assigning the result to a type the handler is not makes the failure appear where the result
     * is used.
     */
    public <T extends UnionCodeHandler> T setTargetBindType(LoginType type) {
        this.loginType = type;
        return (T) this;
    }

    public LoginType getTargetBindType() {
        return loginType;
    }

    /**
     * Called only from finalize; detaches the observer from whichever owner is still referenced.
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
