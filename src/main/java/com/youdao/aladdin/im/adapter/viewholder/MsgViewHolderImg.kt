/*
 * Binds an image chat message to a list row by inflating an image layout into the row's container.
 * For each message it shows either the outgoing or the incoming branch, sizes the image view to
 * fit, and loads the image with Glide. On the outgoing branch it also toggles the sending and
 * failed indicators. Tapping an image queries every image message for the current account and
 * opens a full-screen preview at the tapped picture, while a long press is passed to the base
 * class's action listener. setProgress is called from outside to update the upload ring.
 */
package com.youdao.aladdin.im.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.aladdin.im.R
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.utils.getViewLocation
import com.youdao.hardware.common.activity.PicturesPreviewActivity
import com.youdao.hardware.common.widget.CircleProgressView
import com.youdao.im.nim.YoudaoIMManager
import java.io.File

class MsgViewHolderImg(itemView: View) : MsgViewHolderBase(itemView) {
    private lateinit var rlContainerOwner: RelativeLayout //发送
    private lateinit var rlContainerFriend: RelativeLayout //收
    private lateinit var ivContentOwner: ImageView
    private lateinit var ivContentFriend: ImageView
    private lateinit var rlProgressOwner: RelativeLayout
    private lateinit var cpvProgressOwner: CircleProgressView
    private lateinit var ivFailed: ImageView
    lateinit var container: FrameLayout

    init {
        // Runs in the constructor so every lateinit view is assigned before setIMMessage or
        // setProgress touch it; reading one earlier would throw
        // UninitializedPropertyAccessException.
        initView()
    }

    fun initView() {
        container = itemView.findViewById(R.id.container)
        // Passing container as the root attaches the inflated layout to it, which is why the
        // following lookups search container rather than the returned view.
        View.inflate(itemView.context, R.layout.ala_item_chat_img, container)
        rlContainerOwner = container.findViewById(R.id.rl_container_owner)
        rlContainerFriend = container.findViewById(R.id.rl_container_friend)
        ivContentOwner = container.findViewById(R.id.iv_content_owner)
        ivContentFriend = container.findViewById(R.id.iv_content_friend)
        rlProgressOwner = container.findViewById(R.id.rl_progress_owner)
        cpvProgressOwner = container.findViewById(R.id.cpv_progress_owner)
        ivFailed = container.findViewById(R.id.iv_failed)
    }


    override fun setIMMessage(message: IMMessage) {
        super.setIMMessage(message)
        // The cast throws ClassCastException for any other attachment type, so this holder must
        // only be bound to image messages.
        val imageAttachment = message.attachment as ImageAttachment

        val thumbUrl = imageAttachment.thumbUrl
        val width = imageAttachment.width
        val height = imageAttachment.height
        val path = imageAttachment.path

        // Both branches apply this size, computed once from the attachment's reported pixel
        // dimensions.
        val widthAndHeight = getWidthAndHeight(width, height)
        // A blank path gives null, so a null or missing file falls back to the thumbnail URL; an
        // existing local file is loaded directly.
        val file = if (path.isNullOrBlank()) null else File(path)
        if (message.direct == MsgDirectionEnum.Out) {
            rlContainerFriend.visibility = View.GONE
            rlContainerOwner.visibility = View.VISIBLE
            // Row views are recycled, so each visibility is set explicitly on every bind to clear
            // state left by the previous message.
            ivFailed.visibility = View.GONE
            ivContentOwner.layoutParams.width = widthAndHeight[0].toInt()
            ivContentOwner.layoutParams.height = widthAndHeight[1].toInt()

            if (file == null || !file.exists()) {
                Glide.with(itemView.context).load(thumbUrl).into(ivContentOwner)
            } else {
                Glide.with(itemView.context).load(file).into(ivContentOwner)
            }

            if (message.status == MsgStatusEnum.sending) {
                rlProgressOwner.visibility = View.VISIBLE
            } else {
                rlProgressOwner.visibility = View.GONE
            }
            if (message.status == MsgStatusEnum.fail) {
                ivFailed.visibility = View.VISIBLE
            } else {
                ivFailed.visibility = View.GONE
            }
            // Set on every bind, replacing the earlier listener, so a resend always targets the
            // message currently shown.
            ivFailed.setOnClickListener {
                onResendMsg(message)
            }


        } else {
            rlContainerFriend.visibility = View.VISIBLE
            rlContainerOwner.visibility = View.GONE
            ivContentFriend.layoutParams.width = widthAndHeight[0].toInt()
            ivContentFriend.layoutParams.height = widthAndHeight[1].toInt()
            if (file == null || !file.exists()) {
                Glide.with(itemView.context).load(thumbUrl).into(ivContentFriend)
            } else {
                Glide.with(itemView.context).load(file).into(ivContentFriend)
            }
        }
        // Click and long-click listeners are attached to both image views whatever the direction;
        // only the visible one can receive touches.
        ivContentOwner.setOnClickListener {
            //打开全屏查看浏览图片
            openPicturePreview(message)

        }
        ivContentFriend.setOnClickListener {
            //打开全屏查看浏览图片
            openPicturePreview(message)
        }

        ivContentOwner.setOnLongClickListener {
            onMessageActionListener?.onLongClick(message, ivContentOwner.getViewLocation(), false)
            // Returning true consumes the long press, so the click handler does not also open the
            // preview.
            true
        }
        ivContentFriend.setOnLongClickListener {
            onMessageActionListener?.onLongClick(message, ivContentFriend.getViewLocation(), false)
            true
        }
    }

