/*
 * Shows a points detail screen for the yid passed in the launching intent, with two tabs whose
 * labels carry the income and expenditure totals. initView reads the yid and title and wires up
 * the retry and rule buttons. initObserver subscribes to the view model's detail LiveData and
 * starts the first load. Each emission switches the MultiStateView, and only a success builds the
 * pager and tabs from the loaded totals. getCreditsInfo reads the lateinit yid, so initView must
 * have run before initObserver triggers the load.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.wisdom.adapter.FragmentAdapter
import com.youdao.wisdom.bean.TabInfo
import com.youdao.wisdom.databinding.ActivityIntegralSystemCreditsDetailBinding
import com.youdao.wisdom.databinding.ItemCommonCustomTabBinding
import com.youdao.wisdom.fragment.IntegralSystemCreditsExpandFragment
import com.youdao.wisdom.fragment.IntegralSystemCreditsIncomeFragment
import com.youdao.wisdom.services.bean.IntegralDetailResult
import com.youdao.wisdom.viewmodel.IntegralDetailViewModel
import com.youdao.wisdombase.base.JitterUtils

class IntegralDetailActivity : MvvmActivity<ActivityIntegralSystemCreditsDetailBinding>() {
    /**
     * Set from the intent in initView and read by each load and by both tab fragments' arguments;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var yid: String
    private val viewModel by viewModels<IntegralDetailViewModel>()

    override fun bind() = ActivityIntegralSystemCreditsDetailBinding.inflate(layoutInflater)

    override fun initObserver() {
        // Success asserts non-null data, so a success carrying null data throws
        // NullPointerException here.
        viewModel.integralDetailLiveData.observe(this) {
            if (it is Resource.Loading) {
                binding.multiView.viewState = MultiStateView.ViewState.LOADING
            } else if (it is Resource.Success) {
                binding.multiView.viewState = MultiStateView.ViewState.CONTENT
                initTab(it.data!!)
            } else if (it is Resource.Error) {
                binding.multiView.viewState = MultiStateView.ViewState.ERROR
            }
        }
        // Starts the first load once the observer is registered; the retry button calls the same
        // method.
        getCreditsInfo()
    }

    private fun initTab(data: IntegralDetailResult.IntegralDetail) {
        // Both fragments get the same yid under INTEGRAL_YID; index 0 is income and 1 is
        // expenditure, and the tab labels below rely on this order.
        val tabList = listOf(
            TabInfo(IntegralSystemCreditsIncomeFragment::class.java,
                R.string.credits_system_credits_detail_tab1,
                0,
                bundleOf(INTEGRAL_YID to yid)),
            TabInfo(IntegralSystemCreditsExpandFragment::class.java,
                R.string.credits_system_credits_detail_tab2,
                0,
                bundleOf(INTEGRAL_YID to yid))
        )
        binding.viewpager2.adapter = FragmentAdapter(supportFragmentManager, lifecycle, tabList)
        // Positions 0 and 1 log the acquire and consume click events; any other position logs
        // nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    AppContext.doActionStatistics(null,
                        "integral_details_page_acquireTab_click")
                } else if (tab.position == 1) {
                    AppContext.doActionStatistics(null,
                        "integral_details_page_consumeTab_click")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Limits the title to 200dp on one line, ending in an ellipsis, so a long title from the
        // intent is cut short.
        binding.titleView.getTextViewTitle().maxWidth = UIUtils.dip2px(this, 200f)
        binding.titleView.getTextViewTitle().maxLines = 1
        binding.titleView.getTextViewTitle().ellipsize = TextUtils.TruncateAt.END
        // Each tab gets a custom view whose label string is formatted with that position's total,
        // or 0 when it is null; for example, an incomeTotal of 120 fills the tab 0 label with 120.
        TabLayoutMediator(binding.tabLayout, binding.viewpager2) { tab, position ->
            val tabBinding =
                ItemCommonCustomTabBinding.inflate(LayoutInflater.from(binding.tabLayout.context))
            when(position){
                0-> tabBinding.tvText.text= getString(tabList[position].indicatorTextRes,data.incomeTotal ?: 0)
                1-> tabBinding.tvText.text= getString(tabList[position].indicatorTextRes,data.expendTotal ?: 0)
            }
            tab.customView = tabBinding.root
        }.attach()
    }

    override fun initView() {
        super.initView()
        // Throws if the extra is missing, so the screen needs a yid, which startActivity always
        // supplies.
        yid = intent.getStringExtra(INTEGRAL_YID)!!
        val title = intent.getStringExtra(INTEGRAL_TITLE)
        if (title != null) {
            binding.titleView.setTitleContent(title)
        }
        // When the error view or its retry button is absent, the ?. calls skip the listener.
        binding.multiView.getView(MultiStateView.ViewState.ERROR)?.findViewById<AppCompatTextView>(
            com.youdao.wisdom.R.id.tvRetry)?.setOnClickListener {
            getCreditsInfo()
        }
        binding.ivRule.setOnClickListener {
            // Returns early when JitterUtils flags the tap, so no page opens and no event is
            // logged.
            if (with(JitterUtils) { it.isJitter() }) {
                return@setOnClickListener
            }
            // Opens the rule URL from Settings in the shared web view screen, titled with the
            // localized rule string.
            NormalWebViewActivity.startActivity(this,
                NormalWebViewActivity::class.java,
                Settings.getIntegralRule(),
                getString(com.youdao.wisdom.R.string.integral_rule_title))
            AppContext.doActionStatistics(null, "integral_details_page_integralRule_click")
        }
        AppContext.doShowStatistics(null, "integral_details_page_view")
    }

    private fun getCreditsInfo() {
        viewModel.getIntegralDetail(yid)
    }

    companion object {
        const val INTEGRAL_YID = "integral_yid"
        const val INTEGRAL_TITLE = "integral_title"
        const val INTEGRAL_CHANNEL = "integral_channel"
        fun startActivity(context: Context, yid: String, title: String) {
            val intent = Intent(context, IntegralDetailActivity::class.java)
            // A context that is not an Activity has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK for this call.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(INTEGRAL_YID, yid)
            intent.putExtra(INTEGRAL_TITLE, title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置沉浸式状态栏
        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, 0)
        //状态栏黑色模式
        StatusBarUtil.setSystemStatusBarLightMode(this, true)
    }
}
