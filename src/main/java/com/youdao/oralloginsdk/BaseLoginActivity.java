/*
 * Tracks every open login activity in a static map keyed by a random UUID, with one observer per
 * activity created in onCreate. When an activity stops while finishing, or is destroyed, its entry
 * is removed. The removal that empties the map fires the login-page-finished listener taken from
 * the account module's messenger. Subclasses can also record a client flag and id, which are
 * static and so shared by all observers.
 */
package com.youdao.oralloginsdk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.youdao.api.oralloginsdk.AccountMessenger;
import com.youdao.api.oralloginsdk.IAccountCaller;
import com.youdao.baseapp.ISupporter;
import com.youdao.baseapp.activity.RootBaseActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

/**
 * Calls {@link IAccountCaller.OnLoginPageFinishListener#onLoginPageFinished()} once the last
 * login activity is finishing or destroyed.
 */
abstract public class BaseLoginActivity extends RootBaseActivity {

    private LoginActivityLifecycleObserver loginActivityLifecycleObserver;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        // Created after super.onCreate so there is a lifecycle to register with. setUserClient and
        // clearUserClient use this field, so they must not be called before onCreate.
        loginActivityLifecycleObserver = new LoginActivityLifecycleObserver(this);
    }

    protected void setUserClient(boolean isYoudaoClient,String client) {
        loginActivityLifecycleObserver.setUserClient(isYoudaoClient,client);
    }

    protected void clearUserClient() {
        loginActivityLifecycleObserver.setUserClient(true, "");
    }

    static class LoginActivityLifecycleObserver implements LifecycleObserver {
        public final String uuid;
        /**
         * Weak references keep the map from holding finished activities alive; only its keys and
         * size are read here.
         */
        public static HashMap<String, WeakReference<AppCompatActivity>> map = new HashMap<>();
        private final AppCompatActivity activity;
        private static boolean isTempUser;
        private static String clientId;

        public LoginActivityLifecycleObserver(AppCompatActivity activity) {
            this.uuid = UUID.randomUUID().toString();
            map.put(uuid, new WeakReference<>(activity));
            this.activity = activity;
            this.activity.getLifecycle().addObserver(this);
        }

        /**
         * A finishing activity drops out at stop, ahead of ON_DESTROY; onDestroy still covers an
         * activity destroyed without a finishing stop.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            if (activity.isFinishing()) {
                refreshMap();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            refreshMap();
        }

        private void refreshMap() {
            // An empty map means the last entry is already gone. Returning here keeps the second
            // call for the same activity (stop while finishing, then destroy) from firing the
            // listener again.
            if (map.size() == 0) {
                return;
            }
            map.remove(uuid);
            if (map.size() == 0) {
                // Requires AccountApplication.getInstance to have run, otherwise INSTANCE is null
                // here.
                ISupporter supporter = AccountApplication.INSTANCE.getSupporter();
                if (supporter instanceof AccountMessenger) {
                    IAccountCaller.OnLoginPageFinishListener onLoginPageFinishListener = (((AccountMessenger) supporter).getOnLoginPageFinishListener());
                    if (onLoginPageFinishListener != null) {
                        onLoginPageFinishListener.onLoginPageFinished();
                    }
                }
            }
        }

        protected void setUserClient(boolean isYoudaoClient,String client) {
            LoginActivityLifecycleObserver.isTempUser = isYoudaoClient;
            clientId = client;
        }

        protected void clearUserClient() {
            isTempUser = true;
            clientId = "";
        }
    }
}
