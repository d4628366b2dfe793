/*
 * Runs the Bluetooth pairing screen for a word card device. It requests runtime permissions and
 * makes sure Bluetooth is on. Then it connects straight to a known MAC address, or scans by device
 * number and connects to the device the scan reports. Progress is one integer in the view model's
 * scanStatus LiveData (0 scanning, 1 connecting, 2 connected, 3 failed, 4 account check failed),
 * and a single observer maps it onto the views. WordCardManager listeners registered in initData
 * and removed in onDestroy drive the state changes, and a receiver forces state 3 when Bluetooth
 * turns off. On success the screen returns RESULT_OK, binds the user in the background and closes
 * after a delay.
 */
package com.torvora.wordcard.blelibrary.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.djt.base.utils.ToastUtils
import com.talsarel.module_base.ui.base.BaseActivity
import com.tbruyelle.rxpermissions3.RxPermissions
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.bean.ScanDevice
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleScanEventListener
import com.torvora.wordcard.blelibrary.R
import com.torvora.wordcard.blelibrary.WordCardHttpHelper
import com.torvora.wordcard.blelibrary.WordCardManager
import com.torvora.wordcard.blelibrary.bean.UserInfoBean
import com.torvora.wordcard.blelibrary.http.SyncApiRepo
import com.torvora.wordcard.blelibrary.utills.BleUtils
import com.torvora.wordcard.blelibrary.viewmodel.BleLibScanViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 设备蓝牙连接界面
 */
