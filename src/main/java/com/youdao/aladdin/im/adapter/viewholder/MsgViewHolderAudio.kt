package com.youdao.aladdin.im.adapter.viewholder

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.activity.ChatActivity
import com.youdao.aladdin.im.utils.MediaPlayerManager
import com.youdao.hardware.common.utils.dp2px
import com.youdao.hardware.common.utils.getViewLocation
import com.youdao.im.nim.YoudaoIMManager
import java.lang.ref.WeakReference

class MsgViewHolderAudio(itemView: View) : MsgViewHolderBase(itemView) {

    init {
        initView()
    }

    private lateinit var container: FrameLayout
    private lateinit var ivAudioOwner: ImageView
    private lateinit var ivAudioFriend: ImageView
    private lateinit var tvTimeOwner: TextView
    private lateinit var tvTransformOwner: TextView
    private lateinit var tvTransformFriend: TextView
    private lateinit var tvTimeFriend: TextView
    private lateinit var ivUnread: ImageView
    private lateinit var ivFailed: ImageView
    private lateinit var loading: View
    private lateinit var transformLoadingOwner: View
    private lateinit var transformLoadingFriend: View
    private lateinit var rlContainerOwner: RelativeLayout
    private lateinit var rlContainerFriend: RelativeLayout
    private lateinit var rlTransformOwner: RelativeLayout
    private lateinit var rlTransformFriend: RelativeLayout
    private var handler: WeakHandler? = null
    private var duration: Long = 0
    private lateinit var message: IMMessage
    private var rotateAnim: Animation? = null
    private val MSG_WHAT = 0x1234

    fun initView() {
        container = itemView.findViewById(R.id.container)
        View.inflate(itemView.context, R.layout.ala_item_chat_audio, container)
        rlContainerOwner = container.findViewById(R.id.rl_container_owner)
        rlContainerFriend = container.findViewById(R.id.rl_container_friend)
        ivAudioOwner = container.findViewById(R.id.iv_audio_owner)
        ivAudioFriend = container.findViewById(R.id.iv_audio_friend)
        tvTimeOwner = container.findViewById(R.id.tv_time_owner)
        tvTimeFriend = container.findViewById(R.id.tv_time_friend)
        tvTransformOwner = container.findViewById(R.id.tv_transform_owner)
        tvTransformFriend = container.findViewById(R.id.tv_transform_friend)
        ivUnread = container.findViewById(R.id.iv_unread)
        ivFailed = container.findViewById(R.id.iv_failed)
        loading = container.findViewById(R.id.loading)
        transformLoadingOwner = container.findViewById(R.id.transform_loading_owner)
        transformLoadingFriend = container.findViewById(R.id.transform_loading_friend)
        rlTransformOwner = container.findViewById(R.id.rl_transform_owner)
        rlTransformFriend = container.findViewById(R.id.rl_transform_friend)
        // The item view must be inflated with a ChatActivity context, or this cast throws.
        handler = WeakHandler(itemView.context as ChatActivity)
    }

