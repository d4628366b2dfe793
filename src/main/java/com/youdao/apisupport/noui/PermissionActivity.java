/*
 * Short-lived activity that runs either a runtime-permission request or an APK-install-permission
 * dialog, reports the outcome and finishes without a transition animation. The static starters
 * either store the caller's callback in PermissionCBHelper (in-process modes) or pass an IPC token
 * (IPC modes), and onCreate dispatches on the request code to one of four paths. In-process paths
 * look up the callback by client id and request id and call it directly, while IPC paths send the
 * outcome back as a broadcast through IPCPermissionProxy. Runtime checks park a result callback,
 * keyed by this activity's hashCode, until onRequestPermissionsResult.
 */
package com.youdao.apisupport.noui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.youdao.apisupport.IPermissions;
import com.youdao.apisupport.PermissionCBHelper;
import com.youdao.apisupport.PermissionUtil;

public class PermissionActivity extends AppCompatActivity implements IPermissions.IPermissionContext {
    /**
     * Intent extra keys shared by the static starters and by onCreate.
     */
    public static final String IPC_TOKEN = "ipc_token";
    public static final String PERMISSIONS = "permissions";
    public static final String PERMISSION_REQUEST_CODE = "permission_request_code";
    public static final String CLIENT_ID = "client_id";
    public static final String REQUEST_ID = "request_id";
    public static final String AUTO_CLEAR = "auto_clear";

    /**
     * Chooses strong or weak callback storage; only requestPermissions sets it.
     */
    private static final String IS_STRONG = "is_strong";
    private static final String TAG = "PermissionActivity";

    /**
     * Values of PERMISSION_REQUEST_CODE. An intent without that extra runs
     * REQUEST_RUNTIME_PERMISSION, which is the mode requestPermissions relies on, since it never
     * sets the extra.
     */
    public static final int REQUEST_RUNTIME_PERMISSION = 0;
    public static final int REQUEST_RUNTIME_IPC_PERMISSION = 1;
    public static final int REQUEST_SHOW_DIALOG_INSTALL_PERMISSION = 2;
    public static final int REQUEST_SHOW_DIALOG_INSTALL_IPC_PERMISSION = 3;

