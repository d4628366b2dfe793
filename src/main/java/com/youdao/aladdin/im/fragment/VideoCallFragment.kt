/*
 * Runs one side of a video call inside VideoAndAudioActivity: dialling out, answering an
 * invitation, rebuilding a connected call after the floating window, and a monitor scene selected
 * by sceneType 1. initView reads the arguments that instance packs, registers rtcCallingDelegate
 * and rtcObserver with the shared YoudaoRTCVideoManager and wires every button, and onResume then
 * checks permissions and dials. Call events from the delegate switch the layout. JSON control
 * messages sent through manager.sendControl and answered through rtcObserver switch the remote
 * device's camera, call state and screenshots, and replies are matched to requests by millisecond
 * ids. showFloatWindow saves state to PreferenceUtil, which initView reads back when the received
 * flag is set.
 */
package com.youdao.aladdin.im.fragment

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo
import com.netease.nimlib.sdk.util.Entry
import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo
import com.netease.yunxin.nertc.nertcvideocall.model.JoinChannelCallBack
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERTCVideoCallImpl
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.activity.TutoringHomeworkActivity
import com.youdao.aladdin.im.activity.VideoAndAudioActivity
import com.youdao.aladdin.im.databinding.AlaFragmentVideoBinding
import com.youdao.aladdin.im.model.bean.ScreenShareStateBean
import com.youdao.aladdin.im.model.getRtcSignaling
import com.youdao.aladdin.im.utils.IMUtils
import com.youdao.aladdin.im.utils.JSONUtils
import com.youdao.aladdin.im.utils.MediaPlayerManager
import com.youdao.aladdin.im.utils.SystemUtils
import com.youdao.aladdin.im.widget.LoadingDialog
import com.youdao.aladdin.im.widget.PreviewImageDialog
import com.youdao.aladdin.im.widget.SwitchAladdinCameraDialog
import com.youdao.aladdin.im.widget.SwitchPandaCameraDialog
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.manager.ParentInfoManager
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.ImageLoaderUtils
import com.youdao.hardware.common.utils.SNUtils
import com.youdao.hardware.common.utils.dp2px
import com.youdao.hardware.common.widget.MonitorCommonDialog
import com.youdao.im.nertc.YoudaoRTCVideoManager
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.base.BaseFragment
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.PermissionUtil
import com.youdao.luna.businessbase.utils.PreferenceUtil
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.aladdin.im.utils.isActivityActive
import com.youdao.wisdombase.base.JitterUtils
import com.youdao.ydmaterial.YDLoadingDialog
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmStatic

/**
 * Most fields are flags that the click listeners, the delegate callbacks and rtcObserver read and
 * flip. All of them touch binding, so they expect the view to exist when they run.
 */
class VideoCallFragment: MvvmFragment<AlaFragmentVideoBinding>() {

    var TAG = "VideoCallFragment"

    var retrySumCount = 3

    /**
     * checkPermission asks about the whole array at once, so both microphone and camera must be
     * granted before any preview or outgoing call starts.
     */
    private val videoPermission = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    private var hwProduct: String? = null
    private var sn: String? = null
    /**
     * The three invent* values come from the invitation and go unchanged to manager.accept and
     * manager.reject. inventChannelId also seeds currentChannelId in initView.
     */
    private var inventRequestId: String? = null
    /**
     * True when this side is being called. It shows the accept/reject layout, stops
     * checkPermission from dialling out, keeps timeOut from hanging up with a toast, and closes
     * the screen at once in initView if the manager state reads 0.
     */
    private var callReceived = false
    /**
     * Channel used by every sendControl and by hungUp. It is set from the invitation, from call's
     * onJoinChannel, or from preferences on restore. While it is empty, hungUp skips the remote
     * hang-up.
     */
    private var currentChannelId:String? = null
    private var inventChannelId: String? = null
    private var inventFromAccountId: String? = null
    /**
     * Created in updateHasReceived. It ticks every second to increment count and post what to
     * timeHandler, and it is cancelled only in finish.
     */
    private var timer: Timer? = null
    /**
     * Scheduled in onResume after coming back from TutoringHomeworkActivity. It is cancelled by a
     * return reply with code 0 or by finish.
     */
    private var returnTutoringTimer: Timer? = null
    /**
     * Started only after a Panda screenshot request has been sent. It is cancelled by the matching
     * code-0 reply or by finish.
     */
    private var screenshotTimer: Timer? = null
    /**
     * Elapsed call seconds. The value is restored from VIDEO_CALL_TIME_KEY on the restore path,
     * handed to showFloatView, and formatted by updateCallTime.
     */
    private var count: Long = 0
    private var account: String? = null
    private var avatar: String? = null
    private var nickname: String? = null
    private var isLocalCameraOpen = true
    /**
     * True means the local preview sits in the small window and the remote stream in the big one.
     * Each drag-click on the small window flips it, and switchRTCView redraws both windows from
     * it.
     */
    private var isLocalViewInSmall = true
    /**
     * True while an Aladdin camera switch waits for the device. It lets
     * showControlAladdinCameraView re-show hwSwitchCameraState after hideIcon removed it, and it
     * is cleared by a messageType 1 reply or by runnable.
     */
    var isShowCameraSwitchState = false
    /**
     * Shared by the Aladdin and Panda flows. True pairs with camera number 1 and false with number
     * 2, the values sent in control messages and read back from replies.
     */
    var frontCamera = true

    /**
     * Whether the in-call controls are visible. Both tap listeners flip it after calling either
     * hideIcon or the show sequence, so it always names the state just applied.
     */
    var showIcon = true
    /**
     * Mirrors the last onCameraAvailable value and is persisted under OPEN_REMOTE_CAMERA_KEY.
     * recoverVideoData and switchRTCView choose between the video and the avatar from it.
     */
    private var isRemoteCameraOpen = true
    /**
     * Set to true by the first showRemoteView call and never reset. Until then the close-camera
     * button only shows a toast.
     */
    private var showVideoView = false
    /**
     * hasReceived turns true once the other side joins, enters or reports its camera. received is
     * an argument telling initView to rebuild a call that was already connected.
     */
    private var hasReceived = false
    private var received = false

    private var mute = false

    /**
     * Set by showMonitorCommonDialog. Once true, every later onResume skips the permission check
     * and the tutoring return.
     */
    private var isMonitorInterrupt = false
    /**
     * Becomes true at the first decoded remote frame, or is restored from HW_LOAD_SUCCESS_KEY.
     * Until then, Aladdin camera switches and Panda drag-clicks are refused with a toast.
     */
    private var hasLoadFirstVideo = false

    /**
     * These are message codes for timeHandler. timer sends what every second. startTimer sends
     * hideIconWhat after FIVE_SECOND. returnTutoringTimer sends returnShareWhat.
     */
    val what = 101
    val hideIconWhat = 102

    val screenshotWhat = 104
    val returnShareWhat = 105

    /**
     * Read from the SCENE_TYPE argument, with -1 as the default. Value 1 is the monitor scene: no
     * call timer or auto-hide, no screenshot button, muted at start, and onCallEnd and
     * onCancelByUserId leave the screen open.
     */
    private var sceneType: Int? = -1

    /**
     * Receives the message codes above. onDestroyView removes pending what and hideIconWhat
     * messages, but not returnShareWhat.
     */
    val timeHandler = TimeHandler(this)

    /**
     * Call states written into Panda control JSON and echoed in replies. currCallState always
     * holds one of them.
     */
    private val CALL_STATE_TUTOR: Int = 1
    private val CALL_STATE_WATCH: Int = 2

    /**
     * Request types written into Panda control JSON and compared with the type field of
     * ScreenShareStateBean replies in rtcObserver.
     */
    private val REQUEST_TYPE_SWITCH_CAMERA: Int = 1
    private val REQUEST_TYPE_SCREEN_SHOT: Int = 2
    private val REQUEST_TYPE_SWITCH_CALL_STATE: Int = 6
    private val REQUEST_TYPE_RETURN_SCREEN_SHOT: Int = 4

    /**
     * Camera number from the last Panda camera reply with code 0. It is -1 until such a reply
     * arrives or if the reply carries no cameraTowards.
     */
    private var currCamera4Panda: Int = -1
    /**
     * Millisecond timestamp of the newest Panda switch request. Replies whose data.cmdId differs
     * are ignored, so only the latest request can change state.
     */
    private var cmdId4PandaSwitch: Long = -1

    //填入平板发送的请求类型
    private var currRequestType4Panda: Int = -1
    /**
     * Starts at CALL_STATE_TUTOR. The tutor/watch buttons change it before sending, and the reply
     * confirms it or flips it back.
     */
    var currCallState: Int = 1

    /**
     * Each timer is created only after its request has been sent. A reply for the current request
     * type is dropped while its timer is still null, which means before the send succeeded.
     */
    var switchCameraTimer4Panda: Timer? = null
    var switchCallStateTimer4Panda: Timer? = null

    /**
     * URL of the latest Panda screenshot, persisted under HW_SCREENSHOT_KEY for restore. A reply
     * carrying the same URL does not reload the image.
     */
    private var mCurrentImageUrl: String? = null
    /**
     * Id of the newest screenshot request from either product. An Aladdin image reply counts only
     * if its fileId equals this value.
     */
    private var mHDImageId: Long = 0

    /**
     * Both counters are reset to 0 when the matching screenshot or return reply arrives with code
     * 0.
     */
    var currentRetryCount = 0
    var currentReturnRetryCount = 0

    private var manager: YoudaoRTCVideoManager? = null

    /**
     * Only the dialog from the latest showLoading is kept, so hideLoading dismisses that one and
     * no earlier ones.
     */
    private var currentLoadingDialog: YDLoadingDialog? = null

    /**
     * One set is reused for every screenshot thumbnail. It is cancelled before a new image slides
     * in and when the thumbnail is tapped.
     */
    var animationSet = AnimatorSet()

    /**
     * Stays empty until the Aladdin device sends messageType 5 or a restore reads it. While empty,
     * the camera buttons update their look at once instead of locking until the device replies.
     */
    var versionName: String? = null

    /**
     * Flipped on every setSmallRTCViewParams call. True selects the wide 160x90 dp small window
     * and false the narrow 80x100 dp one.
     */
    private var isLocalPandaInSmall = false

    /**
     * Set when the Panda screenshot is opened in TutoringHomeworkActivity. The next onResume
     * clears it, redraws the video and may start returnTutoringTimer.
     */
    var backToTutoring = false

    /**
     * Kept so the Panda switch reply or a send failure can dismiss the dialog that belongs to the
     * request type.
     */
    var switchPandaCameraLoading: SwitchPandaCameraDialog? = null
    var callStateSwitchLoading: LoadingDialog? = null