    fun setProgress(progress: Int) {
        cpvProgressOwner.progress = progress
        // Reaching exactly 100 hides the overlay; lower values only move the ring.
        if (progress == 100) {
            rlProgressOwner.visibility = View.GONE
        }
    }

    /**
     * 查询历史图片消息 打开全屏
     */
    private fun openPicturePreview(imMessage: IMMessage) {
        // Asks for image messages from time 0 with a limit of Int.MAX_VALUE; failure and exception
        // callbacks are empty, so on error the tap does nothing.
        YoudaoIMManager.queryHistoryMessageByType(ChildAccountManager.accid, 0L, MsgTypeEnum.image, Int.MAX_VALUE, object : RequestCallback<List<IMMessage>> {
            override fun onSuccess(param: List<IMMessage>) {
                val list: ArrayList<String> = arrayListOf()
                var position = 0
                // The list is built in reverse order of param, so the match index is mirrored;
                // with 3 results and a match at index 0, position is 2, the last entry added.
                for (index in param.indices.reversed()) {
                    if (param[index].isTheSame(imMessage)) {
                        position = param.size - 1 - index
                    }
                    val imageAttachment = param[index].attachment as ImageAttachment
                    // The remote URL is preferred and the local path used only when the URL is
                    // blank.
                    if (!imageAttachment.url.isNullOrBlank()) {
                        list.add(imageAttachment.url)
                    } else if (!imageAttachment.path.isNullOrBlank()) {
                        list.add(imageAttachment.path)
                    }
                }
                PicturesPreviewActivity.start(container.context, list, position)
            }

            override fun onFailed(code: Int) {
            }

            override fun onException(exception: Throwable) {
            }

        })
    }


    /**
     * 获取图片合适大小
     */
    private fun getWidthAndHeight(width: Int, height: Int): Array<Float> {
        var width1 = 0f
        var height1 = 0f
        // Example with a 1080-pixel-wide screen: the long side becomes 432. An 800×400 image gives
        // 432×216, and a 300×600 image gives 216×432. If both inputs are 0, the division yields
        // NaN, which toInt() turns into 0.
        if (width > height) {
            width1 = (ScreenUtils.getScreenWidth() / 2.5).toFloat()
            height1 = height.toFloat() / width * width1
        } else {
            height1 = (ScreenUtils.getScreenWidth() / 2.5).toFloat()
            width1 = width.toFloat() / height * height1
        }
        return arrayOf(width1, height1)
    }

}
