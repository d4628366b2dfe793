/*
 * Acts as the single entry point that drives a BLE word card: it sends request messages over
 * Bluetooth, parses the replies, and moves large files over a temporary Wi-Fi access point that
 * the card opens. Most device operations follow one path. A typed message is turned into bytes,
 * goes through sendDataASync to the shared WordCardBleHelper, and the reply bytes are parsed into
 * a matching result message. Bulk transfers wrap that pattern in a fixed order: a Begin message
 * over BLE, then connectWifi, an HTTP upload through WordCardServiceManager, closeAp, and finally
 * an End message. Shared state lives in WordCardConstants and WordCardBleCallBackManager, which
 * hold the connected device, the sync flag, caches and listeners. UI flows for scanning, syncing,
 * OTA and OCR are started as activities, intents or a dialog fragment.
 */
package com.youdao.wordcard.sdk

import android.app.Application
import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.jieli.jl_bt_ota.util.JL_Log
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.WordCardBleHelper
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.listener.ILogListener
import com.youdao.basejlwapper.listener.IStatisticsListener
import com.youdao.basejlwapper.listener.IWordCardUnBindEventListener
import com.youdao.djt.base.utils.BaseUtils
import com.youdao.djt.module_base.http.HttpConstants
import com.youdao.wordcard.sdk.bean.TaskBookBean
import com.youdao.wordcard.sdk.bean.TorvoRaInfoBean
import com.youdao.wordcard.sdk.http.SyncApiRepo
import com.youdao.wordcard.sdk.utills.YDException
import com.youdao.basejlwapper.util.BleLog
import com.youdao.wordcard.sdk.ap.WordCardServiceManager
import com.youdao.wordcard.sdk.ble.msg.BeginOTAMsg
import com.youdao.wordcard.sdk.ble.msg.BeginOTAResultMsg
import com.youdao.wordcard.sdk.ble.msg.BeginResUpdateMsg
import com.youdao.wordcard.sdk.ble.msg.BeginResUpdateResultMsg
import com.youdao.wordcard.sdk.ble.msg.BeginSyncMsg
import com.youdao.wordcard.sdk.ble.msg.BeginSyncResultMsg
import com.youdao.wordcard.sdk.ble.msg.EndOTAMsg
import com.youdao.wordcard.sdk.ble.msg.EndOTAResultMsg
import com.youdao.wordcard.sdk.ble.msg.EndResUpdateMsg
import com.youdao.wordcard.sdk.ble.msg.EndResUpdateResultMsg
import java.io.File
import com.youdao.wordcard.sdk.ble.msg.EndSyncMsg
import com.youdao.wordcard.sdk.ble.msg.EndSyncResultMsg
import com.youdao.wordcard.sdk.ble.msg.SetWordBookMsg
import com.youdao.wordcard.sdk.ble.msg.SetWordBookResultMsg
import com.youdao.wordcard.sdk.ble.msg.TransportBookMsg
import com.youdao.wordcard.sdk.ble.msg.TransportBookResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo
import com.youdao.baseapp.utils.Utils
import android.Manifest
import android.net.Network
import android.os.Build
import com.blankj.utilcode.util.GsonUtils
import com.youdao.apisupport.PermissionUtil
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.activity.AgentActivity
import com.youdao.wordcard.sdk.ble.msg.GetCurrBookFileResultMsg
import com.youdao.wordcard.sdk.ble.msg.GetCurrBookMsg
import com.youdao.wordcard.sdk.ble.msg.GetCurrBookResultMsg
import com.youdao.wordcard.sdk.utills.BleUtils
import com.youdao.wordcard.wifi.WifiTools
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleScanEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.youdao.wordcard.sdk.ble.bean.SetTimeMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserNickNameMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserResultMsg
import com.youdao.wordcard.sdk.ble.msg.UnBindDeviceResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.UnBindDeviceMsg
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.youdao.basejlwapper.bean.ScanDevice
import com.youdao.basejlwapper.listener.ICameraTransListener
import com.youdao.djt.base.utils.ToastUtils
import com.youdao.wordcard.sdk.bean.SyncDataParams
import com.youdao.wordcard.sdk.ble.msg.DeleteBookMsg
import com.youdao.wordcard.sdk.ble.msg.DeleteBookResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.BookInfoRequest
import com.youdao.wordcard.ui.OcrTransCameraPreViewActivity
import com.youdao.wordcard.ui.WordCardBleScanActivity
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.jieli.jl_rcsp.task.SimpleTaskListener
import com.jieli.jl_rcsp.task.TransferTask
import com.youdao.basejlwapper.bean.WordCardUserInfoBean
import com.youdao.basejlwapper.listener.ISendDataCallBack
import com.youdao.wordcard.sdk.ble.callback.IBleSyncDataCallback
import com.youdao.wordcard.ui.SyncDataActivity
import com.youdao.wordcard.ui.SyncDataDialogFragment
import com.youdao.wordcard.ui.UpgradeDataActivity
import org.json.JSONObject
import com.youdao.baseapp.utils.MD5Utils
import com.youdao.basejlwapper.msg.plus.GetBingUserMsg
import com.youdao.basejlwapper.msg.plus.GetBingUserResultMsg
import com.youdao.wordcard.sdk.ble.msg.GetLogFileNameMsg
import com.youdao.wordcard.sdk.ble.msg.GetLogFileNameResultMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserNickNameResultMsg
import com.youdao.wordcard.sdk.ble.msg.SwitchLogMsg
import com.youdao.wordcard.sdk.ble.msg.SwitchLogResultMsg
import com.youdao.wordcard.sdk.http.DownloadUtil
import com.youdao.wordcard.sdk.ble.msg.CloseApMsg
import com.youdao.wordcard.sdk.ble.msg.CloseApResultMsg
import com.youdao.wordcard.sdk.ble.msg.GetBookInfoFileResultMsg
import com.youdao.wordcard.sdk.ble.msg.GetBookInfoMsg
import com.youdao.wordcard.sdk.ble.msg.GetBookInfoResultMsg
import com.youdao.wordcard.sdk.ble.msg.OpenApMsg
import com.youdao.wordcard.sdk.ble.msg.OpenApResultMsg

/**
 * 单词卡功能整合类
 */
/**
 * @Description 单词卡WIFI连接蓝牙工具类
 */
/**
 *
 * @Description: 杰理智能单词卡管理类
 *
 */
object WordCardManager : IWordCardManager {
    /**
     * Stays null until checkBleHelper runs, and only checkBleHelper assigns it. The callers of
     * checkBleHelper are scanDevice, both connectDeviceByBle overloads and getBookInfo, so methods
     * that use wordCardBleHelper!! need one of those to have run first.
     */
    private var wordCardBleHelper: WordCardBleHelper? = null

    /**
     * Fetches the helper singleton lazily and only once, so repeated scans or connects keep
     * reusing the same instance.
     */
    private fun checkBleHelper(){
        if (wordCardBleHelper == null){
            wordCardBleHelper = WordCardBleHelper.instance
        }
    }
    /**
     * Must run before any BLE or HTTP work, because it initialises the base and utility libraries
     * with the application context.
     */
    override fun initContext(application: Application) {
        BaseUtils.init(application)
        com.blankj.utilcode.util.Utils.init(application)
        // Each lambda reads WordCardBleCallBackManager.logListener at the moment a line is logged,
        // so a listener set later through setLogListener still receives output. While no listener
        // is set, log lines are dropped through the safe call.
        JL_Log.setLogOutput {
            WordCardBleCallBackManager.logListener?.doLog("WordCardOTA",it)
        }
        // Three separate JL_Log classes feed the same listener, and the tags WordCardOTA,
        // WordCardConnect and WordCardRcsp tell their output apart.
        com.jieli.bluetooth_connect.util.JL_Log.setLogOutput { info: String ->
            WordCardBleCallBackManager.logListener?.doLog("WordCardConnect",info) }

        com.jieli.jl_rcsp.util.JL_Log.setLogOutput { info: String ->
            WordCardBleCallBackManager.logListener?.doLog("WordCardRcsp",info) }

    }

    override fun setStatisticsListener(statisticsListener: IStatisticsListener) {
        WordCardBleCallBackManager.statisticsListener = statisticsListener
    }

