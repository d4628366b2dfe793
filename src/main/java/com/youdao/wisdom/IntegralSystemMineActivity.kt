/*
 * Shows the points-mall "mine" screen for the account id passed in the launching intent: an
 * avatar, plus a two-tab pager of product and order fragments whose arguments carry that id.
 * Tapping the avatar asks GoodsDetailViewModel for an account list. The observer uses the result
 * to drive a loading indicator and, when the response code is zero, opens a chooser dialog.
 * Choosing an account replaces curYid, rebuilds the pager and avatar, and restores the tab index
 * that the tab listener keeps in IntegralShareViewModel. curYid must be set in initView before any
 * adapter or avatar work.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.normalweb.LoadingHelper
import com.youdao.wisdom.adapter.FragmentAdapter
import com.youdao.wisdom.bean.TabInfo
import com.youdao.wisdom.databinding.ActivityIntegralSystemMineBinding
import com.youdao.wisdom.databinding.LayoutCreditsSystemMineTitleCustomTabBinding
import com.youdao.wisdom.dialog.AccountsChooseDialog
import com.youdao.wisdom.fragment.IntegralSystemMineOrderFragment
import com.youdao.wisdom.fragment.IntegralSystemMineProductFragment
import com.youdao.wisdom.services.bean.GetYidListResult
import com.youdao.wisdom.utils.avatar.AvatarManager
import com.youdao.wisdom.viewmodel.GoodsDetailViewModel
import com.youdao.wisdom.viewmodel.IntegralShareViewModel
import kotlinx.coroutines.launch

//积分商城 My页面
class IntegralSystemMineActivity : MvvmActivity<ActivityIntegralSystemMineBinding>() {

    companion object {
        const val INTEGRAL_YID = "integral_yid"

        /**
         * Adds FLAG_ACTIVITY_NEW_TASK only for non-Activity contexts, because Android needs a new
         * task to start an activity from outside one; the id is always put under INTEGRAL_YID,
         * which initView reads.
         */
        fun startActivity(context: Context, yid: String) {
            val intent = Intent(context, IntegralSystemMineActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(INTEGRAL_YID, yid)
            context.startActivity(intent)
        }
    }

    /**
     * Serves as both the FragmentAdapter's page list and the source of tab titles by position;
     * setAdapter clears and refills it, so it holds two entries after each call.
     */
    private val tabInfoList = mutableListOf<TabInfo>()

    override fun bind(): ActivityIntegralSystemMineBinding {
        return ActivityIntegralSystemMineBinding.inflate(layoutInflater)
    }

    private val shareViewModel: IntegralShareViewModel by viewModels()

    /**
     * Read by setAdapter, setAvatar and the chooser dialog; any read before initView assigns it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var curYid: String

    private val goodsDetailViewModel: GoodsDetailViewModel by viewModels()

    private val ydLoadingHelper by lazy {
        LoadingHelper(this)
    }

    override fun initObserver() {
        // Skip the value already held by the LiveData when observing starts
        val lastBuyYids = goodsDetailViewModel.getGetYidListResult4GoodsBuy().value
        goodsDetailViewModel.getGetYidListResult4GoodsBuy().observe(this) {
            // lastBuyYids is captured once, so any later emission equal to it under == is dropped
            // too, not only the replayed one.
            if (lastBuyYids == it) return@observe
            when (it.state) {
                Data.State.Success -> {
                    ydLoadingHelper.hideDefaultLoading()
                    val resp = it.data
                    // A null response or a nonzero code still hides the loading indicator but
                    // opens no dialog.
                    if (resp?.code == 0) {
                        showAccountsChooseDialog(resp.data)
                    }
                }

                Data.State.Loading -> {
                    ydLoadingHelper.showDefaultLoading()
                }

                Data.State.Failure -> {
                    ydLoadingHelper.hideDefaultLoading()
                    ToastUtils.show(this, R.string.accounts_list_get_failure)
                }

                else -> {}
            }
        }
    }

    private fun showAccountsChooseDialog(data: List<GetYidListResult.Account>) {
        AccountsChooseDialog().setParams(
            data,
            getString(R.string.credits_system_account_switch_title),
            false,
            curYid
        )
            .setOnItemClickListener(object : AccountsChooseDialog.OnItemClickListener {
                override fun onItemClick(account: GetYidListResult.Account) {
                    // curYid is replaced before the refresh so that the rebuilt fragments'
                    // argument bundles and the avatar use the chosen id.
                    curYid = account.yid
                    refreshMineData()
                }
            })
            .show(supportFragmentManager, AccountsChooseDialog::class.simpleName)
    }

    override fun initView() {
        super.initView()
        binding.siAvatar.setOnClickListener {
            // The list is requested for the id from AppContext.user(), not for curYid, so it does
            // not depend on the account being shown.
            goodsDetailViewModel.getYidList4GoodsBuy(AppContext.user().yid)

            AppContext.doActionStatistics(
                null,
                "integral_my_page_picture_click"
            )
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The !! throws if the activity is started without the extra; the companion startActivity
        // always supplies it.
        curYid = intent.getStringExtra(INTEGRAL_YID)!!
        setAvatar(curYid)
        setAdapter(binding)

        // Each tab's custom view takes its text from tabInfoList at the same position, so
        // setAdapter must fill the list before attach.
        TabLayoutMediator(
            binding.tabLayoutTitle,
            binding.viewpager2
        ) { tab: TabLayout.Tab, position: Int ->
            LayoutCreditsSystemMineTitleCustomTabBinding.inflate(LayoutInflater.from(binding.tabLayoutTitle.context)).apply {
                tvText.text = getString(tabInfoList[position].indicatorTextRes)
            }.let {
                tab.customView = it.root
            }
        }.attach()
        binding.tabLayoutTitle.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Stored in the shared view model so refreshMineData can return to this tab after
                // the pager is rebuilt.
                shareViewModel.levelOneTabPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun setAdapter(binding: ActivityIntegralSystemMineBinding) {
        tabInfoList.clear()
        tabInfoList.add(
            TabInfo(
                IntegralSystemMineProductFragment::class.java,
                R.string.credits_system_mine_title_tab1,
                0,
                Bundle().apply {
                    putString(INTEGRAL_YID, curYid)
                }
            )
        )
        tabInfoList.add(
            TabInfo(
                IntegralSystemMineOrderFragment::class.java,
                R.string.credits_system_mine_title_tab2,
                0,
                Bundle().apply {
                    putString(INTEGRAL_YID, curYid)
                }
            )
        )
        // A fresh adapter is built on every call, so the fragments are recreated with the new
        // arguments; refreshMineData then reselects the saved tab.
        binding.viewpager2.adapter = FragmentAdapter(
            supportFragmentManager,
            lifecycle,
            tabInfoList
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, 0)
        StatusBarUtil.setSystemStatusBarLightMode(this, true)
    }

    private fun refreshMineData() {
        setAdapter(binding)
        // -1 means no tab selection has been recorded; passing false jumps straight to the page
        // without a scroll animation.
        if (shareViewModel.levelOneTabPosition != -1) {
            binding.viewpager2.setCurrentItem(shareViewModel.levelOneTabPosition, false)
        }
        setAvatar(curYid)
    }

    private fun setAvatar(customYid: String?) {
        // The work runs in lifecycleScope, so it is cancelled with the activity. runCatching
        // swallows every failure, including the !! on a null id, which leaves the avatar view
        // unchanged.
        lifecycleScope.launch {
            runCatching {
                Glide.with(binding.siAvatar).run {
                    val avatarInfo = AvatarManager.getNetAvatar(yid = customYid!!)
                    load(avatarInfo)
                        .placeholder(R.drawable.default_avatar)
                        .into(binding.siAvatar)
                }
            }
        }
    }

}
