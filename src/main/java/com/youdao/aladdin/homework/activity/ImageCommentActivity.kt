/*
 * Shows a child's homework images in two modes: a preview pager with dot indicators, and a comment
 * editor where one image is loaded into an IMGView and text stickers are added through an input
 * dialog. The child id, homework list and start position travel in the Intent built by start and
 * are handed to an ImageCommentPresenter, which calls back through ImageCommentView methods such
 * as initIMGView, initPointGroup, showPreviewView and commendSuccess. Each homework keeps a
 * commendCount that rises when a non-empty sticker text is confirmed and falls through the IMGView
 * text callback; at five the add-comment button is greyed out. The theme must be set before
 * super.onCreate, and imgViewList must already hold an entry for a position before its bitmap
 * arrives.
 */
package com.youdao.aladdin.homework.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.youdao.aladdin.homework.Injection
import com.youdao.aladdin.homework.R
import com.youdao.aladdin.homework.databinding.AlaActivityImageCommentBinding
import com.youdao.aladdin.homework.model.bean.HomeworkPreviewBean
import com.youdao.aladdin.homework.presenter.ImageCommentPresenter
import com.youdao.aladdin.homework.view.ImageCommentView
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.DeviceEnum
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.dp2px
import com.youdao.hardware.common.widget.CommonDialog
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.appbase.utils.StatusBarUtil
import com.youdao.luna.businessbase.utils.ToastUtils
import me.kareluo.imaging.InputTextDialog
import me.kareluo.imaging.core.IMGText
import me.kareluo.imaging.view.IMGView

/**
 * 图片点评页面
 */
