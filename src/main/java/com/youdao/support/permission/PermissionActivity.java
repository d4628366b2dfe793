/*
 * request parks the caller's listener in a static map under a fresh integer token, puts the token,
 * permissions and request code in an intent, and starts this screen. onCreate takes the listener
 * back out by token, calls onAsked and sends the system request. onRequestPermissionsResult
 * reports granted or denied at most once and finishes. Every read and write of the map is
 * synchronized on the map itself.
 */
package com.youdao.support.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * A see-through screen that asks for runtime permissions on behalf of PermissionHelper's callers,
 * tells their listener the outcome and finishes. The app's permission explanation (the inject
 * delegate) sees the request as coming from this screen and finishes it too when it is done.
 */
public class PermissionActivity extends Activity {

    private static final String PERMISSIONS = "permissions";
    private static final String REQUEST_CODE = "request_code";
    private static final String TOKEN = "token";

    /**
     * Listeners waiting for their screen to start, keyed by token.
     */
    private static final Map<Integer, PermissionRequestListener> LISTENERS = new HashMap<>();
    private static int sNextToken = 0;

    private PermissionRequestListener mListener;
    private int mRequestCode;

    static void request(Context context, String[] permissions, int requestCode, PermissionRequestListener listener) {
        int token;
        synchronized (LISTENERS) {
            // Pre-increment makes the first token 1, so the default 0 that getIntExtra returns for
            // a missing token never matches a stored listener.
            token = ++sNextToken;
            LISTENERS.put(token, listener);
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PERMISSIONS, permissions);
        intent.putExtra(REQUEST_CODE, requestCode);
        intent.putExtra(TOKEN, token);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String[] permissions = intent.getStringArrayExtra(PERMISSIONS);
        mRequestCode = intent.getIntExtra(REQUEST_CODE, 0);
        synchronized (LISTENERS) {
            // remove rather than get: each listener is handed to one screen only and leaves the
            // map here.
            mListener = LISTENERS.remove(intent.getIntExtra(TOKEN, 0));
        }
        // Nothing to ask or nobody to tell: the screen closes at once and no listener method is
        // called.
        if (permissions == null || permissions.length == 0 || mListener == null) {
            finish();
            return;
        }
        // onAsked is called before the request is sent, with this screen as the activity.
        mListener.onAsked(this, mRequestCode);
        ActivityCompat.requestPermissions(this, permissions, mRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted only when there is at least one result and every result is granted; an empty
        // array, as for a cancelled request, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (mListener != null) {
            if (granted) {
                mListener.onGranted(this, mRequestCode);
            } else {
                mListener.onDenied(this, mRequestCode);
            }
            // Cleared so the listener hears at most one outcome.
            mListener = null;
        }
        finish();
    }
}
