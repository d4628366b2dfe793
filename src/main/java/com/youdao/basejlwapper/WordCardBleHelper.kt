/*
 * Scans for a word-card device by keyword, connects to it over Bluetooth through BluetoothHelper,
 * and routes data and file transfers to it through the inherited watch-operation machinery. A
 * connect call records a ScanDevice in connectDeviceMap and sets mConnectTargetDevice and
 * mNeedConnectDevice. The connection events in mEventListener and mWatchCallback then call
 * connectSuccess or connectFail, which find the map entry by address and notify the listener lists
 * in WordCardBleCallBackManager. When the device's file system is reported ready,
 * onWatchSystemInited sets isFileSystemInited and sends the file requests that were queued in
 * waitSendFileList. makeSureEnv has to run before any code that dereferences mBluetoothHelper;
 * scanBleDevice and both connect methods call it first.
 */
package com.youdao.basejlwapper

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage
import com.jieli.bluetooth_connect.util.BluetoothUtil
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.jieli.jl_filebrowse.interfaces.FileObserver
import com.jieli.jl_rcsp.impl.WatchOpImpl
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.jieli.jl_rcsp.model.base.CommandBase
import com.jieli.jl_rcsp.model.base.CommandWithParamAndResponse
import com.jieli.jl_rcsp.model.command.custom.CustomCmd
import com.jieli.jl_rcsp.model.parameter.CustomParam
import com.jieli.jl_rcsp.task.GetFileByNameTask
import com.jieli.jl_rcsp.task.ITask
import com.jieli.jl_rcsp.task.SimpleTaskListener
import com.jieli.jl_rcsp.task.TaskListener
import com.jieli.jl_rcsp.task.TransferTask
import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.MD5Utils
import com.youdao.basejlwapper.bean.ScanDevice
import com.youdao.basejlwapper.bean.SendFileWaitBean
import com.youdao.basejlwapper.listener.BluetoothEventListener
import com.youdao.basejlwapper.listener.ISendDataCallBack
import com.youdao.basejlwapper.util.AppUtil
import com.youdao.basejlwapper.util.BleLog
import com.youdao.basejlwapper.util.FileUtil
import com.youdao.basejlwapper.torvora.GetFileTask
import com.youdao.basejlwapper.torvora.SendFileTask
import com.youdao.basejlwapper.torvora.TorvoraHelper
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Passes 1 to WatchOpImpl and overrides getConnectedDevice and sendDataToDevice, so the commands
 * and transfer tasks of the base class go to whatever mTargetDevice holds, sent through
 * mBluetoothHelper.
 */
class WordCardBleHelper internal constructor() : WatchOpImpl(1) {

    //单例
    companion object {
        /**
         * Kotlin lazy is synchronized by default, so the first access from any thread creates the
         * shared instance. Because the constructor is internal, code outside this module can only
         * get the helper here.
         */
        val instance: WordCardBleHelper by lazy {
            WordCardBleHelper()
        }
    }

    /**
     * Stays null until makeSureEnv runs. Methods that use !! on it rely on one of scanBleDevice,
     * connectDevice or connectDeviceByEdrMacAddress having been called first.
     */
    private var mBluetoothHelper: BluetoothHelper? = null

    //当前已连接的设备
    private var mTargetDevice: BluetoothDevice? = null

    //当前正在连接的目标设备
    internal var mConnectTargetDevice: BluetoothDevice? = null

    //当前次连接请求的设备
    internal var mNeedConnectDevice: BluetoothDevice? = null

    //记录当前正在扫描的设备名称
    private var searchKeyWord: String = ""
    /**
     * Set to the scan keyword or the deviceNo passed to connectDeviceByEdrMacAddress. Inside this
     * class it is only read in log lines.
     */
    var currDeviceNo = ""
        private set

    //记录扫描结束前是否有了新的扫描请求
    private var nextSearchKeyWord = ""

    //标记文件系统是否初始化完成 （是否可以获取设备中的文件列表）
    private var isFileSystemInited = false

    //连接过的设备，以扫描关键字为键
    private val connectDeviceMap = HashMap<String, ScanDevice>()

    //记录等待发送的文件列表，文件系统初始化完成后会统一发送出去
    private val waitSendFileList = ArrayList<SendFileWaitBean>()

