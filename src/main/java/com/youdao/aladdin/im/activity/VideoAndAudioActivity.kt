/*
 * Runs the screen for a single audio or video call. It reads call parameters from the launching
 * intent, or from preferences saved when the call was last minimized, starts the ringtone, and
 * places a VideoCallFragment or AudioCallFragment that carries the call. Bluetooth and headset
 * receivers are registered during setup and unregistered in onDestroy; the Bluetooth callbacks
 * reroute the ringtone and tell the current fragment when the audio output changes. Mic and camera
 * permissions are checked on every onResume, and a dialog that cannot be dismissed offers either
 * hanging up or opening app settings. Minimizing saves the invite identifiers to preferences,
 * passes the call state to FloatingService and finishes; start and startIntent build the intent
 * whose extras initIntent reads.
 */
package com.youdao.aladdin.im.activity

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.broadcastreceiver.BluetoothStateBroadcastReceive
import com.youdao.aladdin.im.broadcastreceiver.HeadsetPlugReceiver
import com.youdao.aladdin.im.databinding.AlaActivityVideoAndAudioBinding
import com.youdao.aladdin.im.fragment.AudioCallFragment
import com.youdao.aladdin.im.fragment.VideoCallFragment
import com.youdao.aladdin.im.service.FloatingService
import com.youdao.aladdin.im.utils.IMUtils
import com.youdao.aladdin.im.utils.MediaPlayerManager
import com.youdao.aladdin.im.utils.checkFloatPermission
import com.youdao.aladdin.im.utils.SystemUtils
import com.youdao.aladdin.im.viewmodel.VideoAndAudioCallViewModel
import com.youdao.aladdin.im.widget.PermissionTipDialog
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.im.login.LoginManager
import com.youdao.im.nim.YoudaoIMManager
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.base.BaseFragment
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.PermissionUtil
import com.youdao.luna.businessbase.utils.PreferenceUtil
import com.youdao.luna.businessbase.utils.ToastUtils
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.nimlib.sdk.util.Entry

/**
 * Many methods cast currentFragment to VideoCallFragment or AudioCallFragment according to
 * callType, so callType and the fragment type chosen in changeFragment must stay in step.
 */
class VideoAndAudioActivity : MvvmActivity<AlaActivityVideoAndAudioBinding>() {


    private val callUserInfoViewModel: VideoAndAudioCallViewModel by viewModels()
    private var TAG = "VideoAndAudioActivity"