    /**
     * Fallback when an Aladdin camera switch gets no reply. recoverClick posts it for 10 s later,
     * and a messageType 1 reply removes it before it runs. When it fires, it unlocks both buttons,
     * drops the switching banner and shows a toast.
     */
    private val runnable = Runnable {
        binding.alaCameraFront.isEnabled = true
        binding.alaCameraTop.isEnabled = true
        isShowCameraSwitchState = false
        binding.hwSwitchCameraState.visibility = View.GONE
        ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.ala_text_switch_aladdin))
    }

    companion object {

        /**
         * HW_LOAD_SUCCESS_KEY, INVENT_CHANNEL_ID_KEY and HW_SCREENSHOT_KEY double as preference
         * keys. showFloatWindow writes them and initView reads them on restore.
         */
        const val HW_LOAD_SUCCESS_KEY = "HW_LOAD_SUCCESS_KEY"

        const val INVENT_CHANNEL_ID_KEY = "INVENT_CHANNEL_ID_KEY"

        const val HW_SCREENSHOT_KEY = "HW_SCREENSHOT_KEY"



        /**
         * The private keys name Bundle arguments written by instance and read in initView.
         * VIDEO_MUTE_KEY is also a preference written by the mute button.
         */
        private const val VIDEO_ACCOUNT_KEY = "VIDEO_ACCOUNT_KEY"
        private const val VIDEO_NICKNAME_KEY = "VIDEO_NICKNAME_KEY"
        private const val VIDEO_AVATAR_KEY = "VIDEO_AVATAR_KEY"
        private const val INVENT_FROM_ACCOUNT_ID_KEY = "INVENT_FROM_ACCOUNT_ID_KEY"
        private const val INVENT_REQUEST_ID_KEY = "INVENT_REQUEST_ID_KEY"
        private const val VIDEO_CALL_TIME_KEY = "VIDEO_CALL_TIME_KEY"
        private const val VIDEO_CALL_RECEIVED_KEY = "VIDEO_CALL_RECEIVED_KEY"
        private const val VIDEO_RECEIVED_KEY = "VIDEO_RECEIVED_KEY"
        private const val VIDEO_MUTE_KEY = "VIDEO_MUTE_KEY"

        private const val HW_SN_KEY = "HW_SN_KEY"
        private const val HW_PRODUCT_KEY = "HW_PRODUCT_KEY"

        const val HW_VERSION_KEY = "HW_VERSION_KEY"

        const val OPEN_CAMERA_KEY = "CLOSE_CAMERA_KEY"
        const val OPEN_LOCAL_CAMERA_KEY = "OPEN_LOCAL_CAMERA_KEY"
        const val OPEN_REMOTE_CAMERA_KEY = "OPEN_REMOTE_CAMERA_KEY"

        /**
         * Preference keys for the Panda call state and camera. showFloatWindow writes them only
         * for HWPanda, while initView reads them on every restore.
         */
        const val HW_PANDA_CALL_STATE = "hw_panda_call_state"
        const val HW_PANDA_FONT_CAMERA = "hw_panda_font_camera"
        /**
         * messageType values that rtcObserver handles only in the monitor scene. Each one opens a
         * monitor dialog through showMonitorCommonDialog.
         */
        const val CONTROL_CODE_MONITOR_INTERRUPT = 6
        const val CONTROL_CODE_MONITOR_DISCONNECT = 7
        private const val FIVE_SECOND: Long = 5 * 1000

        /**
         * Packs every parameter into the arguments Bundle that initView reads. The defaults
         * describe an outgoing call that has not connected yet, with zero elapsed seconds and
         * sceneType -1.
         */
        @JvmStatic
        @JvmOverloads
        fun instance(account :String?, nickname: String?, avatar: String?, inventChannelId: String?,
                     inventFromAccountId: String?, inventRequestId: String?, hwProduct: String?, sn: String?,
                     callReceived: Boolean = false, received: Boolean = false, callTime: Long = 0, sceneType: Int = -1) : BaseFragment{
            val fragment = VideoCallFragment()
            val bundle = Bundle()
            bundle.putString(VIDEO_ACCOUNT_KEY, account)
            bundle.putString(VIDEO_NICKNAME_KEY, nickname)
            bundle.putString(VIDEO_AVATAR_KEY, avatar)
            bundle.putString(INVENT_CHANNEL_ID_KEY, inventChannelId)
            bundle.putString(INVENT_FROM_ACCOUNT_ID_KEY, inventFromAccountId)
            bundle.putString(INVENT_REQUEST_ID_KEY, inventRequestId)
            bundle.putBoolean(VIDEO_CALL_RECEIVED_KEY, callReceived)
            bundle.putBoolean(VIDEO_RECEIVED_KEY, received)
            bundle.putLong(VIDEO_CALL_TIME_KEY, callTime)
            bundle.putString(HW_PRODUCT_KEY, hwProduct)
            bundle.putString(HW_SN_KEY, sn)
            // The scene key is a literal string, not a constant, and initView reads it back with
            // the same literal, so both spellings must stay equal.
            bundle.putInt("SCENE_TYPE", sceneType)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * A Panda in watch state keeps its operate bar hidden. Otherwise the Pro row shows only for
     * serial numbers that SNUtils.isPandaPhoenix accepts, and any other product shows the Aladdin
     * camera bar.
     */
    private fun showTopLayout() {
        if (hwProduct == "HWPanda") {
            if (currCallState == CALL_STATE_WATCH) {
                return
            }
            binding.hwLayoutOperatePanda.pandaLayoutOperate.visibility = View.VISIBLE
            if (!sn.isNullOrEmpty() && SNUtils.isPandaPhoenix(sn)) {
                binding.hwLayoutOperatePanda.hwLayoutPandaPro.visibility = View.VISIBLE
            } else {
                binding.hwLayoutOperatePanda.hwLayoutPandaPro.visibility = View.INVISIBLE
            }
        } else {
            binding.alaLayoutControlAladdin.visibility = View.VISIBLE
        }
    }

    /**
     * Counterpart of showTopLayout, used by hideIcon. It hides with INVISIBLE so the surrounding
     * layout does not shift.
     */
    private fun hideTopLayout() {
        if (hwProduct == "HWPanda") {
            binding.hwLayoutOperatePanda.pandaLayoutOperate.visibility = View.INVISIBLE
        } else {
            binding.alaLayoutControlAladdin.visibility = View.INVISIBLE
        }
    }

    /**
     * Swaps the calling or ringing layout for the in-call controls and starts timer in every scene
     * except monitor, where it only shows the Aladdin control bar. onUserEnter and the initView
     * restore path call it.
     */
    private fun updateHasReceived() {
        if (sceneType != 1) {
            binding.alaLayoutVideoCalled.alaLayoutItemCalled.visibility = View.GONE
            binding.alaLayoutVideoCall.alaVideoCall.visibility = View.GONE
            binding.alaVideoReceived.alaVideoReceived.visibility = View.VISIBLE
            updateReceivedIcon()
            showTopLayout()
            binding.hwLayoutAvatar.visibility = View.GONE
            binding.alaImageAvatar.visibility = View.INVISIBLE
            binding.alaVideoNickname.visibility = View.INVISIBLE
            binding.alaVideoStatus.visibility = View.INVISIBLE
            // The task runs every 1000 ms with no first delay. count is incremented on the timer
            // thread, and the text update is left to timeHandler.
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    count ++
                    timeHandler.sendEmptyMessage(what)
                }

            }, 0, 1000)
        } else {
            binding.alaLayoutControlAladdin.visibility = View.VISIBLE
        }
    }

    /**
     * Redraws both windows from isRemoteCameraOpen and isLocalViewInSmall. When the remote camera
     * is off, the remote side's avatar fills whichever window the remote stream would use, and the
     * Aladdin control bar is hidden.
     */
    private fun recoverVideoData() {
        binding.alaVideoLayout.visibility = View.VISIBLE
        if (isRemoteCameraOpen) {
            showControlAladdinCameraView()
            binding.alaVideoSmallView.visibility = View.VISIBLE
            if (isLocalViewInSmall) {
                hideBigAvatar()
                showRemoteView(account)
            } else {
                hideSmallAvatar()
                manager?.setupRemoteView(binding.alaVideoSmallView, account)
                binding.alaVideoSmallView.setScalingType(1)
            }
        } else {
            binding.alaLayoutControlAladdin.visibility = View.INVISIBLE
            if (isLocalViewInSmall) {
                binding.alaVideoBigView.clearImage()
                showBigAvatar(avatar, nickname)
            } else {
                showSmallAvatar(avatar, nickname)
                binding.alaVideoSmallView.clearImage()
            }
        }
    }

    /**
     * Order matters here: the arguments are read, the manager is set up and the listeners are
     * registered before any layout choice. The callReceived and received flags then pick among the
     * ringing, dialling and restored layouts, and the listeners are wired last.
     */
    override fun initView() {
        super.initView()
        account = arguments?.getString(VIDEO_ACCOUNT_KEY)
        nickname = arguments?.getString(VIDEO_NICKNAME_KEY)
        avatar = arguments?.getString(VIDEO_AVATAR_KEY)

        inventChannelId = arguments?.getString(INVENT_CHANNEL_ID_KEY)
        inventFromAccountId = arguments?.getString(INVENT_FROM_ACCOUNT_ID_KEY)
        inventRequestId = arguments?.getString(INVENT_REQUEST_ID_KEY)
        callReceived = arguments!!.getBoolean(VIDEO_CALL_RECEIVED_KEY)
        received = arguments!!.getBoolean(VIDEO_RECEIVED_KEY)

        hwProduct = arguments?.getString(HW_PRODUCT_KEY)
        sn = arguments?.getString(HW_SN_KEY)

        sceneType = arguments?.getInt("SCENE_TYPE")

        // A shared singleton. init receives the activity plus fixed numeric arguments, and
        // setTimeOut below sets 60 s separately.
        manager = YoudaoRTCVideoManager.getInstance()

        manager?.init(
            activity,
            0,
            0,
            65000L,
            60 * 1000L
        )


        // In the monitor scene, ordering on the shared NERTCVideoCallImpl is switched off here and
        // switched back on in stopRTCManager.
        if (sceneType == 1) {
            (NERTCVideoCall.sharedInstance() as NERTCVideoCallImpl).setEnableOrder(false)
        }

        manager?.setTimeOut(60 * 1000)

        // Audio goes to the loudspeaker unless MediaPlayerManager reports a headset.
        manager?.setSpeakerphoneOn(!MediaPlayerManager.isHeadSetOn(activity as VideoAndAudioActivity))


        // Registered here and removed in stopRTCManager, so call events reach this fragment only
        // between those two points.
        manager?.addCallDelegateCallbackListener(rtcCallingDelegate)
        YdLog.d(TAG, "call state ${manager?.getState(activity)}")
        // An incoming call whose manager state reads 0 closes the screen right away. finish only
        // asks the activity to finish, so the rest of initView still runs.
        if (manager?.getState(activity) == 0) {
            if (callReceived) {
                finish()
            }
        }
        // The control-message observer is unregistered in onDestroyView.
        observeOnlineNotification(true)

        currentChannelId = inventChannelId

        if (callReceived) {
            binding.alaLayoutVideoCalled.alaLayoutItemCalled.visibility = View.VISIBLE
            binding.alaLayoutVideoCall.alaVideoCall.visibility = View.GONE
            binding.alaVideoNickname.text = nickname
            binding.hwVideoNickname.text = nickname
            binding.alaVideoStatus.text = resources.getString(R.string.ala_text_video_status_received)
        } else {
            binding.alaLayoutVideoCalled.alaLayoutItemCalled.visibility = View.GONE

            // An outgoing call with no nickname argument falls back to the saved ALA_NICKNAME_KEY
            // value, which may be empty.
            if (nickname.isNullOrEmpty()) {
                nickname = PreferenceUtil.getString("ALA_NICKNAME_KEY", "")
            }

            if (!received) {
                binding.alaVideoNickname.text = nickname
                binding.hwVideoNickname.text = nickname
                binding.alaVideoStatus.text = resources.getString(R.string.ala_text_call_status)
                binding.alaLayoutVideoCall.alaVideoCall.visibility = View.VISIBLE
            }
        }

        // Restore path after the floating window. The values saved by showFloatWindow are read
        // back, the elapsed seconds come from the argument, and the in-call layout is rebuilt
        // without placing or accepting a call.
        if (received) {
            hasReceived = received
            hasLoadFirstVideo = PreferenceUtil.getBoolean(HW_LOAD_SUCCESS_KEY, false)

            currentChannelId = PreferenceUtil.getString(INVENT_CHANNEL_ID_KEY, null)

            mCurrentImageUrl = PreferenceUtil.getString(HW_SCREENSHOT_KEY, "")
            currCallState = PreferenceUtil.getInt(HW_PANDA_CALL_STATE, CALL_STATE_TUTOR)
            frontCamera = PreferenceUtil.getBoolean(HW_PANDA_FONT_CAMERA, true)
            versionName = PreferenceUtil.getString(HW_VERSION_KEY, "")

            count = arguments!!.getLong(VIDEO_CALL_TIME_KEY)
            showHWScreenshotImage()
            showControlAladdinCameraView()
            showRemoteView(account)
            binding.alaLayoutVideoReceiver.visibility = View.VISIBLE

            mute = PreferenceUtil.getBoolean(VIDEO_MUTE_KEY, false)
            YdLog.e(TAG, "mute $mute")
            updateMuteIcon(mute)

            isLocalCameraOpen = PreferenceUtil.getBoolean(OPEN_LOCAL_CAMERA_KEY, true)
            isRemoteCameraOpen = PreferenceUtil.getBoolean(OPEN_REMOTE_CAMERA_KEY, true)
            updateVideoCameraIcon()
            binding.alaVideoLayout.visibility = View.VISIBLE
            updateHasReceived()
            // For a restored Panda, watch state re-applies the tutor/watch selection before the
            // camera buttons. Both branches refresh the camera buttons from the restored
            // frontCamera.
            if (hwProduct == "HWPanda") {
                if (currCallState == CALL_STATE_WATCH) {
                    switchCallStateUI4Panda()
                    switchCameraUI4Panda()
                } else {
                    switchCameraUI4Panda()
                }
            }
            // Aladdin rebuilds both windows through switchRTCView. Other products put the local
            // preview small and the remote stream big.
            if (hwProduct == "HWAladdin") {
                switchRTCView()
            } else {
                showSmallView()
                showRemoteView(account)
            }

            startTimer()

        } else {
            // While not yet connected, the local preview fills the big window. onUserEnter and
            // onFirstVideoFrameDecoded later move it to the small one.
            showLocalView()
        }
        loadCircleAvatar(binding.alaImageAvatar, avatar)

        loadCircleAvatar(binding.hwImageAvatar, avatar)


        // The button disables itself on the first tap so the invitation is accepted only once. A
        // failed join is only logged and does not re-enable the button.
        binding.alaLayoutVideoCalled.alaAudioAccept.setOnClickListener {
            binding.alaLayoutVideoCalled.alaAudioAccept.isEnabled = false
            binding.alaVideoStatus.text = resources.getString(R.string.ala_text_video_connect)
            LogUtils.d(TAG, "inventChannelId $inventChannelId inventFromAccountId $inventFromAccountId" +
                    " inventRequestId $inventRequestId")
            manager?.accept(inventChannelId, inventFromAccountId, inventRequestId, object :
                JoinChannelCallBack {
                override fun onJoinChannel(channelFullInfo: ChannelFullInfo?) {
                    YdLog.d("Youdao", "video accept onJoinChannel")
                }

                override fun onJoinFail(msg: String?, code: Int) {
                    YdLog.d("Youdao", "video accept onJoinFail code" + code + "  msg" + msg)
                }
            })
        }

        // Acts only when the top camera is current and a first remote frame has arrived. With a
        // known versionName, both buttons lock until the device answers or runnable fires after 10
        // s. Without it, the buttons switch their look at once. Camera 1 is then requested.
        binding.alaCameraFront.setOnClickListener {
            if (sceneType == 1) {
                StatisticsHelper.doActionStatistics(null, "company_frontcam_click")
            }
            startTimer()
            if (!hasLoadFirstVideo) {
                ToastUtils.show(activity as VideoAndAudioActivity, "设备正在切换中，请稍后再试")
                return@setOnClickListener
            }
            if (!frontCamera) {
                if (versionName.isNullOrEmpty()) {
                    updateFontCamera()
                } else {
                    binding.alaCameraFront.isEnabled = false
                    binding.alaCameraTop.isEnabled = false
                    binding.hwSwitchCameraState.visibility = View.VISIBLE
                    isShowCameraSwitchState = true
                    recoverClick()
                }
                sendCameraControlMessage(1, FrontCameraControlCallback(this))
            }
        }

        // Panda changes frontCamera and its buttons before sending. The reply in rtcObserver
        // confirms or corrects them, and a dialog shows meanwhile.
        binding.hwLayoutOperatePanda.pandaCameraFront.setOnClickListener {
            startTimer()

            if (!frontCamera) {
                frontCamera = true
                switchCameraUI4Panda()
                switchCameraOrCallState4Panda()
            }
        }

        binding.hwLayoutOperatePanda.pandaCameraTop.setOnClickListener {
            startTimer()

            if (frontCamera) {
                frontCamera = false
                switchCameraUI4Panda()
                switchCameraOrCallState4Panda()
            }
        }

        // Mirror of the front button for camera 2, acting only while the front camera is current.
        // It also logs a click statistic that depends on the scene.
        binding.alaCameraTop.setOnClickListener {
            if (sceneType == 1) {
                StatisticsHelper.doActionStatistics(null, "company_topcam_click")
            } else {
                StatisticsHelper.doActionStatistics(null, "call_video_top_click")
            }
            startTimer()
            if (!hasLoadFirstVideo) {
                ToastUtils.show(activity as VideoAndAudioActivity, "设备正在切换中，请稍后再试")
                return@setOnClickListener
            }
            if (frontCamera) {
                if (versionName.isNullOrEmpty()) {
                    updateTopCamera()
                } else {
                    binding.alaCameraFront.isEnabled = false
                    binding.alaCameraTop.isEnabled = false
                    binding.hwSwitchCameraState.visibility = View.VISIBLE
                    isShowCameraSwitchState = true
                    recoverClick()
                }
                sendCameraControlMessage(2, TopCameraControlCallback(this))
            }
        }


        // Minimizing saves the call state to preferences and hands the call to the activity's
        // floating view.
        binding.alaAudioControl.setOnClickListener {
            if (sceneType == 1) {
                StatisticsHelper.doActionStatistics(null, "company_zoomout_click")
            } else {
                StatisticsHelper.doActionStatistics(null, "call_video_minimize_click")
            }
            showFloatWindow()
        }

        binding.alaLayoutVideoCalled.alaAudioReject.setOnClickListener {
            YdLog.d(TAG, "call state ${manager?.getState(activity)}")
            reject()
        }

        // Panda refuses the swap until the first frame has arrived. Otherwise the flag flips and
        // switchRTCView redraws. For Panda that also toggles the small-window size.
        binding.alaVideoLayout.setOnDragClick {
            startTimer()
            if (hwProduct == "HWPanda") {
                if (!hasLoadFirstVideo) {
                    ToastUtils.show(activity as VideoAndAudioActivity, "设备正在加载中，请稍后再试")
                    return@setOnDragClick
                }
            }
            isLocalViewInSmall = !isLocalViewInSmall
            switchRTCView()
        }

        binding.alaLayoutVideoCall.alaChangeCamera.setOnClickListener {
            manager?.switchCamera()
        }

        // Hangs up, resets the saved preferences so the next call starts fresh, shows a toast and
        // closes. The finish here also covers hungUp returning early without a channel id.
        binding.alaVideoReceived.alaVideoHangup.setOnClickListener {
            hungUp()
            clearLocalData()
            ToastUtils.show(activity, resources.getString(R.string.ala_text_call_has_finish))
            finish()
        }

        // JitterUtils drops rapid repeat taps. The selected button is already the current state,
        // so only the other button sends a request.
        binding.alaVideoReceived.alaVideoPandaTutor.setOnClickListener {
            if (with(JitterUtils) { it.isJitter() }) {
                return@setOnClickListener
            }
            if (!it.isSelected) {
                currCallState = CALL_STATE_TUTOR
                switchCallStateUI4Panda()
                switchCameraOrCallState4Panda(REQUEST_TYPE_SWITCH_CALL_STATE, CALL_STATE_TUTOR)
            }
        }

        binding.alaVideoReceived.alaVideoPandaWatch.setOnClickListener {
            if (with(JitterUtils) { it.isJitter() }) {
                return@setOnClickListener
            }
            if (!it.isSelected) {
                currCallState = CALL_STATE_WATCH
                switchCallStateUI4Panda()
                switchCameraOrCallState4Panda(REQUEST_TYPE_SWITCH_CALL_STATE, CALL_STATE_WATCH)
            }
        }

        // mute is flipped, then applied through muteLocalAudio and applied again inside
        // updateMuteIcon. It is persisted so a restore keeps it.
        binding.alaVideoReceived.alaVideoMute.setOnClickListener {
            startTimer()
            mute = !mute
            manager?.muteLocalAudio(mute)
            updateMuteIcon(mute)
            statisticsMuteUI()
            PreferenceUtil.putBoolean(VIDEO_MUTE_KEY, mute)
        }



        // hasCancel makes any later onUserEnter or onJoinChannel hang up at once, covering the
        // other side joining after the user cancelled. Once connected, cancel is replaced by
        // hungUp.
        binding.alaLayoutVideoCall.alaAudioCancel.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "call_videoing_cancel_click")
            hasCancel = true
            if (hasReceived) {
                hungUp()
            } else {
                cancel()
            }
        }

        // The button stays disabled until the send fails or a code-0 screenshot reply arrives.
        binding.hwLayoutOperatePanda.pandaTvScreenShot.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "screenshot_of_flat_panel_click")
            binding.hwLayoutOperatePanda.pandaTvScreenShot.isEnabled = false
            screenShotForPanda()
        }

        // Refused with a toast until showRemoteView has run. The new state is persisted and then
        // applied by updateVideoCameraIcon.
        binding.alaVideoReceived.alaCloseCamera.setOnClickListener {
            startTimer()
            if (!showVideoView) {
                ToastUtils.show(activity, resources.getString(R.string.ala_text_video_close_camera))
                return@setOnClickListener
            }
            isLocalCameraOpen = !isLocalCameraOpen
            PreferenceUtil.putBoolean(OPEN_LOCAL_CAMERA_KEY, isLocalCameraOpen)
            updateVideoCameraIcon()
            statisticsVideoCameraIcon()
        }


        binding.alaImageChangeCameraLight.setOnClickListener {
            startTimer()
            manager?.switchCamera()
        }

        // Outside the monitor scene, and once connected, a tap on the big video toggles the
        // controls. startTimer restarts the 5 s auto-hide delay on every tap.
        binding.alaVideoBigView.setOnClickListener {
            if (sceneType != 1) {
                startTimer()
                if (hasReceived) {
                    if (!showIcon) {
                        binding.alaVideoReceived.alaVideoReceived.visibility = View.VISIBLE
                        binding.alaLayoutVideoReceiver.visibility = View.VISIBLE
                        binding.alaAudioControl.visibility = View.VISIBLE
                        showTopLayout()
                        showControlAladdinCameraView()
                    } else {
                        hideIcon()
                    }
                    showIcon = !showIcon
                }
            }
        }

        // Same toggle as on the big view, but without the scene check. In the monitor scene
        // startTimer does nothing, so the controls never auto-hide there.
        binding.alaLayoutVideo.setOnClickListener {
            startTimer()
            if (hasReceived) {
                if (!showIcon) {
                    binding.alaVideoReceived.alaVideoReceived.visibility = View.VISIBLE
                    binding.alaLayoutVideoReceiver.visibility = View.VISIBLE
                    binding.alaAudioControl.visibility = View.VISIBLE
                    showTopLayout()
                    showControlAladdinCameraView()
                } else {
                    hideIcon()
                }
                showIcon = !showIcon
            }
        }

        // Monitor scene: the screenshot and receiver layouts are hidden, an exit button is shown,
        // and the call starts muted. The tip appears only when the monitor_program_code preference
        // equals "2".
        if (sceneType == 1) {
            binding.alaImageScreenshot.visibility = View.GONE
            binding.alaLayoutVideoReceiver.visibility = View.GONE
            if (PreferenceUtil.getString("monitor_program_code", "") == "2") {
                binding.alaLlMonitorTip.visibility = View.VISIBLE
            }
            binding.alaTvMonitorExit.visibility = View.VISIBLE
            binding.alaIvMonitorExit.visibility = View.VISIBLE
            binding.alaIvMonitorExit.setOnClickListener {
                if (sceneType == 1) {
                    StatisticsHelper.doActionStatistics(null, "company_quit_click")
                }
                hungUp()
                clearLocalData()
                finish()
            }
            binding.hwLayoutAvatar.visibility = View.GONE
            binding.alaLayoutVideoCall.root.visibility = View.GONE
            mute = true
            updateMuteIcon(true)
        }

        binding.alaImageScreenshot.setOnClickListener {
            startTimer()
            sendHDControlMessage()
        }

        // Opens the Panda screenshot in TutoringHomeworkActivity and sets backToTutoring for the
        // next onResume. The !! operators throw if the channel, the account or the URL is null at
        // tap time.
        binding.hwImageScreenshot.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "screenshot_click")
            binding.pandaScreenshotLayout.visibility = View.GONE
            backToTutoring = true
            TutoringHomeworkActivity.start(
                activity as VideoAndAudioActivity,
                currentChannelId!!,
                account!!,
                mCurrentImageUrl!!)
        }
    }

    /**
     * Watch state hides the operate bar and closes the screenshot preview by clicking its close
     * button. That listener exists only after showHWScreenshotImage has run once, and it also
     * clears mCurrentImageUrl.
     */
    internal fun switchCallStateUI4Panda() {
        if (currCallState == CALL_STATE_TUTOR) {
            binding.alaVideoReceived.alaVideoPandaTutor.isSelected = true
            binding.alaVideoReceived.alaVideoPandaWatch.isSelected = false
            binding.hwLayoutOperatePanda.pandaLayoutOperate.visibility = View.VISIBLE
        } else {
            binding.alaVideoReceived.alaVideoPandaWatch.isSelected = true
            binding.alaVideoReceived.alaVideoPandaTutor.isSelected = false
            binding.hwLayoutOperatePanda.pandaLayoutOperate.visibility = View.INVISIBLE

            binding.hwImageScreenshotClosed.performClick()
        }
    }

    /**
     * Chooses the button style from frontCamera alone. Callers set frontCamera first.
     */
    internal fun switchCameraUI4Panda() {
        if (frontCamera) {
            switch2CameraFontUI4Panda()
        } else {
            switch2CameraDeskUI4Panda()
        }
    }

    /**
     * Highlights the desk button with the rounded background and icon, and strips the front button
     * back to plain text on a transparent background.
     */
    private fun switch2CameraDeskUI4Panda() {
        binding.hwLayoutOperatePanda.pandaCameraTop.background = resources.getDrawable(
            R.drawable.ala_bg_video_camera_light_radius)
        val drawable1 = resources.getDrawable(R.drawable.hw_icon_panda_watch_desk)
        drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        binding.hwLayoutOperatePanda.pandaCameraTop.compoundDrawablePadding = dp2px(4)
        binding.hwLayoutOperatePanda.pandaCameraTop.setCompoundDrawables(drawable1, null, null, null)
        binding.hwLayoutOperatePanda.pandaCameraTop.text =
            resources.getString(R.string.panda_text_watch_desk)

        binding.hwLayoutOperatePanda.pandaCameraFront.setCompoundDrawables(null, null, null, null)
        binding.hwLayoutOperatePanda.pandaCameraFront.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.hwLayoutOperatePanda.pandaCameraFront.text =
            resources.getString(R.string.panda_text_watch_child)
    }

    /**
     * Mirror of switch2CameraDeskUI4Panda with the child-facing button highlighted.
     */
    private fun switch2CameraFontUI4Panda() {
        binding.hwLayoutOperatePanda.pandaCameraFront.background = resources.getDrawable(
            R.drawable.ala_bg_video_camera_light_radius)
        val drawable1 = resources.getDrawable(R.drawable.panda_ic_watch_kid)
        drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        binding.hwLayoutOperatePanda.pandaCameraFront.compoundDrawablePadding = dp2px(4)
        binding.hwLayoutOperatePanda.pandaCameraFront.setCompoundDrawables(drawable1, null, null, null)
        binding.hwLayoutOperatePanda.pandaCameraFront.text =
            resources.getString(R.string.panda_text_watch_child)

        binding.hwLayoutOperatePanda.pandaCameraTop.setCompoundDrawables(null, null, null, null)
        binding.hwLayoutOperatePanda.pandaCameraTop.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.hwLayoutOperatePanda.pandaCameraTop.text =
            resources.getString(R.string.panda_text_watch_desk)
    }

    /**
     * Slides the thumbnail left by its own width plus 30 dp, after a 5 s delay and over 500 ms.
     * For example, a 300 px wide image at density 3 ends at translationX -390.
     */
    private fun startAnimator(imageView: ImageView) {
        val animator = ObjectAnimator.ofFloat(imageView, "translationX",
            0F, -imageView.width - dp2px(30).toFloat()
        )
        animationSet.play(animator)
        animationSet.duration = 500
        animationSet.startDelay = 5 * 1000
        animationSet.start()
    }

    /**
     * Removing first keeps only one pending runnable, so repeated taps move the 10 s deadline
     * instead of stacking callbacks.
     */
    private fun recoverClick() {
        binding.alaCameraFront.removeCallbacks(runnable)
        binding.alaCameraFront.postDelayed(runnable, 10 * 1000)
    }

    /**
     * With local small, the big window shows the remote stream or the remote avatar, and the small
     * one shows the local preview through showSmallView. With local big, the big window shows the
     * local preview or the user's own avatar, and the small one shows the remote stream or, for
     * Aladdin only, the remote avatar.
     */
    private fun switchRTCView() {
        YdLog.d(TAG, "isLocalViewInSmall $isLocalViewInSmall")
        YdLog.d(TAG, "isRemoteCameraOpen $isRemoteCameraOpen")
        YdLog.d(TAG, "isLocalCameraOpen $isLocalCameraOpen")

        if (isLocalViewInSmall) {
            if (isRemoteCameraOpen) {
                hideBigAvatar()
                manager?.setupRemoteView(binding.alaVideoBigView, account)
                if (hwProduct == "HWAladdin") {
                    binding.alaVideoBigView.setScalingType(1)
                } else {
                    binding.alaVideoBigView.setScalingType(0)
                }
            } else {
                binding.alaVideoBigView.clearImage()
                showBigAvatar(avatar, nickname)
            }
            // Panda resizes the small window on every redraw, and each call toggles between the
            // wide and narrow sizes.
            if (hwProduct == "HWPanda") {
                setSmallRTCViewParams()
            }
            showSmallView()
        } else {
            if (isLocalCameraOpen) {
                hideBigAvatar()
                manager?.setupLocalView(binding.alaVideoBigView)
                binding.alaVideoBigView.setScalingType(1)
            } else {
                binding.alaVideoBigView.clearImage()
                showBigAvatar(ParentInfoManager.getAvatar(), resources.getString(R.string.ala_text_myself))
            }
            if (isRemoteCameraOpen) {
                if (hwProduct == "HWPanda") {
                    setSmallRTCViewParams()
                }
                hideSmallAvatar()
                manager?.setupRemoteView(binding.alaVideoSmallView, account)
                binding.alaVideoSmallView.setScalingType(1)

            } else if (hwProduct == "HWAladdin") {
                binding.alaVideoSmallView.clearImage()
                showSmallAvatar(avatar, nickname)
            }
        }
    }

    // Toggles the small window between the wide panda size and the narrow portrait size.
    private fun setSmallRTCViewParams() {
        // Each call flips the mode, so it must run exactly once per swap of the two streams. The
        // new LayoutParams are built from the view's current left and top, not from its
        // translation.
        isLocalPandaInSmall = !isLocalPandaInSmall
        val x = binding.alaVideoLayout.x
        val y = binding.alaVideoLayout.y

        val left = binding.alaVideoLayout.left
        val top = binding.alaVideoLayout.top
        val right = binding.alaVideoLayout.right
        val bottom = binding.alaVideoLayout.bottom

        YdLog.d(TAG, "setSmallRTCViewParams left $left top $top x $x y $y isShowPanda $isLocalPandaInSmall")

        val marginLayoutParams = ViewGroup.MarginLayoutParams(binding.alaVideoLayout.layoutParams)
        if (isLocalPandaInSmall) {
            var leftSize = left
            // An x above 5 px is taken as the window not touching the left edge. The left edge
            // then moves by 80 dp so the right edge stays put. At density 3, left 600 px widens to
            // left 360 with width 480, so the right edge stays at 840.
            if (x > 5) {
                leftSize -= dp2px(80)
            }

            marginLayoutParams.setMargins(leftSize, top, leftSize + dp2px(160), top + dp2px(90))
            val params = RelativeLayout.LayoutParams(marginLayoutParams)
            params.width = dp2px(80 * 2)
            params.height = dp2px(45 * 2)
            binding.alaVideoLayout.layoutParams = params
        } else {
            var leftSize = left
            if (x > 5) {
                leftSize += dp2px(80)
            }
            marginLayoutParams.setMargins(leftSize, top, leftSize + dp2px(80), top + dp2px(100))
            val params = RelativeLayout.LayoutParams(marginLayoutParams)
            params.width = dp2px(80)
            params.height = dp2px(50 * 2)
            binding.alaVideoLayout.layoutParams = params
        }
    }

    /**
     * Besides restyling, this is where the Aladdin flow records that the top camera is current.
     * Callers rely on frontCamera changing here.
     */
    private fun updateTopCamera() {
        frontCamera = false
        binding.alaCameraTop.background = resources.getDrawable(
            R.drawable.ala_bg_video_camera_light_radius)
        val drawable1 = resources.getDrawable(R.drawable.ala_icon_camera_top)
        drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        binding.alaCameraTop.compoundDrawablePadding = dp2px(4)
        binding.alaCameraTop.setCompoundDrawables(drawable1, null, null, null)
        binding.alaCameraTop.text = resources.getString(R.string.ala_text_top_camera)

        binding.alaCameraFront.setCompoundDrawables(null, null, null, null)
        binding.alaCameraFront.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.alaCameraFront.text = resources.getString(R.string.ala_text_front_camera)
    }

    /**
     * Front-camera counterpart of updateTopCamera. It sets frontCamera to true and highlights the
     * front button.
     */
    private fun updateFontCamera() {
        frontCamera = true
        binding.alaCameraFront.background = resources.getDrawable(
            R.drawable.ala_bg_video_camera_light_radius)
        val drawable1 = resources.getDrawable(R.drawable.ala_ic_camera_front)
        drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        binding.alaCameraFront.compoundDrawablePadding = dp2px(4)
        binding.alaCameraFront.setCompoundDrawables(drawable1, null, null, null)
        binding.alaCameraFront.text = resources.getString(R.string.ala_text_front_camera)

        binding.alaCameraTop.setCompoundDrawables(null, null, null, null)
        binding.alaCameraTop.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.alaCameraTop.text = resources.getString(R.string.ala_text_top_camera)
    }

    /**
     * Only success shows the toast, releases the call service, restores music and closes the
     * screen. Failure and exception are logged and leave the dialling screen open.
     */
    private fun cancel() {
        MediaPlayerManager.stopCallRingPlay()
        YdLog.d(TAG, "video cancel")
        manager?.cancel(object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                YdLog.d("Youdao", "video cancel onSuccess")
                ToastUtils.show(activity, resources.getString(R.string.ala_text_call_cancel_toast))
                (activity as VideoAndAudioActivity).closeCallService()
                MediaPlayerManager.recoverMusic()
                finish()
            }

            override fun onFailed(code: Int) {
                YdLog.d("Youdao", "video cancel onFailed $code")
            }

            override fun onException(exception: Throwable?) {
                YdLog.d("Youdao", "video cancel onException $exception")
            }
        })
    }

    /**
     * Runs on every onResume and checks in this order: permissions, then the restore flag, then
     * preview, then the incoming flag, then manager state. Only an outgoing call whose manager
     * state reads 0 dials.
     */
    private fun checkPermission() {
        val checkAllPermission = PermissionUtil.checkAllPermission((activity as VideoAndAudioActivity), videoPermission)
        if (!checkAllPermission) {
            return
        }
        if (received) {
            return
        }

        (activity as VideoAndAudioActivity).hidePermissionDialog()
        if (!hasReceived && checkAllPermission) {
            showLocalView()
        }
        if (callReceived) {
            return
        }
        if (manager?.getState(activity as VideoAndAudioActivity) != 0) {
            return
        }
        call()
    }

    /**
     * The monitor scene sends an extension of {"isAlaMonitor":true}. Otherwise the extension is
     * empty. The joined channel id becomes currentChannelId for later hang-up and control
     * messages.
     */
    private fun call() {
        var extension = ""
        if (sceneType == 1) {
            val jsonObjectParam = JsonObject()
            jsonObjectParam.addProperty("isAlaMonitor", true)
            extension = jsonObjectParam.toString()
        }

        manager?.call(account, ChannelType.VIDEO, extension, object : JoinChannelCallBack{
            override fun onJoinChannel(channelFullInfo: ChannelFullInfo?) {
                currentChannelId = channelFullInfo?.channelId
                YdLog.d("Youdao", "video call onJoinChannel")
            }

            override fun onJoinFail(msg: String?, code: Int) {
                YdLog.d("Youdao", "video call onJoinChannel")

            }
        })
    }

    /**
     * Resets mute, both camera flags, the channel id and the screenshot URL. HW_LOAD_SUCCESS_KEY,
     * HW_VERSION_KEY and the Panda keys keep their last values.
     */
    private fun clearLocalData() {
        PreferenceUtil.putBoolean(VIDEO_MUTE_KEY, false)
        PreferenceUtil.putBoolean(OPEN_LOCAL_CAMERA_KEY, true)
        PreferenceUtil.putBoolean(OPEN_REMOTE_CAMERA_KEY, true)
        PreferenceUtil.putString(INVENT_CHANNEL_ID_KEY, null)
        PreferenceUtil.putString(HW_SCREENSHOT_KEY, null)
    }

    /**
     * Skipped entirely once a monitor dialog has appeared. Otherwise it may dial through
     * checkPermission and handles a return from tutoring.
     */
    override fun onResume() {
        super.onResume()
        if (isMonitorInterrupt) {
            return
        }
        checkPermission()
        if (backToTutoring) {
            mCurrentImageUrl = null
            backToTutoring = false
            recoverVideoData()

            // Only while IMUtils says the device has not left sharing. returnShareWhat goes to
            // timeHandler after 10 s unless a return reply cancels the timer first.
            if (!IMUtils.getReturnState()) {
                returnTutoringTimer = Timer()
                returnTutoringTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        timeHandler.sendEmptyMessage(returnShareWhat)
                    }
                }, 5 * 1000 * 2)
            }
        }
    }

    /**
     * Panda hides the mute, camera-toggle and camera-flip controls. It shows the tutor/watch pair
     * only for serial numbers that SNUtils.isPandaPhoenix accepts, and it always pre-selects
     * tutor.
     */
    private fun updateReceivedIcon() {
        if (hwProduct == "HWPanda") {
            binding.alaVideoReceived.alaVideoMute.visibility = View.INVISIBLE
            binding.alaVideoReceived.hwVideoTvMic.visibility = View.INVISIBLE

            binding.alaVideoReceived.alaCloseCamera.visibility = View.INVISIBLE
            binding.alaVideoReceived.alaVideoCloseCamera.visibility = View.INVISIBLE

            binding.alaImageChangeCameraLight.visibility = View.INVISIBLE
            binding.alaTextChangeCamera.visibility = View.INVISIBLE

            if (sn.isNullOrEmpty() || !SNUtils.isPandaPhoenix(sn)) {
                binding.alaVideoReceived.alaVideoPandaTutor.visibility = View.INVISIBLE
                binding.alaVideoReceived.alaVideoPandaTutorText.visibility = View.INVISIBLE
                binding.alaVideoReceived.alaVideoPandaWatch.visibility = View.INVISIBLE
                binding.alaVideoReceived.alaVideoPandaWatchText.visibility = View.INVISIBLE
            } else {
                binding.alaVideoReceived.alaVideoPandaTutor.visibility = View.VISIBLE
                binding.alaVideoReceived.alaVideoPandaTutorText.visibility = View.VISIBLE
                binding.alaVideoReceived.alaVideoPandaWatch.visibility = View.VISIBLE
                binding.alaVideoReceived.alaVideoPandaWatchText.visibility = View.VISIBLE
            }

            binding.alaVideoReceived.alaVideoPandaTutor.isSelected = true
        }
    }

    /**
     * The dialog can be cancelled by the user. Exceptions from show are printed and ignored, and
     * the dialog is stored either way.
     */
    private fun showLoading() {
        val dialog = YDLoadingDialog(activity)
        dialog.setCancelable(true)
        dialog.setLoadingText(R.string.hw_text_loading_tip)
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        currentLoadingDialog = dialog
    }

    fun hideLoading() {
        currentLoadingDialog?.dismiss()
    }

    private fun statisticsVideoCameraIcon() {
        if (isLocalCameraOpen) {
            StatisticsHelper.doActionStatistics(
                arrayOf("type", "on"), "call_video_close_click")
        } else {
            StatisticsHelper.doActionStatistics(
                arrayOf("type", "off"), "call_video_close_click")
        }
    }

    /**
     * Applies the new local camera state and redraws whichever window holds the local side: the
     * preview when on, the user's own avatar when off. The flip-camera control shows only while
     * the camera is on.
     */
    private fun updateVideoCameraIcon() {
        manager?.enableLocalVideo(isLocalCameraOpen)
        if (isLocalCameraOpen) {
            if (isLocalViewInSmall) {
                hideSmallAvatar()
                showSmallView()
            } else {
                hideBigAvatar()
                manager?.setupLocalView(binding.alaVideoBigView)
                binding.alaVideoBigView.setScalingType(1)
            }
            binding.alaImageChangeCameraLight.visibility = View.VISIBLE
            binding.alaTextChangeCamera.visibility = View.VISIBLE
            binding.alaVideoReceived.alaCloseCamera.setImageResource(R.drawable.ala_video_open_camera)
            binding.alaVideoReceived.alaVideoCloseCamera.text = resources.getString(R.string.ala_text_open_camera)
        } else {
            manager?.enableLocalVideo(isLocalCameraOpen)
            binding.alaImageChangeCameraLight.visibility = View.GONE
            binding.alaTextChangeCamera.visibility = View.GONE
            binding.alaVideoReceived.alaCloseCamera.setImageResource(R.drawable.ala_ic_close_video)
            binding.alaVideoReceived.alaVideoCloseCamera.text = resources.getString(R.string.ala_text_close_camera)
            if (isLocalViewInSmall) {
                binding.alaVideoSmallView.clearImage()
                showSmallAvatar(ParentInfoManager.getAvatar(), resources.getString(R.string.ala_text_myself))
            } else {
                binding.alaVideoBigView.clearImage()
                showBigAvatar(ParentInfoManager.getAvatar(), resources.getString(R.string.ala_text_myself))
            }
        }
    }

    /**
     * Tags the request with a fresh mHDImageId. After a successful send, a loading dialog shows
     * and ScreenshotTimerTask is scheduled for 10 s later. A failure re-enables the button with a
     * toast.
     */
    fun screenShotForPanda() {
        mHDImageId = System.currentTimeMillis()
        val jsonObject = JSONUtils.makeVideoJsonForPanda(REQUEST_TYPE_SCREEN_SHOT,
            mHDImageId, -1, 1, null, -1)

        manager?.sendControl(currentChannelId, account, jsonObject.toString(),
            object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    showLoading()

                    screenshotTimer = Timer()
                    screenshotTimer?.schedule(ScreenshotTimerTask(this@VideoCallFragment), 10 * 1000)
                }

                override fun onFailed(code: Int) {
                    binding.hwLayoutOperatePanda.pandaTvScreenShot.isEnabled = true
                    YdLog.d(TAG, "screenShotForPanda onFailed $code ")
                    ToastUtils.show(activity, "截图失败")
                }

                override fun onException(exception: Throwable?) {
                    YdLog.d(TAG, "screenShotForPanda onException $exception ")
                    binding.hwLayoutOperatePanda.pandaTvScreenShot.isEnabled = true
                    ToastUtils.show(activity, "截图失败")
                }

            })
    }

    /**
     * The defaults make a camera request in tutor state. The camera sent is 1 for front and 2
     * otherwise. For example, tapping watch sends type 6 with callState 2 and the current camera,
     * and opens the watch-switching dialog.
     */
    private fun switchCameraOrCallState4Panda(requestType: Int = REQUEST_TYPE_SWITCH_CAMERA,
                                              callState: Int = CALL_STATE_TUTOR) {
        val currCamera = if (frontCamera) 1 else 2
        cmdId4PandaSwitch = System.currentTimeMillis()
        currRequestType4Panda = requestType
        val jsonObject = JSONUtils.makeVideoJsonForPanda(requestType,
            cmdId4PandaSwitch, callState, 1, null, currCamera)

        if (requestType == REQUEST_TYPE_SWITCH_CALL_STATE) {
            val loading = LoadingDialog(if (callState == 1) R.string.ala_tutor_callstate_switching else R.string.ala_watch_callstate_switching)
            loading.show(
                this.requireActivity().supportFragmentManager,
                LoadingDialog::class.simpleName
            )
            callStateSwitchLoading = loading
        } else {
            val pandaFrontCameraDialog =
                SwitchPandaCameraDialog(currCamera)
            pandaFrontCameraDialog.show(requireActivity().supportFragmentManager, "PandaFrontCamera")
            switchPandaCameraLoading = pandaFrontCameraDialog
        }

        manager?.sendControl(currentChannelId, account, jsonObject.toString(),
            object : RequestCallback<Void> {
                // The 20 s timeout task is scheduled only while the fragment is attached. Until it
                // exists, the matching reply is ignored by rtcObserver.
                override fun onSuccess(param: Void?) {
                    if (activity != null) {
                        if (requestType == REQUEST_TYPE_SWITCH_CALL_STATE) {
                            switchCallStateTimer4Panda = Timer()
                            switchCallStateTimer4Panda?.schedule(CallStateSwitchTask(this@VideoCallFragment, callState), 20 * 1000)
                        } else {
                            switchCameraTimer4Panda = Timer()
                            switchCameraTimer4Panda?.schedule(CameraSwitchTask(this@VideoCallFragment, currCamera), 20 * 1000)
                        }
                    }
                }

                // Send failure only closes the dialog. The UI change made before sending stays as
                // it is.
                override fun onFailed(code: Int) {
                    YdLog.d(TAG, "screenShotForPanda onFailed $code ")
                    if (requestType == REQUEST_TYPE_SWITCH_CALL_STATE) {
                        callStateSwitchLoading?.dismiss()
                    } else {
                        switchPandaCameraLoading?.dismiss()
                    }
                    ToastUtils.show(activity, "切换失败")
                }

                override fun onException(exception: Throwable?) {
                    YdLog.d(TAG, "screenShotForPanda onFailed $exception ")
                    if (requestType == REQUEST_TYPE_SWITCH_CALL_STATE) {
                        callStateSwitchLoading?.dismiss()
                    } else {
                        switchPandaCameraLoading?.dismiss()
                    }
                    ToastUtils.show(activity, "切换失败")
                }

            })
    }

    /**
     * Shows the name and rounded avatar on the small window's background in place of video.
     * hideSmallAvatar reverses it.
     */
    private fun showSmallAvatar(avatarUrl: String?, nickname: String?) {
        binding.hwSmallViewBg.visibility = View.VISIBLE
        loadCircleAvatar(binding.hwSmallAvatar, avatarUrl)
        binding.hwSmallNickname.text = nickname
        binding.hwSmallAvatar.visibility = View.VISIBLE
        binding.hwSmallNickname.visibility = View.VISIBLE
    }

    /**
     * Big-window counterpart of showSmallAvatar. It loads into hwImageAvatar and hwVideoNickname,
     * which initView also fills.
     */
    private fun showBigAvatar(avatarUrl: String?, nickname: String?) {
        binding.hwViewBg.visibility = View.VISIBLE
        loadCircleAvatar(binding.hwImageAvatar, avatarUrl)
        binding.hwVideoNickname.text = nickname
        binding.hwLayoutAvatarEmpty.visibility = View.VISIBLE
    }

    private fun hideBigAvatar() {
        binding.hwViewBg.visibility = View.GONE
        binding.hwLayoutAvatarEmpty.visibility = View.GONE
    }

    /**
     * Also forces the small-window container visible, since a remote or local stream is about to
     * be drawn into it.
     */
    private fun hideSmallAvatar() {
        binding.hwSmallViewBg.visibility = View.INVISIBLE
        binding.hwSmallAvatar.visibility = View.GONE
        binding.hwSmallNickname.visibility = View.GONE
        binding.alaVideoLayout.visibility = View.VISIBLE
    }

    private fun statisticsMuteUI() {
        if (mute) {
            StatisticsHelper.doActionStatistics(
                arrayOf("type", "mute"), "call_video_mute_click")
        } else {
            StatisticsHelper.doActionStatistics(
                arrayOf("type", "un-mute"), "call_video_mute_click")
        }
    }

    /**
     * Applies the state to the manager as well as the icon, so the initView restore and the
     * monitor scene need no separate muteLocalAudio call.
     */
    private fun updateMuteIcon(mute: Boolean) {
        manager?.muteLocalAudio(mute)
        if (mute) {
            binding.alaVideoReceived.alaVideoMute.setImageResource(R.drawable.ala_ic_video_mute)
            binding.alaVideoReceived.hwVideoTvMic.setText(R.string.ala_text_close_mic)
        } else {
            binding.alaVideoReceived.alaVideoMute.setImageResource(R.drawable.ala_ic_call_audio_mute_selected)
            binding.alaVideoReceived.hwVideoTvMic.setText(R.string.ala_text_mute)
        }
    }

    /**
     * Stops vibration and ringing, asks the manager to reject, and finishes at once without
     * waiting. If the reject fails, hungUp is tried next.
     */
    fun reject() {
        SystemUtils.vibrateCancel()
        MediaPlayerManager.stopCallRingPlay()
        manager?.reject(inventChannelId, inventFromAccountId, inventRequestId, object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                YdLog.d("Youdao", "video reject onSuccess")
                (activity as? VideoAndAudioActivity)?.closeCallService()
                MediaPlayerManager.recoverMusic()
                finish()
            }

            override fun onFailed(code: Int) {
                YdLog.d("Youdao", "video reject onFailed code$code")
                hungUp()
            }

            override fun onException(exception: Throwable?) {
                YdLog.d("Youdao", "video reject onException exception$exception")
            }
        })
        finish()
    }

    /**
     * With no channel id it only stops the ring and returns, without finishing. Otherwise it sends
     * the hang-up, plays the hang-up tone and finishes at once, while the callback only releases
     * the call service and music.
     */
    fun hungUp() {
        if (sceneType != 1) {
            StatisticsHelper.doActionStatistics(null, "call_video_over_click")
        }

        MediaPlayerManager.stopCallRingPlay()
        if (TextUtils.isEmpty(currentChannelId)) {
            YdLog.d("Youdao", "video cancel ")
            return
        }
        manager?.hungUp(currentChannelId, object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                YdLog.d("Youdao", "audio hungUp onSuccess")
                (activity as? VideoAndAudioActivity)?.closeCallService()
                MediaPlayerManager.recoverMusic()
            }

            override fun onFailed(code: Int) {
                YdLog.d("Youdao", "audio hungUp onFailed code$code")
            }

            override fun onException(exception: Throwable?) {
                YdLog.d("Youdao", "audio hungUp onException exception$exception")
            }
        })

        if (activity != null) {
            MediaPlayerManager.startRingPlay(activity!!.applicationContext, R.raw.hardware_call_ring_hungup_tip, false)
        }
        finish()
    }

    /**
     * Builds, for example, {"aladdinCamera":2,"messageType":1,"direction":1}. The device answers
     * with a messageType 1 control event that rtcObserver handles.
     */
    private fun sendCameraControlMessage(aladdinCamera: Int, aladdinCallback: RequestCallback<Void>) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("aladdinCamera", aladdinCamera)
        jsonObject.addProperty("messageType", 1)
        jsonObject.addProperty("direction", 1)
        manager?.sendControl(currentChannelId, account, jsonObject.toString(), aladdinCallback)
    }

    /**
     * Sends {"fileId":<millis>,"messageType":2}. rtcObserver accepts the messageType 3 answer only
     * if its fileId equals mHDImageId.
     */
    private fun sendHDControlMessage() {
        val jsonObject = JsonObject()
        mHDImageId = System.currentTimeMillis()
        jsonObject.addProperty("fileId", mHDImageId)
        jsonObject.addProperty("messageType", 2)
        YdLog.d("Youdao", "sendHDControlMessage send message  currentChannelId:$currentChannelId imageId:$mHDImageId")
        manager?.sendControl(currentChannelId, account, jsonObject.toString(), HdControlMessageCallback())
    }

    /**
     * Delegate registered in initView. Most terminal events stop the ring and finish, while the
     * monitor scene stays open for some of them.
     */
    private val rtcCallingDelegate = object : NERTCCallingDelegate {

        override fun onError(errorCode: Int, errorMsg: String?, needFinish: Boolean) {
            YdLog.e(TAG, "rtcCallingDelegate onError code:$errorCode")
            MediaPlayerManager.stopCallRingPlay()
            SystemUtils.vibrateCancel()
            if (needFinish) {
                finish()
            }
        }

        override fun onInvited(invitedInfo: InvitedInfo?) {
            YdLog.e(TAG, "rtcCallingDelegate onInvited ")
        }

        // A cancelled call hangs up instead of connecting. Otherwise the connect tone plays, the
        // in-call layout starts, the local preview moves to the small window and the remote stream
        // to the big one.
        override fun onUserEnter(userId: String?) {
            if (hasCancel) {
                hungUp()
                return
            }

            if (activity != null) {
                MediaPlayerManager.startRingPlay(activity!!.applicationContext,
                    R.raw.hardware_call_ring_receiver_tip, false)
                YdLog.e(TAG, "rtcCallingDelegate hardware_call_ring_receiver_tip ")
            }

            hasReceived = true
            YdLog.e(TAG, "rtcCallingDelegate onUserEnter ")
            updateHasReceived()
            showSmallView()
            showRemoteView(userId)

            if (sceneType != 1) {
                binding.alaLayoutVideoReceiver.visibility = View.VISIBLE
            }
        }

        // Plays the hang-up tone in every scene, but the monitor scene keeps the screen open.
        override fun onCallEnd(userId: String?) {
            if (activity != null) {
                MediaPlayerManager.startRingPlay(activity!!.applicationContext,
                    R.raw.hardware_call_ring_hungup_tip, false)
                YdLog.e(TAG, "rtcCallingDelegate hardware_call_ring_hungup_tip ")
            }

            YdLog.e(TAG, "rtcCallingDelegate onCallEnd ")
            if (sceneType != 1) {
                finish()
            }
        }

        override fun onUserLeave(userId: String?) {
            YdLog.e(TAG, "rtcCallingDelegate onUserLeave ")
            MediaPlayerManager.stopCallRingPlay()
            finish()
        }

        // The monitor scene shows a disconnect dialog instead of closing. That dialog also sets
        // isMonitorInterrupt.
        override fun onUserDisconnect(userId: String?) {
            YdLog.e(TAG, "rtcCallingDelegate onUserDisconnect ")
            MediaPlayerManager.stopCallRingPlay()
            if (sceneType != 1) {
                ToastUtils.show(activity, resources.getString(R.string.ala_text_call_disconnect))
                finish()
            } else {
                showMonitorCommonDialog(getString(R.string.ala_monitor_disconnect_tip_title), null, null,
                    getString(R.string.ala_monitor_tip_ok))
            }
        }

        override fun onUserBusy(userId: String?) {
            YdLog.e(TAG, "rtcCallingDelegate onUserBusy ")
            MediaPlayerManager.stopCallRingPlay()
            ToastUtils.show(activity, resources.getString(R.string.ala_text_call_busy_tip))
            finish()
        }

        override fun onRejectByUserId(userId: String?) {
            YdLog.e(TAG, "rtcCallingDelegate onRejectByUserId ")
            MediaPlayerManager.stopCallRingPlay()
            ToastUtils.show(activity, resources.getString(R.string.ala_text_call_reject_tip))
            finish()
        }

        override fun onCancelByUserId(userId: String?) {
            MediaPlayerManager.stopCallRingPlay()
            YdLog.e(TAG, "rtcCallingDelegate onCancelByUserId ")
            if (sceneType != 1) {
                ToastUtils.show(activity, resources.getString(R.string.ala_text_call_cancel_tip))
                finish()
            }
        }

        // Persists the remote camera state and adopts userId as account, so later redraws and
        // control messages address this user. recoverVideoData then runs, and the branch below
        // repeats the same window setup.
        override fun onCameraAvailable(userId: String?, isVideoAvailable: Boolean) {
            PreferenceUtil.putBoolean(OPEN_REMOTE_CAMERA_KEY, isVideoAvailable)
            hasReceived = true
            account = userId
            YdLog.e(TAG, "rtcCallingDelegate onCameraAvailable $isVideoAvailable")
            isRemoteCameraOpen = isVideoAvailable
            recoverVideoData()
            binding.alaVideoLayout.visibility = View.VISIBLE
            if (isVideoAvailable) {
                showControlAladdinCameraView()
                if (isLocalViewInSmall) {
                    hideBigAvatar()
                    manager?.setupRemoteView(binding.alaVideoBigView, userId)
                    binding.alaVideoBigView.setScalingType(1)
                } else {
                    hideSmallAvatar()
                    manager?.setupRemoteView(binding.alaVideoSmallView, userId)
                    binding.alaVideoSmallView.setScalingType(1)
                }
            } else {
                binding.alaLayoutControlAladdin.visibility = View.INVISIBLE
                if (isLocalViewInSmall) {
                    binding.alaVideoBigView.clearImage()
                    showBigAvatar(avatar, nickname)
                } else {
                    showSmallAvatar(avatar, nickname)
                    binding.alaVideoSmallView.clearImage()
                }
            }
        }

        override fun onVideoMuted(userId: String?, isMuted: Boolean) {
            YdLog.e(TAG, "rtcCallingDelegate onVideoMuted ")
        }

        override fun onAudioMuted(userId: String?, isMuted: Boolean) {
            YdLog.e(TAG, "rtcCallingDelegate onAudioMuted ")
        }

        // A cancelled call hangs up here too. Otherwise it marks the call as received and silences
        // the ring and vibration.
        override fun onJoinChannel(accId: String?, uid: Long, channelName: String?, rtcChannelId: Long) {
            if (hasCancel) {
                hungUp()
                return
            }
            hasReceived = true
            MediaPlayerManager.stopCallRingPlay()
            SystemUtils.vibrateCancel()
            YdLog.e(TAG, "rtcCallingDelegate onJoinChannel ")
            binding.alaVideoStatus.text = resources.getString(R.string.ala_text_video_connect)
        }

        override fun onAudioAvailable(userId: String?, isAudioAvailable: Boolean) {
            YdLog.e(TAG, "rtcCallingDelegate onAudioAvailable ")
        }

        override fun onDisconnect(res: Int) {
            YdLog.e(TAG, "rtcCallingDelegate onDisconnect ")
            ToastUtils.show(activity, resources.getString(R.string.ala_text_call_disconnect))
            finish()
        }

        override fun onUserNetworkQuality(stats: Array<out Entry<String, Int>>?) {
            YdLog.e(TAG, "rtcCallingDelegate onUserNetworkQuality ")
            (activity as? VideoAndAudioActivity)?.showNetworkToast(stats)
        }

        override fun onCallTypeChange(type: ChannelType?) {
            YdLog.e(TAG, "rtcCallingDelegate onCallTypeChange ")
        }

        override fun onLocalAction(actionId: Int, resultCode: Int) {
            YdLog.e(TAG, "rtcCallingDelegate onLocalAction ")
        }

        // Unlocks the camera switches and drag-click, hides the status text and redraws both
        // windows. Outside the monitor scene it starts the auto-hide delay.
        override fun onFirstVideoFrameDecoded(userId: String?, width: Int, height: Int) {
            YdLog.e(TAG, "rtcCallingDelegate onFirstVideoFrameDecoded  userId:$userId")
            hasLoadFirstVideo = true
            binding.alaVideoStatus.visibility = View.GONE
            showRemoteView(userId)
            showSmallView()
            if (sceneType != 1) {
                binding.alaLayoutVideoReceiver.visibility = View.VISIBLE
                startTimer()
            }
        }

        // Silences ring and vibration. Only an outgoing call also hangs up and shows the no-answer
        // toast, and both directions finish.
        override fun timeOut() {
            MediaPlayerManager.stopCallRingPlay()
            SystemUtils.vibrateCancel()
            YdLog.e(TAG, "rtcCallingDelegate timeOut ")
            if (!callReceived) {
                hungUp()
                ToastUtils.show(activity, resources.getString(R.string.ala_text_call_no_connect_toast))
            }
            finish()
        }

    }

    /**
     * Set only by the cancel button. onUserEnter and onJoinChannel check it.
     */
    private var hasCancel = false

    /**
     * Handles CONTROL events only. A messageType 3 whose fileId matches mHDImageId is an Aladdin
     * screenshot. Types 1, 4 and 5 are Aladdin camera and version updates. Any other type is
     * parsed as ScreenShareStateBean outside the monitor scene, or as a monitor code inside it.
     */
    private val rtcObserver: Observer<ChannelCommonEvent>? = Observer { event ->
        LogUtils.d("Youdao", "acceptMessage")
        if (event != null) {
            val eventType = event.eventType
            if (eventType == SignallingEventType.CONTROL) {
                val customInfo = event.customInfo
                YdLog.d("Youdao", "acceptMessage $customInfo")
                val messageType = event.getRtcSignaling().messageType
                val fileId = event.getRtcSignaling().fileId

                // Only the reply to the newest request counts, so an older screenshot that arrives
                // late is ignored.
                if (fileId == mHDImageId && messageType == 3) {
                    val fileUrl = event.getRtcSignaling().fileUrl
                    if (activity == null) {
                        return@Observer
                    }

                    if (fileUrl.isNullOrEmpty()) {
                        ToastUtils.show(activity, resources.getString(R.string.ala_text_snap_shot_failed))
                    } else {
                        // The previous slide-out is cancelled before the new image is saved to the
                        // gallery under a timestamp name, shown at translationX 0 and animated
                        // again. A tap hides it and opens the preview dialog.
                        animationSet.cancel()
                        // 保存到相册
                        ImageLoaderUtils.saveImage2Gallery(
                            activity, fileUrl, System.currentTimeMillis().toString() + ""
                        )
                        Glide.with(activity as VideoAndAudioActivity)
                                .load(fileUrl)
                                .fallback(R.drawable.ala_ic_video_avatar)
                                .into(binding.alaVideoImage)
                        binding.alaVideoImage.translationX = 0F
                        binding.alaVideoImage.visibility = View.VISIBLE
                        startAnimator(binding.alaVideoImage)
                        binding.alaVideoImage.setOnClickListener {
                            if (activity == null) {
                                return@setOnClickListener
                            }
                            binding.alaVideoImage.visibility = View.GONE
                            animationSet.cancel()
                            if(!fileUrl.isNullOrEmpty()) {
                                val previewImageDialog = PreviewImageDialog(fileUrl)
                                previewImageDialog.show(
                                    (activity as VideoAndAudioActivity).supportFragmentManager,
                                    "PreviewImageDialog"
                                )
                            }
                        }
                    }

                } else {
                    // Device reply to a camera switch: buttons unlock, the pending runnable is
                    // removed, a dialog named after the camera opens, and the buttons restyle for
                    // camera 1 or 2. Other numbers leave the style unchanged.
                    if (messageType == 1) {
                        val aladdinCamera = event.getRtcSignaling().aladdinCamera
                        binding.alaCameraFront.isEnabled = true
                        binding.alaCameraTop.isEnabled = true
                        binding.alaCameraFront.removeCallbacks(runnable)
                        val switchAladdinCameraDialog = SwitchAladdinCameraDialog(aladdinCamera)
                        switchAladdinCameraDialog.show(
                            (activity as VideoAndAudioActivity).supportFragmentManager,
                            aladdinCamera.toString()
                        )
                        isShowCameraSwitchState = false
                        binding.hwSwitchCameraState.visibility = View.GONE
                        when (aladdinCamera) {
                            1 -> {
                                updateFontCamera()
                            }
                            2 -> {
                                updateTopCamera()
                            }
                        }
                    } else if (messageType == 4) {
                        ToastUtils.show(
                            activity as VideoAndAudioActivity,
                            resources.getString(R.string.ala_switch_camera_tip)
                        )
                        val aladdinCamera = event.getRtcSignaling().aladdinCamera
                        when (aladdinCamera) {
                            1 -> {
                                updateFontCamera()
                            }
                            2 -> {
                                updateTopCamera()
                            }
                        }

                    } else if (messageType == 5) {
                        // The version is stored only. Once it is set, camera taps lock the buttons
                        // and wait for the device.
                        versionName = event.getRtcSignaling().versionName
                    } else {
                        // Panda replies are read from customInfo. A code-0 screenshot reply stops
                        // the 10 s timer, closes the loading dialog, re-enables the button and
                        // shows the layout. The image reloads only when the URL is non-empty and
                        // new.
                        if (sceneType != 1) {
                            val screenShotState = JSONUtils.fromJSON(customInfo,
                                    object : TypeToken<ScreenShareStateBean>() {}) as ScreenShareStateBean
                            if (screenShotState.type == REQUEST_TYPE_SCREEN_SHOT && screenShotState.code == 0) {
                                currentRetryCount = 0
                                screenshotTimer?.cancel()

                                hideLoading()

                                binding.hwLayoutOperatePanda.pandaTvScreenShot.isEnabled = true
                                binding.pandaScreenshotLayout.visibility = View.VISIBLE

                                if (activity != null) {
                                    if (!screenShotState.data?.imgUrl.isNullOrEmpty()) {
                                        if (screenShotState.data?.imgUrl != mCurrentImageUrl) {
                                            LogUtils.d(TAG, "panda image url $mCurrentImageUrl")
                                            mCurrentImageUrl = screenShotState.data?.imgUrl
                                            showHWScreenshotImage()
                                        }
                                    }
                                }
                            } else if (screenShotState.type == REQUEST_TYPE_RETURN_SCREEN_SHOT && screenShotState.code == 0) {
                                // Cancels the pending returnShareWhat and records through IMUtils
                                // that sharing has ended, so later returns from tutoring skip the
                                // timer.
                                returnTutoringTimer?.cancel()
                                currentReturnRetryCount = 0
                                IMUtils.updateReturnState(true)
                                ToastUtils.show(activity, "已退出屏幕共享状态")
                            } else if (screenShotState.type == REQUEST_TYPE_SWITCH_CALL_STATE) {
                                // While this request type is pending, a reply that arrives before
                                // the timer exists is dropped. Otherwise the timer is cancelled
                                // before the cmdId check, so even a reply for an older cmdId stops
                                // it.
                                if (currRequestType4Panda == REQUEST_TYPE_SWITCH_CALL_STATE) {
                                    if (switchCallStateTimer4Panda == null) {
                                        return@Observer
                                    }

                                    switchCallStateTimer4Panda?.cancel()
                                }

                                if (screenShotState.data != null && screenShotState.data?.cmdId == cmdId4PandaSwitch) {
                                    if (currRequestType4Panda == REQUEST_TYPE_SWITCH_CALL_STATE) {
                                        callStateSwitchLoading?.dismiss()
                                    }

                                    if (screenShotState.code == 0) {
                                        currCallState = screenShotState.data?.callState ?: CALL_STATE_TUTOR
                                        switchCallStateUI4Panda()
                                    } else {
                                        // Non-zero code: the state flips to the other value. For
                                        // example, after tapping watch, currCallState 2 goes back
                                        // to 1.
                                        currCallState = if (currCallState == CALL_STATE_TUTOR) CALL_STATE_WATCH else CALL_STATE_TUTOR
                                        switchCallStateUI4Panda()
                                    }
                                }
                            } else if (screenShotState.type == REQUEST_TYPE_SWITCH_CAMERA) {
                                if (currRequestType4Panda == REQUEST_TYPE_SWITCH_CAMERA) {
                                    if (switchCameraTimer4Panda == null) {
                                        return@Observer
                                    }

                                    switchCameraTimer4Panda?.cancel()
                                }

                                if (screenShotState.data != null && screenShotState.data?.cmdId == cmdId4PandaSwitch) {
                                    if (currRequestType4Panda == REQUEST_TYPE_SWITCH_CAMERA) {
                                        switchPandaCameraLoading?.dismiss()
                                    }

                                    if (screenShotState.code == 0) {
                                        // Code 0 adopts the reported camera. Numbers other than 1
                                        // and 2 leave frontCamera unchanged before the buttons
                                        // redraw.
                                        currCamera4Panda = screenShotState.data?.cameraTowards ?: -1
                                        when (currCamera4Panda) {
                                            1 -> {
                                                frontCamera = true
                                            }
                                            2 -> {
                                                frontCamera = false
                                            }
                                        }
                                        switchCameraUI4Panda()
                                    } else {
                                        // Non-zero code toggles currCamera4Panda between 1 and 2,
                                        // with -1 becoming 1, and derives frontCamera from the
                                        // result.
                                        currCamera4Panda = if (currCamera4Panda == 1) 2 else 1
                                        frontCamera = if (currCamera4Panda == 1) true else false
                                        switchCameraUI4Panda()
                                    }
                                }
                            }
                        } else {
                            // Monitor scene only. An interrupt names the program from
                            // aladdinProgramCode and logs a statistic. A disconnect shows the
                            // generic dialog.
                            if (messageType == CONTROL_CODE_MONITOR_INTERRUPT) {
                                showMonitorCommonDialog( getString(R.string.ala_monitor_program_tip_title, AlaMonitorDialogFragment.getAlaProgramName(event.getRtcSignaling().aladdinProgramCode)),
                                    getString(R.string.ala_monitor_program_tip_summary), null,
                                    getString(R.string.ala_monitor_tip_ok))
                                val kv = arrayOf("type", event.getRtcSignaling().aladdinProgramCode.toString())
                                StatisticsHelper.doShowStatistics(kv, "company_break_show")
                            } else if (messageType == CONTROL_CODE_MONITOR_DISCONNECT) {
                                showMonitorCommonDialog(getString(R.string.ala_monitor_disconnect_tip_title), null, null,
                                    getString(R.string.ala_monitor_tip_ok))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The same observer instance is used for both register and unregister, so the calls pair up.
     */
    private fun observeOnlineNotification(register: Boolean) {
        manager?.observeOnlineNotification(rtcObserver, register)
    }

    /**
     * Inflates with the fragment's own layoutInflater and no container, so the view is not
     * attached here.
     */
    override fun bind(inflater: LayoutInflater, container: ViewGroup?): AlaFragmentVideoBinding {
        val binding = AlaFragmentVideoBinding.inflate(layoutInflater)
        return binding
    }

    override fun initObserver() {
    }

    /**
     * Does nothing without a URL. The close listener is installed on each call and hides the
     * layout, clearing mCurrentImageUrl so a restore will not show the image again.
     */
    private fun showHWScreenshotImage() {
        if (mCurrentImageUrl.isNullOrEmpty()) {
            return
        }
        binding.pandaScreenshotLayout.visibility = View.VISIBLE
        Glide.with(activity as VideoAndAudioActivity)
            .load(mCurrentImageUrl)
            .into(binding.hwImageScreenshot)

        binding.hwImageScreenshotClosed.setOnClickListener {
            binding.pandaScreenshotLayout.visibility = View.INVISIBLE
            mCurrentImageUrl = null
        }
    }

    /**
     * Every timer is cancelled before the activity is asked to finish. Many callbacks call this,
     * so repeated calls must stay harmless.
     */
    fun finish() {
        SystemUtils.vibrateCancel()
        timer?.cancel()
        screenshotTimer?.cancel()
        switchCallStateTimer4Panda?.cancel()
        switchCameraTimer4Panda?.cancel()
        returnTutoringTimer?.cancel()
        activity?.finish()
    }

    /**
     * Monitor scene draws nothing here. Otherwise the small window shows the local preview when
     * the camera is on, or the user's own avatar when it is off.
     */
    private fun showSmallView() {
        if (sceneType != 1) {
            if (isLocalCameraOpen) {
                hideSmallAvatar()
                binding.alaVideoLayout.visibility = View.VISIBLE
                manager?.enableLocalVideo(isLocalCameraOpen)

                binding.alaVideoSmallView.setScalingType(1)
                manager?.setupLocalView(binding.alaVideoSmallView)

            } else {
                binding.alaVideoSmallView.clearImage()
                showSmallAvatar(ParentInfoManager.getAvatar(), resources.getString(R.string.ala_text_myself))
            }
        }
    }

    /**
     * Draws the local camera into the big window and starts the preview. It is used before the
     * call connects.
     */
    private fun showLocalView() {
        manager?.enableLocalVideo(isLocalCameraOpen)
        manager?.setupLocalView(binding.alaVideoBigView)
        binding.alaVideoBigView.setScalingType(1)
        manager?.startVideoPreview()
    }

    /**
     * Always targets the big window, whatever isLocalViewInSmall says, and marks showVideoView so
     * the close-camera button works.
     */
    private fun showRemoteView(userId: String?) {
        showVideoView = true
        manager?.setupRemoteView(binding.alaVideoBigView, userId)
        if (hwProduct == "HWAladdin") {
            binding.alaVideoBigView.setScalingType(1)
        } else {
            binding.alaVideoBigView.setScalingType(0)
        }
    }

    /**
     * Only after connecting and outside the monitor scene. Removing first makes each tap restart
     * the full 5 s delay.
     */
    private fun startTimer() {
        if (sceneType != 1) {
            if (hasReceived) {
                timeHandler.removeMessages(hideIconWhat)
                timeHandler.sendEmptyMessageDelayed(hideIconWhat, FIVE_SECOND)
            }
        }
    }

    fun isReceiver(): Boolean {
        return hasReceived
    }

    fun setSpeakOn() {
        manager?.setSpeakerphoneOn(true)
    }

    private var hasStopManager = false

    /**
     * hasStopManager keeps onDestroy from removing the delegate twice. Only stopping the preview
     * and removing the delegate depend on the manager, and the monitor ordering flag is restored
     * either way.
     */
    fun stopRTCManager() {
        if (manager != null) {
            manager?.stopVideoPreview()
            manager?.removeCallDelegateCallbackListener(rtcCallingDelegate)
            hasStopManager = true
        }
        if (sceneType == 1) {
            (NERTCVideoCall.sharedInstance() as NERTCVideoCallImpl).setEnableOrder(true)
        }
    }

    /**
     * Minutes are not capped at 59, and there is no hours field. For example, count 125 shows
     * 02:05 and count 3725 shows 62:05.
     */
    fun updateCallTime() {
        binding.alaVideoTime.text = String.format("%02d", count/60) + ":" + String.format("%02d", count%60)
    }

    /**
     * Stops pending auto-hide and clock messages, releases both video views and unregisters the
     * control observer. timer itself keeps running until finish.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timeHandler.removeMessages(hideIconWhat)
        timeHandler.removeMessages(what)
        binding.alaVideoSmallView.release()
        binding.alaVideoBigView.release()
        observeOnlineNotification(false)
    }

    /**
     * If stopRTCManager was never called from outside, it runs here before the media player is
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!hasStopManager) {
            stopRTCManager()
        }
        MediaPlayerManager.release()
    }

    /**
     * Hides the controls, the top bar and the Aladdin switching banner. isShowCameraSwitchState
     * survives, so the banner returns when the controls come back.
     */
    fun hideIcon() {
        YdLog.d("Youdao", "hide icon")
        binding.alaAudioControl.visibility = View.INVISIBLE
        hideTopLayout()
        binding.alaVideoReceived.alaVideoReceived.visibility = View.GONE
        binding.alaLayoutVideoReceiver.visibility = View.GONE
        binding.hwSwitchCameraState.visibility = View.GONE
    }

    /**
     * Sends a return request with a fresh cmdId. Its result is only logged, and the type-4 reply
     * is handled in rtcObserver.
     */
    fun returnTutoringState() {
        val cmdId = System.currentTimeMillis()
        val jsonObject = JSONUtils.makeVideoJsonForPanda(REQUEST_TYPE_RETURN_SCREEN_SHOT,
            cmdId, -1, 1, null, -1)
        manager?.sendControl(currentChannelId, account, jsonObject.toString(),
            object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    YdLog.d(TAG, "enterTutoringState onSuccess ")
                }

                override fun onFailed(code: Int) {
                    YdLog.d(TAG, "enterTutoringState onFailed $code ")
                }

                override fun onException(exception: Throwable?) {
                    YdLog.d(TAG, "enterTutoringState onFailed $exception ")
                }

            })
    }

    /**
     * Only for Aladdin with the remote camera on. The switching banner returns only while a switch
     * is still pending.
     */
    private fun showControlAladdinCameraView() {
        if (isRemoteCameraOpen && (hwProduct == "HWAladdin")) {
            binding.alaLayoutControlAladdin.visibility = View.VISIBLE
            if (isShowCameraSwitchState) {
                binding.hwSwitchCameraState.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rounds corners by 8 dp. The default avatar shows while loading, on error and for a null URL.
     */
    private fun loadCircleAvatar(imageView: ImageView, url: String?) {
        Glide.with(activity as VideoAndAudioActivity)
            .load(url)
            .transform(RoundedCorners(dp2px(8)))
            .error(R.drawable.ala_ic_video_avatar)
            .placeholder(R.drawable.ala_ic_video_avatar)
            .fallback(R.drawable.ala_ic_video_avatar)
            .into(imageView)
    }

    /**
     * Saves the channel, version, screenshot URL and first-frame flag, plus the Panda state and
     * camera for HWPanda. initView reads them back when the activity later rebuilds this fragment
     * with received set.
     */
    fun showFloatWindow() {
        PreferenceUtil.putString(INVENT_CHANNEL_ID_KEY, currentChannelId)
        PreferenceUtil.putString(HW_VERSION_KEY, versionName)

        PreferenceUtil.putString(HW_SCREENSHOT_KEY, mCurrentImageUrl)
        PreferenceUtil.putBoolean(HW_LOAD_SUCCESS_KEY, hasLoadFirstVideo)
        if (hwProduct == "HWPanda") {
            PreferenceUtil.putInt(HW_PANDA_CALL_STATE, currCallState)
            PreferenceUtil.putBoolean(HW_PANDA_FONT_CAMERA, frontCamera)
        }
        (activity as VideoAndAudioActivity).showFloatView(ChannelType.VIDEO.value, avatar, nickname,
            hasReceived, count)
    }

    /**
     * Sets isMonitorInterrupt even when no dialog can be shown. The dialog cannot be dismissed by
     * back or an outside tap, and MonitorDialogButtonListener handles its buttons.
     */
    fun showMonitorCommonDialog(title: String?, subTitle: String?, leftButton: String?, rightButton: String?) {
        isMonitorInterrupt = true
        if (activity != null && activity.isActivityActive()) {
            val dialog = MonitorCommonDialog(requireContext())
            dialog.setContent(title, subTitle, leftButton, rightButton)
            dialog.setRightTextColor(ContextCompat.getColor(dialog.context, R.color.c_FFFF333A))
            dialog.setOnButtonClickListener(MonitorDialogButtonListener(dialog, this))
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }
}