    override fun setLogListener(logListener: ILogListener) {
        WordCardBleCallBackManager.logListener = logListener
    }

    override fun setWordCardUnBindEventListener(wordCardUnBindEventListener: IWordCardUnBindEventListener) {
        WordCardBleCallBackManager.wordCardUnBindEventListener = wordCardUnBindEventListener
    }

    // Debug mode turns on library logging and switches to the test server
    override fun setDebug(debugMode: Boolean) {
        // The flag is global and is read elsewhere, for example to decide whether the intent
        // builders print their arguments.
        WordCardConstants.DEBUG_MODE = debugMode
        if (WordCardConstants.DEBUG_MODE) {
            // Only the connect and OTA loggers are switched here; the rcsp logger's enabled state
            // is left as it is.
            com.jieli.bluetooth_connect.util.JL_Log.setLog(true)
            JL_Log.setLog(true)
            // Overwrites the shared HttpConstants base URL for every later HTTP call in the
            // process, not just for word card calls.
            HttpConstants.Server.BASE_URL = "https://test.server.example:8027"
        }else{
            com.jieli.bluetooth_connect.util.JL_Log.setLog(false)
            JL_Log.setLog(false)
            HttpConstants.Server.BASE_URL = "https://api.server.example:8033"
        }
    }

    @Deprecated("元德API ，过时，待删除")
    override suspend  fun getTaskInfo(yid: String,deviceNo:String):MutableList<TaskBookBean>{
        // Resolves the remote records in three steps: the user record from yid, then the device
        // record for that user and deviceNo, then the current word books for the device id. A
        // missing ydUserId throws code 1001 and a device id of zero or less throws 1002.
        val userBean = WordCardHttpHelper.getTorvoraUserInfo(yid)
        if (userBean == null || TextUtils.isEmpty(userBean.ydUserId)){
            throw YDException(code = 1001,msg = "获取用户信息失败")
        }else{
            val torvoraDeviceBean = WordCardHttpHelper.getTorvoraDeviceId(yid,userBean.ydUserId!!,deviceNo)
            if (torvoraDeviceBean == null || torvoraDeviceBean.id <= 0){
                throw YDException(code = 1002,msg = "获取设备信息失败")
            }else{
                val  result = SyncApiRepo.getCurrentWordBookByDeviceIdSync(torvoraDeviceBean.id)
                // A response code of 0 counts as success. A null or empty data list then yields an
                // empty list instead of an error, while any other code throws 2001.
                if (result.code == 0){
                    val listData = mutableListOf<TaskBookBean>()
                    if (result.data?.isNotEmpty() == true){
                        listData.addAll(result.data!!)
                    }
                    return listData
                }else{
                    throw YDException(code = 2001,msg = "获取官方词书信息失败")
                }
            }

        }

    }

    override fun getConnectDevice(): DeviceBean? {
        return WordCardConstants.conenctDeviceBean
    }

    /**
     * The comparison ignores case, so "ab12" matches a connected device whose deviceNo is "AB12".
     * It returns false whenever no device is connected.
     */
    fun isDeviceConnect(deviceNo: String): Boolean {
        if (WordCardConstants.conenctDeviceBean != null) {
            return StringUtils.equalsIgnoreCase(WordCardConstants.conenctDeviceBean!!.deviceNo, deviceNo)
        }
        return false
    }

    override fun getDeviceInfo(yid: String, deviceNo: String): DeviceBean? {
      // The cache is keyed by the composite value from makeUserDeviceKey, so the same deviceNo
      // under two different yids gives two separate entries.
      val deviceKey = WordCardConstants.makeUserDeviceKey(yid,deviceNo)
        if (WordCardConstants.deviceInfoMap.containsKey(deviceKey)){
            return WordCardConstants.deviceInfoMap[deviceKey]
        }else{
            return null
        }
    }

    @Deprecated("元德API，过时待删除")
    override suspend fun getCurTorvoRaInfo(yid:String,deviceNo:String): TorvoRaInfoBean {
        // Follows the same two lookups and error codes as getTaskInfo, but stops before the word
        // book request and returns both records together.
        val userBean = WordCardHttpHelper.getTorvoraUserInfo(yid)
        if (userBean == null || TextUtils.isEmpty(userBean.ydUserId)){
            throw YDException(code = 1001,msg = "获取用户信息失败")
        }else{
            val torvoraDeviceBean = WordCardHttpHelper.getTorvoraDeviceId(yid,userBean.ydUserId!!,deviceNo)
            if (torvoraDeviceBean == null || torvoraDeviceBean.id <= 0){
                throw YDException(code = 1002,msg = "获取设备信息失败")
            }else{
                return TorvoRaInfoBean(userBean,torvoraDeviceBean)
            }
        }

    }

    /**
     * 字体库恢复
     */
    override suspend fun fontUpdate(yid: String, deviceNo: String, fontFile: File?,apConnectedCb:((Boolean)->Unit)?): Boolean {
        // A null file returns false before anything is sent, so the card is never put into
        // resource-update mode.
        fontFile ?: return false
        //准备数据
        val beginResUpdateMsg = BeginResUpdateMsg()
        val beginResUpdateResultMsg = BeginResUpdateResultMsg()
        //发送数据
        beginResUpdateResultMsg.initByByteMsg(
            sendDataASync(beginResUpdateMsg.toByteMsg())
        )
        if (!beginResUpdateResultMsg.isMsgTypeRight()) {
            return false
        }
        WordCardConstants.logTime("开始字体库恢复")
        //这里需要等待 wifi connect
        if (!connectWifi(yid, deviceNo)) {
            apConnectedCb?.invoke(false)
            return false
        }
        //上传文件
        if (!fontFile.exists()) {
            return false
        }
        apConnectedCb?.invoke(true)
        // The HTTP status of the upload only controls whether the body is logged. The method's
        // result depends on the End message reply that follows.
        var responseRes = WordCardServiceManager.uploadResourceFile(fontFile)
        if (responseRes.isSuccessful){
            BleLog.dTag("下发字体库文件："+"responseRes:"+responseRes.body()?.string())
        }
        //断开wifi
        closeAp(yid, deviceNo)
        //准备数据
        val beginEndUpdateMsg = EndResUpdateMsg()
        val endResUpdateResultMsg = EndResUpdateResultMsg()
        //发送数据
        endResUpdateResultMsg.initByByteMsg(
            sendDataASync(beginEndUpdateMsg.toByteMsg())
        )
        if (!endResUpdateResultMsg.isMsgTypeRight()) {
            return false
        }
        WordCardConstants.logTime("结束字体库恢复")
        return true
    }

    /**
     * OTA升级
     */
    suspend fun otaUpdate(
        yid: String,
        deviceNo: String,
        oatFile: File?,
        fontFile: File? = null,
        apConnectedCb:((Boolean)->Unit)? = null,
    ): Boolean {
        // Uses the same Begin, Wi-Fi, upload, closeAp, End sequence as fontUpdate, but
        // apConnectedCb(true) fires before the firmware file's existence is checked.
        oatFile ?: return false
        //准备数据
        val beginOTAMsg = BeginOTAMsg()
        val beginOTAResultMsg = BeginOTAResultMsg()
        //发送数据
        beginOTAResultMsg.initByByteMsg(
            sendDataASync(beginOTAMsg.toByteMsg())
        )
        if (!beginOTAResultMsg.isMsgTypeRight()) {
            return false
        }

        WordCardConstants.logTime("开始OTA升级")
        if (!connectWifi(yid, deviceNo)) {
            apConnectedCb?.invoke(false)
            return false
        }
        apConnectedCb?.invoke(true)

        //上传文件
        if (!oatFile.exists()) {
            return false
        }
        //先上传固件，再上传字体库
        var responseOTA = WordCardServiceManager.uploadRomFile(oatFile)
        if (responseOTA.isSuccessful){
            BleLog.dTag("下发OTA固件: "+"responseOTA: "+responseOTA.body()?.string())
        }

        if (fontFile != null) {
            var responseRes = WordCardServiceManager.uploadResourceFile(fontFile)
            if (responseRes.isSuccessful){
                BleLog.dTag("下发字体库文件: "+"responseRes: "+responseRes.body()?.string())
            }
        }
        //断开wifi
        closeAp(yid, deviceNo)
        //准备数据
        val endOTAMsg = EndOTAMsg()
        val endOTAResultMsg = EndOTAResultMsg()
        //发送数据
        endOTAResultMsg.initByByteMsg(
            sendDataASync(endOTAMsg.toByteMsg())
        )
        if (!endOTAResultMsg.isMsgTypeRight()) {
            return false
        }
        WordCardConstants.logTime("结束OTA升级")
        return true
    }


