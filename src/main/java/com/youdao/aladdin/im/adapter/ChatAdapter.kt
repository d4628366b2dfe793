/*
 * Adapts a list of instant messages to a RecyclerView by choosing a view holder for each message
 * type and binding the message to it. Each bind installs a listener on the holder that sends audio
 * taps to MediaPlayerManager, resend requests and deletions to ChatPresenter, and long presses to
 * addHandle. addHandle lays a MessageHandleView over the activity's decor view, and its actions
 * copy, hide, transfer or delete the message after closing the overlay. Upload progress arrives
 * through setProgress, is kept by message uuid in progressMap and is applied again whenever an
 * image or video row is bound.
 */
package com.youdao.aladdin.im.adapter

import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.adapter.viewholder.MsgViewHolderAudio
import com.youdao.aladdin.im.adapter.viewholder.MsgViewHolderBase
import com.youdao.aladdin.im.adapter.viewholder.MsgViewHolderImg
import com.youdao.aladdin.im.adapter.viewholder.MsgViewHolderText
import com.youdao.aladdin.im.adapter.viewholder.MsgViewHolderVideo
import com.youdao.aladdin.im.presenter.ChatPresenter
import com.youdao.aladdin.im.utils.MediaPlayerManager
import com.youdao.aladdin.im.widget.DeleteMessageDialog
import com.youdao.aladdin.im.widget.MessageHandleView
import com.youdao.luna.businessbase.utils.ToastUtils
import java.io.File

/**
 * The adapter only reads messageList by position and never changes it, so changes to the list show
 * only after a notify call.
 */
