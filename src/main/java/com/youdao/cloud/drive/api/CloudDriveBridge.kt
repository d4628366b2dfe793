/*
 * Holds the host's listener and launch options in one process-wide object and routes the module's
 * entry points through it. init stores the first listener and initialises the app with that
 * listener's activity context. Every later call that goes through bridge() needs init to have run
 * first, or it throws. Both start overloads record the show-source flag before opening the home
 * screen, and reportPoints forwards only when a source tag has been set and a report listener is
 * registered.
 */
package com.youdao.cloud.drive.api

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.youdao.cloud.drive.CloudDriveApp
import com.youdao.cloud.drive.page.home.CloudDriveHomeActivity
import com.youdao.cloud.drive.points.CloudDrivePage
import com.youdao.cloud.drive.points.IPointsReport

/**
 * 网盘的桥接类
 */
object CloudDriveBridge {
    private var cloudDriveListener: ICloudDriveListener? = null
    private var isShowCloudSourceFunc: Boolean = false
    private var pointsReportListener: IPointsReport<CloudDrivePage>? = null
    private var pointsFrom: String? = null

    fun isShowCloudSourceFunc(): Boolean {
        return isShowCloudSourceFunc
    }

    /**
     * 初始化
     */
    fun init(listener: ICloudDriveListener): CloudDriveBridge {
        // Double-checked under the class lock, so only the first listener is kept and
        // CloudDriveApp is initialised once; later init calls are ignored but still return this
        // for chaining.
        if (cloudDriveListener == null) {
            synchronized(CloudDriveBridge::class.java) {
                if (cloudDriveListener == null) {
                    this.cloudDriveListener = listener
                    CloudDriveApp.getInstance().init(bridge().activityContext)
                }
            }
        }

        return this
    }

    /**
     * 登录状态变更
     */
    fun changeLoginState(isLogin: Boolean) {
        if (isLogin) {
            // Login changes go out as in-process local broadcasts; receivers must register for
            // these exact action strings.
            LocalBroadcastManager.getInstance(bridge().activityContext).sendBroadcast(Intent("broad_cast_action_login"))
        } else {
            LocalBroadcastManager.getInstance(bridge().activityContext).sendBroadcast(Intent("broad_cast_action_logout"))
        }
    }

    /**
     * 启动网盘
     */
    fun start(isShowCloudSourceFunc: Boolean = false) {
        // This overload leaves pointsFrom as it was, so a tag from an earlier start(pointsFrom)
        // call still applies to reporting.
        CloudDriveBridge.isShowCloudSourceFunc = isShowCloudSourceFunc
        CloudDriveHomeActivity.start(bridge().activityContext)
    }

    /**
     * 启动网盘
     */
    fun start(pointsFrom: String, isShowCloudSourceFunc: Boolean = false) {
        CloudDriveBridge.pointsFrom = pointsFrom
        CloudDriveBridge.isShowCloudSourceFunc = isShowCloudSourceFunc
        CloudDriveHomeActivity.start(bridge().activityContext)
        // Reports key 1 for the home page right after launch; the Boolean result is ignored.
        reportPoints(CloudDrivePage.CLOUD_DRIVE_HOME_PAGE, 1)
    }

    fun bridge(): ICloudDriveListener {
        // Any bridge() call before init fails here with a RuntimeException.
        return cloudDriveListener ?: throw RuntimeException("ICloudDriveListener need initialization!")
    }

    fun isInit() = cloudDriveListener != null

    fun registerPointsReportListener(listener: IPointsReport<CloudDrivePage>) {
        this.pointsReportListener = listener
    }

    fun unRegisterPointsReportListener() {
        this.pointsReportListener = null
    }

    /**
     * Returns false when no source tag is set or no listener is registered; e.g. start("x") with
     * no listener gives false.
     */
    internal fun reportPoints(page: CloudDrivePage, pointsKey: Int): Boolean = pointsFrom?.run {
        return pointsReportListener?.reportPoints(page, this, pointsKey) ?: false
    } ?: false
}
