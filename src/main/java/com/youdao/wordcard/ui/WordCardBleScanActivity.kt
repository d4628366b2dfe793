/*
 * Runs the screen that finds and connects one device over Bluetooth LE, then closes itself with
 * RESULT_OK once connected. Intent extras are copied into BleLibScanViewModel, and parseIntent
 * writes into that lateinit model, so it relies on initViewModel having run first. initData
 * registers this activity as scan and connect listener, then goes permission check, Bluetooth
 * check, then beginScan, which connects straight to a valid MAC address or else scans by device
 * number. Every outcome is posted as an integer 0 to 5 on scanStatus, and one observer turns that
 * value into the view state. onDestroy removes the listeners and disconnects unless the status
 * reached 2.
 */
package com.youdao.wordcard.ui

import android.app.Activity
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
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.StringUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.youdao.baseapp.utils.Utils
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.bean.ScanDevice
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleScanEventListener
import com.youdao.basejlwapper.util.BleLog
import com.youdao.djt.base.utils.ToastUtils
import com.youdao.djt.module_base.ui.base.BaseActivity
import com.youdao.wordcard.sdk.R
import com.youdao.wordcard.sdk.WordCardManager
import com.youdao.wordcard.sdk.utills.BleUtils
import com.youdao.wordcard.viewmodel.BleLibScanViewModel
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import java.util.HashMap
import kotlinx.coroutines.launch

class WordCardBleScanActivity: BaseActivity(), IWordCardBleScanEventListener, IWordCardBleConnectEventListener {
    /**
     * Guards mStatusReceive so it is registered once, and so onDestroy only unregisters it when it
     * really is registered, since unregistering an unknown receiver throws.
     */
    private var isRegisterReceiver = false
    private lateinit var viewModel: BleLibScanViewModel
    /**
     * Null until initData runs. It is used only to delay finish() after a successful connection.
     */
    private var mHandler: Handler? = null
    /**
     * Set when a device is found, either by scan or on the MAC path. onScanFinish reads it to tell
     * a fruitless scan from one that is already connecting. beginScan clears it on each attempt.
     */
    private var isScanSuccess = false
    /**
     * Custom text for the account-check failure states. The observer shows it for statuses 4 and 5
     * in place of the default string when it is not empty. showCheckErrorUserInfo clears it on
     * every call.
     */
    var scan_result_tips = ""

    /**
     * Kept as one instance so onDestroy can cancel the delayed finish that onConnectSuccess posts.
     */
    private val finishRunnable = Runnable { finish() }
    override fun getLayoutId(): Int {
        return R.layout.ydcard_ble_activity_scan
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = ViewModelProvider(this).get(BleLibScanViewModel::class.java)
        // Registers the view model as a lifecycle observer of this activity.
        lifecycle.addObserver(viewModel)

        if (!isRegisterReceiver) {
            isRegisterReceiver = true
            //注册广播
            val filter = IntentFilter()
            // Only adapter on/off changes are heard, and the receiver acts only on STATE_OFF.
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            registerReceiver(mStatusReceive, filter)
        }
    }

    override fun parseIntent() {
        super.parseIntent()

        // null2Length0 turns a missing extra into an empty string, so the view model fields are
        // never null.
        val yid = StringUtils.null2Length0(intent.getStringExtra(YID))
        viewModel?.yid = yid
        val ydUserName = StringUtils.null2Length0(intent.getStringExtra(USER_NAME))
        viewModel?.ydUserName = ydUserName
        val deviceNo = StringUtils.null2Length0(intent.getStringExtra(DEVICE_NO))
        viewModel?.deviceNo = deviceNo
        // An empty or badly formed MAC makes beginScan fall back to scanning by deviceNo.
        val macAddress = StringUtils.null2Length0(intent.getStringExtra(MAC_ADDRESS))
        viewModel?.macAddress = macAddress
    }

