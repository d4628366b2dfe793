/*
 * Acts as the single entry point of the word card library, linking a host-app user (yid) to a card
 * both on the server and over Bluetooth. Server work goes through WordCardHttpHelper and
 * SyncApiRepo, while Bluetooth work goes through a WordCardBleHelper that is fetched lazily. Many
 * methods follow one chain: look up the user by yid, then the device id for that user and
 * deviceNo, and throw YDException 1001 or 1002 when a step fails. Connection state, sync status,
 * caches and listeners live in WordCardConstants and WordCardBleCallBackManager, which this object
 * reads and writes. The helper is created only by scanDevice or either connectDevice overload.
 */
package com.torvora.wordcard.blelibrary

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.youdao.djt.base.utils.ToastUtils
import com.jieli.jl_rcsp.task.ITask
import com.jieli.jl_rcsp.task.TaskListener
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.WordCardBleHelper
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.bean.ScanDevice
import com.youdao.basejlwapper.listener.ICameraTransListener
import com.youdao.basejlwapper.listener.ILogListener
import com.youdao.basejlwapper.listener.ISendDataCallBack
import com.youdao.basejlwapper.listener.IStatisticsListener
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleScanEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.youdao.basejlwapper.listener.IWordCardUnBindEventListener
import com.youdao.basejlwapper.torvora.TorvoRaUserInfoBean
import com.youdao.basejlwapper.torvora.TorvoraHelper
import com.torvora.wordcard.blelibrary.bean.SyncDataParams
import com.torvora.wordcard.blelibrary.bean.TaskBookBean
import com.torvora.wordcard.blelibrary.bean.TorvoRaInfoBean
import com.torvora.wordcard.blelibrary.ble.bean.GetBingUserMsg
import com.torvora.wordcard.blelibrary.ble.bean.GetBingUserResultMsg
import com.torvora.wordcard.blelibrary.ble.bean.SetBingUserMsg
import com.torvora.wordcard.blelibrary.ble.bean.SetBingUserNameMsg
import com.torvora.wordcard.blelibrary.ble.bean.SetTimeMsg
import com.torvora.wordcard.blelibrary.ble.bean.UnBindDeviceMsg
import com.torvora.wordcard.blelibrary.ble.bean.UnBindDeviceResultMsg
import com.torvora.wordcard.blelibrary.ble.callback.IBleSyncDataCallback
import com.torvora.wordcard.blelibrary.http.SyncApiRepo
import com.youdao.wordcard.ui.OcrTransCameraPreViewActivity
import com.torvora.wordcard.blelibrary.ui.SyncDataActivity
import com.torvora.wordcard.blelibrary.ui.SyncDataDialogFragment
import com.torvora.wordcard.blelibrary.ui.UpgradeDataActivity
import com.torvora.wordcard.blelibrary.ui.WordCardBleScanActivity
import com.youdao.basejlwapper.util.BleLog
import com.torvora.wordcard.blelibrary.utills.YDException
import org.json.JSONObject

object WordCardManager: IWordCardManager, TorvoraHelper.CheckUserHelper {

    /**
     * Stays null until checkBleHelper runs. The send, file and isDeviceInited methods use !! on it
     * once a card is reported connected, so those methods rely on it being set by then.
     */
    private var wordCardBleHelper: WordCardBleHelper? = null;

    /**
     * Fetches the shared helper only once. In the same step it registers this object as
     * TorvoraHelper's user checker, so checkUser is not registered until the first scan or connect
     * call.
     */
    private fun checkBleHelper(){
        if(wordCardBleHelper == null){
            TorvoraHelper.setCheckUserHelper(this)
            wordCardBleHelper = WordCardBleHelper.instance;
        }
    }

    /**
     * Initialises the two utility libraries with the application, which the SPUtils, NetworkUtils
     * and StringUtils calls used here depend on. It also routes the output of the three JL_Log
     * modules to whichever logListener is set at the moment a line is logged, tagged by module.
     * With no listener set, the lines are dropped.
     */
    override fun initContext(application: Application) {
        com.talsarel.base.utils.BaseUtils.init(application)
        com.blankj.utilcode.util.Utils.init(application)
        com.jieli.jl_bt_ota.util.JL_Log.setLogOutput { logStr ->
            WordCardBleCallBackManager.logListener?.doLog("WordCardOTA", logStr)
        }

        com.jieli.bluetooth_connect.util.JL_Log.setLogOutput { logStr ->
            WordCardBleCallBackManager.logListener?.doLog("WordCardConnect", logStr)
        }

        com.jieli.jl_rcsp.util.JL_Log.setLogOutput { logStr ->
            WordCardBleCallBackManager.logListener?.doLog("WordCardRcsp", logStr)
        }
    }

