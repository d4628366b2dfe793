/*
 * Base scan messenger that acts as caller, supporter and default result handler at once. openScan
 * first makes sure the user is logged in, sending them to the login screen and retrying after it
 * returns, then asks for the camera permission. Once the permission is granted, it registers the
 * handler with ScanDispatcher and starts the scan activity with the returned key. Subclasses
 * supply defaultHandle, which receives only non-empty results.
 */
package com.youdao.api.scan;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.youdao.apisupport.IPermissions;
import com.youdao.apisupport.PermissionUtil;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.ModuleMessenger;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.scan.CustomEvent;
import com.youdao.scan.HandlerWrapper;
import com.youdao.scan.R;
import com.youdao.scan.ScanApplication;
import com.youdao.scan.ScanDispatcher;
import com.youdao.scan.utils.ActivityResultCallback;
import com.youdao.scan.utils.ActivityUtilsKt;

public abstract class ScanMessenger extends ModuleMessenger implements IScanCaller, IScanSupporter, IHandler {

    /**
     * Default handler for openScan(): this messenger, wrapped in a HandlerWrapper.
     */
    private IHandler iHandler = new HandlerWrapper(this);

    @Override
    public void openScan() {
        openScan(iHandler);
    }

    @Override
    public void openScan(IHandler iHandler) {

        if (!AppContext.user().isLogin()) {
            // When the user is not logged in, the login intent is launched for a result; the
            // callback retries only if login succeeded, so a failed login ends with a toast
            // instead of a loop.
            ActivityUtilsKt.startActivityForResultSimple(
                    this, AppContext.context(), 0, new ActivityResultCallback() {
                        @Override
                        public Intent doAction(int requestCode, int resultCode) {
                            return AppContext.user().getLoginIntent(null, null, AppContext.context());
                        }

                        @Override
                        public void onCallback(int requestCode, int resultCode, int flags, Intent data) {
                            if (AppContext.user().isLogin()) {
                                // Calls the outer openScan with the same handler, which now takes
                                // the permission branch.
                                ScanMessenger.this.openScan(iHandler);
                            } else {
                                ToastUtils.show(AppContext.context(), R.string.scanTips_scan_need_login);
                            }
                        }
                    });
        } else {
            PermissionUtil.checkPermissionGrantedStrong(
                    AppContext.context(),
                    new String[]{Manifest.permission.CAMERA},
                    0,
                    new IPermissions.OnPermissionCallback() {
                        @Override
                        public void onGranted(IPermissions.IPermissionContext context, int requestCode) {
                            // The handler is passed along by key, because only the string travels
                            // in the intent extras.
                            String key = ScanDispatcher.getInstance().register(iHandler);
                            Intent intent = getIntentConfigs().getScanActivityIntent(key);
                            AppContext.context().startActivity(intent);
                        }

                        @Override
                        public void onDenyTemp(IPermissions.IPermissionContext context, int requestCode) {
                            // Temporary and permanent denial show the same toast, and neither
                            // starts a scan.
                            ToastUtils.show(ScanApplication.Context(), R.string.scanTips_scan_permission_need);
                        }

                        @Override
                        public void onDenyPermanent(IPermissions.IPermissionContext context, int requestCode) {
                            ToastUtils.show(ScanApplication.Context(), R.string.scanTips_scan_permission_need);
                        }
                    }
            );
        }
    }

    @Override
    public boolean handle(String result) {
        // Null or empty results return false so processing continues; all others go to
        // defaultHandle.
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        return defaultHandle(result);
    }

    @Override
    public void initSupporter(ScanMessenger moduleMessenger) {
    }

    @Override
    public IScanActivityIntentConfigs getIntentConfigs() {
        return IScanActivityIntentConfigs.defaultConfigs;
    }

    public abstract boolean defaultHandle(String result);

    @Override
    public void dispatchCustomEvent(CustomEvent customEvent) {
    }

    /**
     * Final, so the default handler is always this messenger, whose handle filters out empty
     * results.
     */
    @Override
    public final IHandler getDefaultHandler() {
        return this;
    }
}
