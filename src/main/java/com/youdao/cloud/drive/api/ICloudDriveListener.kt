package com.youdao.cloud.drive.api

import android.content.Context

import com.youdao.api.baseapp.IAgent

import org.json.JSONObject

/**
 * Supplied by the host app through CloudDriveBridge.init. The event and statistics hooks do
 * nothing by default, so a host only has to implement the five getters.
 */
interface ICloudDriveListener {
    /**
     * 用户id
     */
    fun getUserId(): String

    /**
     * loginId
     */
    fun getLoginId(): String

    /**
     * 设备id
     */
    fun getDeviceId(): String

    /**
     * 当前activity的context
     */
    fun getActivityContext(): Context

    /**
     * 环境agent
     */
    fun getEnvAgent(): IAgent

    /**
     * 点击事件
     */
    fun doActionEvent(actionValue: String, extraParams: Array<String>) {

    }

    /**
     * 展示事件
     */
    fun doShowEvent(showValue: String, extraParams: Array<String>) {

    }

    /**
     * 与网盘api交互过程中的状态
     */
    fun doApiStatistics(jsonObject: JSONObject?) {

    }

}
