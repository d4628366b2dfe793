/*
 * Runs the input bar of a chat screen. It switches between typed text and hold-to-talk voice,
 * swaps the send button for the more-functions button, and shows an album/camera panel that is
 * inflated on first use. It also launches the album picker, the camera screen and the voice
 * recorder. Touch events on the voice button drive an AudioInputView, which is attached to the
 * activity's decor view while recording; its listener detaches it again and passes finished files
 * to ChatPresenter. The presenter also receives text messages and supplies the adapter used to
 * scroll the message list to its end.
 */
package com.youdao.aladdin.im.widget.input

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnVideoSelectedPlayCallback
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.activity.CameraActivity
import com.youdao.aladdin.im.databinding.AlaActivityChatBinding
import com.youdao.aladdin.im.presenter.ChatPresenter
import com.youdao.aladdin.im.utils.MediaPlayerManager
import com.youdao.hardware.common.activity.VideoPlayerActivity
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.GlideEngine
import com.youdao.hardware.common.utils.hideSoftKeyboard
import com.youdao.luna.businessbase.utils.KeyboardUtils
import com.youdao.luna.businessbase.utils.PermissionUtil
import com.youdao.luna.businessbase.utils.ToastUtils
import java.io.File
import java.lang.ref.WeakReference

class InputHandle(private val context: Context, private val binding: AlaActivityChatBinding, private val mvpPresenter: ChatPresenter) {

    /**
     * Each code has a distinct value, so the permission and album results sent back to the
     * activity can be told apart.
     */
    companion object{
        const val  TAKE_PHOTO_CODE = 33;
        const val  OPEN_ALBUM_CODE = 34;
        const val  ALBUM_PERMISSION_CODE = 35;
        const val  PHOTO_PERMISSION_CODE = 36;
        const val  RECORD_PERMISSION_CODE = 37;

        /**
         * The album and camera paths both check this set, so opening the album also requires
         * microphone and camera permission.
         */
        val photoPermission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        )

        /**
         * Recording checks storage and microphone only, without the camera.
         */
        val recordPermission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * Stays null until the panel is first shown; switchFunctionLayout treats null the same as
     * GONE.
     */
    private var functionView: View? = null
    /**
     * A no-argument Handler uses the looper of the thread that builds this object, and the delayed
     * panel runnable runs on that thread.
     */
    private val handler: Handler = Handler()
    private val audioInputView: AudioInputView = AudioInputView(context)
    /**
     * The recording overlay is added to the window's root view so it is drawn above the whole
     * screen.
     */
    private val decoderView: ViewGroup

    /**
     * Y position of ACTION_DOWN, in the voice button's own coordinates, kept to detect an upward
     * swipe.
     */
    var actiony = 0