    /**
     * Stored as a single global field, so a later call replaces the earlier listener for the whole
     * library; the log and unbind setters below work the same way.
     */
    override fun setStatisticsListener(statisticsListener: IStatisticsListener) {
        WordCardBleCallBackManager.statisticsListener = statisticsListener;
    }

    override fun setLogListener(logListener: ILogListener) {
        WordCardBleCallBackManager.logListener = logListener
    }

    override fun setWordCardUnBindEventListener(wordCardUnBindEventListener: IWordCardUnBindEventListener) {
        WordCardBleCallBackManager.wordCardUnBindEventListener = wordCardUnBindEventListener;
    }

    /**
     * Sets one global flag. That flag also gates the extra BleLog.e traces in the intent and sync
     * methods. The call switches the connect and OTA JL_Log output on or off and points the shared
     * HTTP base URL at the test or production server. It should run before any request so that the
     * request goes to the intended server.
     */
    override fun setDebug(debugMode: Boolean) {
        WordCardConstants.DEBUG_MODE = debugMode;
        if(WordCardConstants.DEBUG_MODE){
            com.jieli.bluetooth_connect.util.JL_Log.setLog(true);
            com.jieli.jl_bt_ota.util.JL_Log.setLog(true);
            com.talsarel.module_base.http.HttpConstants.Server.BASE_URL = "https://www.test-server.example:8027" //测试

        }else{
            com.jieli.bluetooth_connect.util.JL_Log.setLog(false);
            com.jieli.jl_bt_ota.util.JL_Log.setLog(false);
            //正式地址
            com.talsarel.module_base.http.HttpConstants.Server.BASE_URL = "https://www.prod-server.example:8033" //正式
        }
    }