class WordCardBleScanActivity : BaseActivity(), IWordCardBleScanEventListener,
    IWordCardBleConnectEventListener {
    /**
     * Set in initViewModel and lateinit, so parseIntent, initData and onDestroy all need
     * initViewModel to have run first; holds the intent values and scanStatus.
     */
    private lateinit var viewModel: BleLibScanViewModel
    /**
     * Main-looper handler created in initData and used only to delay finishRunnable; nullable so
     * onDestroy is harmless if initData never ran.
     */
    private var mHandler: Handler? = null
    /**
     * Reset on each beginScan and set once a connection attempt starts; onScanFinish reports
     * failure only while it is still false.
     */
    private var isScanSuccess: Boolean = false
    /**
     * Pairs registerReceiver with unregisterReceiver so the receiver is registered at most once
     * and unregistered only when registered, since unregistering an unknown receiver throws.
     */
    private var isRegisterReceiver = false

    /**
     * Written by showCheckErrorUserInfo before it posts state 4; when empty, the observer falls
     * back to the generic string resource.
     */
    private var scan_result_tips = ""    //账号不一致的提示语，用于展示给用户

    override fun getLayoutId(): Int {
        return R.layout.yd_wordcard_ble_activity_scan
    }

    override fun initViewModel() {
        super.initViewModel()
        // Scoped to this activity, and added as a lifecycle observer so the view model receives
        // this activity's lifecycle events.
        viewModel = ViewModelProvider(this).get(BleLibScanViewModel::class.java)
        lifecycle.addObserver(viewModel)
        if (!isRegisterReceiver) {
            isRegisterReceiver = true
            val mFilter = IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            }
            // Stays registered until onDestroy, so a Bluetooth shutdown is caught at any point of
            // the flow.
            registerReceiver(mStatusReceive, mFilter)
        }
    }

    override fun parseIntent() {
        super.parseIntent()
        // Missing extras become empty strings, so later emptiness checks never see null.
        viewModel.yid = StringUtils.null2Length0(intent.getStringExtra("YID"))
        viewModel.deviceNo = StringUtils.null2Length0(intent.getStringExtra("DeviceNo"))
        viewModel.macAddress = StringUtils.null2Length0(intent.getStringExtra("MacAddress"))
    }

    override fun initData() {
        super.initData()
        mHandler = Handler(Looper.getMainLooper())

        findViewById<TextView>(R.id.ala_tv_title).text = "设备扫描"
        findViewById<ImageView>(R.id.ala_iv_back).setOnClickListener {
            finish()
        }

        val iconLayoutParams =
            findViewById<ImageView>(R.id.iv_icon).layoutParams as LinearLayout.LayoutParams
        iconLayoutParams.width = DisplayUtil.getScreenWidth(this)
        // Keeps the image at a 1125:1212 width-to-height ratio at full screen width; a 1080 px
        // screen gives 1080 * 1212 / 1125 = 1163 after integer division.
        iconLayoutParams.height = (iconLayoutParams.width * 1212) / 1125
        findViewById<ImageView>(R.id.iv_icon).layoutParams = iconLayoutParams
        findViewById<ImageView>(R.id.iv_icon).scaleType = ImageView.ScaleType.FIT_XY

        // Each state sets the visibility of all five status views, so switching states leaves
        // nothing stale; values outside 0..4 are ignored.
        viewModel.scanStatus.observe(this) {
            when (it) {
                0 -> {   //扫描中
                    findViewById<TextView>(R.id.tv_scan_status).text =
                        getString(R.string.yd_wordcard_device_scan_label)
                    findViewById<ImageView>(R.id.iv_scan_status).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_scan_tips).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_scan_tips).text =
                        getString(R.string.yd_wordcard_device_scan_tips)
                    findViewById<TextView>(R.id.tv_re_scan).visibility = View.GONE
                    findViewById<LottieAnimationView>(R.id.lav_scan_ainima_view).visibility =
                        View.VISIBLE
                }

                1 -> { //连接中
                    findViewById<TextView>(R.id.tv_scan_status).text =
                        getString(R.string.yd_wordcard_device_scan_connect_label)
                    findViewById<ImageView>(R.id.iv_scan_status).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_scan_tips).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_scan_tips).text =
                        getString(R.string.yd_wordcard_device_scan_tips)
                    findViewById<TextView>(R.id.tv_re_scan).visibility = View.GONE
                    findViewById<LottieAnimationView>(R.id.lav_scan_ainima_view).visibility =
                        View.VISIBLE
                }

                2 -> { //连接成功
                    findViewById<TextView>(R.id.tv_scan_status).text =
                        getString(R.string.yd_wordcard_device_scan_connect_success)
                    findViewById<ImageView>(R.id.iv_scan_status).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_scan_status).setImageResource(R.mipmap.yd_wordcard_icon_scan_success)
                    findViewById<TextView>(R.id.tv_scan_tips).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_re_scan).visibility = View.GONE
                    findViewById<LottieAnimationView>(R.id.lav_scan_ainima_view).visibility =
                        View.GONE
                }

                3 -> {    //连接失败
                    findViewById<TextView>(R.id.tv_scan_status).text =
                        getString(R.string.yd_wordcard_device_scan_connect_fail)
                    findViewById<ImageView>(R.id.iv_scan_status).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_scan_status).setImageResource(R.mipmap.yd_wordcard_icon_scan_fail)
                    findViewById<TextView>(R.id.tv_scan_tips).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_scan_tips).text =
                        getString(R.string.yd_wordcard_device_connect_fail_tips)
                    // Re-enabled here because the click listener disables the button while a
                    // rescan runs.
                    findViewById<TextView>(R.id.tv_re_scan).isEnabled = true
                    findViewById<TextView>(R.id.tv_re_scan).text =
                        getString(R.string.yd_wordcard_device_scan_rescan)
                    findViewById<TextView>(R.id.tv_re_scan).visibility = View.VISIBLE
                    findViewById<LottieAnimationView>(R.id.lav_scan_ainima_view).visibility =
                        View.GONE
                }

                4 -> { //检查用户信息错误
                    findViewById<TextView>(R.id.tv_scan_status).text =
                        getString(R.string.yd_wordcard_device_scan_connect_fail_checkuser)
                    findViewById<ImageView>(R.id.iv_scan_status).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_scan_status).setImageResource(R.mipmap.yd_wordcard_icon_scan_fail)
                    findViewById<TextView>(R.id.tv_scan_tips).visibility = View.VISIBLE
                    // scan_result_tips is assigned before state 4 is posted, so the observer sees
                    // the account-specific message when there is one.
                    if (TextUtils.isEmpty(scan_result_tips)) {
                        findViewById<TextView>(R.id.tv_scan_tips).text =
                            getString(R.string.yd_wordcard_device_connect_fail_tips_checkuser)
                    } else {
                        findViewById<TextView>(R.id.tv_scan_tips).text = scan_result_tips
                    }
                    findViewById<TextView>(R.id.tv_re_scan).isEnabled = true
                    findViewById<TextView>(R.id.tv_re_scan).text =
                        getString(R.string.yd_wordcard_device_scan_rescan_checkuser)
                    findViewById<TextView>(R.id.tv_re_scan).visibility = View.VISIBLE
                    findViewById<LottieAnimationView>(R.id.lav_scan_ainima_view).visibility =
                        View.GONE
                }

                else -> {}
            }

        }
        findViewById<TextView>(R.id.tv_re_scan).setOnClickListener {
            // In state 4 the button only closes the screen; otherwise it restarts the permission,
            // Bluetooth and scan chain and stays disabled until state 3 or 4 enables it again.
            if (viewModel.scanStatus.value == 4) { //检测用户信息不一致
                finish()
            } else {    //重新扫描
                findViewById<TextView>(R.id.tv_re_scan).isEnabled = false
                beginCheckPermission()
            }
        }

        // Registered before the first scan so no callback is missed; both are removed in
        // onDestroy.
        WordCardManager.addWordCardBleScanEventListener(this)
        WordCardManager.addWordCardBleConnectEventListener(this)

        // postValue delivers on the main thread later, and if several values are posted before
        // delivery only the last one reaches the observer.
        viewModel.scanStatus.postValue(0)

        // Fetches user info for yid on the activity's scope; its result is not used in this class.
        lifecycleScope.launch {
            WordCardHttpHelper.getTorvoraUserInfo(viewModel.yid)
        }

        beginCheckPermission()
    }


    /**
     * Android 12 and later ask for BLUETOOTH_SCAN and BLUETOOTH_CONNECT, 6.0 to 11 ask for
     * location permissions, and older versions skip the request and go straight to checkBle.
     */
    private fun beginCheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //安卓6.0以上版本可以申请
            val checkRx = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RxPermissions(this).request(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                RxPermissions(this).request(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }

            // The boolean is true only when every requested permission is granted; a denial shows
            // state 3 so the rescan button can retry, and errors are only logged.
            checkRx.subscribe({
                if (it) {
                    checkBle()
                } else {    //没有权限,提示用户无法实现蓝牙通信
                    viewModel.scanStatus.postValue(3)
                    ToastUtils.showShort("没有相关权限")
                }
            }, {
                LogUtils.dTag(it.message)
            })
        } else {
            checkBle()
        }
    }

    override fun onDestroy() {
        //移除通知页面层的监听
        WordCardManager.removeWordCardBleScanEventListener(this)
        WordCardManager.removeWordCardBleConnectEventListener(this)

        //终止扫描
        WordCardManager.stopScan()

        // Drops a pending delayed finish so it cannot run after destruction.
        mHandler?.removeCallbacks(finishRunnable)

        if (isRegisterReceiver) {
            unregisterReceiver(mStatusReceive)
            isRegisterReceiver = false
        }

        // Keeps the link only after a successful connection; any other state tears down a partial
        // or failed connection as the screen closes.
        if (viewModel.scanStatus.value != 2) { //连接成功后连接状态无需释放
            WordCardManager.disconnect()
        }
        super.onDestroy()
    }

    /**
     * 请求用户打开蓝牙后的回调
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the request to turn Bluetooth on; a refusal closes the screen rather than
        // showing state 3.
        if (requestCode == 666) {
            if (resultCode == RESULT_OK) {
                beginScan()
            } else {
                finish()
            }
        }
    }

    private fun checkBle() {
        // The branches treat -2 as no Bluetooth hardware, any other negative value as Bluetooth
        // off, and anything else as ready.
        val state = BleUtils.checkBleState(this)
        if (state == -2) {  //设备没有蓝牙功能
            viewModel.scanStatus.postValue(3)
            ToastUtils.showShort("很抱歉，当前设备不支持蓝牙")
        } else if (state < 0) { //蓝牙未打开，请求打开
            // A true result scans at once; otherwise scanning waits for onActivityResult to see
            // RESULT_OK for request code 666.
            if (BleUtils.openBle4Result(this)) {
                beginScan()
            }
        } else {  //蓝牙打开状态，且有权限，直接开始扫描连接
            beginScan()
        }

    }

    private fun beginScan() {
        // Resets the state and the flag for every attempt, rescans included.
        viewModel.scanStatus.postValue(0)
        isScanSuccess = false
        // The direct path needs a non-empty MAC that passes the format check. Setting
        // isScanSuccess keeps a stray onScanFinish from flipping the state to failed.
        if (!TextUtils.isEmpty(viewModel.macAddress) && BleUtils.checkBleMacAdddress(viewModel.macAddress)) {   //MAC地址存在
            isScanSuccess = true
            viewModel.scanStatus.postValue(1)
            WordCardConstants.logTime("开始连接")
            lifecycleScope.launch {
                val connectDevice = WordCardManager.getConnectDevice()
                // MACs compare case-insensitively, so "AA:BB" matches "aa:bb"; if that device is
                // already connected, success is reported without reconnecting.
                if (connectDevice != null && StringUtils.equalsIgnoreCase(viewModel.macAddress, connectDevice.mac)) {   //待连接的设备已在连接当中
                    onConnectSuccess(viewModel.deviceNo)
                } else { //重新连接
                    WordCardManager.connectDevice(viewModel.deviceNo, viewModel.macAddress)
                }
            }

        } else {   //扫描,找到设备后自动连接
            WordCardConstants.logTime("开始扫描")
            // Results arrive through onScanSuccess and onScanFinish.
            WordCardManager.scanDevice(viewModel.deviceNo)
        }
    }

    /**
     * Marks the attempt as found before connecting, so the later onScanFinish does not report
     * failure.
     */
    override fun onScanSuccess(searchKeyWord: String, scanDevice: ScanDevice) {
        isScanSuccess = true
        viewModel.scanStatus.postValue(1)
        WordCardConstants.logTime("开始连接")
        WordCardManager.connectDevice(scanDevice)
    }

    /**
     * Fires when scanning ends and reports the unfound statistic and state 3 only if no device was
     * found.
     */
    override fun onScanFinish(searchKeyWord: String) {
        if (!isScanSuccess) {
            val map: MutableMap<String, String> = HashMap()
            map["show"] = "bluetooth_bind_page_unfound_view"
            map["from"] = "wordcard"
            WordCardBleCallBackManager.statisticsListener?.doStatistics(map)
            viewModel.scanStatus.postValue(3)
        }
    }

    override fun onScanStart(searchKeyWord: String) {

    }

    /**
     * Reached from the manager and also directly from beginScan for an already connected device,
     * so it must not rely on a manager event having happened.
     */
    override fun onConnectSuccess(deviceNo: String) {
        WordCardConstants.logTime("连接成功")
        viewModel.scanStatus.postValue(2)
        val map: MutableMap<String, String> = HashMap()
        map["show"] = "bluetooth_bind_page_connect_view"
        map["from"] = "wordcard"
        map["result"] = "success"
        WordCardBleCallBackManager.statisticsListener?.doStatistics(map)

        // Set before the delayed finish, so the caller receives RESULT_OK when the screen closes.
        setResult(RESULT_OK)

        // The delay leaves the success icon on screen before closing.
        mHandler?.postDelayed(finishRunnable, WordCardConstants.CONNECT_SUCCESS_WAIT_TIME)
        // Uses GlobalScope instead of lifecycleScope, so binding continues after the activity
        // finishes.
        GlobalScope.launch(Dispatchers.IO) {
            WordCardManager.onBindUser2Device(viewModel.yid, viewModel.deviceNo)
        }
    }

    private val finishRunnable = Runnable {
        this@WordCardBleScanActivity.finish()
    }

    override fun onConnectFail(
        deviceNo: String,
        errorCode: Int,
        errorMsg: String,
        nickName: String?
    ) {
        // Listeners are registered with WordCardManager, so failures for other device numbers are
        // ignored.
        if (TextUtils.equals(deviceNo, viewModel.deviceNo)) {
            val map: MutableMap<String, String> = HashMap()
            map["show"] = "bluetooth_bind_page_connect_view"
            map["from"] = "wordcard"
            map["result"] = "fail"
            WordCardBleCallBackManager.statisticsListener?.doStatistics(map)

            // Error code 502 means a failed user check and goes to state 4 with account details;
            // every other code shows the plain failure state 3.
            if (errorCode == 502) {   //检查用户信息错误码直接在连接界面给出提示
                showCheckErrorUserInfo()
            } else {
                viewModel.scanStatus.postValue(3)
            }
        }
    }

    private val mStatusReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val mCurrentState =
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    when (mCurrentState) {
                        // Stops, disconnects and shows failure; a rescan then passes through
                        // checkBle, which asks to turn Bluetooth back on.
                        BluetoothAdapter.STATE_OFF -> {
                            ToastUtils.showShort("蓝牙已关闭")
                            WordCardManager.stopScan()
                            WordCardManager.disconnect()
                            viewModel.scanStatus.postValue(3)
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * 检查用户ID不一致的错误码，获取本地手机的当前登录的账号，并且获取连接的设备上的登录的账号
     */
    private fun showCheckErrorUserInfo() {

        // Looked up by yid to get the app-side account shown in the message.
        val map = WordCardConstants.yUserInfo
        val userId: String? = map[viewModel.yid]
        scan_result_tips = ""
        // The device account is fetched only when the device reported a positive user id and the
        // app account is known; otherwise the generic message is shown.
        if (WordCardConstants.checkErrorDeviceUserId > 0 && !TextUtils.isEmpty(userId)) {
            lifecycleScope.launch {
                try {
                    val userInfoBean = SyncApiRepo.getUserInfo(
                        WordCardConstants.checkErrorDeviceUserId
                    )
                    // Only code 0 with data counts as success; any other response leaves the tips
                    // empty, so state 4 shows the generic text.
                    if (userInfoBean.code == 0 && userInfoBean.data != null) {
                        val userInfoData = userInfoBean.data as UserInfoBean
                        if (TextUtils.isEmpty(userInfoData.nickName)) {
                            //返回的用户名为空，则当做接口请求失败
                            viewModel.scanStatus.postValue(4)
                            return@launch
                        }
                        val userName = userInfoData.nickName
                        // Tells the user that the device account and the app account differ and
                        // that both sides must match before connecting.
                        scan_result_tips =
                            ("当前设备登录账号为:" + userName +
                                    ",当前APP登录账号为:" + userId + "。两端账号不一致,可能导致数据同步错乱等问题,请保持两端账号一致后再进行蓝牙连接")
                    }
                    // Posted after the tips are set, so the observer renders the message built
                    // above.
                    viewModel.scanStatus.postValue(4)
                } catch (e: Exception) {
                    // A failed request still ends in state 4, with empty tips and therefore the
                    // generic text.
                    viewModel.scanStatus.postValue(4)
                }
            }
        } else {
            // Without a device user id or an app account there is nothing to compare, so state 4
            // uses the generic message.
            viewModel.scanStatus.postValue(4)
        }


    }

}
