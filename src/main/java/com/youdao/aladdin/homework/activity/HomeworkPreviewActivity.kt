/*
 * Shows one homework as a pager of images with dot indicators, and lets the viewer like it,
 * comment on it, browse other parents' reviews, save the current image or delete it. The activity
 * is the view side of an MVP pair: click listeners pass actions to HomeworkPreviewPresenter, and
 * the presenter calls back through the HomeworkPreviewView methods (refreshView,
 * refreshParentView, initPointGroup, downloadStatus and others) to update the binding. An optional
 * product extra replaces the product in ChildAccountManager in onCreate, before the theme is
 * chosen, and onDestroy puts the old value back, so the two steps work as a pair. Saving passes
 * through a storage permission check and the presenter's download status and progress callbacks,
 * and ends with a media scan over a connection opened in initView and closed in onDestroy.
 */
package com.youdao.aladdin.homework.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.youdao.aladdin.homework.Injection
import com.youdao.aladdin.homework.R
import com.youdao.aladdin.homework.databinding.AlaActivityHomeworkPreviewBinding
import com.youdao.aladdin.homework.enums.DownloadStatus
import com.youdao.aladdin.homework.model.bean.HomeworkCommenterBean
import com.youdao.aladdin.homework.model.bean.HomeworkDataBean
import com.youdao.aladdin.homework.model.source.HomeworkPreviewDataResource
import com.youdao.aladdin.homework.presenter.HomeworkPreviewPresenter
import com.youdao.aladdin.homework.view.HomeworkPreviewView
import com.youdao.aladdin.homework.widget.OperateHomeworkDialog
import com.youdao.aladdin.homework.widget.ParentTextView
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.DeviceEnum
import com.youdao.hardware.common.manager.ParentInfoManager
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.dp2px
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.PermissionUtil
import com.youdao.luna.businessbase.utils.ToastUtils

/**
 * Passive view: it keeps only UI state, the parent chip list and the saved product, and leaves
 * data loading, liking, commenting and downloads to the presenter.
 */