    /**
     * Of these callbacks only onSdCardStatusChange acts. onConnection registers this observer when
     * no SD card beans exist yet at connect time.
     */
    private val mFileObserver: FileObserver = object : FileObserver {
        override fun OnFlayCallback(flag: Boolean) {
        }

        override fun onSdCardStatusChange(list: MutableList<SDCardBean>?) {
            // The observer removes itself on the first non-empty list, so one registration
            // triggers initialisation at most once. The device of the first card is treated as the
            // device whose file system is now ready.
            if (!list.isNullOrEmpty()) {
                removeFileObserver()
                onWatchSystemInited(list[0].device)
            }
        }

        override fun onFileReadFailed(reason: Int) {
        }

        override fun onFileReadStart() {
        }

        override fun onFileReadStop(flag: Boolean) {
        }

        override fun onFileReceiver(list: MutableList<FileStruct>?) {
        }
    }

    /**
     * Registered by makeSureEnv together with mEventListener.
     */
    private val mWatchCallback: OnWatchCallback = object : OnWatchCallback() {
        // 小机根据词卡的端云消息反馈进行自解绑
        override fun onRcspCommand(device: BluetoothDevice?, command: CommandBase?) {
            // The unbind check runs before super, so every RCSP command is inspected whatever the
            // base class then does with it.
            checkUnBindCommand(device, command)
            super.onRcspCommand(device, command)
        }

        override fun onWatchSystemInit(code: Int) {
            super.onWatchSystemInit(code)
            BleLog.dTag("---onWatchSystemInit:$code , mConnectTargetDevice: $mConnectTargetDevice")
            // The field is copied into a local because connectFail sets mConnectTargetDevice to
            // null. Code 0 counts as success. Any other code reports error 501 and drops the link.
            // When no connect is in progress, the event is ignored.
            val device = mConnectTargetDevice
            if (device != null) {
                if (code == 0) {
                    BleLog.dTag("---onWatchSystemInit: 系统初始化成功 ：即将调用 connectSuccess ")
                    connectSuccess(device)
                    onWatchSystemInited(device)
                } else {
                    connectFail(
                        device,
                        501,
                        "小机系统初始化失败"
                    )
                    disconnectDevice(device)
                }
            }
        }
    }