    /**
     * Assigned only by changeFragment and stays null until the first fragment has been chosen.
     */
    private var currentFragment: BaseFragment? = null
    /**
     * Call time taken from ALA_CALL_TIME_KEY and passed on to the fragment; it is 0 when the extra
     * is absent or when the launch came through the invite path.
     */
    private var callTime: Long = 0
    /**
     * Account of the other party: on a normal launch it comes from ALADDIN_ACCOUNT_KEY, and on an
     * accepted invite it is the inviter's account; getUserInfo does nothing while it is empty.
     */
    private var childAccId: String? = null
    /**
     * The invite request, channel and inviter ids are read from the intent, and any that are
     * missing are restored from the preferences that showFloatView writes.
     */
    private var inventRequestId: String? = null
    private var childYId: String? = null
    private var inventChannelId: String? = null
    private var inventFromAccountId: String? = null
    /**
     * Value of ALA_CALL_RECEIVED_KEY (the hasReceived argument of start), handed to both fragment
     * types.
     */
    private var received = false
    private var hwSN: String? = null
    /**
     * A ChannelType value; it defaults to the VIDEO value when the extra is missing.
     */
    private var callType = 0
    /**
     * True for an accepted invite, or on a normal launch when ALA_CALL_SERVICE_RECEIVED_KEY is
     * set; it decides whether the fragment waits for user info and whether hangUp rejects through
     * the fragment or simply finishes.
     */
    private var callReceived = false
    private var nickname: String? = null
    private var avatar:String? = null
    /**
     * Copied from IMUtils.getPermissionState in requestPermissions; that state becomes true when
     * the user taps the settings button of the permission dialog.
     */
    private var hasGoSetting = false
    /**
     * Set when the activity is recreated from saved state, in which case it finishes at once and
     * initObserver skips all setup.
     */
    private var reboot = false
    /**
     * Product that ChildAccountManager held before getUserInfo replaced it, put back in onDestroy.
     */
    var mPreProduct: String? = null
    /**
     * Remembered together with isReceived by showFloatView, so onResume can repeat the same call
     * once overlay permission has been granted.
     */
    private var callTimes: Long = 0L
    private var sceneType = SCENE_TYPE_DEFAULT
    private var permissionDialog: PermissionTipDialog? = null
    private val audioPermission: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)
    private val videoPermission: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    /**
     * Labels read by index in parallel with the permission array passed to showPermissionDialog;
     * the single entry of audioPermission matches index 0.
     */
    private val videoPermissionStr = arrayOf("麦克风", "相机")
    var product: String? = null
    var bluetoothReceiver: BluetoothStateBroadcastReceive? = null
    var headsetPlugReceiver: HeadsetPlugReceiver? = null
    /**
     * Set when showFloatView had no overlay permission and sent the user to settings; onResume
     * tries again when it sees this flag.
     */
    var willShowFloat = false
    private var isReceived = false

    /**
     * On recreation, RTC is reconfigured and the activity finishes instead of restoring the call;
     * reboot is set before super.onCreate so that initObserver returns early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            reboot = true
            IMUtils.configRTC(this)
            finish()
        }
        super.onCreate(savedInstanceState)
    }

    override fun bind(): AlaActivityVideoAndAudioBinding {
        return AlaActivityVideoAndAudioBinding.inflate(layoutInflater)
    }

    /**
     * Order matters here: initIntent must fill the fields before changeFragment reads them. An
     * accepted invite waits for user info before building a fragment, and every other launch
     * builds one at once.
     */
    override fun initObserver() {

        if (reboot) {
            return
        }
        LogUtils.d(TAG, "VideoAndAudioActivity initObserver")
        // Draws edge to edge behind transparent system bars with dark status icons and keeps the
        // screen on; onDestroy clears the keep-screen-on flag.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        requestBluetoothPermission()
        registerReceiver()
        initIntent()
        if (callReceived) {
            getUserInfo()
        } else {
            StatisticsHelper.doShowStatistics(arrayOf("from", "parent"), "video_call_in_progress_show")
            changeFragment(callType)
        }
    }

    /**
     * Bluetooth runtime permissions exist only from API 31, so older versions skip the request; it
     * uses its own request code, 200.
     */
    private fun requestBluetoothPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            PermissionUtil.isAllPermissionGrantedForAppCompat(this, permissions, 200)
        }
    }

    /**
     * Receivers are created lazily and then registered; unregisterReceiver nulls both fields, so
     * calling this again afterwards creates fresh instances.
     */
    private fun registerReceiver() {
        //监听蓝牙连接状态变化
        if (bluetoothReceiver == null) {
            bluetoothReceiver = BluetoothStateBroadcastReceive(
                object : BluetoothStateBroadcastReceive.OnBlueStateCallback {
                    // When a Bluetooth device connects, the ringtone is restarted with the
                    // speakerphone off, and an audio call's fragment is told that a headset is in
                    // use.
                    override fun onConnected() {
                        //蓝牙连接成功
                        LogUtils.d("Youdao", "Bluetooth onConnected")
                        MediaPlayerManager.stopCallRingPlay()
                        MediaPlayerManager.setSpeakerPhoneOn(this@VideoAndAudioActivity, false, true)
                        MediaPlayerManager.startCallRingPlay(
                            this@VideoAndAudioActivity,
                            R.raw.hardware_call_ring,
                            true
                        )
                        if (callType == ChannelType.AUDIO.getValue()) {
                            (currentFragment as AudioCallFragment).updateHeadsetPlay(true)
                        }
                    }

                    override fun onDisconnected() {
                        //蓝牙连接断开
                        LogUtils.d("Youdao", "Bluetooth onDisconnected")
                        // When a device disconnects, the ringtone restarts only if the fragment's
                        // isReceiver() returns false. It plays through the speaker when the saved
                        // AUDIO_SPEAK_ON_KEY preference is true, and otherwise with the
                        // speakerphone off.
                        val isReceiver = if (callType == ChannelType.VIDEO.getValue())
                            (currentFragment as VideoCallFragment).isReceiver()
                        else
                            (currentFragment as AudioCallFragment).isReceiver()
                        if (!isReceiver) {
                            MediaPlayerManager.stopCallRingPlay()
                            val speakOn = PreferenceUtil.getBoolean("AUDIO_SPEAK_ON_KEY", false)
                            if (speakOn) { //用户选择了扬声器播放
                                MediaPlayerManager.startCallRingPlayBySpeakOn(this@VideoAndAudioActivity, R.raw.hardware_call_ring, true, true)
                            } else {
                                MediaPlayerManager.setSpeakerPhoneOn(
                                    this@VideoAndAudioActivity,
                                    false
                                )
                                MediaPlayerManager.startCallRingPlay(
                                    this@VideoAndAudioActivity,
                                    R.raw.hardware_call_ring,
                                    true
                                )
                            }
                        }

                        // In both cases the audio fragment then drops headset mode, while the
                        // video fragment reapplies its speaker setting.
                        if (callType == ChannelType.AUDIO.getValue()) {
                            (currentFragment as AudioCallFragment).updateHeadsetPlay(false)
                        } else {
                            (currentFragment as VideoCallFragment).setSpeakOn()
                        }
                    }
                }
            )
        }
        // Listens for adapter state changes and ACL connect and disconnect events, plus two action
        // strings given as literals.
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction("android.bluetooth.BluetoothAdapter.STATE_OFF")
            addAction("android.bluetooth.BluetoothAdapter.STATE_ON")
        }
        registerReceiver(bluetoothReceiver, filter)

        //监听耳机拔出接入
        if (headsetPlugReceiver == null) {
            headsetPlugReceiver = HeadsetPlugReceiver()
        }
        // Headset plug and unplug events go to HeadsetPlugReceiver; this activity does not handle
        // them itself.
        val plugFilter = IntentFilter().apply {
            addAction(Intent.ACTION_HEADSET_PLUG)
        }
        registerReceiver(headsetPlugReceiver, plugFilter)
    }

    /**
     * The null checks mean only receivers that are still held get unregistered, and clearing the
     * fields makes a second call do nothing.
     */
    private fun unregisterReceiver() {
        //取消蓝牙监听
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver)
            bluetoothReceiver = null
        }

        //取消耳机监听
        if (headsetPlugReceiver != null) {
            unregisterReceiver(headsetPlugReceiver)
            headsetPlugReceiver = null
        }
    }

    /**
     * Observes the view model's user info before asking for it. On data it fills nickname, avatar
     * and product, saves the previous product to mPreProduct and builds the fragment; on null it
     * builds the fragment with what it already has. Each later emission runs changeFragment again
     * and replaces the fragment.
     */
    private fun getUserInfo() {
        if (TextUtils.isEmpty(childAccId)) {
            return
        }
        callUserInfoViewModel.userInfoModel.observe(this) { data ->
            if (data != null) {
                nickname = data.nickname
                avatar = data.avatar
                product = data.product
                mPreProduct = ChildAccountManager.getProduct()
                ChildAccountManager.setProduct(product)
                StatisticsHelper.doShowStatistics(arrayOf("from", "student"), "video_call_in_progress_show")
                changeFragment(callType)
            } else {
                changeFragment(callType)
            }
        }
        // childAccId cannot be null here, because the empty check above has already returned.
        callUserInfoViewModel.getUserInfoByAccId(childAccId!!)
    }


    /**
     * Missing product and hwSN are filled from ChildAccountManager first. The video fragment also
     * receives product, hwSN and sceneType, which the audio fragment does not take. Any existing
     * fragment in the container is replaced, and commit only schedules the transaction.
     */
    private fun changeFragment(callType: Int) {
        if (product.isNullOrEmpty()) {
            product = ChildAccountManager.getProduct()
        }
        if (hwSN.isNullOrEmpty()) {
            hwSN = ChildAccountManager.getSn()
        }
        currentFragment = if (callType == ChannelType.VIDEO.getValue()) //视频通话
            VideoCallFragment.instance(
                childAccId,
                nickname,
                avatar,
                inventChannelId,
                inventFromAccountId,
                inventRequestId,
                product,
                hwSN,
                callReceived,
                received,
                callTime,
                sceneType
            ) //音频通话
        else
            AudioCallFragment.instance(
                childAccId,
                nickname,
                avatar,
                inventChannelId,
                inventFromAccountId,
                inventRequestId,
                callReceived,
                received,
                callTime
            )
        currentFragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.ala_call_fragment, it)
                .commit()
        }

    }

    /**
     * Handles two launch shapes. The invite extras are read first, and when invent_call_received
     * is false the extras written by start override callType and callReceived. Example:
     * start(callType = AUDIO, callReceived = true) leaves invent_call_received false, so callType
     * comes from ALA_CALL_TYPE_KEY as AUDIO, callReceived becomes true, and childAccId is accId.
     */
    private fun initIntent() {
        // 接收到邀请单点启动的意图
        inventRequestId = intent.getStringExtra("invent_requestId")
        inventChannelId = intent.getStringExtra("invent_channelId")
        inventFromAccountId = intent.getStringExtra("invent_fromAccountId")
        callType = intent.getIntExtra("invent_channel_type", ChannelType.VIDEO.getValue())
        //邀请单点基础上的接听标志位
        callReceived = intent.getBooleanExtra("invent_call_received", false)
        //记录当前通话的childYId
        childYId = intent.getStringExtra(ALADDIN_CHILD_YID_KEY)
        sceneType = intent.getIntExtra(SCENE_TYPE, SCENE_TYPE_DEFAULT)
        IMUtils.updateCallChildYId(childYId)
        YdLog.e(
            TAG,
            "$callType  $inventFromAccountId $callReceived $childYId"
        )
        if (!callReceived) {
            //普通单点启动，参数同外呼一致
            callType = intent.getIntExtra(ALA_CALL_TYPE_KEY, ChannelType.VIDEO.getValue())
            childAccId = intent.getStringExtra(ALADDIN_ACCOUNT_KEY)
            callTime = intent.getLongExtra(ALA_CALL_TIME_KEY, 0)
            received = intent.getBooleanExtra(ALA_CALL_RECEIVED_KEY, false)
            callReceived = intent.getBooleanExtra(ALA_CALL_SERVICE_RECEIVED_KEY, false)
            nickname = intent.getStringExtra(ALA_NICKNAME_KEY)
            avatar = intent.getStringExtra(ALA_AVATAR_KEY)
        } else {
            //意道启动
            childAccId = inventFromAccountId
        }
        // Ids missing from the intent fall back to the values saved when the call was minimized;
        // clearLocalData wipes them right after, so the fallback applies only once.
        if (TextUtils.isEmpty(inventRequestId)) {
            inventRequestId = PreferenceUtil.getString(ALA_INVENT_REQUEST_ID_KEY, null)
        }
        if (TextUtils.isEmpty(inventChannelId)) {
            inventChannelId = PreferenceUtil.getString(ALA_INVENT_CHANNEL_ID_KEY, null)
        }
        if (TextUtils.isEmpty(inventFromAccountId)) {
            inventFromAccountId = PreferenceUtil.getString(ALA_INVENT_FROM_ACCOUNT_ID_KEY, null)
        }
        clearLocalData()

        // When HW_COM_SERVICE_KEY is true, no music pause, vibration or ringtone happens here.
        // Otherwise a video call rings through the speaker and an audio call rings with the
        // speakerphone off.
        isServiceStart = intent.getBooleanExtra(HW_COM_SERVICE_KEY,false)
        if (!isServiceStart) { //通过service.onCreate进入当前页面，忽略设置背景音操作
            MediaPlayerManager.pauseMusic(this)
            SystemUtils.vibrate(this)
            if (callType == ChannelType.VIDEO.getValue()) {
                MediaPlayerManager.setSpeakerPhoneOn(this, true)
                MediaPlayerManager.startCallRingPlayBySpeakOn(
                    this,
                    R.raw.hardware_call_ring,
                    true
                )
            } else {
                MediaPlayerManager.setSpeakerPhoneOn(this, false)
                MediaPlayerManager.startCallRingPlay(this, R.raw.hardware_call_ring, true)
            }
        }
    }

    /**
     * Writes null to the three invite keys; showFloatView sets them, and initIntent reads them
     * once before calling this.
     */
    private fun clearLocalData() {
        PreferenceUtil.putString(ALA_INVENT_REQUEST_ID_KEY, null)
        PreferenceUtil.putString(ALA_INVENT_CHANNEL_ID_KEY, null)
        PreferenceUtil.putString(ALA_INVENT_FROM_ACCOUNT_ID_KEY, null)
    }


    /**
     * 网络状态更新
     *
     * @param stats 状态类型
     */
    fun showNetworkToast(stats: Array<out Entry<String, Int>>?) {
        // Each entry pairs a user id with a quality value, and a value of 4 or more shows a toast:
        // the peer tip for other users and the self tip for the own account. In the monitor scene
        // both cases use the monitor tip. Example: entries peer=4 and self=2 produce one peer
        // toast. A null or empty array returns at once.
        if (stats == null || stats.isEmpty()) {
            return
        }
        for (qualityEntry in stats) {
            val uid = qualityEntry.key
            LogUtils.e(
                "Youdao",
                "rtcCallingDelegate onUserNetworkQuality userid $uid"
            )
            // A null key is treated the same as the user's own account and goes to the self
            // branch.
            if (uid != null && uid != LoginManager.getInstance(this)
                    .accountId
            ) {
                if (qualityEntry.value >= 4) {
                    if (sceneType == SCENE_ALADDIN_MONITOR) {
                        ToastUtils.show(
                            this,
                            resources.getString(R.string.ala_monitor_network_tip)
                        )
                    } else {
                        ToastUtils.show(
                            this,
                            resources.getString(R.string.ala_text_call_network_tip)
                        )
                    }
                }
            } else {
                // 自己网络状态判断
                if (qualityEntry.value >= 4) {
                    if (sceneType == SCENE_ALADDIN_MONITOR) {
                        ToastUtils.show(
                            this,
                            resources.getString(R.string.ala_monitor_network_tip)
                        )
                    } else {
                        ToastUtils.show(
                            this,
                            resources.getString(R.string.ala_text_self_network_tip)
                        )
                    }
                }
            }
        }
    }

    /**
     * Retries a pending floating window once overlay permission has been granted, then re-checks
     * the call permissions on every resume, including after coming back from settings.
     */
    override fun onResume() {
        super.onResume()
        if (willShowFloat && checkFloatPermission(this)) {
            showFloatView(callType, avatar, nickname, isReceived, callTimes)
        }
        requestPermissions()
    }

    /**
     * Only the monitor scene reacts to a new intent: it stops RTC, finishes and starts the intent
     * again so it goes through a fresh launch. Other scenes ignore the intent entirely.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (sceneType == SCENE_ALADDIN_MONITOR) { // 获取新Intent
            stopCallManager()
            finish()
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * The first call, when no dialog exists, always requests. After that it returns early unless
     * the user came back from settings while the dialog is still showing; then the dialog is
     * hidden, the stored state is reset and the request runs again. hasGoSetting stays true
     * locally, so onRequestPermissionsResult hangs up if permission is still denied.
     */
    private fun requestPermissions() {
        hasGoSetting = IMUtils.getPermissionState()
        if (permissionDialog != null && !(hasGoSetting && permissionDialog!!.isShowing)) {
            return
        }
        hidePermissionDialog()
        if (hasGoSetting) {
            IMUtils.updatePermissionState(false)
        }
        if (callType == ChannelType.VIDEO.getValue()) {
            PermissionUtil.isAllPermissionGrantedForAppCompat(this, videoPermission, VIDEO_REQUEST_CODE)
        } else {
            PermissionUtil.isAllPermissionGrantedForAppCompat(this, audioPermission, AUDIO_REQUEST_CODE)
        }
    }

    /**
     * Undoes the call's side effects: it restores the earlier product, releases the receivers,
     * stops vibration and the ringtone, resets the permission state, registers a null IM message
     * filter and resets the audio state.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mPreProduct!=null){
            ChildAccountManager.setProduct(mPreProduct)
        }
        unregisterReceiver()
        SystemUtils.vibrateCancel()
        MediaPlayerManager.stopCallRingPlay()
        IMUtils.updatePermissionState(false)
        YoudaoIMManager.registerIMMessageFilter(null)
        MediaPlayerManager.resetAudioState()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 展示悬浮服务
     */
    fun showFloatView(callType: Int, avatar: String?, nickName: String?, hasReceived: Boolean, time: Long) {
        // The arguments are kept first so onResume can repeat this call, and the invite ids and
        // nickname go to preferences for the next initIntent. With overlay permission, RTC is
        // stopped, the call state is handed to FloatingService and the activity finishes. Without
        // it, willShowFloat is set and app settings are opened.
        isReceived = hasReceived
        callTimes = time

        PreferenceUtil.putString(ALA_INVENT_REQUEST_ID_KEY, inventRequestId)
        PreferenceUtil.putString(ALA_INVENT_CHANNEL_ID_KEY, inventChannelId)
        PreferenceUtil.putString(ALA_INVENT_FROM_ACCOUNT_ID_KEY, inventFromAccountId)
        PreferenceUtil.putString(ALA_NICKNAME_KEY, nickName)
        if (checkFloatPermission(this)) {
            IMUtils.updateCallProduct(product)
            willShowFloat = false
            // Screen width in pixels, passed to FloatingService.
            width = getDisplayWidth()
            val intent = Intent(this, FloatingService::class.java)
            intent.putExtra("DISPLAY_WIDTH_KEY", width)
            intent.putExtra("CALL_TYPE_KEY", callType)
            intent.putExtra("ACCOUNT_KEY", childAccId)
            intent.putExtra("AVATAR_KEY", avatar)
            intent.putExtra("RECEIVED_KEY", hasReceived)
            intent.putExtra("CALL_TIME_KEY", time)
            intent.putExtra("CALL_RECEIVED_KEY", callReceived)
            intent.putExtra(SCENE_TYPE, sceneType)

            stopCallManager()
            startService(intent)
            finish()
        } else {
            willShowFloat = true
            ToastUtils.showLong(this, resources.getString(R.string.ala_text_open_float))
            PermissionUtil.gotoAppDetailSetting(this, packageName)
        }
    }

    /**
     * Written only by showFloatView just before it is placed into the service intent.
     */
    private var width = 0

    /**
     * 获取屏幕宽度
     */
    private fun getDisplayWidth(): Int {
        // Reads widthPixels from the metrics of the default display.
        val defaultDisplay = this.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * 销毁RTC服务
     */
    fun stopCallManager() {
        // For video, the fragment's onDestroyView is also called directly after its RTC manager is
        // stopped.
        if (callType == ChannelType.VIDEO.getValue()) { //视频通话
            (currentFragment as VideoCallFragment).stopRTCManager()
            (currentFragment as VideoCallFragment).onDestroyView()
        } else { //音频通话
            (currentFragment as AudioCallFragment).stopRTCManager()
        }
    }

    /**
     * A denial after a visit to settings hangs up the call. Otherwise an audio result hides the
     * dialog when granted or shows it when denied, and a video result only shows the dialog when
     * denied. Other request codes reach neither branch.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, paramArrayOfInt: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt)
        YdLog.d(TAG, "onRequestPermissionsResult requestCode $requestCode")
        val allGranted = PermissionUtil.checkGrantResults(paramArrayOfInt)
        val allRationale = PermissionUtil.checkRationaleResults(this, permissions)
        YdLog.d(TAG, "onRequestPermissionsResult allGranted $allGranted" +
                " allRationale $allRationale")
        if (!allGranted && hasGoSetting) { //禁止使用权限
            hangUp()
            return
        }
        if (requestCode == AUDIO_REQUEST_CODE) { //语音
            if (allGranted) {
                hidePermissionDialog()
                YdLog.d(TAG, "onRequestPermissionsResult check audio true")
            } else {
                YdLog.d(TAG, "onRequestPermissionsResult check audio false")
                showPermissionDialog(audioPermission, AUDIO_REQUEST_CODE)
            }
        } else if (requestCode == VIDEO_REQUEST_CODE) { //视频
            if (allGranted) {
                YdLog.d(TAG, "onRequestPermissionsResult check video true")
            } else {
                YdLog.d(TAG, "onRequestPermissionsResult check video false")
                showPermissionDialog(videoPermission, VIDEO_REQUEST_CODE)
            }
        }
    }

    /**
     * Dismisses the dialog but keeps the reference, which is why requestPermissions still sees a
     * non-null dialog afterwards.
     */
    fun hidePermissionDialog() {
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            permissionDialog!!.dismiss()
        }
    }

    /**
     * show permissions denied hint
     */
    private fun showPermissionDialog(permissions: Array<String>, code: Int) {
        // Only one dialog is shown at a time. The title joins the labels of the denied permissions
        // with "与". Example: for video with the mic granted and the camera denied, the title is
        // 相机; with both denied it is 麦克风与相机.
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            return
        }

        val checkAllPermissionGranted: BooleanArray =
            PermissionUtil.checkAllPermissionGranted(this, permissions, code)
        var title = ""
        for (i in checkAllPermissionGranted.indices) {
            if (!checkAllPermissionGranted[i]) {
                if (title != "") {
                    title += "与"
                }
                title += videoPermissionStr[i]
            }
        }
        // The left button hangs up. The right button records the settings visit, which onResume
        // later reads through requestPermissions, and opens app settings.
        permissionDialog = PermissionTipDialog(this, title, object : PermissionTipDialog.OnButtonClickListener {
            override fun onLeftButtonClick() {
                hangUp()
            }

            override fun onRightButtonClick() {
                IMUtils.updatePermissionState(true)
                PermissionUtil.gotoAppDetailSetting(
                    this@VideoAndAudioActivity,
                    packageName
                )
            }
        })
        // The dialog cannot be cancelled by the back key or an outside touch, so the user has to
        // choose one of its buttons.
        permissionDialog!!.setCancelable(false)
        permissionDialog!!.setCanceledOnTouchOutside(false)
        permissionDialog!!.show()
    }

    /**
     * An accepted call (callReceived) is rejected through its fragment; otherwise vibration and
     * the ringtone stop and the activity finishes. In both cases music playback is recovered
     * afterwards.
     */
    private fun hangUp() {
        if (callType == ChannelType.VIDEO.getValue()) { //视频通话
            if (callReceived) {
                (currentFragment as VideoCallFragment).reject()
            } else {
                SystemUtils.vibrateCancel()
                MediaPlayerManager.stopCallRingPlay()
                finish()
            }
        } else { //音频通话
            if (callReceived) { //接听
                (currentFragment as AudioCallFragment).reject()
            } else {
                SystemUtils.vibrateCancel()
                MediaPlayerManager.stopCallRingPlay()
                finish()
            }
        }
        MediaPlayerManager.recoverMusic()
    }

    /**
     * Stops the FloatingService that showFloatView starts.
     */
    fun closeCallService() {
        stopService(Intent(this, FloatingService::class.java))
    }

    /**
     * super is not called, so back never closes the screen directly. It asks the matching fragment
     * to show its floating window, and the safe casts make a mismatched fragment or any other
     * callType do nothing.
     */
    override fun onBackPressed() {
        if (callType == ChannelType.VIDEO.getValue()) { //视频通话
            (currentFragment as? VideoCallFragment)?.showFloatWindow()
        } else if (callType == ChannelType.AUDIO.getValue()) { //音频通话
            (currentFragment as? AudioCallFragment)?.showFloatWindow()
        }
    }

    /**
     * These keys are shared between start, startIntent and initIntent; ALA_NICKNAME_KEY and the
     * three invite keys also name preference entries.
     */
    companion object {
        const val ALA_NICKNAME_KEY = "ALA_NICKNAME_KEY"
        private const val ALADDIN_ACCOUNT_KEY = "ALADDIN_ACCOUNT_KEY"
        private const val ALA_AVATAR_KEY = "ALA_AVATAR_KEY"
        private const val ALA_CALL_TYPE_KEY = "ALA_CALL_TYPE_KEY"
        private const val ALA_CALL_RECEIVED_KEY = "ALA_CALL_RECEIVED_KEY"
        private const val ALA_CALL_SERVICE_RECEIVED_KEY = "ALA_CALL_SERVICE_RECEIVED_KEY"
        private const val ALA_CALL_TIME_KEY = "ALA_CALL_TIME_KEY"

        private const val HW_COM_SERVICE_KEY = "HW_COM_SERVICE_KEY"

        private const val ALADDIN_CHILD_YID_KEY = "ALADDIN_CHILD_YID_KEY"
        private const val ALA_INVENT_REQUEST_ID_KEY = "ALA_INVENT_REQUEST_ID_KEY"

        private const val ALA_INVENT_CHANNEL_ID_KEY = "ALA_INVENT_CHANNEL_ID_KEY"
        private const val ALA_INVENT_FROM_ACCOUNT_ID_KEY = "ALA_INVENT_FROM_ACCOUNT_ID_KEY"

        /**
         * Request codes that requestPermissions sends and onRequestPermissionsResult branches on.
         */
        const val AUDIO_REQUEST_CODE = 220
        const val VIDEO_REQUEST_CODE = 221

        const val SCENE_TYPE = "SCENE_TYPE"
        /**
         * sceneType equals this value for the monitor scene, which changes the network toasts and
         * how a new intent is handled.
         */
        const val SCENE_ALADDIN_MONITOR = 1
        const val SCENE_TYPE_DEFAULT = -1


        /**
         * 外呼拉起通话页面
         * @param context
         * @param childYId
         * @param accId
         * @param nickname
         * @param avatar
         * @param callType
         * @param callTime
         * @param callReceived 外呼接听标记
         * @param hasReceived 视频切换页面接听标记
         * @param isServiceStart HW.COM  Service启动的标记，用以定义是否修改音量
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            childYId: String?,
            accId: String?,
            nickname: String?,
            avatar: String?,
            callType: Int,
            callTime: Long = 0,
            callReceived: Boolean = false,
            hasReceived: Boolean = false,
            isServiceStart: Boolean = false,
            isNewTask: Boolean = false,
            sceneType:Int= SCENE_TYPE_DEFAULT
        ) {
            // FLAG_ACTIVITY_NEW_TASK is added when asked for, or when the context is not an
            // Activity, because Android requires it to start an activity from such a context. Note
            // that hasReceived goes to ALA_CALL_RECEIVED_KEY and callReceived goes to
            // ALA_CALL_SERVICE_RECEIVED_KEY.
            val intent = Intent(context, VideoAndAudioActivity::class.java)
            if (isNewTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(ALADDIN_CHILD_YID_KEY, childYId)
            intent.putExtra(ALADDIN_ACCOUNT_KEY, accId)
            intent.putExtra(ALA_NICKNAME_KEY, nickname)
            intent.putExtra(ALA_AVATAR_KEY, avatar)
            intent.putExtra(ALA_CALL_TYPE_KEY, callType)
            intent.putExtra(ALA_CALL_TIME_KEY, callTime)
            intent.putExtra(ALA_CALL_RECEIVED_KEY, hasReceived)
            intent.putExtra(ALA_CALL_SERVICE_RECEIVED_KEY, callReceived)

            intent.putExtra(HW_COM_SERVICE_KEY, isServiceStart)
            intent.putExtra(SCENE_TYPE, sceneType)

            context.startActivity(intent)
        }

        /**
         * 外呼拉起通话页面
         * @param context
         * @param childYId
         * @param accId
         * @param nickname
         * @param avatar
         * @param callType
         * @param callTime
         * @param callReceived 外呼接听标记
         * @param hasReceived 视频切换页面接听标记
         * @param isServiceStart HW.COM  Service启动的标记，用以定义是否修改音量
         */
        @JvmStatic
        @JvmOverloads
        fun startIntent(
            context: Context,
            childYId: String?,
            accId: String?,
            nickname: String?,
            avatar: String?,
            callType: Int,
            callTime: Long = 0,
            callReceived: Boolean = false,
            hasReceived: Boolean = false,
            isServiceStart: Boolean = false,
            isNewTask: Boolean = false,
            sceneType:Int= SCENE_TYPE_DEFAULT
        ):Intent {
            // Puts the same extras as start but returns the intent without launching it, so the
            // caller decides when and how to start it.
            val intent = Intent(context, VideoAndAudioActivity::class.java)
            if (isNewTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(ALADDIN_CHILD_YID_KEY, childYId)
            intent.putExtra(ALADDIN_ACCOUNT_KEY, accId)
            intent.putExtra(ALA_NICKNAME_KEY, nickname)
            intent.putExtra(ALA_AVATAR_KEY, avatar)
            intent.putExtra(ALA_CALL_TYPE_KEY, callType)
            intent.putExtra(ALA_CALL_TIME_KEY, callTime)
            intent.putExtra(ALA_CALL_RECEIVED_KEY, hasReceived)
            intent.putExtra(ALA_CALL_SERVICE_RECEIVED_KEY, callReceived)

            intent.putExtra(HW_COM_SERVICE_KEY, isServiceStart)
            intent.putExtra(SCENE_TYPE, sceneType)
            return intent

        }
    }

    /**
     * 设置外呼通话页面是否是开启Hw Com Service后重新拉起
     */
    var isServiceStart = false

}
