/*
 * Services the host app supplies to the oral module: the current app mode and screens for login,
 * mode switching and supported question types. It also supplies the guest-data sync decision, the
 * report preview URL, video playback and points reporting.
 */
package com.youdao.api.oralsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.youdao.api.oralsdk.points.IPointsReport;
import com.youdao.baseapp.ISupporter;

public interface IOralSupporter extends ISupporter<OralSdkMessenger>, IPointsReport {

    /**
     * 提供获取口语模式的方法
     */
    SwitchMode getCurrAppMode();

    /**
     * Asynchronous form of getCurrAppMode that delivers the mode through OnGetAppModeCallback.
     */
    void getCurrAppMode(OnGetAppModeCallback callback);

    /**
     * 跳转登录页面
     * @param context
     * @param requestCode
     * @param productId
     * */
    void  goToLoginActivity(Activity context, int requestCode, String productId);
    interface OnGetAppModeCallback {
        void onGetAppMode(SwitchMode appMode);
    }

    /**
     * 接口提供profile页面，切换模式的意图
     */
    Intent getSwitchModePageIntent(Context context);

    /**
     * 口语支持的题目类型配置
     */
    void goToSupportType(Context context);

    /**
     * 是否需要同步成员微服务教材数据
     */
    boolean isNeedSyncGuestData();

    /**
     * 口语实测报告预览地址
     */
    String getOralDetailUrl();

    // 播放口语提醒视频
    void goToPlayVideo(Context context, String targetUrl);
}