    private val mEventListener: BluetoothEventListener = object : BluetoothEventListener() {
        override fun onConnection(device: BluetoothDevice, status: Int) {
            // The rest of this method treats newStatus 1 as connected and 0 or 2 as disconnected
            // or failed. It checks three branches in order: a successful link to a device the
            // helper reports as in use, an event for the active mTargetDevice, and an event for
            // the device still connecting. Events matching none of these are ignored.
            val newStatus = AppUtil.convertWatchConnectStatus(status)
            BleLog.dTag(
                "------------onConnection result :$status : " + device.name + " : " + currDeviceNo + " : newStatus: " + newStatus
            )
            if (newStatus == 1) {
                BleLog.dTag("------------onConnection result :连接成功！:" + device.name + " : " + currDeviceNo)
                if (mBluetoothHelper!!.isUsedBtDevice(device)) {
                    setTargetDevice(device)
                    BleLog.dTag("------------onConnection result \u5df2\u7ecf\u8fde\u63a5\u4e0a\u8be5\u8bbe\u5907\u4e86 :$status : " + device.name + " : " + currDeviceNo + " : mNeedConnectDevice = " + mNeedConnectDevice.toString())
                    // mNeedConnectDevice is non-null only between a connect call and its first
                    // successful event. A link that was not requested through this helper is
                    // therefore dropped. Clearing it below means only the first success event for
                    // a request gets this far.
                    if (mNeedConnectDevice == null) {
                        disconnectDevice(device)
                    } else {

                        mNeedConnectDevice = null
                        WordCardConstants.logTime("连接成功，等待设备系统初始化")
                        val sdCardBeans = FileBrowseManager.getInstance().sdCardBeans
                        // With no SD card info yet, the observer is removed before it is added so
                        // it is registered exactly once, and file-system readiness is left to
                        // onSdCardStatusChange or onWatchSystemInit. If cards are already known,
                        // readiness is signalled at once.
                        if (sdCardBeans == null || sdCardBeans.isEmpty()) {
                            FileBrowseManager.getInstance().removeFileObserver(mFileObserver)
                            FileBrowseManager.getInstance().addFileObserver(mFileObserver)
                            WordCardConstants.logTime("连接成功，等待设备系统初始化，即将调用 connectSuccess")
                            connectSuccess(device)
                        } else {
                            WordCardConstants.logTime("连接成功，设备系统已初始化，即将调用 connectSuccess")
                            connectSuccess(device)
                            onWatchSystemInited(device)
                        }
                    }
                }
            } else if (BluetoothUtil.deviceEquals(mTargetDevice, device)) {
                BleLog.dTag(
                    "------------onConnection result :" + status + " : " + device.name + " : " + currDeviceNo + " : mTargetDevice: " + mTargetDevice?.name
                )
                notifyBtDeviceConnection(device, newStatus)
                if (newStatus == 0
                    || newStatus == 2
                ) {
                    // The target, the stored connection bean and the file-system flag are cleared
                    // before error -1 is reported, so listeners already see a disconnected state.
                    setTargetDevice(null)
                    WordCardConstants.conenctDeviceBean = null
                    isFileSystemInited = false //文件系统未初始化
                    BleLog.dTag("------------onConnection result :连接失败！（该状态属于：已经连接上的设备）:" + device.name + " : " + currDeviceNo)
                    //连接失败回调（异常断开）
                    connectFail(
                        device,
                        -1,
                        "连接失败"
                    )
                }
            } else if (mConnectTargetDevice != null && BluetoothUtil.deviceEquals(
                    mConnectTargetDevice,
                    device
                )
            ) {
                BleLog.dTag(
                    "------------onConnection result :" + status + " : newStatus :" + newStatus + " : " + device.name + " : " + currDeviceNo + " : mConnectTargetDevice: " + mConnectTargetDevice?.name
                )
                notifyBtDeviceConnection(device, newStatus)
                if (newStatus == 0
                    || newStatus == 2
                ) {
                    // mTargetDevice is not touched here; connectFail clears the target, connecting
                    // and needed devices itself.
                    WordCardConstants.conenctDeviceBean = null
                    isFileSystemInited = false //文件系统未初始化
                    BleLog.dTag("------------onConnection result :连接失败！（该状态属于：当前连接中的设备）:" + device.name + " : " + currDeviceNo)
                    //连接失败回调
                    connectFail(
                        device,
                        -1,
                        "连接失败"
                    )
                }
            }
        }

        override fun onBleConnection(device: BluetoothDevice, status: Int) {
            super.onBleConnection(device, status)
            BleLog.d("------------onBleConnection:$status")
        }

        override fun onReceiveData(device: BluetoothDevice?, data: ByteArray?) {
            // Data is forwarded only when it comes from the device that getConnectedDevice
            // returns, which is mTargetDevice.
            if (BluetoothUtil.deviceEquals(device, getConnectedDevice())) {
                notifyReceiveDeviceData(device, data)
            }
        }

        override fun onSwitchConnectedDevice(device: BluetoothDevice?) {
            if (device != null) setTargetDevice(device)
        }

        override fun onBtDiscoveryStatus(isBle: Boolean, isDiscovering: Boolean) {
            super.onBtDiscoveryStatus(isBle, isDiscovering)
            // Start and finish events are reported with the keyword of the scan that is running.
            // On finish, any queued keyword starts a new scan.
            if (isDiscovering) {
                for (listener in WordCardBleCallBackManager.wordCardBleScanEventListenerList) {
                    listener.onScanStart(searchKeyWord)
                }
            } else {
                for (listener in WordCardBleCallBackManager.wordCardBleScanEventListenerList) {
                    listener.onScanFinish(searchKeyWord)
                }
                if (!TextUtils.isEmpty(nextSearchKeyWord)) {
                    val lastSearchKeyWord = nextSearchKeyWord
                    // The field is cleared before the new scan starts, so this finish event cannot
                    // restart the same keyword again.
                    nextSearchKeyWord = ""
                    scanBleDevice(lastSearchKeyWord)
                }
            }
        }

        // A device counts as a match in one of three ways. First, its parsed advertising data
        // equals the keyword, ignoring case. Second, the advertised local name contains the
        // keyword, ignoring case. Third, checked separately below, the system-reported name
        // contains it, case-sensitive. For example, the keyword "ab12" matches the local name
        // "Card-AB12" through the lowercase comparison. Every match stops the scan and gives the
        // listeners a new ScanDevice.
        override fun onBtDiscovery(bluetoothDevice: BluetoothDevice, bleScanMessage: BleScanMessage) {
            super.onBtDiscovery(bluetoothDevice, bleScanMessage)
            WordCardConstants.logTime("发现设备:" + bluetoothDevice.name)
            val rawData = bleScanMessage.rawData
            val adv_data_array =
                ParseLeAdvData.adv_report_parse(255.toShort(), 1, rawData)
            var searchBroadcastSuccess = false
            if (adv_data_array != null && adv_data_array.isNotEmpty()) {
                val adv_string = ParseLeAdvData.byteArrayToString(adv_data_array, 0, adv_data_array.size)
                if (StringUtils.equalsIgnoreCase(adv_string, searchKeyWord)) {
                    BleLog.dTag("广播SN匹配")
                    searchBroadcastSuccess = true
                }
            }
            if (!searchBroadcastSuccess) {
                val adv_local_name = ParseLeAdvData.getLocalName(bleScanMessage.rawData)
                if (!TextUtils.isEmpty(adv_local_name)) {
                    val deviceName = adv_local_name.lowercase(Locale.getDefault())
                    val searchName = searchKeyWord.lowercase(Locale.getDefault())
                    if (deviceName.contains(searchName)) {
                        BleLog.dTag("名称匹配")
                        searchBroadcastSuccess = true
                    }
                }
            }
            if (searchBroadcastSuccess) {
                stopScan()
                for (listener in WordCardBleCallBackManager.wordCardBleScanEventListenerList) {
                    listener.onScanSuccess(searchKeyWord, ScanDevice(searchKeyWord, bluetoothDevice, bleScanMessage))
                }
            }
            // This check does not depend on searchBroadcastSuccess and uses bluetoothDevice.name
            // instead of the advertised name.
            val deviceName: String? = bluetoothDevice.name
            if (deviceName != null && deviceName.contains(searchKeyWord)) {
                stopScan()
                for (listener in WordCardBleCallBackManager.wordCardBleScanEventListenerList) {
                    listener.onScanSuccess(searchKeyWord, ScanDevice(searchKeyWord, bluetoothDevice, bleScanMessage))
                }
            }
        }
    }

