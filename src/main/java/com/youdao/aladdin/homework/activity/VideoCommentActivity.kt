/*
 * Shows one video homework with its comment: it plays the video, lets the user give a thumbs-up,
 * and lets them save or delete the homework through an operations dialog. The activity reads the
 * homework id, child id, thumbnail and product from the launch intent, asks VideoCommentViewModel
 * to load and mark the homework as read, and then reacts to the view model's LiveData for
 * playback, thumbs-up, deletion, errors, download status and progress. Saved files go to a
 * MediaScannerConnection that is opened in initView and closed in onDestroy. The companion builds
 * the launch intents and carries over the current activity's points bundle.
 */
package com.youdao.aladdin.homework.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaScannerConnection
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.youdao.aladdin.homework.R
import com.youdao.aladdin.homework.databinding.AlaActivityVideoCommentBinding
import com.youdao.aladdin.homework.enums.DownloadStatus
import com.youdao.aladdin.homework.event.RefreshEvent
import com.youdao.aladdin.homework.viewmodel.VideoCommentViewModel
import com.youdao.aladdin.homework.widget.OperateHomeworkDialog
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.DeviceEnum
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.businessbase.utils.PermissionUtil
import com.youdao.luna.businessbase.utils.ToastUtils
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

/**
 * 视频评语页面
 */
class VideoCommentActivity : MvvmActivity<AlaActivityVideoCommentBinding>() {

    /**
     * Log tag used for the thumbs-up click logs.
     */
    private val TAG = "VideoCommentActivity"

    private val videoCommentViewModel: VideoCommentViewModel by viewModels()

    /**
     * Connected in initView so that a saved file's path, delivered through filePath, can be handed
     * to the media scanner; disconnected in onDestroy.
     */
    private var mMediaScannerConnection: MediaScannerConnection? = null

    /**
     * Stays null or empty when the caller passes no thumbnail; that case selects portrait-only
     * layout on PANDA and statistics type "3" on save.
     */
    private var thumbnailUrl: String? = null
    /**
     * Filled from the first content entry of the loaded homework; saving does nothing while it is
     * still null.
     */
    private var videoUrl: String? = null
    /**
     * Zero means the extra was absent, and then no homework is requested at all.
     */
    private var hwId: Long = 0
    private var childYid: String? = null

    private var opDialog: OperateHomeworkDialog? = null
    /**
     * Starts from the launch extra but is overwritten once the homework data arrives; while true,
     * a thumbs-up click only logs statistics.
     */
    private var thumbUp = false

    /**
     * Product passed in the launch intent, if any.
     */
    private var hwProduct: String? = null
    /**
     * Product that was active before this page overrode it; onDestroy puts it back so other
     * screens see the original product again.
     */
    private var tempHWProduct: String? = null

    override fun bind(): AlaActivityVideoCommentBinding =
        AlaActivityVideoCommentBinding.inflate(layoutInflater)


