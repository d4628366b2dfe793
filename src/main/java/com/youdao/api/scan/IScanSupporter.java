/*
 * Hooks a scan module supplies to ScanMessenger: custom events, the default result handler, and
 * how the scan activity intent is built.
 */
package com.youdao.api.scan;

import android.content.Intent;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.ISupporter;
import com.youdao.scan.BarcodeScanActivity;
import com.youdao.scan.CustomEvent;

public interface IScanSupporter extends ISupporter<ScanMessenger> {
    /**
     * 推送自定义事件
     */
    void dispatchCustomEvent(CustomEvent customEvent);

    /**
     * 获得默认handle，点{@link IScanCaller#openScan()} 时使用
     */
    IHandler getDefaultHandler();

    /**
     * 获得扫码页面的Intent
     */
    IScanActivityIntentConfigs getIntentConfigs();

    interface IScanActivityIntentConfigs {
        /**
         * The default intent opens BarcodeScanActivity from the application context, so
         * FLAG_ACTIVITY_NEW_TASK is set, and passes the handler key as the scan_key extra.
         */
        IScanActivityIntentConfigs defaultConfigs = (key) -> {
            Intent intent = new Intent(AppContext.context(), BarcodeScanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("scan_key", key);
            return intent;
        };

        Intent getScanActivityIntent(String key);
    }
}