class HomeworkPreviewActivity : MvpActivity<AlaActivityHomeworkPreviewBinding, HomeworkPreviewPresenter>(),
    HomeworkPreviewView {
    companion object {
        /**
         * initView and createPresenter read this extra with the literal "hwID" rather than this
         * constant, so the two must stay equal.
         */
        private const val HOMEWORK_ID_KEY = "hwID"

        /**
         * createPresenter reads this extra with the literal "childId", so the value must not
         * change on its own.
         */
        private const val CHILD_ID_KEY = "childId"

        /**
         * Right margin in dp after every dot, selected or not.
         */
        private const val POINT_INTERNAL = 6

        /**
         * Unselected dots are 8x8 dp circles. The selected dot is 20x8 dp, so the current page
         * shows as a wider pill.
         */
        private const val DEFAULT_POINT_HEIGHT = 8
        private const val DEFAULT_POINT_WIDTH = 8
        private const val SELECTED_POINT_HEIGHT = 8
        private const val SELECTED_POINT_WIDTH = 20
        /**
         * When this extra is present, it replaces the ChildAccountManager product for as long as
         * this activity lives.
         */
        private const val HOMEWORK_PRODUCT_KEY = "HOMEWORK_PRODUCT_KEY"

        /**
         * Request code that onRequestPermissionsResult matches so it can resume a save once access
         * is granted.
         */
        private const val STORAGE_CODE = 0x11
        private val storagePermission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        /**
         * Launches the screen directly. No product extra is added, so onCreate keeps the current
         * product and theme.
         */
        @JvmStatic
        fun start(context: Context, yid: String, hwId: String) {
            var intent = Intent(context, HomeworkPreviewActivity::class.java)
            // Starting an activity from a non-Activity context such as an application context
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(CHILD_ID_KEY, yid)
            intent.putExtra(HOMEWORK_ID_KEY, hwId)
            // When a foreground activity exists, the intent is replaced by what
            // transportPointsBundle returns for that activity's intent and this one. The like
            // handler later passes this activity's intent to reportPoints.
            AppContext.extension().currActivity?.let { activity ->
                intent = AppContext.extension().pointsReporter.transportPointsBundle(
                    activity.intent, intent)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startIntent(context: Context, yid: String, hwId: String, hwProduct: String?): Intent {
            var intent = Intent(context, HomeworkPreviewActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(CHILD_ID_KEY, yid)
                putExtra(HOMEWORK_ID_KEY, hwId)
                putExtra(HOMEWORK_PRODUCT_KEY, hwProduct)
            }
            AppContext.extension().currActivity?.let {
                intent = AppContext.extension().pointsReporter.transportPointsBundle(
                    it.intent, intent)
            }
            return intent
        }
    }

    private val TAG = "HomeworkPreviewActivity"
    /**
     * Product that was active before the override, restored in onDestroy. It stays null when no
     * override happened, so nothing is restored then.
     */
    private var tempHWProduct: String? = null

    private lateinit var childId: String//学生id
    private lateinit var hwId: String//作业id

    /**
     * Parent chips in display order, kept so a click can uncheck every chip before checking the
     * tapped one.
     */
    private val viewList: MutableList<ParentTextView> = mutableListOf()
    private var hwProduct: String? = null//作业来源

    private var opDialog: OperateHomeworkDialog? = null

    private var mMediaScannerConnection: MediaScannerConnection? = null

    /**
     * Dot layout params are built once, on first use, and the same instance is given to every dot
     * of that kind.
     */
    private var mDefaultPointLp: LinearLayout.LayoutParams? = null
    private var mSelectedPointLp: LinearLayout.LayoutParams? = null

    private val selectedPointLp: LinearLayout.LayoutParams
        get() {
            // Lazy build: dp2px is first called when a dot is first laid out, not when the
            // activity is constructed.
            if (mSelectedPointLp == null) {
                mSelectedPointLp = LinearLayout.LayoutParams(
                    dp2px(SELECTED_POINT_WIDTH),
                    dp2px(SELECTED_POINT_HEIGHT)
                )
                mSelectedPointLp!!.rightMargin = dp2px(POINT_INTERNAL)
            }
            return mSelectedPointLp!!
        }

    private val defaultPointLp: LinearLayout.LayoutParams
        get() {
            if (mDefaultPointLp == null) {
                mDefaultPointLp = LinearLayout.LayoutParams(
                    dp2px(DEFAULT_POINT_WIDTH),
                    dp2px(DEFAULT_POINT_HEIGHT)
                )
                mDefaultPointLp!!.rightMargin = dp2px(POINT_INTERNAL)
            }
            return mDefaultPointLp!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the product is overridden first, the theme is picked from the resulting
        // product, and setTheme runs before super.onCreate so inflated views use that theme. For
        // example, PANDA gives PandaTheme, and any unknown value falls back to AladdinTheme.
        hwProduct = intent.getStringExtra(HOMEWORK_PRODUCT_KEY)
        if (hwProduct != null) {
            tempHWProduct = ChildAccountManager.getProduct()
            ChildAccountManager.setProduct(hwProduct!!)
        }
        when (ChildAccountManager.getProduct()) {
            DeviceEnum.ALADDIN.value -> setTheme(R.style.AladdinTheme)
            DeviceEnum.PANDA.value -> setTheme(R.style.PandaTheme)
            else -> setTheme(R.style.AladdinTheme)
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        // Connected here so that refreshAlbum can scan saved files later. onDestroy disconnects
        // it.
        mMediaScannerConnection = MediaScannerConnection(this, null)
        mMediaScannerConnection?.connect()

        // Both ids are required: a missing extra throws through !!.
        childId = intent.getStringExtra(CHILD_ID_KEY)!!
        hwId = intent.getStringExtra("hwID")!!

        // The homework is marked as read before the adapter exists, and the listeners are wired
        // before the pager receives its adapter.
        mvpPresenter.homeworkRead()

        initListener()
        mvpPresenter.initAdapter()
        binding.vpImagePreview.adapter = mvpPresenter.adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the homework and its like and comment state
        // are fetched again. The spinner stays until hideLoadingView is called.
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.startAnim()

        mvpPresenter.getHomework()
    }

    private fun initListener() {
        binding.apply {

            ivBack.setOnClickListener {
                finish()
            }

            ivOperate.setOnClickListener {
                showOpDialog()
                StatisticsHelper.doActionStatistics(null, "homework_more")
            }

            ivExpend.setOnClickListener {
                mvpPresenter.expendParentList()
            }

            ivThumbUp.setOnClickListener {
                // Liked already: only a statistic with repeat=1 is sent. Otherwise the statistic
                // uses repeat=0, points are reported with this activity's intent, and the like
                // request goes to the presenter.
                if (mvpPresenter.getHomeworkBean()?.thumbUp == true) {
                    StatisticsHelper.doActionStatistics(
                        arrayOf("repeat", "1"),
                        "homework_detail_page_upvote_click"
                    )
                    // 该作业已点赞
                } else {
                    StatisticsHelper.doActionStatistics(
                        arrayOf("repeat", "0"),
                        "homework_detail_page_upvote_click"
                    )
                    AppContext.extension().pointsReporter.reportPoints(intent)
                    mvpPresenter.homeworkThumbUp()
                    // 点赞
                }
            }

            tvCommend.setOnClickListener {
                StatisticsHelper.doActionStatistics(null, "homework_detail_page_comment_click")//add bi

                // The comment page opens only when the loaded bean says it has no comment yet. A
                // null bean compares unequal to false, so nothing happens.
                if (mvpPresenter.getHomeworkBean()?.comment == false)
                    mvpPresenter.goHomeworkCommend(vpImagePreview.currentItem)
            }

            tvBackPreview.setOnClickListener {
                // Leaves parent review mode: the presenter reloads the homework's own preview list
                // and toggles the parent list.
                mvpPresenter.getPreviewList()
                mvpPresenter.expendParentList()
            }

            layoutProgress.tvCancel.setOnClickListener {
                mvpPresenter.doCancelSave()
            }

            vpImagePreview.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Each dot gets size and selected state from whether its index matches the
                    // page. For example, with 3 dots and position 1, dot 1 gets the 20x8 params
                    // and dots 0 and 2 get 8x8.
                    val childCount = llPointGroup.childCount
                    var i = 0
                    while (i < childCount) {
                        if (i == position) {
                            llPointGroup.getChildAt(i).isSelected = true
                            llPointGroup.getChildAt(i).layoutParams = selectedPointLp
                        } else {
                            llPointGroup.getChildAt(i).layoutParams = defaultPointLp
                            llPointGroup.getChildAt(i).isSelected = false
                        }
                        i++
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    override fun initPointGroup(size: Int) {
        // Old dots are always removed first. A size of 0 or 1 hides the row, since one page needs
        // no indicator.
        binding.llPointGroup.removeAllViews()
        if (size <= 1) {
            binding.llPointGroup.visibility = View.GONE
            return
        }
        binding.llPointGroup.visibility = View.VISIBLE

        for (i in 0 until size) {
            val child = View(this)
            child.setBackgroundResource(R.drawable.ala_hw_bg_homework_dot)
            // Only the first dot starts selected, matching the pager's initial page 0.
            if (i == 0) {
                child.layoutParams = selectedPointLp
                child.isSelected = true
            } else {
                child.layoutParams = defaultPointLp
            }
            binding.llPointGroup.addView(child)
        }
    }

    /**
     * The ids come from the launch extras and the parent id from ParentInfoManager. Any null value
     * throws through !!.
     */
    override fun createPresenter(): HomeworkPreviewPresenter {
        return HomeworkPreviewPresenter(
            this, this,
            Injection.provideHomeworkPreviewRepository() as HomeworkPreviewDataResource,
            intent.getStringExtra("childId")!!,
            ParentInfoManager.getParentId()!!,
            intent.getStringExtra("hwID")!!)
    }

    override fun bind(): AlaActivityHomeworkPreviewBinding {
        return AlaActivityHomeworkPreviewBinding.inflate(layoutInflater)
    }

    override fun refreshView(homeworkDataBean: HomeworkDataBean) {
        // An empty or null content list means the homework no longer exists, so the user is told
        // and the screen closes.
        if (homeworkDataBean.content.isNullOrEmpty()) {
            ToastUtils.show(this, "作业不存在")
            finish()
        }

        //已点评 未点评
        binding.apply {
            // Once commented, the button is greyed and disabled, so it can't start a second
            // comment.
            if (homeworkDataBean.comment) {
                tvCommend.text = resources.getText(R.string.ala_homework_has_comment)
                tvCommend.setTextColor(resources.getColor(R.color.color_neutral_g50, null))
                tvCommend.isEnabled = false
            } else {
                tvCommend.text = resources.getText(R.string.ala_homework_comment)
                tvCommend.setTextColor(resources.getColor(R.color.color_neutral_g90, null))
                tvCommend.isEnabled = true
            }

            //已点赞 未点赞
            if (homeworkDataBean.thumbUp) {
                // The icon comes from a theme attribute, so the drawable follows whichever product
                // theme onCreate applied.
                val typedValue = TypedValue()
                theme.resolveAttribute(R.attr.homework_preview_has_thumb_up, typedValue, true)
                ivThumbUp.setImageResource(typedValue.resourceId)

            } else {
                val typedValue = TypedValue()
                theme.resolveAttribute(R.attr.homework_preview_thumb_up, typedValue, true)
                ivThumbUp.setImageResource(typedValue.resourceId)
            }

            //点评提示
            mvpPresenter.getUnreadCommenter()?.let {
                tvCommentTip.visibility = View.VISIBLE
                tvCommentTip.text = "${it.creator}已点评"
                tvCommentTip.postDelayed({
                    tvCommentTip.visibility = View.GONE
                }, 3000)
            } ?: kotlin.run {
                tvCommentTip.visibility = View.GONE
            }

        }
    }

    override fun refreshParentView(parentList: List<HomeworkCommenterBean>) {
        // Rebuilds the chip row from scratch. An empty list also disables the expand button and
        // shows its unavailable icon.
        viewList.clear()
        binding.llParentView.removeAllViews()
        if (parentList.size == 0) {
            binding.ivExpend.setImageResource(R.drawable.ala_hw_ic_homework_unable)
            binding.ivExpend.isEnabled = false
        } else {
            binding.ivExpend.setImageResource(R.drawable.ala_hw_ic_homework_uncheck)
            binding.ivExpend.isEnabled = true
        }

        for (bean in parentList) {
            ParentTextView(this).apply {
                setData(bean)
                setChecked(false)
                // A tap unchecks every chip, checks this one and loads that parent's review images
                // by creatorId.
                setOnClickListener {
                    for (view in viewList) {
                        view.setChecked(false)
                    }
                    setChecked(true)
                    //家长回顾作业
                    mvpPresenter.getParentPreviewList(getData()!!.creatorId)
                }
                // True only for the first bean, because chips are added to viewList after this
                // check. The first parent is therefore pre-checked and its review list requested
                // once per refresh.
                if (viewList.size == 0) {
                    setChecked(true)
                    mvpPresenter.getParentPreviewList(getData()!!.creatorId)
                }

                viewList.add(this)
                binding.llParentView.addView(this)
            }
        }
    }

    /**
     * While the list is open, the comment tip and the operate button are hidden, and the expand
     * icon comes from the theme attribute.
     */
    override fun showParentList() {
        binding.hsParentsView.visibility = View.VISIBLE
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.homework_ic_comment_list, typedValue, true)
        binding.ivExpend.setImageResource(typedValue.resourceId)
        binding.tvCommentTip.visibility = View.GONE
        binding.ivOperate.visibility = View.GONE
    }

    override fun hideParentList() {
        binding.hsParentsView.visibility = View.GONE
        binding.ivExpend.setImageResource(R.drawable.ala_hw_ic_homework_uncheck)
    }

    /**
     * Parent review mode: the title changes and the like area gives way to the back-to-preview
     * button.
     */
    override fun showPreviewOtherView() {
        binding.apply {
            tvTitle.text = resources.getString(R.string.ala_parent_comment)
            rlThumbUp.visibility = View.GONE
            tvBackPreview.visibility = View.VISIBLE
        }
    }

    /**
     * Own homework mode: the reverse of showPreviewOtherView.
     */
    override fun showPreviewView() {
        binding.apply {
            tvTitle.text = resources.getString(R.string.ala_comm_homework)
            rlThumbUp.visibility = View.VISIBLE
            tvBackPreview.visibility = View.GONE
        }
    }

    override fun scrollToFirst() {
        binding.vpImagePreview.setCurrentItem(0, false)
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    override fun showLoadingView() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.startAnim()
    }

    override fun hideLoadingView() {
        binding.loadingView.visibility = View.GONE
        binding.loadingView.stopAnim()
    }

    override fun thumbUpSuccess() {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.homework_preview_has_thumb_up, typedValue, true)
        binding.ivThumbUp.setImageResource(typedValue.resourceId)
    }

    override fun finishActivity() {
        finish()
    }

    override fun downloadStatus(status: DownloadStatus) {
        // Maps presenter download states to the progress card and toasts. EXIST only shows a toast
        // and leaves the card as it is.
        when (status) {
            DownloadStatus.EXIST -> ToastUtils.show(this, "图片已存在")
            DownloadStatus.DOWNLOADING -> downloadStart()
            DownloadStatus.SUCCESS -> {
                downloadSuccess()
                ToastUtils.show(this, "保存成功")
            }
            DownloadStatus.FAILED -> {
                downloadFailed()
                ToastUtils.show(this, "保存失败")
            }
            DownloadStatus.CANCEL -> downloadCancel()
            else -> {}
        }
    }

    private fun downloadStart() {
        binding.layoutProgress.cvSave.visibility = View.VISIBLE
    }

    /**
     * On success the cancel button and divider are hidden at once. After 500 ms the card hides and
     * the text, divider, cancel button and progress are reset, so the next save starts in the
     * "saving" state.
     */
    private fun downloadSuccess() {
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
    }

    /**
     * Failure and cancel both close the card and zero the progress without the delayed reset used
     * on success.
     */
    private fun downloadFailed() {
        binding.layoutProgress.cvSave.visibility = View.GONE
        binding.layoutProgress.cpvProgress.progress = 0
    }

    private fun downloadCancel() {
        binding.layoutProgress.cvSave.visibility = View.GONE
        binding.layoutProgress.cpvProgress.progress = 0
    }

    override fun downloadProgress(progress: Int) {
        binding.layoutProgress.cpvProgress.progress = progress
    }

    override fun refreshAlbum(path: String) {
        // Scans the saved file as a JPEG so the gallery can list it.
        mMediaScannerConnection?.scanFile(path, "image/jpeg")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the product only when onCreate replaced it.
        mMediaScannerConnection?.disconnect()
        tempHWProduct?.run {
            ChildAccountManager.setProduct(this)
        }
    }

    /**
     * The dialog and its listener are created on first use and reused on later taps.
     */
    fun showOpDialog() {
        if (opDialog == null) {
            opDialog = OperateHomeworkDialog(this)

            opDialog?.setOnButtonClickListener(object : OperateHomeworkDialog.OnButtonClickListener {
                override fun onSave() {
                    // When this check returns false, only the toast is shown. A grant that arrives
                    // later with STORAGE_CODE starts the download from onRequestPermissionsResult.
                    if (PermissionUtil.isAllPermissionGrantedForAppCompat(
                            this@HomeworkPreviewActivity,
                            VideoCommentActivity.storagePermission, STORAGE_CODE
                        )
                    ) {
                        // Downloads or deletes the page the pager is showing right now, by index.
                        mvpPresenter.downloadFile(findViewById<ViewPager>(R.id.vpImagePreview).currentItem)
                    } else {
                        ToastUtils.show(this@HomeworkPreviewActivity, "请先申请存储权限")
                    }
                    StatisticsHelper.doActionStatistics(arrayOf("type", "1"), "homework_more_save")
                }

                override fun onDelete() {
                    mvpPresenter.homeworkDel(findViewById<ViewPager>(R.id.vpImagePreview).currentItem)
                    StatisticsHelper.doActionStatistics(null, "homework_more_delete")
                }

                override fun onCancel() {
                    StatisticsHelper.doActionStatistics(null, "homework_more_cancel")
                }
            })
        }

        opDialog?.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a storage grant, downloads the current page, the same way onSave does when access is
        // already held.
        when (requestCode) {
            STORAGE_CODE -> {
                if (PermissionUtil.checkGrantResults(grantResults)) {
                    mvpPresenter.downloadFile(findViewById<ViewPager>(R.id.vpImagePreview).currentItem)
                }
            }
        }
    }
}