    /**
     * The fields below are filled from the intent by whichever path onCreate picks, and any field
     * that path does not read keeps its default; IPC paths, for example, leave mClientId and
     * mRequestId at 0.
     */
    private String mIPCToken;
    private String[] mPermissions;
    private int mPermissionRequestCode;
    private long mClientId;
    private int mRequestId;
    private boolean mAutoClear;
    private boolean mIsStrong;
    private boolean mIsDestroyed = false;
    private AlertDialog mApkInstallPermissionDialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because the context may not be an activity. The ICallback is
     * stored before the start so onShowDialogInstallCallback can remove it by the same ids.
     */
    public static void showApkInstallPermissionDialog(Context context, long clientId, int requestId, IPermissions.ICallback callback) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PERMISSION_REQUEST_CODE, REQUEST_SHOW_DIALOG_INSTALL_PERMISSION);
        intent.putExtra(CLIENT_ID, clientId);
        intent.putExtra(REQUEST_ID, requestId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PermissionCBHelper.putICallback(clientId, requestId, callback);
        context.startActivity(intent);
    }

    /**
     * Carries only the token; the reply goes back by broadcast, so no callback is stored here.
     */
    public static void showApkInstallPermissionDialogIPC(Context context, String ipcToken) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PERMISSION_REQUEST_CODE, REQUEST_SHOW_DIALOG_INSTALL_IPC_PERMISSION);
        intent.putExtra(IPC_TOKEN, ipcToken);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void requestPermissions(Context context, long clientId, String[] permissions, int requestId, IPermissions.OnPermissionCallback callback, boolean autoClear, boolean isStrong) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PERMISSIONS, permissions);
        intent.putExtra(CLIENT_ID, clientId);
        intent.putExtra(REQUEST_ID, requestId);
        intent.putExtra(AUTO_CLEAR, autoClear);
        intent.putExtra(IS_STRONG, isStrong);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chosen map holds the callback under "clientId_requestId". The put after the branch
        // also places it in the weak map, so with isStrong it sits in both maps, and the deny
        // paths, which read only the weak map, still find it while it is reachable.
        if (isStrong) {
            PermissionCBHelper.putCallbackStrong(clientId, requestId, callback);
        }else{
            PermissionCBHelper.putCallback(clientId, requestId, callback);
        }
        PermissionCBHelper.putCallback(clientId, requestId, callback);
        context.startActivity(intent);
    }

    /**
     * No request id is sent, so the IPC path checks permissions with request code 0.
     */
    public static void requestPermissionsIPC(Context context, String[] permissions, String ipcToken) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PERMISSION_REQUEST_CODE, REQUEST_RUNTIME_IPC_PERMISSION);
        intent.putExtra(PERMISSIONS, permissions);
        intent.putExtra(IPC_TOKEN, ipcToken);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes at once instead of repeating the request or reporting any
        // outcome.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        // A missing request code selects the in-process runtime-permission path.
        mPermissionRequestCode = intent.getIntExtra(PERMISSION_REQUEST_CODE, REQUEST_RUNTIME_PERMISSION);
        switch (mPermissionRequestCode) {
            case REQUEST_SHOW_DIALOG_INSTALL_PERMISSION:
                goShowDialogInstallPermission(intent);
                break;
            case REQUEST_SHOW_DIALOG_INSTALL_IPC_PERMISSION:
                goIPCShowDialogInstallPermission(intent);
                break;
            case REQUEST_RUNTIME_IPC_PERMISSION:
                goIPCNormalPermission(intent);
                break;
            case REQUEST_RUNTIME_PERMISSION:
            default:
                goNormalPermission(intent);
                break;
        }
    }

    private void goIPCShowDialogInstallPermission(Intent intent) {
        mIPCToken = intent.getStringExtra(IPC_TOKEN);
        showInstallPermissionDialog(0);
    }

    private void goShowDialogInstallPermission(Intent intent) {
        mClientId = intent.getLongExtra(CLIENT_ID, 0);
        mRequestId = intent.getIntExtra(REQUEST_ID, 0);
        showInstallPermissionDialog(mRequestId);
    }

    private void showInstallPermissionDialog(int requestId) {
        // Clicking the dialog button, cancelling the dialog, or getting no dialog back all lead to
        // onShowDialogInstallCallback, which reports the outcome and finishes.
        mApkInstallPermissionDialog = PermissionUtil.getApkInstallPermissionDialog(this, requestId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionActivity.this.onShowDialogInstallCallback();
            }
        });
        // A null dialog from PermissionUtil means the result is reported at once and nothing is
        // shown.
        if (mApkInstallPermissionDialog == null) {
            onShowDialogInstallCallback();
            return;
        }
        mApkInstallPermissionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                PermissionActivity.this.onShowDialogInstallCallback();
            }
        });
        mApkInstallPermissionDialog.show();
    }

    private void onShowDialogInstallCallback() {
        // IPC mode replies by broadcast to the stored token; in-process mode removes the
        // ICallback, so it is consumed once, and passes it the request id.
        if (mPermissionRequestCode == REQUEST_SHOW_DIALOG_INSTALL_IPC_PERMISSION) {
            IPCPermissionProxy.callbackShowApkInstallPermissionMsg(getApplicationContext(), mIPCToken);
        } else {
            IPermissions.ICallback callback = PermissionCBHelper.removeICallback(mClientId, mRequestId);
            callback.onResult(mRequestId);
        }
        finish();
    }

    private void goIPCNormalPermission(Intent intent) {
        mPermissions = intent.getStringArrayExtra(PERMISSIONS);
        mIPCToken = intent.getStringExtra(IPC_TOKEN);
        checkNeedPermission();
    }

    private void goNormalPermission(Intent intent) {
        mPermissions = intent.getStringArrayExtra(PERMISSIONS);
        mClientId = intent.getLongExtra(CLIENT_ID, 0);
        mRequestId = intent.getIntExtra(REQUEST_ID, 0);
        // autoClear defaults to true and isStrong to false when these extras are missing.
        mAutoClear = intent.getBooleanExtra(AUTO_CLEAR, true);
        mIsStrong = intent.getBooleanExtra(IS_STRONG, false);
        // Reads the map that requestPermissions filled for this mIsStrong value; a missing entry
        // or a collected weak referent gives null, which finishes the activity.
        IPermissions.OnPermissionCallback callback = mIsStrong ? PermissionCBHelper.getCallbackStrong(mClientId, mRequestId) : PermissionCBHelper.getCallback(mClientId, mRequestId);
        if (callback == null) {
            finish();
        }
        checkNeedPermission();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPermissionRequestCode == REQUEST_SHOW_DIALOG_INSTALL_PERMISSION
                || mPermissionRequestCode == REQUEST_SHOW_DIALOG_INSTALL_IPC_PERMISSION) {
            onShowDialogInstallCallback();
            if(mApkInstallPermissionDialog!= null && mApkInstallPermissionDialog.isShowing()){
                mApkInstallPermissionDialog.dismiss();
                mApkInstallPermissionDialog = null;
            }
        }
    }

    /**
     * Returns whether PermissionUtil found all permissions granted. When it did not, the result
     * callback is stored under this activity's hashCode and requestId (hash 55 with request 0
     * gives "55_0") so onRequestPermissionsResult can find it.
     */
    public boolean checkNeedPermissions(int requestId, String[] permissions, IPermissions.OnPermissionGrantedResultCallback<Activity> resultCallback) {
        boolean isAllGranted = PermissionUtil.isAllPermissionGrantedForAppCompat(this, permissions, requestId);
        if (!isAllGranted) {
            PermissionCBHelper.putState(this, requestId, resultCallback);
        }
        return isAllGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // removeState makes each parked callback run at most once; a request code with no parked
        // callback is ignored.
        IPermissions.OnPermissionGrantedResultCallback<Activity> resultCallback = PermissionCBHelper.removeState(this, requestCode);
        if (resultCallback != null) {
            PermissionUtil.checkRequestPermissionsResult(this, requestCode, permissions, grantResults, resultCallback);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PermissionCBHelper.clear(this);
        if(mIsStrong){
            PermissionCBHelper.clearCallbackStrong(mClientId);
        }else{
            PermissionCBHelper.clearCallback(mClientId);
        }
    }

    /**
     * Sends the outcome code to the IPC token, where IPCPermissionProxy dispatches it, and then
     * closes.
     */
    private void onIPCNormalPermissionCallBack(int result) {
        IPCPermissionProxy.callbackNormalPermissionMsg(getApplicationContext(), mIPCToken, new NormalPermissionMsg(result));
        finish();
    }

    private void onNormalPermissionOnDenyPermanent(Activity activity){
        // Without autoClear, the callback gets this activity as its context, its entry is kept and
        // the activity stays open, so the caller can call checkNeedPermission again or clear().
        // With autoClear, the callback gets null, the entry is removed and the activity finishes.
        IPermissions.IPermissionContext context = mAutoClear ? null : (IPermissions.IPermissionContext) activity;
        // The deny paths read only the weak map, whatever mIsStrong is; requestPermissions always
        // writes the weak map, so an entry is present unless its referent was collected.
        IPermissions.OnPermissionCallback callback = mAutoClear ? PermissionCBHelper.removeCallback(mClientId, mRequestId) : PermissionCBHelper.getCallback(mClientId, mRequestId);
        if (callback != null) {
            callback.onDenyPermanent(context, mRequestId);
        }
        if (mAutoClear) {
            activity.finish();
        }
    }

    private void onNormalPermissionOnDenyTemp(Activity activity){
        // Follows the same context and removal rules as the permanent-deny path, but reports
        // onDenyTemp instead.
        IPermissions.IPermissionContext context = mAutoClear ? null : (IPermissions.IPermissionContext) activity;
        IPermissions.OnPermissionCallback callback = mAutoClear ? PermissionCBHelper.removeCallback(mClientId, mRequestId) : PermissionCBHelper.getCallback(mClientId, mRequestId);
        if (callback != null) {
            callback.onDenyTemp(context, mRequestId);
        }
        if (mAutoClear) {
            activity.finish();
        }
    }

    private void onNormalPermissionGranted(Activity activity){
        IPermissions.IPermissionContext context = mAutoClear ? null : (IPermissions.IPermissionContext) activity;
        IPermissions.OnPermissionCallback callback;
        // Unlike the deny paths, the grant path picks the map that matches mIsStrong.
        if(mIsStrong){
            callback = mAutoClear ? PermissionCBHelper.removeCallbackStrong(mClientId, mRequestId) : PermissionCBHelper.getCallbackStrong(mClientId, mRequestId);
        } else {
            callback = mAutoClear ? PermissionCBHelper.removeCallback(mClientId, mRequestId) : PermissionCBHelper.getCallback(mClientId, mRequestId);
        }
        if(callback!=null){
            callback.onGranted(context, mRequestId);
        }
        if(mAutoClear){
            activity.finish();
        }
    }

    @Override
    public void checkNeedPermission() {
        // Throws once clear() has run, so a context passed to a callback cannot restart the
        // request.
        if (mIsDestroyed) {
            throw new IllegalStateException("This permission context has been destroyed");
        }
        // Each outcome goes out as an IPC broadcast when the activity was started in IPC mode, and
        // to the in-process handlers otherwise.
        checkNeedPermissions(mRequestId, mPermissions, new IPermissions.OnPermissionGrantedResultCallback<Activity>() {
            @Override
            public void onGranted(Activity object, int requestCode) {
                if (mPermissionRequestCode == REQUEST_RUNTIME_IPC_PERMISSION) {
                    onIPCNormalPermissionCallBack(NormalPermissionMsg.ON_GRANTED);
                } else {
                    onNormalPermissionGranted(object);
                }
            }


            @Override
            public void onDenyTemp(Activity object, int requestCode) {
                if (mPermissionRequestCode == REQUEST_RUNTIME_IPC_PERMISSION) {
                    onIPCNormalPermissionCallBack(NormalPermissionMsg.ON_DENY_TEMP);
                } else {
                    onNormalPermissionOnDenyTemp(object);
                }
            }


            @Override
            public void onDenyPermanent(Activity object, int requestCode) {
                if (mPermissionRequestCode == REQUEST_RUNTIME_IPC_PERMISSION) {
                    onIPCNormalPermissionCallBack(NormalPermissionMsg.ON_DENY_PERMANENT);
                } else {
                    onNormalPermissionOnDenyPermanent(object);
                }
            }

        });
    }

    @Override
    public void clear() {
        mIsDestroyed = true;
        finish();
        PermissionCBHelper.removeCallback(mClientId, mRequestId);
    }
}
