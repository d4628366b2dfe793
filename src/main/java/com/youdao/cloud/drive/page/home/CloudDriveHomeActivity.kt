/*
 * Shows the cloud drive screen either as the home page or as one folder, chosen by the column key
 * in the launch bundle, and keeps it linked to a dump service and an upload service. On create it
 * reads the bundle, then starts and binds both services, then builds the title bar and pager. Both
 * services call back with task counts, which are moved to the main thread and passed together to
 * the shared view model. When each service connects, it clears queued tasks if the account
 * changed, then reloads them. Opening a folder launches another instance of this activity.
 */
package com.youdao.cloud.drive.page.home

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.webkit.CookieManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.baseapp.utils.PreferenceUtil
import com.youdao.cloud.drive.IDumpInterface
import com.youdao.cloud.drive.ITransportChangeObserver
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.databinding.CloudDriveActivityHomeBinding
import com.youdao.cloud.drive.databinding.CloudDriveHomeTabViewBinding
import com.youdao.cloud.drive.page.upload.UploadServiceConnectManager
import com.youdao.cloud.drive.service.CloudDriveDumpService
import com.youdao.cloud.drive.viewmodel.CloudDriveHomeMediatorViewModel
import org.greenrobot.eventbus.EventBus

class CloudDriveHomeActivity : CloudDriveBaseActivity<CloudDriveActivityHomeBinding>() {

    companion object {

        /**
         * Key of the nested bundle that start() puts into the intent and initBundleExtra() reads
         * back.
         */
        private const val BUNDLE_KEY = "bundle_key"

        const val HOME_COLUMN_KEY = "defaultColumnKey"

        const val HOME_YOU_DAO_TITLE = "有道云盘"

        const val COLUMN_KEY = "columnKey"

        const val COLUMN_DEEP = "columnDeep"

        const val BIND_BAIDU_KEY = "bind_baidu_key"

        const val TITLE_KEY = "titleKey"

        /**
         * Index of the source tab in the home pager; it exists only when the bridge enables the
         * source feature.
         */
        const val TAB_POSITION_RESOURCE = 1

        private const val MAX_BADGE_COUNT = "99+"

        /**
         * The bundle may be null; the activity then opens in home mode.
         */
        fun start(context: Context, bundle: Bundle? = null) {
            val intent = Intent(context, CloudDriveHomeActivity::class.java)
            intent.putExtra(BUNDLE_KEY, bundle)
            // A context that is not an Activity has no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

    }

    val mediatorViewModel by viewModels<CloudDriveHomeMediatorViewModel>()


    /**
     * Home mode is decided by comparing this with HOME_COLUMN_KEY; any other value means a folder
     * page.
     */
    internal var currentColumnKey = HOME_COLUMN_KEY

    private var currentTitle = HOME_COLUMN_KEY

    /**
     * The last counts reported by each service are kept so that every update can send both values,
     * whichever side changed.
     */
    private var dumpTaskCount = 0

    internal var currentDeep = -1

    var dumpInterface: IDumpInterface? = null
        private set

    private var hasTransportData: Boolean = false

    private var upLoadTaskCount = 0

    /**
     * Holds -1 until bindService returns; the id is later used to look up the upload interface and
     * to unbind.
     */
    internal var upLoadConnectionId = -1

    /**
     * Upload user id is stored through PreferenceUtil under this key, while the dump side stores
     * its id in MMKV under its own key.
     */
    private val UPLOAD_LAST_USER_ID = "upload_last_user_id"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is read first because connectService callbacks and initView both depend on
        // currentColumnKey.
        initBundleExtra()
        connectService()
        initView()
    }


    private fun initBundleExtra() {
        val bundle = intent.getBundleExtra(BUNDLE_KEY)
        currentColumnKey = bundle?.getString(COLUMN_KEY) ?: HOME_COLUMN_KEY
        // A missing title falls back to an empty string, not to the column key.
        currentTitle = bundle?.getString(TITLE_KEY) ?: ""
        // Depth stays -1 when there is no bundle or the bundle lacks COLUMN_DEEP.
        currentDeep = bundle?.getInt(COLUMN_DEEP, -1) ?: -1
    }