class ImageCommentActivity : MvpActivity<AlaActivityImageCommentBinding, ImageCommentPresenter>(), ImageCommentView,
    InputTextDialog.Callback, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    /**
     * Created on the first text-mode click and reused afterwards, so its show and dismiss
     * listeners are attached only once.
     */
    private var mTextDialog: InputTextDialog? = null
    /**
     * Built on first use by getDefaultPointLp; this one instance is shared by every unselected dot
     * view.
     */
    private var mDefaultPointLp: LinearLayout.LayoutParams? = null
    /**
     * Built on first use by getSelectedPointLp and shared by whichever dot is currently selected.
     */
    private var mSelectedPointLp: LinearLayout.LayoutParams? = null
    /**
     * Leave-confirmation dialog, created on the first back or cancel request and reused.
     */
    private var backDialog: CommonDialog? = null

    private val TAG = "ImageCommentActivity"

    //圆点之间的间距
    private val POINT_INTERNAL = 6

    //正常的圆点实心圆的宽高(单位dp)
    private val DEFAULT_POINT_WIDTH = 8
    private val DEFAULT_POINT_HEIGHT = 8

    //当前选中的圆点宽高（单位dp）
    private val SELECTED_POINT_WIDTH = 20
    /**
     * The selected dot is 20 dp wide against 8 dp for the others at the same 8 dp height, so the
     * current page shows as a wider bar.
     */
    private val SELECTED_POINT_HEIGHT = 8

    /**
     * Filled only by initIMGView, in the same order as the views are added to the layout, so an
     * index here matches a homework position. showImageEditView keeps at most one entry VISIBLE,
     * and confirm and onText find the current editor by that visibility.
     */
    private var imgViewList : MutableList<IMGView> = mutableListOf()

    companion object{
        private const val ADD_WHAT = 5156
        private const val HOMEWORK_LIST = "homeworkList"
        private const val POSITION = "position"
        private const val CHILD_ID_KEY = "childId"
        // Comment limit per homework; once commendCount reaches this value the add-comment button
        // is disabled.
        private const val MAX_COMMEND_COUNT = 5

        // Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an
        // activity from such a context requires a new task.
        @JvmStatic
        fun start(context: Context, yid: String, homeworkList: ArrayList<HomeworkPreviewBean>?, position: Int) {
            var intent = Intent(context, ImageCommentActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(CHILD_ID_KEY, yid)
            intent.putExtra(POSITION, position)
            intent.putParcelableArrayListExtra(HOMEWORK_LIST, homeworkList)
            //携带页面统计信息
            AppContext.extension().getCurrActivity()?.let {
                // The page statistics from the current activity's intent are carried over, and the
                // intent returned here is the one that gets started.
                intent = AppContext.extension().getPointsReporter().transportPointsBundle(it.intent, intent)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 根据产品设置主题
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is chosen before super.onCreate so the inflated layout and the ?attr lookups
        // in refreshCommendView resolve against it; any product other than Panda falls back to the
        // Aladdin theme.
        val product = ChildAccountManager.getProduct()
        if (product.equals(DeviceEnum.ALADDIN.value)) {
            this.setTheme(R.style.AladdinTheme)
        } else if (product.equals(DeviceEnum.PANDA.value)) {
            this.setTheme(R.style.PandaTheme)
        } else {
            this.setTheme(R.style.AladdinTheme)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * The adapter is created before the data is set, the pager gets the adapter, and the comment
     * editor for the start position opens straight away, so the screen begins in edit mode rather
     * than preview.
     */
    override fun initView() {
        super.initView()
        setStatusBarColor(false)
        mvpPresenter.initAdapter()
        mvpPresenter.setHomeworkData(intent.getParcelableArrayListExtra(HOMEWORK_LIST))
        // Falls back to the first homework when the position extra is missing.
        mvpPresenter.position = intent.getIntExtra(POSITION, 0)
        binding.vpPreview.adapter = mvpPresenter.adapter
        initCommendView(mvpPresenter.position)
        initListener()
    }

    /**
     * 设置状态栏颜色
     */
    private fun setStatusBarColor(dark: Boolean) {
        // The statusBarColor setter needs API 21, so on older devices this method changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Dark mode pairs the dark background with light-mode icons turned off; the light
            // background turns them on so the icons stay readable.
            if (dark) {
                window.statusBarColor = this.resources.getColor(R.color.color_neutral_g120)
                StatusBarUtil.setSystemStatusBarLightMode(this, false)
            } else {
                window.statusBarColor = this.resources.getColor(R.color.color_neutral_g00)
                StatusBarUtil.setSystemStatusBarLightMode(this, true)
            }
        }
    }

    /**
     * 初始化点评布局
     */
    private fun initCommendView(position: Int) {
        // Switches to the editor layout at once, then loads the image asynchronously; the IMGView
        // is only shown once the bitmap arrives, and since only onResourceReady is handled, a
        // failed load changes nothing in the editor.
        val homework = mvpPresenter.getHomeworkByPosition(position)

        showCommendView()

        // The position is captured by the callback, so the bitmap goes to the IMGView of the page
        // that requested it even if the pager moves meanwhile.
        Glide.with(this)
            .asBitmap()
            .load(homework?.url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    showImageEditView(position, resource)
                }
            })

    }

    /**
     * Hides every IMGView and then shows the one at position, leaving exactly one visible;
     * position must be within imgViewList since it is indexed directly.
     */
    private fun showImageEditView(position: Int, bitmap: Bitmap) {
        for (imgView in imgViewList) {
            imgView.visibility = View.GONE
        }
        val imgView = imgViewList[position]
        imgView.visibility = View.VISIBLE
        // 设置最大放大倍数
        imgView.setImageMaxScale(bitmapScale)
        imgView.setImageBitmap(bitmap)
        //每次添加文字前需设置回调
        imgView.setTextCallback {
            removeCommentCount()
        }
    }

    /**
     * The dialog theme argument is 1 for the Panda product and 0 for every other product.
     */
    private fun onTextModeClick() {
        val inputTextDlg = if (mTextDialog == null) {
            val themeRes = if (ChildAccountManager.getProduct() == DeviceEnum.PANDA.value) {
                1
            } else {
                0
            }
            mTextDialog = InputTextDialog(this, this, themeRes)
            mTextDialog?.apply {
                setOnShowListener(this@ImageCommentActivity)
                setOnDismissListener(this@ImageCommentActivity)
            }
            mTextDialog
        } else {
            mTextDialog
        }

        inputTextDlg?.show()
    }

   /**
    * Maximum zoom factor passed to each IMGView before its bitmap is set.
    */
   private val bitmapScale = 2.0f

    private fun initListener() {
        binding.tvBack.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "homework_present_page_close_click")
            YdLog.d(TAG, "homework_present_page_close_click")
            showBackDialog()
        }

        binding.tvSend.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "homework_present_page_send_click")
            YdLog.d(TAG, "homework_present_page_send_click")
            // Page points are reported only when the presenter holds at least one comment, but
            // submitCommend runs either way.
            if (mvpPresenter.getComments().size > 0) {
                AppContext.extension().getPointsReporter().reportPoints(intent)
            }
            mvpPresenter.submitCommend()
        }

        binding.tvCancel.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "homework_edit_page_cancel_click")
            YdLog.d(TAG, "homework_edit_page_cancel_click")
            // Leaves at once when the current homework has no comments; otherwise asks for
            // confirmation so added comments are not dropped silently.
            val homework = mvpPresenter.getCurrentHomework()
            if (homework.commendCount <= 0) {
                finish()
            } else {
                showBackDialog()
            }
        }

        binding.tvConfirm.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "homework_edit_page_confirm_click")
            YdLog.d(TAG, "homework_edit_page_confirm_click")
            // Only the visible editor is counted and saved; statisticsText runs first because it
            // clears the move and adjust flags that it counts.
            for (imgView in imgViewList) {
                if (imgView.visibility == View.VISIBLE) {
                    val textList = imgView.getTextList()
                    statisticsText(textList)
                    mvpPresenter.saveAndUploadBitmap(this, imgView)
                }
            }
        }

        binding.tvAddCommend.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "homework_edit_page_add_comment_click")
            YdLog.d(TAG, "homework_edit_page_add_comment_click")
            showAddCommendView()
        }

        // Returns to the editor for the page currently shown in the pager and reloads that page's
        // image.
        binding.tvContinueCommend.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "homework_present_page_continue_click")
            YdLog.d(TAG, "homework_present_page_continue_click")
            showCommendView()
            initCommendView(binding.vpPreview.currentItem)
        }

        binding.vpPreview.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            /**
             * 监听当前显示的是第几条并切换对应的圆点
             */
            override fun onPageSelected(position: Int) {
                // Dot i stands for page i: the selected one gets the wide params and selected
                // state, all others the default ones. With a single image no dots exist and the
                // loop does nothing.
                val pointCount = binding.llPointGroup.childCount
                for (i in 0 until pointCount) {
                    if (i == position) {
                        val child = binding.llPointGroup.getChildAt(i)
                        child.isSelected = true
                        child.layoutParams = getSelectedPointLp()
                    } else {
                        val child = binding.llPointGroup.getChildAt(i)
                        child.layoutParams = getDefaultPointLp()
                        child.isSelected = false
                    }
                }
            }
        })
    }

    /**
     * Counts texts that are not deleted and carry the adjust or move flag, clearing each flag so a
     * later confirm counts only new changes. Example: three texts, one deleted and adjusted, two
     * moved, gives adjustCount 0 and moveCount 2, so only the move event is sent with count "2".
     */
    private fun statisticsText(textList: List<IMGText>) {
        var moveCount = 0
        var adjustCount = 0
        for (text in textList) {
            if (!text.isDelete() && text.isAdjust()) {
                adjustCount++
                text.setAdjust(false)
            }
            if (!text.isDelete() && text.isMove()) {
                moveCount++
                text.setMove(false)
            }
        }
        YdLog.d(TAG, "moveCount $moveCount  adjustCount $adjustCount")
        if (adjustCount > 0) {
            StatisticsHelper.doActionStatistics(arrayOf("count", adjustCount.toString()), "homework_edit_page_adjust_click")
            YdLog.d(TAG, "homework_edit_page_adjust_click  count = $adjustCount")
        }
        if (moveCount > 0) {
            StatisticsHelper.doActionStatistics(arrayOf("count", moveCount.toString()), "homework_edit_page_move_click")
            YdLog.d(TAG, "homework_edit_page_move_click count = $moveCount")
        }
    }

    /**
     * Raises the count by one and refreshes the button; going from 4 to 5 greys it out.
     */
    private fun addCommentCount() {
        val homework = mvpPresenter.getCurrentHomework()
        homework.commendCount = homework.commendCount + 1
        updateAddCommentUI(homework)
    }

    /**
     * Also records the close-click statistic, since this runs from the IMGView text callback.
     */
    private fun removeCommentCount() {
        StatisticsHelper.doActionStatistics(null, "homework_edit_page_close_click")
        YdLog.d(TAG, "homework_edit_page_close_click")
        val homework = mvpPresenter.getCurrentHomework()
        homework.commendCount = homework.commendCount - 1
        updateAddCommentUI(homework)
    }

    private fun updateAddCommentUI(homework: HomeworkPreviewBean) {
        // For example, a count of 5 disables the button and a count of 4 enables it.
        if (homework.commendCount >= MAX_COMMEND_COUNT) {
            //已达到最大数量，置灰
            refreshCommendView(false)
        } else {
            refreshCommendView(true)
        }
    }

    /**
     * The enabled look comes from theme attributes, so it follows the theme set in onCreate.
     * setBounds is required because setCompoundDrawables draws a drawable only with the bounds
     * already set on it.
     */
    private fun refreshCommendView(enable: Boolean) {
        if (enable) {
            val value = TypedValue()
            theme.resolveAttribute(R.attr.homework_ic_add_comment, value, true)
            val drawable = this.resources.getDrawable(value.resourceId)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.tvAddCommend.isEnabled = true
            val value1 = TypedValue()
            theme.resolveAttribute(R.attr.theme_color, value1, true)
            binding.tvAddCommend.setTextColor(resources.getColor(value1.resourceId))
            binding.tvAddCommend.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable = this.resources.getDrawable(R.drawable.ala_hw_ic_add_commend_unable)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.tvAddCommend.isEnabled = false
            binding.tvAddCommend.setTextColor(resources.getColor(R.color.color_neutral_g40))
            binding.tvAddCommend.setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * 初始化圆点指示
     */
    override fun initPointGroup(size: Int) {
        // Old dots are removed first so repeated calls do not stack them; one image or fewer hides
        // the group. The first dot starts selected, and onPageSelected moves the selection
        // afterwards.
        binding.llPointGroup.removeAllViews()

        //只有一张图片的情况下不显示
        if (size <= 1) {
            binding.llPointGroup.visibility = View.GONE
            return
        } else {
            binding.llPointGroup.visibility = View.VISIBLE
        }

        for (i in 0 until size) {
            val view = View(this)
            view.setBackgroundResource(R.drawable.ala_hw_bg_homework_dot)
            if (i == 0) {
                view.layoutParams = getSelectedPointLp()
                view.isSelected = true
            } else {
                view.layoutParams = getDefaultPointLp()
            }
            binding.llPointGroup.addView(view)
        }
    }

    /**
     * 展示预览布局
     */
    override fun showPreviewView() {
        // Preview uses the dark status bar and moves the pager to the presenter's current position
        // before revealing it.
        setStatusBarColor(true)
        binding.vpPreview.setCurrentItem(mvpPresenter.position)

        binding.rlPreview.visibility = View.VISIBLE

        binding.rlCommend.visibility = View.GONE
    }

    /**
     * 展示点评布局
     */
    override fun showCommendView() {
        // Uses the light status bar and sets the add button state from the current homework's
        // count, since that may have changed while in preview.
        setStatusBarColor(false)

        binding.rlPreview.visibility = View.GONE

        binding.rlCommend.visibility = View.VISIBLE

        if (mvpPresenter.getCurrentHomework().commendCount >= MAX_COMMEND_COUNT) {
            //已达到最大数量，置灰
            refreshCommendView(false)
        } else {
            refreshCommendView(true)
        }
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    /**
     * Negative sizes are ignored, and the inclusive range adds size + 1 views: for size 3, four
     * views with indices 0 to 3. Each fills the parent, has a dark background and starts hidden.
     */
    override fun initIMGView(size: Int) {
        if (size < 0) {
            return
        }

        for (i in 0..size) {
            var imgView : IMGView? = IMGView(this)
            imgView?.layoutParams = FrameLayout.LayoutParams(-1, -1)
            imgView?.setBackgroundColor(getColor(R.color.color_neutral_g120))
            imgView?.visibility = View.GONE

            binding.alaCommentLayout.addView(imgView)
            imgView?.let {
                imgViewList?.add(it)
            }
        }
    }

    /**
     * The presenter calls this after a successful submission, which closes the page.
     */
    override fun commendSuccess() {
        finish()
    }

    /**
     * 展示点评文字
     */
    private fun showAddCommendView() {
        // Uses the dark status bar while the text input dialog is up.
        setStatusBarColor(true)
        onTextModeClick()
    }

    /**
     * Built once: 20 by 8 dp with a 6 dp right margin, converted to pixels by dp2px.
     */
    private fun getSelectedPointLp(): LinearLayout.LayoutParams {
        if (mSelectedPointLp == null) {
            mSelectedPointLp = LinearLayout.LayoutParams(
                dp2px(SELECTED_POINT_WIDTH),
                dp2px(SELECTED_POINT_HEIGHT)
            )
            mSelectedPointLp?.rightMargin = dp2px(POINT_INTERNAL)
        }
        return mSelectedPointLp!!
    }

    /**
     * Built once: 8 by 8 dp with the same 6 dp right margin as the selected dot.
     */
    private fun getDefaultPointLp(): LinearLayout.LayoutParams {
        if (mDefaultPointLp == null) {
            mDefaultPointLp = LinearLayout.LayoutParams(
                dp2px(DEFAULT_POINT_WIDTH),
                dp2px(DEFAULT_POINT_HEIGHT)
            )
            mDefaultPointLp?.rightMargin = dp2px(POINT_INTERNAL)
        }
        return mDefaultPointLp!!
    }

    /**
     * The left button only dismisses the dialog and the right one closes the activity; the right
     * text colour and the texts are applied again on every show.
     */
    private fun showBackDialog() {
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
        backDialog?.setRightTextColor(getColor(R.color.color_panda_theme_50))
        backDialog?.setContent(
            resources.getString(R.string.ala_homework_confirm_back),
            resources.getString(R.string.ala_homework_back_explain),
            resources.getString(R.string.ala_homework_cancel),
            resources.getString(R.string.ala_homework_back)
        )
    }

    override fun createPresenter(): ImageCommentPresenter {
        // Requires the child id extra; start always puts it, so the activity is expected to be
        // launched through start.
        return ImageCommentPresenter(this, Injection.provideImageCommentRepository(), intent.getStringExtra(CHILD_ID_KEY)!!)
    }

    override fun bind(): AlaActivityImageCommentBinding {
        return AlaActivityImageCommentBinding.inflate(layoutInflater)
    }

    override fun onShow(dialog: DialogInterface?) {

    }

    /**
     * Adds the sticker to the visible editor; the comment count rises only when the confirmed text
     * is non-empty.
     */
    override fun onText(text: IMGText?) {
        StatisticsHelper.doActionStatistics(null, "homework_edit_page_input_confirm_click")
        YdLog.d(TAG, "homework_edit_page_input_confirm_click")

        for (imgView in imgViewList) {
            if (imgView.visibility == View.VISIBLE) {
                imgView.addStickerText(text)
            }
        }
        if (text?.text?.length!! > 0) {
            addCommentCount()
        }
    }

    /**
     * Cancelling the input only records statistics; no text or count changes.
     */
    override fun onCancel() {
        StatisticsHelper.doActionStatistics(null, "homework_edit_page_input_cancel_click")
        YdLog.d(TAG, "homework_edit_page_input_cancel_click")
    }

    override fun onDismiss(dialog: DialogInterface?) {

    }
}