    /**
     * Idempotent: once mBluetoothHelper is set, later calls do nothing, so the event listener and
     * watch callback are registered only once.
     */
    private fun makeSureEnv() {
        if (mBluetoothHelper == null) {
            mBluetoothHelper = BluetoothHelper.getInstance()
            mBluetoothHelper!!.addBluetoothEventListener(mEventListener)
            registerOnWatchCallback(mWatchCallback)
        }
    }

    fun scanBleDevice(keyword: String) {
        makeSureEnv()
        // A request during a running scan only stops that scan and stores the keyword. For
        // example, while "A" is scanning, a call with "B" stores "B". The finish event then
        // reports onScanFinish("A") and calls this method again with "B".
        if (mBluetoothHelper != null && mBluetoothHelper!!.bluetoothOp.isScanning) {
            nextSearchKeyWord = keyword
            stopScan()
            BleLog.dTag("蓝牙扫描：scanBleDevice: stopScan：$keyword")
            return
        }

        // searchKeyWord must be set before scanning starts, because the discovery callbacks match
        // devices against it and report it.
        this.searchKeyWord = keyword
        this.currDeviceNo = keyword
        mBluetoothHelper!!.bluetoothOp.startBLEScan(30 * 1000L)
        BleLog.dTag("蓝牙扫描：scanBleDevice: startBLEScan: $keyword")
    }

    /**
     * Does nothing unless the helper exists and is scanning. It stops both the BLE scan and the
     * device scan.
     */
    fun stopScan() {
        if (mBluetoothHelper != null && mBluetoothHelper!!.bluetoothOp.isScanning) {
            mBluetoothHelper!!.bluetoothOp?.stopBLEScan()
            mBluetoothHelper!!.bluetoothOp?.stopDeviceScan()
        }
    }

    private fun removeFileObserver() {
        FileBrowseManager.getInstance().removeFileObserver(mFileObserver)
    }

    private fun onWatchSystemInited(device: BluetoothDevice) {
        // The flag is set before the queue is drained, so the sendFile and sendFile4Plus calls
        // made in the loop start transfers instead of adding to the list being iterated.
        isFileSystemInited = true
        if (waitSendFileList.isNotEmpty()) {
            for (bean in waitSendFileList) {
                val taskListener = bean.taskListener
                // Queued entries are split by listener type: SimpleTaskListener entries go to
                // sendFile4Plus (TransferTask), all others to sendFile (SendFileTask). The tasks
                // these calls return are not passed on to anyone.
                if (taskListener is SimpleTaskListener) {
                    sendFile4Plus(bean.path, taskListener)
                } else {
                    sendFile(bean.path, bean.taskListener)
                }
            }
            waitSendFileList.clear()
        }
        // onFileInited is only sent if the device address matches an entry in connectDeviceMap,
        // and it carries that entry's keyword.
        val find = connectDeviceMap.values.find { TextUtils.equals(it.connectDevice?.address, device.address) }
        if (find != null) {
            for (listener in WordCardBleCallBackManager.wordCardFileSystemEventListenerList) {
                listener.onFileInited(find.searchKeyWord)
            }
        }
    }

