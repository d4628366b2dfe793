/*
 * Runs the chat page as the view half of a presenter pair. It wires the message list, the input
 * handler and the message observer, then picks what to load first from the stored child account.
 * The child's id, nickname, product and IM account arrive as intent extras and are written into
 * ChildAccountManager, and the rest of the class reads them back from there. The presenter calls
 * back through the ChatView overrides to clear the input, set the title, hide the loading view and
 * scroll. Camera captures come back through onNewIntent, album picks through onActivityResult, and
 * granted permissions resume the album or camera action that asked for them.
 */
package com.youdao.aladdin.im.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.youdao.aladdin.im.Injection
import com.youdao.aladdin.im.databinding.AlaActivityChatBinding
import com.youdao.aladdin.im.presenter.ChatPresenter
import com.youdao.aladdin.im.utils.MediaPlayerManager
import com.youdao.aladdin.im.view.ChatView
import com.youdao.aladdin.im.widget.input.InputHandle
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.im.nim.YoudaoIMManager
import com.youdao.luna.appbase.ui.mvp.MvpActivity

/**
 * Chat with the child's device: the message history (older pages load when scrolled to the top), the input
 * bar (text, voice, album, camera), and messages that come in while the page is open. Opened for a child
 * (its IM account is looked up when not known yet) or, from the camera, with a captured photo (type 0) or
 * video (type 1) to send.
 */
class ChatActivity : MvpActivity<AlaActivityChatBinding, ChatPresenter>(), ChatView {

    /**
     * Set in initView once the presenter is ready. It stays null before that, which is why the
     * permission callback uses safe calls.
     */
    private var inputHandle: InputHandle? = null

    override fun bind(): AlaActivityChatBinding = AlaActivityChatBinding.inflate(layoutInflater)

    override fun createPresenter(): ChatPresenter =
        ChatPresenter(this, Injection.provideChatRepository(), this)