    init {
        // Throws ClassCastException unless the context is an AppCompatActivity.
        decoderView = (context as AppCompatActivity).window.decorView as ViewGroup
        initListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        // All three outcomes detach the overlay; only a completed recording reaches the presenter.
        audioInputView.setOnRecordActionListener(object : AudioInputView.OnRecordActionListener {
            override fun onRecordComplete(file: File) {
                decoderView.removeView(audioInputView)
                mvpPresenter.sendAudioMessage(file)
            }

            override fun onRecordFailed() {
                decoderView.removeView(audioInputView)
                ToastUtils.show(context, "录制失败")
            }

            override fun onRecordTimeShort() {
                decoderView.removeView(audioInputView)
            }
        })

        binding.apply {
            ivTypeAudio.setOnClickListener {
                switchAudioLayout()
            }

            ivTypeText.setOnClickListener {
                switchTextLayout()
            }

            // 长按录音
            tvAudio.setOnTouchListener { _, event ->
                if (event != null) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Recording starts on press, and the button switches to its pressed
                            // text and background.
                            actiony = event.y.toInt()
                            tvAudio.text = context.getString(R.string.ala_loosen_to_send)
                            tvAudio.setBackgroundResource(R.drawable.ala_bg_chat_voice_button_press)
                            startRecord()
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // A finger moved more than 50 px above the press point cancels; for
                            // example, down at y=300 and moved to y=240 gives 60 > 50. Every later
                            // move past the threshold calls cancelRecord again.
                            if ( actiony - event.y > 50) {
                                audioInputView.type = AudioInputView.ViewType.CANCEL
                                cancelRecord()
                            }
                        }
                        MotionEvent.ACTION_UP -> {
                            actiony = 0
                            tvAudio.text = context.getString(R.string.ala_hold_to_talk)
                            tvAudio.setBackgroundResource(R.drawable.ala_bg_chat_voice_button_lift)
                            // A recording still in RECODING is stopped, and its completion
                            // callback detaches the overlay; a cancelled one is detached here
                            // directly.
                            if (audioInputView.type == AudioInputView.ViewType.RECODING) {
                                stopRecord()
                            } else if(audioInputView.type == AudioInputView.ViewType.CANCEL) {
                                decoderView.removeView(audioInputView)
                            }
                        }
                        else -> {
                            // Other actions only reset the stored start position.
                            actiony = 0
                        }
                    }
                }
                // Returning true consumes every event, so the button keeps getting MOVE and UP
                // after DOWN.
                true
            }

            ivMoreFunction.setOnClickListener {
                switchFunctionLayout()
            }

            ivSendMessage.setOnClickListener {
                sendTextMessage()
            }

            etInput.setOnClickListener {
                hideFunctionLayout()
            }

            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The text is not trimmed here, so whitespace-only input shows the send
                    // button, which sendTextMessage then rejects.
                    if (s != null && s.isEmpty()) {
                        showFunctionView()
                    } else {
                        showSendView()
                    }
                }
            })

            // Runs when the root's bottom edge moves up, for example from 1800 to 1100 gives 700 >
            // 0, which keeps the newest message in view. A zero bottom on either side, as in the
            // first layout, is ignored.
            rlRoot.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > 0) {
                    mvpPresenter.scrollToBottom()
                }
            }
        }

    }

    private fun switchTextLayout() {
        binding.apply {
            ivTypeAudio.visibility = View.VISIBLE
            ivTypeText.visibility = View.GONE
            etInput.visibility = View.VISIBLE
            tvAudio.visibility = View.GONE

            // Unlike the text watcher, this check trims, so whitespace-only text shows the
            // more-functions button.
            if (etInput.text.toString().trim().isEmpty()) {
                showFunctionView()
            } else {
                showSendView()
            }
            hideFunctionLayout()
            KeyboardUtils.showKeyboard(etInput)
        }
    }

    private fun switchAudioLayout() {
        binding.apply {
            ivTypeAudio.visibility = View.GONE
            ivTypeText.visibility = View.VISIBLE
            etInput.visibility = View.GONE
            tvAudio.visibility = View.VISIBLE

            // Voice mode always shows the more-functions button, whatever text remains in the
            // hidden input.
            showFunctionView()
            hideFunctionLayout()
            KeyboardUtils.hideKeyboard(binding.etInput)
        }
    }

    private fun showSendView() {
        binding.apply {
            ivSendMessage.visibility = View.VISIBLE
            ivMoreFunction.visibility = View.GONE
        }
    }

    private fun showFunctionView() {
        binding.apply {
            ivSendMessage.visibility = View.GONE
            ivMoreFunction.visibility = View.VISIBLE
        }
    }

    private fun sendTextMessage() {
        // The empty check trims, but the untrimmed text is sent; clearing the field then makes the
        // watcher show the more-functions button.
        if (binding.etInput.text.toString().trim().isEmpty()) {
            ToastUtils.show(context, "输入内容不能为空")
        } else {
            mvpPresenter.sendTextMessage(binding.etInput.text.toString())
            binding.etInput.setText("")
        }
    }

    private fun switchFunctionLayout() {
        // The keyboard is hidden at once, while the panel itself appears 200 ms later.
        if (functionView == null || functionView!!.visibility == View.GONE) {
            showFunctionLayout()
            KeyboardUtils.hideKeyboard(binding.etInput)
        } else {
            hideFunctionLayout()
        }
    }

    private fun showFunctionLayout() {
        // The whole body runs 200 ms after the call, on the handler's thread.
        handler.postDelayed({
            if (functionView == null) {
                // Inflation attaches the panel into llInput only on the first show, so the click
                // listeners are bound once.
                View.inflate(context, R.layout.ala_view_function_layout, binding.llInput)
                functionView = binding.llInput.findViewById(R.id.actionsLayout)
                binding.llInput.findViewById<ImageView>(R.id.iv_album).setOnClickListener { openAlbum() }
                binding.llInput.findViewById<ImageView>(R.id.iv_camera).setOnClickListener { openCamera() }
                binding.llInput.findViewById<TextView>(R.id.tv_album).setOnClickListener { openAlbum() }
                binding.llInput.findViewById<TextView>(R.id.tv_camera).setOnClickListener { openCamera() }
            }
            functionView?.visibility = View.VISIBLE

            // Scrolls so the last message sits at the top edge of the list; nothing scrolls when
            // the presenter has no adapter.
            mvpPresenter.chatAdapter?.let {
                val itemCount = it.itemCount
                val layoutManager = binding.rvMessage.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(itemCount - 1,0)
            }

        }, 200)
    }

    /**
     * Hides the panel only if it is visible, and the keyboard only if it is open.
     */
    fun hideFunAndKeyboard() {
        functionView?.let {
            if (it.visibility == View.VISIBLE) {
                hideFunctionLayout()
            }
        }
        if (isShowKeyboard(binding.etInput)) {
            hideSoftKeyboard(binding.etInput, context)
        }
    }

    /**
     * Hiding returns true only when a keyboard was actually shown; it is then shown again, so the
     * probe leaves the keyboard as it found it.
     */
    private fun isShowKeyboard(editText: EditText): Boolean {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val isOpen =
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0) // 隐藏软键盘
        if (isOpen) {
            inputMethodManager.showSoftInput(editText, 0)
        }
        return isOpen
    }

    private fun hideFunctionLayout() {
        functionView?.visibility = View.GONE
    }

    fun openAlbum() {
        StatisticsHelper.doActionStatistics(null, "message_album_click");

        // When the check fails, only a toast is shown and the picker does not open.
        if (PermissionUtil.isAllPermissionGrantedForAppCompat(context as AppCompatActivity, photoPermission, ALBUM_PERMISSION_CODE)) {
            // The picker mixes images and videos, allows up to 9 of each, compresses at quality 60
            // and plays previews through VideoSelectedPlayCallback; the chosen files return to the
            // activity under OPEN_ALBUM_CODE.
            PictureSelector.create(context as Activity)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .isWithVideoImage(true)
                .maxSelectNum(9)
                .maxVideoSelectNum(9)
                .imageSpanCount(4)
                .isPreviewImage(true)
                .isOriginalImageControl(true)
                .isCompress(true)
                .compressQuality(60)
                .bindCustomPlayVideoCallback(VideoSelectedPlayCallback(context))
                .isEditorImage(false)
                .isGif(true)
                .isCamera(false)
                .minimumCompressSize(100)
                .queryMaxFileSize(50F)
                .forResult(OPEN_ALBUM_CODE)
        } else {
            ToastUtils.show(context, "请先申请存储权限")
        }

    }

    private fun openCamera() {
        StatisticsHelper.doActionStatistics(null, "message_phtotgrahp_click");
        takePhoto()
    }

    fun takePhoto() {
        // Opens CameraActivity only when the full photoPermission set passes, the same set the
        // album uses.
        if (PermissionUtil.isAllPermissionGrantedForAppCompat(context as AppCompatActivity, photoPermission, PHOTO_PERMISSION_CODE)) {
            CameraActivity.start(context)
        } else {
            ToastUtils.show(context, "请先申请拍照权限")
        }
    }

    fun startRecord() {
        // Any audio playback is stopped and the message list is redrawn before a new recording
        // begins.
        MediaPlayerManager.stopPlay()
        mvpPresenter.chatAdapter?.let { it.notifyDataSetChanged() }
        // Without permission nothing is recorded, though the touch handler has already switched
        // the button to its pressed look.
        if (PermissionUtil.isAllPermissionGrantedForAppCompat(context as AppCompatActivity, recordPermission, RECORD_PERMISSION_CODE)) {
            audioInputView.startRecord()
            // A view can have only one parent, so the overlay is added only when it is not already
            // a child.
            if (decoderView.indexOfChild(audioInputView) == -1) {
                decoderView.addView(audioInputView)
            }
        }
    }

    private fun stopRecord() {
        audioInputView.stopRecord()
    }

    private fun cancelRecord() {
        audioInputView.cancelRecord()
    }

    /**
     * Plays a video picked in the album by starting VideoPlayerActivity with the media's real
     * path; nothing is started when the stored context is null.
     */
    private class VideoSelectedPlayCallback(context: Context) : OnVideoSelectedPlayCallback<LocalMedia> {
        private val context: Context?

        init {
            this.context = WeakReference(context).get()
        }

        override fun startPlayVideo(media: LocalMedia) {
            if (context != null) {
                VideoPlayerActivity.start(context, media.realPath)
            }
        }
    }
}