    private fun connectService() {
        val intent = Intent(this, CloudDriveDumpService::class.java)
        // The service is started as well as bound, so under Android rules it keeps running after
        // its clients unbind.
        startService(intent)
        bindService(intent, TransportConnection(), BIND_AUTO_CREATE)
        UploadServiceConnectManager.startService(this)
        upLoadConnectionId = UploadServiceConnectManager.bindService(this, object : UploadServiceConnectManager.UploadObserverWrapper() {

            override fun onServiceConnected() {
                super.onServiceConnected()
                // While offline, neither the user check nor the recovery of earlier upload tasks
                // runs.
                if (!NetworkUtils.isNetworkAvailable(this@CloudDriveHomeActivity)) {
                    return
                }
                refreshUserId()
                UploadServiceConnectManager.getUpLoadInterface(upLoadConnectionId)?.recoverHistoryTask()
            }

            override fun onUploadTaskCountChange(count: Int) {
                super.onUploadTaskCountChange(count)
                // Service callbacks may arrive off the main thread, so state and the view model
                // are updated on the UI thread.
                runOnUiThread {
                    upLoadTaskCount = count
                    mediatorViewModel.updateTotalTaskCount(dumpTaskCount, upLoadTaskCount)
                }
            }

            override fun mobileTrafficNotify(isStartAll: Boolean, taskId: String?) {
                super.mobileTrafficNotify(isStartAll, taskId)
                // Only the home page shows the mobile traffic prompt from the upload service;
                // folder pages ignore it.
                if (currentColumnKey != HOME_COLUMN_KEY) return
                runOnUiThread {
                    showMobileTrafficDialog(object : CloudDriveBaseActivity.Callback {
                        override fun confirm() {
                            // Confirming restarts tasks on both services, not only on the one that
                            // asked.
                            dumpInterface?.startDownloadTask(true, 0)
                            UploadServiceConnectManager.getConnection(upLoadConnectionId)?.uploadInterface?.startUploadTask(true, null)
                        }
                    })
                }
            }

        })
    }

    fun getRootBinding(): CloudDriveActivityHomeBinding {
        return binding
    }

    fun initTitle() {
        if (currentColumnKey == HOME_COLUMN_KEY) {
            binding.baseTitle.showCenterTitle(View.VISIBLE, HOME_YOU_DAO_TITLE, CloudDriveBridge.isShowCloudSourceFunc())
            binding.baseTitle.showTransportIcon(View.VISIBLE)
            binding.baseTitle.showMoreIcon(View.VISIBLE)
            binding.ivHomeHeaderBg.setBackgroundResource(R.drawable.cloud_drive_home_header_bg)
        } else {
            binding.baseTitle.showLeftTitle(currentTitle)
            binding.baseTitle.showTransportIcon(View.GONE)
            binding.baseTitle.showMoreIcon(View.GONE)
            binding.ivHomeHeaderBg.setBackgroundResource(R.color.cloud_drive_white)
        }
    }

