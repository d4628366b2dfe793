/*
 * Shows the detail screen for one badge group. It reads the badge key, yid and source from the
 * launching intent, asks BadgeViewModel for the detail, and switches MultiStateView between
 * loading, error, empty and content as the observed state changes. On success, the achievements
 * fill a ViewPager of large icons (BadgeAdapter) and, when there are several, a row of small badge
 * views. The text card below follows the selected achievement. Swiping the pager or tapping a
 * small badge changes the selected page, and onPageSelected then updates the highlight, refills
 * the card and scrolls the row. The share button keeps the shown achievement in its tag for the
 * click handler.
 */
package com.youdao.wisdom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.marginEnd
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.utils.Utils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.normalweb.BpWisdomActivity
import com.youdao.wisdom.adapter.BadgeTransformer
import com.youdao.wisdom.databinding.ActivityBadgeDetailBinding
import com.youdao.wisdom.databinding.ItemBadgeBinding
import com.youdao.wisdom.services.bean.BadgeDetailResult
import com.youdao.wisdom.viewmodel.BadgeViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Fills the screen from one detail response; the pager position is the single source of the
 * current selection.
 */
class BadgeDetailActivity: BpWisdomActivity() {
    private var badgeKey: String  = ""
    lateinit var yid: String
    private var from: String? = null
    private val badgeViewModel: BadgeViewModel by viewModels()
    /**
     * Data from the last successful response; its type decides between the one-time and
     * multi-level wording of the state text.
     */
    private var currBadgeDetail: BadgeDetailResult.Data?= null
    /**
     * Achievements shown in the pager; the same index is the pager position and the tag of the
     * matching small badge view.
     */
    private var currBadgeDetailList: List<BadgeDetailResult.Data.Achievement> = listOf()
    lateinit var binding: ActivityBadgeDetailBinding
    /**
     * Screen width in pixels, used both to space the small badge row and as the viewport width
     * when scrolling it.
     */
    private var screenWidth = 0
    companion object{
        const val BADGE_KEY = "badge_key"
        const val YID = "yid"
        const val FROM = "from"

        @JvmStatic
        fun goBadgeDetailActivity(context: Context, badgeKey: String, yid: String,from: String) {
            context.startActivity(getIntent(context, badgeKey ,yid, from))
        }

        @JvmStatic
        fun getIntent(context: Context, badgeKey: String, yid: String, from: String): Intent {
            val intent = Intent(context, BadgeDetailActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(BADGE_KEY, badgeKey)
            intent.putExtra(YID, yid)
            intent.putExtra(FROM, from)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBadgeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        badgeKey = intent.getStringExtra(BADGE_KEY) ?: ""
        yid = intent.getStringExtra(YID) ?: ""
        // Without both the badge key and the yid the detail request cannot be made, so the screen
        // is closed.
        if (badgeKey.isEmpty() || yid.isEmpty()) {
            finish()
        }
        intent.getStringExtra(FROM)?.let {
            from = it
        }
        screenWidth = Utils.getScreenWH().widthPixels
        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, android.R.color.transparent)
        StatusBarUtil.setSystemStatusBarLightMode(this, false)
        // Observers are registered before initData triggers the request, so the Loading state and
        // the result reach this screen.
        initViews()
        initObservers()
        initData()
        initListeners()
        // from may still be null here when the intent carried no source.
        AppContext.doShowStatistics(arrayOf("from", from),"apollo_medal_detail_page_view")
    }

    private fun initListeners() {
        binding.flBackBt.setOnClickListener {
            finish()
        }
        binding.tvShare.setOnClickListener {
            AppContext.doActionStatistics(arrayOf("type", currBadgeDetail?.type),  "apollo_medal_detail_page_share_click")
            // The tag is set by setDetailCardContent, so it holds an achievement only after a card
            // has been filled.
            val achievement = binding.tvShare.tag
            if (achievement is BadgeDetailResult.Data.Achievement) {
                // 去分享弹窗
                BadgeShareActivity.goBadgeShareActivity(this, yid, achievement)
            }
        }
    }

    private fun initData() {
        getBadgeDetailData()
    }

    private fun getBadgeDetailData() {
        badgeViewModel.getBadgeDetail(badgeKey, yid)
    }

    private fun initObservers() {
        // Each emission carries a state; only Success carries a BadgeDetailResult in data.
        badgeViewModel.getBadgeDetailResult().observe(this, Observer { data ->
            when (data.state) {
                Data.State.Loading -> {
                    binding.multiStateView.setViewState(MultiStateView.ViewState.LOADING)
                }
                Data.State.Failure -> {
                    binding.multiStateView.setViewState(MultiStateView.ViewState.ERROR)
                }
                Data.State.Success -> {
                    // A null result gives a null code, which also differs from 0, so it goes
                    // through the same toast-and-error path as a non-zero server code.
                    if ((data.data as BadgeDetailResult?)?.code != 0) {
                        ToastUtils.show(this, String.format(getString(R.string.bpServer_error_with_code), (data.data as BadgeDetailResult?)?.code))
                        binding.multiStateView.setViewState(MultiStateView.ViewState.ERROR)
                        return@Observer
                    }
                    // Content is shown before the null checks below; a missing achievement later
                    // overrides it with the empty state.
                    binding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT)
                    val badgeDetailResult = data.data as BadgeDetailResult? ?: return@Observer
                    val badgeDetailData = badgeDetailResult.data ?: return@Observer
                    currBadgeDetail = badgeDetailData
                    // With no list, or a list of exactly one entry, only the single achievement
                    // field is shown: one pager page, no small badge row.
                    if (badgeDetailData.achievementList == null || badgeDetailData.achievementList.size == 1) {
                        if (badgeDetailData.achievement == null) {
                            binding.multiStateView.setViewState(MultiStateView.ViewState.EMPTY)
                        }else {
                            currBadgeDetailList = listOf(badgeDetailData.achievement)
                            binding.viewPager.adapter = BadgeAdapter(currBadgeDetailList)
                            // 刷新卡片内容
                            setDetailCardContent(badgeDetailData.achievement)
                        }
                        hideBadgeList()
                        return@Observer
                    }
                    // 刷新卡片内容
                    setDetailCardContent(badgeDetailData.achievement!!)
                    // Null entries are dropped, so the pager and the row may hold fewer items than
                    // the server list.
                    currBadgeDetailList = badgeDetailData.achievementList.filterNotNull()
                    // 刷新大图加载View
                    binding.viewPager.adapter = BadgeAdapter(currBadgeDetailList)
                    // 刷新勋章列表
                    currBadgeDetailList.forEachIndexed { index, achievement ->
                        if (achievement.key == currBadgeDetail?.achievement?.key) {
                            // The pager is moved to the achievement the server marks as current,
                            // matched by key. This happens before showBadgeList, so getBadgeView
                            // reads the right currentItem when highlighting.
                            binding.viewPager.currentItem = index
                        }
                    }
                    // The row is rebuilt after the pager position is set, which keeps the
                    // highlight and the pager in step.
                    showBadgeList()
                }
                else -> {}
            }
        })
    }

