/*
 * Runs a single audio call screen, for both outgoing calls and incoming invitations, on top of the
 * shared RTC manager singleton. initView reads the call parameters from the arguments, registers
 * rtcCallingDelegate and shows either the dialing layout or the ringing layout. onResume then
 * checks the microphone permission and dials only for an outgoing screen. Delegate events set
 * isAccept, start the one-second timer that the handler turns into an mm:ss label, or close the
 * host activity through finish(). Mute, speaker and channel id are kept in preferences, so a
 * screen created with received = true picks them up again; hungUp resets them.
 */
package com.youdao.aladdin.im.fragment

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo
import com.netease.nimlib.sdk.util.Entry
import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo
import com.netease.yunxin.nertc.nertcvideocall.model.JoinChannelCallBack
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.activity.VideoAndAudioActivity
import com.youdao.aladdin.im.databinding.AlaFragmentAudioBinding
import com.youdao.aladdin.im.utils.MediaPlayerManager
import com.youdao.aladdin.im.utils.SystemUtils
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.DeviceEnum
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.im.nertc.YoudaoRTCVideoManager
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.base.BaseFragment
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.PermissionUtil
import com.youdao.luna.businessbase.utils.PreferenceUtil
import com.youdao.luna.businessbase.utils.ToastUtils
import java.util.Timer
import java.util.TimerTask

class AudioCallFragment : MvvmFragment<AlaFragmentAudioBinding>() {
    /**
     * Callee account passed to call() for an outgoing call.
     */
    private var account: String? = null
    private var nickname: String? = null
    private var avatar: String? = null
    /**
     * The invitation identifiers below are used only by accept and reject on the incoming side.
     */
    private var inventChannelId: String? = null
    private var inventFromAccountId: String? = null
    private var inventRequestId: String? = null
    /**
     * Channel that hungUp ends. It starts as the invitation channel, is replaced by the stored
     * value when received is set, and is replaced by the joined channel in call()'s onJoinChannel.
     */
    private var currentChannelId: String? = null
    private var hwProduct: String? = null
    /**
     * True once the call is connected. It decides whether the red button hangs up or cancels,
     * picks the "call_voice" or "call_voicing" statistics events, and stops updateSpeakOnUI from
     * restarting the ringback.
     */
    private var isAccept = false
    /**
     * True when this device is the callee. It shows the accept/reject layout and keeps
     * checkPermission from dialing.
     */
    private var callReceived = false
    /**
     * True when the screen resumes a call that is already connected. The elapsed time and audio
     * settings are then restored instead of starting fresh.
     */
    private var received = false
    private var manager: YoudaoRTCVideoManager? = null
    private var mute = false
    private var speakOn = false
    private var timer: Timer? = null
    /**
     * Elapsed call seconds. The timer thread increments it, and it is seeded from
     * AUDIO_CALL_TIME_KEY when received is set.
     */
    private var count = 0L
    private var TAG = "AudioCallFragment"
    /**
     * Set when the caller cancels before the call connects. If the peer still joins afterwards,
     * onUserEnter and onJoinChannel hang up at once.
     */
    private var hasCancel = false
    /**
     * Message code shared by the timer task and the handler; the handler ignores any other code.
     */
    private var what = 100
    /**
     * Set by stopRTCManager so onDestroyView does not unregister the delegate a second time.
     */
    private var hasStopManager = false