    override fun setIMMessage(message: IMMessage) {
        super.setIMMessage(message)
        this.message = message
        // Only audio messages may be bound here; any other attachment type throws
        // ClassCastException.
        duration = (message.attachment as AudioAttachment).duration
        // Holders are reused across messages, so both transcription rows start hidden and
        // handlerTransform shows the one that applies.
        rlTransformOwner.visibility = View.GONE
        rlTransformFriend.visibility = View.GONE
        if (message.direct == MsgDirectionEnum.Out) {
            rlContainerFriend.visibility = View.GONE
            rlContainerOwner.visibility = View.VISIBLE
            rlTransformOwner.visibility = View.GONE//默认不转换
            ivFailed.visibility = View.GONE
            // Integer division floors to whole seconds, so 4999 ms shows 4".
            tvTimeOwner.text = (duration / 1000).toString() + "\""
            handlerTransform()
            // Exactly 5000 ms still gets the short width.
            if (duration <= 5000) {
                val layoutParams = rlContainerOwner.layoutParams
                layoutParams.width = dp2px(72)
                rlContainerOwner.layoutParams = layoutParams
            } else {
                val layoutParams: ViewGroup.LayoutParams = rlContainerOwner.layoutParams
                // Clips of 5 s or less keep the 72dp minimum. Past that, each whole second beyond
                // 5 adds 1/55 of the span between 72dp and screen width minus 140dp, so 60 s
                // reaches screen width minus 140dp. Example: 35000 ms gives (35000 - 5000) / 1000
                // = 30, so the width is 72dp + 30/55 of (screen width - 212dp). Seconds are
                // floored before the float division.
                layoutParams.width = ((ScreenUtils.getScreenWidth() - dp2px(140) - dp2px(72)) * (((duration - 5000) / 1000).toFloat() / 55)).toInt() + dp2px(72)
                rlContainerOwner.layoutParams = layoutParams
            }
            when (message.status) {
                MsgStatusEnum.sending -> {
                    loading.visibility = View.VISIBLE
                    tvTimeOwner.visibility = View.GONE
                    ivFailed.visibility = View.GONE
                    //设置进度条
                    loading.startAnimation(getRotateAnim())
                }
                MsgStatusEnum.fail -> {
                    loading.visibility = View.GONE
                    tvTimeOwner.visibility = View.VISIBLE
                    ivFailed.visibility = View.VISIBLE
                    loading.clearAnimation()
                }
                else -> {
                    loading.visibility = View.GONE
                    tvTimeOwner.visibility = View.VISIBLE
                    ivFailed.visibility = View.GONE
                    loading.clearAnimation()
                }
            }

            ivFailed.setOnClickListener { onResendMsg(message) }
            ivUnread.visibility = View.GONE
        } else {
            rlContainerFriend.visibility = View.VISIBLE
            rlContainerOwner.visibility = View.GONE
            tvTimeFriend.text = (duration / 1000).toString() + "\""
            handlerTransform()

            if (duration <= 5000) {
                val layoutParams = rlContainerFriend.layoutParams
                layoutParams.width = dp2px(72)
                rlContainerFriend.layoutParams = layoutParams
            } else {
                val layoutParams: ViewGroup.LayoutParams = rlContainerFriend.layoutParams
                // Same width rule as the outgoing bubble, so equal durations give equal widths on
                // both sides.
                layoutParams.width = ((ScreenUtils.getScreenWidth() - dp2px(140) - dp2px(72)) * (((duration - 5000) / 1000).toFloat() / 55)).toInt() + dp2px(72)
                rlContainerFriend.layoutParams = layoutParams
            }
            // Any status other than read shows the unread dot.
            if (message.status != MsgStatusEnum.read) {
                ivUnread.visibility = View.VISIBLE
            } else {
                ivUnread.visibility = View.GONE
            }
        }
        handlerPlay()
        // Listeners are set again on every bind, so the lambdas capture the message currently
        // shown.
        rlContainerOwner.setOnClickListener { onMessageActionListener?.onAudioClick(message) }

        // Playing an incoming clip marks it read, persists that status and hides the dot before
        // the audio callback runs.
        rlContainerFriend.setOnClickListener {
            message.status = MsgStatusEnum.read
            YoudaoIMManager.updateIMMessageStatus(message)
            ivUnread.visibility = View.GONE
            onMessageActionListener?.onAudioClick(message)
        }
        // Returning true consumes the long press, so the click listener does not also fire. The
        // last argument is false for the bubbles and true for the transcription rows.
        rlContainerOwner.setOnLongClickListener {
            onMessageActionListener?.onLongClick(
                message,
                rlContainerOwner.getViewLocation(),
                false
            )
            true
        }
        rlContainerFriend.setOnLongClickListener {
            onMessageActionListener?.onLongClick(
                message,
                rlContainerFriend.getViewLocation(),
                false
            )
            true
        }

        rlTransformOwner.setOnLongClickListener {
            onMessageActionListener?.onLongClick(
                message,
                tvTransformOwner.getViewLocation(),
                true
            )
            true
        }
        rlTransformFriend.setOnLongClickListener {
            onMessageActionListener?.onLongClick(
                message,
                tvTransformFriend.getViewLocation(),
                true
            )
            true
        }
    }

