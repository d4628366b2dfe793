/*
 * Declares the contract a word-card Bluetooth manager offers its host app: setup calls (debug
 * flag, Application context), suspending account and device binding calls, remote and locally
 * cached device lookups, scan-and-connect, several data sync entry points, OTA firmware update
 * screens, and listener registration. Most account and device calls take the same yid and deviceNo
 * pair, so an implementation can keep per-user, per-device state under that pair. Scan-and-connect
 * comes in two forms: one returns an Intent, the other is a direct call. Connect and sync
 * listeners come in add/remove pairs, while the unbind, log and statistics listeners each have a
 * single setter.
 */
package com.torvora.wordcard.blelibrary

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentManager

import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.listener.ICameraTransListener
import com.youdao.basejlwapper.listener.ILogListener
import com.youdao.basejlwapper.listener.IStatisticsListener
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.youdao.basejlwapper.listener.IWordCardUnBindEventListener
import com.torvora.wordcard.blelibrary.bean.TaskBookBean
import com.torvora.wordcard.blelibrary.bean.TorvoRaInfoBean
import com.torvora.wordcard.blelibrary.ble.callback.IBleSyncDataCallback
import com.torvora.wordcard.blelibrary.utills.YDException

/**
 * Methods marked suspend must be called from a coroutine or another suspending function. The other
 * methods return at once, handing back data, an Intent for the caller to launch, or Unit. Default
 * arguments on the scan, connect and sync methods let Kotlin callers leave them out: checkUserId
 * defaults to true, ignoreCacheMacAddres to false and forceNeedRest to false. Java callers must
 * pass every argument, because Kotlin default values do not apply to them.
 */
interface IWordCardManager {

    /**
     * 设置是否debug
     */
    fun setDebug(debugMode: Boolean)

    /**
     * 初始化
     */
    fun initContext(application: Application)

    /**
     * Returns a Boolean from a suspending call on the yid and deviceNo pair, so the caller picks
     * the coroutine scope and handles cancellation; the four binding calls below share this shape.
     */
    suspend fun bindDevice(yid: String, deviceNo: String): Boolean

    /**
     * Takes the same yid and deviceNo pair as bindYDAccount below and also reports its outcome as
     * a Boolean.
     */
    suspend fun unbindYDAccount(yid: String, deviceNo: String): Boolean

    /**
     * Counterpart of unbindYDAccount with an identical signature; both suspend and return a
     * Boolean.
     */
    suspend fun bindYDAccount(yid: String, deviceNo: String): Boolean

    /**
     * Suspends and returns a Boolean for the yid and deviceNo pair; unbindWCDevice below has the
     * same parameters.
     */
    suspend fun bindWCDevice(yid: String, deviceNo: String): Boolean

    /**
     * Counterpart of bindWCDevice with an identical signature, returning a Boolean from a
     * suspending call.
     */
    suspend fun unbindWCDevice(yid: String, deviceNo: String): Boolean

    /**
     * 删除绑定设备信息
     */
    suspend fun deleteDevice(yid: String, deviceNo: String): Boolean

    /**
     * API : 获取设备信息
     * @param deviceNo 设备号
     */
    suspend fun getCurTorvoRaInfo(yid: String, deviceNo: String): TorvoRaInfoBean

    /**
     * 获取本地缓存的设备信息
     */
    fun getDeviceInfo(yid: String, deviceNo: String): DeviceBean?

    /**
     * API :获取任务信息
     * @param deviceNo 设备号
     */
    suspend fun getTaskInfo(yid: String, deviceNo: String): List<TaskBookBean>

    /**
     * 断开连接
     */
    fun disconnect(deviceNo: String): Unit

    /**
     * 获取 已搜索连接的设备信息,未连接 则返回null
     */
    fun getConnectDevice(): DeviceBean?

    /**
     * 获取ocr内容 单张图片
     */
    fun getOcrContent(activity: Activity, onCameraTransListener: ICameraTransListener?): Unit

    /**
     * 停止扫描
     */
    fun stopScan()

