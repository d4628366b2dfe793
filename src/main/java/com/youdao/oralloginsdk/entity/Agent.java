/*
 * Supplies the client fields for account requests. Each method calls Env.agent() on every call and
 * delegates to it when it is non-null. Otherwise it falls back to package or Build values or to an
 * empty string, so a fallback is used only while no common agent exists.
 */
package com.youdao.oralloginsdk.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.youdao.commoninfo.Env;

/**
 * The client description the login module sends with account requests. The app's common Agent
 * (Env.agent()) answers when it exists; otherwise the values come from the package and device.
 */
public class Agent {
    private final Context context;

    public Agent(Context context) {
        // Keeping the application context avoids holding on to an Activity that was passed in.
        this.context = context.getApplicationContext();
    }

    private com.youdao.commoninfo.Agent common() {
        return Env.agent();
    }

    public String version() {
        if (common() != null) {
            return common().version();
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package entry yields an empty version instead of an exception.
            return "";
        }
    }

    public String keyFrom() {
        return common() != null ? common().keyFrom() : "";
    }

    public String model() {
        return common() != null ? common().model() : Build.MODEL;
    }

    public String mid() {
        // Without the common agent, the mid is the Android release string.
        return common() != null ? common().mid() : Build.VERSION.RELEASE;
    }

    public String imei() {
        return common() != null ? common().imei() : "";
    }

    public String screen() {
        if (common() != null) {
            return common().screen();
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The fallback screen is width x height in pixels, for example 1080x2340.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public String abtest() {
        return common() != null ? common().abtest() : "";
    }
}