    private fun handlerTransform() {
        if (message.direct == MsgDirectionEnum.Out) {
            // A stored transcription takes precedence over the "transform" flag. The spinner shows
            // only while the flag is exactly true and no text is stored yet.
            if (message.localExtension != null && (message.localExtension!!["voice2text"] != null)) {
                rlTransformOwner.visibility = View.VISIBLE
                tvTransformOwner.visibility = View.VISIBLE
                transformLoadingOwner.visibility = View.GONE
                transformLoadingOwner.clearAnimation()
                tvTransformOwner.text = message.localExtension!!["voice2text"].toString()
            } else if (message.localExtension != null && (message.localExtension!!["transform"] == true)) {
                rlTransformOwner.visibility = View.VISIBLE
                tvTransformOwner.visibility = View.GONE
                transformLoadingOwner.visibility = View.VISIBLE
                transformLoadingOwner.startAnimation(getRotateAnim())
            } else {
                rlTransformOwner.visibility = View.GONE
            }
        } else {
            if (message.localExtension != null && (message.localExtension!!["voice2text"] != null)) {
                rlTransformFriend.visibility = View.VISIBLE
                tvTransformFriend.visibility = View.VISIBLE
                transformLoadingFriend.visibility = View.GONE
                transformLoadingFriend.clearAnimation()
                tvTransformFriend.text = message.localExtension!!["voice2text"].toString()
                // An incoming message that already has a transcription counts as read, and the
                // status is persisted on every bind that reaches this branch.
                message.status = MsgStatusEnum.read
                YoudaoIMManager.updateIMMessageStatus(message)
            } else if (message.localExtension != null && (message.localExtension!!["transform"] == true)) {
                rlTransformFriend.visibility = View.VISIBLE
                tvTransformFriend.visibility = View.GONE
                transformLoadingFriend.visibility = View.VISIBLE
                transformLoadingFriend.startAnimation(getRotateAnim())
            } else {
                rlTransformFriend.visibility = View.GONE
            }
        }
    }

    private fun handlerPlay() {
        handler?.removeMessages(MSG_WHAT)
        if (MediaPlayerManager.isPlayMessageAudio(message)) {
            val msg: Message? = handler?.obtainMessage(MSG_WHAT)
            // Playback position is floored to whole seconds, so 2700 ms starts the counter at 2".
            msg?.arg1 = MediaPlayerManager.getCurrentPosition() / 1000
            msg?.let { handler?.sendMessage(it) }

            if (message.direct == MsgDirectionEnum.Out) {
                ivAudioOwner.setBackgroundResource(R.drawable.ala_ic_anim_right_voice_list)
                (ivAudioOwner.background as AnimationDrawable).start()
            } else {
                ivAudioFriend.setBackgroundResource(R.drawable.ala_ic_anim_left_voice_list)
                (ivAudioFriend.background as AnimationDrawable).start()
            }
        } else {
            // When this message is not the one playing, the static icon and full length are set,
            // so a reused holder does not keep another clip's animation or counter text.
            if (message.direct == MsgDirectionEnum.Out) {
                ivAudioOwner.setBackgroundResource(R.drawable.ala_ic_right_voice_third)
                tvTimeOwner.text = (duration / 1000).toString() + "\""
            } else {
                ivAudioFriend.setBackgroundResource(R.drawable.ala_ic_left_voice_third)
                tvTimeFriend.text = (duration / 1000).toString() + "\""
            }
        }
    }

    /**
     * Inner class, so each tick reads the message and duration bound to this holder when it runs,
     * not when it was posted.
     */
    inner class WeakHandler(activity: ChatActivity?) : Handler() {
        private val mActivity: WeakReference<ChatActivity?> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_WHAT) {
                // Counts up once a second through duration / 1000 inclusive, then one more tick
                // restores the static icon and the full length. Example: 3500 ms shows 0" to 3"
                // and resets on the tick carrying 4.
                if (msg.arg1 <= duration / 1000) {
                    if (message.direct == MsgDirectionEnum.Out) {
                        tvTimeOwner.text = msg.arg1.toString() + "\""
                    } else {
                        tvTimeFriend.text = msg.arg1.toString() + "\""
                    }
                    val mes: Message = obtainMessage(MSG_WHAT)
                    mes.arg1 = msg.arg1 + 1
                    sendMessageDelayed(mes, 1000)
                } else {
                    if (message.direct == MsgDirectionEnum.Out) {
                        ivAudioOwner.setBackgroundResource(R.drawable.ala_ic_right_voice_third)
                        tvTimeOwner.text = (duration / 1000).toString() + "\""
                    } else {
                        ivAudioFriend.setBackgroundResource(R.drawable.ala_ic_left_voice_third)
                        tvTimeFriend.text = (duration / 1000).toString() + "\""
                    }
                }
            }
        }
    }

    /**
     * Created once per holder and shared by the sending spinner and the transcription spinners.
     * One turn takes 2000 ms and repeats until clearAnimation is called.
     */
    private fun getRotateAnim(): Animation? {
        if (rotateAnim == null) {
            rotateAnim = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnim?.duration = 2000
            rotateAnim?.repeatCount = Animation.INFINITE
        }
        return rotateAnim
    }
}