    /**
     * Order matters here. readChild must run before refreshTitle and loadChild, which read the
     * values it stores. initAdapter must run before its adapter is given to the list. The observer
     * is registered before any history query starts.
     */
    override fun initView() {
        super.initView()
        readChild(intent)
        refreshTitle()
        binding.alaIvBack.setOnClickListener { finish() }
        mvpPresenter.initAdapter()
        binding.rvMessage.layoutManager = LinearLayoutManager(this)
        binding.rvMessage.adapter = mvpPresenter.chatAdapter
        binding.rvMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reaching the top loads the next older page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    // canScrollVertically(-1) is false only when nothing is left above. This
                    // no-argument call asks for the next older page, unlike loadChild's call with
                    // true.
                    mvpPresenter.queryHistoryMessage()
                }
            }
        })
        inputHandle = InputHandle(this, binding, mvpPresenter)
        // Paired with registerObserve(false) in onDestroy. Incoming messages therefore reach the
        // presenter for the whole life of the page, not only while it is resumed.
        mvpPresenter.registerObserve(true)
        loadChild()
    }

    private fun readChild(intent: Intent) {
        // Each value is stored only when its extra is present. An intent without these keys, such
        // as the one built by start(context, path, type), keeps whatever ChildAccountManager
        // already holds.
        intent.getStringExtra(CHILD_ID_KEY)?.let { ChildAccountManager.setChildId(it) }
        intent.getStringExtra(NICKNAME_KEY)?.let { ChildAccountManager.setNickname(it) }
        intent.getStringExtra(PRODUCT_KEY)?.let { ChildAccountManager.setProduct(it) }
        intent.getStringExtra(ACCID_KEY)?.let { ChildAccountManager.setAccid(it) }
    }

    /** With the child's IM account the history loads at once; without it the account is fetched first. */
    private fun loadChild() {
        val accid = ChildAccountManager.getAccid()
        val childId = ChildAccountManager.getChildId()
        val product = ChildAccountManager.getProduct()
        // There are three cases. With an accid, the notification target is set to that P2P
        // session; then, if the child id is still unknown, the user info is fetched by accid,
        // otherwise the first history page is queried. With no accid but both a child id and a
        // product, the accid is fetched. With neither, only the loading view is hidden.
        when {
            !accid.isNullOrEmpty() -> {
                YoudaoIMManager.observeNotification(accid, SessionTypeEnum.P2P)
                if (childId.isNullOrEmpty()) {
                    mvpPresenter.getUserInfo(accid)
                } else {
                    mvpPresenter.queryHistoryMessage(true)
                }
            }
            !childId.isNullOrEmpty() && !product.isNullOrEmpty() -> mvpPresenter.getAccid(childId, product)
            else -> hideLoadingView()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent. A missing TYPE_KEY reaches the
        // presenter as -1, neither 0 nor 1, and a missing path as null.
        setIntent(intent)
        // Back from the camera with what it captured.
        mvpPresenter.sendCameraResultMessage(intent.getStringExtra(PATH_KEY), intent.getIntExtra(TYPE_KEY, -1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == InputHandle.OPEN_ALBUM_CODE && resultCode == Activity.RESULT_OK) {
            // Each picked item is sent on its own, as a video or an image according to its MIME
            // type. The compressed path is preferred, then the real path, then the raw path.
            PictureSelector.obtainMultipleResult(data).forEach { media ->
                val path = media.compressPath ?: media.realPath ?: media.path
                if (PictureMimeType.isHasVideo(media.mimeType)) {
                    mvpPresenter.sendVideoMessage(path)
                } else {
                    mvpPresenter.sendImageMessage(path)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, which is what a cancelled request gives, or any denied permission stops
        // here. Only a full grant reruns the album or camera action for that request code.
        if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) return
        when (requestCode) {
            InputHandle.ALBUM_PERMISSION_CODE -> inputHandle?.openAlbum()
            InputHandle.PHOTO_PERMISSION_CODE -> inputHandle?.takePhoto()
        }
    }

    override fun onPause() {
        super.onPause()
        // While the page is not in front, voice playback stops and the notification target is set
        // to none with SessionTypeEnum.None. onResume sets it back to this child's P2P session
        // whenever an accid is stored.
        MediaPlayerManager.stopPlay()
        YoudaoIMManager.observeNotification(null, SessionTypeEnum.None)
    }

    override fun onResume() {
        super.onResume()
        ChildAccountManager.getAccid()?.let { YoudaoIMManager.observeNotification(it, SessionTypeEnum.P2P) }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, undoing the registration made in initView.
        mvpPresenter.registerObserve(false)
        super.onDestroy()
    }

    override fun onSendMsg() {
        binding.etInput.setText("")
    }

    override fun refreshTitle() {
        binding.alaTvTitle.text = ChildAccountManager.getNickname()
    }

    override fun hideLoadingView() {
        binding.loadingView.visibility = View.GONE
    }

    override fun scrollToBottom() {
        // Does nothing when the adapter is missing or empty, since scrolling to position -1 is not
        // valid. With 5 items it scrolls to position 4.
        val count = mvpPresenter.chatAdapter?.itemCount ?: 0
        if (count > 0) binding.rvMessage.scrollToPosition(count - 1)
    }

    override fun scrollToPosition(position: Int) {
        binding.rvMessage.scrollToPosition(position)
    }

    companion object {
        private const val CHILD_ID_KEY = "CHILD_ID_KEY"
        private const val NICKNAME_KEY = "NICKNAME_KEY"
        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val ACCID_KEY = "ACCID_KEY"
        private const val PATH_KEY = "PATH_KEY"
        private const val TYPE_KEY = "TYPE_KEY"

        @JvmStatic
        fun startIntent(context: Context, childId: String?, nickname: String?, product: String?, accid: String?): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as the
            // application, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(CHILD_ID_KEY, childId)
            intent.putExtra(NICKNAME_KEY, nickname)
            intent.putExtra(PRODUCT_KEY, product)
            intent.putExtra(ACCID_KEY, accid)
            return intent
        }

        @JvmStatic
        fun start(context: Context, childId: String?, nickname: String?, product: String?, accid: String?) {
            context.startActivity(startIntent(context, childId, nickname, product, accid))
        }

        /** Back from the camera: [path] of the capture, [type] 0 for a photo and 1 for a video. */
        @JvmStatic
        fun start(context: Context, path: String, type: Int) {
            val intent = Intent(context, ChatActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, an existing ChatActivity in the task has the
            // activities above it, such as the camera, finished, and it receives this intent in
            // onNewIntent instead of being created again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(PATH_KEY, path)
            intent.putExtra(TYPE_KEY, type)
            context.startActivity(intent)
        }
    }
}
