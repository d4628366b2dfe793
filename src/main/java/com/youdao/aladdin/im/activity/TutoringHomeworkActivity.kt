/*
 * Runs the parent's tutoring screen, which shows the child's remote video beside a homework image
 * the parent can draw on and send back to the child. On start it reads the channel, the child
 * account and the image URL from the intent, attaches to the shared RTC manager, and sends an
 * enter-tutoring control message. The edited image is saved, uploaded, and its URL is sent as
 * another control message. When a control send succeeds, it arms a one-shot 10-second timer whose
 * message to timeHandler resends it, for at most retrySumCount sends in all. A matching
 * acknowledgement from the online-notification observer cancels that timer, while a one-second
 * timer blinks the share indicator and onDestroy cancels every timer and unregisters the observer.
 */
package com.youdao.aladdin.im.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent
import com.netease.nimlib.sdk.util.Entry
import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.databinding.HwActivityTutorialHomeworkBinding
import com.youdao.aladdin.im.model.bean.ScreenShareStateBean
import com.youdao.aladdin.im.utils.IMUtils
import com.youdao.aladdin.im.utils.JSONUtils
import com.youdao.aladdin.im.utils.MediaPlayerManager
import com.youdao.aladdin.im.utils.SystemUtils
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.FileUtils
import com.youdao.im.login.LoginManager
import com.youdao.im.nertc.YoudaoRTCVideoManager
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.ydmaterial.YDLoadingDialog
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import me.kareluo.imaging.core.IMGMode

/**
 * 家长端上课  进入辅导模式
 */
class TutoringHomeworkActivity : MvvmActivity<HwActivityTutorialHomeworkBinding>() {

    val TAG: String = "TutoringHomeworkActivity"
    /**
     * Shared singleton, assigned in initObserver; it is null before that, which is why every call
     * goes through ?.
     */
    private var mRTCManager: YoudaoRTCVideoManager? = null
    /**
     * Dialog shown while the homework image loads; only Glide's onResourceReady dismisses it,
     * through hideLoading.
     */
    private var currentLoadingDialog: YDLoadingDialog? = null

    /**
     * Both come from the intent, and every control message is addressed to this channel and this
     * child account.
     */
    private var channelId: String? = null
    private var childAccId: String? = null

    /**
     * Starts as the intent's URL and is replaced by the uploaded URL on upload success, so a
     * timeout retry of the image send reuses the latest upload.
     */
    private var imageUrl: String? = null
    /**
     * Overwritten with the current time in milliseconds before each of the three kinds of control
     * message, so it always holds the most recent send's id.
     */
    private var cmdId: Long = 0
    /**
     * One-shot timeouts for the enter-tutoring and edited-image acknowledgements; each successful
     * send creates a new Timer and replaces the reference.
     */
    private var sendControlTimer: Timer? = null
    private var sendImageTimer: Timer? = null

    /**
     * Counts timeouts per message kind; with retrySumCount 3 a message is sent at most three
     * times: the first send, then retries at counts 1 and 2, then a reset at 3.
     */
    var currentEnterRetryCount = 0
    var retrySumCount = 3
    var sendImageRetryCount = 0

    /**
     * Handler what-code for the blink tick; the type codes 3 and 5 are also used as what-codes, so
     * this value must differ from them.
     */
    var SCREEN_SHARE_TIP_WHAT = 100
    /**
     * Fires once a second from initObserver until onDestroy cancels it; count is the number of
     * ticks so far and sets the blink phase.
     */
    private var timer: Timer = Timer()
    var count = 0


    /**
     * Inflates the layout binding handed to MvvmActivity; every binding reference in this class
     * goes through it.
     */
    override fun bind(): HwActivityTutorialHomeworkBinding {
        return HwActivityTutorialHomeworkBinding.inflate(layoutInflater)
    }