    private fun connectSuccess(device: BluetoothDevice) {
        BleLog.dTag("connectSuccess : -- " + device.address)
        // With a matching entry, the two-argument connectSuccess runs on the main dispatcher in
        // GlobalScope. A device with no entry is disconnected.
        val find = connectDeviceMap.values.find { TextUtils.equals(it.connectDevice?.address, device.address) }
        if (find != null) {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    connectSuccess(find, device)
                }
            }
        } else {
            disconnectDevice(device)
        }
    }

    internal fun connectFail(
        device: BluetoothDevice?, errorCode: Int, errorMsg: String, nickName: String? = null
    ) {
        // A null device matches an entry whose connectDevice is also null, because
        // TextUtils.equals treats two nulls as equal. All three device fields are cleared even
        // when nothing matches, but listeners are notified only when an entry is found and
        // removed.
        val find = connectDeviceMap.entries.find { TextUtils.equals(it.value.connectDevice?.address, device?.address) }
        setTargetDevice(null)
        mConnectTargetDevice = null
        mNeedConnectDevice = null
        if (find != null) {
            connectDeviceMap.remove(find.key)
            for (listener in WordCardBleCallBackManager.wordCardBleConnectEventListenerList) {
                listener.onConnectFail(find.value.searchKeyWord, errorCode, errorMsg, nickName)
            }
        }
    }

    private fun checkUnBindCommand(device: BluetoothDevice?, command: CommandBase?) {
        try {
            // Only the payload of a CustomParam inside a CommandWithParamAndResponse is inspected.
            // A match with an address found in the map (ignoring case) sends that entry's keyword
            // to the unbind listener and stops at the first hit. Any exception is caught and
            // ignored, so onRcspCommand still calls super.
            if (command != null && device != null && command is CommandWithParamAndResponse) {
                val param = command.param
                if (param is CustomParam) {
                    val data = param.data
                    val length = data.size
                    // 自定义数据以 'S'(0x53) 开头，或第二个字节为 0 时视为解绑反馈
                    if (length > 2 && data[0] == 0x53.toByte() || data[1] == 0x00.toByte()) {
                        if (connectDeviceMap.isNotEmpty()) {
                            val next = connectDeviceMap.entries.iterator()
                            while (next.hasNext()) {
                                val connectDeviceEntry = next.next()
                                val connectDevice = connectDeviceEntry.value.connectDevice
                                if (connectDevice != null && StringUtils.equalsIgnoreCase(
                                        device.address,
                                        connectDevice.address
                                    )
                                ) {
                                    //执行接口回调
                                    WordCardBleCallBackManager.wordCardUnBindEventListener?.onDeviceUnBind(connectDeviceEntry.key)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun setTargetDevice(device: BluetoothDevice?) {
        // When the device equals the current target, nothing happens. Only a non-null device
        // triggers a status-1 notification; disconnect notifications come from onConnection.
        if (!BluetoothUtil.deviceEquals(device, mTargetDevice)) {
            mTargetDevice = device
            val cDevice = targetDevice
            BleLog.d(
                "-setTargetDevice- device = " + BluetoothUtil.printBtDeviceInfo(device) + ", connectedDevice = " + BluetoothUtil.printBtDeviceInfo(
                    cDevice
                )
            )
            if (device != null) {
                notifyBtDeviceConnection(device, 1)
            }
        }
    }

    /**
     * The base class and sendData use this value, so commands have no destination until
     * onConnection or onSwitchConnectedDevice sets the target.
     */
    override fun getConnectedDevice(): BluetoothDevice? {
        return mTargetDevice
    }

    /**
     * Returns false while makeSureEnv has not yet created the helper.
     */
    override fun sendDataToDevice(device: BluetoothDevice?, data: ByteArray?): Boolean {
        return mBluetoothHelper?.sendDataToDevice(device, data) ?: false
    }

    /**
     * The device in scanDevice must be non-null. An existing link is kept only when it has the
     * same address (ignoring case) and a connect is in progress; in that case the call returns.
     * Otherwise the existing link is disconnected. The entry is then stored. If a different device
     * is still connecting, the call returns with the entry stored but no link started; for
     * example, with X connecting, a call for Y only records Y.
     */
    fun connectDevice(scanDevice: ScanDevice) {
        makeSureEnv()
        stopScan()
        val bDevice = scanDevice.device!!
        scanDevice.connectDevice = bDevice
        val isConnected = mBluetoothHelper!!.isConnectedDevice
        if (isConnected) {
            val connectedDevice = mBluetoothHelper!!.connectedBtDevice
            //已有连接设备，并且连接设备地址和蓝牙地址相同，并且已有连接设备地址
            if (!StringUtils.equalsIgnoreCase(
                    connectedDevice.address,
                    bDevice.address
                )
                || mConnectTargetDevice == null
            ) {
                disconnectDevice(connectedDevice)
            } else {
                return
            }
        }
        connectDeviceMap[scanDevice.searchKeyWord] = scanDevice
        mConnectTargetDevice?.let {
            if (!StringUtils.equalsIgnoreCase(bDevice.address, it.address)) {
                //已有正在连接的设备
                return
            }
        }
        // These fields are set before connecting, because onConnection and onWatchSystemInit
        // compare incoming events against them.
        mConnectTargetDevice = bDevice
        mNeedConnectDevice = bDevice
        isFileSystemInited = false //文件系统未初始化
        mBluetoothHelper!!.connectDevice(bDevice)
    }

    /**
     * 连接指定设备
     * @param deviceNo 扫描关键字，名称或SN
     * @param macAddress 经典蓝牙地址
     */
    fun connectDeviceByEdrMacAddress(deviceNo: String, macAddress: String) {
        // Works like connectDevice but builds the device from a classic Bluetooth MAC through the
        // default adapter. The ScanDevice has no scan message. Android's getRemoteDevice throws
        // IllegalArgumentException for a malformed address.
        makeSureEnv()
        stopScan()
        currDeviceNo = deviceNo
        val isConnected = mBluetoothHelper!!.isConnectedDevice
        if (isConnected) {
            val connectedDevice = mBluetoothHelper!!.connectedBtDevice
            //已有连接设备，并且连接设备地址和蓝牙地址相同，并且已有连接设备地址
            if (!StringUtils.equalsIgnoreCase(
                    connectedDevice.address,
                    macAddress
                )
                || mConnectTargetDevice == null
            ) {
                disconnectDevice(connectedDevice)
            } else {
                return
            }
        }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val bDevice = adapter.getRemoteDevice(macAddress)
        val scanDevice = ScanDevice(deviceNo, bDevice, null)
        scanDevice.connectDevice = bDevice
        connectDeviceMap[scanDevice.searchKeyWord] = scanDevice
        mConnectTargetDevice?.let {
            if (!StringUtils.equalsIgnoreCase(bDevice.address, it.address)) {
                //已有正在连接的设备
                return
            }
        }
        mConnectTargetDevice = bDevice
        mNeedConnectDevice = bDevice
        isFileSystemInited = false //文件系统未初始化
        mBluetoothHelper!!.connectDevice(bDevice)
    }

    //发送普通数据
    fun sendData(data: ByteArray, taskListener: ISendDataCallBack?) {
        // onBegin is called synchronously before the command is sent. A response with no data
        // gives an empty array. An error with no BaseError gives code -1 and an empty message.
        taskListener?.onBegin()
        BleLog.d("同步发送消息--" + CHexConver.byte2HexStr(data))
        val blutDevice = connectedDevice
        sendRcspCommand(blutDevice, CustomCmd(CustomParam(data)), 3000, object : RcspCommandCallback<CustomCmd> {
            override fun onCommandResponse(device: BluetoothDevice?, cmd: CustomCmd?) {
                taskListener?.onFinish(cmd?.response?.data ?: ByteArray(0))
            }

            override fun onErrCode(device: BluetoothDevice?, error: BaseError?) {
                taskListener?.onError(error?.code ?: -1, error?.message ?: "")
            }
        })
    }

    /**
     * The coroutine resumes with the response data, or with null on error. A null result can
     * therefore mean a failure or a response without data.
     */
    suspend fun sendDataAsync(data: ByteArray): ByteArray? {
        return suspendCancellableCoroutine { cancellableContinuation ->
            BleLog.dTag("发送消息--" + CHexConver.byte2HexStr(data))
            val blutDevice = connectedDevice
            sendRcspCommand(
                blutDevice, CustomCmd(CustomParam(data)), 3000,
                object : RcspCommandCallback<CustomCmd> {
                    override fun onCommandResponse(device: BluetoothDevice?, cmd: CustomCmd?) {
                        cancellableContinuation.resume(cmd?.response?.data)
                    }

                    override fun onErrCode(device: BluetoothDevice?, error: BaseError?) {
                        cancellableContinuation.resume(null)
                    }
                }
            )
        }
    }

    private fun getSdCardBean(): SDCardBean? {
        // Returns the first online device, or null when the list is null or empty.
        val onlineDev = FileBrowseManager.getInstance().onlineDev ?: return null
        if (onlineDev.isEmpty()) return null
        return FileBrowseManager.getInstance().onlineDev[0]
    }

    /**
     * 文件系统是否初始化完成
     */
    fun isDeviceInited(): Boolean {
        // Reports the same flag that decides whether sendFile and sendFile4Plus queue their
        // requests.
        return isFileSystemInited
    }

    //发送文件到设备中
    fun sendFile(path: String, taskListener: TaskListener): ITask? {
        //如果文件系统未初始化完成，将这次操作放入等待队列
        if (targetDevice != null && !isFileSystemInited) {
            // A queued request returns null and its listener gets no call until
            // onWatchSystemInited sends it again. With no target device, the request is not queued
            // and instead goes to the SD card check, which reports -1 if no online device exists.
            waitSendFileList.add(SendFileWaitBean(path, taskListener))
            return null
        }
        val sdCardBean = getSdCardBean()
        if (sdCardBean == null) {
            taskListener.onError(-1, "发送文件失败")
            return null
        }
        val task = SendFileTask(this, path)
        task.setListener(taskListener)
        task.start()
        return task
    }

    fun getFile(path: String, taskListener: TaskListener): ITask? {
        val sdCardBean = getSdCardBean()
        if (sdCardBean == null) {
            taskListener.onError(-1, "发送文件失败")
            return null
        }
        // Every download goes to the same cache.txt in the app cache directory, and that file is
        // deleted before the task starts.
        val cacheFilePath = File(AppContext.context().cacheDir, "cache.txt").absolutePath
        FileUtil.deleteFile(cacheFilePath)
        val task = GetFileTask(this, path, cacheFilePath)
        task.setListener(taskListener)
        task.start()
        return task
    }

    fun sendFile4Plus(path: String, taskListener: SimpleTaskListener): TransferTask? {

        //如果文件系统未初始化完成，将这次操作放入等待队列
        if (targetDevice != null && !isFileSystemInited) {
            // Uses the same queueing rule as sendFile; the queued SimpleTaskListener makes
            // onWatchSystemInited send it again through this method.
            waitSendFileList.add(SendFileWaitBean(path, taskListener))
            return null
        }
        val sdCardBean = getSdCardBean()
        if (sdCardBean == null) {
            taskListener.onError(-1, "发送文件失败")
            return null
        }
        val authTaskParam = TransferTask.Param()
        authTaskParam.devHandler = sdCardBean.devHandler
        // useFlash is true only for card type 4 or 2. The file path is given through setPath, and
        // the constructor receives an empty string.
        authTaskParam.useFlash = sdCardBean.type == 4 || sdCardBean.type == 2
        val task = TransferTask(this, "", authTaskParam)
        task.setTest(false)
        task.setListener(taskListener)
        task.setPath(path)
        task.start()
        return task
    }

    suspend fun sendFile2Device(filePath: String, taskListener: SimpleTaskListener? = null): Boolean {
        // Returns false when no online device exists or the task is already running. With a
        // caller-supplied listener, the coroutine resumes true right after start and does not wait
        // for the transfer. Without one, it resumes true or false when the transfer finishes or
        // fails.
        return suspendCancellableCoroutine<Boolean> {
            val onlineDev = FileBrowseManager.getInstance().onlineDev
            if (onlineDev.size < 1) {
                it.resume(false)
                return@suspendCancellableCoroutine
            }
            val device = onlineDev[0]
            val authTaskParam = TransferTask.Param()
            authTaskParam.devHandler = device.devHandler
            val task: ITask = TransferTask(this, filePath, authTaskParam)
            task.setListener(taskListener ?: object : SimpleTaskListener() {
                override fun onFinish() {
                    it.resume(true)
                }

                override fun onError(code: Int, msg: String?) {
                    BleLog.dTag("sendFile2Device onError: $filePath , code = $code , msg = $msg")
                    it.resume(false)
                }
            })
            if (!task.isRun) {
                task.start()
                if (taskListener != null) { //使用传递的监听回调
                    it.resume(true)
                }
            } else {
                it.resume(false)
            }
        }
    }

    //获取指定文件到本地
    suspend fun getFileByName(fileName: String, savePath: String): Boolean {
        // Missing parent directories of savePath are created first. The coroutine resumes true or
        // false once the task finishes or fails, and false at once when no online device exists.
        return suspendCancellableCoroutine<Boolean> {
            val onlineDev = FileBrowseManager.getInstance().onlineDev
            if (onlineDev.size < 1) {
                it.resume(false)
                return@suspendCancellableCoroutine
            }
            val devHandle = onlineDev[0].devHandler
            val direction = File(savePath).parentFile
            if (direction != null && !direction.exists()) {
                direction.mkdirs()
            }
            val param = GetFileByNameTask.Param(devHandle, fileName, savePath, false)
            val getFileByNameTask = GetFileByNameTask(this, param)
            getFileByNameTask.setListener(object : SimpleTaskListener() {
                override fun onFinish() {
                    BleLog.dTag("getFileByName onFinish: $fileName -> $savePath")
                    it.resume(true)
                }

                override fun onError(code: Int, msg: String?) {
                    BleLog.dTag("getFileByName onError: $fileName , code = $code , msg = $msg")
                    it.resume(false)
                }
            })
            getFileByNameTask.start()
        }
    }

    /**
     * An unknown keyword, or an entry without connectDevice, does nothing. The entry stays in the
     * map here; connectFail removes it when the disconnect event arrives.
     */
    fun disconnectDevice(deviceNo: String) {
        if (connectDeviceMap.isNotEmpty()) {
            if (connectDeviceMap.containsKey(deviceNo)) {
                connectDeviceMap[deviceNo]?.connectDevice?.let {
                    disconnectDevice(it)
                }
            }
        }
    }

    fun disconnectDevice(device: BluetoothDevice) {
        // The stored connection bean is cleared only when its mac matches the device address,
        // ignoring case. Nothing happens before makeSureEnv has run.
        if (mBluetoothHelper != null) {
            if (WordCardConstants.conenctDeviceBean != null &&
                StringUtils.equalsIgnoreCase(
                    device.address,
                    WordCardConstants.conenctDeviceBean?.mac
                )
            ) {
                WordCardConstants.conenctDeviceBean = null
            }
            mBluetoothHelper!!.disconnectDevice(device)
        }
    }

    //断开当前蓝牙连接
    fun disconnectDevice() {
        // Drops the active link and also a device still connecting. Clearing mNeedConnectDevice
        // means a success event that arrives late ends in the disconnect branch of onConnection.
        if (mTargetDevice != null) {
            if (WordCardConstants.conenctDeviceBean != null &&
                StringUtils.equalsIgnoreCase(
                    mTargetDevice?.address,
                    WordCardConstants.conenctDeviceBean?.mac
                )
            ) {
                //设置为未连接
                WordCardConstants.conenctDeviceBean = null
            }
        }
        if (mBluetoothHelper != null) {
            mBluetoothHelper!!.disconnectDevice(mTargetDevice)
        }
        if (mBluetoothHelper != null && mConnectTargetDevice != null) {
            if (mBluetoothHelper!!.isConnectedBtDevice(mConnectTargetDevice)) {
                mBluetoothHelper!!.disconnectDevice(mConnectTargetDevice)
            }
        }
        mNeedConnectDevice = null
    }

    //比较 yid 的 MD5 与小机端当前登录的用户
    fun checkUser4Plus(yid: String, userId: String): Boolean {
        // The MD5 of yid is compared to userId ignoring case, so a hex digest in upper case still
        // matches one in lower case. A null digest gives false.
        val encrypt = MD5Utils.getStringMD5(yid)
        BleLog.d("checkUser : yidMd5 = $encrypt , yid = $yid , 小机端当前登录的： userId = $userId")
        if (encrypt == null) {
            return false
        }
        return StringUtils.equalsIgnoreCase(encrypt, userId)
    }

    suspend fun checkUser(yid: String, userId: Int): Boolean {
        // Returns false when TorvoraHelper supplies no check-user helper.
        return TorvoraHelper.getCheckUserHelper()?.checkUser(yid, userId) ?: false
    }
}
