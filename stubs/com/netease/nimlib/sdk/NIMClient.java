/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

/** Entry of the IM stand-in: hands out the in-memory services and holds the login state. */
public final class NIMClient {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static Context context;
    private static SDKOptions options;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static boolean notificationOn = true;

    static {
        SERVICES.put(AuthService.class, new AuthService());
        SERVICES.put(AuthServiceObserver.class, new AuthServiceObserver());
        SERVICES.put(MsgService.class, new MsgService());
        SERVICES.put(MsgServiceObserve.class, new MsgServiceObserve());
        SERVICES.put(FriendService.class, new FriendService());
        SERVICES.put(UserService.class, new UserService());
        SERVICES.put(SignallingService.class, new SignallingService());
        SERVICES.put(SignallingServiceObserver.class, new SignallingServiceObserver());
    }

    private NIMClient() {
    }

    /** Keeps the options; a login info with an account logs in at once, as the SDK's auto login does. */
    public static void config(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        context = ctx;
        options = sdkOptions;
        if (info != null && info.getAccount() != null && !info.getAccount().isEmpty()) {
            getService(AuthService.class).login(info);
        }
    }

    public static void initSDK() {
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static Context getContext() {
        return context;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static boolean isNotificationOn() {
        return notificationOn;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) SERVICES.get(clazz);
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static void setStatus(StatusCode code) {
        status = code;
        getService(AuthServiceObserver.class).notifyStatus(code);
    }
}