    override fun initData() {
        super.initData()

        mHandler = Handler(Looper.getMainLooper())
        findViewById<TextView>(R.id.ala_tv_title).text = "设备扫描"
        findViewById<ImageView>(R.id.ala_iv_back).setOnClickListener { finish() }
        // Maps the status to views. 0 means scanning, 1 means found and connecting, 2 connected, 3
        // generic failure, 4 account mismatch, 5 device not logged in. 0 and 1 differ only in the
        // status label. Only 3, 4 and 5 show and re-enable the retry button.
        viewModel.scanStatus.observe(this, Observer<Int> { integer ->
            if (integer != null && integer == 0) {
                //开始扫描
                findViewById<TextView>(R.id.tv_scan_status).text = getString(R.string.ydcard_device_scan_label)
                findViewById<ImageView>(R.id.iv_scan_status).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_scan_tips).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_scan_tips).text =
                    getString(R.string.ydcard_device_scan_tips)
                findViewById<TextView>(R.id.tv_re_scan).setVisibility(View.GONE)
                findViewById<LottieAnimationView>(R.id.lav_scan_ainima_view).setVisibility(View.VISIBLE)
            } else if (integer != null && integer == 1) {
                //扫描到了设备
                findViewById<TextView>(R.id.tv_scan_status).text = getString(R.string.ydcard_device_scan_connect_label)
                findViewById<ImageView>(R.id.iv_scan_status).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_scan_tips).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_scan_tips).text = getString(R.string.ydcard_device_scan_tips)
                findViewById<TextView>(R.id.tv_re_scan).setVisibility(View.GONE)
                findViewById<LottieAnimationView>(R.id.lav_scan_ainima_view).setVisibility(View.VISIBLE)
            } else if (integer != null && integer == 2) {
                //连接成功
                findViewById<TextView>(R.id.tv_scan_status).text = getString(R.string.ydcard_device_scan_connect_success)
                findViewById<ImageView>(R.id.iv_scan_status).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.iv_scan_status).setImageResource(R.mipmap.ydcard_icon_scan_success)
                findViewById<TextView>(R.id.tv_scan_tips).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_re_scan).setVisibility(View.GONE)
                findViewById<LottieAnimationView>(R.id.lav_scan_ainima_view).setVisibility(View.GONE)
            } else if (integer != null && integer == 3) {
                //连接失败
                findViewById<TextView>(R.id.tv_scan_status).text = getString(R.string.ydcard_device_scan_connect_fail)
                findViewById<ImageView>(R.id.iv_scan_status).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.iv_scan_status).setImageResource(R.mipmap.ydcard_icon_scan_fail)
                findViewById<TextView>(R.id.tv_scan_tips).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_scan_tips).text =
                    getString(R.string.ydcard_device_connect_fail_tips)
                findViewById<TextView>(R.id.tv_re_scan).setEnabled(true)
                findViewById<TextView>(R.id.tv_re_scan).text =
                    getString(R.string.ydcard_device_scan_rescan)
                findViewById<TextView>(R.id.tv_re_scan).setVisibility(View.VISIBLE)
                findViewById<LottieAnimationView>(R.id.lav_scan_ainima_view).setVisibility(View.GONE)
            } else if (integer != null && integer == 4) {
                //连接失败 验证失败 切换账号状态
                findViewById<TextView>(R.id.tv_scan_status).text = getString(R.string.ydcard_device_scan_connect_fail_checkuser)
                findViewById<ImageView>(R.id.iv_scan_status).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.iv_scan_status).setImageResource(R.mipmap.ydcard_icon_scan_fail)
                findViewById<TextView>(R.id.tv_scan_tips).setVisibility(View.VISIBLE)
                // For example, a mismatch with a known device nickname shows the message built in
                // showCheckErrorUserInfo. With no nickname, the default check-user tip is shown.
                if (TextUtils.isEmpty(scan_result_tips)) {
                    findViewById<TextView>(R.id.tv_scan_tips).text =
                        getString(R.string.ydcard_device_connect_fail_tips_checkuser)
                } else {
                    findViewById<TextView>(R.id.tv_scan_tips).text = scan_result_tips
                }
                findViewById<TextView>(R.id.tv_re_scan).setEnabled(true)
                findViewById<TextView>(R.id.tv_re_scan).text =
                    getString(R.string.ydcard_device_scan_rescan_checkuser)
                findViewById<TextView>(R.id.tv_re_scan).setVisibility(View.VISIBLE)
                findViewById<LottieAnimationView>(R.id.lav_scan_ainima_view).setVisibility(View.GONE)

                //统计 绑定页面 账号不一致样式
                val params = HashMap<String, String>()
                params["show"] = "bluetooth_bind_page_acct_inconsistent_view"
                params["from"] = "wordcard"
                WordCardBleCallBackManager.statisticsListener?.doStatistics(params)
            } else if (integer != null && integer == 5) {
                //连接失败 验证失败 未登录状态
                findViewById<TextView>(R.id.tv_scan_status).text = getString(R.string.ydcard_device_scan_connect_fail_checkuser_not_login)
                findViewById<ImageView>(R.id.iv_scan_status).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.iv_scan_status).setImageResource(R.mipmap.ydcard_icon_scan_fail)
                findViewById<TextView>(R.id.tv_scan_tips).setVisibility(View.VISIBLE)
                if (TextUtils.isEmpty(scan_result_tips)) {
                    findViewById<TextView>(R.id.tv_scan_tips).text =
                        getString(R.string.ydcard_device_connect_fail_tips_checkuser_not_login)
                } else {
                    findViewById<TextView>(R.id.tv_scan_tips).text = scan_result_tips
                }
                findViewById<TextView>(R.id.tv_re_scan).setEnabled(true)
                findViewById<TextView>(R.id.tv_re_scan).text =
                    getString(R.string.ydcard_device_scan_rescan_checkuser)
                findViewById<TextView>(R.id.tv_re_scan).setVisibility(View.VISIBLE)
                findViewById<LottieAnimationView>(R.id.lav_scan_ainima_view).setVisibility(View.GONE)
            }
        })
        //重新扫描
        findViewById<TextView>(R.id.tv_re_scan).setOnClickListener {
            // In every state except 4 and 5 the button retries the whole flow from the permission
            // check. In 4 and 5 it is labelled for switching account and simply closes the screen.
            if ((viewModel.scanStatus.getValue() == null || viewModel.scanStatus.getValue() != 4) &&
                (viewModel.scanStatus.getValue() == null || viewModel.scanStatus.getValue() != 5)
            ) {
                // Disabled so repeated taps cannot start parallel checks. The failure states 3, 4
                // and 5 enable it again.
                findViewById<TextView>(R.id.tv_re_scan).isEnabled = false
                beginCheckPermission()
            } else {
                //切换账号
                finish()
            }
        }
        // Listeners are added before any scan starts, so no callback is missed. onDestroy removes
        // them.
        WordCardManager.addWordCardBleScanEventListener(this)
        WordCardManager.addWordCardBleConnectEventListener(this)
        // Shows the scanning state straight away, while permissions are still being requested.
        viewModel.scanStatus.postValue(0)
        lifecycleScope.launch {
        }
        beginCheckPermission()
    }

    /**
     * 检查相关权限
     */
    private fun beginCheckPermission() {
        // Runtime permissions exist only from API 23. From API 31 the Bluetooth scan and connect
        // permissions are requested as well as location.
        if (Build.VERSION.SDK_INT >= 23) {
            val observable: Observable<Boolean>
            if (Build.VERSION.SDK_INT >= 31) {
                observable = RxPermissions(this).request(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                observable = RxPermissions(this).request(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
            // Replaces the process-wide RxJava 2 and RxJava 3 error handlers with ones that only
            // log. This affects the whole app, and it is set again on every permission check.
            RxJavaPlugins.setErrorHandler { throwable -> BleLog.d(Utils.getException(throwable)) }
            io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler { throwable -> BleLog.d(Utils.getException(throwable)) }
            // RxPermissions emits true only when every requested permission is granted. A single
            // denial gives false and shows failure state 3.
            observable.subscribe(
                Consumer { aBoolean ->
                    BleLog.dTag("request permission: $aBoolean")
                    if (aBoolean) {
                        checkBle()
                    } else {
                        viewModel.scanStatus.postValue(3)
                        ToastUtils.showShort("没有相关权限")
                    }
                },
                Consumer { throwable ->
                    ToastUtils.showLong(throwable.message)
                    BleLog.dTag("request permission: " + throwable.message)
                }
            )
        } else {

            // Below API 23 permissions are granted at install, so the flow goes straight to the
            // Bluetooth check.
            checkBle()
        }
    }

    private fun beginScan() {
        // Resets the view and the found flag so a retry starts clean.
        viewModel.scanStatus.postValue(0)
        isScanSuccess = false

        // A valid MAC skips scanning. isScanSuccess is set first, so a later onScanFinish does not
        // post failure state 3.
        if (!TextUtils.isEmpty(viewModel?.macAddress) && BleUtils.checkBleMacAdddress(viewModel.macAddress)) {
            isScanSuccess = true
            viewModel.scanStatus.postValue(1)
            WordCardConstants.logTime("通过mac 地址直连，开始连接：" + viewModel.macAddress)
            lifecycleScope.launch {
                // If the manager is already connected to the same MAC, compared
                // case-insensitively, success is reported at once without reconnecting.
                val deviceInfo = WordCardManager.getConnectDevice()
                if (deviceInfo != null
                    && StringUtils.equalsIgnoreCase(viewModel.macAddress, deviceInfo.mac)
                ) {
                    onConnectSuccess(viewModel.deviceNo)
                    return@launch
                }
                // The outcome arrives later through onConnectSuccess or onConnectFail.
                WordCardManager.connectDeviceByBle(viewModel.deviceNo, viewModel.macAddress)
            }
        } else {
            WordCardConstants.logTime("开始扫描")
            // Scans for the device number. Results arrive through onScanSuccess and then
            // onScanFinish.
            WordCardManager.scanDevice("${viewModel.deviceNo}")
        }
    }

    override fun onScanStart(searchKeyWord: String) {
        BleLog.dTag("onScanStart:$searchKeyWord")
    }

    /**
     * Status is changed with postValue, which is safe to call from any thread.
     */
    override fun onScanSuccess(searchKeyWord: String, scanDevice: ScanDevice) {
        BleLog.dTag("onScanSuccess:" + searchKeyWord + " , scanDevice.device.name: " + scanDevice.device.name)
        isScanSuccess = true
        viewModel.scanStatus.postValue(1)
        WordCardConstants.logTime("开始连接")
        WordCardManager.connectDeviceByBle(scanDevice)
    }

    override fun onScanFinish(searchKeyWord: String) {
        BleLog.dTag("onScanFinish:$searchKeyWord ，$isScanSuccess")
        // Only a scan that found nothing counts as a failure. After a hit, the connect callbacks
        // decide the status.
        if (!isScanSuccess) {
            //统计 绑定页面 未找到样式
            val params = HashMap<String, String>()
            params["show"] = "bluetooth_bind_page_unfound_view"
            params["from"] = "wordcard"
            WordCardBleCallBackManager.statisticsListener?.doStatistics(params)

            viewModel.scanStatus.postValue(3)
        }
    }

    /**
     * Called by the manager, and also directly by beginScan when the device is already connected.
     */
    override fun onConnectSuccess(deviceNo: String) {
        WordCardConstants.logTime("连接成功")
        viewModel.scanStatus.postValue(2)

        //连接成功
        val params = HashMap<String, String>()
        params["show"] = "bluetooth_bind_page_connect_view"
        params["from"] = "wordcard"
        params["result"] = "success"
        WordCardBleCallBackManager.statisticsListener?.doStatistics(params)

        // The result is set before the delayed finish, so the caller receives RESULT_OK. The delay
        // lets the success view stay visible for CONNECT_SUCCESS_WAIT_TIME.
        setResult(Activity.RESULT_OK)
        mHandler?.postDelayed(finishRunnable, WordCardConstants.CONNECT_SUCCESS_WAIT_TIME)
    }

    override fun onConnectFail(deviceNo: String, errorCode: Int, errorMsg: String, nickName: String?) {
        // Failures reported for any other device number are ignored.
        if (TextUtils.equals(deviceNo, viewModel.deviceNo)) {
            //连接失败
            val params = HashMap<String, String>()
            params["show"] = "bluetooth_bind_page_connect_view"
            params["from"] = "wordcard"
            params["result"] = "fail"
            WordCardBleCallBackManager.statisticsListener?.doStatistics(params)

            // Codes of 502 and above are treated as account verification failures. 503 maps to
            // state 5 (not logged in), and any other, such as 502, maps to state 4. Codes below
            // 502 give generic state 3.
            if (errorCode >= 502) {
                showCheckErrorUserInfo(nickName, errorCode == 503)
            } else {
                viewModel.scanStatus.postValue(3)
            }
        }
    }

    /**
     * Looks up the app login name for this yid in WordCardConstants.yUserInfo.
     */
    private fun showCheckErrorUserInfo(nickName: String?, isNotLogin: Boolean = false) {
        val yUserInfo = WordCardConstants.yUserInfo
        val loginUserName = yUserInfo[viewModel.yid]
        scan_result_tips = ""
        // The coroutine path runs only when the device is not logged in, or when
        // checkErrorDeviceUserId4Plus is non-empty and a login name is known. Otherwise state 4 is
        // shown with its default tip.
        if (isNotLogin || (WordCardConstants.checkErrorDeviceUserId4Plus.length > 0 && !TextUtils.isEmpty(loginUserName))) {
            //verify failed need userinfo
            lifecycleScope.launch {
                try {
                    if (isNotLogin) {
                        viewModel.scanStatus.postValue(5)
                        return@launch
                    }

                    // No nickname leaves scan_result_tips empty, so the observer falls back to the
                    // default tip.
                    if (TextUtils.isEmpty(nickName)) {
                        viewModel.scanStatus.postValue(4)
                    } else {
                        // The tip must be set before posting 4, because the observer reads it when
                        // the value is dispatched. With nickname "A" and login name "B", the
                        // message names both accounts.
                        scan_result_tips = "当前设备登录账号为:$nickName,当前APP登录账号为:$loginUserName。两端账号不一致,可能导致数据同步错乱等问题,请保持两端账号一致后再进行蓝牙连接"
                        viewModel.scanStatus.postValue(4)
                    }
                } catch (e: Exception) {
                    viewModel.scanStatus.postValue(4)
                }
            }
        } else {
            viewModel.scanStatus.postValue(4)
        }
    }

    /**
     * Listeners are removed and scanning stopped first, so no callback reaches a destroyed
     * activity. The pending finish is cancelled too.
     */
    override fun onDestroy() {
        WordCardManager.removeWordCardBleScanEventListener(this)
        WordCardManager.removeWordCardBleConnectEventListener(this)
        WordCardManager.stopScan()
        mHandler?.removeCallbacks(finishRunnable)
        if (isRegisterReceiver) {
            unregisterReceiver(mStatusReceive)
            isRegisterReceiver = false
        }


        //未连接成功 取消连接
        if (viewModel.scanStatus.getValue() == null || viewModel.scanStatus.getValue() != 2) {
            WordCardManager.disconnect()
        }
        super.onDestroy()
    }

    /**
     * 广播接收，判断蓝牙开关情况
     */
    private val mStatusReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra defaults to 0, which matches no handled case, so nothing
                    // happens.
                    val blueState: Int = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    when (blueState) {
                        // Bluetooth turned off mid-flow stops the scan, drops any connection and
                        // shows the retry state.
                        BluetoothAdapter.STATE_OFF -> {
                            ToastUtils.showShort("蓝牙已关闭")
                            WordCardManager.stopScan()
                            WordCardManager.disconnect()
                            viewModel.scanStatus.postValue(3)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only request code 666 is handled. RESULT_OK starts the scan, and any other result closes the
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 666)
            if (resultCode == Activity.RESULT_OK) {
                beginScan()
            } else {
                finish()
            }
    }

    //检查是否支持蓝牙/并且已经打开蓝牙开关
    private fun checkBle() {
        // A result of -2 means Bluetooth is unsupported, which is final state 3. Any other
        // negative result asks openBle4Result to turn Bluetooth on, and scanning starts only if
        // that returns true. A non-negative result scans at once.
        val mCheckResult = BleUtils.checkBleState(this)
        if (mCheckResult == -2) {
            viewModel.scanStatus.postValue(3)
            ToastUtils.showShort("很抱歉，当前设备不支持蓝牙")
        } else {
            if (mCheckResult < 0) {
                if (BleUtils.openBle4Result(this))
                    beginScan()
            } else
                beginScan()
        }
    }

    companion object {
        /**
         * Intent extra keys read by parseIntent. A missing key becomes an empty string.
         */
        const val YID = "yid"
        const val USER_NAME = "user_name"
        const val DEVICE_NO = "device_no"
        const val MAC_ADDRESS = "mac_address"
    }
}
