/*
 * Shows how to replace the call extension on the wrapper's shared instance with one that does its
 * own RTC SDK initialization. onInit saves the context, app key and option, and initNERtc reads
 * them to register proxy callbacks and initialize NERtcEx.
 */
package com.netease.yunxin.nertc.nertcvideocall;

import android.content.Context;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcCallbackProxyMgr;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcStatsObserverProxyMgr;

class Test {
    Test() {
        //替换NERTCVideoCallWrapper设置的CallExtension
        NERTCVideoCallWrapper.sharedInstance().setCallExtension(new NERtcCallExtension(true) {
            private static final String TAG = "SelfExtension";
            private NERtcOption option;
            private Context context;
            private String appKey;


            @Override
            protected void initNERtc() {
                ALog.d(TAG, "sdk init.");
                // release runs first so a repeated init starts from a released state; a null
                // option is replaced by a default with log level 2.
                release();
                try {
                    if (option == null) {
                        option = new NERtcOption();
                        option.logLevel = 2;
                    }
                    // The extension's callback is added to the proxy manager, and NERtcEx is given
                    // the manager's main callback, so events go through the manager rather than
                    // straight to the extension.
                    NERtcCallbackProxyMgr.getInstance().addCallback(provideNERtcCallback());
                    //设置SDK事件回调
                    NERtcEx.getInstance().init(context, appKey, NERtcCallbackProxyMgr.getInstance().getMainInnerCallback(), option);
                } catch (Exception e) {
                    // On failure the inherited notify and manager fields report the problem, with
                    // error 2041, and the method returns before the stats observer is registered.
                    ALog.e(TAG, "sdk init failed", e);
                    notify.notifySdkInitFailed();
                    manager.onError(2041, "init rtc sdk failed", true);
                    return;
                }
                NERtcStatsObserverProxyMgr.getInstance().addCallback(provideNERtcStatsObserver());
                NERtcEx.getInstance().setStatsObserver(NERtcStatsObserverProxyMgr.getInstance().getMainInnerCallback());
            }

            @Override
            public void onInit(Context context, String appKey, NERtcOption option) {
                //save variables
                this.context = context;
                // The fields are set before super.onInit, so initNERtc, which reads them, sees
                // these values if it runs during that call.
                this.option = option;
                this.appKey = appKey;
                super.onInit(context, appKey, option);
            }
        });
    }
}
