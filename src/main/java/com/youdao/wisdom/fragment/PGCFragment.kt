/*
 * Runs a discovery screen: a banner carousel whose header background is tinted from each banner
 * image, above a tab strip and pager of content pages built from server tab data. The visibility
 * callbacks funnel into lazyInit, which asks PGCViewModel for tabs and banners once per view. The
 * observers in initObserver route the results into initBannerData or resetBannerData and into
 * initTabData, and they also drive the multi-state view and the pull-to-refresh. headerBgArray is
 * shared between the banner image loader and the page-selection listener. curMainCode and
 * curSubCode let initTabData restore the previously selected tab after a refresh.
 */
package com.youdao.wisdom.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.viewModels
import androidx.palette.graphics.Palette
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.log.YLog
import com.youdao.baseapp.utils.PreferenceUtil
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.oralloginsdk.LoginActivity
import com.youdao.oralloginsdk.event.LoginStateEvent
import com.youdao.wisdom.PGCCollectActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.PGCFragmentAdapter
import com.youdao.wisdom.bean.PGCBannerItem
import com.youdao.wisdom.bean.PGCItemTabInfo
import com.youdao.wisdom.bean.PGCTabInfoData
import com.youdao.wisdom.databinding.FragmentPgcBinding
import com.youdao.wisdom.databinding.LayoutPgcCustomTabBinding
import com.youdao.wisdom.deeplink.DeepLinkWisdom
import com.youdao.wisdom.event.PGCSubCodeChangeEvent
import com.youdao.wisdom.widget.PGCMultiStateView
import com.youdao.wisdom.viewmodel.PGCViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class PGCFragment : MvvmFragment<FragmentPgcBinding>() {

    private val viewModel: PGCViewModel by viewModels()

    /**
     * Uses the fragment's own layoutInflater with the one-argument inflate, so the passed inflater
     * and container are ignored and the root is not attached to the container.
     */
    override fun bind(inflater: LayoutInflater, container: ViewGroup?): FragmentPgcBinding {
        return FragmentPgcBinding.inflate(layoutInflater);
    }

    /**
     * Holds the tabs kept by initTabData; the tab listeners, the mediator and getCurMainCode all
     * read it by pager or tab position, so its order must match the adapter's pages.
     */
    private val actualTabInfoList: MutableList<PGCItemTabInfo> = mutableListOf()


    /**
     * Holds one pair per banner item, indexed by banner position: first is the loaded bitmap,
     * second is the gradient derived from it. It is null when no banner data is shown.
     */
    internal var headerBgArray: MutableList<Pair<Bitmap?,Drawable?>>?=null

    /**
     * Kept so initTabData can detach the previous mediator before attaching a new one for the
     * rebuilt tab list.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    override fun initObserver() {
        EventBus.getDefault().register(this)

        // A Success with null data and an Error both end up in resetBannerData, which hides the
        // carousel and restores the plain header.
        viewModel.bannerData.observe(this) { result1 ->
            if (result1 is Resource.Success) {
                val data = result1.data ?: run {
                    resetBannerData()
                    return@observe
                }
                initBannerData(data)
            } else if (result1 is Resource.Error) {
                resetBannerData()
            }
        }

        // A Success with null data changes no view state but still stops the refresh animation; an
        // empty list shows the EMPTY state.
        viewModel.tabInfoResult.observe(this) /* tab列表 */ { result2 ->
            if (result2 is Resource.Success) {
                result2.data?.let {
                    if (it.isEmpty()) {
                        setViewState(PGCMultiStateView.ViewState.EMPTY)
                    } else {
                        setViewState(PGCMultiStateView.ViewState.NONE)
                        initTabData(it)
                    }
                }
                binding.srlRefresh.finishRefresh()
            } else if (result2 is Resource.Error) {
                setViewState(PGCMultiStateView.ViewState.ERROR)
                binding.srlRefresh.finishRefresh()
                // Passing null empties actualTabInfoList, hides the tab strip and installs an
                // empty adapter, so stale tabs do not remain under the error view.
                initTabData(null)
            }
        }
    }

    override fun initView() {
        super.initView()

        // Stays in the loading state until the first tab result arrives through the tabInfoResult
        // observer.
        setViewState(PGCMultiStateView.ViewState.LOADING)
        binding.multiView.setRetryListener {
            refreshData()
            setViewState(PGCMultiStateView.ViewState.LOADING)
        }
        // The strip stays hidden until initTabData has at least one tab to show.
        binding.tabLayout.visibility = View.GONE
        binding.ctLayout.findViewById<TabLayout>(R.id.tabLayout).apply {
            // The built-in indicator is removed because each custom tab view shows its own
            // v_indicator line when selected.
            setSelectedTabIndicator(null)
            tabMode = TabLayout.MODE_SCROLLABLE
        }
        binding.ivCollect.setOnClickListener {
            AppContext.doActionStatistics(null, "discovery_page_collect_click")
            // A user who is not logged in is sent to login instead of to the collection screen.
            if (!AppContext.user().isLogin) {
                LoginActivity.goToLoginActivity(AppContext.context())
                return@setOnClickListener
            }
            context?.let { it1 -> PGCCollectActivity.startActivity(it1) }
        }
        binding.srlRefresh.setOnRefreshListener {
            refreshData()
        }

        /**
         * 让下拉刷新 只能跟踪 CollapsingToolbarLayout的部分水平
         */
        binding.appBar
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                binding.srlRefresh.isEnabled = verticalOffset >= 0
                Timber.d("offset $verticalOffset")
            })

        // Keeps one neighbouring page alive on each side of the current tab page.
        binding.viewPager.offscreenPageLimit = 1

        binding.refreshHead.bindRealRefreshView(binding.progressBarContainer)

        // The content does not move together with the refresh header while it is pulled.
        binding.srlRefresh.setEnableHeaderTranslationContent(false)
    }

    /**
     * Reloads both data sets and captures the current tab's main code right away, before the new
     * tab list replaces actualTabInfoList, so initTabData can reselect the same tab. It is called
     * from retry, from pull-to-refresh and from login changes.
     */
    private fun refreshData() {
        viewModel.getBannerData_2()
        viewModel.getTabInfoData()
        curMainCode = getCurMainCode()
    }


    /**
     * Clears the cached colors and sets headerBgArray to null, so late image callbacks and page
     * selections skip their color work.
     */
    private fun resetBannerData() {
        binding.bannerIndicator.visibility = View.GONE
        binding.pgcBanner.visibility = View.GONE
        binding.pgcBanner.adapter?.setDatas(null)
        headerBgArray?.clear()
        headerBgArray = null
        binding.appBar.background = getDefaultHeaderBg()
    }

    /**
     * An empty list only hides the views and returns; headerBgArray and the header background are
     * left as they were.
     */
    private fun initBannerData(list: List<PGCBannerItem>) {
        if (list.isEmpty()) {
            binding.pgcBanner.visibility = View.GONE
            binding.bannerIndicator.visibility = View.GONE
            return
        }
        if (list.size == 1) {
            binding.bannerIndicator.visibility = View.GONE
        }
        // Reports exposure of the first page here, because that page is shown without a selection
        // event.
        bannerViewReport(0)
        headerBgArray?.clear()
        headerBgArray= mutableListOf()

        // Pre-fills one empty pair per item, so later index assignments by banner position stay
        // within bounds.
        list.forEach {
            headerBgArray?.add(Pair(null, null))
        }


        binding.pgcBanner.visibility = View.VISIBLE
        binding.pgcBanner.addOnPageChangeListener(object :OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Uses the cached gradient if there is one. If only the bitmap is cached, it computes
            // the gradient asynchronously with Palette, stores it and then applies it.
            override fun onPageSelected(position: Int) {
                headerBgArray?.let { headerBgArray->
                    if (headerBgArray[position].second != null){
                        binding.appBar.background =  headerBgArray[position].second
                    }else if (headerBgArray[position].first != null && headerBgArray[position].second==null){
                        Palette
                            .from(headerBgArray[position].first!!)
                            .generate {
                                // The dark vibrant swatch falls back to white when Palette finds
                                // none. getStartColor then lightens the color, giving a gradient
                                // from a pale tint at the top to white at the bottom.
                                var topColor = getEndColor()
                                it?.let {
                                    val middleColor = it.getDarkVibrantColor(topColor)
                                    topColor = middleColor

                                }
                                headerBgArray[position] = headerBgArray[position].copy(second = GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    intArrayOf(getStartColor(topColor),
                                    getEndColor())
                                ))
                                binding.appBar.background =  headerBgArray[position].second

                            }
                    }

                }

                // Reports a view for every selected page, with a 1-based location.
                bannerViewReport(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        binding.pgcBanner.setAdapter(object : BannerImageAdapter<PGCBannerItem>(list) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: PGCBannerItem?,
                position: Int,
                size: Int
            ) {
                // Loads the image as a Bitmap into a custom target, so the same bitmap can be both
                // displayed and sampled for header colors.
                Glide.with(requireContext())
                    .asBitmap()
                    .load(data?.bannerURL)
                    .placeholder(R.drawable.ic_pgc_banner_placeholder)
                    .into(object : CustomTarget<android.graphics.Bitmap?>() {
                        override fun onResourceReady(
                            resource: android.graphics.Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            // The load can finish after the fragment is detached. getEndColor
                            // calls requireContext, which would throw in that case, so the
                            // callback returns early.
                            if (!isAdded) {
                                return
                            }
                            holder.imageView.setImageBitmap(resource)
                            Palette
                                .from(resource)
                                .generate {
                                    if (!isAdded) {
                                        return@generate
                                    }
                                    var topColor = getEndColor()
                                    it?.let {
                                        val middleColor = it.getDarkVibrantColor(topColor)
                                        topColor = middleColor

                                    }
                                    // Caches the bitmap and the gradient for this position. The
                                    // header is repainted only when this position is the page
                                    // currently displayed, as converted by
                                    // BannerUtils.getRealPosition, so off-screen images do not
                                    // override it.
                                    headerBgArray?.let {headerBgArray->
                                        headerBgArray[position] = headerBgArray[position].copy(
                                            first = resource, second= GradientDrawable(
                                                GradientDrawable.Orientation.TOP_BOTTOM,
                                                intArrayOf(getStartColor(topColor),
                                                    getEndColor())
                                            ))


                                        if (position == BannerUtils.getRealPosition(
                                                binding.pgcBanner.isInfiniteLoop,
                                                binding.pgcBanner.currentItem,
                                                binding.pgcBanner.realCount
                                            )
                                        ) {

                                            binding.appBar.background = headerBgArray[position].second

                                        }
                                    }

                                }
                        }

                        // Puts the placeholder back when Glide clears the load, so the holder does
                        // not keep showing a released bitmap.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            holder.imageView.setImageDrawable(placeholder)
                        }
                    })
            }

        })

            .setIndicator(binding.bannerIndicator, false)
            .setOnBannerListener(OnBannerListener<PGCBannerItem> { data: PGCBannerItem, position: Int ->
                YLog.d("PGCbanner", data.bannerURL)
                // Sends click statistics with a 1-based location; a deep link is dispatched only
                // when bannerContentURL is non-null.
                AppContext.doActionStatistics(arrayOf("location", (position + 1).toString()), "discovery_page_banner_click")
                data.bannerContentURL?.let {
                    DeepLinkWisdom.dispatch(
                        context,
                        Intent().apply { this.data = Uri.parse(it) })
                }
            })

        // With more than one item, the indicator bars fill the banner width. Example: width 1000,
        // start and end margins of 20 each, indicatorSpace 10 and 3 items gives
        // (1000-20-20-10*2)/3 = 313, using integer division.
        if (list.size > 1) {
            // Returns 0 when the indicator's layout params carry no margins.
            fun getViewMarginStart(view: View): Int {
                return (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                    MarginLayoutParamsCompat.getMarginStart(lp)
                } ?: 0
            }

            fun getViewMarginEnd(view: View): Int {
                return (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                    MarginLayoutParamsCompat.getMarginEnd(lp)
                } ?: 0
            }

            /**
             * 将 bannerIndicator 的间距考虑到layout_width 中
             */

            val realWidth = (binding.pgcBanner.width - getViewMarginStart(binding.bannerIndicator) - getViewMarginEnd(
                binding.bannerIndicator
            ) - binding.bannerIndicator.indicatorConfig.indicatorSpace * (list.size - 1)) / list.size
            binding.pgcBanner.setIndicatorNormalWidth(realWidth)
            binding.pgcBanner.setIndicatorSelectedWidth(realWidth)
            binding.bannerIndicator.visibility = View.VISIBLE
            binding.bannerIndicator.requestLayout()
        } else {
            binding.bannerIndicator.visibility = View.GONE
        }
        // Starts autoplay after the data and the indicator are configured.
        binding.pgcBanner.start()
    }

    /**
     * Set by PGCSubCodeChangeEvent; it is passed on only to the tab whose main code equals
     * curMainCode.
     */
    private var curSubCode: String? = null

    /**
     * Captured in refreshData from the pager's current page and used by initTabData to restore the
     * selection.
     */
    private var curMainCode: String? = null

    /**
     * Maps each server tab to a page type. Content with no sub list becomes PGCSubItemFragment.
     * Content with a sub list becomes PGCItemFragment, which receives the remembered sub code only
     * when its code matches curMainCode. html becomes PGCItemWebFragment with its url. Any other
     * type is dropped.
     */
    private fun initTabData(list: List<PGCTabInfoData>?) {
        actualTabInfoList.clear()
        // Detaching first unlinks the old mediator before the adapter and tabs are rebuilt from
        // the cleared list.
        tabLayoutMediator?.detach()
        list?.forEach {
            if (it.data?.contentType == "content" && it.subList.isNullOrEmpty()) {
                actualTabInfoList.add(
                    PGCItemTabInfo(
                        it.dataCode,
                        PGCSubItemFragment::class.java,
                        null,
                        it,
                        null
                    )
                )
            } else if (it.data?.contentType == "content" && !it.subList.isNullOrEmpty()) {
                //主页面tab
                val subCode = if (curMainCode == it.dataCode) curSubCode else null
                actualTabInfoList.add(
                    PGCItemTabInfo(
                        it.dataCode,
                        PGCItemFragment::class.java,
                        subCode,
                        it,
                        null
                    )
                )
            } else if (it.data?.contentType == "html") {
                //H5页面tab
                actualTabInfoList.add(
                    PGCItemTabInfo(
                        it.dataCode,
                        PGCItemWebFragment::class.java,
                        null,
                        it,
                        it.data.url
                    )
                )
            }

        }

        if (actualTabInfoList.isNotEmpty()) {
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.GONE
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Hiding a visible red point stores the current time under the tab's main code. The
            // mediator checks this timestamp with TimeUtils.isToday, so the point stays hidden for
            // the rest of that day.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    val redPointView = it.findViewById<View>(R.id.v_red_point)
                    if (redPointView != null) {
                        if (redPointView.visibility == View.VISIBLE) {
                            redPointView.visibility = View.INVISIBLE
                            PreferenceUtil.putLong(
                                actualTabInfoList.get(tab.position).mainCode.toString(),
                                System.currentTimeMillis()
                            )
                        }
                    }
                }
                // 被选中的 tab item 底部显示 横线
                tab.customView?.findViewById<View>(R.id.v_indicator)?.visibility = View.VISIBLE
                // tab 切换的统计
                AppContext.doActionStatistics(
                    arrayOf(
                        "tag",
                        (actualTabInfoList.get(tab.position).pgcTabInfoData?.data?.tabName ?: "")
                    ), "discovery_page_label_1_click"
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.v_indicator)?.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                AppContext.doActionStatistics(
                    arrayOf(
                        "tag",
                        (actualTabInfoList.get(tab.position).pgcTabInfoData?.data?.tabName ?: "")
                    ),
                    "discovery_page_label_1_click"
                )
            }
        })

        // The adapter is built from actualTabInfoList, so the page order matches the tab order
        // used by the listeners.
        val mAdapter = PGCFragmentAdapter(this, actualTabInfoList)
        binding.viewPager.adapter = mAdapter
        tabLayoutMediator =
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.customView = LayoutPgcCustomTabBinding.inflate(LayoutInflater.from(context))
                    .apply {
                        tvText.text =
                            actualTabInfoList[position].pgcTabInfoData?.data?.tabName ?: ""
                        // The red point shows only when hasNew is true and the stored time is not
                        // today. The stored default of 0 means the tab has never been opened, so
                        // the point is shown.
                        vRedPoint.visibility =
                            if (actualTabInfoList[position].pgcTabInfoData?.data?.hasNew == true && !TimeUtils.isToday(
                                    PreferenceUtil.getLong(
                                        actualTabInfoList[position].mainCode.toString(),
                                        0
                                    )
                                )
                            ) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }.root
            }
        // Attaching after the adapter is set creates one custom tab per page.
        tabLayoutMediator!!.attach()

        // Reselects the page whose main code was remembered, and returns so the reset to page 0
        // below is skipped. Example: with tabs A, B and C and curMainCode B, page 1 is selected.
        curMainCode?.let { code ->
            actualTabInfoList.forEachIndexed { index, pgcItemTabInfo ->
                if (pgcItemTabInfo.mainCode == code) {
                    binding.viewPager.setCurrentItem(index, false)
                    return
                }
            }
        }

        // Used when no code is remembered or the remembered tab no longer exists.
        binding.viewPager.setCurrentItem(0, false)
    }

    /**
     * Only stores the sub code; it takes effect the next time initTabData builds the tabs. With no
     * thread mode set, EventBus runs it on the posting thread.
     */
    @Subscribe
    fun onEvent(event: PGCSubCodeChangeEvent) {
        this.curSubCode = event.subCode
    }

    /**
     * Makes lazyInit load only once per view; onDestroyView resets it so a recreated view loads
     * again.
     */
    private var mIsLoaded = false

    /**
     * Loads only when the fragment is resumed, not hidden, visible to the user and not yet loaded.
     * Each visibility callback re-checks all four conditions.
     */
    private fun lazyInit() {
        if (isResumed && !isHidden && !mIsLoaded && userVisibleHint) {
            Timber.i("lazyinit")
            AppContext.doShowStatistics(null, "discovery_page_view")
            mIsLoaded = true
            viewModel.getTabInfoData()
            viewModel.getBannerData_2()
            setViewState(PGCMultiStateView.ViewState.LOADING)
        }
    }

    /**
     * Hide and show changes, the visibility hint, resume and pause all go through
     * pageVisibleChange, so loading and autoplay follow the combined visibility.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        pageVisibleChange()
        YdLog.d("pgc", "$hidden")

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        pageVisibleChange()
        YdLog.d("pgc", "$isVisibleToUser")
    }

    override fun onResume() {
        super.onResume()
        pageVisibleChange()
        YdLog.d("pgc", "onResume")
    }

    override fun onPause() {
        super.onPause()
        pageVisibleChange()
        YdLog.d("pgc", "onpause")
    }

    /**
     * Unregisters the EventBus registration made in initObserver and re-arms lazy loading for the
     * next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mIsLoaded = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * Temporary login states are ignored. A real change reloads the data only if the page has
     * already loaded once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(stateEvent: LoginStateEvent) {
        if (stateEvent.isTemp) {
            return
        }
        if (mIsLoaded) {
            refreshData()
        }
    }

    private fun setViewState(state: PGCMultiStateView.ViewState) {
        binding.multiView.setViewState(state)
    }


    /**
     * Returns null when no tabs exist; otherwise returns the main code of the pager's current
     * page, which must be a valid index into actualTabInfoList.
     */
    private fun getCurMainCode(): String? {
        return if (actualTabInfoList.isEmpty()) {
            null
        } else actualTabInfoList[binding.viewPager.currentItem].mainCode
    }

    private val TAG: String = PGCFragment::class.java.getName()
    /**
     * While resumed, a visible and unhidden page resumes the carousel and a hidden or non-visible
     * page pauses it. When not resumed, only lazyInit is evaluated.
     */
    private fun pageVisibleChange() {
        YdLog.d(TAG, "isAdded: $isAdded isResumed: $isResumed userVisibleHint: $userVisibleHint isHidden: $isHidden");
        lazyInit()
        if (isResumed && userVisibleHint && !isHidden) {
            realOnResume();
        }
        if (isResumed && (!userVisibleHint || isHidden)) {
            realOnPause();
        }
    }

    /**
     * Restarts autoplay. A single-page carousel never fires onPageSelected, so its exposure is
     * reported here.
     */
    private fun realOnResume() {
        YdLog.d(TAG, "resume")
        binding.pgcBanner.start()
        val pgcBannerAdapter = binding.pgcBanner.adapter
        if (pgcBannerAdapter != null) {
            // 仅有一页，不会触发 ViewPager2 的 onPageSelected 函数，此处的手动上传曝光，为了统计的完整性
            if (pgcBannerAdapter.realCount == 1) {
                bannerViewReport(0)
            }
        }
    }

    /**
     * Stops autoplay while the page is not visible.
     */
    private fun realOnPause() {
        YdLog.d(TAG, "pause")
        binding.pgcBanner.stop()
    }


    /**
     * Caps saturation at 0.2 and raises brightness to at least 0.8. Example: HSV (200, 0.9, 0.3)
     * becomes (200, 0.2, 0.8), a pale blue; white at (0, 0, 1) comes back unchanged.
     */
    internal fun getStartColor(color: Int): Int {
        YdLog.d("pgccolor3", System.currentTimeMillis().toString())
        var colorHSV = FloatArray(3)


        Color.colorToHSV(color, colorHSV)
        val targetS = if (colorHSV[1] > 0.2f) 0.2f else colorHSV[1]
        val targetV = if (colorHSV[2] < 0.8f) 0.8f else colorHSV[2]
        colorHSV[1] = targetS
        colorHSV[2] = targetV
        return Color.HSVToColor(colorHSV)
    }


     /**
      * Uses requireContext, so it must only be called while the fragment is attached.
      */
     internal fun getEndColor(): Int = ContextCompat.getColor(requireContext(), R.color.white)

    /**
     * A two-stop gradient with white at both ends, which gives a flat white header when there is
     * no banner.
     */
    private fun getDefaultHeaderBg():Drawable{

        return  GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(getEndColor(),
                getEndColor())
        )

    }

    /**
     * Reports a banner view with the 0-based position converted to a 1-based location.
     */
    private fun bannerViewReport(position: Int) {
        AppContext.doShowStatistics(
            arrayOf("location", (position + 1).toString()),
            "discovery_page_banner_view"
        )
    }
}
