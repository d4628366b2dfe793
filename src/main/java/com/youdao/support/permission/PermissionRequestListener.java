package com.youdao.support.permission;

import android.app.Activity;

/**
 * The course of one permission request: asked, then granted or denied.
 */
public interface PermissionRequestListener {

    void onAsked(Activity activity, int requestCode);

    void onGranted(Activity activity, int requestCode);

    void onDenied(Activity activity, int requestCode);
}
