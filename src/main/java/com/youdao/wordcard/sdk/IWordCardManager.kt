/*
 * Declares the calls a host app makes into the word card module. They cover context setup,
 * scanning for and connecting to a device over Bluetooth or a Wi-Fi access point, data sync, OTA
 * and font updates, and binding a Youdao account to a device. Most device operations take the pair
 * yid and deviceNo. Network and device calls are suspend functions, and many of them return a
 * Boolean. Some sync and OTA entry points exist both as direct calls and as Intents or
 * DialogFragment flows that the caller launches. Listener setters pass logs, statistics and
 * Bluetooth connect, sync and unbind events to the host.
 */
package com.youdao.wordcard.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Network
import androidx.fragment.app.FragmentManager
import java.io.File
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.listener.ICameraTransListener
import com.youdao.basejlwapper.listener.ILogListener
import com.youdao.basejlwapper.listener.IStatisticsListener
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.youdao.basejlwapper.listener.IWordCardUnBindEventListener
import com.youdao.wordcard.sdk.bean.TaskBookBean
import com.youdao.wordcard.sdk.ble.msg.OpenApResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.BookInfoRequest
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo
import com.youdao.wordcard.sdk.bean.TorvoRaInfoBean
import com.youdao.wordcard.sdk.ble.callback.IBleSyncDataCallback
import com.youdao.wordcard.sdk.utills.YDException

/**
 * 随身听业务模块，对外服务开放接口文件
 */
interface IWordCardManager {

    /**
     * 调用任意方法之前必须第一个初始化
     */
    fun initContext(application: Application)

    /**
     * 开启OTA升级(通过OTA文件路径升级)
     *
     * @param context 上下文
     * @param yid    有道账号的YID
     * @param deviceNo    随身听设备序列号
     * @param filePath    远程文件名称
     * @param remoteFileSize    远程固件的字节大小
     * @param title    UI展示titlebar文案
     */
    fun startOTA(
        context: Context,
        yid: String,
        deviceNo: String,
        filePath: String,
        remoteFilePath: String,
        remoteFileSize: Int,
        title: String
    )

    /**
     * 开启OTA升级(通过OTA文件路径升级)
     *
     * @param context 上下文
     * @param yid    有道账号的YID
     * @param deviceNo    随身听设备序列号
     * @param filePath    远程文件名称
     * @param title    UI展示titlebar文案
     */
    fun getLocalStartOTAIntent(
        context: Context,
        yid: String,
        deviceNo: String,
        filePath: String,
        title: String,
        withFont: Boolean
    ): Intent


    /**
     * 开启OTA升级(通过OTA文件路径升级)
     *
     * @param yid    有道账号的YID
     * @param deviceNo    设备serialno
     * @param filePath    远程文件名称
     * @param remoteFileSize    远程固件的字节大小
     * @param title    UI展示titlebar文案
     * @return 返回Intent
     */
    fun getStartOTAIntent(
        context: Context,
        yid: String,
        deviceNo: String,
        filePath: String,
        remoteFilePath: String,
        remoteFileSize: Int,
        title: String
    ): Intent

    /**
     * 获取当前设备的唯一ID
     */
    @Throws(YDException::class)
    suspend fun getCurTorvoRaInfo(yid: String, deviceNo: String): TorvoRaInfoBean?

    /**
     * 调用此接口会进行API简单请求，解析返回值，如果是StatusCode null 说明联网失败
     * 同首页调用一样，之前同时获取这些数据
     */
    @Throws(YDException::class)
    suspend fun getTaskInfo(yid: String, deviceNo: String): MutableList<TaskBookBean>?

    /**
     * 关闭蓝牙连接
     */
    fun disconnect(deviceNo: String)

    /**
     * 静默同步数据
     */
    @Throws(YDException::class)
    suspend fun slientSyncData(yid: String, deviceNo: String)

    /**
     * 同步数据
     * 从随身听拉取数据到app
     */
    @Deprecated("该方法为Activity方式启动，后续禁用，不再维护")
    @Throws(YDException::class)
    suspend fun syncData(context: Context, yid: String, deviceNo: String, forceNeedRest: Boolean = false)

    /**
     * 通过DiaLogFragment同步数据
     */
    suspend fun syncDataByDialogFragment(fragmentManager: FragmentManager, yid: String, deviceNo: String, forceNeedRest: Boolean, bleSyncDataCallback: IBleSyncDataCallback)

    /**
     * 获取扫描并连接随身听设备的Intent
     */
    fun getScanAndConnectDeviceIntent(
        context: Context,
        yid: String,
        yUserName: String, //有道用户名
        deviceNo: String, //deviceNo SN码
        macAddress: String,
        checkUserId: Boolean = true,
        ignoreCacheMacAddres: Boolean = false,
    ): Intent?

    /**
     * scanAndConnectDevice
     * @param checkUserId true 检查当前userId对应的设备，默认 true
     * @param ignoreCacheMacAddres true 忽略缓存的DeviceNo设备，选择scanDeviceList获取一台主动连接，默认 false
     */
    fun scanAndConnectDevice(
        context: Context,
        yid: String,
        yUserName: String, //有道用户名
        deviceNo: String, //deviceNo SN码
        macAddress: String,
        checkUserId: Boolean = true,
        ignoreCacheMacAddres: Boolean = false,
    )

    /**
     * stopScan
     */
    fun stopScan()