    private fun setDetailCardContent(achievement: BadgeDetailResult.Data.Achievement) {
        binding.tvBadgeTitle.text = achievement.title
        // Picks one of four strings: obtained or not, crossed with a type of "oneTime" or any
        // other type.
        binding.tvBadgeState.text = if (achievement.obtained!!) (if ("oneTime" == currBadgeDetail?.type) getString(R.string.badge_get_text) else getString(R.string.badge_get_text_multi))  else if ("oneTime" == currBadgeDetail?.type) getString(R.string.badge_not_get_text) else getString(R.string.badge_not_get_text_multi)
        // The selected state lets the layout show obtained and not-obtained styles.
        binding.tvBadgeState.isSelected = achievement.obtained!!
        binding.tvConditionContent.text = achievement.achievingCondition
        binding.tvShare.tag = achievement
        if (achievement.obtained!!) {
            // The obtained time is only read for obtained achievements; it is shown as year, month
            // and day with Chinese unit characters.
            val date = Date(achievement.dataTime!!)
            @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
            binding.tvGetTimeContent.text = sdf.format(date)
            binding.tvGetTimeContent.isSelected = true
            binding.tvShare.isEnabled = true
            binding.tvShare.alpha = 1f
            binding.tvShare.text = getString(R.string.badge_share)
        }else {
            binding.tvGetTimeContent.text = getString(R.string.badge_not_get_time_text)
            binding.tvGetTimeContent.isSelected = false
            // Sharing is disabled and half transparent until the achievement is obtained.
            binding.tvShare.isEnabled = false
            binding.tvShare.alpha = 0.5f
            binding.tvShare.text = getString(R.string.badge_share_after_get)
        }
    }

    private fun hideBadgeList() {
        binding.llBadgeList.removeAllViews()
        // INVISIBLE keeps the row's space in the layout, and onPageSelected skips the highlight
        // work while the row is not VISIBLE.
        binding.llBadgeList.visibility = View.INVISIBLE
    }

