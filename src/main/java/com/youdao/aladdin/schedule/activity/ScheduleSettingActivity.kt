/*
 * Runs the screen for creating, editing or only viewing a schedule entry, as the view half of an
 * MVP pair with ScheduleSettingPresenter. start() packs the optional ScheduleItem, date and child
 * id into the intent. onCreate hands them to the presenter, then initData builds either an
 * editable or a read-only UI, chosen by mvpPresenter.isAllowModify(). User actions (voice,
 * pictures, date, repeat, send, delete) go to the presenter, and results come back through the
 * ScheduleSettingView overrides such as refreshPictures and refreshTaskView. Camera, album and
 * recording each need a permission check tied to a request code, and onRequestPermissionsResult
 * retries the action once that code's permissions are granted.
 */
package com.youdao.aladdin.schedule.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnVideoSelectedPlayCallback
import com.youdao.aladdin.schedule.Injection
import com.youdao.aladdin.schedule.R
import com.youdao.aladdin.schedule.databinding.AlaActivityScheduleSettingBinding
import com.youdao.aladdin.schedule.model.bean.ImageItem
import com.youdao.aladdin.schedule.model.bean.ScheduleItem
import com.youdao.aladdin.schedule.presenter.ScheduleSettingPresenter
import com.youdao.aladdin.schedule.utils.convertWeek
import com.youdao.aladdin.schedule.utils.verifyRepeatType
import com.youdao.aladdin.schedule.view.ScheduleSettingView
import com.youdao.aladdin.schedule.widget.ImageItemView
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.activity.VideoPlayerActivity
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.GlideEngine
import com.youdao.hardware.common.utils.dp2px
import com.youdao.hardware.common.utils.hideSoftKeyboard
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.PermissionUtil
import com.youdao.luna.businessbase.utils.ToastUtils
import java.io.File
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class ScheduleSettingActivity : MvpActivity<AlaActivityScheduleSettingBinding, ScheduleSettingPresenter>(),
    ScheduleSettingView, View.OnClickListener {
    private val TAG = "ScheduleSettingActivity"
    /**
     * Uri passed to the camera as MediaStore.EXTRA_OUTPUT. From Android 7.0 on it is a
     * FileProvider content Uri; before that it is a plain file Uri.
     */
    private var imageUri: Uri? = null//用户拍照生成的图片的Uri
    /**
     * Set by takePhoto to the file the camera writes into. On a TAKE_PHOTO_CODE result, its
     * absolute path becomes a new ImageItem. Each takePhoto call replaces it, so only the latest
     * capture is picked up.
     */
    private var outputImage: File? = null//用户拍照生成的图片文件
    /**
     * The single add-picture tile, built lazily by createAddPictureView and reused.
     * refreshPictures clears the image strip and appends this same instance again as the last
     * child.
     */
    private var addPictureItemView: ImageItemView? = null

    companion object {
        private const val SCHEDULE_KEY = "scheduleItem"
        private const val CHILD_ID_KEY = "childId"
        private const val DATE_KEY = "date"
        /**
         * Storage and camera permissions, checked before the album or the camera opens.
         */
        private val photoPermission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        /**
         * Permissions the voice button needs before mvpPresenter.startRecord() runs.
         */
        private val recordPermission = arrayOf(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        fun getRecordPermission() = recordPermission
        fun getPhotoPermission() = photoPermission

        /**
         * TAKE_PHOTO_CODE and OPEN_ALBUM_CODE are matched in onActivityResult. The three
         * permission codes are matched in onRequestPermissionsResult to retry the blocked action.
         * The two activity codes must differ from each other, and so must the three permission
         * codes.
         */
        const val TAKE_PHOTO_CODE = 17
        const val OPEN_ALBUM_CODE = 18
        const val ALBUM_PERMISSION_CODE = 19
        const val PHOTO_PERMISSION_CODE = 20
        const val RECORD_PERMISSION_CODE = 21

        /**
         * 启动日程该界面
         * @param context Context，上下文
         * @param scheduleItem ScheduleItem?，日程实体类，进入该页面时为空，在日程单个列表中点击进入更新界面时不为空
         */
        @JvmStatic
        fun start(context: Context, scheduleItem: ScheduleItem? = null, date: String? = null, childId: String?) {
            // Declared var because the points step below may swap in a different Intent.
            var intent = Intent(context, ScheduleSettingActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A null scheduleItem means create mode: onCreate reads null back, and initData then
            // sets the add title. onCreate reads this extra with getSerializableExtra.
            intent.putExtra(SCHEDULE_KEY, scheduleItem)
            intent.putExtra(CHILD_ID_KEY, childId)
            intent.putExtra(DATE_KEY, date)
            // When some activity is current, transportPointsBundle receives that activity's intent
            // and the new one. The Intent it returns is the one actually started, and
            // addRemoteSchedule later reports points from it.
            AppContext.extension().currActivity?.let {
                intent = AppContext.extension().pointsReporter.transportPointsBundle(it.intent, intent)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Whether this extra is present decides the mode. If it is absent, the schedule is new. If
        // it is present, the schedule already exists and its editable or read-only mode comes from
        // the presenter.
        val scheduleItem = intent.getSerializableExtra(SCHEDULE_KEY)
        val date = intent.getStringExtra(DATE_KEY)
        if (scheduleItem == null) {
            // The show statistic uses state 0 for a new schedule, 1 for an editable existing one
            // and 2 for a read-only one.
            StatisticsHelper.doShowStatistics(arrayOf("state", "0"), "schedule_add_sched_view")
            //添加一个默认的日期
            if (date  !=  null && date.isNotBlank()) {
                // Only a non-blank date preselects startDate. A null or blank date leaves the
                // presenter's default.
                mvpPresenter.scheduleItem.startDate = date
            }
        } else {
            mvpPresenter.setSchedule(scheduleItem as ScheduleItem)
            if (mvpPresenter.isAllowModify()) {
                StatisticsHelper.doShowStatistics(arrayOf("state", "1"), "schedule_add_sched_view")
            } else {
                StatisticsHelper.doShowStatistics(arrayOf("state", "2"), "schedule_add_sched_view")
            }
        }
        // initData reads the schedule and isAllowModify from the presenter, so it must run after
        // setSchedule above.
        mvpPresenter.setContext(this)
        initData()
        checkAllNeedPermissions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled camera or picker leaves the image list
        // untouched.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                TAKE_PHOTO_CODE -> {
                    // The camera wrote into outputImage, so its path is used directly and data is
                    // not read for this code. If outputImage is null, nothing is added.
                    outputImage?.let {
                        val localMedia =
                            mutableListOf(ImageItem(localPath = it.absolutePath))
                        if (localMedia != null) {
                            mvpPresenter.addImagePath(localMedia)
                            YdLog.d(TAG, "take photo result")
                        }
                    }
                }
                OPEN_ALBUM_CODE -> {
                    // Each selected item contributes its realPath. For example, picking three
                    // items sends one list of three ImageItems to addImagePath in a single call.
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList != null) {
                        val localMedia = mutableListOf<ImageItem>()
                        for (media in selectList) {
                            localMedia.add(ImageItem(localPath = media.realPath))
                        }
                        mvpPresenter.addImagePath(localMedia)
                        YdLog.d(TAG, "picture select obtainMultipleResultSize = " + selectList.size)
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.apply {
            alaIvBack.setOnClickListener {
                this@ScheduleSettingActivity.finish()
            }
            // Expanding and collapsing swap the visibility of the extra settings block and of the
            // expand icon. Statistics use state 0 while the schedule has no scheduleId and state 1
            // once it has one.
            alaIvScheduleMore.setOnClickListener {
                //设置显示更多内容
                alaRlScheduleSettingMore.visibility = View.VISIBLE
                alaIvScheduleMore.visibility = View.GONE
                //设置统计
                if (mvpPresenter.scheduleItem.scheduleId == null) {
                    StatisticsHelper.doActionStatistics(arrayOf("state", "0"), "schedule_detail_click_unfold")
                } else {
                    StatisticsHelper.doActionStatistics(arrayOf("state", "1"), "schedule_detail_click_unfold")
                }

            }

            alaTvPackUp.setOnClickListener {
                alaRlScheduleSettingMore.visibility = View.GONE
                alaIvScheduleMore.visibility = View.VISIBLE
                //设置统计
                if (mvpPresenter.scheduleItem.scheduleId == null) {
                    StatisticsHelper.doActionStatistics(arrayOf("state", "0"), "schedule_detail_click_fold")
                } else {
                    StatisticsHelper.doActionStatistics(arrayOf("state", "1"), "schedule_detail_click_fold")
                }
            }

            alaTvScheduleDelete.setOnClickListener {
                mvpPresenter.deleteSchedule()
            }

            // Saving is delegated first and logged afterwards. A missing timeHms or repeatDays is
            // reported as the text null instead of being left out.
            alaTvSendToChildren.setOnClickListener {
                mvpPresenter.sendSchedule()
                //设置统计
                val time = if (mvpPresenter.scheduleItem.timeHms == null) {
                    "null"
                } else {
                    mvpPresenter.scheduleItem.timeHms
                }
                val repeat = if (mvpPresenter.scheduleItem.repeatDays == null) {
                    "null"
                } else {
                    mvpPresenter.scheduleItem.repeatDays.toString()
                }
                if (mvpPresenter.scheduleItem.scheduleId == null) {
                    // time is a String? coming out of the if-expression, which is why toString is
                    // called on it.
                    StatisticsHelper.doActionStatistics(arrayOf("state", "0","time", time.toString(), "repeat",repeat), "schedule_click_save")
                } else {
                    StatisticsHelper.doActionStatistics(arrayOf("state", "1","time", time.toString(), "repeat",repeat), "schedule_click_save")
                }
            }
        }
    }

    fun initData() {
        binding.apply {
            //根据是否允许修改，显示不同的UI
            if (mvpPresenter.isAllowModify()) {
                alaTvTitle.text = resources.getString(R.string.ala_schedule_setting)
                alaEtScheduleInput.isEnabled = true
                alaTvSendToChildren.isEnabled = true
                alaIvScheduleVoice.setOnClickListener {
                    //设置录音统计
                    if (mvpPresenter.scheduleItem.scheduleId == null) {
                        StatisticsHelper.doActionStatistics(arrayOf("state", "0"), "schedule_mic_click")
                    } else {
                        StatisticsHelper.doActionStatistics(arrayOf("state", "1"), "schedule_mic_click")
                    }
                    // When permissions are missing, this call receives RECORD_PERMISSION_CODE.
                    // onRequestPermissionsResult matches that code and starts recording after a
                    // grant; meanwhile the toast is shown.
                    if (PermissionUtil.isAllPermissionGrantedForAppCompat(
                            this@ScheduleSettingActivity,
                            recordPermission,
                            RECORD_PERMISSION_CODE)
                    ) {
                        mvpPresenter.startRecord()
                    } else {
                        ToastUtils.show(this@ScheduleSettingActivity, "请先申请录音权限")
                    }
                }

                // The image strip starts with only the add tile. refreshPictures later rebuilds
                // the strip around that tile.
                alaFlImage.addView(createAddPictureView())

                alaRlScheduleDetailInformation.setOnClickListener {
                    mvpPresenter.showTaskOperateDialog()
                }

                alaRlTimeMore.setOnClickListener {

                    if (mvpPresenter.scheduleItem.scheduleId == null) {
                        StatisticsHelper.doActionStatistics(arrayOf("state", "0"), "schedule_time_click_add")
                    } else {
                        StatisticsHelper.doActionStatistics(arrayOf("state", "1"), "schedule_time_click_add")
                    }
                    mvpPresenter.showDatePickDialog()
                }


                alaRlRepeatMore.setOnClickListener {

                    if (mvpPresenter.scheduleItem.scheduleId == null) {
                        StatisticsHelper.doActionStatistics(arrayOf("state", "0"), "schedule_repeat_click_add")
                    } else {
                        StatisticsHelper.doActionStatistics(arrayOf("state", "1"), "schedule_repeat_click_add")
                    }
                    mvpPresenter.showRepeatDialog()
                }

                // Detects the soft keyboard closing: the root's bottom edge must grow by more than
                // a fifth of the display height. With a 2000 px tall display the threshold is 400,
                // so a bottom moving from 1200 to 1800 (a 600 px change) counts, while a 200 px
                // change does not. Zero bottoms are skipped so the first layout pass is ignored.
                alaLlRoot.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                    val display = this@ScheduleSettingActivity.windowManager.defaultDisplay.height / 5
                    if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > display) { //软键盘收起特征
                        //软键盘已经收起，开始解析
                        val input = alaEtScheduleInput.text.toString()
                        // Each collapse analyses the whole input again. Only non-blank text
                        // enables sending; blank text disables it.
                        if (input.isNotBlank()) {
                            mvpPresenter.analysisContent(input)
                            alaTvSendToChildren.isEnabled = true
                        } else {
                            alaTvSendToChildren.isEnabled = false
                        }
                    }
                }

                // Any editor action hides the keyboard and consumes the event. The analysis then
                // runs in the layout listener above when the root grows back.
                alaEtScheduleInput.setOnEditorActionListener { _, _, _ ->
                    hideSoftKeyboard(alaEtScheduleInput, this@ScheduleSettingActivity)
                    true
                }

                alaTvSendToChildren.visibility = View.VISIBLE //显示发送按钮
                //检查日程是否已经发布，如果尚未发布则隐藏删除按钮
                if (mvpPresenter.getSchedule().scheduleId.isNullOrBlank()) {
                    alaTvScheduleDelete.visibility = View.GONE
                    alaTvSendToChildren.isEnabled = false
                }
                YdLog.d(TAG, "modifySchedule")
            } else {//只是查看日程详情，动态移除控件

                // Read-only mode drops every editing control. It also keeps the extra settings
                // block permanently expanded, with no collapse control.
                alaEtScheduleInput.isEnabled = false
                alaTvSendToChildren.visibility = View.GONE
                alaTvScheduleDelete.visibility = View.GONE

                alaIvDetailInformationMore.visibility = View.GONE
                alaIvTimeMore.visibility = View.GONE
                alaIvRepeatMore.visibility = View.GONE

                alaRlScheduleSettingMore.visibility = View.VISIBLE
                alaIvScheduleMore.visibility = View.GONE
                alaTvPackUp.visibility = View.GONE
                alaIvScheduleVoice.visibility = View.GONE
                alaTvRemind.visibility = View.VISIBLE

                alaTvTitle.text = resources.getString(R.string.ala_schedule_view)
                (alaRlScheduleSettingMore.layoutParams as RelativeLayout.LayoutParams).topMargin = 0
                // The detail row is hidden only when there are neither subjects nor tasks to show.
                if (mvpPresenter.getSchedule().subjects.isNullOrEmpty() && mvpPresenter.getSchedule().tasks.isNullOrEmpty()) {
                    alaRlScheduleDetailInformation.visibility = View.GONE
                }
                if (mvpPresenter.getSchedule().remarks.isNullOrEmpty()) {
                    alaRlRemark.visibility = View.GONE
                }

                // baseline1 ends up VISIBLE only when both the detail row and the remark row are
                // shown. With exactly one of them it is INVISIBLE, and with neither the check
                // below makes it GONE. For example, subjects present and remarks empty gives
                // INVISIBLE.
                if (mvpPresenter.getSchedule().subjects.isNullOrEmpty() && mvpPresenter.getSchedule().tasks.isNullOrEmpty()) {
                    baseline1.visibility = View.INVISIBLE
                } else if (!mvpPresenter.getSchedule().remarks.isNullOrEmpty()) {
                    baseline1.visibility = View.VISIBLE
                } else {
                    baseline1.visibility = View.INVISIBLE
                }

                if ((mvpPresenter.getSchedule().subjects.isNullOrEmpty() && mvpPresenter.getSchedule().tasks.isNullOrEmpty())
                    && mvpPresenter.getSchedule().remarks.isNullOrEmpty()) {
                    baseline1.visibility = View.GONE
                }

                YdLog.d(TAG, "lookup schedule")
            }

            // This runs after both mode branches, so in create mode this title replaces the one
            // set above.
            if (intent.getSerializableExtra(SCHEDULE_KEY) == null) {
                alaTvTitle.text = resources.getString(R.string.ala_schedule_add)
                YdLog.d(TAG, "create schedule")

            }
        }

        binding.apply {
            //根据收到的日程设置日程内容
            if (!mvpPresenter.getSchedule().content.isNullOrBlank()) {
                alaEtScheduleInput.setText(mvpPresenter.getSchedule().content)
            }
            // Only the first subject and the first task are displayed, even when the lists hold
            // more.
            if (!mvpPresenter.getSchedule().subjects.isNullOrEmpty()) {
                alaTvSubject.visibility = View.VISIBLE
                alaTvSubject.text = mvpPresenter.getSchedule().subjects!![0]
            } else {
                alaTvSubject.visibility = View.INVISIBLE
            }
            if (!mvpPresenter.getSchedule().tasks.isNullOrEmpty()) {
                alaTvTask.visibility = View.VISIBLE
                alaTvTask.text = mvpPresenter.getSchedule().tasks!![0]
                // The task chip gets a 6 dp gap only when the subject chip beside it is showing.
                if (alaTvSubject.visibility == View.VISIBLE) {
                    (alaTvTask.layoutParams as RelativeLayout.LayoutParams).leftMargin = dp2px(6)
                } else {
                    (alaTvTask.layoutParams as RelativeLayout.LayoutParams).leftMargin = dp2px(0)
                }
            } else {
                alaTvTask.visibility = View.INVISIBLE
            }
            // Stored remarks are handed to the presenter as the initial list of images.
            if (!mvpPresenter.getSchedule().remarks.isNullOrEmpty()) {
                mvpPresenter.getSchedule().remarks?.let {
                mvpPresenter.addImagePath(it)
                }
            }

            // timeHms is cut into two-character pieces: characters 0–1 become the hours and 2–3
            // the minutes, so 0830 shows as 08:30. It needs at least four characters, or substring
            // throws.
            if (mvpPresenter.getSchedule().timeHms.isNullOrBlank() == false) {
                alaTvTime.text = "${mvpPresenter.getSchedule().timeHms?.substring(0,2)}:${mvpPresenter.getSchedule().timeHms?.substring(2,4)}"
            } else {
                alaTvTime.text = resources.getString(R.string.ala_no_remind)
            }

            // displayDate is formatted by the presenter. When it is null or blank, a fixed label
            // is shown instead.
            if (mvpPresenter.getSchedule().displayDate != null && !mvpPresenter.getSchedule().displayDate.isNullOrBlank()) {
                alaTvDate.text = mvpPresenter.convertDate(mvpPresenter.getSchedule().displayDate)
            } else {
                alaTvDate.text = "今天"
            }

            // A custom repeat shows one chip per entry of repeatDays, each converted by
            // convertWeek, and it requires repeatDays to be non-null. Otherwise verifyRepeatType
            // turns the whole list, which may be null, into a single chip.
            if (mvpPresenter.getSchedule().isRepeatCustom == true) {
                for (i in mvpPresenter.getSchedule().repeatDays!!) {
                    alaFlRepeatTime.addView(createItemView(convertWeek(i)))
                }
            } else {
                alaFlRepeatTime.addView(createItemView(verifyRepeatType(mvpPresenter.getSchedule().repeatDays)))
            }

        }
    }

    /**
     * Builds one bold chip with 6 dp horizontal padding, 4 dp vertical padding and 16 dip text.
     * Repeat chips are built with it both here and in refreshRepeatView.
     */
    fun createItemView(content: String): TextView {
        val textView = TextView(this)
        textView.setBackgroundResource(R.drawable.ala_bg_task_default)
        textView.text = content
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.setPadding(dp2px(6), dp2px(4), dp2px(6), dp2px(4))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        textView.setTextColor(getColor(R.color.color_neutral_g50))
        return textView
    }

    /**
     * The same max is applied to the image limit and the video limit. Without the permissions, the
     * check receives ALBUM_PERMISSION_CODE and a toast is shown; after a grant,
     * onRequestPermissionsResult reopens the album with a max of 6. Selections arrive in
     * onActivityResult under OPEN_ALBUM_CODE.
     */
    override fun openAlbum(max: Int) {
        if (PermissionUtil.isAllPermissionGrantedForAppCompat(this, photoPermission, ALBUM_PERMISSION_CODE)) {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .isWithVideoImage(true)
                .maxSelectNum(max)
                .maxVideoSelectNum(max)
                .imageSpanCount(4)
                .isPreviewImage(true)
                .bindCustomPlayVideoCallback(VideoSelectedPlayCallback(this))
                .isEditorImage(false)
                .isGif(true)
                .isCamera(false)
                .minimumCompressSize(100)
                .forResult(OPEN_ALBUM_CODE)
        } else {
            ToastUtils.show(this, "请先申请存储权限")
        }
    }

    /**
     * The presenter gets this activity as its view and a repository from Injection.
     */
    override fun createPresenter(): ScheduleSettingPresenter {
        return ScheduleSettingPresenter(this, Injection.provideScheduleSettingRepository())
    }

    override fun bind(): AlaActivityScheduleSettingBinding =
        AlaActivityScheduleSettingBinding.inflate(layoutInflater)

    override fun showErrorToast() {
        ToastUtils.show(this, resources.getString(R.string.hw_com_net_error))
    }

    /**
     * showLoadingView and hideLoadingView pair visibility with the animation, so the animation
     * runs only while the view is shown.
     */
    override fun showLoadingView() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.startAnim()
    }

    override fun hideLoadingView() {
        binding.loadingView.visibility = View.GONE
        binding.loadingView.stopAnim()
    }

    /**
     * Reports points using this activity's launch intent, which start() may have built through
     * transportPointsBundle.
     */
    override fun addRemoteSchedule() {
        AppContext.extension().pointsReporter.reportPoints(intent)
    }

    /**
     * Rebuilds the strip from scratch on every call. Each tile deletes through removePath and
     * previews its remote url when present, falling back to localPath; a tile with neither does
     * nothing on click. The add tile is appended only in editable mode and below six images: with
     * 5 images it appears, with 6 it does not.
     */
    override fun refreshPictures(imagePaths: List<ImageItem>) {
        binding.alaFlImage.removeAllViews()
        imagePaths.forEach {
            val view = ImageItemView(this)
            view.setImagePath(it)
            // In read-only mode the tile's delete control is turned off.
            if (!mvpPresenter.isAllowModify()) {
                view.setImageIsDelete(false)
            }
            view.setOnDeleteClickListener1(object : ImageItemView.OnDeleteClickListener {
                override fun onDeleteClickListener(path: ImageItem) {
                    mvpPresenter.removePath(path)
                }
            })
            view.setOnClickListener {
                if (view.imageItem?.url != null) {
                    mvpPresenter.startPreview(view.imageItem!!.url!!)
                } else if (view.imageItem?.localPath != null) {
                    mvpPresenter.startPreview(view.imageItem!!.localPath!!)
                }
            }
            binding.alaFlImage.addView(view)
        }
        if (imagePaths.size < 6 && mvpPresenter.isAllowModify()) {
            binding.alaFlImage.addView(createAddPictureView())
        }
    }

    /**
     * Here blank counts as absent, unlike refreshTaskView, which only checks for null. A missing
     * subject collapses with GONE, while a missing task keeps its space with INVISIBLE.
     */
    override fun showAnalysisResult(subject: String?, task: String?) {
        if (!subject.isNullOrBlank()) {
            binding.alaTvSubject.text = subject
            binding.alaTvSubject.visibility = View.VISIBLE
        } else {
            binding.alaTvSubject.visibility = View.GONE
        }
        if (!task.isNullOrBlank()) {
            binding.alaTvTask.text = task
            binding.alaTvTask.visibility = View.VISIBLE
            if (binding.alaTvSubject.visibility == View.VISIBLE) {
                (binding.alaTvTask.layoutParams as RelativeLayout.LayoutParams).leftMargin = dp2px(6)
            } else {
                (binding.alaTvTask.layoutParams as RelativeLayout.LayoutParams).leftMargin = dp2px(0)
            }
        } else {
            binding.alaTvTask.visibility = View.INVISIBLE
        }
    }

    /**
     * A null spannableString clears the field and leaves the cursor alone. Otherwise the cursor
     * moves to the end of the new text.
     */
    override fun refreshEditTextView(spannableString: SpannableString?) {
        binding.alaEtScheduleInput.setText(spannableString)
        spannableString?.let {
            val length = it.length
            binding.alaEtScheduleInput.setSelection(length)
        }
    }

    /**
     * Returns the same cached tile on every call, so its click listener is set only once. The
     * non-null assertion at the end relies on the field having been filled just above when it was
     * null.
     */
    private fun createAddPictureView(): ImageItemView {
        if (addPictureItemView == null) {
            addPictureItemView = ImageItemView(this)
            addPictureItemView?.apply {
                setOnClickListener {
                    // Statistics use state 0 for a schedule without scheduleId and state 1 for one
                    // with it, as elsewhere in this screen.
                    if (mvpPresenter.scheduleItem.scheduleId == null) {
                        StatisticsHelper.doActionStatistics(arrayOf("state", "0"), "schedule_add_comment_click_add")
                    } else {
                        StatisticsHelper.doActionStatistics(arrayOf("state", "1"), "schedule_add_comment_click_add")
                    }
                    mvpPresenter.showPicturePickDialog()
                }
            }
        }
        return addPictureItemView!!
    }

    @Override
    override fun refreshTaskView(subject: String?, task: String?) {
            if (subject != null) {
                binding.alaTvSubject.text = subject
                binding.alaTvSubject.visibility = View.VISIBLE
            } else {
                binding.alaTvSubject.visibility = View.GONE
            }

            if (task != null) {
                binding.alaTvTask.text = task
                binding.alaTvTask.visibility = View.VISIBLE
                if (binding.alaTvSubject.visibility == View.VISIBLE) {
                    (binding.alaTvTask.layoutParams as RelativeLayout.LayoutParams).leftMargin = dp2px(6)
                } else {
                    (binding.alaTvTask.layoutParams as RelativeLayout.LayoutParams).leftMargin = dp2px(0)
                }
            } else {
                binding.alaTvTask.visibility = View.INVISIBLE
            }
    }

    @Override
    override fun refreshDateAndTimeView(date: String?, time: String?) {
            if (date != null) {
                binding.alaTvDate.visibility = View.VISIBLE
                binding.alaTvDate.text = date

            }
            if (time != null) {
                binding.alaTvTime.visibility = View.VISIBLE
                binding.alaTvTime.text = time

            }
    }

    @Override
    override fun refreshRepeatView(repeats: List<String>) {
        binding.alaFlRepeatTime.removeAllViews()

        repeats.forEach{
            binding.alaFlRepeatTime.addView(createItemView(it))
        }
    }

    @Override
    override fun refreshScheduleContent(content: String) {
        binding.alaEtScheduleInput.setText(content)

        binding.alaEtScheduleInput.setSelection(content.length)
        binding.alaTvSendToChildren.isEnabled = true
    }

    override fun onClick(v: View?) {
    }

    /**
     * 处理用户权限申请返回事件
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each code retries the action it blocked. A denial does nothing more, because the blocked
        // call already showed its toast.
        when (requestCode) {
            ALBUM_PERMISSION_CODE -> {
                if (PermissionUtil.checkGrantResults(grantResults)) {
                    // Reopens the album with a fixed limit of 6, whatever max was passed to
                    // openAlbum originally.
                    openAlbum(6)
                }
            }
            PHOTO_PERMISSION_CODE -> {
                if (PermissionUtil.checkGrantResults(grantResults)) {
                    takePhoto()
                }
            }
            RECORD_PERMISSION_CODE -> {
                if (PermissionUtil.checkGrantResults(grantResults)) {
                    mvpPresenter.startRecord()
                }
            }
        }
    }

    /**
     * Without permissions, the check receives PHOTO_PERMISSION_CODE, so a later grant calls
     * takePhoto again. With them, a new time-stamped file in the external cache becomes
     * outputImage and the camera writes into it. onActivityResult then reads that file under
     * TAKE_PHOTO_CODE.
     */
    override fun takePhoto() {
        if (PermissionUtil.isAllPermissionGrantedForAppCompat(this, photoPermission, PHOTO_PERMISSION_CODE)) {
            //新建一个File，传入目录和文件名
            //指定照片的输出路径为sdcard/Android/data/<package name>/cache 目录下
            //getExternalCacheDir()方法可以得到这个目录，为应用关联缓存目录
            //这个关联缓存目录是指如果应用被卸载了，这个目录下的内容都会被自动清空
            outputImage = File(externalCacheDir, "image_${System.currentTimeMillis()}.jpg")
            //判断Android版本是否为7.0及以上
            //因为：从Android 7.0开始，直接使用本地真实路径的Uri被认为是不安全的，会抛出一个FileUriExposeException
            //为此，FileProvider是一种特殊的内容提供器，采用与内容提供器类似的机制对数据进行保护，可以选择性的将封装过的Uri暴露给外部访问
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //第二个参数为manifest中配置的provider的authorities值
                imageUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", outputImage!!)
            } else {
                //getUriForFile只是个根据真实Uri生成一个封装过的Uri
                //所以在Android 7.0以下，只需要用Uri.fromFile()即可
                imageUri = Uri.fromFile(outputImage)
            }

            //启动相机程序
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            //打开相机程序时，把imageUri 赋予Intent
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            startActivityForResult(intent, TAKE_PHOTO_CODE)
        } else {
            YdLog.d(TAG, "no permission abort takePhoto")
            ToastUtils.show(this, "请先申请拍照权限")
        }
    }

    /**
     * When the picker user taps a video, this opens VideoPlayerActivity on the media's realPath.
     * When no context is held, it returns without playing.
     */
    private class VideoSelectedPlayCallback(context: Context) : OnVideoSelectedPlayCallback<LocalMedia> {
        private val context: Context? = WeakReference(context).get()

        override fun startPlayVideo(media: LocalMedia) {
            if (context == null) {
                return
            }
            VideoPlayerActivity.start(context, media.realPath)
        }
    }
}