    /**
     * 开启同步
     */
    override suspend fun beginSync(): Boolean {
        //准备数据
        val beginOTAMsg = BeginSyncMsg()
        val beginOTAResultMsg = BeginSyncResultMsg()
        //发送数据
        beginOTAResultMsg.initByByteMsg(
            sendDataASync(beginOTAMsg.toByteMsg())
        )
        if (!beginOTAResultMsg.isMsgTypeRight()) {
            return false
        }
        return true
    }

    /**
     * The caller's type is narrowed to Short before sending, so values outside the Short range
     * wrap. A type of 0 is sent when no argument is given.
     */
    suspend fun endSync(type: Int = 0): Boolean {
        val syncMsg = EndSyncMsg()
        syncMsg.type = type.toShort()
        val resultMsg = EndSyncResultMsg()
        resultMsg.initByByteMsg(sendDataASync(syncMsg.toByteMsg()))
        return resultMsg.isMsgTypeRight()
    }

    /**
     * Pushes one book's files over BLE instead of Wi-Fi, and cadResult carries the outcome from
     * step to step. The two blocks below are independent, so both can run for one book, sending
     * TransportBookMsg twice: first without and then with isUnzipFile set.
     */
    suspend fun transportBook(info: WordBookInfo): Boolean {
        val transportMsg = TransportBookMsg()
        transportMsg.bookInfoNeedTransport = info
        var cadResult = true

        // This block runs when isNotUnzipFileEmpty() returns false. It sends the cad, rev and jlp
        // audio files in that order, and a failed cad or rev transfer returns immediately.
        if (!info.isNotUnzipFileEmpty()) {
            val cadResultMsg = TransportBookResultMsg()
            cadResultMsg.initByByteMsg(sendDataASync(transportMsg.toByteMsg()))
            if (!cadResultMsg.isMsgTypeRight()) return false

            val cadFile = info.bookCadFile
            if (cadFile != null) {
                cadResult = sendFile2Device(cadFile.absolutePath)
            }
            if (!cadResult) return false

            val revFile = info.bookRevFile
            if (revFile != null) {
                cadResult = sendFile2Device(revFile.absolutePath)
            }
            if (!cadResult) return false

            val audioMsFile = info.audioJlpFile
            if (audioMsFile != null) {
                // The jlp audio result is not checked here. It stays in cadResult and is checked
                // at the guard in the second block or returned at the end.
                cadResult = sendFile2Device(audioMsFile.absolutePath)
            }
        }
        // This block runs when isUnzipFileEmpty() returns false. A failed jlp transfer from the
        // first block is only rejected after the card has acknowledged this second message.
        if (!info.isUnzipFileEmpty()) {
            transportMsg.isUnzipFile = true
            val unZipResultMsg = TransportBookResultMsg()
            unZipResultMsg.initByByteMsg(sendDataASync(transportMsg.toByteMsg()))
            if (!unZipResultMsg.isMsgTypeRight()) return false

            if (!cadResult) return false
            // A null list returns the carried result. Otherwise each file is sent in list order
            // and the first failure stops the loop.
            val unzipFiles = info.audioUnZipFileList ?: return cadResult
            for (file in unzipFiles) {
                cadResult = sendFile2Device(file.absolutePath)
                if (!cadResult) return false
            }
        }

        return cadResult
    }

    /**
     * Sends the full book list with the optional current book in one SetWordBookMsg. Only when the
     * card accepts it are the files of each book with data transferred over BLE through
     * transportBook. The first failing book ends the loop, so later books are not sent.
     */
    suspend fun setBookTaskInfoOnlyBle(
        yid: String,
        deviceNo: String,
        bookInfoList: List<WordBookInfo>,
        currBookInfo: WordBookInfo? = null,    // 当前需要学的单词本，如果此字段为空，则是只同步其他词册
    ) : Boolean {
        WordCardConstants.logTime("开始设置词书任务信息(ble)")
        val setWordTaskMsg = SetWordBookMsg()
        setWordTaskMsg.wordBookInfoList.addAll(bookInfoList)
        currBookInfo?.let {
            setWordTaskMsg.currBookInfoNeedSet = it
        }
        val setWordBookResultMsg = SetWordBookResultMsg()
        setWordBookResultMsg.initByByteMsg(sendDataASync(setWordTaskMsg.toByteMsg()))
        BleLog.dTag("setWordBookResultMsg.isSuccess():${setWordBookResultMsg.isSuccess()}")
        if (!setWordBookResultMsg.isSuccess()) {
            return false
        }

        var isSuccess = true
        for (bookInfo in bookInfoList) {
            if (!bookInfo.isFileEmpty()) {
                isSuccess = transportBook(bookInfo)
                if (!isSuccess) {
                    return false
                }
            }
        }
        WordCardConstants.logTime("设置词书任务信息完成(ble)")
        return isSuccess
    }

    /**
     * Works like setBookTaskInfoOnlyBle but moves the files over the access point. The BLE
     * SetWordBookMsg must succeed first, and the Wi-Fi session is opened only when at least one
     * book carries files.
     */
    suspend fun setBookTaskInfo(
        yid: String,
        deviceNo: String,
        bookInfoList: List<WordBookInfo>,
        currBookInfo: WordBookInfo?,
        apConnectedCb: ((isSuccess: Boolean) -> Unit)?
    ): Boolean {
        WordCardConstants.logTime("开始设置词书任务信息")
        val setWordBookMsg = SetWordBookMsg().apply {
            wordBookInfoList.addAll(bookInfoList)
            currBookInfo?.apply {
                currBookInfoNeedSet = this
            }
        }
        val setWordBookResultMsg = SetWordBookResultMsg().apply {
            initByByteMsg(sendDataASync(setWordBookMsg.toByteMsg()))
        }
        BleLog.dTag("setWordBookResultMsg.isSuccess():${setWordBookResultMsg.isSuccess()}")
        if (!setWordBookResultMsg.isSuccess()) {
            return false
        }

        if (!isNeedAp(bookInfoList)) {
            apConnectedCb?.invoke(true) // 需要连ap 的时候 不掉 因为再下面 有回调了
            WordCardConstants.logTime("设置词书任务信息完成")
            return true
        }

        // Once this try is entered, the finally block closes the access point on every exit. That
        // covers a failed connectWifi, a failed upload, an exception and normal completion.
        try {
            if (!connectWifi(yid, deviceNo)) {
                apConnectedCb?.invoke(false)
                return false
            }
            apConnectedCb?.invoke(true)

            bookInfoList.forEach {
                // The cad and rev files go up together in one request. bookId, bookType, learnMode
                // and currIndex are converted with toInt, and a non-successful HTTP response
                // aborts the rest of the list.
                if (it.bookCadFile != null || it.bookRevFile != null) {
                    WordCardServiceManager.uploadBookAndRevFile(
                        it.bookId.toInt(),
                        it.bookType.toInt(),
                        it.learnMode.toInt(),
                        it.currIndex.toInt(),
                        it.bookCadFile,
                        it.bookRevFile
                    ).let { response ->
                        if (!response.isSuccessful()) {
                            return false
                        }
                        val responseBook = response.body()?.string()
                        BleLog.dTag("下发词书文件: responseBook: $responseBook")
                    }
                }
                val audioJlpFile = it.audioJlpFile
                // The jlp audio is uploaded only if the file still exists on disk. The unzipped
                // audio list below is uploaded in one request and skipped when it is empty.
                if (audioJlpFile != null && audioJlpFile.exists()) {
                    WordCardServiceManager.uploadAudioFileJlp(
                        it.bookId.toInt(),
                        it.bookType.toInt(),
                        it.getVoiceTypeString(),
                        audioJlpFile
                    ).let { responseJlp ->
                        if (!responseJlp.isSuccessful()) {
                            return false
                        }
                        val string = responseJlp.body()?.string()
                        BleLog.dTag("下发 .jlp: responseJlp: $string")
                    }
                }
                val audioUnZipFileList = it.audioUnZipFileList
                if (audioUnZipFileList != null && audioUnZipFileList.isNotEmpty()) {
                    WordCardServiceManager.uploadAudioFiles4Zip(
                        it.bookId.toInt(),
                        it.bookType.toInt(),
                        it.getVoiceTypeString(),
                        audioUnZipFileList
                    ).let { responseZip ->
                        if (!responseZip.isSuccessful()) {
                            return false
                        }
                        val string = responseZip.body()?.string()
                        BleLog.dTag("下发音频文件: responseZip: $string")
                    }
                }
            }
        } catch (e: Exception) {
            BleLog.dTag("设置词书任务信息异常： ${Utils.getException(e)}")
            return false
        } finally {
            closeAp(yid, deviceNo)
            WordCardConstants.logTime("设置词书任务信息完成: false")
        }
        WordCardConstants.logTime("设置词书任务信息完成")
        return true
    }