    private fun showBadgeList() {
        val px14dp = UIUtils.dip2px(this, 14f)
        val px60dp = UIUtils.dip2px(this, 60f)
        binding.llBadgeList.removeAllViews()
        // Two badges are centred with three equal gaps. For example, at 1080px width and 60dp =
        // 180px: (1080 - 360) / 3 = 240, so 240 + 180 + 240 + 180 + 240 fills 1080.
        if (currBadgeDetailList.size == 2) {
            // 都居中
            // 小勋章直径 : 60dp, 两边固定均分
            val borderMargin = (screenWidth - px60dp * 2) / 3
            binding.llBadgeList.setPadding(0, 0, 0, 0)
            currBadgeDetailList.forEachIndexed { index, achievement ->
                val badgeView = getBadgeView(index, achievement).root
                binding.llBadgeList.addView(badgeView)
                // Only the first badge gets a start margin; each badge's end margin supplies the
                // gap after it.
                if (index == 0) {
                    (badgeView.layoutParams as LinearLayout.LayoutParams).marginStart = borderMargin
                }
                (badgeView.layoutParams as LinearLayout.LayoutParams).marginEnd = borderMargin
            }
        } else if (currBadgeDetailList.size < 5) {
            // 间距均分对齐使得勋章中心点一直在同一条线上
            // 小勋章直径 : 60dp, 两边固定使用相同的边距
            val itemMargin = (screenWidth - px14dp * 2 - px60dp * currBadgeDetailList.size) / (currBadgeDetailList.size - 1)
            // Three or four badges use 14dp side padding and equal gaps so they span the screen.
            // For example, with 1080px, 14dp = 42px and 4 badges: (1080 - 84 - 720) / 3 = 92.
            binding.llBadgeList.setPadding(px14dp, 0, px14dp, 0)
            currBadgeDetailList.forEachIndexed { index, achievement ->
                val badgeView = getBadgeView(index, achievement).root
                binding.llBadgeList.addView(badgeView)
                // The last badge gets no end margin, because the container's right padding closes
                // the row.
                if (index != currBadgeDetailList.size - 1) {
                    (badgeView.layoutParams as LinearLayout.LayoutParams).marginEnd = itemMargin
                }
            }
        } else {
            // 间距均分对齐使得勋章中心点一直在同一条线上
            // 固定边距 && 勋章之间的间距 = 限制成屏幕中一直最多显示5个勋章
            // 小勋章直径 : 60dp, 两边固定14dp, 勋章之间的间距 = (屏幕宽度 - 14dp * 2 - 60dp * 5) / 4
            val itemMargin = (screenWidth - px14dp * 2 - px60dp * 5) / 4
            // Five or more badges use the gap that fits exactly five on screen, and the rest
            // scroll in hsvContainer. For example: (1080 - 84 - 900) / 4 = 24px.
            binding.llBadgeList.setPadding(px14dp, 0, px14dp, 0)
            currBadgeDetailList.forEachIndexed { index, achievement ->
                val badgeView = getBadgeView(index, achievement).root
                binding.llBadgeList.addView(badgeView)
                if (index != currBadgeDetailList.size - 1) {
                    (badgeView.layoutParams as LinearLayout.LayoutParams).marginEnd = itemMargin
                }
            }
        }
        binding.llBadgeList.visibility = View.VISIBLE
    }


    private fun insertOccupyView(container: LinearLayout) {
        val occupyView = View(this)
        // A zero-sized view with weight 1 takes up whatever space the other children leave in the
        // LinearLayout.
        val layoutParams = LinearLayout.LayoutParams(0, 0)
        layoutParams.weight = 1f
        container.addView(occupyView, layoutParams)
    }

    /**
     * Builds one small badge for the row. It is highlighted if its index equals the pager's
     * current item when built, and tagged with the index so onPageSelected can find it.
     */
    private fun getBadgeView(index: Int, achievement: BadgeDetailResult.Data.Achievement): ItemBadgeBinding {
        val binding = ItemBadgeBinding.inflate(layoutInflater)
        // The coloured icon is used only when obtained is exactly true; null or false loads the
        // gray icon.
        Glide.with(this)
                .load(if (achievement.obtained == true)achievement.icon else achievement.grayIcon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.badge_icon_default)
                .into(binding.ivSmallBadgeIcon)
        binding.tvSmallBadgeTitle.text = achievement.subTitle
        // this.binding is the activity's binding; the local binding here is the item's.
        binding.tvSmallBadgeTitle.isSelected = index == this.binding.viewPager.currentItem
        binding.ivSmallBadgeIcon.isSelected = index == this.binding.viewPager.currentItem
        binding.root.tag = index
        binding.root.setOnClickListener {
            // Setting currentItem triggers onPageSelected, which refreshes the highlight and the
            // card, so the click needs no other update.
            this.binding.viewPager.currentItem = index
            AppContext.doActionStatistics(null,  "apollo_medal_detail_page_subMedal_click")
        }

        return binding
    }

