/*
 * Renders a video chat message in one of two mirrored layouts, picked by message direction. The
 * thumbnail is sized from the attachment's dimensions and loaded from the local video file when it
 * exists, otherwise from the thumbnail URL. Construction inflates the item layout into the base
 * container and looks up every view once. setIMMessage must then run for each bound message, and
 * setProgress can follow it to advance the outgoing upload ring. Taps open the player, long
 * presses go to the shared action listener, and the failure icon resends the message.
 */
package com.youdao.aladdin.im.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.activity.VideoPlayerActivity
import com.youdao.hardware.common.utils.getViewLocation
import com.youdao.hardware.common.utils.stamp2Date
import com.youdao.hardware.common.widget.CircleProgressView
import java.io.File

class MsgViewHolderVideo(itemView: View) : MsgViewHolderBase(itemView) {
    private lateinit var ivFailed: ImageView
        private set
    private lateinit var pauseViewOwner: View
        private set
    private lateinit var pauseViewFriend: View
        private set

    private lateinit var cpvProgressOwner: CircleProgressView
        private set
    private lateinit var rlProgressOwner: RelativeLayout
        private set
    private lateinit var tvTimeOwner: TextView
        private set
    private lateinit var tvTimeFriend: TextView
        private set
    private lateinit var ivContentFriend: ImageView
        private set
    private lateinit var ivContentOwner: ImageView
        private set
    private lateinit var rlContainerFriend: RelativeLayout
        private set
    private lateinit var rlContainerOwner: RelativeLayout
        private set
    private lateinit var container: FrameLayout

    init {
        // Runs during construction so every lateinit view is assigned before setIMMessage or
        // setProgress reads it; reading one earlier throws UninitializedPropertyAccessException.
        initView()
    }

    fun initView() {
        container = itemView.findViewById(R.id.container) as FrameLayout
        // Inflating with the container as parent attaches the layout to it, which is why the
        // lookups below search container rather than itemView.
        View.inflate(itemView.context, R.layout.ala_item_chat_video, container)
        rlContainerOwner = container.findViewById(R.id.rl_container_owner) as RelativeLayout
        rlContainerFriend = container.findViewById(R.id.rl_container_friend) as RelativeLayout
        ivContentOwner = container.findViewById(R.id.iv_content_owner) as ImageView
        ivContentFriend = container.findViewById(R.id.iv_content_friend) as ImageView
        tvTimeOwner = container.findViewById(R.id.tv_time_owner) as TextView
        tvTimeFriend = container.findViewById(R.id.tv_time_friend) as TextView
        rlProgressOwner = container.findViewById(R.id.rl_progress_owner) as RelativeLayout
        cpvProgressOwner = container.findViewById(R.id.cpv_progress_owner) as CircleProgressView
        pauseViewOwner = container.findViewById(R.id.pause_view_owner)
        pauseViewFriend = container.findViewById(R.id.pause_view_friend)
        ivFailed = container.findViewById(R.id.iv_failed) as ImageView
    }