    /**
     * 扫描连接设备,传入参数 扫描跳转到扫描Activity的Intent
     */
    fun getScanAndConnectDeviceIntent(
        context: Context,
        yid: String,
        yUserName: String,
        deviceNo: String,
        macAddress: String,
        checkUserId: Boolean = true,
        ignoreCacheMacAddres: Boolean = false
    ): Intent?

    /**
     * @param context
     * @param yid 外部用户id
     * @param yUserName 外部用户昵称
     * @param deviceNo 设备号
     * @param macAddress mac地址
     * @param checkUserId 可不传，默认true
     * @param ignoreCacheMacAddres 可不传，默认false -》是否忽略本地缓存的mac地址
     */
    fun scanAndConnectDevice(
        context: Context,
        yid: String,
        yUserName: String,
        deviceNo: String,
        macAddress: String,
        checkUserId: Boolean = true,
        ignoreCacheMacAddres: Boolean = false
    ): Unit

    /**
     * 同步数据
     * @param forceNeedRest 可不传，默认false
     */
    @Deprecated(message = "该方法为Activity方式启动，后续禁用，不再维护")
    @Throws(YDException::class)
    suspend fun syncData(
        context: Context,
        yid: String,
        deviceNo: String,
        forceNeedRest: Boolean = false
    )

    /**静默同步*/
    suspend fun slientSyncData(
        yid: String,
        deviceNo: String
    )

    /**
     * 同步数据，以对话框显示
     * @param bleSyncDataCallback 同步数据回调
     * @param forceNeedRest 强制同步标记
     */
      suspend fun syncDataByDialogFragment(
        fragmentManager: FragmentManager,  yid: String, deviceNo: String,forceNeedRest: Boolean,bleSyncDataCallback: IBleSyncDataCallback
    )

    /**
     *同步数据
     */
     suspend fun syncDataWithParams(
        fragmentManager: FragmentManager, yid: String, deviceNo: String, params: String,  bleSyncDataCallback: IBleSyncDataCallback?
    )

    //********************************************************************************  DFU OTA升级
    /**
     * 获取 获取OTA升级界面的intent
     * @param title 请传入界面标题
     * @param remoteFilePath 服务器获取最新版本的固件路径
     * @param remoteFileSize 远程文件大小
     */
     fun getStartOTAIntent(context: Context, yid: String, deviceNo: String, filePath: String, remoteFilePath: String, remoteFileSize: Int, title: String): Intent

    /**
     * 启动OTA 升级界面
     * @param title  请传入界面标题
     * @param remoteFilePath 服务器获取最新版本的固件路径
     * @param remoteFileSize 远程文件大小
     */
    fun startOTA(context: Context, yid: String, deviceNo: String, filePath: String, remoteFilePath: String, remoteFileSize: Int, title: String)

    /**
     * 获取 获取OTA升级界面的intent
     * @param title 请传入界面标题
     */
    fun getLocalStartOTAIntent(context: Context, yid: String, deviceNo: String, filePath: String, title: String,withFont: Boolean): Intent

    /**
     * 是否 同步中
     * @return true 同步中
     */
    fun getSyncDataStatus(deviceNo: String): Boolean

    /**
     * desc   : 添加设备连接状态监听
     */
    fun addWordCardBleConnectEventListener(wordCardBleScanEventListener: IWordCardBleConnectEventListener)

    /**
     * desc   : 移除设备连接状态监听
     */
    fun removeWordCardBleConnectEventListener(wordCardBleScanEventListener: IWordCardBleConnectEventListener)

    /**
     * desc   : 添加设备同步状态监听
     */
    fun addWordCardBleSyncEventListener(wordCardBleScanEventListener: IWordCardBleSyncEventListener)

    /**
     * desc   : 移除设备同步状态监听
     */
    fun removeWordCardBleSyncEventListener(wordCardBleScanEventListener: IWordCardBleSyncEventListener)

    /**
     * 设备解绑监听
     * @param wordCardUnBindEventListener  回调实体类，取消回调请置空
     */
    fun setWordCardUnBindEventListener(wordCardUnBindEventListener: IWordCardUnBindEventListener)

    /**
     * 设置日志监听
     */
    fun setLogListener(logListener: ILogListener)

    /**
     * 统计监听
     */
    fun setStatisticsListener(statisticsListener: IStatisticsListener)

}