    private fun initViews() {
        // The reload button on the error view repeats the same detail request.
        binding.multiStateView.getView(MultiStateView.ViewState.ERROR)?.let {
            it.findViewById<View>(R.id.bt_reload)?.setOnClickListener { v: View? ->
                getBadgeDetailData()
            }
        }
        binding.viewPager.setPageTransformer(true, BadgeTransformer(binding.viewPager))
        val pxTotal = Utils.getScreenWH().widthPixels
        val pxItem = UIUtils.dip2px(this, 170f)
        val pxIntervalSmall = UIUtils.dip2px(this, 20f)
        // Side padding centres a 170dp page. For example, 1080px minus 510px leaves 285px on each
        // side, where the neighbouring pages appear.
        val pxPadding = (pxTotal - pxItem) / 2
        binding.viewPager.setPadding(pxPadding, 0, pxPadding, 0)
        binding.viewPager.pageMargin = pxIntervalSmall
        // Keeps one page on each side of the current one alive, so those neighbours are already
        // loaded.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // With a single achievement the row is hidden and empty, so only the pager
                // changes.
                if (binding.llBadgeList.visibility == View.VISIBLE) {
                    for (index in 0 until binding.llBadgeList.childCount) {
                        val view = binding.llBadgeList.getChildAt(index)
                        // Only the item roots, which are LinearLayouts, are checked; the tag
                        // equals the pager index given in getBadgeView.
                        if (view is LinearLayout) {
                            if (view.tag == position) {
                                view.findViewById<TextView>(R.id.tv_small_badge_title).isSelected = true
                                view.findViewById<ImageView>(R.id.iv_small_badge_icon).isSelected = true
                                setDetailCardContent(currBadgeDetailList[position])
                                // The visible span of the badge includes the gap on each side: the
                                // container padding at the row ends, otherwise the badge's
                                // marginEnd. The marginEnd equals the gap between badges for every
                                // badge but the last.
                                val visibleStart = view.left -  if (index == 0) binding.llBadgeList.paddingLeft else view.marginEnd
                                val visibleEnd = view.left + view.width + if (index == binding.llBadgeList.childCount - 1) binding.llBadgeList.paddingRight else view.marginEnd
                                // Scrolls left when the span starts before the viewport, so its
                                // start lines up with the left edge.
                                if (visibleStart < binding.hsvContainer.scrollX) {
                                    // 滚动到它的位置
                                    binding.hsvContainer.scrollTo(visibleStart, 0)
                                }else if (visibleEnd > binding.hsvContainer.scrollX + screenWidth) {
                                    // Scrolls right just enough that the span's end meets the
                                    // right edge of a screen-wide viewport.
                                    binding.hsvContainer.scrollTo(visibleEnd - screenWidth, 0)
                                }

                            }else {
                                view.findViewById<TextView>(R.id.tv_small_badge_title).isSelected = false
                                view.findViewById<ImageView>(R.id.iv_small_badge_icon).isSelected = false
                            }
                        }
                    }
                }

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Serves the large icons and keeps removed ImageViews in views for reuse by later pages.
     */
    inner class BadgeAdapter(private val badgeList: List<BadgeDetailResult.Data.Achievement>) : PagerAdapter() {
        val views = ArrayList<ImageView>()
        private val px170dp = UIUtils.dip2px(this@BadgeDetailActivity, 170f)

        override fun getCount(): Int {
            return badgeList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var view: ImageView
            // A reused view keeps the 170dp layout params it was first added with.
            if (views.isNotEmpty()) {
                view = views.removeAt(0)
                container.addView(view)
            } else {
                view = ImageView(this@BadgeDetailActivity)
                val viewPager = ViewPager.LayoutParams()
                viewPager.width = px170dp
                viewPager.height = px170dp
                // New pages are fixed 170dp squares, matching the width used to centre pages in
                // initViews.
                container.addView(view, viewPager)
            }
            Glide.with(this@BadgeDetailActivity)
                    .load( if (badgeList[position].obtained == true) badgeList[position].icon else badgeList[position].grayIcon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.badge_icon_default)
                    .into(view)
            // The position is stored on the view; the page is identified by the view object
            // itself, as isViewFromObject shows.
            view.tag = position
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The removed page goes back into the pool, and instantiateItem takes from its front.
            container.removeView(obj as View?)
            views.add(obj as ImageView)
        }
    }
}