    override fun setIMMessage(message: IMMessage) {
        super.setIMMessage(message)
        // The unchecked cast throws ClassCastException for any other attachment type, so this
        // holder may only be bound to video messages.
        val videoAttachment = message.attachment as VideoAttachment
        val thumbUrl = videoAttachment.thumbUrl
        val width = videoAttachment.width
        val height = videoAttachment.height
        val path = videoAttachment.path
        val duration = videoAttachment.duration
        val widthAndHeight = getWidthAndHeight(width, height)
        var videoFile: File? = null
        // A null or blank path leaves videoFile null, so both branches below fall back to
        // thumbUrl.
        if (!path.isNullOrBlank()) {
            videoFile = File(path)
        }
        if (message.direct == MsgDirectionEnum.Out) {
            rlContainerFriend.visibility = View.GONE
            rlContainerOwner.visibility = View.VISIBLE

            ivFailed.visibility = View.GONE

            ivContentOwner.layoutParams.width = widthAndHeight[0].toInt()
            ivContentOwner.layoutParams.height = widthAndHeight[1].toInt()
            if (videoFile != null && videoFile.exists()) {
                Glide.with(itemView.context).load(videoFile).into(ivContentOwner)
            } else {
                Glide.with(itemView.context).load(thumbUrl).into(ivContentOwner)
            }
            tvTimeOwner.text = getTimeText(duration)
            // While the message is sending, the progress ring replaces the play icon; every other
            // status shows the play icon instead.
            if (message.status == MsgStatusEnum.sending) {//进行中
                rlProgressOwner.visibility = View.VISIBLE
                pauseViewOwner.visibility = View.GONE
            } else {
                rlProgressOwner.visibility = View.GONE
                pauseViewOwner.visibility = View.VISIBLE
            }
            if (message.status == MsgStatusEnum.fail) {
                ivFailed.visibility = View.VISIBLE
            } else {
                ivFailed.visibility = View.GONE
            }

            // The listener is set again on each bind so it captures the current message, and a
            // recycled holder never resends an earlier one.
            ivFailed.setOnClickListener {
                onResendMsg(message)
            }

        } else {
            rlContainerFriend.visibility = View.VISIBLE
            rlContainerOwner.visibility = View.GONE

            ivContentFriend.layoutParams.width = widthAndHeight[0].toInt()
            ivContentFriend.layoutParams.height = widthAndHeight[1].toInt()
            if (videoFile != null && videoFile.exists()) {
                Glide.with(itemView.context).load(videoFile).into(ivContentFriend)
            } else {
                Glide.with(itemView.context).load(thumbUrl).into(ivContentFriend)
            }
            tvTimeFriend.text = getTimeText(duration)
        }

        // Both sides get listeners whatever the direction; only the visible container can receive
        // the touches.
        ivContentOwner.setOnClickListener {
            playVideo(message)
        }
        ivContentFriend.setOnClickListener {
            playVideo(message)
        }

        ivContentOwner.setOnLongClickListener {
            onMessageActionListener?.onLongClick(message, ivContentOwner.getViewLocation(), false)
            true
        }
        ivContentFriend.setOnLongClickListener {
            onMessageActionListener?.onLongClick(message, ivContentFriend.getViewLocation(), false)
            true
        }
    }

    /**
     * Affects only the outgoing side. Only a value of exactly 100 hides the ring and shows the
     * play icon, and lower values never make a hidden ring visible.
     */
    fun setProgress(progress: Int) {
        cpvProgressOwner.setProgress(progress)
        if (progress == 100) {
            rlProgressOwner.visibility = View.GONE
            pauseViewOwner.visibility = View.VISIBLE
        }
    }

    private fun playVideo(message: IMMessage) {
        VideoPlayerActivity.start(itemView.context, message)
    }

    /**
     * The longer side is set to screen width / 2.5 and the other side keeps the aspect ratio. For
     * example, on a 1080 px wide screen a 1920x1080 video becomes 432 wide and 1080/1920*432 = 243
     * high. Square and portrait videos take the else branch, where height is the side fixed at
     * 432.
     */
    private fun getWidthAndHeight(width: Int, height: Int): Array<Float> {
        var finalWith = 0f
        var finalHeight = 0f
        if (width > height) {
            finalWith = (ScreenUtils.getScreenWidth() / 2.5).toFloat()
            finalHeight = height / width.toFloat() * finalWith
        } else {
            finalHeight = (ScreenUtils.getScreenWidth() / 2.5).toFloat()
            finalWith = width / height.toFloat() * finalHeight
        }
        return arrayOf(finalWith, finalHeight)
    }


    private fun getTimeText(duration: Long): String {
        // The duration is in milliseconds, so 3,600,000 is one hour. For example, 65,000 is below
        // it and uses the pattern without an hour field, while anything of an hour or more adds
        // HH.
        return if (duration < 3600 * 1000) {
            stamp2Date("mm:ss", duration)
        } else {
            stamp2Date("HH:mm:ss", duration)
        }
    }
}