    /**
     * 是否需要启动ap获取词书
     */

    private fun isNeedAp(bookInfoList: List<WordBookInfo>): Boolean {
        // Returns true as soon as one book reports that its files are not empty. An empty list
        // returns false, so setBookTaskInfo then skips the access point entirely.
        for (wordBookInfo in bookInfoList) {
            if (!wordBookInfo.isFileEmpty()) { //如果任务词书不为空，需要ap操作
                return true
            }
        }
        return false
    }

    suspend fun getCurrBookInfo(): GetCurrBookResultMsg {
        val result = GetCurrBookResultMsg()
        try {
            // The card answers either with the book data inline or with a file reference. The
            // file-type check comes first because the same reply bytes are then parsed by
            // whichever message matches.
            val rBytes = sendDataASync(GetCurrBookMsg().toByteMsg())
            //判断是否是文件
            val getFileMsg = GetCurrBookFileResultMsg()
            if (getFileMsg.isMsgTypeRight(rBytes)) {
                //先根据文件，再根据消息
                result.initMsgTypeRight()
                getFileMsg.initByByteMsg(rBytes)
                val fileName = getFileMsg.fileName.toString() + ".bin"
                val tempDir = File(AppContext.context().filesDir, "plusTempFile")
                val localFile = File(tempDir, fileName)
                // The file name comes from the device. This canonical-path check rejects a name
                // that resolves outside plusTempFile, for example one containing "../", and no
                // download is attempted in that case.
                val isInTempDir = localFile.canonicalPath
                    .startsWith(tempDir.canonicalPath + File.separator)
                val filePath = localFile.absolutePath
                val isBookSuccessful =
                    isInTempDir && wordCardBleHelper!!.getFileByName(fileName, filePath)
                if (isBookSuccessful) {
                    BleLog.dTag("通过文件获取返回值：" + fileName + " , " + filePath)
                    val bookBytes = BleUtils.getByteArrayFromFile(File(filePath))
                    if (bookBytes != null) {
                        // The downloaded file holds the message body without the type header, so
                        // parsing starts at offset 0 with the type excluded.
                        result.initByByteMsgExcludeMsgType(bookBytes, 0)
                        BleLog.dTag("wordBookInfo: " + GsonUtils.toJson(result.wordBookInfo))
                        BleLog.dTag("userBookInfo: " + GsonUtils.toJson(result.userBookInfo))
                    }
                }
            } else {
                result.initByByteMsg(rBytes)
                if (result.isMsgTypeRight()) {
                    BleLog.dTag("wordBookInfo: " + GsonUtils.toJson(result.wordBookInfo))
                    BleLog.dTag("userBookInfo: " + GsonUtils.toJson(result.userBookInfo))
                }
            }
        } finally {
            WordCardConstants.logTime("获取当前正在学习的词书任务信息完成")
        }
        return result
    }

