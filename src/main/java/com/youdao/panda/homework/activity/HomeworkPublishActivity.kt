/*
 * Runs the screen where a parent writes a homework assignment for one child and sends it as new or
 * as an edit. The assignment holds text, pictures, one video, up to three recorded audio clips and
 * a start and end time. The activity only holds view state and forwards every change to
 * HomeworkPublishPresenter, which owns the data and calls back into the refresh methods here to
 * redraw. Picked media come back through onActivityResult, and granted permissions re-enter
 * through onRequestPermissionsResult. Sending goes through a confirm dialog to addHomework or
 * modifyHomework, then ends in operateSuccess, which closes the screen, or operateFailed, which
 * unlocks the send button.
 */
package com.youdao.panda.homework.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.GlideEngine
import com.youdao.hardware.common.utils.hideSoftKeyboard
import com.youdao.hardware.common.widget.CommonDialog
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.PermissionUtil
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.panda.homework.AudioManager
import com.youdao.panda.homework.Injection
import com.youdao.panda.homework.R
import com.youdao.panda.homework.adapter.HomeworkPublishImageAdapter
import com.youdao.panda.homework.databinding.PandaActivityHomeworkPublishBinding
import com.youdao.panda.homework.model.bean.HomeworkBean
import com.youdao.panda.homework.model.bean.MultiMediaType
import com.youdao.panda.homework.presenter.HomeworkPublishPresenter
import com.youdao.panda.homework.view.HomeworkPublishView
import com.youdao.panda.homework.widget.AudioInputView
import com.youdao.panda.homework.widget.AudioItemView
import com.youdao.panda.homework.widget.SendRemindDialog
import com.youdao.panda.homework.widget.TimeSetDialog
import java.io.File

/**
 * 作业发布界面
 */