class ChatAdapter(
    private var messageList: List<IMMessage>,
    var context: Context,
    var chatPresenter: ChatPresenter
) : RecyclerView.Adapter<MsgViewHolderBase>() {

    /**
     * The cast runs at construction, so a context that is not an AppCompatActivity throws here.
     * Overlays are added to this root view so they cover the whole window.
     */
    var decorView: ViewGroup = (context as AppCompatActivity).window.decorView as ViewGroup

    var handleView: MessageHandleView? = null
    var isPlayingMessage: IMMessage? = null

    var deleteMessageDialog: DeleteMessageDialog? = null

    /**
     * Holds the last reported upload progress for each message uuid, so a recycled row gets its
     * progress back when it is bound again.
     */
    var progressMap: MutableMap<String, Int> = mutableMapOf()


    /**
     * 功能描述: 执行移除view操作
     */
    fun removeHandle() {
        // The view is removed only while it is a child of the decor view, so calling this twice,
        // or before any addHandle, does nothing.
        handleView?.apply {
            if (decorView.indexOfChild(this) != -1) {
                decorView.removeView(handleView)
            }
        }
    }

    /**
     * 功能描述: 执行添加悬浮窗口操作
     * @param location 需要传入要添加的悬浮窗口的位置
     * @param message im消息实体
     * @param isAudioText 传给悬浮窗口的语音文本标记
     */
    fun addHandle(location: IntArray, message: IMMessage, isAudioText: Boolean) {
        // A new overlay is built on every long press and replaces the one referenced by
        // handleView.
        handleView = MessageHandleView(
            context
        )
        handleView?.setOnHandleActionListener(object :
            MessageHandleView.OnHandleActionListener {
            override fun onBackgroundClick() {
                if (decorView.indexOfChild(handleView!!) != -1) {
                    decorView.removeView(handleView)
                }
            }

            override fun onHandleClick(handleType: MessageHandleView.HandleType, message: IMMessage) {
                // The overlay is removed before the action is handled, so every choice also closes
                // it.
                decorView.removeView(handleView)
                when (handleType) {
                    MessageHandleView.HandleType.DELETE -> {
                        showDeleteMessageDialog(message)
                    }
                    MessageHandleView.HandleType.HIDE -> {
                        message.localExtension = null
                        // Every row is rebound so the holder reads the message after its local
                        // extension has been cleared.
                        notifyDataSetChanged()
                    }
                    MessageHandleView.HandleType.TRANSFER -> {
                        chatPresenter.transferText(message)
                    }
                    MessageHandleView.HandleType.COPY -> {
                        // Puts the message's text content on the clipboard through the text
                        // property.
                        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cmb.text = message.content
                        ToastUtils.show(context, "复制成功")
                    }
                    else -> {
                    }
                }
            }
        })
        handleView?.initData(location, message, isAudioText)
        // ViewGroup does not accept a child that already has a parent, so the overlay is added
        // only if it is not already attached.
        if (decorView.indexOfChild(handleView!!) == -1) {
            decorView.addView(handleView)
        }
    }

    /**
     * viewType is the ordinal returned by getItemViewType, so each handled MsgTypeEnum value gets
     * its own holder class over the shared ala_item_chat_base layout. For example, an audio
     * message yields audio.ordinal and a MsgViewHolderAudio.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolderBase {
        val baseView =
            LayoutInflater.from(parent.context).inflate(R.layout.ala_item_chat_base, parent, false)
        when {
            viewType == MsgTypeEnum.text.ordinal -> {
                return MsgViewHolderText(baseView)
            }
            viewType == MsgTypeEnum.image.ordinal -> {
                return MsgViewHolderImg(baseView)
            }
            viewType == MsgTypeEnum.video.ordinal -> {
                return MsgViewHolderVideo(baseView)
            }
            viewType == MsgTypeEnum.audio.ordinal -> {
                return MsgViewHolderAudio(baseView)
            }
            else -> {
                // Any other type gets a text holder, and the else branch in onBindViewHolder then
                // binds nothing into it.
                return MsgViewHolderText(baseView) //暂时默认返回文本ViewHolder
            }
        }
    }

    override fun onBindViewHolder(holder: MsgViewHolderBase, position: Int) {
        // The listener is replaced on every bind, so a recycled holder always reports back through
        // this adapter.
        holder.setOnMessageActionListener1(object : MsgViewHolderBase.OnMessageActionListener {
            override fun onAudioClick(message: IMMessage) {
                // A tap on the audio that is playing stops it, and a tap on any other audio starts
                // it. All rows are rebound afterwards.
                if (MediaPlayerManager.isPlayMessageAudio(message)) {
                    MediaPlayerManager.stopPlay()
                } else {
                    MediaPlayerManager.startPlay(message)
                }
                notifyDataSetChanged()
            }

            override fun onLongClick(message: IMMessage, location: IntArray, isAudioText: Boolean) {
                addHandle(location, message, isAudioText)
            }

            override fun onResendMsg(message: IMMessage) {
                // Resend calls the presenter's send method for the message's type, passing the
                // existing message and true. Other types are ignored.
                when (message.msgType) {
                    MsgTypeEnum.text -> {
                        chatPresenter.sendTextMessage("", message, true)
                    }
                    MsgTypeEnum.image -> {
                        chatPresenter.sendImageMessage("", message, true)
                    }
                    MsgTypeEnum.audio -> {
                        chatPresenter.sendAudioMessage(File(""), message, true)
                    }
                    MsgTypeEnum.video -> {
                        chatPresenter.sendVideoMessage("", message, true)
                    }
                    else -> {
                    }
                }
            }
        })
        val message = messageList[position]
        holder.isShowTime(messageList, position)
        // These casts hold because getItemViewType and onCreateViewHolder use the same type, so
        // the holder class matches the message at this position.
        when (message.msgType) {
            MsgTypeEnum.text -> {
                (holder as MsgViewHolderText).setIMMessage(message)
            }
            MsgTypeEnum.image -> {
                var msgHolderImg = holder as MsgViewHolderImg
                msgHolderImg.setIMMessage(message)
                // Stored progress is applied only when progressMap has an entry for this uuid.
                progressMap[message.uuid]?.let {
                    msgHolderImg.setProgress(it)
                }
            }
            MsgTypeEnum.video -> {
                var msgHolderVideo = holder as MsgViewHolderVideo
                msgHolderVideo.setIMMessage(message)
                progressMap[message.uuid]?.let {
                    msgHolderVideo.setProgress(it)
                }
            }
            MsgTypeEnum.audio -> {
                (holder as MsgViewHolderAudio).setIMMessage(message)
            }
            else -> {
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the ordinal ties view types to the enum order that onCreateViewHolder compares
        // against.
        return messageList[position].msgType.ordinal
    }

    override fun getItemCount(): Int {
        return messageList.size
    }

    fun showDeleteMessageDialog(message: IMMessage) {
        // The dialog and its listener are created only once. Later calls only pass in the new
        // message and show the dialog again.
        if (deleteMessageDialog == null) {
            deleteMessageDialog = DeleteMessageDialog(context)
            deleteMessageDialog?.setOnDeleteClickListener(object :
                DeleteMessageDialog.OnDeleteClickListener {
                override fun onDeleteClickListener(message: IMMessage?) {
                    // The presenter removes the message the dialog hands back, and a null message
                    // is ignored.
                    message?.let {
                        chatPresenter.removeMessage(it)
                    }
                }
            })
        }
        deleteMessageDialog?.setMessage(message)
        deleteMessageDialog?.show()
    }


    /**
     * For example, setProgress("abc", 40) stores 40 under uuid "abc" and rebinds every row, so the
     * image or video row for that message gets 40 through setProgress.
     */
    fun setProgress(uid: String, progress: Int) {
        progressMap[uid] = progress
        notifyDataSetChanged()
    }

}