    //激活权限
    private suspend fun connectWifi(
        yid: String,
        deviceNo: String,
    ): Boolean {
        // Suspends until WordCardManagerConnectWifiPermissionCallback resumes the continuation.
        // The Boolean it resumes with is the result every access point flow checks. 1000 is passed
        // as the request code to the permission helper.
        return suspendCancellableCoroutine { cont ->
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE
            )
            PermissionUtil.checkPermissionGrantedStrong(
                AppContext.context(),
                permissions,
                1000,
                WordCardManagerConnectWifiPermissionCallback(yid, deviceNo, cont)
            )
        }
    }

    override suspend fun bindDevice(yid: String, ydUserName: String, deviceNo: String): Boolean {
        return onBindUser2Device(yid, ydUserName, deviceNo)
    }

    override suspend fun connectDeviceByAp(
        yid: String,
        deviceNo: String,
        cb: (Boolean, Network?) -> Unit
    ) {
        // The card is asked over BLE to open its access point, and the returned info supplies the
        // SSID suffix and password. A null reply (no device connected, or an exception) reports
        // (false, null) right away.
        val info = openAp(yid, deviceNo)
        BleLog.dTag("timeStamp:" + info?.ssidTimeStamp)
        if (info == null) {
            cb(false, null)
            return
        }
        // The SSID is "ydcardwf:" followed by the timestamp when isSsidTimeStampValid() holds, and
        // by deviceNo otherwise. For example, deviceNo "A1" with an invalid timestamp gives
        // "ydcardwf:A1".
        val wifiName = "ydcardwf:" + if (info.isSsidTimeStampValid()) {
            info.ssidTimeStamp
        } else {
            deviceNo
        }
        val password = info.password.toString()
        // Below Android 10 the app can turn Wi-Fi on itself and join by scanning. From Android 10
        // on, Wi-Fi can only be enabled from the settings page, and joining goes through
        // connectByP2P.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!WifiTools.instance.isWifiOpen()) {
                WifiTools.instance.openWifi()
            }
            val wifiScanCallBack = ConnectDeviceByApScanCallback(wifiName, password, cb)
            WifiTools.instance.startScantWifi(wifiScanCallBack)
        } else {
            if (!WifiTools.instance.isWifiOpen()) {
                //安卓10 只能从设置页面开启wifi
                val result = enableWifiBySettingsPage()
                if (!result) {
                    cb.invoke(false, null)
                    return
                }
            }
            WifiTools.instance
                .connectByP2P(wifiName, password, ConnectDeviceByApCallback(cb))
        }
    }

    private suspend fun enableWifiBySettingsPage(
    ): Boolean {
        // Suspends while AgentActivity shows the settings page. WifiSettingsCallback owns resuming
        // the continuation, and a launch failure resumes it with the exception, which propagates
        // out of connectDeviceByAp.
        return suspendCancellableCoroutine { cont ->
            try {
                val observer = WifiSettingsCallback(cont)
                val wrapper = AgentActivity.InvokerWrapper(observer)
                AgentActivity.startActivity(AppContext.context(), wrapper)
            } catch (e: Exception) {
                cont.resumeWithException(e)
            }
        }
    }

    override suspend fun disConnectDeviceByAp(yid: String, deviceNo: String): Boolean {
        return closeAp(yid, deviceNo)
    }

    @Deprecated("元德API，过时待删除")
    @Throws(YDException::class)
    override suspend fun bindYDAccount(yid: String, deviceNo: String): Boolean {
        // Binding requires the card to be connected under this exact deviceNo. The check ignores
        // case through isDeviceConnect.
        val deviceConnect = isDeviceConnect(deviceNo)
        if(!deviceConnect) {
            BleLog.dTag("---------当前单词卡未连接,无法绑定用户")
            return false
        }
        // Inside run, WordCardHttpHelper is the implicit receiver, so bindDevice resolves to its
        // overload that takes a DeviceBean. Each return here exits bindYDAccount itself.
        WordCardHttpHelper.run {
            //步骤一.获取元德用户ID
            val userInfo = getTorvoraUserInfo(yid)
            if (null == userInfo || TextUtils.isEmpty(userInfo.ydUserId)) {
                throw YDException(1001, "获取用户信息失败")
            }
            val ydUserId = userInfo.ydUserId!!
            //步骤二.获取元德设备ID
            val deviceInfo = getTorvoraDeviceId(yid, ydUserId, deviceNo)
                ?: throw YDException(1002, "获取设备信息失败")
            // A positive id means the remote record already exists, so the method returns true
            // without binding again.
            if (deviceInfo.id > 0) {
                return true
            } else {
                //步骤三.绑定设备
                deviceInfo.checkData()
                return bindDevice(yid, deviceInfo, ydUserId);
            }
        }
    }

    @Deprecated("元德API，过时待删除")
    override suspend fun bindWCDevice(yid: String, deviceNo: String): Boolean {
        if (!isDeviceConnect(deviceNo)) {
            BleLog.dTag("---------当前单词卡未连接,无法绑定用户")
            return false;
        }
        val ydUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (ydUserInfo == null || TextUtils.isEmpty(ydUserInfo.ydUserId)) {
            return false;
        } else {
            try {
                //绑定设备
                val setBingUserMsg = SetBingUserMsg()
                setBingUserMsg.userId = ydUserInfo.ydUserId!!
                val resultMsg = SetBingUserResultMsg()
                resultMsg.initByByteMsg(
                    sendDataASync(
                        setBingUserMsg.toByteMsg()
                    )
                )
                if (resultMsg.isSuccess()) {
                    //设置昵称
                    val setBingUserNickNameMsg = SetBingUserNickNameMsg()
                    setBingUserNickNameMsg.userName = StringUtils.null2Length0(ydUserInfo.ydUserName)
                    sendDataASync(setBingUserNickNameMsg.toByteMsg())
                    //同步时间
                    val setTimeMsg = SetTimeMsg()
                    sendDataASync(setTimeMsg.toByteMsg())

                    return true;
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false;
            }


        }
        return false
    }

    @Deprecated("元德API，过时，待删除")
    @Throws(YDException::class)
    override suspend fun unbindYDAccount(yid: String, deviceNo: String): Boolean {
        //获取用户id
        val ydUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        // A device record with no positive id counts as already unbound and returns true.
        // Otherwise the remote record is deleted and the local cache entry for the same composite
        // key is dropped.
        if (ydUserInfo == null || TextUtils.isEmpty(ydUserInfo.ydUserId)) {
            throw YDException(1001,"获取用户信息失败");
        } else {
            //获取用户绑定设备列表
            val ydDeviceInfo =
                WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserInfo.ydUserId!!, deviceNo);
            if (ydDeviceInfo == null || ydDeviceInfo.id <= 0) {
                //用户未绑定此设备
                return true;
            } else {
                //解绑设备id
                WordCardHttpHelper.deleteDeviceInfo(ydDeviceInfo.id, ydUserInfo.ydUserId!!);
                WordCardConstants.deviceInfoMap.remove(WordCardConstants.makeUserDeviceKey(yid, deviceNo))
                return true;
            }
        }
    }

    suspend fun unbindDevice(yid: String, deviceNo: String): Boolean {
        // Returns true when no helper exists. unbindWCDevice returns false in the same case, and
        // this is the only difference between the two methods.
        if (wordCardBleHelper == null) {
            //没有初始化，没法连接设备，也不需要解绑设备
            return true;
        }
        try {
            val deviceBean = getConnectDevice()
            //判断当前连接的设备是否要解绑设备,不是就不管
            if (deviceBean != null && TextUtils.equals(deviceNo, deviceBean.deviceNo)) {
                //是，解绑设备
                val unBindDeviceMsg = UnBindDeviceMsg()
                val resultMsg = UnBindDeviceResultMsg()
                // The reply is parsed but not inspected. A null reply makes the !! throw, which
                // the catch turns into false before disconnect is reached.
                resultMsg.initByByteMsg(wordCardBleHelper!!.sendDataAsync(unBindDeviceMsg.toByteMsg())!!)
                //不管成功失败，都断开设备
                disconnect(deviceNo)
                return true;
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false;
        }
        return true;
    }



    override suspend fun unbindWCDevice(yid: String, deviceNo: String): Boolean {
        if (wordCardBleHelper == null) {
            //没有初始化，没法连接设备
            return false;
        }
        try {
            val deviceBean = getConnectDevice();

            //判断当前解绑设备是否是连接的设备,不是就不管
            if (deviceBean != null && TextUtils.equals(deviceNo, deviceBean.deviceNo)) {
                //是，解绑设备
                val unBindDeviceMsg = UnBindDeviceMsg()
                val resultMsg = UnBindDeviceResultMsg()
                resultMsg.initByByteMsg(wordCardBleHelper!!.sendDataAsync(unBindDeviceMsg.toByteMsg())!!)
                //不管成功失败，都断开设备
                disconnect(deviceNo)
                return true;
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return false;
        }
        return true;
    }


    /**
     * The add and remove methods below only forward to WordCardBleCallBackManager's lists. An
     * event reaches a listener only between its add and remove calls.
     */
    fun addWordCardBleScanEventListener(wordCardBleScanEventListener:
                                        IWordCardBleScanEventListener) {
        WordCardBleCallBackManager.addWordCardBleScanEventListener(wordCardBleScanEventListener)
    }

    override fun addWordCardBleConnectEventListener(wordCardBleScanEventListener:
                                                    IWordCardBleConnectEventListener) {
        WordCardBleCallBackManager.addWordCardBleConnectEventListener(wordCardBleScanEventListener)
    }

    override fun addWordCardBleSyncEventListener(wordCardBleScanEventListener:
                                                 IWordCardBleSyncEventListener) {
        WordCardBleCallBackManager.addWordCardBleSyncEventListener(wordCardBleScanEventListener)
    }

    fun removeWordCardBleScanEventListener(wordCardBleScanEventListener: IWordCardBleScanEventListener) {
        WordCardBleCallBackManager.removeWordCardBleScanEventListener(wordCardBleScanEventListener)
    }

    override fun removeWordCardBleConnectEventListener(wordCardBleScanEventListener: IWordCardBleConnectEventListener) {
        WordCardBleCallBackManager.removeWordCardBleConnectEventListener(wordCardBleScanEventListener)
    }

    override fun removeWordCardBleSyncEventListener(wordCardBleScanEventListener: IWordCardBleSyncEventListener) {
        WordCardBleCallBackManager.removeWordCardBleSyncEventListener(wordCardBleScanEventListener)
    }

    override fun scanAndConnectDevice(context: Context, yid: String, yUserName: String, deviceNo: String, macAddress: String, checkUserId: Boolean, ignoreCacheMacAddres: Boolean) {
        val intent = getScanAndConnectDeviceIntent(context, yid, yUserName, deviceNo, macAddress, checkUserId, ignoreCacheMacAddres = ignoreCacheMacAddres)
        context.startActivity(intent)
    }

    override fun getScanAndConnectDeviceIntent(context: Context, yid: String, yUserName: String, deviceNo: String, macAddress: String, checkUserId: Boolean, ignoreCacheMacAddres: Boolean): Intent {
        if (WordCardConstants.DEBUG_MODE) {
            BleLog.e("--getScanAndConnectDeviceIntent---yid:$yid--deviceNo:$deviceNo--yUserName:$yUserName--macAddress:$macAddress")
        }
        // The MAC cache lives in the "deviceMac" preferences keyed by deviceNo. An empty
        // macAddress reads the cached value and a non-empty one overwrites it, while
        // ignoreCacheMacAddres skips both. For example, a first call with "AA:BB" stores it, and a
        // later call with "" for the same deviceNo yields "AA:BB".
        var finalMacAddress = macAddress
        if (!ignoreCacheMacAddres) {
            if (TextUtils.isEmpty(macAddress)) {
                finalMacAddress = SPUtils.getInstance("deviceMac").getString(deviceNo, "")
            } else {
                SPUtils.getInstance("deviceMac").put(deviceNo, macAddress)
            }
        }
        // These globals are set before the scan activity starts, so that activity and the BLE
        // callbacks see the current user.
        WordCardConstants.yid = yid
        WordCardConstants.yUserInfo[yid] = yUserName
        WordCardConstants.isCheckUserIdOnece = checkUserId
        // A cached Plus user entry is dropped when its name no longer matches yUserName, so it is
        // not reused after a rename or account switch.
        if (WordCardConstants.userInfoMap4Plus.containsKey(yid)) {
            val userInfo = WordCardConstants.userInfoMap4Plus[yid]!!
            if (!TextUtils.equals(userInfo.ydUserName, yUserName)) {
                WordCardConstants.userInfoMap4Plus.remove(yid)
            }
        }
        val intent = Intent(context, WordCardBleScanActivity::class.java)
        intent.putExtra("yid", yid)
        intent.putExtra("user_name", yUserName)
        intent.putExtra("device_no", deviceNo)
        intent.putExtra("mac_address", finalMacAddress)
        return intent
    }

    fun scanDevice(searchKeyWord: String) {
        checkBleHelper()
        wordCardBleHelper?.scanBleDevice(searchKeyWord)
    }

    override fun stopScan() {
        wordCardBleHelper?.stopScan()
    }

    fun connectDeviceByBle(scanDevice: ScanDevice) {
        val connectDevice = getConnectDevice()
        // When the scanned MAC already matches the connected device (ignoring case), listeners get
        // onConnectSuccess straight away and no new connection is started.
        if (connectDevice != null && StringUtils.equalsIgnoreCase(connectDevice.mac, scanDevice.device.address)) {
            for (listener in WordCardBleCallBackManager.wordCardBleConnectEventListenerList) {
                listener.onConnectSuccess(scanDevice.searchKeyWord)
            }
        } else {
            checkBleHelper()
            wordCardBleHelper?.connectDevice(scanDevice)
        }
    }

    fun connectDeviceByBle(deviceNo: String, edrMacAddress: String) {
        checkBleHelper()
        wordCardBleHelper?.connectDeviceByEdrMacAddress(deviceNo, edrMacAddress)
    }

    override fun disconnect(deviceNo: String) {
        wordCardBleHelper?.disconnectDevice(deviceNo)
    }

    fun disconnect() {
        wordCardBleHelper?.disconnectDevice()
    }

    suspend fun deleteBook(yid: String, deviceNo: String, bookInfoRequest: BookInfoRequest): Boolean {
        return try {
            // This return exits deleteBook directly with false. The try expression's value covers
            // the other paths, and a null reply caught below also gives false.
            if (wordCardBleHelper == null) {
                return false
            }
            val device = getConnectDevice()
            if (device != null && TextUtils.equals(deviceNo, device.deviceNo)) {
                val bookMsg = DeleteBookMsg()
                bookMsg.bookId = bookInfoRequest.bookId
                bookMsg.bookType = bookInfoRequest.bookType
                val msg = DeleteBookResultMsg()
                msg.initByByteMsg(wordCardBleHelper!!.sendDataAsync(bookMsg.toByteMsg())!!)
                msg.isMsgTypeRight()
            } else {
                false
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    override suspend fun deleteDevice(yid: String, deviceNo: String): Boolean {
        // Always returns true. A missing helper, a different device and an exception all end the
        // same way, and the unbind reply is parsed but not checked.
        try {
            if (wordCardBleHelper == null) {
                return true
            }
            val device = getConnectDevice()
            if (device != null && TextUtils.equals(deviceNo, device.deviceNo)) {
                val msg = UnBindDeviceMsg()
                UnBindDeviceResultMsg().initByByteMsg(wordCardBleHelper!!.sendDataAsync(msg.toByteMsg())!!)
                //解绑完成 断开连接
                disconnect(deviceNo)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun getOcrContent(activity: Activity, onCameraTransListener: ICameraTransListener?) {
        // Returns without opening the camera while a camera listener is still registered, so only
        // one OCR request is pending at a time.
        if (WordCardBleCallBackManager.cameraTransListener != null) {
            return
        }
        WordCardBleCallBackManager.cameraTransListener = OcrContentTransListener(onCameraTransListener)
        val intent = Intent(activity, OcrTransCameraPreViewActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Reports the global sync flag only for the connected device, matching deviceNo without regard
     * to case. Any other device number returns false.
     */
    override fun getSyncDataStatus(deviceNo: String): Boolean {
        val device = getConnectDevice()
        if (device != null && StringUtils.equalsIgnoreCase(deviceNo, device.deviceNo)) {
            return WordCardConstants.syncDataStatus
        }
        return false
    }

    @Throws(YDException::class)
    override suspend fun slientSyncData(yid: String, deviceNo: String) {
        // The checks run in order: connected, not already syncing, network available. Only then is
        // getCurTorvoRaInfo called, which can throw YDException 1001 or 1002.
        BleLog.i("--slientSyncData---yid:$yid--deviceNo:$deviceNo")
        val connectDevice = getConnectDevice()
        if (connectDevice == null) {
            BleLog.dTag("---------单词卡未连接,无需同步")
            return
        }
        if (WordCardConstants.syncDataStatus) {
            BleLog.dTag("---------当前正在同步中,无需进行同步")
            return
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(StringUtils.getString(R.string.ydcard_text_network_error))
            return
        }
        val curTorvoRaInfo = getCurTorvoRaInfo(yid, deviceNo)
        WordCardSyncHelper.syncData(SyncDataParams(curTorvoRaInfo.userInfo!!.ydUserId!!, curTorvoRaInfo.deviceBean!!.id, deviceNo, false, 0, 0, true))
    }

    override suspend fun syncDataWithParams(
        fragmentManager: FragmentManager,
        yid: String,
        deviceNo: String,
        params: String,
        bleSyncDataCallback: IBleSyncDataCallback,
    ) {
        // The params are parsed before any check, so malformed JSON still lets the connection and
        // network checks run, using default values.
        val (forceNeedRest, resetBookId, resetMyBookId) = parseSyncParams(params)
        if (getConnectDevice() == null) {
            BleLog.dTag("---------单词卡未连接,无需同步")
            return
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(StringUtils.getString(R.string.ydcard_text_network_error))
            return
        }
        // A sync that is already running is cancelled with cancleSync(2) before the new dialog is
        // shown, instead of the request being skipped as in slientSyncData.
        if (WordCardConstants.syncDataStatus) {
            BleLog.dTag("---------单词卡正在同步中，取消旧的同步")
            WordCardSyncHelper.cancleSync(2)
        }
        getSyncDataDialogFragment(
            fragmentManager,
            yid,
            deviceNo,
            forceNeedRest,
            resetBookId,
            resetMyBookId,
            bleSyncDataCallback
        ).show(fragmentManager, "syncData")
    }

    private fun parseSyncParams(params: String): Triple<Boolean, Int, Int> {
        // An empty string or invalid JSON gives (false, 0, 0). For example,
        // {"forceNeedRest":true,"resetBookId":5} gives (true, 5, 0), because the missing
        // resetMyBookId falls back to 0.
        if (TextUtils.isEmpty(params)) return Triple(false, 0, 0)
        return try {
            val jsonObject = JSONObject(params)
            val forceNeedRest = jsonObject.optBoolean("forceNeedRest", false)
            val resetBookId = try {
                jsonObject.optInt("resetBookId", 0)
            } catch (e: Exception) {
                0
            }

            val resetMyBookId = try {
                jsonObject.optInt("resetMyBookId", 0)
            } catch (e: Exception) {
                0
            }
            Triple(forceNeedRest, resetBookId, resetMyBookId)
        } catch (e: Exception) {
            Triple(false, 0, 0)
        }
    }

    @Deprecated("该方法为Activity方式启动，后续禁用，不再维护")
    @Throws(YDException::class)
    override suspend fun syncData(
        context: Context,
        yid: String,
        deviceNo: String,
        forceNeedRest: Boolean
    ) {
        if (WordCardConstants.DEBUG_MODE) {
            BleLog.e("--syncData---yid:$yid--deviceNo:$deviceNo--forceNeedRest:$forceNeedRest")
        }
        // 获取用户信息
        val userInfo: WordCardUserInfoBean? = WordCardHttpHelper.getTorvoraUserInfo(yid)
        if (userInfo == null || TextUtils.isEmpty(userInfo.ydUserId)) {
            throw YDException(1001, "获取用户信息失败")
        }
        val ydUserId = userInfo.ydUserId!!
        // 获取设备信息
        val device: DeviceBean? = WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserId, deviceNo)
        if (device == null || device.id <= 0) {
            throw YDException(1002, "获取设备信息失败")
        }
        SyncDataActivity.beginSyncData(context, forceNeedRest, userInfo.ydUserId!!, device.id)
    }

    override suspend fun syncDataByDialogFragment(
        fragmentManager: FragmentManager,
        yid: String,
        deviceNo: String,
        forceNeedRest: Boolean,
        bleSyncDataCallback: IBleSyncDataCallback,
    ) {
        // Follows the same guard order as syncDataWithParams, but always passes 0 for both reset
        // book ids.
        if (getConnectDevice() == null) {
            BleLog.dTag("---------单词卡未连接,无需同步")
            return
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(StringUtils.getString(R.string.ydcard_text_network_error))
            return
        }

        if (WordCardConstants.syncDataStatus) {
            BleLog.dTag("---------单词卡正在同步中，取消旧的同步")
            WordCardSyncHelper.cancleSync(2)
        }
        getSyncDataDialogFragment(
            fragmentManager,
            yid,
            deviceNo,
            forceNeedRest,
            0,
            0,
            bleSyncDataCallback
        ).show(fragmentManager, "syncData")
    }

    private suspend fun getSyncDataDialogFragment(
        fragmentManager: FragmentManager,
        yid: String,
        deviceNo: String,
        forceNeedRest: Boolean,
        resetBookId: Int = 0,
        resetMyBookId: Int = 0,
        bleSyncDataCallback: IBleSyncDataCallback,
    ): SyncDataDialogFragment {
        BleLog.dTag("--getSyncDataDialogFragment---yid:$yid--deviceNo:$deviceNo--forceNeedRest:$forceNeedRest")
        // yid is passed as the user id and a fixed device id is used
        return createSyncDataDialogFragment(
            yid,
            100,
            forceNeedRest,
            resetBookId,
            resetMyBookId,
            bleSyncDataCallback
        )
    }

    private fun createSyncDataDialogFragment(
        ydUserId: String,
        deviceId: Int,
        forceNeedRest: Boolean,
        resetBookId: Int = 0,
        resetMyBookId: Int = 0,
        bleSyncDataCallback: IBleSyncDataCallback,
    ): SyncDataDialogFragment {
        // The bundle keys are the contract with SyncDataDialogFragment's arguments. The callback
        // is set as a field on the instance rather than put into the bundle.
        val fragment = SyncDataDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("forceNeedRest", forceNeedRest)
        bundle.putString("userId", ydUserId)
        bundle.putInt("deviceId", deviceId)
        bundle.putInt("resetBookId", resetBookId)
        bundle.putInt("resetMyBookId", resetMyBookId)
        fragment.arguments = bundle
        fragment.bleSyncDataCallback = bleSyncDataCallback
        return fragment
    }


    override fun startOTA(
        context: Context,
        yid: String,
        deviceNo: String,
        filePath: String,
        remoteFilePath: String,
        remoteFileSize: Int,
        title: String
    ) {
        // Without a network connection a toast is shown and no activity starts.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(StringUtils.getString(R.string.ydcard_text_get_data_failed))
            return
        }
        context.startActivity(
            getStartOTAIntent(
                context,
                yid,
                deviceNo,
                filePath,
                remoteFilePath,
                remoteFileSize, title
            )
        )
    }

    override fun getStartOTAIntent(
        context: Context,
        yid: String,
        deviceNo: String,
        filePath: String,
        remoteFilePath: String,
        remoteFileSize: Int,
        title: String
    ): Intent {
        if (WordCardConstants.DEBUG_MODE) {
            BleLog.e("--getStartOTAIntent---yid:$yid--deviceNo:$deviceNo--remoteFilePath:$remoteFilePath")
        }
        return UpgradeDataActivity.getBeginUpgradeDataIntent(
            context,
            yid,
            deviceNo,
            filePath,
            remoteFilePath,
            remoteFileSize,
            title
        )
    }

    override fun getLocalStartOTAIntent(
        context: Context,
        yid: String,
        deviceNo: String,
        filePath: String,
        title: String,
        withFont: Boolean
    ): Intent {
        if (WordCardConstants.DEBUG_MODE) {
            BleLog.e("--getStartOTAIntent---yid:$yid--deviceNo:$deviceNo--filePath:$filePath")
        }
        // An empty remote path and a size of 0 are passed, so the upgrade screen receives only the
        // local filePath.
        return UpgradeDataActivity.getBeginUpgradeDataIntent(
            context,
            yid,
            deviceNo,
            filePath,
            "",
            0,
            title
        )
    }

    /**
     * With no connected device, or a null reply from the helper, the method returns an empty array
     * instead of throwing. Every caller passes these bytes to a result message's initByByteMsg.
     */
    suspend fun sendDataASync(data: ByteArray): ByteArray {
        return if (getConnectDevice() != null) {
            wordCardBleHelper!!.sendDataAsync(data) ?: ByteArray(0)
        } else {
            ByteArray(0)
        }
    }

    /**
     * Silently does nothing when no device is connected, so taskListener gets no callback at all
     * in that case.
     */
    fun sendData(data: ByteArray, taskListener: ISendDataCallBack?) {
        if (getConnectDevice() != null) {
            wordCardBleHelper!!.sendData(data, taskListener)
        }
    }

    fun isDeviceInited(): Boolean{
       return if (getConnectDevice() != null) {
            wordCardBleHelper!!.isDeviceInited()
        } else {
            false
        }
    }

    /**
     * Returns null instead of starting a transfer when no device is connected.
     */
    fun sendFile(path:String, taskListener: SimpleTaskListener): TransferTask?{
        return if (getConnectDevice() != null) {
            wordCardBleHelper!!.sendFile4Plus(path, taskListener)
        } else {
            null
        }
    }

    private suspend fun sendFile2Device(filePath:String):Boolean{
        return if (getConnectDevice() != null) {
            wordCardBleHelper!!.sendFile2Device(filePath)
        } else {
            false
        }
    }

    /**
     * 向单词卡绑定用户
     * @param yid   有道笔userId
     * @param ydUserName    有道笔Nickname
     * @param deviceNo  单词卡deviceId
     */
    override suspend fun onBindUser2Device(
        yid: String,
        ydUserName: String,
        deviceNo: String
    ): Boolean {
        if (getConnectDevice() == null) {
            BleLog.dTag("---------单词卡未连接,无需绑定用户")
            return false
        }
        try {
            //获取单词卡绑定的用户Id
            val getBingUserMsg = GetBingUserMsg()
            val getBingUserResultMsg = GetBingUserResultMsg()
            // The previously bound user id is recorded before it is overwritten, so other code can
            // compare the old binding with the new one.
            getBingUserResultMsg.initByByteMsg(sendDataASync(getBingUserMsg.toByteMsg()))
            //记录单词卡之前绑定的用户Id
            WordCardConstants.lastBindUserId4Plus = getBingUserResultMsg.userId

            //向单词卡绑定用户Id
            val setBingUserMsg = SetBingUserMsg()
            // The card stores the MD5 of yid, not yid itself. checkUser later compares against the
            // same hash.
            setBingUserMsg.userId = MD5Utils.getStringMD5(yid)
            val setBingUserResultMsg = SetBingUserResultMsg()
            setBingUserResultMsg.initByByteMsg(sendDataASync(setBingUserMsg.toByteMsg()))
            if (!setBingUserResultMsg.isSuccess()) {
                return false
            }
            val setBingUserNickNameMsg = SetBingUserNickNameMsg()
            val setBingUserNickNameResultMsg = SetBingUserNickNameResultMsg()

            //向单词卡绑定用户昵称
            setBingUserNickNameMsg.userName = StringUtils.null2Length0(ydUserName)

            setBingUserNickNameResultMsg.initByByteMsg(
                sendDataASync(
                    setBingUserNickNameMsg.toByteMsg()
                )
            )
            // Both the bind and the nickname replies must report success. Any exception is printed
            // and the method falls through to false.
            if (!setBingUserNickNameResultMsg.isSuccess()) {
                return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 开关日志
     * @param yid   有道笔userId
     * @param deviceNo  单词卡deviceId
     * @param isOpen    是否打开
     */
    override suspend fun switchLog(yid: String, deviceNo: String, isOpen: Boolean): Boolean {
        if (getConnectDevice() == null) {
            BleLog.dTag("---------单词卡未连接: switchLog")
            return false
        }
        BleLog.dTag("---------开关日志开关: begin : isOpen: $isOpen")
        try {
            val switchLogMsg = SwitchLogMsg()
            //设置日志开关
            switchLogMsg.isLogOpen = if (isOpen) 0x01 else 0x02
            val switchLogResultMsg = SwitchLogResultMsg()
            //获取开关日志结果
            switchLogResultMsg.initByByteMsg(sendDataASync(switchLogMsg.toByteMsg()))
            BleLog.dTag(
                "---------开关日志开关: end : isOpen: $isOpen" +
                        " ,result: " + switchLogResultMsg.isSwitchSuccess()
            )
            return switchLogResultMsg.isSwitchSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 从单词卡获取日志
     * @param yid   有道笔userId
     * @param deviceNo  单词卡deviceId
     * @param logFileDir    日志保存地址
     * @param apConnectedCb 与单词卡建立AP网络连接回调
     */
    suspend fun getLogFromDevice(
        yid: String,
        deviceNo: String,
        logFileDir: File,
        apConnectedCb: ((Boolean) -> Unit)? = null
    ): File? {
        val getLogFileNameMsg = GetLogFileNameMsg()
        val getLogFileNameResultMsg = GetLogFileNameResultMsg()
        //获取日志文件名
        getLogFileNameResultMsg.initByByteMsg(sendDataASync(getLogFileNameMsg.toByteMsg()))
        if (!getLogFileNameResultMsg.isSuccess) {
            BleLog.dTag("---------获取日志文件名失败: end ")
            return null
        }
        // The card supplies the base name and ".txt" is appended. The path must stay inside
        // logFileDir, checked before any Wi-Fi work starts.
        val logFileName = getLogFileNameResultMsg.fileName.toString() + ".txt"
        val logFile = File(logFileDir, logFileName)
        if (!isInsideDir(logFileDir, logFile)) {
            BleLog.dTag("---------日志文件名无效: end : $logFileName")
            return null
        }

        val connectWifiResult = connectWifi(yid, deviceNo)
        if (connectWifiResult) {
            apConnectedCb?.invoke(true)
        } else {
            BleLog.dTag("---------获取小机日志: end : result: false , wifi open fail")
            apConnectedCb?.invoke(false)
            return null
        }
        val responseLog = WordCardServiceManager.getLogFileFromDevice(logFileName)
        BleLog.dTag("获取小机日志：responseLog:" + responseLog.isSuccessful() + " , logFileName : " + logFileName)
        // A failed response or a failed download gives null, and a successful download returns
        // logFile. On these paths closeAp runs after the download attempt.
        val result = if (!responseLog.isSuccessful()) {
            null
        } else if (responseLog.body() == null) {
            return null
        } else if (!DownloadUtil.downloadResponseBody(logFile.absolutePath, responseLog)) {
            null
        } else {
            logFile
        }
        closeAp(yid, deviceNo)
        BleLog.dTag("---------获取小机日志: end : result: " + result?.exists())
        return result
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        // The separator is appended so that a sibling path sharing the prefix does not pass. For
        // example, with dir "/data/files", the file "/data/files2/x" fails because "/data/files/"
        // is not its prefix.
        val base = if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
        return file.canonicalPath.startsWith(base)
    }

    override suspend fun openAp(yid: String, deviceNo: String): OpenApResultMsg? {

        // Returns null when no device is connected. Otherwise the parsed message is returned
        // whatever it contains, and the caller checks isSsidTimeStampValid and the password.
        if (getConnectDevice() == null) {
            BleLog.dTag("---------单词卡未连接,无需绑定用户")
            return null
        }

        var result: OpenApResultMsg? = null

        try {

            val openApMsg = OpenApMsg()
            result = OpenApResultMsg()

            val byMsg = openApMsg.toByteMsg()
            val resultByte: ByteArray = sendDataASync(byMsg)
            result.initByByteMsg(resultByte)


        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return result
    }

    override suspend fun getBookInfo(
        yid: String,
        deviceNo: String,
        bookInfoList: MutableList<BookInfoRequest>
    ): List<WordBookInfo> {

        // This is one of the few places that creates the helper, and checkNotNull below depends on
        // it.
        checkBleHelper()

        // 未绑定连接的设备
        if (getConnectDevice() == null) {
            BleLog.dTag("---------单词卡未连接,无需绑定用户")
            return emptyList()
        }

        try {

            val bookRequest = GetBookInfoMsg()

            bookRequest.bookInfoRequestList.addAll(bookInfoList)

            val resultMsg = GetBookInfoResultMsg()

            val msg = bookRequest.toByteMsg()
            val result: ByteArray = sendDataASync(msg)

            val fileResultMsg = GetBookInfoFileResultMsg()

            // As in getCurrBookInfo, a file-type reply means the book list must be fetched as a
            // file named after fileName with ".bin" appended, under filesDir. Names that resolve
            // outside filesDir give an empty list.
            if (fileResultMsg.isMsgTypeRight(result)) {

                // 文件
                fileResultMsg.initByByteMsg(result)

                val bleBleFileName = "${fileResultMsg.fileName}.bin"
                val filesDir = AppContext.context().filesDir
                val targetFile = File(filesDir, bleBleFileName)
                if (!isInsideDir(filesDir, targetFile)) {
                    return emptyList()
                }
                val targetPath: String = targetFile.absolutePath
                val checkNotNull = checkNotNull(wordCardBleHelper)
                val isGetFromBle: Boolean =
                    checkNotNull.getFileByName(bleBleFileName, targetPath)
                if (isGetFromBle) {

                    val fileVal: ByteArray? = BleUtils.getByteArrayFromFile(File(targetPath))
                    if (fileVal == null) {
                        return emptyList()
                    }
                    resultMsg.initByByteMsgExcludeMsgType(fileVal, 0)
                    BleLog.dTag("getBookInfoResultMsg: byFile :" + GsonUtils.toJson(resultMsg.wordBookInfoList))

                } else {
                    return emptyList()
                }
            } else {
                // 直接蓝牙传输
                resultMsg.initByByteMsg(result)
                if (resultMsg.isMsgTypeRight()) {
                    BleLog.dTag("getBookInfoResultMsg: byMsg :" + GsonUtils.toJson(resultMsg.wordBookInfoList))

                } else {
                    return emptyList()
                }
            }

            // On any failure, including a wrong reply type, a failed file fetch or an exception,
            // the caller gets an empty list rather than an error.
            return resultMsg.wordBookInfoList

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return emptyList()
    }

    override suspend fun closeAp(yid: String, deviceNo: String): Boolean {

        // 未绑定连接的设备
        val device: DeviceBean? = getConnectDevice()
        // Returns true when nothing is connected, so cleanup paths such as setBookTaskInfo's
        // finally do not report a failure.
        if (device == null) {
            BleLog.dTag("---------单词卡未连接,无需绑定用户")
            return true
        }

        try {
            var result: CloseApResultMsg? = null

            try {
                val closeApMsg = CloseApMsg()
                result = CloseApResultMsg()

                val byMsg = closeApMsg.toByteMsg()
                val resultByte: ByteArray = sendDataASync(byMsg)
                result.initByByteMsg(resultByte)
                return result.isMsgTypeRight()

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } finally {
            // 恢复
            WifiTools.instance.releaseBindProcessToAp()
        }

        return false
    }


    fun checkUser(yid: String, userId: String): Boolean {

        // Pairs with onBindUser2Device, which stores the MD5 of yid on the card. A null hash
        // returns false, and otherwise the comparison ignores case.
        val yidMd5 = MD5Utils.getStringMD5(yid)

        BleLog.d("checkUser : yidMd5 = $yidMd5 , yid = $yid , 小机端当前登录的： userId = $userId")

        if (yidMd5 == null) {
            return false
        }
        return StringUtils.equalsIgnoreCase(yidMd5, userId)
    }
}
