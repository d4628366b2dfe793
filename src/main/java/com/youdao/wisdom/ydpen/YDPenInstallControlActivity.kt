/*
 * Shows two tabs, the recommended and the full list of pen apps, and each tab's fragment gets the
 * yid and serial through one argument bundle. The history button opens the installed list.
 * startActivity packs yid and serial into extras, and initView reads them back under the same
 * private keys. The ViewPager2 adapter and TabLayoutMediator both read tabList, so the tab at a
 * position always names the fragment shown there.
 */
package com.youdao.wisdom.ydpen

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.FragmentAdapter
import com.youdao.wisdom.bean.TabInfo
import com.youdao.wisdom.databinding.ActivityYdpenInstallControlBinding
import com.youdao.wisdom.ydpen.fragment.YDPenInstallAllFragment
import com.youdao.wisdom.ydpen.fragment.YDPenInstallRecommendFragment

/**
 * 笔应用管理: the recommended and all apps that can be installed on the current pen, in two tabs;
 * the history button opens the apps already installed.
 */
class YDPenInstallControlActivity : MvvmActivity<ActivityYdpenInstallControlBinding>() {

    companion object {
        private const val YDPEN_APP_INSTALL_YID = "ydpen_app_install_yid"
        private const val YDPEN_APP_INSTALL_SN = "ydpen_app_install_sn"

        fun startActivity(context: Context, yid: String, deviceSn: String) {
            val intent = Intent(context, YDPenInstallControlActivity::class.java)
            // Starting from a context that is not an Activity, such as the application, needs a
            // new task. From an Activity, the page joins the caller's task.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(YDPEN_APP_INSTALL_YID, yid)
            intent.putExtra(YDPEN_APP_INSTALL_SN, deviceSn)
            context.startActivity(intent)
        }
    }

    override fun bind(): ActivityYdpenInstallControlBinding =
        ActivityYdpenInstallControlBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // Missing extras become empty strings, which are passed on to the fragments and the
        // history page without a check.
        val yid = intent.getStringExtra(YDPEN_APP_INSTALL_YID) ?: ""
        val sn = intent.getStringExtra(YDPEN_APP_INSTALL_SN) ?: ""
        // The same Bundle object is handed to both TabInfo entries.
        val args = bundleOf(YDPEN_APP_INSTALL_YID to yid, YDPEN_APP_INSTALL_SN to sn)
        val tabList = listOf(
            TabInfo(YDPenInstallRecommendFragment::class.java, R.string.yd_pen_app_tab_recommend, 0, args),
            TabInfo(YDPenInstallAllFragment::class.java, R.string.yd_pen_app_tab_all, 0, args)
        )
        binding.titleView.setOnLeftViewClick { finish() }
        binding.ivHistory.setOnClickListener { YDPenInstalledActivity.startActivity(this, yid, sn) }
        binding.viewpager2.adapter = FragmentAdapter(supportFragmentManager, lifecycle, tabList)
        // attach must come after the adapter is set, because the mediator builds its tabs from the
        // adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewpager2) { tab, position ->
            tab.setText(tabList[position].indicatorTextRes)
        }.attach()
    }
}