    private fun initView() {
        initTitle()
        if (currentColumnKey == HOME_COLUMN_KEY) {
            // With the source feature on there are two tabs, home and source; otherwise only the
            // home tab.
            val fragmentTitleArray: Array<String> = if (CloudDriveBridge.isShowCloudSourceFunc())
                arrayOf(getString(R.string.cloud_drive_home_tab_title), getString(R.string.cloud_drive_source_tab_title))
            else
                arrayOf(getString(R.string.cloud_drive_home_tab_title))

            binding.viewPager.adapter = object : FragmentStateAdapter(this) {

                override fun getItemCount(): Int {
                    return fragmentTitleArray.size
                }

                override fun createFragment(position: Int): Fragment {
                    // Position 0 is always the file list; any other position is the source page.
                    val fragment = if (position == 0) CloudDriveHomeFragment.getInstance(this@CloudDriveHomeActivity, currentColumnKey == HOME_COLUMN_KEY, currentDeep, currentColumnKey)
                    else CloudDriveHomeSourceFragment.getInstance()
                    return fragment
                }
            }
            // Swiping is disabled, so pages change only through tab selection.
            binding.viewPager.isUserInputEnabled = false
            binding.baseTitle.getCenterTabLayoutTitleView().addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null && tab.position == 1) {
                        CloudDriveBridge.bridge().doActionEvent("cloud_page_resource_click")
                        // The title bar's tag remembers the mode last set while the source tab was
                        // current; it falls back to the blue mode when nothing is stored yet.
                        switchBaseTitleMode(binding.baseTitle.tag as? Boolean ?: true)
                    } else {
                        switchBaseTitleMode(true)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
            // Each tab gets a custom view with its title from the same array that sizes the
            // adapter.
            TabLayoutMediator(binding.baseTitle.getCenterTabLayoutTitleView(), binding.viewPager) { tab, position ->
                val binding = CloudDriveHomeTabViewBinding.inflate(layoutInflater)
                binding.tvTab.text = fragmentTitleArray[position]
                tab.customView = binding.root
            }.attach()

        } else {
            // A folder page has one page and no tab listener or mediator.
            binding.viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return 1
                }

                override fun createFragment(position: Int): Fragment {
                    return CloudDriveHomeFragment.getInstance(this@CloudDriveHomeActivity, currentColumnKey == HOME_COLUMN_KEY, currentDeep, currentColumnKey)
                }
            }
        }
    }

    /**
     * The blue mode uses the header drawable and the normal tab background; the other mode uses a
     * white header and a gray tab background.
     */
    fun switchBaseTitleMode(blueMode: Boolean) {
        if (blueMode) {
            binding.ivHomeHeaderBg.setBackgroundResource(R.drawable.cloud_drive_home_header_bg)
            binding.baseTitle.getCenterTabLayoutTitleView().setBackgroundResource(R.drawable.cloud_drive_bg_corner_rect)
        } else {
            binding.ivHomeHeaderBg.setBackgroundColor(Color.WHITE)
            binding.baseTitle.getCenterTabLayoutTitleView().setBackgroundResource(R.drawable.cloud_drive_bg_corner_rect_gray)
        }
        // The mode is stored only while the source tab is current, so selecting that tab again can
        // restore it.
        if (binding.viewPager.currentItem == TAB_POSITION_RESOURCE) binding.baseTitle.tag = blueMode
    }

    override fun bind(): CloudDriveActivityHomeBinding {
        return CloudDriveActivityHomeBinding.inflate(layoutInflater)
    }

    private fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }


    /**
     * Starts a new instance of this activity; the key, title and depth put here are what
     * initBundleExtra reads there.
     */
    fun openFolder(columnKey: String, title: String, deep: Int) {
        val bundle = Bundle()
        bundle.putString(COLUMN_KEY, columnKey)
        bundle.putString(TITLE_KEY, title)
        bundle.putInt(COLUMN_DEEP, deep)
        start(this, bundle)
    }


    private fun getLocation(): String {
        return if (currentColumnKey == HOME_COLUMN_KEY) "cloud_page"
        else "other_page"
    }


    /**
     * Binder stub passed to the dump service; its methods are called from the service side, hence
     * the hop to the UI thread where state is touched.
     */
    private val transportCountObserver = object : ITransportChangeObserver.Stub() {

        override fun updateTransportCount(transportCount: Int) {
            runOnUiThread {
                dumpTaskCount = transportCount
                mediatorViewModel.updateTotalTaskCount(dumpTaskCount, upLoadTaskCount)
            }
        }

        override fun onRefreshTransportData() {
            hasTransportData = true
        }

        // Unlike the upload callback, this prompt is shown on every page type.
        override fun mobileTrafficNotify(isStartAll: Boolean, fsId: Long) {
            runOnUiThread {
                showMobileTrafficDialog(object : CloudDriveBaseActivity.Callback {
                    override fun confirm() {
                        dumpInterface?.startDownloadTask(true, 0)
                        UploadServiceConnectManager.getUpLoadInterface(upLoadConnectionId)?.startUploadTask(true, null)
                    }
                })
            }
        }
    }

    inner class TransportConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The observer is registered before the network check, so count updates arrive even
            // when offline.
            dumpInterface = IDumpInterface.Stub.asInterface(service)
            dumpInterface?.registerTransportCountObserver(transportCountObserver)
            if (!NetworkUtils.isNetworkAvailable(this@CloudDriveHomeActivity)) {
                return
            }
            // The account check runs before loading, so tasks from a previous account are cleared
            // rather than reloaded.
            refreshLoginId()
            dumpInterface?.loadDumpTask()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            dumpInterface?.unregisterTransportCountObserver(transportCountObserver)
        }

    }

    /**
     * Only the upload connection is released here, by the id saved in connectService.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        UploadServiceConnectManager.unbindService(this, upLoadConnectionId)
    }

    // Clears the dump tasks when the logged-in account differs from the last one stored.
    private fun refreshLoginId() {
        // On a first run nothing is stored, so the stored id is null and differs from a non-null
        // login id; the dump tasks are then cleared once and the current id is saved.
        val mmkv = MMKV.defaultMMKV()
        val userId = mmkv?.decodeString("last_user_id_key")
        val currentUserId = CloudDriveBridge.bridge().loginId
        if (userId != currentUserId) {
            dumpInterface?.clearDumpTask()
        }
        mmkv?.encode("last_user_id_key", currentUserId)
    }

    // Clears the upload tasks when the user changed; stores the user id only if none was saved yet.
    private fun refreshUserId() {
        // The let block always evaluates to a non-null Unit, so the elvis branch runs only when no
        // id was stored before.
        PreferenceUtil.getString(UPLOAD_LAST_USER_ID, null)?.let { pid ->
            if (pid != CloudDriveBridge.bridge().userId)
                UploadServiceConnectManager.getUpLoadInterface(upLoadConnectionId)?.clearTaskList()
        } ?: PreferenceUtil.putString(UPLOAD_LAST_USER_ID, CloudDriveBridge.bridge().userId)
    }
}