    /**
     * Resolves the server device id from yid and deviceNo, then asks for that device's current
     * word books. A non-zero result code throws 2001, but null or empty data gives an empty list
     * rather than an error. Copying into a new ArrayList means the caller never holds the
     * repository's own list.
     */
    override suspend fun getTaskInfo(yid: String, deviceNo: String): List<TaskBookBean> {
        val torvoraUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        // An absent user or a blank ydUserId is error 1001; this check is what makes the !! on the
        // next line hold.
        if (torvoraUserInfo == null || TextUtils.isEmpty(torvoraUserInfo.ydUserId)) {
            throw YDException(1001, "获取用户信息失败");
        }

        val ydUserId=torvoraUserInfo.ydUserId!!
        val torvoraDeviceId = WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserId, deviceNo);
        // An id of 0 or below is what bindDevice treats as "not yet bound", so here it counts the
        // same as a missing record (1002).
        if (torvoraDeviceId == null || torvoraDeviceId.id <= 0) {
            throw YDException(1002, "获取设备信息失败");
        }
        val wordBookResult = SyncApiRepo.getCurrentWordBookByDeviceIdSync(torvoraDeviceId.id);
        if (wordBookResult.code != 0) {
            throw YDException(2001, "获取官方词书信息失败");
        }
        val taskBookList = ArrayList<TaskBookBean>();
        if (!wordBookResult.data.isNullOrEmpty()) {
            taskBookList.addAll(wordBookResult.data!!);
        }
        return taskBookList;
    }

    /**
     * Returns the card recorded as connected in the shared constants. Many methods here treat null
     * as "no card connected".
     */
    override fun getConnectDevice(): DeviceBean? {
        return WordCardConstants.conenctDeviceBean
    }

    fun isDeviceConnect(deviceNo: String): Boolean{
        // Case-insensitive comparison. With no connected card the receiver is null and the result
        // is false, because deviceNo itself can never be null.
        return WordCardConstants.conenctDeviceBean?.deviceNo.equals(deviceNo, true);
    }

    override fun getDeviceInfo(yid: String, deviceNo: String): DeviceBean? {
        // Reads only the in-memory cache under makeUserDeviceKey(yid, deviceNo) and makes no
        // server call. unbindYDAccount and deleteDevice remove this same key.
        val deviceInfoKey = WordCardConstants.makeUserDeviceKey(yid, deviceNo);
        if(WordCardConstants.deviceInfoMap.containsKey(deviceInfoKey)){
           return  WordCardConstants.deviceInfoMap[deviceInfoKey];
        }
        return null;
    }

    /**
     * Runs the same two lookups as getTaskInfo and returns both results together. Callers such as
     * slientSyncData therefore get the numeric user id and a positive device id in one step.
     */
    override suspend fun getCurTorvoRaInfo(yid: String, deviceNo: String): TorvoRaInfoBean {
        val torvoraUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (torvoraUserInfo == null || TextUtils.isEmpty(torvoraUserInfo.ydUserId)) {
            throw YDException(1001, "获取用户信息失败");
        }

        val ydUserId=torvoraUserInfo.ydUserId!!
        val torvoraDeviceId = WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserId, deviceNo);
        if (torvoraDeviceId == null || torvoraDeviceId.id <= 0) {
            throw YDException(1002, "获取设备信息失败");
        }
        return TorvoRaInfoBean(torvoraUserInfo, torvoraDeviceId);
    }



    /**
     * Server-side bind. If the device lookup already has a positive id, it returns true without
     * binding or contacting the card. Otherwise it calls checkData on the record, binds through
     * WordCardHttpHelper and then pushes the user to the card via onBindUser2Device. The return
     * value is the server bind result alone, whatever onBindUser2Device returns.
     */
    override suspend fun bindDevice(yid: String, deviceNo: String): Boolean {
        val torvoraUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (torvoraUserInfo == null || TextUtils.isEmpty(torvoraUserInfo.ydUserId)) {
            throw YDException(1001, "获取用户信息失败");
        }
        val ydUserId=torvoraUserInfo.ydUserId!!
        val torvoraDeviceId = WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserId, deviceNo);
        // Unlike getTaskInfo, a record with id 0 or below is kept here, because that is the
        // unbound case this method handles.
        if (torvoraDeviceId == null) {
            throw YDException(1002, "获取设备信息失败");
        }
        if(torvoraDeviceId.id > 0){
            return true;
        }
        torvoraDeviceId.checkData();
        val bindDevice = WordCardHttpHelper.bindDevice(yid, torvoraDeviceId, ydUserId);
        onBindUser2Device(yid, deviceNo);



        return bindDevice;
    }

    /**
     * 绑定用户和设备
     */
    override suspend fun bindYDAccount(yid: String, deviceNo: String): Boolean {
        // Requires the card to be the connected one before binding on the server. Unlike
        // bindDevice, it does not send the user to the card afterwards.
        if(!isDeviceConnect(deviceNo)){
            BleLog.d("---------当前单词卡未连接,无法绑定用户");
            return false;
        }
        val torvoraUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (torvoraUserInfo == null || TextUtils.isEmpty(torvoraUserInfo.ydUserId)) {
            throw YDException(1001, "获取用户信息失败");
        }

        val ydUserId = torvoraUserInfo.ydUserId!!
        val torvoraDeviceId = WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserId, deviceNo);
        if (torvoraDeviceId == null) {
            throw YDException(1002, "获取设备信息失败");
        }
        if(torvoraDeviceId.id > 0){
            return true;
        }
        torvoraDeviceId.checkData();
        val bindDevice = WordCardHttpHelper.bindDevice(yid, torvoraDeviceId, ydUserId);

        return bindDevice;
    }

    /**
     * 绑定用户至设备端
     */
    override suspend fun bindWCDevice(yid: String, deviceNo: String): Boolean {
        if(!isDeviceConnect(deviceNo)){
            BleLog.d("---------当前单词卡未连接,无法绑定用户");
            return false;
        }
        // A lookup failure returns false here instead of throwing, unlike the server-side methods.
        val torvoraUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (torvoraUserInfo == null || TextUtils.isEmpty(torvoraUserInfo.ydUserId)) {
            return false;
        }
        // Writes the identity to the card in order: user id, then user name (null becomes an empty
        // string), then the current time. Each send is awaited before the next starts. A
        // non-numeric ydUserId makes parseInt throw, and the catch turns that into false.
        try {
            val setBingUserMsg = SetBingUserMsg();
            setBingUserMsg.userId = Integer.parseInt(torvoraUserInfo.ydUserId!!);
            sendDataASync(setBingUserMsg.toByteMsg());
            val setBingUserNameMsg = SetBingUserNameMsg();
            setBingUserNameMsg.userName = StringUtils.null2Length0(torvoraUserInfo.platformUserName);
            sendDataASync(setBingUserNameMsg.toByteMsg());
            sendDataASync(SetTimeMsg().toByteMsg());
            return true;
        } catch (e: Exception) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes the server binding and the cached device info. A device that is already unbound
     * (missing record or id of 0 or below) counts as success. The card itself is not contacted
     * here; sending the unbind command is done by unbindWCDevice and deleteDevice.
     */
    override suspend fun unbindYDAccount(yid: String, deviceNo: String): Boolean {
        val torvoraUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (torvoraUserInfo == null || TextUtils.isEmpty(torvoraUserInfo.ydUserId)) {
            throw YDException(1001, "获取用户信息失败");
        }
        val ydUserId=torvoraUserInfo.ydUserId!!
        val torvoraDeviceId = WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserId, deviceNo);
        if (torvoraDeviceId == null || torvoraDeviceId.id <= 0) {
            return true;
        }
        val deviceId = torvoraDeviceId.id;
        WordCardHttpHelper.deleteDeviceInfo(deviceId, ydUserId);
        val deviceInfoKey = WordCardConstants.makeUserDeviceKey(yid, deviceNo);
        WordCardConstants.deviceInfoMap.remove(deviceInfoKey);
        return true;
    }


    /**
     * Card-side unbind. It returns true when there is nothing to do (no connected card, or a
     * different card connected) and false only when the helper was never created or a step throws.
     * Otherwise it sends the unbind command, waits for and parses the reply, then disconnects.
     */
    override suspend fun unbindWCDevice(yid: String, deviceNo: String): Boolean {
        try {
            if (wordCardBleHelper == null) {
                return false;
            }
            val deviceBean = getConnectDevice()
            if (deviceBean == null) {
                return true;
            }

            if(!TextUtils.equals(deviceNo, deviceBean.deviceNo)){
                return true;
            }


            val setBingUserMsg = UnBindDeviceMsg();
            val setBingUserResultMsg = UnBindDeviceResultMsg();
            // A null reply fails the !!, and the catch then returns false before disconnect runs,
            // so the link stays up in that case.
            val resultByte = wordCardBleHelper!!.sendDataAsync(setBingUserMsg.toByteMsg())!!;
            setBingUserResultMsg.initByByteMsg(resultByte)
            //断开連接
            disconnect(deviceNo)

            return true;
        } catch (e: Exception) {
            e.printStackTrace();
            return false;
        }
    }


    fun addWordCardBleScanEventListener(wordCardBleScanEventListener: IWordCardBleScanEventListener) {
        WordCardBleCallBackManager.addWordCardBleScanEventListener(wordCardBleScanEventListener)
    }

    /**
     * Listeners are kept in WordCardBleCallBackManager lists. connectDevice(ScanDevice) notifies
     * the connect list directly when the card is already linked.
     */
    override fun addWordCardBleConnectEventListener(wordCardBleScanEventListener: IWordCardBleConnectEventListener) {
        WordCardBleCallBackManager.addWordCardBleConnectEventListener(wordCardBleScanEventListener)
    }

    override fun addWordCardBleSyncEventListener(wordCardBleScanEventListener: IWordCardBleSyncEventListener) {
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

    override fun scanAndConnectDevice(
        context: Context, yid: String, yUserName: String,
        deviceNo: String,
        macAddress: String,
        checkUserId: Boolean,
        ignoreCacheMacAddres: Boolean
    ) {
        // Launches the scan screen built by getScanAndConnectDeviceIntent, so it has the same side
        // effects on shared user state and the MAC cache.
        val scanAndConnectDeviceIntent = getScanAndConnectDeviceIntent(context, yid, yUserName, deviceNo, macAddress, checkUserId, ignoreCacheMacAddres);
        context.startActivity(scanAndConnectDeviceIntent);
    }


    override fun getScanAndConnectDeviceIntent(
        context: Context, yid: String, yUserName: String,
        deviceNo: String,
        macAddress: String,
        checkUserId: Boolean,
        ignoreCacheMacAddres: Boolean
    ): Intent {
        // Besides building the intent, this records yid, the user name and the checkUserId flag in
        // WordCardConstants. It also keeps a MAC cache per deviceNo in the "deviceMac"
        // preferences.
        if (WordCardConstants.DEBUG_MODE) {
            BleLog.e("--getScanAndConnectDeviceIntent---yid:$yid--deviceNo:$deviceNo--yUserName:$yUserName--macAddress:$macAddress")
        }

        var targetMacAddress = macAddress;
        // With caching on, an empty macAddress is replaced by the stored one (empty if none was
        // saved), and a non-empty one is saved. For example, a first call with a MAC stores it,
        // and a later call with "" reuses it. With ignoreCacheMacAddres set, the given value is
        // used unchanged and the cache is neither read nor written.
        if(!ignoreCacheMacAddres){
            //读取缓存的 MacAddress
            targetMacAddress = if (TextUtils.isEmpty(macAddress)) {
                SPUtils.getInstance("deviceMac").getString(deviceNo, "") ?: "";
            } else {
                SPUtils.getInstance("deviceMac").put(deviceNo, targetMacAddress);
                targetMacAddress;
            }
        }

        WordCardConstants.yid = yid;
        WordCardConstants.yUserInfo[yid] = yUserName;
        WordCardConstants.isCheckUserIdOnece = checkUserId;

        //清除用户key
        if(WordCardConstants.userInfoMap.containsKey(yid)){
            // The cached user info is dropped when its platform name differs from yUserName, so an
            // entry for another name is not reused for this yid.
            if(!TextUtils.equals(WordCardConstants.userInfoMap[yid]!!.platformUserName, yUserName)){
                WordCardConstants.userInfoMap.remove(yid)
            }
        }

        //Connect Page
        val intent = Intent(context, WordCardBleScanActivity::class.java);
        intent.putExtra("YID", yid);
        intent.putExtra("DeviceNo", deviceNo);
        intent.putExtra("MacAddress", targetMacAddress);
        return intent;
    }

    /***
     * 扫描单词卡
     * @param searchKeyWord 依据关键字 蓝牙名
     */
    fun scanDevice(searchKeyWord: String) {
        // Ensures the helper exists. Together with the two connectDevice overloads this is the
        // only path that creates it, so stopScan and disconnect do nothing before one of them has
        // run.
        checkBleHelper();
        wordCardBleHelper?.let {
            it.scanBleDevice(searchKeyWord);
        }
    }

    override fun stopScan() {
        wordCardBleHelper?.let {
            it.stopScan();
        }
    }

    fun connectDevice(scanDevice: ScanDevice) {
        val deviceBean = getConnectDevice()
        // If the connected card already has this scan result's MAC (compared ignoring case), the
        // connect listeners get onConnectSuccess with the search keyword at once and no new
        // connection is made.
        if (deviceBean != null) {
            if (StringUtils.equalsIgnoreCase(deviceBean.mac, scanDevice.device.address)) {
                WordCardBleCallBackManager.wordCardBleConnectEventListenerList.forEach{
                    it.onConnectSuccess(scanDevice.searchKeyWord);
                }
                return;
            }
        }


        checkBleHelper();
        wordCardBleHelper?.let {
            it.connectDevice(scanDevice);
        }
    }

    fun connectDevice(deviceNo: String, edrMacAddress: String) {
        // Connects by device number and EDR MAC address instead of a scan result. It skips the
        // already-connected shortcut of the other overload.
        checkBleHelper();
        wordCardBleHelper?.let {
            it.connectDeviceByEdrMacAddress(deviceNo, edrMacAddress);
        }
    }

    override fun disconnect(deviceNo: String) {
        wordCardBleHelper?.disconnectDevice(deviceNo);
    }

    fun disconnect() {
        // Calls disconnectDevice without a target device. Both disconnect overloads do nothing
        // before the helper exists.
        wordCardBleHelper?.disconnectDevice()
    }

    /**
     * Full removal. If the server shows no binding, it returns true at once. Otherwise it tries
     * the card-side unbind and disconnect when that exact card is connected, then deletes the
     * server record and the cache entry. Card-side errors are only printed, so a failed or absent
     * card does not stop the server delete.
     */
    override suspend fun deleteDevice(yid: String, deviceNo: String): Boolean {
        val torvoraUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (torvoraUserInfo == null || TextUtils.isEmpty(torvoraUserInfo.ydUserId)) {
            throw YDException(1001, "获取用户信息失败");
        }

        val ydUserId=torvoraUserInfo.ydUserId!!
        val torvoraDeviceId = WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserId, deviceNo);
        if (torvoraDeviceId == null || torvoraDeviceId.id <= 0) {
            return true;
        }
        try {
            val deviceBean = getConnectDevice()
            if (wordCardBleHelper != null && deviceBean != null && TextUtils.equals(deviceNo, deviceBean.deviceNo)) {
                val setBingUserMsg = UnBindDeviceMsg();
                val setBingUserResultMsg = UnBindDeviceResultMsg();
                val resultByte = wordCardBleHelper!!.sendDataAsync(setBingUserMsg.toByteMsg())!!;
                setBingUserResultMsg.initByByteMsg(resultByte)
                //断开連接
                disconnect(deviceNo)
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }

        val deviceId = torvoraDeviceId.id;
        WordCardHttpHelper.deleteDeviceInfo(deviceId, ydUserId);

        val deviceInfoKey = WordCardConstants.makeUserDeviceKey(yid, deviceNo);
        WordCardConstants.deviceInfoMap.remove(deviceInfoKey);
        return true;
    }

    override fun getOcrContent(activity: Activity, onCameraTransListener: ICameraTransListener?) {
        // Only one OCR capture is allowed at a time. A non-null cameraTransListener marks one as
        // in progress, so the call returns and the new listener is never used. Otherwise the
        // caller's listener is wrapped in OcrContentCameraListener before the camera screen
        // starts.
        if(WordCardBleCallBackManager.cameraTransListener != null){   //已经启动转译任务
            return;
        }
        WordCardBleCallBackManager.cameraTransListener = OcrContentCameraListener(onCameraTransListener);
        val intent = Intent(activity, OcrTransCameraPreViewActivity::class.java);
        activity.startActivity(intent);

    }

    override fun getSyncDataStatus(deviceNo: String): Boolean {
        // Reports the global sync flag only for the connected card. Any other deviceNo, or no
        // connection at all, gives false whatever the flag is.
        val deviceBean = getConnectDevice()
        deviceBean?.let {
            if(it.deviceNo.equals(deviceNo, true)){
                return WordCardConstants.syncDataStatus;
            }

        }
        return false;
    }

    /**
     * Sync with no dialog. It returns quietly when no card is connected or a sync is already
     * running, and shows a toast when offline. Unlike the dialog variants, it does not cancel a
     * running sync. The user and device lookup can throw 1001 or 1002. The params carry
     * forceNeedRest false and reset ids 0, 0.
     */
    override suspend fun slientSyncData(yid: String, deviceNo: String) {
        BleLog.i("--slientSyncData---yid:$yid--deviceNo:$deviceNo")
        val deviceBean = getConnectDevice()
        if (deviceBean == null) {
            BleLog.d("---------单词卡未连接,无需同步")
            return;
        }
        if (WordCardConstants.syncDataStatus) {
            BleLog.d("---------当前正在同步中,无需进行同步");
            return;
        }
        if (!NetworkUtils.isConnected()) { //没有网络
            ToastUtils.showShort(StringUtils.getString(R.string.yd_wordcard_text_network_error));
            return;
        }

        //先获取用户和设备信息
        val torvoraInfoBean = WordCardManager.getCurTorvoRaInfo(yid, deviceNo)
        // toInt throws NumberFormatException for a non-numeric ydUserId. getCurTorvoRaInfo has
        // already made sure both objects exist and the device id is positive.
        val syncParams = SyncDataParams(
            torvoraInfoBean.userInfo!!.ydUserId!!.toInt(),
            torvoraInfoBean.deviceBean!!.id,
            deviceNo,
            false,
            0, 0,
            true//静默模式
        );
        WordCardSyncHelper.syncData(syncParams)

    }

    override suspend fun syncDataWithParams(fragmentManager: FragmentManager, yid: String, deviceNo: String,params: String, bleSyncDataCallback: IBleSyncDataCallback?) {
        // params is optional JSON, and an empty or unparsable string keeps the defaults false, 0
        // and 0. For example, {"forceNeedRest":true,"resetBookId":12} gives true, 12 and a
        // resetMyBookId of 0. Missing keys fall back through the opt defaults.
        var forceNeedRest=false
        var resetBookId=0
        var resetMyBookId=0

        if(!TextUtils.isEmpty(params)) {
            try {
                val paramsJson = JSONObject(params!!)
                forceNeedRest = paramsJson.optBoolean("forceNeedRest", false)
                try {
                    resetBookId = paramsJson.optInt("resetBookId", 0)
                    resetMyBookId = paramsJson.optInt("resetMyBookId", 0)
                } catch (e: Exception) {
                    resetMyBookId=0
                }
            } catch (e: Exception) {
                forceNeedRest=false
                resetBookId = 0
            }
        }

        val deviceBean = getConnectDevice()
        if (deviceBean == null) {
            LogUtils.d("---------单词卡未连接,无需同步");
            return;
        }
        if (!NetworkUtils.isConnected()) { //没有网络
            ToastUtils.showShort(StringUtils.getString(R.string.yd_wordcard_text_network_error));
            return;
        }
        // Unlike slientSyncData, a sync already running is cancelled with code 2 and replaced by
        // the new one.
        if (WordCardConstants.syncDataStatus) {
            LogUtils.d("---------单词卡正在同步中，取消旧的同步");
            WordCardSyncHelper.cancleSync(2);
        }

        // Building the dialog repeats the user and device lookups. These can throw 1001 or 1002 to
        // the caller even after an old sync has already been cancelled above.
        val dialog = getSyncDataDialogFragment(fragmentManager, yid, deviceNo, forceNeedRest,resetBookId,resetMyBookId, bleSyncDataCallback)
        dialog.show(fragmentManager, "syncData");
    }


    /**
     * Starts the sync as an activity after the two lookups. It does not check the connection, the
     * network or a running sync, all of which the dialog variants check.
     */
    @Deprecated("该方法为Activity方式启动，后续禁用，不再维护")
    override suspend fun syncData(context: Context, yid: String, deviceNo: String, forceNeedRest: Boolean) {
        if (WordCardConstants.DEBUG_MODE) {
            BleLog.e("--syncData---yid:$yid--deviceNo:$deviceNo--forceNeedRest:$forceNeedRest")
        }
        val torvoraUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (torvoraUserInfo == null || TextUtils.isEmpty(torvoraUserInfo.ydUserId)) {
            throw YDException(1001, "获取用户信息失败");
        }
        val ydUserId=torvoraUserInfo.ydUserId!!
        val torvoraDeviceId = WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserId, deviceNo);
        if (torvoraDeviceId == null || torvoraDeviceId.id <= 0) {
            throw YDException(1002, "获取设备信息失败");
        }
        SyncDataActivity.beginSyncData(context, forceNeedRest,Integer.parseInt(ydUserId),torvoraDeviceId.id);
    }

    /**
     * Same flow as syncDataWithParams without reset ids, and with a non-null callback.
     */
    override suspend fun syncDataByDialogFragment(fragmentManager: FragmentManager,yid: String, deviceNo: String, forceNeedRest: Boolean, bleSyncDataCallback: IBleSyncDataCallback) {
        val deviceBean = getConnectDevice()
        if (deviceBean == null) {
            LogUtils.d("---------单词卡未连接,无需同步");
            return;
        }
        if (!NetworkUtils.isConnected()) { //没有网络
            ToastUtils.showShort(StringUtils.getString(R.string.yd_wordcard_text_network_error));
            return;
        }
        if (WordCardConstants.syncDataStatus) {
            LogUtils.d("---------单词卡正在同步中，取消旧的同步");
            WordCardSyncHelper.cancleSync(2);
        }

        val dialog = getSyncDataDialogFragment(fragmentManager, yid, deviceNo, forceNeedRest,0,0, bleSyncDataCallback)
        dialog.show(fragmentManager, "syncData");

    }

    private suspend fun getSyncDataDialogFragment(fragmentManager: FragmentManager,yid: String, deviceNo: String, forceNeedRest: Boolean,resetBookId:Int=0,resetMyBookId:Int=0, bleSyncDataCallback: IBleSyncDataCallback?): SyncDataDialogFragment {
        // Resolves the numeric user id and positive device id that the dialog needs. Besides the
        // YDException cases, parseInt can throw NumberFormatException for a non-numeric ydUserId.
        BleLog.d("--getSyncDataDialogFragment---yid:$yid--deviceNo:$deviceNo--forceNeedRest:$forceNeedRest")
        val torvoraUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (torvoraUserInfo == null || TextUtils.isEmpty(torvoraUserInfo.ydUserId)) {
            throw YDException(1001, "获取用户信息失败");
        }
        val ydUserId=torvoraUserInfo.ydUserId!!
        val torvoraDeviceId = WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserId, deviceNo);
        if (torvoraDeviceId == null || torvoraDeviceId.id <= 0) {
            throw YDException(1002, "获取设备信息失败");
        }

       return createSyncDataDialogFragment(Integer.parseInt(ydUserId), torvoraDeviceId.id,forceNeedRest,resetBookId,resetMyBookId,
           bleSyncDataCallback);
    }


    /**
     * All values go into the fragment arguments Bundle, which Android keeps when the fragment is
     * recreated. The callback is a plain field and is not restored after recreation.
     */
    private fun createSyncDataDialogFragment(ydUserId:Int,deviceId:Int,forceNeedRest: Boolean,resetBookId:Int=0,resetMyBookId:Int=0,bleSyncDataCallback: IBleSyncDataCallback?):SyncDataDialogFragment{
        val dialog = SyncDataDialogFragment()
        val args = Bundle()
        args.putBoolean("forceNeedRest", forceNeedRest);
        args.putInt("userId", ydUserId);
        args.putInt("deviceId", deviceId);
        args.putInt("resetBookId",resetBookId);
        args.putInt("resetMyBookId",resetMyBookId);
        dialog.arguments = args;
        dialog.bleSyncDataCallback = bleSyncDataCallback
        return dialog;
    }


    override fun startOTA(
        context: Context, yid: String, deviceNo: String, filePath: String,
        remoteFilePath: String,
        remoteFileSize: Int,
        title: String
    ) {
        // When offline it shows a toast and starts nothing. Otherwise it launches the intent built
        // by getStartOTAIntent.
        if (!NetworkUtils.isConnected()) { //没有网络
            ToastUtils.showShort(StringUtils.getString(R.string.yd_wordcard_text_get_data_failed));
            return;
        }
        context.startActivity(getStartOTAIntent(context, yid, deviceNo, filePath, remoteFilePath, remoteFileSize, title));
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
        if(WordCardConstants.DEBUG_MODE){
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
         );

    }

    override fun getLocalStartOTAIntent(
        context: Context,
        yid: String,
        deviceNo: String,
        filePath: String,
        title: String,
        withFont: Boolean
    ): Intent {
        // Reuses the same upgrade intent as getStartOTAIntent, with an empty remote path and a
        // remote size of 0.
        if(WordCardConstants.DEBUG_MODE){
            BleLog.e("--getStartOTAIntent---yid:$yid--deviceNo:$deviceNo--filePath:$filePath")
        }
        //withFont暂未处理
        return UpgradeDataActivity.getBeginUpgradeDataIntent(
            context,
            yid,
            deviceNo,
            filePath,
            "",
            0,
            title
        );
    }

    /**
     * Suspends until the card replies. With no connected card, or a null reply, the result is an
     * empty array, so callers such as onBindUser2Device receive zero bytes rather than null.
     */
    suspend fun sendDataASync(data: ByteArray): ByteArray {
        getConnectDevice()?.let {
            return wordCardBleHelper!!.sendDataAsync(data) ?: ByteArray(0)
        }
        return ByteArray(0);
    }

    /**
     * Has no return value; any reply goes to taskListener. With no connected card the call is
     * dropped without invoking the listener.
     */
    fun sendData(data: ByteArray, taskListener: ISendDataCallBack?) {
        getConnectDevice()?.let {
            wordCardBleHelper!!.sendData(data, taskListener);
        }
    }
    

    fun isDeviceInited(): Boolean {
        // False when no card is connected; otherwise it returns the helper's own initialised
        // state.
        getConnectDevice()?.let {
            return wordCardBleHelper!!.isDeviceInited()
        }
        return false;
    }

    /**
     * 发送文件
     *
     * @param path 待发送的文件路径
     * @return ITask
     */
    fun sendFile(
        path: String,
        taskListener: TaskListener
    ): ITask? {
        // Returns null when no card is connected, so callers can tell that no task started.
        // Otherwise it returns the helper's task for the transfer.
        getConnectDevice()?.let {
            return wordCardBleHelper!!.sendFile(path, taskListener);
        }

        return null;
    }

    /**
     * 获取文件
     */
    fun getFile(
        path: String,
        taskListener: TaskListener
    ): ITask? {
        // Same rule as sendFile: null means no card is connected and no read task was created.
        getConnectDevice()?.let {
            return wordCardBleHelper!!.getFile(path, taskListener);
        }
        return null;
    }

    /**
     * 向已连接的单词卡发送绑定用户指令
     *
     * @param deviceNo 设备编号
     */
    suspend fun onBindUser2Device(yid: String, deviceNo: String): Boolean {
        // Requires a connected card and a positive server device id, returning false otherwise. It
        // first reads the user currently bound on the card, then writes the new user id, the name
        // and the time in that order. A parse failure or a send error gives false.
        val deviceBean = getConnectDevice()
        if (deviceBean == null) {
            LogUtils.d("---------单词卡未连接,无需绑定用户");
            return false;
        }

        val torvoraUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (torvoraUserInfo == null || TextUtils.isEmpty(torvoraUserInfo.ydUserId)) {
            return false;
        }


        val ydUserId=torvoraUserInfo.ydUserId!!
        val torvoraDeviceId = WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserId, deviceNo);
        if (torvoraDeviceId == null || torvoraDeviceId.id <= 0) {
            return false;
        }

        try {
            val getBingUserMsg = GetBingUserMsg();
            val getBingUserResultMsg = GetBingUserResultMsg();
            val resultByte = sendDataASync(getBingUserMsg.toByteMsg());
            getBingUserResultMsg.initByByteMsg(resultByte)
            // Recorded before the set commands below overwrite the card's user, so the card's
            // previous user id is kept.
            WordCardConstants.lastBindUserId = getBingUserResultMsg.userId;

            val setBingUserMsg = SetBingUserMsg();
            setBingUserMsg.userId = Integer.parseInt(ydUserId);
            sendDataASync(setBingUserMsg.toByteMsg());
            val setBingUserNameMsg = SetBingUserNameMsg();
            setBingUserNameMsg.userName = StringUtils.null2Length0(torvoraUserInfo.platformUserName);
            sendDataASync(setBingUserNameMsg.toByteMsg());
            sendDataASync(SetTimeMsg().toByteMsg());
            return true;
        } catch (e: Exception) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Backs TorvoraHelper.CheckUserHelper: true only when this yid's ydUserId parses to the same
     * number as userId. A failed lookup or a non-numeric id gives false.
     */
    override suspend fun checkUser(yid: String, userId: Int): Boolean {
        val torvoraUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (torvoraUserInfo == null || TextUtils.isEmpty(torvoraUserInfo.ydUserId)) {
            return false;
        }

        try{
            // For example, a ydUserId of "42" with a userId of 42 gives true, while "abc" throws
            // inside parseInt and falls through to false.
            return Integer.parseInt(torvoraUserInfo.ydUserId!!) == userId;
        }catch (e: Exception){
            e.printStackTrace();
        }
        return false;
    }
}