class HomeworkPublishActivity :
    MvpActivity<PandaActivityHomeworkPublishBinding, HomeworkPublishPresenter>(), HomeworkPublishView {

    /**
     * The request codes here must stay distinct from each other, because onActivityResult and
     * onRequestPermissionsResult pick their branch by code alone.
     */
    companion object {

        // 从上一个页面传过来的，用于标识是从哪个小朋友那里点进来的
        private const val CHILD_ID_KEY = "childId"

        // 要编辑的作业数据
        private const val HOMEWORK_ITEM_KEY = "homeworkItem"

        // 标识是从哪个入口进来的
        private const val IS_MODIFY_KEY = "isModify"

        /**
         * Passed to PictureSelector.forResult; onActivityResult only reads results that carry this
         * code together with RESULT_OK.
         */
        const val OPEN_ALBUM_CODE = 18

        // 图片权限申请
        val picturePermission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )

        // 音频权限申请
        val audioPermission = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        /**
         * Handed to PermissionUtil with each permission check. When the user grants later, the
         * matching branch in onRequestPermissionsResult repeats the action for the right media
         * type.
         */
        const val ALBUM_PERMISSION_CODE = 19
        const val ALBUM_VIDEO_PERMISSION_CODE = 20
        const val RECORD_PERMISSION_CODE = 21

        /**
         * MAX_AUDIO matches the three fixed AudioItemView slots audioItem0 to audioItem2. Raising
         * it would also need more slots in refreshAudioView and more click and delete wiring.
         */
        const val MAX_PICTURE = 9
        const val MAX_VIDEO = 1
        const val MAX_AUDIO = 3

        /**
         * Starts the screen directly; getIntent builds the intent and its extras.
         */
        @JvmStatic
        fun start(context: Context, childId: String, homeworkItem: HomeworkBean?, isModify: Boolean = false) {
            context.startActivity(getIntent(context, childId, homeworkItem, isModify))
        }

        /**
         * A null homeworkItem means a new assignment, while a bean with isModify true means an
         * existing one is being edited.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            childId: String,
            homeworkItem: HomeworkBean?,
            isModify: Boolean = false
        ): Intent {
            val intent = Intent(context, HomeworkPublishActivity::class.java)
            intent.putExtra(CHILD_ID_KEY, childId)
            intent.putExtra(HOMEWORK_ITEM_KEY, homeworkItem)
            intent.putExtra(IS_MODIFY_KEY, isModify)
            // Starting an activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK on Android, or startActivity throws.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return intent
        }
    }

    /**
     * Created the first time the user leaves with unsent content, then reused on later back
     * presses.
     */
    private var backDialog: CommonDialog? = null

    // 发送确认对话框
    private var sendRemindDialog: SendRemindDialog? = null

    // 开始结束时间选择器dialog
    private var timeSetDialog: TimeSetDialog? = null

    /**
     * A recording overlay that is added to decorView only while recording. Each add and remove
     * first checks indexOfChild, because adding a view that already has a parent throws.
     */
    private var audioInputView: AudioInputView? = null

    private var decorView: ViewGroup? = null

    /**
     * Index of the audio slot now playing, 0 to 2, or -1 when none is playing. Playback toggling
     * and the delete handlers read it to decide whether to stop or to start.
     */
    private var curPlayingIndex = -1

    /**
     * isModify decides on confirm whether the presenter edits homeworkBean's assignment or adds a
     * new one for childId.
     */
    private var isModify = false
    private var homeworkBean: HomeworkBean? = null
    private lateinit var childId: String

    /**
     * setData runs before initAdapter and refreshTimeView, so the presenter already holds an
     * edited homework's content when the image grid adapter is built and the time labels are
     * filled.
     */
    override fun initView() {
        super.initView()
        // The caller must always pass a child id; the !! throws if the extra is missing.
        childId = intent.getStringExtra(CHILD_ID_KEY)!!
        isModify = intent.getBooleanExtra(IS_MODIFY_KEY, false)
        // Stays null when the screen was opened to create a new assignment.
        homeworkBean = intent.getSerializableExtra(HOMEWORK_ITEM_KEY) as HomeworkBean?
        homeworkBean?.let {
            mvpPresenter.setData(it)
        }
        mvpPresenter.initAdapter(this)
        // Shows the picked images three per row.
        binding.imageRecycler.layoutManager = GridLayoutManager(this, 3)
        binding.imageRecycler.adapter = mvpPresenter.imageAdapter
        binding.imageRecycler.isNestedScrollingEnabled = true
        // All three audio slots show a delete button on this screen.
        binding.audioItem0.isNeedDelete(true)
        binding.audioItem1.isNeedDelete(true)
        binding.audioItem2.isNeedDelete(true)
        audioInputView = AudioInputView(this)
        // The window's root view serves as the container for the full-screen recording overlay.
        decorView = window.decorView as ViewGroup
        refreshTimeView()
        checkAllNeedPermissions()
        initListener()
    }

    private fun initListener() {
        // A tap on a grid cell opens the preview at that position, and its delete icon removes
        // that image from the presenter's list.
        mvpPresenter.imageAdapter?.setOnItemClickListener(object : HomeworkPublishImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mvpPresenter.startPreviewActivity(position, this@HomeworkPublishActivity)
            }

            override fun onItemDeleteClick(position: Int) {
                mvpPresenter.removeImagePath(position)
            }
        })
        binding.apply {
            // canSend also drives the send button's enabled state. When it is true there is
            // something to lose, so the user confirms before leaving; otherwise the screen closes
            // at once.
            ivBack.setOnClickListener {
                if (mvpPresenter.canSend()) {
                    showBackDialog()
                } else {
                    finish()
                }
            }
            // Type 0 is compared with the picture limit. The album is opened only for the
            // remaining room, so with 4 pictures already chosen it allows 9 - 4 = 5 more.
            ivImage.setOnClickListener {
                if (mvpPresenter.getMediaTypeCount(0) < MAX_PICTURE) {
                    openAlbum(MAX_PICTURE - mvpPresenter.getMediaTypeCount(0), MultiMediaType.PICTURE)
                } else {
                    ToastUtils.show(this@HomeworkPublishActivity, getString(R.string.panda_homework_image_max_remind))
                }
            }

            tvImage.setOnClickListener {
                if (mvpPresenter.getMediaTypeCount(0) < MAX_PICTURE) {
                    openAlbum(MAX_PICTURE - mvpPresenter.getMediaTypeCount(0), MultiMediaType.PICTURE)
                } else {
                    ToastUtils.show(this@HomeworkPublishActivity, getString(R.string.panda_homework_image_max_remind))
                }
            }

            // The recorder opens only while fewer than three clips exist; the icon and label share
            // this rule.
            ivAudio.setOnClickListener {
                if (mvpPresenter.getAudioList().size < MAX_AUDIO) {
                    showRecordView()
                } else {
                    ToastUtils.show(this@HomeworkPublishActivity, getString(R.string.panda_homework_audio_max_remind))
                }
            }

            tvAudio.setOnClickListener {
                if (mvpPresenter.getAudioList().size < MAX_AUDIO) {
                    showRecordView()
                } else {
                    ToastUtils.show(this@HomeworkPublishActivity, getString(R.string.panda_homework_audio_max_remind))
                }
            }

            // Type 1 is compared with the video limit, so at most one video can be picked.
            ivVideo.setOnClickListener {
                if (mvpPresenter.getMediaTypeCount(1) < MAX_VIDEO) {
                    openAlbum(MAX_VIDEO, MultiMediaType.VIDEO)
                } else {
                    ToastUtils.show(this@HomeworkPublishActivity, getString(R.string.panda_homework_video_max_remind))
                }
            }

            tvVideo.setOnClickListener {
                if (mvpPresenter.getMediaTypeCount(1) < MAX_VIDEO) {
                    openAlbum(MAX_VIDEO, MultiMediaType.VIDEO)
                } else {
                    ToastUtils.show(this@HomeworkPublishActivity, getString(R.string.panda_homework_video_max_remind))
                }
            }
            // Once the text has more lines than maxLines, the EditText has to scroll itself. The
            // parent is told not to steal the gesture until the finger lifts, and returning false
            // keeps the EditText's normal touch handling.
            etContent.setOnTouchListener { v, event ->
                if (v?.id == R.id.etContent) {
                    if (canVerticalScroll(etContent)) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        if (event?.action == MotionEvent.ACTION_UP) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
                false
            }
            // Each edit updates the character counter, pushes the text to the presenter and
            // re-evaluates whether sending is allowed.
            etContent.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    binding.tvNumber.text = "${s.toString().length}/200"
                    mvpPresenter.setHomeworkText(s.toString())
                    refreshSendView()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // Tapping the playing slot stops it. Tapping another slot starts that slot and stops
            // the other two animations, so only one index is ever recorded as playing.
            audioItem0.setOnClickListener {
                if (curPlayingIndex == 0) {
                    audioItem0.stopPlay()
                    curPlayingIndex = -1
                } else {
                    audioItem0.startPlay()
                    audioItem1.stopAnimation()
                    audioItem2.stopAnimation()
                    curPlayingIndex = 0
                }
            }
            audioItem1.setOnClickListener {
                if (curPlayingIndex == 1) {
                    audioItem1.stopPlay()
                    curPlayingIndex = -1
                } else {
                    audioItem0.stopAnimation()
                    audioItem1.startPlay()
                    audioItem2.stopAnimation()
                    curPlayingIndex = 1
                }
            }
            audioItem2.setOnClickListener {
                if (curPlayingIndex == 2) {
                    audioItem2.stopPlay()
                    curPlayingIndex = -1
                } else {
                    audioItem0.stopAnimation()
                    audioItem1.stopAnimation()
                    audioItem2.startPlay()
                    curPlayingIndex = 2
                }
            }
            // A clip that finishes resets the index, so the next tap on that slot starts playback
            // instead of trying to stop it.
            audioItem0.setOnCompleteListener(object : AudioItemView.OnCompleteListener {
                override fun onComplete() {
                    curPlayingIndex = -1
                }
            })
            audioItem1.setOnCompleteListener(object : AudioItemView.OnCompleteListener {
                override fun onComplete() {
                    curPlayingIndex = -1
                }
            })
            audioItem2.setOnCompleteListener(object : AudioItemView.OnCompleteListener {
                override fun onComplete() {
                    curPlayingIndex = -1
                }
            })
            // When the deleted slot is the one playing, both its animation and the shared
            // AudioManager playback stop before the clip is removed, so no removed clip keeps
            // sounding.
            audioItem0.setOnDeleteClickListener(object : AudioItemView.OnDeleteClickListener {
                override fun onDeleteClick() {
                    if (curPlayingIndex == 0) {
                        audioItem0.stopAnimation()
                        AudioManager.stopPlay()
                        curPlayingIndex = -1
                    }
                    mvpPresenter.removeAudio(0)
                }
            })
            audioItem1.setOnDeleteClickListener(object : AudioItemView.OnDeleteClickListener {
                override fun onDeleteClick() {
                    if (curPlayingIndex == 1) {
                        audioItem1.stopAnimation()
                        AudioManager.stopPlay()
                        curPlayingIndex = -1
                    }
                    mvpPresenter.removeAudio(1)
                }
            })
            audioItem2.setOnDeleteClickListener(object : AudioItemView.OnDeleteClickListener {
                override fun onDeleteClick() {
                    if (curPlayingIndex == 2) {
                        audioItem2.stopAnimation()
                        AudioManager.stopPlay()
                        curPlayingIndex = -1
                    }
                    mvpPresenter.removeAudio(2)
                }
            })

            // Type 0 edits the start time and type 1 edits the end time.
            rlStartTime.setOnClickListener {
                showTimeSelectDialog(0)
            }
            rlEndTime.setOnClickListener {
                showTimeSelectDialog(1)
            }
            // A finished recording is handed to the presenter with its duration and the overlay is
            // closed. A cancel only closes the overlay, while a failure or a too-short recording
            // leaves it open.
            audioInputView?.setOnRecordActionListener(object : AudioInputView.OnRecordActionListener {
                override fun onRecordComplete(file: File, duration: Long) {
                    mvpPresenter.addAudio(file, duration)
                    if (decorView!!.indexOfChild(audioInputView!!) != -1) {
                        decorView?.removeView(audioInputView)
                    }
                }

                override fun onRecordFailed() {
                }

                override fun onRecordCancel() {
                    if (decorView!!.indexOfChild(audioInputView!!) != -1) {
                        decorView?.removeView(audioInputView)
                    }
                }

                override fun onRecordTimeShort() {
                }
            })
            flSend.setOnClickListener {

            }
            // Equal times are rejected as well as reversed ones. For example, a start of 10:00 and
            // an end of 10:00 shows the time reminder instead of the confirm dialog.
            tvSend.setOnClickListener {
                setStatistics("send_homework_to_children_click")
                if (mvpPresenter.getStartTime() >= mvpPresenter.getEndTime()) {
                    ToastUtils.show(this@HomeworkPublishActivity, getString(R.string.panda_homework_time_remind))
                } else {
                    showSendRemindDialog()
                }
            }
        }
    }

    /**
     * True when the content has more lines than the view shows; for example, 8 lines with maxLines
     * 6 gives true.
     */
    fun canVerticalScroll(editText: EditText): Boolean {
        return editText.lineCount > editText.maxLines
    }

    /**
     * The hardware back key follows the same rule as the on-screen back arrow.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mvpPresenter.canSend()) {
                showBackDialog()
            } else {
                finish()
            }
        }
        return false
    }

    /**
     * obtainMultipleResult reads the media the user picked from the returned intent. The presenter
     * adds them, and a null result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == OPEN_ALBUM_CODE) {
            val result = PictureSelector.obtainMultipleResult(data)
            if (null != result) {
                mvpPresenter.addAlbumList(result)
            }
        }
    }

    /**
     * Each branch re-runs its action only when every requested permission was granted. The album
     * branches reopen with the full limits, and the record branch attaches the overlay and hides
     * the keyboard.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, paramArrayOfInt: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt)
        when (requestCode) {
            ALBUM_PERMISSION_CODE -> {
                if (PermissionUtil.checkGrantResults(paramArrayOfInt)) {
                    openAlbum(MAX_PICTURE, MultiMediaType.PICTURE)
                }
            }
            ALBUM_VIDEO_PERMISSION_CODE -> {
                if (PermissionUtil.checkGrantResults(paramArrayOfInt)) {
                    openAlbum(MAX_VIDEO, MultiMediaType.VIDEO)
                }
            }
            RECORD_PERMISSION_CODE -> {
                if (PermissionUtil.checkGrantResults(paramArrayOfInt)) {
                    if (decorView!!.indexOfChild(audioInputView!!) == -1) {
                        decorView?.addView(audioInputView)
                    }
                    binding.etContent.hideSoftKeyboard(this)
                }
            }
        }
    }

    override fun selectPicture(max: Int) {

    }

    override fun selectVideo() {

    }

    /**
     * The overlay is attached only when the audio permissions are already held. Passing
     * RECORD_PERMISSION_CODE means a later grant runs the same steps from
     * onRequestPermissionsResult.
     */
    override fun showRecordView() {
        if (PermissionUtil.isAllPermissionGrantedForAppCompat(this, audioPermission, RECORD_PERMISSION_CODE)) {
            if (decorView!!.indexOfChild(audioInputView!!) == -1) {
                decorView?.addView(audioInputView)
            }
            binding.etContent.hideSoftKeyboard(this)
        } else {
            ToastUtils.show(this@HomeworkPublishActivity, "请先申请录音权限")
        }
    }

    /**
     * A blank text is passed as an empty string, so the editor is cleared and the counter reads
     * 0/200.
     */
    override fun refreshAllView() {
        refreshMediaView()
        refreshAudioView()
        refreshSendView()
        refreshTimeView()
        if (mvpPresenter.getHomeworkText().isNullOrBlank()) {
            refreshText("")
        } else {
            refreshText(mvpPresenter.getHomeworkText())
        }
    }

    /**
     * All slots are hidden first and then the first n are shown and bound. With 2 clips, items 0
     * and 1 show and item 2 stays INVISIBLE, keeping its space. The whole row is GONE only when
     * there are no clips.
     */
    override fun refreshAudioView() {
        binding.apply {
            audioItem0.visibility = View.INVISIBLE
            audioItem1.visibility = View.INVISIBLE
            audioItem2.visibility = View.INVISIBLE
            if (mvpPresenter.getAudioList().isEmpty()) {
                llAudioView.visibility = View.GONE
            } else {
                llAudioView.visibility = View.VISIBLE
                if (mvpPresenter.getAudioList().size >= 1) {
                    audioItem0.visibility = View.VISIBLE
                    audioItem0.setAudioData(mvpPresenter.getAudioList()[0])
                }
                if (mvpPresenter.getAudioList().size >= 2) {
                    audioItem1.visibility = View.VISIBLE
                    audioItem1.setAudioData(mvpPresenter.getAudioList()[1])
                }
                if (mvpPresenter.getAudioList().size >= 3) {
                    audioItem2.visibility = View.VISIBLE
                    audioItem2.setAudioData(mvpPresenter.getAudioList()[2])
                }
            }
        }
    }

    /**
     * setText also fires afterTextChanged, which writes the text back to the presenter. The cursor
     * is placed at the end, capped at 200: 150 characters puts it at 150, and 250 puts it at 200.
     */
    override fun refreshText(content: String?) {
        if (content != null) {
            binding.tvNumber.text = "${content.length}/200"
            binding.etContent.setText(content)
            val index = when {
                content.length <= 200 -> content.length
                else -> 200
            }
            binding.etContent.setSelection(index)
        }
    }

    override fun refreshTimeView() {
        binding.tvStartTime.text = mvpPresenter.formatStartTime()
        binding.tvEndTime.text = mvpPresenter.formatEndTime()
    }

    /**
     * The enabled or disabled icons and label colours follow the same limits that the click
     * handlers check, so a greyed entry is also one that only shows a toast.
     */
    override fun refreshMediaView() {
        binding.apply {
            if (mvpPresenter.getMediaTypeCount(0) < MAX_PICTURE) {
                ivImage.setImageResource(R.drawable.panda_ic_homework_image_enable)
                tvImage.setTextColor(getColor(R.color.color_neutral_g90))
            } else {
                ivImage.setImageResource(R.drawable.panda_ic_homework_image_unable)
                tvImage.setTextColor(getColor(R.color.color_neutral_g50))
            }
            if (mvpPresenter.getAudioList().size < MAX_AUDIO) {
                ivAudio.setImageResource(R.drawable.panda_ic_homework_audio_enable)
                tvAudio.setTextColor(getColor(R.color.color_neutral_g90))
            } else {
                ivAudio.setImageResource(R.drawable.panda_ic_homework_audio_unable)
                tvAudio.setTextColor(getColor(R.color.color_neutral_g50))
            }
            if (mvpPresenter.getMediaTypeCount(1) < MAX_VIDEO) {
                ivVideo.setImageResource(R.drawable.panda_ic_homework_video_enable)
                tvVideo.setTextColor(getColor(R.color.color_neutral_g90))
            } else {
                ivVideo.setImageResource(R.drawable.panda_ic_homework_video_unable)
                tvVideo.setTextColor(getColor(R.color.color_neutral_g50))
            }
            refreshSendView()
        }
    }

    /**
     * Enabled exactly when the presenter reports there is something to send.
     */
    override fun refreshSendView() {
        binding.apply {
            tvSend.isEnabled = mvpPresenter.canSend()
        }
    }

    /**
     * The request code is chosen by media type, so a permission granted later reopens the gallery
     * for the same type. The picker returns through OPEN_ALBUM_CODE, and max caps both the image
     * and the video selection count.
     */
    override fun openAlbum(max: Int, type: MultiMediaType) {
        val code = if (MultiMediaType.PICTURE == type) {
            ALBUM_PERMISSION_CODE
        } else {
            ALBUM_VIDEO_PERMISSION_CODE
        }
        if (PermissionUtil.isAllPermissionGrantedForAppCompat(this, picturePermission, code)) {
            PictureSelector.create(this)
                .openGallery(if (type == MultiMediaType.PICTURE) PictureMimeType.ofImage() else PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .isWithVideoImage(true)
                .maxSelectNum(max)
                .maxVideoSelectNum(max)
                .imageSpanCount(4)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEditorImage(false)
                .isGif(true)
                .filterMaxFileSize(1024 * 20)
                .isCamera(false)
                .minimumCompressSize(100)
                .forResult(OPEN_ALBUM_CODE)
        } else {
            ToastUtils.show(this@HomeworkPublishActivity, "请先申请存储权限")
        }
    }

    /**
     * A new dialog is built on every tap and seeded with the current start or end value. The
     * chosen time is stored by type, and then both labels are redrawn.
     */
    private fun showTimeSelectDialog(type: Int) {
        val time=if (type==0) mvpPresenter.getStartTime() else mvpPresenter.getEndTime()
        val title=if (type==0) getString(R.string.panda_homework_start_time) else getString(R.string.panda_homework_end_time)
        timeSetDialog = TimeSetDialog(this, time, title)
        timeSetDialog?.setOnTimeSelectListener(object : TimeSetDialog.OnTimeSelectListener {
            override fun onTimeSelectListener(date: Long) {
                if (type==0){
                    mvpPresenter.setStartTime(date)
                }else {
                    mvpPresenter.setEndTime(date)
                }
                refreshTimeView()
            }
        })
        timeSetDialog?.show()
    }

    /**
     * The presenter gets this view and the homework repository that Injection provides.
     */
    override fun createPresenter(): HomeworkPublishPresenter {
        return HomeworkPublishPresenter(this, Injection.provideHomeworkPublishRepository())
    }

    override fun showErrorToast() {
        ToastUtils.show(this, getString(R.string.hw_com_net_error))
    }

    override fun bind(): PandaActivityHomeworkPublishBinding {
        return PandaActivityHomeworkPublishBinding.inflate(layoutInflater)
    }

    /**
     * Called once sending succeeds; closing the screen ends the flow.
     */
    override fun operateSuccess() {
        finish()
    }

    /**
     * Unlocks the send button that was disabled on confirm, so the user can retry.
     */
    override fun operateFailed() {
        binding.tvSend.isEnabled = true
    }

    override fun showLoadingView() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.startAnim()
    }

    override fun hideLoadingView() {
        binding.loadingView.visibility = View.GONE
        binding.loadingView.stopAnim()
    }

    /**
     * Created once and reused. Confirm disables the send button to block repeated sends until
     * operateFailed re-enables it or operateSuccess closes the screen. The text is read again from
     * the editor just before the request, and edits pass the existing assignment id while new
     * sends report points using the launch intent.
     */
    fun showSendRemindDialog() {
        if (sendRemindDialog == null) {
            sendRemindDialog = SendRemindDialog(this)
            sendRemindDialog?.setOnDialogClickListener(object : SendRemindDialog.OnDialogClickListener {
                override fun onCancelClickListener() {
                    sendRemindDialog?.dismiss()
                }

                override fun onConfirmClickListener() {
                    binding.tvSend.isEnabled = false
                    mvpPresenter.setHomeworkText(findViewById<EditText>(R.id.etContent).text.toString())
                    if(isModify){
                        mvpPresenter.modifyHomework(homeworkBean?.assignHomeworkId)
                    }else {
                        AppContext.extension().getPointsReporter().reportPoints(intent)
                        mvpPresenter.addHomework(childId)
                    }
                    sendRemindDialog?.dismiss()
                    setStatistics("send_send_job_click")
                }
            })
        }
        sendRemindDialog?.show()
    }

    /**
     * Built once with its handlers: the left button only dismisses and the right one closes the
     * screen. The colour and texts are set after every show.
     */
    fun showBackDialog() {
        if (backDialog == null) {
            backDialog = CommonDialog(this)
            backDialog?.setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                override fun onLeftButtonClick() {
                    backDialog?.dismiss()
                }

                override fun onRightButtonClick() {
                    finish()
                }
            })
        }
        backDialog?.show()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            backDialog?.setRightTextColor(this.getColor(R.color.color_panda_theme_50))
        }
        backDialog?.setContent(
            getString(R.string.panda_homework_confirm_back),
            null,
            getString(R.string.panda_homework_cancel),
            getString(R.string.panda_homework_quit)
        )
    }

    /**
     * Leaving the screen stops shared playback and all three slot animations, so no clip keeps
     * playing in the background.
     */
    override fun onPause() {
        super.onPause()
        AudioManager.stopPlay()
        binding.audioItem0.stopAnimation()
        binding.audioItem1.stopAnimation()
        binding.audioItem2.stopAnimation()
    }

    /**
     * Builds a content code from digits in a fixed order: 1 for text, 2 for pictures, 3 for video
     * and 4 for audio. For example, text plus one clip gives "14", and an empty draft gives an
     * empty string. The code is sent under the key "content" with the given action.
     */
    fun setStatistics(action: String) {
        val stringBuffer = StringBuilder()
        if (!mvpPresenter.getHomeworkText().isNullOrBlank()) {
            stringBuffer.append("1")
        }
        if (mvpPresenter.getMediaTypeCount(0) > 0) {
            stringBuffer.append("2")
        }
        if (mvpPresenter.getMediaTypeCount(1) > 0) {
            stringBuffer.append("3")
        }
        if (mvpPresenter.getAudioList().size > 0) {
            stringBuffer.append("4")
        }
        StatisticsHelper.doActionStatistics(arrayOf("content", stringBuffer.toString()), action = action)
    }
}
