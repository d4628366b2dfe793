/*
 * Bridges a permission request from code without UI to PermissionActivity, using broadcasts. Each
 * instance registers itself as a receiver on a unique action string and passes that string to
 * PermissionActivity as a token. It then waits for the activity to broadcast the outcome back to
 * that action, inside the app package. onReceive picks the install-dialog path or the
 * runtime-permission path from the message type, then looks up the caller's callback in
 * PermissionCBHelper by requester id and request code. The receiver is unregistered after an
 * install-dialog result, after a runtime result when autoClear is set, or on clear().
 */
package com.youdao.apisupport.noui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.UUID;

import com.youdao.apisupport.IPermissions;
import com.youdao.apisupport.PermissionCBHelper;

public class IPCPermissionProxy extends BroadcastReceiver implements IPermissions.IPermissionContext {
    /**
     * Prefix of every per-instance action; init appends the pid, both ids and a UUID.
     */
    private static final String ACTION = "com.youdao.apisupport.permission.messenger";
    /**
     * Extra naming the reply type; a reply without it is handled as TYPE_NORMAL_PERMISSION.
     */
    public static final String MESSAGE_TYPE = "request_type";
    public static final String MESSAGE_CONTENT = "message_content";
    public static final int TYPE_NORMAL_PERMISSION = 0;
    public static final int TYPE_SHOW_APK_INSTALL_PERMISSION_DIALOG = 1;

    private final Context mContext;
    private final long mRequesterId;
    private final int mFunc;
    /**
     * mPermissions, mCallback and mAutoClear are set only by the runtime-permission constructor,
     * and mICallback only by the install-dialog one; the others stay null or false.
     */
    private String[] mPermissions;
    private IPermissions.OnPermissionCallback mCallback;
    private IPermissions.ICallback mICallback;
    private boolean mAutoClear;
    private String mAction;
    /**
     * Set by clear(); after that, checkNeedPermission throws.
     */
    private boolean mIsDestroyed = false;

    /**
     * Used on the activity side: the token is the action a proxy registered in init, and
     * setPackage limits the broadcast to this app's package.
     */
    public static void callbackNormalPermissionMsg(Context context, String token, IMessage msg) {
        Intent intent = new Intent(token);
        intent.setPackage(context.getPackageName());
        intent.putExtra(MESSAGE_TYPE, TYPE_NORMAL_PERMISSION);
        intent.putExtra(MESSAGE_CONTENT, msg);
        context.sendBroadcast(intent);
    }

    public static void callbackShowApkInstallPermissionMsg(Context context, String token) {
        Intent intent = new Intent(token);
        intent.setPackage(context.getPackageName());
        intent.putExtra(MESSAGE_TYPE, TYPE_SHOW_APK_INSTALL_PERMISSION_DIALOG);
        context.sendBroadcast(intent);
    }

    /**
     * The callback is stored and the receiver is registered by the constructor before the activity
     * starts, so both exist before any reply can be sent.
     */
    public static void showApkInstallPermissionDialog(Context context, long clientId, int requestId, IPermissions.ICallback callback) {
        PermissionCBHelper.putICallback(clientId, requestId, callback);
        new IPCPermissionProxy(context, clientId, requestId, callback).showApkInstallPermissionDialog();
    }

    /**
     * Stores the callback strongly so it stays reachable while the request is handled in the
     * activity.
     */
    public static void requestPermissions(Context context, long clientId, String[] permissions, int requestId, IPermissions.OnPermissionCallback callback, boolean autoClear) {
        PermissionCBHelper.putCallbackStrong(clientId, requestId, callback);
        new IPCPermissionProxy(context, clientId, requestId, permissions, callback, autoClear).checkNeedPermission();
    }

    private IPCPermissionProxy(Context context, long clientId, int requestCode, IPermissions.ICallback callback) {
        mContext = context;
        mRequesterId = clientId;
        mFunc = requestCode;
        mICallback = callback;
        mAction = init();
    }

    private IPCPermissionProxy(Context context, long clientId, int requestCode, String[] permissions, IPermissions.OnPermissionCallback callback, boolean autoClear) {
        mContext = context;
        mRequesterId = clientId;
        mFunc = requestCode;
        mPermissions = permissions;
        mCallback = callback;
        mAutoClear = autoClear;
        mAction = init();
    }

