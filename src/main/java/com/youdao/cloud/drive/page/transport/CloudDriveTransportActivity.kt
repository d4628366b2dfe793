/*
 * Shows a two-page transfer screen: a ViewPager2 of fragments for in-progress transfers and upload
 * history, tied to a TabLayout with custom tab views, opening on the page passed to start(). The
 * title's right-hand text toggles an edit mode for the current page, and its selected flag holds
 * that mode. Entering or leaving edit mode posts a CloudDriveTransportEditEvent carrying the
 * current page's fragment tag. The activity also subscribes to that event, so any non-edit event
 * resets the title and re-enables the tabs. The companion holds shared string keys and the
 * page-index extra.
 */
package com.youdao.cloud.drive.page.transport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.adapter.CloudDriveTransportFragmentAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.base.TransportTabInfo
import com.youdao.cloud.drive.databinding.CloudDriveActivityTransportBinding
import com.youdao.cloud.drive.databinding.CloudDriveLayoutTransportCustomTabBinding
import com.youdao.cloud.drive.event.CloudDriveTransportEditEvent
import com.youdao.cloud.drive.page.transport.fragment.CloudDriveLocalFileUpLoadFragment
import com.youdao.cloud.drive.page.transport.fragment.CloudDriveTransportFragment
import com.youdao.cloud.drive.utils.isFastClick

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudDriveTransportActivity : CloudDriveBaseActivity<CloudDriveActivityTransportBinding>() {

    //正在传输的
    private val TAB_TRANSPORT = 0
    //上传历史
    private val TAB_UPLOAD = 1

    /**
     * Null until initView runs; each use compares with "== true", so a null adapter counts as "not
     * empty".
     */
    private var mAdapter: CloudDriveTransportFragmentAdapter? = null

    /**
     * List order fixes page positions: index 0 is the transfer page and index 1 is the upload
     * page, matching TAB_TRANSPORT/TAB_UPLOAD and ITEM_NUMBER_*.
     */
    private val tabInfoList = mutableListOf<TransportTabInfo>()

    private var defaultItemNumber = 0

    override fun bind(): CloudDriveActivityTransportBinding {
        return CloudDriveActivityTransportBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which uses defaultItemNumber to select the starting page.
        initBundleExtra()
        initView()
        initListener()
        // Registered only after the views exist, because onEvent touches binding; unregistered in
        // onDestroy to pair with this call.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    private fun initBundleExtra(){
        // Falls back to the transfer page (0) when the caller gave no extra.
        defaultItemNumber = intent.getIntExtra(ITEM_NUMBER,ITEM_NUMBER_TRANSPORT)
    }

    private fun initView() {
        //初始化tab
        tabInfoList.add(
            TransportTabInfo(
                title =  getString(R.string.cloud_drive_transport_tab_title),
                CloudDriveTransportFragment::class.java,
                "CloudDriveTransportFragment"
            )
        )

        tabInfoList.add(
            TransportTabInfo(
                title = getString(R.string.cloud_drive_upload_tab_title),
                CloudDriveLocalFileUpLoadFragment::class.java,
                "CloudDriveLocalFileUpLoadFragment"
            )
        )

        //初始化viewPager
        binding.apply {
            mAdapter = CloudDriveTransportFragmentAdapter(tabInfoList,supportFragmentManager,lifecycle)
            viewpager.adapter = mAdapter
            // With only two pages, a limit of 2 keeps both fragments alive once created.
            viewpager.offscreenPageLimit = 2
            //禁止左右滑动切换
            viewpager.isUserInputEnabled = false

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab?.position == TAB_TRANSPORT) {
                    } else if (tab?.position == TAB_UPLOAD) {
                        // Status is "0" when the adapter reports the page at viewpager.currentItem
                        // as empty, and "1" otherwise, including when mAdapter is null.
                        CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_upload_click",  "status", (if (mAdapter?.getFragmentDataIsEmpty(viewpager.currentItem) == true) 0 else 1).toString())
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })

            //TabLayout绑定ViewPager
            TabLayoutMediator(tabLayout, viewpager) { tab, position ->
                val bind =
                    CloudDriveLayoutTransportCustomTabBinding.inflate(LayoutInflater.from(this@CloudDriveTransportActivity))
                // Titles are taken from tabInfoList by position, so the tab order follows the list
                // order.
                bind.tvText.text = tabInfoList[position].title
                tab.customView = bind.root
            }.attach()

            //设置默认打开的tab
            viewpager.setCurrentItem(defaultItemNumber,false)

            // Not selected means not in edit mode, which is the starting state.
            baseTitle.rightText.isSelected = false
        }
    }

    private fun initListener() {
        binding.baseTitle.setOnRightTextClick {
            // Repeated taps that isFastClick rejects are dropped before any state changes.
            if(it.isFastClick()) return@setOnRightTextClick
            //列表无数据时不进入编辑
            if(mAdapter?.getFragmentDataIsEmpty(binding.viewpager.currentItem) == true){
                // An empty list never enters edit mode, so the selected flag and the title stay
                // unchanged.
                return@setOnRightTextClick
            }
            CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_edit_click");
            //切换是否编辑点击状态
            binding.baseTitle.rightText.isSelected = !binding.baseTitle.rightText.isSelected
            // Read after the toggle: a flag that was false becomes true, meaning edit mode is
            // being entered, and the event below carries true.
            val isEdit = binding.baseTitle.rightText.isSelected

            //切换title显示状态
            if (isEdit) {
                binding.baseTitle.showRightText(0,  getString(R.string.cloud_drive_transport_cancel))
                // Tabs stop responding while editing, and swiping is already off, so the edited
                // page stays shown until editing ends.
                setTabIsClickable(false)
            } else {
                binding.baseTitle.showRightText(0, getString(R.string.cloud_drive_transport_edit))
                setTabIsClickable(true)
            }
            //处理列表编辑
            EventBusUtils.post(
                CloudDriveTransportEditEvent(
                    isEdit,
                    tabInfoList[binding.viewpager.currentItem].fragmentTag,
                )
            )
        }
    }

    /**
     * Also receives the activity's own posts; events with isEdit true are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveTransportEditEvent) {
        if (!event.isEdit) {
            cancelEdit()
        }
    }
    /**
     * Resets the text, tab clicks and selected flag together, so the next click toggles back into
     * edit mode.
     */
    private fun cancelEdit() {
        binding.baseTitle.showRightText(0, getString(R.string.cloud_drive_transport_edit))
        setTabIsClickable(true)
        binding.baseTitle.rightText.isSelected = false
    }

    /**
     * Changes the clickable state on each custom view's parent, the container TabLayout wraps
     * around it; tabs without a custom view are skipped.
     */
    private fun setTabIsClickable(isClickable : Boolean){
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            val customView = tab?.customView
            if (customView != null) {
                val parent = customView.parent
                if (parent != null && parent is ViewGroup) {
                    parent.isClickable = isClickable
                }
            }
        }
    }

    /**
     * @param defaultItemNumber 默认跳转到的目录
     */
    companion object {
        //正在传输key
        const val TRANSPORT_DATA_KEY = "transport_data_key"
        //正在传输上一次的数据key
        const val LAST_TRANSPORT_DATA_KEY = "last_transport_data_key"
        //最新数据同步完成后上一次数据的key
        const val LAST_DUMP_DATA_SYNC_DONE_KEY = "last_dump_data_sync_done_key"
        //转存失败的key
        const val TRANSPORT_FAILURE_DATA_KEY = "transport_failure_data_key"
        //转存历史key
        const val All_DUMP_DATA_KEY = "all_dump_data_key"
        //拉取上传失败的history
        const val ERROR_HISTORY_DATA_KEY = "upload_error_history_data_key"

        const val IS_PAUSE_ALL_KEY = "is_pause_all_key"
        //拉取上传历史history
        const val UPLOAD_HISTORY_DATA_KEY = "upload_history_data_key"
        //用于保存上次调用接口的用户id
        const val LAST_USER_ID_KEY = "last_user_id_key"

        const val GLOBAL_MOBILE_TRAFFIC_KEY = "global_mobile_traffic_key"

        private const val BUNDLE_KEY = "bundle_key"
        /**
         * These values are the page positions in tabInfoList and are passed to start() as the page
         * to open.
         */
        const val ITEM_NUMBER_TRANSPORT = 0
        const val ITEM_NUMBER_UPLOAD = 1
        private const val ITEM_NUMBER = "item_number"

        /**
         * defaultItemNumber reaches initBundleExtra through the ITEM_NUMBER extra.
         */
        fun start(context: Context, defaultItemNumber: Int = ITEM_NUMBER_TRANSPORT) {
            val intent = Intent(context, CloudDriveTransportActivity::class.java)
            intent.putExtra(ITEM_NUMBER, defaultItemNumber)
            context.startActivity(intent)
        }
    }
}