    private val audioPermission: Array<String> = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )


    /**
     * Inflates the binding without attaching it to the container; the parent fragment adds the
     * root itself.
     */
    override fun bind(inflater: LayoutInflater, container: ViewGroup?): AlaFragmentAudioBinding {
        return AlaFragmentAudioBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        account = arguments?.getString(AUDIO_ACCOUNT_KEY)
        nickname = arguments?.getString(AUDIO_NICKNAME_KEY)
        avatar = arguments?.getString(AUDIO_AVATAR_KEY)
        inventChannelId = arguments?.getString(INVENT_CHANNEL_ID_KEY)
        inventFromAccountId = arguments?.getString(INVENT_FROM_ACCOUNT_ID_KEY)
        inventRequestId = arguments?.getString(INVENT_REQUEST_ID_KEY)
        hwProduct = arguments?.getString(HW_PRODUCT_KEY)
        // The boolean reads dereference arguments with !!, so the fragment must be built through
        // instance(), which always sets the bundle.
        callReceived = arguments!!.getBoolean(AUDIO_CALL_RECEIVED_KEY)
        received = arguments!!.getBoolean(AUDIO_RECEIVED_KEY)
        currentChannelId = inventChannelId

        manager = YoudaoRTCVideoManager.getInstance()
        manager?.init(activity)
        // Gives the manager a 60 * 1000 = 60,000 ms limit and starts on the earpiece. The speaker
        // choice is applied later, once the call connects.
        manager?.setTimeOut(60 * 1000L)
        manager?.setSpeakerphoneOn(false)
        manager?.addCallDelegateCallbackListener(rtcCallingDelegate)

        YdLog.d(TAG, "call state ${manager?.getState(activity)}")
        // State 0 is the same value that lets checkPermission dial. Here it closes an incoming
        // screen immediately.
        if (manager?.getState(activity) == 0) {
            if (callReceived) finish()
        }

        if (callReceived) {
            binding.alaLayoutCalled.alaLayoutItemCalled.setVisibility(View.VISIBLE)
            binding.alaLayoutCall.alaLayoutItemCall.setVisibility(View.GONE)
            binding.alaAudioStatus.setText(resources.getString(R.string.ala_text_call_status_received))
        } else {
            binding.alaLayoutCalled.alaLayoutItemCalled.setVisibility(View.GONE)
            binding.alaLayoutCall.alaLayoutItemCall.setVisibility(View.VISIBLE)
            hideMuteForPanda()
            binding.alaAudioStatus.setText(resources.getString(R.string.ala_text_call_status))
        }
        // Falls back to the stored preference "ALA_NICKNAME_KEY" when the caller supplied no
        // nickname.
        if (nickname.isNullOrEmpty()) {
            nickname = PreferenceUtil.getString("ALA_NICKNAME_KEY", "")
        }
        binding.alaAudioNickname.setText(nickname)
        // The default call avatar is used as the placeholder while loading, on error, and when
        // avatar is null.
        Glide.with(activity!!)
            .load(avatar)
            .error(R.drawable.ala_ic_call_avatar)
            .placeholder(R.drawable.ala_ic_call_avatar)
            .fallback(R.drawable.ala_ic_call_avatar)
            .into(binding.alaAudioAvatar)

        // Restores a connected call. updateAudioAcceptUI restarts the timer from the passed count.
        // For example, count 125 shows 02:06 after the first tick, because the task increments
        // before posting.
        if (received) {
            count = arguments!!.getLong(AUDIO_CALL_TIME_KEY)
            binding.alaAudioNickname.setText(nickname)
            isAccept = true
            updateAudioAcceptUI()
            mute = PreferenceUtil.getBoolean(AUDIO_MUTE_KEY, false)
            speakOn = PreferenceUtil.getBoolean(AUDIO_SPEAK_ON_KEY, false)
            updateAudioMuteUI(mute)
            updateSpeakOnUI(speakOn)
            // Reads the channel id that showFloatWindow stored, so hungUp targets the live
            // channel.
            currentChannelId = PreferenceUtil.getString(INVENT_CHANNEL_ID_KEY, null)
        }

        // With a headset plugged in, the speaker is forced off and its toggle is disabled.
        if (MediaPlayerManager.isHeadSetOn(activity as VideoAndAudioActivity)) {
            updateHeadsetPlay(true)
        }
        binding.alaAudioControl.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "call_voice_minimize_click")
            showFloatWindow()
        }
        // Stops the ringback first. After connection the button hangs up; before connection it
        // records hasCancel and cancels the invitation.
        binding.alaLayoutCall.alaAudioCancel.setOnClickListener {
            MediaPlayerManager.stopCallRingPlay()
            YdLog.d(TAG, "accept $isAccept ${manager?.getState(activity)}")
            if (isAccept) {
                StatisticsHelper.doActionStatistics(null, "call_voice_over_click")
                hungUp()
            } else {
                hasCancel = true
                StatisticsHelper.doActionStatistics(null, "call_voicing_cancel_click")
                cancel()
            }
        }
        binding.alaLayoutCall.alaAudioMute.setOnClickListener {
            // The manager receives the new value before the field flips. statisticsMuteUI and the
            // preference then read the updated mute.
            manager?.muteLocalAudio(!mute)
            mute = !mute
            updateAudioMuteUI(mute)
            statisticsMuteUI()
            PreferenceUtil.putBoolean(AUDIO_MUTE_KEY, mute)
        }
        // updateSpeakOnUI both routes the manager's audio and restarts the pre-connection ringback
        // on the chosen output.
        binding.alaLayoutCall.alaAudioSpeakOn.setOnClickListener {
            speakOn = !speakOn
            PreferenceUtil.putBoolean(AUDIO_SPEAK_ON_KEY, speakOn)
            updateSpeakOnUI(speakOn)
            statisticsSpeakOnUI()
        }

        binding.alaLayoutCalled.alaAudioAccept.setOnClickListener {
            LogUtils.d(
                TAG,
                "inventChannelId $inventChannelId inventFromAccountId $inventFromAccountId inventRequestId $inventRequestId"
            )
            // Joins using the invitation identifiers. Join failure is only logged; the layout
            // switch is left to the delegate callbacks.
            manager?.accept(inventChannelId,
                inventFromAccountId,
                inventRequestId,
                object : JoinChannelCallBack {
                    override fun onJoinChannel(channelFullInfo: ChannelFullInfo?) {
                        YdLog.d(TAG, "audio accept onJoinChannel")
                    }

                    override fun onJoinFail(msg: String?, code: Int) {
                        YdLog.d(TAG, "audio accept onJoinFail code" + code + "  msg" + msg)
                    }

                })

            // Disabled immediately so a second tap cannot send another accept while the join is
            // pending.
            binding.alaLayoutCalled.alaAudioAccept.setEnabled(false)
        }
        binding.alaLayoutCalled.alaAudioReject.setOnClickListener {
            reject()
        }
    }


    /**
     * Applies only to the outgoing layout. On the product whose value is DeviceEnum.PANDA, the
     * mute button is removed and its label kept invisible, so the layout spacing stays the same.
     */
    private fun hideMuteForPanda() {
        if (ChildAccountManager.getProduct() == DeviceEnum.PANDA.value) {
            binding.alaLayoutCall.alaAudioMute.setVisibility(View.GONE)
            binding.alaLayoutCall.hwAudioTvMute.setVisibility(View.INVISIBLE)
        } else {
            binding.alaLayoutCall.alaAudioMute.setVisibility(View.VISIBLE)
            binding.alaLayoutCall.hwAudioTvMute.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Runs on every onResume. It exits while permission is missing. A resumed connected call
     * returns before the permission dialog is hidden. An incoming call hides the dialog but never
     * dials. call() is issued only while the manager reports state 0.
     */
    private fun checkPermission() {
        if (!PermissionUtil.checkAllPermission(
                (activity as VideoAndAudioActivity) as AppCompatActivity?,
                audioPermission
            )
        ) return
        if (received) return
        (activity as VideoAndAudioActivity).hidePermissionDialog()
        if (callReceived) return
        if (manager != null && manager!!.getState(activity as VideoAndAudioActivity) == 0) {
            call()
        }
    }

    /**
     * Logs one of four events. isAccept picks the "call_voice" or "call_voicing" event name, and
     * speakOn picks the "speaker" or "receiver" type.
     */
    private fun statisticsSpeakOnUI() {
        if (speakOn) {
            if (isAccept) {
                StatisticsHelper.doActionStatistics(arrayOf("type", "speaker"), "call_voice_speaker_click")
            } else {
                StatisticsHelper.doActionStatistics(arrayOf("type", "speaker"), "call_voicing_speaker_click")
            }
        } else {
            if (isAccept) {
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", "receiver"),
                    "call_voice_speaker_click"
                )
            } else {
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", "receiver"),
                    "call_voicing_speaker_click"
                )
            }
        }
    }

    /**
     * Same pattern as the speaker statistics, with "mute" or "un-mute" as the type.
     */
    private fun statisticsMuteUI() {
        if (mute) {
            if (isAccept) {
                StatisticsHelper.doActionStatistics(arrayOf("type", "mute"), "call_voice_mute_click")
            } else {
                StatisticsHelper.doActionStatistics(arrayOf("type", "mute"), "call_voicing_mute_click")

            }
        } else {
            if (isAccept) {
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", "un-mute"),
                    "call_voice_mute_click"
                )
            } else {
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", "un-mute"),
                    "call_voicing_mute_click"
                )

            }
        }
    }


    /**
     * Switches to the in-call layout and shows the time label.
     */
    private fun updateAudioAcceptUI() {
        binding.alaLayoutCalled.alaLayoutItemCalled.setVisibility(View.GONE)
        binding.alaLayoutCall.alaLayoutItemCall.setVisibility(View.VISIBLE)
        binding.alaAudioStatus.setVisibility(View.INVISIBLE)
        binding.alaLayoutCall.alaAudioStatusTip.setText(resources.getString(R.string.ala_text_audio_hung_up))
        binding.alaAudioTime.setVisibility(View.VISIBLE)
        // Period 1000 with delay 0, so the label first updates right away. The count grows on the
        // Timer thread, and the label is refreshed through the handler.
        timer = Timer()
        // Counts call seconds and asks the handler to refresh the time label
        timer?.schedule(object : TimerTask() {
            override fun run() {
                count++
                handler.sendEmptyMessage(what)
            }
        }, 0, 1000)
    }

    /**
     * Registered in initView and removed in stopRTCManager. Most terminal events stop the ringback
     * and close the activity through finish().
     */
    private var rtcCallingDelegate = object : NERTCCallingDelegate {
        override fun onError(errorCode: Int, errorMsg: String?, needFinish: Boolean) {
            MediaPlayerManager.stopCallRingPlay()
            SystemUtils.vibrateCancel()
            YdLog.e(TAG, "rtcCallingDelegate onError code:" + errorCode)
            // The manager decides whether the error ends the screen; otherwise the error is only
            // logged.
            if (needFinish) finish()
        }

        override fun onInvited(invitedInfo: InvitedInfo?) {
            YdLog.e(TAG, "rtcCallingDelegate onInvited ")
        }

        // The peer has joined. A pending cancel turns into a hang-up. Otherwise this plays the
        // join tip, marks the call accepted, applies the stored speaker choice and starts the
        // timer.
        override fun onUserEnter(userId: String?) {
            SystemUtils.vibrateCancel()
            if (hasCancel) {
                hungUp()
                return
            }
            activity?.let {
                MediaPlayerManager.startRingPlay(it.applicationContext, R.raw.hardware_call_ring_receiver_tip, false)
                YdLog.e(TAG, "rtcCallingDelegate hardware_call_ring_receiver_tip ")
            }
            LogUtils.e(TAG, "rtcCallingDelegate onUserEnter ")
            isAccept = true
            manager?.setSpeakerphoneOn(speakOn)
            LogUtils.e(TAG, "rtcCallingDelegate onUserEnter ${speakOn}")
            updateAudioAcceptUI()
        }

        // Plays the hang-up tip before closing. startRingPlay receives the application context, so
        // playback is not tied to the closing activity.
        override fun onCallEnd(userId: String?) {
            activity?.let {
                MediaPlayerManager.startRingPlay(it.applicationContext, R.raw.hardware_call_ring_hungup_tip, false)
                YdLog.e(TAG, "rtcCallingDelegate hardware_call_ring_hungup_tip ")
            }
            YdLog.e(TAG, "rtcCallingDelegate onCallEnd ")
            finish()
        }

        override fun onUserLeave(userId: String?) {
            MediaPlayerManager.stopCallRingPlay()
            YdLog.e(TAG, "rtcCallingDelegate onUserLeave ")
            finish()
        }

        override fun onUserDisconnect(userId: String?) {
            MediaPlayerManager.stopCallRingPlay()
            YdLog.e(TAG, "rtcCallingDelegate onUserDisconnect ")
            // The disconnect, reject, busy and cancel handlers differ only in the toast text shown
            // before finish().
            ToastUtils.show(activity, resources.getString(R.string.ala_text_call_disconnect))
            finish()
        }

        override fun onRejectByUserId(userId: String?) {
            MediaPlayerManager.stopCallRingPlay()
            YdLog.e(TAG, "rtcCallingDelegate onRejectByUserId ")
            ToastUtils.show(activity, resources.getString(R.string.ala_text_call_reject_tip))
            finish()
        }

        override fun onUserBusy(userId: String?) {
            MediaPlayerManager.stopCallRingPlay()
            YdLog.e(TAG, "rtcCallingDelegate onUserBusy ")
            ToastUtils.show(activity, resources.getString(R.string.ala_text_call_busy_tip))
            finish()
        }

        override fun onCancelByUserId(userId: String?) {
            MediaPlayerManager.stopCallRingPlay()
            YdLog.e(TAG, "rtcCallingDelegate onCancelByUserId ")
            ToastUtils.show(activity, resources.getString(R.string.ala_text_call_cancel_tip))
            finish()
        }

        override fun onCameraAvailable(userId: String?, isVideoAvailable: Boolean) {
            YdLog.e(TAG, "rtcCallingDelegate onCameraAvailable ")
        }

        override fun onVideoMuted(userId: String?, isMuted: Boolean) {
            YdLog.e(TAG, "rtcCallingDelegate onVideoMuted ")
        }

        override fun onAudioMuted(userId: String?, isMuted: Boolean) {
            YdLog.e(TAG, "rtcCallingDelegate onAudioMuted ")
        }

        // Only changes the status text and isAccept. The in-call layout and timer start in
        // onUserEnter.
        override fun onJoinChannel(accId: String?, uid: Long, channelName: String?, rtcChannelId: Long) {
            isAccept = true
            binding.alaAudioStatus.setText(resources.getString(R.string.ala_text_video_connect))
            MediaPlayerManager.stopCallRingPlay()
            YdLog.e(TAG, "rtcCallingDelegate onJoinChannel ")
            if (hasCancel) {
                hungUp()
            }
        }

        // Re-applies the speaker choice once audio is available, since the manager starts on the
        // earpiece.
        override fun onAudioAvailable(userId: String?, isAudioAvailable: Boolean) {
            YdLog.e(TAG, "rtcCallingDelegate onAudioAvailable ")
            isAccept = true
            manager?.setSpeakerphoneOn(speakOn)
        }

        override fun onDisconnect(res: Int) {
            YdLog.e(TAG, "rtcCallingDelegate onDisconnect ")
            ToastUtils.show(activity, resources.getString(R.string.ala_text_call_disconnect))
            finish()

        }

        override fun onUserNetworkQuality(stats: Array<Entry<String, Int>>?) {
            YdLog.e(TAG, "rtcCallingDelegate onUserNetworkQuality ")
            (activity as VideoAndAudioActivity).showNetworkToast(stats)
        }

        override fun onCallTypeChange(type: ChannelType?) {
            YdLog.e(TAG, "rtcCallingDelegate onCallTypeChange ")
        }

        // The "no connection" toast appears only on the caller side; the callee screen closes
        // silently.
        override fun timeOut() {
            MediaPlayerManager.stopCallRingPlay()
            SystemUtils.vibrateCancel()
            YdLog.e(TAG, "rtcCallingDelegate timeOut ")
            if (!callReceived)
                ToastUtils.show(activity, resources.getString(R.string.ala_text_call_no_connect_toast))
            finish()
        }

        override fun onFirstVideoFrameDecoded(userId: String?, width: Int, height: Int) {
            YdLog.e(TAG, "rtcCallingDelegate onFirstVideoFrameDecoded ")
        }

        override fun onLocalAction(actionId: Int, resultCode: Int) {
            YdLog.e(TAG, "rtcCallingDelegate onLocalAction resultCode $resultCode actionId $actionId")
        }
    }

    /**
     * Created with the fragment, so updateCallTime runs on the looper of the thread that built the
     * fragment rather than on the Timer thread.
     */
    private var handler: Handler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            if (msg.what == what) {
                updateCallTime()
            }
        }
    }

    /**
     * Stops vibration and ringing and moves audio off the speaker before sending the rejection.
     * finish() at the end closes the screen without waiting. onSuccess also closes the call
     * service and restores music, onFailed falls back to hungUp, and onException only logs.
     */
    fun reject() {
        SystemUtils.vibrateCancel()
        MediaPlayerManager.stopCallRingPlay()
        MediaPlayerManager.setSpeakerPhoneOn(activity as VideoAndAudioActivity, false)
        manager?.reject(
            inventChannelId, inventFromAccountId, inventRequestId,
            object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                    YdLog.d(TAG, "audio reject onSuccess")
                    (activity as VideoAndAudioActivity).closeCallService()
                    MediaPlayerManager.recoverMusic()
                    finish()
                }

                override fun onFailed(code: Int) {
                    YdLog.d(TAG, "audio reject onFailed code" + code)
                    hungUp()
                }

                override fun onException(exception: Throwable?) {
                    YdLog.d(TAG, "audio reject onException exception" + exception)
                }
            }
        )
        finish()
    }

    override fun onResume() {
        super.onResume()
        checkPermission()
    }

    /**
     * Cancels the outgoing invitation. Both onFailed and onException fall back to hungUp, so a
     * failed cancel still ends the channel.
     */
    private fun cancel() {
        YdLog.d(TAG, "cancel")
        MediaPlayerManager.setSpeakerPhoneOn(activity as VideoAndAudioActivity, false)
        manager?.cancel(object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                YdLog.d(TAG, "audio cancel onSuccess")
                ToastUtils.show(activity, resources.getString(R.string.ala_text_call_cancel_toast))
                (activity as VideoAndAudioActivity).closeCallService()
                MediaPlayerManager.recoverMusic()
                finish()
            }

            override fun onFailed(code: Int) {
                YdLog.d(TAG, "audio cancel onFailed code" + code)
                hungUp()
            }

            override fun onException(exception: Throwable?) {
                YdLog.d(TAG, "audio cancel onException exception" + exception)
                hungUp()
            }
        })
    }

    /**
     * Turns the speaker off in both the manager and the audio routing, then hangs up
     * currentChannelId.
     */
    fun hungUp() {
        manager?.setSpeakerphoneOn(false)
        MediaPlayerManager.setSpeakerPhoneOn(activity as VideoAndAudioActivity, false)
        YdLog.d(TAG, "hungUp")
        manager?.hungUp(currentChannelId, object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                YdLog.d(TAG, "audio hungUp onSuccess")
                (activity as VideoAndAudioActivity).closeCallService()
                MediaPlayerManager.recoverMusic()
                finish()
            }

            override fun onFailed(code: Int) {
                YdLog.d(TAG, "audio hungUp onFailed code" + code)
            }

            override fun onException(exception: Throwable?) {
                YdLog.d(TAG, "audio hungUp onException exception" + exception)
            }
        })
        // The hang-up tip, finish() and clearLocalData run right away rather than waiting for the
        // hungUp callback. The stored settings are therefore reset even if the request fails.
        activity?.let { MediaPlayerManager.startRingPlay(it as VideoAndAudioActivity, R.raw.hardware_call_ring_hungup_tip, false) }
        finish()
        clearLocalData()
    }

    /**
     * Always stops the current ring first. Before connection it restarts the looping ringback
     * through the speaker or the earpiece variant. Finally it updates the icon and label and
     * passes the choice to the manager.
     */
    private fun updateSpeakOnUI(speakOn: Boolean) {
        YdLog.d(TAG, "speak on ${manager?.isSpeakerphoneOn()}")
        MediaPlayerManager.stopCallRingPlay()
        if (speakOn) {
            if (!isAccept) MediaPlayerManager.startCallRingPlayBySpeakOn(
                activity as VideoAndAudioActivity,
                R.raw.hardware_call_ring,
                true
            )
            binding.alaLayoutCall.alaAudioSpeakOn.setImageResource(R.drawable.ala_ic_call_audio_speakon_selected)
            binding.alaLayoutCall.hwAudioTvSpeak.setText(R.string.ala_text_speak_on)
        } else {
            if (!isAccept) MediaPlayerManager.startCallRingPlay(
                activity as VideoAndAudioActivity,
                R.raw.hardware_call_ring,
                true
            )
            binding.alaLayoutCall.alaAudioSpeakOn.setImageResource(R.drawable.ala_call_audio_speakon)
            binding.alaLayoutCall.hwAudioTvSpeak.setText(R.string.ala_text_speak_off)
        }
        manager?.setSpeakerphoneOn(speakOn)
    }

    /**
     * Icon and label only; the manager state is changed by the click handler.
     */
    private fun updateAudioMuteUI(mute: Boolean) {
        if (mute) {
            binding.alaLayoutCall.alaAudioMute.setImageResource(R.drawable.ala_call_audio_mute)
            binding.alaLayoutCall.hwAudioTvMute.setText(R.string.ala_text_close_mic)
        } else {
            binding.alaLayoutCall.alaAudioMute.setImageResource(R.drawable.ala_ic_call_audio_mute_selected)
            binding.alaLayoutCall.hwAudioTvMute.setText(R.string.ala_text_mute)
        }
    }

    private fun updateCallTime() {
        // Minutes are not wrapped into hours. For example, count 125 gives "02:05" and count 3600
        // gives "60:00".
        binding.alaAudioTime.setText(String.format("%02d", count / 60).toString() + ":" + String.format("%02d", count % 60))
    }

    private fun call() {
        // Dials an audio channel to account with an empty extra string. The joined channel id is
        // saved for hungUp; a join failure is only logged.
        manager?.call(account, ChannelType.AUDIO, "", object : JoinChannelCallBack {
            override fun onJoinChannel(channelFullInfo: ChannelFullInfo?) {
                currentChannelId = channelFullInfo?.channelId
                YdLog.d(TAG, "audio call onJoinChannel")
            }

            override fun onJoinFail(msg: String?, code: Int) {
                YdLog.d(TAG, "audio call onJoinChannel")
            }
        })
    }

    /**
     * Resets the stored mute, speaker and invitation values, so a later received screen does not
     * inherit them.
     */
    private fun clearLocalData() {
        PreferenceUtil.putBoolean(AUDIO_MUTE_KEY, false)
        PreferenceUtil.putBoolean(AUDIO_SPEAK_ON_KEY, false)
        PreferenceUtil.putString(INVENT_FROM_ACCOUNT_ID_KEY, null)
        PreferenceUtil.putString(INVENT_CHANNEL_ID_KEY, null)
    }


    /**
     * Cancels the timer first so no more ticks are posted. The activity check lets late callbacks
     * arrive after detachment without closing anything.
     */
    private fun finish() {
        timer?.cancel()
        if (activity != null) {
            SystemUtils.vibrateCancel()
            activity?.finish()
        }
    }

    override fun initObserver() {}

    /**
     * Turns the speaker off, stops the preview and unregisters the delegate. The flag is set only
     * when a manager exists.
     */
    fun stopRTCManager() {
        manager?.let {
            it.setSpeakerphoneOn(false)
            it.stopVideoPreview()
            it.removeCallDelegateCallbackListener(rtcCallingDelegate)
            hasStopManager = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if(!hasStopManager)
            stopRTCManager()
    }

    /**
     * Returns whether the call is connected, not whether this device is the callee.
     */
    fun isReceiver(): Boolean {
        return isAccept
    }

    /**
     * A headset forces the speaker off and disables the toggle. Without one, the toggle is
     * re-enabled and the current speakOn is re-applied to the manager and the ringback.
     */
    fun updateHeadsetPlay(headset: Boolean) {
        if (headset) {
            speakOn = false
            binding.alaLayoutCall.alaAudioSpeakOn.setEnabled(false)
            PreferenceUtil.putBoolean(AUDIO_SPEAK_ON_KEY, speakOn)
            updateSpeakOnUI(speakOn)
        } else {
            binding.alaLayoutCall.alaAudioSpeakOn.setEnabled(true)
            PreferenceUtil.putBoolean(AUDIO_SPEAK_ON_KEY, speakOn)
            updateSpeakOnUI(speakOn)
        }
    }


    fun showFloatWindow() {
        // Stores the channel id before showing the floating view, so a screen recreated with
        // received set reads it back in initView. The elapsed count and isAccept are passed along.
        PreferenceUtil.putString(INVENT_CHANNEL_ID_KEY, currentChannelId)
        (activity as VideoAndAudioActivity).showFloatView(ChannelType.AUDIO.value, avatar, nickname, isAccept, count)
    }

    companion object {

        private const val AUDIO_ACCOUNT_KEY = "AUDIO_ACCOUNT_KEY"
        private const val AUDIO_NICKNAME_KEY = "AUDIO_NICKNAME_KEY"
        private const val AUDIO_AVATAR_KEY = "AUDIO_AVATAR_KEY"
        /**
         * INVENT_CHANNEL_ID_KEY and AUDIO_SPEAK_ON_KEY are public. INVENT_CHANNEL_ID_KEY serves as
         * both a bundle key and a preference key.
         */
        const val INVENT_CHANNEL_ID_KEY = "INVENT_CHANNEL_ID_KEY"
        private const val INVENT_FROM_ACCOUNT_ID_KEY = "INVENT_FROM_ACCOUNT_ID_KEY"
        private const val INVENT_REQUEST_ID_KEY = "INVENT_REQUEST_ID_KEY"
        private const val HW_PRODUCT_KEY = "HW_PRODUCT_KEY"
        private const val AUDIO_CALL_RECEIVED_KEY = "AUDIO_CALL_RECEIVED_KEY"
        private const val AUDIO_RECEIVED_KEY = "AUDIO_RECEIVED_KEY"
        private const val AUDIO_CALL_TIME_KEY = "AUDIO_CALL_TIME_KEY"
        private const val AUDIO_MUTE_KEY = "AUDIO_MUTE_KEY"
        const val AUDIO_SPEAK_ON_KEY = "AUDIO_SPEAK_ON_KEY"

        @JvmStatic
        @JvmOverloads
        fun instance(
            account: String?,
            nickname: String?,
            avatar: String?,
            inventChannelId: String?,
            inventFromAccountId: String?,
            inventRequestId: String?,
            callReceived: Boolean = false,
            received: Boolean = false,
            callTime: Long = 0,
        ): BaseFragment {
            val fragment = AudioCallFragment()
            val bundle = Bundle()
            bundle.putString(AUDIO_ACCOUNT_KEY, account)
            bundle.putString(AUDIO_NICKNAME_KEY, nickname)
            bundle.putString(AUDIO_AVATAR_KEY, avatar)
            bundle.putString(INVENT_CHANNEL_ID_KEY, inventChannelId)
            bundle.putString(INVENT_FROM_ACCOUNT_ID_KEY, inventFromAccountId)
            bundle.putString(INVENT_REQUEST_ID_KEY, inventRequestId)
            bundle.putBoolean(AUDIO_CALL_RECEIVED_KEY, callReceived)
            bundle.putBoolean(AUDIO_RECEIVED_KEY, received)
            bundle.putLong(AUDIO_CALL_TIME_KEY, callTime)
            fragment.arguments = bundle
            return fragment
        }
    }

}
