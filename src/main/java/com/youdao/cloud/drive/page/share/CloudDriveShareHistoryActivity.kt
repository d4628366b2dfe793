/*
 * Shows the user's share history as three tabs in a ViewPager2, each backed by the same fragment
 * class and told apart by a status value: null for all, 1 for valid and -1 for invalid. Each tab
 * gets a custom view whose indicator is toggled on selection, and choosing the second or third tab
 * reports an action event. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. A title-update event carrying a positive selection count puts the page into selection
 * mode: the title shows the count, tab and swipe navigation are locked, and a select-all button
 * appears that posts the current tab's status.
 */
package com.youdao.cloud.drive.page.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.adapter.CloudDriveShareHistoryFragmentAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.base.ShareHistoryTabInfo
import com.youdao.cloud.drive.databinding.CloudDriveActivityShareHistoryBinding
import com.youdao.cloud.drive.databinding.CloudDriveShareHistoryCustomTabBinding
import com.youdao.cloud.drive.event.CloudDriveShareSelectAllEvent
import com.youdao.cloud.drive.event.CloudDriveShareTitleViewUpdateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudDriveShareHistoryActivity :
    CloudDriveBaseActivity<CloudDriveActivityShareHistoryBinding>() {

    /**
     * The order of this list fixes the tab positions. TAB_VALID_POSITION, TAB_INVALID_POSITION and
     * the select-all lookup all index into it.
     */
    private lateinit var tabListInfo: List<ShareHistoryTabInfo>
    private lateinit var mAdapter: CloudDriveShareHistoryFragmentAdapter
    /**
     * Remembers the last applied clickability so setTabIsClickable can skip the loop when nothing
     * changes.
     */
    private var isTabClickable = true
    private val TAB_VALID_POSITION = 1
    private val TAB_INVALID_POSITION = 2

    override fun bind() = CloudDriveActivityShareHistoryBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    private fun initViews() {
        CloudDriveBridge.bridge().doShowEvent("cloud_my_share_page_view");
        // The status values given to each tab match the companion constants, so each page can load
        // its own subset.
        binding.apply {
            // viewpager
            tabListInfo = listOf(
                ShareHistoryTabInfo(
                    getString(R.string.cloud_drive_share_tab_1),
                    CloudDriveShareHistoryFragment::class.java,
                    null
                ),
                ShareHistoryTabInfo(
                    getString(R.string.cloud_drive_share_tab_2),
                    CloudDriveShareHistoryFragment::class.java,
                    1
                ),
                ShareHistoryTabInfo(
                    getString(R.string.cloud_drive_share_tab_3),
                    CloudDriveShareHistoryFragment::class.java,
                    -1
                )
            )
            mAdapter = CloudDriveShareHistoryFragmentAdapter(
                tabListInfo,
                supportFragmentManager,
                lifecycle
            )
            // The adapter must be set before TabLayoutMediator.attach below, because attach needs
            // the pager's adapter to create the tabs.
            viewpager.adapter = mAdapter
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<View>(R.id.v_indicator)?.visibility = View.VISIBLE
                    // 上报埋点数据
                    if (tab != null) {
                        // Position 0, the all tab, reports nothing. Only positions 1 and 2 send
                        // their own events.
                        if (tab.position == TAB_VALID_POSITION) {
                            CloudDriveBridge.bridge().doActionEvent("cloud_my_share_page_valid_click");
                        } else if (tab.position == TAB_INVALID_POSITION) {
                            CloudDriveBridge.bridge().doActionEvent("cloud_my_share_page_invalid_click");
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<View>(R.id.v_indicator)?.visibility =
                        View.INVISIBLE
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // The mediator creates one tab per adapter item. Each tab gets a freshly inflated
            // custom view whose text is the title at the same index in tabListInfo.
            TabLayoutMediator(tabLayout, viewpager) { tab, position ->
                val binding = CloudDriveShareHistoryCustomTabBinding.inflate(
                    LayoutInflater.from(this@CloudDriveShareHistoryActivity)
                )
                binding.run {
                    tvText.text = tabListInfo[position].title
                }
                tab.customView = binding.root
            }.attach()
            // tab end

            titleView.findViewById<AppCompatTextView>(R.id.tvSelectAll)?.setOnClickListener {
                // The pager's current item indexes tabListInfo, so this is the status of the
                // visible tab. For example, on the third tab it posts -1, and on the first it
                // posts null.
                val status = tabListInfo[viewpager.currentItem].status
                EventBusUtils.post(CloudDriveShareSelectAllEvent(status))
            }
            titleView.setTitle(getString(R.string.cloud_drive_share_mine))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveShareTitleViewUpdateEvent) {
        val binding = binding
        // A count of 3, for example, formats the selection title with 3. A count of zero or less
        // restores the normal title and hides select-all.
        if (event.selectCount > 0) {
            setTabIsClickable(false)
            // Stops swiping to another page while items are selected, so the selection stays on
            // one tab.
            binding.viewpager.isUserInputEnabled = false
            binding.titleView.setTitle(
                getString(
                    R.string.cloud_drive_share_select_title,
                    event.selectCount
                )
            )
            binding.titleView.findViewById<AppCompatTextView>(R.id.tvSelectAll)?.visibility =
                View.VISIBLE
        } else {
            setTabIsClickable(true)
            binding.viewpager.isUserInputEnabled = true
            binding.titleView.setTitle(getString(R.string.cloud_drive_share_mine))
            binding.titleView.findViewById<AppCompatTextView>(R.id.tvSelectAll)?.visibility =
                View.GONE
        }
    }

    private fun setTabIsClickable(clickable: Boolean) {
        // Repeated events with the same mode return here without touching the tab views.
        if (clickable == isTabClickable) return
        isTabClickable = clickable
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            // Clickability is set on the container that holds each tab's custom view. A parent
            // that is not a ViewGroup is left unchanged.
            binding.tabLayout.getTabAt(i)?.customView?.parent?.let {
                if (it is ViewGroup) {
                    it.isClickable = isTabClickable
                }
            }
        }
    }

    /**
     * These constants give the status values used for the three tabs.
     */
    companion object {
        // 有效状态为1
        const val SHARE_STATUS_VALID = 1

        // 失效状态为-1
        const val SHARE_STATUS_INVALID = -1

        // 所有状态全部传为null
        val SHARE_STATUS_ALL: Int? = null

        fun startActivity(context: Context) {
            val intent = Intent(context, CloudDriveShareHistoryActivity::class.java)
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK. An activity context starts it in the current task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
