/*
 * Drives a one-to-one chat screen: it keeps the in-memory list of chat messages that the adapter
 * renders, fills it with pages of older history, appends messages the user sends or receives, and
 * updates their status, read marks and upload progress. History comes from YoudaoIMManager in
 * pages walking backwards from queryTime; older pages go to the front of messageList and new
 * messages to its end, so the list stays oldest first. Four observers are registered and
 * unregistered together through registerObserve, and each one changes messageList or message
 * fields and then asks the adapter to redraw. Account data fetched from the data source is stored
 * in ChildAccountManager before history is queried, because every query and send reads the accid
 * from there.
 */
package com.youdao.aladdin.im.presenter

import android.content.Context
import android.media.MediaMetadataRetriever
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.one.push.utils.NetworkUtil
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.adapter.ChatAdapter
import com.youdao.aladdin.im.model.bean.UserBean
import com.youdao.aladdin.im.model.bean.UserInfoBean
import com.youdao.aladdin.im.model.source.ChatDataSource
import com.youdao.aladdin.im.view.ChatView
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.im.nim.YoudaoIMManager
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.ToastUtils
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections

/**
 * registerObserve(false) must mirror registerObserve(true), since the same observer instances are
 * passed to the manager both times.
 */
class ChatPresenter(
        mvpView: ChatView,
        private val dataSource: ChatDataSource,
        context: Context) : Presenter<ChatView>(mvpView) {

    private var TAG = "ChatPresenter"

    /**
     * Shared by reference with ChatAdapter, so every add, remove or status change here is what the
     * adapter shows once notifyDataSetChanged runs.
     */
    private var messageList = mutableListOf<IMMessage>()
    /**
     * A history page shorter than this ends paging.
     */
    private val pageSize = 20
    /**
     * Once false, every further history query returns at once for the rest of this presenter's
     * life.
     */
    private var hasMore = true
    /**
     * Upper time bound in ms for the next history page; it starts at construction time and moves
     * back below the oldest loaded message after each page.
     */
    private var queryTime = System.currentTimeMillis()

    /**
     * The same four types are the only ones kept from incoming batches and counted in getPageSize.
     */
    private var queryTypeList: MutableList<MsgTypeEnum> = mutableListOf(
            MsgTypeEnum.text,
            MsgTypeEnum.image,
            MsgTypeEnum.audio,
            MsgTypeEnum.video
    )

    private var context: Context? = context

    var chatAdapter: ChatAdapter? = null

    private val receiveObserver = object : Observer<MutableList<IMMessage>> {
        override fun onEvent(list: MutableList<IMMessage>) {
            val list1 = ArrayList<IMMessage>()
            list.forEach { message ->
                when (message.msgType) {
                    MsgTypeEnum.text,
                    MsgTypeEnum.audio,
                    MsgTypeEnum.image,
                    MsgTypeEnum.video -> {
                        // Adding at index 0 reverses the batch, and insertMessage walks it
                        // backwards, so for a batch [a, b, c] list1 is [c, b, a] and a, b, c are
                        // appended in arrival order.
                        list1.add(0, message)
                    }
                    else -> {}
                }
            }
            insertMessage(list1, true)
            chatAdapter?.notifyDataSetChanged()
            mvpView.scrollToBottom()
            // The read receipt is sent for the last message of the unfiltered batch, which may be
            // of a type that was not shown.
            sendMessageReceipt(list[list.size - 1])
        }
    }

    /**
     * Logs the new status and redraws the whole list; no lookup of the changed message is done
     * here.
     */
    private val statusObserver = Observer<IMMessage> {
        LogUtils.i(TAG, "statusObserver  = " + it.status)
        chatAdapter?.notifyDataSetChanged()
    }

    private val progressObserver = object : Observer<AttachmentProgress> {
        override fun onEvent(progress: AttachmentProgress) {
            val uuid = progress.uuid
            // Integer percent, truncated: 512 of 2048 bytes gives 25; the adapter is given the
            // uuid to match the row.
            chatAdapter?.setProgress(uuid, (progress.transferred.toDouble() / progress.total * 100).toInt())
        }

    }

    private val messageReceiptObserver = object : Observer<List<MessageReceipt>> {
        override fun onEvent(list: List<MessageReceipt>) {
            list.forEach { receipt ->
                messageList.forEach { message ->
                    if (message.time <= receipt.time) {
                        message.status = MsgStatusEnum.read
                    }
                }
            }
            chatAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Until this runs chatAdapter is null and every notify call in this class is skipped; context
     * must be non-null here or the !! throws.
     */
    fun initAdapter() {
        chatAdapter = ChatAdapter(messageList, context!!, this)
    }

    fun removeMessage(message: IMMessage) {
        StatisticsHelper.doActionStatistics(null, "message_delete_click")
        // Removed from the SDK's local history first, then from the shown list.
        YoudaoIMManager.deleteHistoryMessage(mutableListOf(message))
        messageList.remove(message)
        chatAdapter?.notifyDataSetChanged()
    }

    /**
     * needScrollToBottom is used for the first page so the newest message is visible; later pages
     * keep the view on the row that was at the top before.
     */
    fun queryHistoryMessage(needScrollToBottom: Boolean = false) {
        if (!hasMore){
            return
        }
        // Requests up to pageSize messages of the listed types older than queryTime for the stored
        // accid.
        YoudaoIMManager.queryMessageListByTypes(ChildAccountManager.getAccid(), queryTypeList, queryTime, 0, QueryDirectionEnum.QUERY_OLD, pageSize, false,
                object : RequestCallback<List<IMMessage?>> {
                    override fun onSuccess(param: List<IMMessage?>?) {
                        mvpView?.hideLoadingView()
                        YdLog.d(TAG, "queryHistoryMessage onSuccess ${param?.size}")
                        if (param != null && param.isNotEmpty()) {
                            // A page of exactly pageSize leaves hasMore true, so the next call may
                            // get an empty list, which changes nothing.
                            if (param.size < pageSize){
                                hasMore = false
                            }
                            // After reversing, index 0 is the oldest message and the last index
                            // the newest, which is the one acknowledged with a read receipt.
                            Collections.reverse(param)
                            param[param.size -1]?.let {
                               sendMessageReceipt(it)
                            }
                            // next page starts just before the oldest loaded message
                            queryTime = param[0]!!.time - 1
                            // Prepends the page in its order: messageList [d, e] and page [a, b,
                            // c] become [a, b, c, d, e].
                            insertMessage(param, false)
                            chatAdapter?.notifyDataSetChanged()

                            if (needScrollToBottom) {
                                mvpView?.scrollToBottom()
                            } else {
                                // The count of shown-type rows in the page is the index of the
                                // message that was first before the prepend, so the reading
                                // position is kept.
                                mvpView?.scrollToPosition(getPageSize(param))
                            }
                        }
                    }

                    // Only hides the loading view; hasMore and queryTime are unchanged, so the
                    // same page can be requested again.
                    override fun onFailed(code: Int) {
                        YdLog.d(TAG, "queryHistoryMessage onFailed $code")
                        mvpView?.hideLoadingView()
                    }

                    override fun onException(exception: Throwable) {
                        YdLog.d(TAG, "queryHistoryMessage onException $exception")
                    }

                })
    }

    /**
     * Counts non-null entries of the four shown types; null entries and other types are not
     * counted.
     */
    private fun getPageSize(param: List<IMMessage?>): Int {
        var i = 0
        param.forEach {
            when (it?.msgType) {
                MsgTypeEnum.text,
                MsgTypeEnum.audio,
                MsgTypeEnum.image,
                MsgTypeEnum.video -> {
                    i++
                }
                else -> {
                }
            }
        }
        return i
    }

    /**
     * The loop runs from the end, so appending reverses the given order while prepending keeps it;
     * every entry must be non-null, since the !! throws otherwise.
     */
    private fun insertMessage(param: List<IMMessage?>, insertEnd: Boolean) {
        for (i in param.size - 1 downTo 0) {
            val message = param[i]!!
            if (insertEnd) {
                messageList.add(message)
            } else {
                messageList.add(0, message)
            }
        }
    }

    /**
     * 注册监听
     */
    fun registerObserve(register: Boolean) {
        // Toggles all four observers with the same flag.
        observeReceiveMessage(register)
        observeMessageStatus(register)
        observeAttachmentProgress(register)
        observeMessageReceipt(register)
    }

    /**
     * 注册接收消息监听
     */
    private fun observeReceiveMessage(register: Boolean) {
        YoudaoIMManager.observeReceiveMessage(receiveObserver, register)
    }

    /**
     * 监听消息状态变化
     */
    private fun observeMessageStatus(register: Boolean) {
        YoudaoIMManager.observeMessageStatus(statusObserver, register)
    }

    /**
     * 监听消息附件transferred进度变化
     */
    private fun observeAttachmentProgress(register: Boolean) {
        YoudaoIMManager.observeAttachmentProgress(progressObserver, register)
    }

    /**
     * 监听接收云信侧已读回执
     */
    private fun observeMessageReceipt(register: Boolean) {
        YoudaoIMManager.observeMessageReceipt(messageReceiptObserver, register)
    }

    /**
     * 发送已读回执
     */
    private fun sendMessageReceipt(message: IMMessage) {
        YoudaoIMManager.sendMessageReceipt(ChildAccountManager.getAccid(), message)
    }

    /**
     * Type 0 sends an image and 1 a video from the same path; any other value or a null argument
     * sends nothing.
     */
    fun sendCameraResultMessage(url: String?, type: Int?) {
        if (url != null && type != null) {
            if (type == 0) {
                sendImageMessage(url)
            } else if (type == 1) {
                sendVideoMessage(url)
            }
        }
    }

    /**
     * For a resend pass the existing message with resend = true; it is already in messageList, so
     * it is not added again.
     */
    fun sendTextMessage(text: String, message: IMMessage? = null, resend: Boolean = false) {
        YdLog.d(TAG, "sendTextMessage start")
        val textMessage = message ?: MessageBuilder.createTextMessage(ChildAccountManager.getAccid(), SessionTypeEnum.P2P, text)
        // Offline, the message is marked failed before it reaches the SDK, and the send is still
        // attempted.
        checkNetwork(textMessage)
        mvpView?.onSendMsg()
        YoudaoIMManager.sendTextMessage(textMessage, resend, object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                StatisticsHelper.doActionStatistics(arrayOf("type", "word"), "message_send_click")
                YdLog.d(TAG, "sendTextMessage success")
            }

            override fun onFailed(code: Int) {
                YdLog.d(TAG, "sendTextMessage onFailed code = $code")
                // Redraws so the row can show the failure; the image, audio and video sends only
                // log on failure.
                chatAdapter?.notifyDataSetChanged()
            }

            override fun onException(exception: Throwable?) {
                YdLog.d(TAG, "sendTextMessage onException exception = ${exception?.message}")
            }

        })
        // The message is shown at once, before any send callback, with whatever status it has at
        // this point.
        if (!resend) {
            addMessage(textMessage)
        }
    }

    fun sendImageMessage(path: String, message: IMMessage? = null, resend: Boolean = false) {
        // The file name is used as the image's display name.
        val imageMessage = message ?: MessageBuilder.createImageMessage(ChildAccountManager.getAccid(), SessionTypeEnum.P2P, File(path), File(path).name)
        checkNetwork(imageMessage)
        mvpView?.onSendMsg()
        YoudaoIMManager.sendImageMessage(imageMessage, resend, object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                StatisticsHelper.doActionStatistics(arrayOf("type", "picture"), "message_send_click")
                YdLog.d(TAG, "send image message success")
            }

            override fun onFailed(code: Int) {
                YdLog.d(TAG, "send image message failed code = $code")
            }

            override fun onException(exception: Throwable?) {
                YdLog.d(TAG, "send image message exception code = ${exception?.message}")
            }
        })
        if (!resend) {
            addMessage(imageMessage)
        }
    }

    fun sendAudioMessage(file: File, message: IMMessage? = null, resend: Boolean = false) {
        val audioMessage = message ?: MessageBuilder.createAudioMessage(ChildAccountManager.getAccid(), SessionTypeEnum.P2P, file,
                MediaMetadataRetriever().run {
                    setDataSource(file.absolutePath)
                    // Duration in ms from the file's metadata, or 0 when the metadata has none.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
                })
        checkNetwork(audioMessage)
        mvpView?.onSendMsg()
        YoudaoIMManager.sendAudioMessage(audioMessage, resend, object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                StatisticsHelper.doActionStatistics(arrayOf("type", "voice"), "message_send_click")
                YdLog.d(TAG, "send audio message success")
            }

            override fun onFailed(code: Int) {
                YdLog.d(TAG, "send audio message failed code = $code")
            }

            override fun onException(exception: Throwable?) {
                YdLog.d(TAG, "send audio message exception code = ${exception?.message}")
            }
        })
        if (!resend) {
            addMessage(audioMessage)
        }
    }

    fun sendVideoMessage(path: String, message: IMMessage? = null, resend: Boolean = false) {
        // Width, height and duration come from the file's metadata, each 0 when missing, and the
        // retriever is released before the message is built.
        val videoMessage = message ?: run {
            val file = File(path)
            var metadataRetriever = MediaMetadataRetriever()
            metadataRetriever.setDataSource(path)
            var width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
            var height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
            // size1, derived from this, is passed as the duration argument of createVideoMessage.
            var size = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
            var width1 = width ?: 0
            var height1 = height ?: 0
            var size1 = size ?: 0
            val rotation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt()
            metadataRetriever.release()
            // rotated videos: swap width and height
            if (rotation != null && 90 == rotation || rotation != null && 270 == rotation) {
                if (width1 > height1) {
                    // Swaps by difference: width 1920 and height 1080 give swap 840, so width
                    // becomes 1080 and height 1920.
                    val swap = width1 - height1
                    width1 -= swap
                    height1 += swap
                }
            }
            MessageBuilder.createVideoMessage(ChildAccountManager.getAccid(), SessionTypeEnum.P2P, file, size1, width1, height1, file.name)
        }
        checkNetwork(videoMessage)
        mvpView?.onSendMsg()
        YoudaoIMManager.sendVideoMessage(videoMessage, resend, object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                StatisticsHelper.doActionStatistics(arrayOf("type", "video"), "message_send_click")
                YdLog.d(TAG, "send video message success")
            }

            override fun onFailed(code: Int) {
                YdLog.d(TAG, "send video message failed code = $code")
            }

            override fun onException(exception: Throwable?) {
                YdLog.d(TAG, "send video exception code = ${exception?.message}")
            }


        })
        if (!resend) {
            addMessage(videoMessage)
        }
    }

    /**
     * Marks the audio message as transforming before the request, then replaces that mark with the
     * text on success or with false on failure; offline it only shows a toast.
     */
    fun transferText(message: IMMessage) {
        if (NetworkUtil.isNetworkConnected(context)) {
            setMessageExtension(message, "transform", true)
            YoudaoIMManager.voice2Text(message, object : RequestCallback<String> {
                override fun onSuccess(param: String?) {
                    YdLog.d(TAG, "voice2text success")
                    // Since setMessageExtension replaces the whole map, the "transform" flag is
                    // gone once the text is stored.
                    setMessageExtension(message, "voice2text", param)
                }

                override fun onFailed(code: Int) {
                    YdLog.d(TAG, "voice2text onFailed $code")
                    ToastUtils.show(context, context!!.resources.getString(R.string.ala_im_transform_error))
                    setMessageExtension(message, "transform", false)
                }

                override fun onException(exception: Throwable?) {
                    YdLog.d(TAG, "voice2text exception $exception")
                    ToastUtils.show(context, context!!.resources.getString(R.string.ala_im_transform_error))
                    setMessageExtension(message, "transform", false)
                }

            })
        } else {
            ToastUtils.show(context!!, context!!.resources.getString(R.string.ala_im_net_error))
        }
    }

    /**
     * Builds a fresh one-key map instead of merging, so any earlier local extension on the message
     * is dropped, then redraws.
     */
    private fun setMessageExtension(message: IMMessage, key: String, value: Any?) {
        val ext = LinkedHashMap<String, Any?>()
        ext[key] = value
        message.localExtension = ext
        chatAdapter?.notifyDataSetChanged()
    }

    /**
     * Always appends, so a just-sent message goes after anything already shown, then scrolls to
     * it.
     */
    private fun addMessage(message: IMMessage) {
        messageList.add(message)
        chatAdapter?.notifyDataSetChanged()
        mvpView?.scrollToBottom()
    }

    fun scrollToBottom() {
        mvpView?.scrollToBottom()
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread; the Disposable
     * is not kept, so nothing here cancels it.
     */
    fun getAccid(childId: String, product: String) {
        dataSource.getAccid(childId, product)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<UserBean> {
                    override fun onSuccess(t: UserBean) {
                        ChildAccountManager.setAvatar(t.avatar)
                        ChildAccountManager.setAccid(t.accid)
                        // Avatar and accid are stored first because queryHistoryMessage reads the
                        // accid from ChildAccountManager; errors are only logged.
                        queryHistoryMessage(true)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(error: Throwable) {
                        YdLog.d(TAG, "getAccid onError $error")
                    }

                })
    }

    /**
     * The accid argument is only used for the request and is not stored.
     */
    fun getUserInfo(accid: String) {
        dataSource.getUserInfo(accid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<UserInfoBean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: UserInfoBean) {
                        ChildAccountManager.setAvatar(t.avatar)
                        ChildAccountManager.setProduct(t.product)
                        ChildAccountManager.setChildId(t.ydUserId)
                        ChildAccountManager.setNickname(t.nickname)
                        // The query uses the accid ChildAccountManager already holds, as this
                        // callback does not set it; the title refresh comes after the four profile
                        // fields are stored.
                        queryHistoryMessage(true)

                        mvpView?.refreshTitle()

                    }

                    override fun onError(e: Throwable) {
                        YdLog.d(TAG, "getUserInfo onError $e")
                    }

                })

    }

    /**
     * Only flags the message as failed when offline; it blocks nothing and leaves the status alone
     * when online.
     */
    private fun checkNetwork(message: IMMessage) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            message.status = MsgStatusEnum.fail
        }
    }
}