    /**
     * The product has to be switched before the theme is chosen, and setTheme has to run before
     * super.onCreate inflates the views, so this order cannot change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Only a non-null extra overrides the global product; the intents built by start carry no
        // product, so they keep the current one.
        intent.getStringExtra(HW_PRODUCT_KEY).also {
            hwProduct = it
            if (it != null) {
                tempHWProduct = ChildAccountManager.getProduct()
                ChildAccountManager.setProduct(it)
            }
        }

        // Products other than PANDA, unknown values included, get the Aladdin theme.
        when(ChildAccountManager.getProduct()) {
            DeviceEnum.ALADDIN.value -> setTheme(R.style.AladdinTheme)
            DeviceEnum.PANDA.value -> setTheme(R.style.PandaTheme)
            else -> setTheme(R.style.AladdinTheme)
        }

        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        // No scan-completed client is given, so scan results are not reported back here.
        mMediaScannerConnection = MediaScannerConnection(this, null)

        mMediaScannerConnection?.connect()

        hwId = intent.getLongExtra(ALADDIN_VIDEO_ID_KEY, 0)
        thumbUp = intent.getBooleanExtra(ALADDIN_VIDEO_CANCEL_KEY, false)
        childYid = intent.getStringExtra(ALADDIN_CHILD_YID_KEY)
        thumbnailUrl = intent.getStringExtra(ALADDIN_THUMBNAIL_URL_KEY)

        // Only PANDA with a thumbnail may rotate with the sensor. For example, PANDA with an empty
        // thumbnail, or any other product, stays in portrait.
        if(ChildAccountManager.getProduct() == DeviceEnum.PANDA.value) {
            if(thumbnailUrl.isNullOrEmpty()) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The title-bar back button and the landscape back button both just close the page.
        binding.alaVideoCommentBack.setOnClickListener {
            this@VideoCommentActivity.finish()
        }
        binding.alaIvBack.setOnClickListener {
            this@VideoCommentActivity.finish()
        }
        binding.ivOperate.setOnClickListener {
            showOpDialog()
            StatisticsHelper.doActionStatistics(null, "homework_more")
        }
        binding.layoutProgress.tvCancel.setOnClickListener {
            videoCommentViewModel.doCancelSave()
        }
        // Both requests need a non-empty child id and a positive homework id; otherwise the page
        // stays empty and nothing is loaded.
        if (!TextUtils.isEmpty(childYid) && hwId > 0) {
            videoCommentViewModel.getHomeworkContent(childYid!!, hwId)
            videoCommentViewModel.homeworkRead(childYid!!, hwId)
        }

        // Uses only the first content entry's URL. If no usable URL has arrived, the player is not
        // set up and a playback-failed toast is shown.
        videoCommentViewModel.videoDataSource.observe(this) {
            if (!it?.content.isNullOrEmpty() && it?.content!!.isNotEmpty()) {
                videoUrl = it.content[0].url
            }

            if(!videoUrl.isNullOrEmpty()) {
                binding.alaCommentPlayer.setUp(videoUrl!!)
            }
            else {
                ToastUtils.show(
                    this,
                    resources.getString(R.string.ala_video_player_failed)
                )
            }

            // The state of the thumb icon is read from the theme attribute so that each product
            // theme supplies its own drawable. The icon is only ever switched to the "has
            // thumbs-up" look, never back.
            thumbUp = it?.thumbUp!!
            if(thumbUp) {
                val typedValue = TypedValue()
                theme.resolveAttribute(R.attr.homework_preview_has_thumb_up, typedValue, true)
                binding.alaImageThumbUp.setBackgroundResource(typedValue.resourceId)
            }
        }

        // The click event is always reported, with repeat 1 when the video already has a
        // thumbs-up, but the request is sent only when it does not have one yet.
        binding.alaImageThumbUp.setOnClickListener {
            if (thumbUp) {
                StatisticsHelper.doActionStatistics(
                    arrayOf("repeat", "1"),
                    "homework_detail_page_upvote_click"
                )
                YdLog.d(TAG, "homework_detail_page_upvote_click repeat = 1")
            } else {
                StatisticsHelper.doActionStatistics(
                    arrayOf("repeat", "0"),
                    "homework_detail_page_upvote_click"
                )
                YdLog.d(TAG, "homework_detail_page_upvote_click repeat = 0")
                videoCommentViewModel.thumbUpVideo(childYid!!, hwId)
            }
        }

        // On success the icon changes to its thumbs-up look. The thumbUp field is not set here, so
        // a second click before a reload sends the request again.
        videoCommentViewModel.thumbUpSuccess.observe(this) {
            if (it) {
                val typedValue = TypedValue()
                theme.resolveAttribute(R.attr.homework_preview_has_thumb_up, typedValue, true)
                binding.alaImageThumbUp.setBackgroundResource(typedValue.resourceId)
            } else {
                ToastUtils.show(
                    this,
                    resources.getString(com.youdao.aladdin.homework.R.string.ala_homework_thumb_up_failed)
                )
            }
        }

        // After deletion a RefreshEvent carrying the homework id as text is posted so that list
        // screens can refresh, and then the page closes; on failure it shows a network-error toast
        // and stays open.
        videoCommentViewModel.homeworkDelSuccess.observe(this) {
            if (it) {
                //通知刷新
                EventBus.getDefault()
                    .post(RefreshEvent(hwId.toString()))
                ToastUtils.show(
                    this,
                    getString(com.youdao.aladdin.homework.R.string.hw_del_success)
                )
                finish()
            } else ToastUtils.show(
                this,
                resources.getString(com.youdao.aladdin.homework.R.string.hw_com_net_error)
            )
        }
        // Any HTTP error from the view model shows its message and closes the page.
        videoCommentViewModel.httpError.observe(this) {
            ToastUtils.show(
                this,
                it.errorMsg
            )
            this.finish()
        }


        // DOWNLOADING opens the progress panel. SUCCESS and AUDIO_SUCCESS close it through the
        // delayed success path. FAILED, CANCEL and any other status close it at once with the
        // progress reset. EXIST only shows a toast.
        videoCommentViewModel.downloadStatus.observe(this) {
            when (it) {
                DownloadStatus.EXIST -> {
                    ToastUtils.show(this, "视频已存在")
                }
                DownloadStatus.DOWNLOADING -> {
                    showLoadingView()
                }
                DownloadStatus.SUCCESS -> {
                    hideLoadingView(true)
                    ToastUtils.show(this, "保存成功")
                }
                DownloadStatus.AUDIO_SUCCESS -> {
                    hideLoadingView(true)
                    ToastUtils.show(
                        this,
                        getString(com.youdao.aladdin.homework.R.string.ala_homework_audio_save_success)
                    )
                }
                DownloadStatus.FAILED -> {
                    hideLoadingView(false)
                    ToastUtils.show(this, "保存失败")
                }
                DownloadStatus.CANCEL -> {
                    hideLoadingView(false)
                }
                else -> {
                    hideLoadingView(false)
                }
            }
        }
        // Each saved file path is scanned as video/mp4 so that it can show up in media apps.
        videoCommentViewModel.filePath.observe(this) {
            mMediaScannerConnection?.scanFile(it, "video/mp4")
        }
        videoCommentViewModel.progress.observe(this) {
            refreshProgress(it)
        }
    }

    override fun initObserver() {

    }

    /**
     * Landscape means full-screen playback: the title bar and bottom bar are hidden and only the
     * floating back button is shown. Portrait reverses all three changes and the full-screen flag.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            binding.alaRlTitle.visibility = View.GONE
            binding.alaLlBottom.visibility = View.GONE
            binding.alaIvBack.visibility = View.VISIBLE
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            binding.alaRlTitle.visibility = View.VISIBLE
            binding.alaLlBottom.visibility = View.VISIBLE
            binding.alaIvBack.visibility = View.GONE
        }
    }

    /**
     * The player is paused with the activity so that playback does not go on in the background.
     */
    override fun onPause() {
        super.onPause()
        binding.alaCommentPlayer.onPause()
    }

