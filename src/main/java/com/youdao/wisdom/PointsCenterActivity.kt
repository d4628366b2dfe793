/*
 * Hosts a two-page pager with a task center and a points mall, and keeps the tab labels and the
 * top title-bar colors matched to the current page. onCreate inflates the binding first, then adds
 * the check-in observer, builds the adapter and selects page 0, and then wires the listeners. The
 * adapter must exist before any switchTab call, because switchTab reads it. If local data shows no
 * check-in today, an observer plays a success animation once a successful state arrives and the
 * local check-in is confirmed. Coming back to the screen refreshes the task center data through
 * the adapter.
 */
package com.youdao.wisdom

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewpager.widget.ViewPager
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.UIUtils
import com.youdao.normalweb.BpWisdomActivity
import com.youdao.wisdom.adapter.PointsContentPagerAdapter
import com.youdao.wisdom.applet.util.AnimateUtils
import com.youdao.wisdom.databinding.ActivityPointsCenterBinding
import com.youdao.wisdom.model.PointsCenterModel
import com.youdao.wisdom.viewmodel.PointsCenterViewModel
import com.youdao.wisdombase.base.SimpleObserverHolder
import com.youdao.wisdombase.base.Utils
import com.youdao.wisdombase.base.observe

class PointsCenterActivity : BpWisdomActivity() {

    /**
     * The same ViewModel instance is passed to the pager adapter, so the pages and this screen
     * work on one object.
     */
    private val pointsCenterViewModel by viewModels<PointsCenterViewModel>()

    /**
     * Assigned in initData. Both switchTab and onRestart read it, so they depend on initData
     * having run first.
     */
    private lateinit var mPointsContentPagerAdapter: PointsContentPagerAdapter

    /**
     * Readable from outside, but assigned only in onCreate.
     */
    lateinit var mContentBinding: ActivityPointsCenterBinding
        private set

    /**
     * Loaded lazily on first use. The gray strip goes with the white title bar, and the white
     * strip goes with the transparent bar.
     */
    private val bgGray: Drawable? by lazy {
        AppCompatResources.getDrawable(this, R.drawable.bg_corner_tab_gray_rect)
    }

    private val bgWhite: Drawable? by lazy {
        AppCompatResources.getDrawable(this, R.drawable.bg_corner_tab_white_rect)
    }

    /**
     * Title-bar colors for the white and transparent modes, resolved once when first needed.
     */
    val bgColor: Int by lazy {
        getColor(R.color.c_FFFFFFFF)
    }

    val bgColorTransparent: Int by lazy {
        getColor(android.R.color.transparent)
    }

    /**
     * Taken from the FROM extra in onCreate. It is null when the launching intent did not carry
     * that extra.
     */
    var from: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentBinding = ActivityPointsCenterBinding.inflate(layoutInflater)
        setContentView(mContentBinding.root)
        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, android.R.color.transparent)
        StatusBarUtil.setSystemStatusBarLightMode(this, true)
        from = intent.getStringExtra(FROM)
        initViews()
        initObservers()
        initData()
        initListeners()
    }

    private fun initData() {
        mPointsContentPagerAdapter = PointsContentPagerAdapter(this, pointsCenterViewModel)
        mContentBinding.viewPager.adapter = mPointsContentPagerAdapter
        // The page listener is only added later in initListeners, so switchTab(0) is called
        // directly to set the first tab state and colors.
        mContentBinding.viewPager.currentItem = 0
        switchTab(0)
    }

    private fun initListeners() {
        mContentBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                switchTab(position)
            }

        })
        // Tapping a tab only moves the pager. onPageSelected then updates the selection and the
        // colors.
        mContentBinding.tvTaskCenter.setOnClickListener {
            mContentBinding.viewPager.currentItem = 0
        }
        mContentBinding.tvPointsMall.setOnClickListener {
            mContentBinding.viewPager.currentItem = 1
        }
        mContentBinding.flBackBt.setOnClickListener {
            finish()
        }

        mContentBinding.tvMineBt.setOnClickListener {
            IntegralSystemMineActivity.startActivity(
                this,
                AppContext.user().yid,
            )
        }

    }

    private fun initObservers() {
        // The observer is registered only when the local record says today's check-in has not
        // happened, so a user who has already checked in never sees the animation.
        if (!PointsCenterModel.isCheckInTodayFromLocal(AppContext.user().yid)) {
            val holder = SimpleObserverHolder()
            pointsCenterViewModel.checkInStateChange.observe(holder, this) {
                when (it.state) {
                    Data.State.Success -> {
                        // A Success state alone is not enough: the local record is checked again,
                        // and only then is the holder torn down and the animation played.
                        if (PointsCenterModel.isCheckInTodayFromLocal(AppContext.user().yid)) {
                            holder.onDestroy()
                            showCheckInSuccessAnim()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun initViews() {
        // Widens the tappable area of the mine button by passing 5dp and 20dp insets to
        // setTouchDelegate in the order left, right, left, right.
        val left = UIUtils.dip2px(this, 5f)
        val right = UIUtils.dip2px(this, 20f)
        Utils.setTouchDelegate(mContentBinding.tvMineBt, left, right, left, right)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the task center content whenever the activity returns from the stopped state.
        mPointsContentPagerAdapter.refreshTaskCenterData()
    }

    /**
     * Any position other than 0 is treated as the points mall. Each page reports whether it wants
     * a transparent bar. For example, position 1 with isPointsMallTransparent true gives a
     * transparent bar with the white tab strip.
     */
    private fun switchTab(position: Int) {
        if (position == 0) {
            mContentBinding.tvTaskCenter.isSelected = true
            mContentBinding.tvPointsMall.isSelected = false
            if (mPointsContentPagerAdapter.isTaskCenterTransparent) {
                switchTopTitles2Transparent()
            } else {
                switchTopTitles2White()
            }
        } else {
            mContentBinding.tvTaskCenter.isSelected = false
            mContentBinding.tvPointsMall.isSelected = true
            if (mPointsContentPagerAdapter.isPointsMallTransparent) {
                switchTopTitles2Transparent()
            } else {
                switchTopTitles2White()
            }
        }
    }

    fun switchTopTitles2White() {
        mContentBinding.rlTitleBarContainer.setBackgroundColor(bgColor)
        mContentBinding.llContentTitleContainer.background = bgGray
    }

    fun switchTopTitles2Transparent() {
        mContentBinding.rlTitleBarContainer.setBackgroundColor(bgColorTransparent)
        mContentBinding.llContentTitleContainer.background = bgWhite
    }

    fun showCheckInSuccessAnim() {
        mContentBinding.checkInSuccessView.visibility = View.VISIBLE
        mContentBinding.checkInSuccessView.playAnimation()
        // When the animation ends, the listener cancels it and hides the view, so the view is
        // shown only while the animation plays.
        mContentBinding.checkInSuccessView.addAnimatorListener(object : AnimateUtils.SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                mContentBinding.checkInSuccessView.cancelAnimation()
                mContentBinding.checkInSuccessView.visibility = View.GONE
            }
        })
    }

    companion object {

        const val FROM = "from"

        @JvmStatic
        fun getIntent(context: Context, from: String?): Intent {
            val intent = Intent(context, PointsCenterActivity::class.java)
            intent.putExtra(FROM, from)
            // A non-Activity context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        @JvmStatic
        fun goPointsCenterActivity(context: Context, from: String? = null) {
            context.startActivity(getIntent(context, from))
        }
    }

}