    /**
     * Makes the bars transparent and lets content draw under them, with the light-status-bar flag
     * asking for dark status icons.
     */
    override fun initObserver() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // The extras are read first because the video view setup and enterTutoringState below
        // depend on them.
        imageUrl = intent.getStringExtra(HW_IMAGE_URL_KEY)
        channelId = intent.getStringExtra(HW_CHANNEL_ID_KEY)
        childAccId = intent.getStringExtra(HW_CHILD_ACC_ID_KEY)
        // The observer is registered before enterTutoringState sends, so the child's
        // acknowledgement can be received.
        observeOnlineNotification(true)

        mRTCManager = YoudaoRTCVideoManager.getInstance()
        mRTCManager?.init(this)
        mRTCManager?.addCallDelegateCallbackListener(rtcCallingDelegate)
        // Set to false on entry; it becomes true only when the child confirms leaving tutoring, a
        // type 4 reply with code 0.
        IMUtils.updateReturnState(false)

        // Renders the child account's remote video into this view.
        mRTCManager?.setupRemoteView(binding.hwPandaVideoView, childAccId)
        binding.hwPandaVideoView.setScalingType(1)

        StatisticsHelper.doShowStatistics(null, "video_share_page__show")

        // Delay 0 and period 1000 ms; the task runs on the Timer thread, so it only bumps count
        // and posts a message, and timeHandler changes the view on the main thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                count++
                timeHandler.sendEmptyMessage(SCREEN_SHARE_TIP_WHAT)
            }
        }, 0, 1000)


        // The loading dialog covers the image load below; Glide's onResourceReady is the only
        // place that dismisses it.
        enterTutoringState()
        showLoading()

        Glide.with(this).asBitmap().load(imageUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                hideLoading()
                binding.hwImageEditTutoring.setImageBitmap(resource)
            }
        })

        // Tapping the image shows or hides the pen panel.
        binding.hwImageEditTutoring.setOnIMGClickListener {
            if (binding.hwLayoutPen.visibility == View.VISIBLE) {
                binding.hwLayoutPen.visibility = View.GONE
            } else {
                binding.hwLayoutPen.visibility = View.VISIBLE
            }
        }

        binding.pandaDragLayout.setOnDragClick { }

        binding.hwImageEditBack.setOnClickListener {
            onBackPressed()
        }

        // Switches the editor to doodle mode and swaps the pen button for the pen panel;
        // hwImageEditReturn reverses all three changes.
        binding.hwImagePenState.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "paint_brush_click")
            binding.hwImageEditTutoring.setMode(IMGMode.DOODLE)
            binding.hwImagePenState.visibility = View.GONE
            binding.hwLayoutPen.visibility = View.VISIBLE

        }

        // Passes the chosen colour to the editor for new strokes.
        binding.cgColors.setOnCheckedChangeListener { group, checkedId ->
            binding.hwImageEditTutoring.setPenColor(binding.cgColors.checkColor)
        }

        // Undoes one stroke, then refreshes the undo icon from the stroke count that remains.
        binding.hwImageUndo.setOnClickListener {
            binding.hwImageEditTutoring.undoDoodle()
            updateUndoIcon(binding.hwImageEditTutoring.doodleSize)
        }

        // Fires with the current stroke count whenever doodles change, keeping the undo icon in
        // step.
        binding.hwImageEditTutoring.setOnDoodleChangeListener {
            YdLog.d(TAG, "setOnDoodleChangeListener $it")
            updateUndoIcon(it)
        }

        binding.hwImageEditReturn.setOnClickListener {
            binding.hwImageEditTutoring.setMode(IMGMode.NONE)
            binding.hwImagePenState.visibility = View.VISIBLE
            binding.hwLayoutPen.visibility = View.GONE
        }

        // The button stays disabled from here until a save failure, an upload error, a control
        // failure, the child's acknowledgement, or the last timeout re-enables it, so repeated
        // taps cannot start overlapping sends.
        binding.hwSendImageToChild.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "send_to_children_click")
            binding.hwSendImageToChild.setEnabled(false)

            // The editor leaves doodle mode before saveBitmap captures the image.
            binding.hwImageEditTutoring.setMode(IMGMode.NONE)
            binding.hwImagePenState.visibility = View.VISIBLE
            binding.hwLayoutPen.visibility = View.GONE

            val bitmap = binding.hwImageEditTutoring.saveBitmap()
            // The result goes to the same "temp.jpg" name every time, so each send overwrites the
            // file from the last one.
            val path = FileUtils.saveBitmap(this, bitmap, "temp.jpg")
            if (!TextUtils.isEmpty(path)) {
                // path is non-null here because TextUtils.isEmpty rejects null.
                val uploadImage = FileUtils.uploadImage(path!!)
                // The upload runs on the io scheduler and the results arrive on the main thread,
                // which lets the callbacks touch views.
                uploadImage.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<String> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onSuccess(t: String) {
                            // Stored before sending so that a timeout retry in timeHandler resends
                            // the uploaded URL.
                            imageUrl = t
                            sendControlToChild(t)
                        }

                        override fun onError(e: Throwable) {
                            YdLog.d(TAG, "uploadImage onError $e")
                            binding.hwSendImageToChild.setEnabled(true)
                        }
                    })
            } else {
                YdLog.d(TAG, "saveBitmap failed")
                binding.hwSendImageToChild.setEnabled(true)
            }
        }

    }

    /**
     * Sends an edit-image control (type 5) with a fresh cmdId and the given URL. onSuccess means
     * only that the signal was delivered: it arms a 10-second timeout, and the child's acceptance
     * arrives later through observeOnlineNotification. On failure or exception the button is
     * re-enabled and a toast is shown.
     */
    fun sendControlToChild(url: String) {
        cmdId = System.currentTimeMillis()
        val jsonForPanda = JSONUtils.makeVideoJsonForPanda(EDIT_IMAGE_TYPE, cmdId, -1, 1, url, -1)
        LogUtils.d(TAG, "sendControlToChild json $jsonForPanda")
        mRTCManager?.sendControl(
            channelId,
            childAccId,
            jsonForPanda.toString(),
            object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    YdLog.d(TAG, "sendControlToChild onSuccess")
                    sendImageTimer = Timer()
                    sendImageTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            timeHandler.sendEmptyMessage(EDIT_IMAGE_TYPE)
                        }
                    }, 10000)
                }

                override fun onFailed(code: Int) {
                    binding.hwSendImageToChild.setEnabled(true)
                    YdLog.d(TAG, "sendControlToChild onFailed $code ")
                    ToastUtils.show(this@TutoringHomeworkActivity, "发送失败")
                }

                override fun onException(exception: Throwable?) {
                    binding.hwSendImageToChild.setEnabled(true)
                    YdLog.d(TAG, "sendControlToChild onFailed $exception ")
                    ToastUtils.show(this@TutoringHomeworkActivity, "发送失败")
                }
            }
        )
    }

    /**
     * With strokes present the icon is the selected one and the button is enabled; for example, a
     * size of 0 after undoing the last stroke shows the plain icon and disables the button.
     */
    private fun updateUndoIcon(doodleSize: Int) {
        if (doodleSize > 0) {
            binding.hwImageUndo.setImageDrawable(
                resources.getDrawable(R.drawable.hw_icon_revoke_selected)
            )
        } else {
            binding.hwImageUndo.setImageDrawable(
                resources.getDrawable(R.drawable.hw_icon_revoke)
            )
        }
        binding.hwImageUndo.isEnabled = (doodleSize > 0)
    }

    /**
     * Sends the enter-tutoring control (type 3) with the current image URL. The timeout is armed
     * only in onSuccess, so a failed or exception send is logged and not retried.
     */
    fun enterTutoringState() {
        cmdId = System.currentTimeMillis()
        val jsonForPanda = JSONUtils.makeVideoJsonForPanda(SCREEN_TUTORING_TYPE, cmdId, -1, 1, imageUrl, -1)
        LogUtils.d(TAG, "enterTutoringState json $jsonForPanda")
        mRTCManager?.sendControl(
            channelId,
            childAccId,
            jsonForPanda.toString(),
            object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    YdLog.d(TAG, "enterTutoringState onSuccess ")
                    sendControlTimer = Timer()
                    sendControlTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            timeHandler.sendEmptyMessage(SCREEN_TUTORING_TYPE)
                        }
                    }, 10000)
                }

                override fun onFailed(code: Int) {
                    YdLog.d(TAG, "enterTutoringState onFailed $code ")
                }

                override fun onException(exception: Throwable?) {
                    YdLog.d(TAG, "enterTutoringState onFailed $exception ")
                }
            }
        )
    }

    /**
     * Sends the return control (type 4) with no URL; no timer is armed, so it is sent once and the
     * child's reply is handled in the observer.
     */
    private fun returnTutoringState() {
        cmdId = System.currentTimeMillis()
        val jsonForPanda = JSONUtils.makeVideoJsonForPanda(RETURN_SCREEN_TUTORING_TYPE, cmdId, -1, 1, null, -1)
        LogUtils.d(TAG, "returnTutoringState json $jsonForPanda")
        mRTCManager?.sendControl(
            channelId,
            childAccId,
            jsonForPanda.toString(),
            object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    YdLog.d(TAG, "returnTutoringState onSuccess ")
                }

                override fun onFailed(code: Int) {
                    YdLog.d(TAG, "returnTutoringState onFailed $code ")
                }

                override fun onException(exception: Throwable?) {
                    YdLog.d(TAG, "returnTutoringState onFailed $exception ")
                }
            }
        )
    }

    /**
     * Created on the main thread, where activity fields are initialised, so messages from the
     * Timer threads run here. Blink example: after tick 1 count is odd and the icon becomes
     * invisible; after tick 2 it becomes visible again.
     */
    val timeHandler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            if (msg.what == SCREEN_SHARE_TIP_WHAT) {
                if ((count % 2) == 0) {
                    binding.hwImageShare.visibility = View.VISIBLE
                } else {
                    binding.hwImageShare.visibility = View.INVISIBLE
                }

            } else {
                // Reached only when no acknowledgement cancelled the 10-second timer: the counter
                // is bumped and the message is resent while it is below retrySumCount, and is
                // otherwise reset to 0 with no further sends.
                if (msg.what == SCREEN_TUTORING_TYPE) {
                    //进入辅导模式超时
                    currentEnterRetryCount++
                    if (currentEnterRetryCount < retrySumCount) {
                        enterTutoringState()
                    } else {
                        currentEnterRetryCount = 0
                    }

                } else if (msg.what == EDIT_IMAGE_TYPE) {
                    //发送图片超时
                    sendImageRetryCount++
                    if (sendImageRetryCount < retrySumCount) {
                        // imageUrl was set in the upload's onSuccess before the first
                        // sendControlToChild, so it holds the uploaded URL here.
                        sendControlToChild(imageUrl!!)
                    } else {
                        sendImageRetryCount = 0
                        // After the final timeout the button is re-enabled so the parent can try
                        // the whole send again.
                        binding.hwSendImageToChild.setEnabled(true)
                        ToastUtils.show(this@TutoringHomeworkActivity, "发送失败，请稍后重试")
                    }
                }
            }
        }
    }

    /**
     * Listener added to the RTC manager in initObserver. The call-end, user-leave, disconnect,
     * reject, busy and cancel callbacks close this screen, onError closes it only when needFinish
     * is true, and the rest just log.
     */
    private var rtcCallingDelegate: NERTCCallingDelegate = object : NERTCCallingDelegate {
        override fun onAudioAvailable(userId: String?, isAudioAvailable: Boolean) {
            YdLog.e(TAG, "rtcCallingDelegate onAudioAvailable ")
        }

        // Shows the disconnect message before closing the screen.
        override fun onDisconnect(res: Int) {
            YdLog.e(TAG, "rtcCallingDelegate onDisconnect ")
            ToastUtils.show(
                this@TutoringHomeworkActivity,
                this@TutoringHomeworkActivity.getResources().getString(R.string.ala_text_call_disconnect)
            )
            finish()
        }

        override fun onUserNetworkQuality(stats: Array<Entry<String, Int>>?) {
            YdLog.e(TAG, "rtcCallingDelegate onUserNetworkQuality ")
            showNetworkToast(stats)
        }

        override fun onCallTypeChange(type: ChannelType?) {
            YdLog.e(TAG, "rtcCallingDelegate onCallTypeChange ")
        }

        override fun timeOut() {
            YdLog.e(TAG, "rtcCallingDelegate timeOut ")
        }

        override fun onError(errCode: Int, errMsg: String?, needFinish: Boolean) {
            YdLog.e(TAG, "rtcCallingDelegate onError code:$errCode")
            if (needFinish) {
                finish()
            }
        }

        override fun onInvited(invitedInfo: InvitedInfo?) {
            YdLog.e(TAG, "rtcCallingDelegate onInvited ")
        }

        override fun onUserEnter(userId: String?) {
            YdLog.e(TAG, "rtcCallingDelegate onUserEnter ")
        }

        override fun onCallEnd(userId: String?) {
            YdLog.e(TAG, "rtcCallingDelegate onCallEnd ")
            finish()
        }

        override fun onUserLeave(userId: String?) {
            YdLog.e(TAG, "rtcCallingDelegate onUserLeave ")
            finish()
        }

        override fun onUserDisconnect(userId: String?) {
            YdLog.e(TAG, "rtcCallingDelegate onUserDisconnect ")
            finish()
        }

        override fun onRejectByUserId(userId: String?) {
            YdLog.e(TAG, "rtcCallingDelegate onRejectByUserId ")
            finish()
        }

        override fun onUserBusy(userId: String?) {
            YdLog.e(TAG, "rtcCallingDelegate onUserBusy ")
            finish()
        }

        override fun onCancelByUserId(userId: String?) {
            MediaPlayerManager.stopCallRingPlay()
            YdLog.e(TAG, "rtcCallingDelegate onCancelByUserId ")
            finish()
        }

        override fun onVideoMuted(userId: String?, isMuted: Boolean) {
            YdLog.e(TAG, "rtcCallingDelegate onVideoMuted ")
        }

        override fun onAudioMuted(userId: String?, isMuted: Boolean) {
            YdLog.e(TAG, "rtcCallingDelegate onAudioMuted ")
        }

        // Stops the ringtone and vibration once the channel is joined.
        override fun onJoinChannel(nim_accid: String, uid: Long, channelName: String, rtc_channelId: Long) {
            MediaPlayerManager.stopCallRingPlay()
            SystemUtils.vibrateCancel()
            YdLog.e(TAG, "rtcCallingDelegate onJoinChannel ")
        }

        override fun onFirstVideoFrameDecoded(userId: String, width: Int, height: Int) {
            YdLog.e(TAG, "rtcCallingDelegate onFirstVideoFrameDecoded  userId:$userId")
        }

        override fun onLocalAction(actionId: Int, resultCode: Int) {
            YdLog.e(TAG, "rtcCallingDelegate onLocalAction ")
        }

        override fun onCameraAvailable(userId: String?, isVideoAvailable: Boolean) {
        }
    }

    /**
     * Any exception from show is printed and ignored; the dialog is stored either way so
     * hideLoading can dismiss it.
     */
    private fun showLoading() {
        val loadingDialog = YDLoadingDialog(this)
        loadingDialog.setCancelable(true)
        loadingDialog.setLoadingText(R.string.ala_text_normal_loading)
        try {
            loadingDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        currentLoadingDialog = loadingDialog
    }

    /**
     * Passes register straight to the manager: true from initObserver, false from onDestroy. Only
     * CONTROL events are parsed, each into a ScreenShareStateBean, and only a code of 0 with type
     * 3, 5 or 4 has an effect, so any other reply is ignored.
     */
    private fun observeOnlineNotification(register: Boolean) {
        YoudaoRTCVideoManager.getInstance().observeOnlineNotification(object : Observer<ChannelCommonEvent> {
            override fun onEvent(event: ChannelCommonEvent) {
                if (event.getEventType() === SignallingEventType.CONTROL) {
                    val strData = event.getCustomInfo()
                    YdLog.d(TAG, "observeOnlineNotification  $strData")
                    val bean = JSONUtils.fromJSON(
                        strData,
                        object : TypeToken<ScreenShareStateBean>() {}) as ScreenShareStateBean
                    // Enter-tutoring acknowledged: the timeout is cancelled and the retry counter
                    // cleared, so a later enterTutoringState starts a fresh count.
                    if (bean.type == SCREEN_TUTORING_TYPE && bean.code == 0) {
                        //进入辅导模式返回
                        sendControlTimer?.cancel()
                        currentEnterRetryCount = 0
                        ToastUtils.show(this@TutoringHomeworkActivity, "已进入屏幕共享状态")
                    } else if (bean.type == EDIT_IMAGE_TYPE && bean.code == 0) {
                        //孩子接受编辑返回
                        sendImageTimer?.cancel()
                        binding.hwSendImageToChild.setEnabled(true)
                        ToastUtils.show(this@TutoringHomeworkActivity, "孩子接受成功")

                    } else if (bean.type == RETURN_SCREEN_TUTORING_TYPE && bean.code == 0) {
                        //退出辅导模式
                        IMUtils.updateReturnState(true)

                        ToastUtils.show(this@TutoringHomeworkActivity, "已退出屏幕共享状态")
                    }
                }
            }
        }, register)
    }

    private fun hideLoading() {
        currentLoadingDialog?.dismiss()
    }

    /**
     * An entry whose key is another account gives the peer-network tip; an entry whose key is null
     * or the logged-in account gives the self tip. Either tip shows only when the value is 4 or
     * more. For example, [(child, 5), (own account, 2)] shows the peer tip once and nothing else.
     */
    fun showNetworkToast(stats: Array<Entry<String, Int>>?) {
        if (stats == null || stats.size == 0) {
            return
        }

        for (i in stats.indices) {
            val entry = stats.get(i)
            val key = entry.key
            LogUtils.e("Youdao", "rtcCallingDelegate onUserNetworkQuality userid $key")
            if (key != null && key != LoginManager.getInstance(this).accountId) {
                if (entry.value >= 4) {
                    ToastUtils.show(this, this.getResources().getString(R.string.ala_text_call_network_tip))
                }
                continue
            }
            if (entry.value >= 4) {
                ToastUtils.show(this, this.getResources().getString(R.string.ala_text_self_network_tip))
            }
        }
    }

    /**
     * super.onBackPressed runs first, then the return control is sent while the activity is
     * closing; its callbacks only log.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        returnTutoringState()
        finish()
    }

    /**
     * Cancels the blink timer, both timeout timers and the notification observer; a cancelled
     * Timer cannot be scheduled again.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        sendControlTimer?.cancel()
        sendImageTimer?.cancel()
        observeOnlineNotification(false)

    }

    /**
     * The intent keys are used by start and initObserver. The type codes tag control payloads,
     * match the child's replies, and also serve as timeHandler what-codes.
     */
    companion object {
        private const val HW_IMAGE_URL_KEY = "HW_IMAGE_URL_KEY"
        private const val HW_CHANNEL_ID_KEY = "HW_CHANNEL_ID_KEY"
        private const val HW_CHILD_ACC_ID_KEY = "HW_CHILD_ACC_ID_KEY"

        private const val SCREEN_TUTORING_TYPE = 3
        private const val EDIT_IMAGE_TYPE = 5
        private const val RETURN_SCREEN_TUTORING_TYPE = 4

        /**
         * NEW_TASK is added when asked for, or when context is not an Activity, because Android
         * requires that flag to start an activity from a non-Activity context.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            channelId: String,
            childAccId: String,
            imageUrl: String,
            isNewTask: Boolean = false
        ) {
            val intent = Intent(context, TutoringHomeworkActivity::class.java)
            if (isNewTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(HW_CHANNEL_ID_KEY, channelId)
            intent.putExtra(HW_CHILD_ACC_ID_KEY, childAccId)
            intent.putExtra(HW_IMAGE_URL_KEY, imageUrl)

            context.startActivity(intent)
        }
    }
}
