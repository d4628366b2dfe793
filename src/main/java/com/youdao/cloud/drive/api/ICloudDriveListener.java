/*
 * Defines what the host app must supply: user, login and device ids, the current activity context
 * and an environment agent. The three event hooks default to empty bodies, so a host overrides
 * only the ones it wants to record.
 */
package com.youdao.cloud.drive.api;

import android.content.Context;

import com.youdao.api.baseapp.IAgent;

import org.json.JSONObject;

public interface ICloudDriveListener {
    /**
     * 用户id
     */
    String getUserId();

    /**
     * loginId
     */
    String getLoginId();

    /**
     * 设备id
     */
    String getDeviceId();

    /**
     * 当前activity的context
     */
    Context getActivityContext();

    /**
     * 环境agent
     */
    IAgent getEnvAgent();

    /**
     * 点击事件
     */
    default void doActionEvent(String actionValue, String... extraParams) {

    }

    /**
     * 展示事件
     */
    default void doShowEvent(String showValue, String... extraParams) {

    }

    /**
     * 与网盘api交互过程中的状态
     */
    default void doApiStatistics(JSONObject jsonObject) {

    }

}