    public void showApkInstallPermissionDialog() {
        PermissionActivity.showApkInstallPermissionDialogIPC(mContext, mAction);
    }

    /**
     * Unlike checkNeedPermission, this skips the destroyed check and starts the activity again
     * with the same token.
     */
    public void checkNeedPermissionInternal() {
        PermissionActivity.requestPermissionsIPC(mContext, mPermissions, mAction);
    }

    // Registers this receiver under an action unique to the process, requester and request, with a random part.
    private String init() {
        // With pid 1234, requester 42 and request 7, this gives the ACTION prefix followed by
        // _1234_42_7_ and a random UUID; each constructor calls init last because it reads
        // mRequesterId and mFunc.
        String action = String.format("%s_%s_%s_%s_%s",
                ACTION,
                android.os.Process.myPid(), mRequesterId, mFunc, UUID.randomUUID());
        IntentFilter intentFilter = new IntentFilter(action);
        mContext.registerReceiver(IPCPermissionProxy.this, intentFilter);
        return action;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unknown types match no case, so no callback runs and the receiver stays registered.
        switch (intent.getIntExtra(MESSAGE_TYPE, TYPE_NORMAL_PERMISSION)) {
            case TYPE_NORMAL_PERMISSION:
                IPCPermissionProxy.this.callbackNormalPermission(intent.<IMessage>getParcelableExtra(MESSAGE_CONTENT));
                break;
            case TYPE_SHOW_APK_INSTALL_PERMISSION_DIALOG:
                IPCPermissionProxy.this.callbackApkInstallPermission();
                break;
        }
    }

    /**
     * Removing the ICallback delivers it at most once per key; the receiver is unregistered
     * whether or not a callback was found.
     */
    private void callbackApkInstallPermission() {
        IPermissions.ICallback callback = PermissionCBHelper.removeICallback(mRequesterId, mFunc);
        if (callback != null) {
            callback.onResult(mFunc);
        }
        IPCPermissionProxy.this.destroy();
    }

    private void callbackNormalPermission(IMessage msg) {
        // A null or foreign payload is ignored entirely, including the autoClear unregister.
        if (msg instanceof NormalPermissionMsg) {
            // With autoClear the strong entry is removed so it fires once; otherwise it stays, so
            // a repeated request reaches the same callback.
            IPermissions.OnPermissionCallback callback = mAutoClear ? PermissionCBHelper.removeCallbackStrong(mRequesterId, mFunc) : PermissionCBHelper.getCallbackStrong(mRequesterId, mFunc);
            if (callback != null) {
                NormalPermissionMsg normalPermissionMsg = (NormalPermissionMsg) msg;
                // The callback receives this proxy as its context only when autoClear is set, and
                // null otherwise.
                IPermissions.IPermissionContext permissionContext = mAutoClear ? IPCPermissionProxy.this : null;
                // A result code other than the three constants invokes nothing.
                switch (normalPermissionMsg.mResult) {
                    case NormalPermissionMsg.ON_DENY_TEMP:
                        callback.onDenyTemp(permissionContext, mFunc);
                        break;
                    case NormalPermissionMsg.ON_DENY_PERMANENT:
                        callback.onDenyPermanent(permissionContext, mFunc);
                        break;
                    case NormalPermissionMsg.ON_GRANTED:
                        callback.onGranted(permissionContext, mFunc);
                        break;
                }
            }
            if (mAutoClear) {
                IPCPermissionProxy.this.destroy();
            }
        }
    }

    /**
     * Must run at most once per instance, because unregistering a receiver that is no longer
     * registered throws IllegalArgumentException.
     */
    private void destroy() {
        mContext.unregisterReceiver(this);
    }

    @Override
    public void checkNeedPermission() {
        if (mIsDestroyed) {
            throw new IllegalStateException("This permission context has been destroyed");
        }
        checkNeedPermissionInternal();
    }

    @Override
    public void clear() {
        mIsDestroyed = true;
        PermissionCBHelper.removeCallbackStrong(mRequesterId, mFunc);
        destroy();
    }
}