    /**
     * The original product is restored only if this page replaced it in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMediaScannerConnection?.disconnect()
        binding.alaCommentPlayer.onDestroy()
        tempHWProduct?.let {
            ChildAccountManager.setProduct(it)
        }
    }

    fun showLoadingView() {
        binding.layoutProgress.cvSave.visibility = View.VISIBLE
    }

    /**
     * On success the panel shows the success text for 500 ms, then hides and resets itself to the
     * "saving" text with the cancel button showing and progress at 0, ready for the next save. On
     * failure it hides and resets the progress at once.
     */
    private fun hideLoadingView(isSuccess: Boolean) {
        if (isSuccess) {
            binding.layoutProgress.tvStatus.text = getString(R.string.ala_homework_save_success)
            binding.layoutProgress.baseLine.visibility = View.GONE
            binding.layoutProgress.tvCancel.visibility = View.GONE
            binding.layoutProgress.cvSave.postDelayed({
                binding.layoutProgress.cvSave.visibility = View.GONE
                binding.layoutProgress.tvStatus.text = getString(R.string.ala_homework_saving)
                binding.layoutProgress.baseLine.visibility = View.VISIBLE
                binding.layoutProgress.tvCancel.visibility = View.VISIBLE
                binding.layoutProgress.cpvProgress.progress = 0
            }, 500)
        } else {
            binding.layoutProgress.cvSave.visibility = View.GONE
            binding.layoutProgress.cpvProgress.progress = 0
        }

    }

    private fun refreshProgress(progress: Int) {
        binding.layoutProgress.cpvProgress.progress = progress
    }