    /**
     * 获取OCR识别内容
     */
    fun getOcrContent(activity: Activity, onCameraTransListener: ICameraTransListener?)

    /**
     * 获取当前连接的设备
     * 必须首先扫描并连接设备
     */
    fun getConnectDevice(): DeviceBean?

    /**
     * 获取当前状态
     */
    fun getSyncDataStatus(deviceNo: String): Boolean

    /**
     * 随身听连接新接口前的绑定动作
     * 初步接口就是有道账号匹配对应的设备号
     */
    suspend fun bindDevice(yid: String, ydUserName: String, deviceNo: String): Boolean

    @Throws(YDException::class)
    suspend fun unbindYDAccount(yid: String, deviceNo: String): Boolean

    /**
     * This is the counterpart of unbindYDAccount. It takes the same parameters, returns a Boolean
     * and declares the same YDException.
     */
    @Throws(YDException::class)
    suspend fun bindYDAccount(yid: String, deviceNo: String): Boolean

    /**
     * The result arrives through cb, not as a return value. cb gets a Boolean flag and an Android
     * Network that may be null, so callers must handle a null network.
     */
    suspend fun connectDeviceByAp(yid: String, deviceNo: String,cb: (boolean: Boolean,network:Network?) -> Unit)

    /**
     * This is paired with connectDeviceByAp for the same yid and deviceNo. It returns a Boolean
     * directly instead of using a callback.
     */
    suspend fun disConnectDeviceByAp(yid: String, deviceNo: String): Boolean

    /**
     * 返回设备信息
     */
    fun getDeviceInfo(yid: String, deviceNo: String): DeviceBean?

    /**
     * 删除账号和设备的绑定关系，同时删除连接过的蓝牙名称
     */
    suspend fun deleteDevice(yid: String, deviceNo: String): Boolean

    /**
     * This works like syncDataByDialogFragment but takes a params string in place of
     * forceNeedRest. The function returns Unit, so progress and outcome can only reach the caller
     * through bleSyncDataCallback.
     */
    suspend fun syncDataWithParams(
        fragmentManager: FragmentManager,
        yid: String,
        deviceNo: String,
        params: String,
        bleSyncDataCallback: IBleSyncDataCallback
    )

    /**
     * 未绑定过设备，深度连接设备，拿到设备信息，保存Cache，上报网络绑定设备号
     */
    suspend fun bindWCDevice(yid: String, deviceNo: String): Boolean

    /**
     * This is the counterpart of bindWCDevice for the same yid and deviceNo. Unlike bindYDAccount
     * and unbindYDAccount, it declares no YDException.
     */
    suspend fun unbindWCDevice(yid: String, deviceNo: String): Boolean

    /**
     * 保存打印日志接口
     */
    fun setLogListener(logListener: ILogListener)

    /**
     * 保存统计接口
     */
    fun setStatisticsListener(statisticsListener: IStatisticsListener)

    /**
     * 调试模式，便于兼容
     */
    fun setDebug(debugMode: Boolean)

    /**
     * 添加自定方法监听事件
     */
    fun addWordCardBleConnectEventListener(wordCardBleScanEventListener: IWordCardBleConnectEventListener)

    /**
     * 移除方法监听事件
     */
    fun removeWordCardBleConnectEventListener(wordCardBleScanEventListener: IWordCardBleConnectEventListener)

    /**
     * 添加自定方法监听事件
     */
    fun addWordCardBleSyncEventListener(wordCardBleScanEventListener: IWordCardBleSyncEventListener)

    /**
     * 移除方法监听事件
     */
    fun removeWordCardBleSyncEventListener(wordCardBleScanEventListener: IWordCardBleSyncEventListener)

    /**
     * The connect and sync listeners have add and remove methods, but the unbind listener is only
     * passed through this setter and has no remove method.
     */
    fun setWordCardUnBindEventListener(wordCardUnBindEventListener: IWordCardUnBindEventListener)

    /**
     * Both fontFile and apConnectedCb are nullable. The Boolean given to apConnectedCb is separate
     * from the Boolean this function returns.
     */
    suspend fun fontUpdate(yid: String, deviceNo: String, fontFile: File?, apConnectedCb: ((Boolean) -> Unit)?): Boolean

    /**
     * Unlike the other sync entry points, this one takes no yid or deviceNo.
     */
    suspend fun beginSync(): Boolean

    /**
     * This takes the same parameters as bindDevice (yid, ydUserName, deviceNo) and also returns a
     * Boolean.
     */
    suspend fun onBindUser2Device(yid: String, ydUserName: String, deviceNo: String): Boolean

    /**
     * isOpen carries the requested on or off state for the device named by yid and deviceNo. The
     * Boolean return reports the outcome.
     */
    suspend fun switchLog(yid: String, deviceNo: String, isOpen: Boolean): Boolean

    /**
     * This returns an OpenApResultMsg or null instead of a Boolean. closeAp is the matching call
     * for the same yid and deviceNo.
     */
    suspend fun openAp(yid: String, deviceNo: String): OpenApResultMsg?

    suspend fun getBookInfo(yid: String, deviceNo: String, bookInfoList: MutableList<BookInfoRequest>): List<WordBookInfo>

    /**
     * This takes the same arguments as openAp but reports only a Boolean.
     */
    suspend fun closeAp(yid: String, deviceNo: String): Boolean
}