    /**
     * The dialog and its listener are created once and reused. The VIDEO type is set again on
     * every show, after show is called.
     */
    fun showOpDialog() {
        if (opDialog == null) {
            opDialog = OperateHomeworkDialog(this@VideoCommentActivity)
            opDialog?.setOnButtonClickListener(object :
                OperateHomeworkDialog.OnButtonClickListener {
                override fun onCancel() {
                    StatisticsHelper.doActionStatistics(null, "homework_more_cancel")
                }

                override fun onSave() {
                    // This check also gets the permission requested under STORAGE_CODE when it is
                    // missing. In that case the download starts later in
                    // onRequestPermissionsResult, and the toast is shown here in the meantime.
                    if (PermissionUtil.isAllPermissionGrantedForAppCompat(
                            this@VideoCommentActivity,
                            storagePermission,
                            STORAGE_CODE
                        )
                    ) {
                        videoUrl?.let {
                            videoCommentViewModel.downloadFile(
                                it
                            )
                        }
                    } else {
                        ToastUtils.show(this@VideoCommentActivity, "请先申请存储权限")
                    }
                    // The save event is logged whether or not anything was downloaded: type "2"
                    // with a thumbnail, "3" without.
                    StatisticsHelper.doActionStatistics(arrayOf(
                        "type",
                        if (thumbnailUrl.isNullOrEmpty()) "3" else "2"
                    ), "homework_more_save")
                }

                // The result comes back through homeworkDelSuccess, which closes the page on
                // success.
                override fun onDelete() {
                    videoCommentViewModel.homeworkDel(childYid!!, hwId)
                    StatisticsHelper.doActionStatistics(null, "homework_more_delete")
                }

            })
        }
        opDialog?.show()
        opDialog?.setDialogType(OperateHomeworkDialog.Type.VIDEO)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Completes a save that was waiting for the storage permission. If the permission is
        // denied, nothing happens.
        if (requestCode == STORAGE_CODE) {
            if (PermissionUtil.checkGrantResults(grantResults)) {
                videoUrl?.let { videoCommentViewModel.downloadFile(it) }
            }
        }
    }

    companion object {
        private const val HW_PRODUCT_KEY = "HW_PRODUCT_KEY"
        private const val ALADDIN_VIDEO_ID_KEY = "ALADDIN_VIDEO_ID_KEY"
        /**
         * Despite its name, this key carries the initial thumbs-up flag.
         */
        private const val ALADDIN_VIDEO_CANCEL_KEY = "ALADDIN_VIDEO_CANCEL_KEY"

        private const val ALADDIN_CHILD_YID_KEY = "ALADDIN_CHILD_YID_KEY"

        private const val ALADDIN_THUMBNAIL_URL_KEY = "ALADDIN_THUMBNAIL_URL_KEY"
        /**
         * Request code shared between the permission request in onSave and the check of its
         * result.
         */
        const val STORAGE_CODE = 17

        val storagePermission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        /**
         * 跳转到当前页面
         */
        @JvmOverloads
        @JvmStatic
        fun start(
            context: Context, hwId: Long,
            childYid: String, thumbnailUrl: String?,
            thumbUp: Boolean = false, isNewTask: Boolean = false
        ) {
            // A context that is not an Activity has no task of its own, so the new-task flag is
            // added for it as well as when asked for.
            var intent = Intent(context, VideoCommentActivity::class.java)
            if (isNewTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            intent.putExtra(ALADDIN_THUMBNAIL_URL_KEY, thumbnailUrl)
            intent.putExtra(ALADDIN_CHILD_YID_KEY, childYid)
            intent.putExtra(ALADDIN_VIDEO_ID_KEY, hwId)
            intent.putExtra(ALADDIN_VIDEO_CANCEL_KEY, thumbUp)

            // When a current activity exists, its intent's points bundle is merged into the new
            // intent, and the intent that comes back replaces the one built here.
            AppContext.extension().currActivity?.let {
                intent = AppContext.extension().pointsReporter.transportPointsBundle(
                    it.intent, intent
                )
            }

            context.startActivity(intent)
        }

        /**
         * 构建跳转到当前页面的 Intent
         */
        @JvmOverloads
        @JvmStatic
        fun startIntent(
            context: Context, hwId: Long,
            childYid: String, thumbnailUrl: String?,
            hwProduct: String?,
            thumbUp: Boolean = false, isNewTask: Boolean = false
        ): Intent {
            // Same as start, but it also carries the product, which onCreate applies for the
            // page's lifetime, and it returns the intent without starting it.
            var intent = Intent(context, VideoCommentActivity::class.java)
            if (isNewTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            intent.putExtra(ALADDIN_THUMBNAIL_URL_KEY, thumbnailUrl)
            intent.putExtra(ALADDIN_CHILD_YID_KEY, childYid)
            intent.putExtra(ALADDIN_VIDEO_ID_KEY, hwId)
            intent.putExtra(HW_PRODUCT_KEY, hwProduct)
            intent.putExtra(ALADDIN_VIDEO_CANCEL_KEY, thumbUp)

            AppContext.extension().currActivity?.let {
                intent = AppContext.extension().pointsReporter.transportPointsBundle(
                    it.intent, intent
                )
            }
            return intent
        }

    }
}
