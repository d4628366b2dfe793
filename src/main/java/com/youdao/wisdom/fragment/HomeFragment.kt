/*
 * Runs the home screen. When the user is logged out it shows a login fragment. When logged in it
 * loads the device list through the activity-shared HomeViewModel and then updates several parts
 * of the screen for the selected device: the header, an embedded HomeWebFragment that shows that
 * device's homepage, the feed stream and a banner carousel. DeviceUtils.currDatum is the shared
 * "current device" that nearly every method reads, and the device-list observer, the device picker
 * and onResume all write to it or react to it. Bluetooth and sync events arrive over EventBus and
 * are forwarded to the page's MainHardwareYDK bridge, but only while the page is ready.
 * initObserver registers the observers and must find the web fragment before the first device-list
 * request, and onDestroyView undoes those registrations.
 */
package com.youdao.wisdom.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.log.YLog
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.Utils
import com.youdao.feedstream.FeedStreamManager
import com.youdao.im.nim.YoudaoIMManager
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.luna.router.provider.ModuleAlaIMRouter
import com.youdao.normalweb.HomeWebFragment
import com.youdao.normalweb.IWebViewActivity
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper
import com.youdao.tools.NetWorkUtils
import com.youdao.wisdom.CopyBookActivity
import com.youdao.wisdom.InfoCenterActivity
import com.youdao.wisdom.MainActivity
import com.youdao.wisdom.QueryResultActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.Settings
import com.youdao.wisdom.WisdomWebActivity
import com.youdao.wisdom.ad.BrandSplashAdPreload
import com.youdao.wisdom.bean.WordCardYDKRequest
import com.youdao.wisdom.component.WisdomOralMessenger
import com.youdao.wisdom.component.WisdomScanMessenger
import com.youdao.wisdom.databinding.FragmentFeedMainBinding
import com.youdao.wisdom.databinding.LayoutMainHeadViewBinding
import com.youdao.wisdom.deeplink.DeepLinkWisdom
import com.youdao.wisdom.event.WordCardBleState
import com.youdao.wisdom.event.WordCardPlusBleState
import com.youdao.wisdom.event.WordCardSyncState
import com.youdao.wisdom.helper.PageSwitchHelper
import com.youdao.wisdom.helper.WeChatGuideConfig
import com.youdao.wisdom.sentiment.DictSentimentManager
import com.youdao.wisdom.services.bean.BannerBean
import com.youdao.wisdom.services.bean.BannerDataResult
import com.youdao.wisdom.services.bean.DeviceListResult
import com.youdao.wisdom.utils.ConfigUtils
import com.youdao.wisdom.utils.DeviceUtils
import com.youdao.wisdom.utils.getCookie
import com.youdao.wisdom.view.SimpleDialog
import com.youdao.wisdom.viewmodel.HomeViewModel
import com.youdao.wisdom.widget.DialogUtils
import com.youdao.wisdom.wordcard.WordCardInvoker
import com.youdao.wisdom.ydk.MainHardwareYDK
import com.youdao.wisdombase.base.Preference
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : MvvmFragment<FragmentFeedMainBinding>() {
    private val TAG = "HomeFragment"
    /**
     * This value is never reassigned in this class, so every banner request sent from onResume and
     * from the reload handler passes 0.
     */
    private var REQUEST_HOME_PAGE_BANNER_DATA_CODE // banner 网络请求
            = 0
    private var headView: LayoutMainHeadViewBinding? = null
    /**
     * Local copy of the last device list that loaded successfully; hasNeedIm scans it when the
     * current device alone doesn't qualify.
     */
    private val deviceList: MutableList<DeviceListResult.Datum> = ArrayList()

    /**
     * Set to true once a feed has been attached. Together with homeViewModel.isUpdateFeedStream it
     * decides whether showFeedStream keeps the existing feed or rebuilds it.
     */
    private var showFeedStream = false
    private var equipmentDialog: SimpleDialog? = null
    /**
     * Scoped to the host activity, so other fragments of MainActivity share this same instance and
     * its LiveData.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private var normalWebFragment: HomeWebFragment? = null
    private var hardwareYDK: MainHardwareYDK? = null
    private var feedStreamManager: FeedStreamManager? = null
    /**
     * Created in onCreate and handed to MainHardwareYDK. Its isStart flag tells the result
     * callback and onResume that a word-card operation is waiting for a launched page to return.
     */
    private var wordCardYDKRequest: WordCardYDKRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher has to be registered here in onCreate, because the Activity Result API
        // rejects registration once the fragment has been started.
        wordCardYDKRequest = WordCardYDKRequest()
        // 页面返回后继续执行挂起的单词卡操作
        wordCardYDKRequest?.launcher = PermissionInjectDelegateWrapper.registerForActivityResult(
            this,
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The cast always succeeds, because the field was assigned just above and is never
            // cleared.
            val request = wordCardYDKRequest as WordCardYDKRequest
            val runnable = request.runnable
            // The pending action runs only while isStart is still set; onResume clears the flag
            // 500 ms after returning.
            if (request.isStart && runnable != null) {
                runnable.run()
            }
        }
    }

    /**
     * Switches between the "no device" placeholder and the web page; only one of the two is ever
     * visible. The device-list observer passes true when the list is empty.
     */
    private fun changeNoDeviceViewVisible(isVisible: Boolean) {
        if (isVisible) {
            headView?.flLoginWithoutDeviceContainer?.layoutMainNoDevice?.visibility =
                View.VISIBLE
            headView?.layoutWebView?.visibility = View.GONE
        } else {
            headView?.flLoginWithoutDeviceContainer?.layoutMainNoDevice?.visibility = View.GONE
            headView?.layoutWebView?.visibility = View.VISIBLE
        }
    }

    /**
     * Requires that initWebFragment has already found the web fragment, because the !! throws
     * otherwise.
     */
    private fun hideWebViewLoading() {
        if (normalWebFragment!!.isShowLoading) {
            normalWebFragment!!.hideLoading()
        }
    }

    override fun initObserver() {
        YdLog.d(TAG, "initObserver")
        EventBus.getDefault().register(this)
        lifecycle.addObserver(BrandSplashAdPreload(activity))
        homeViewModel.init(this)
        // On success with data, the steps run in this order: adjust the placeholder, apply the
        // list, update the header, refresh the page, then the feed. On error the list is left
        // unchanged, and the placeholder is shown only if no device is selected.
        homeViewModel.deviceList.observe(this, { result ->
            if (result is Resource.Success<*>) {
                if (result.data != null) {
                    hideWebViewLoading()
                    // The cast is unchecked; the element type is trusted from the ViewModel.
                    val dataLists: List<*>? = result.data as List<DeviceListResult.Datum>?
                    if (dataLists != null) {
                        YdLog.d(TAG, "result size: " + dataLists.size)
                        changeNoDeviceViewVisible(dataLists.isEmpty())
                        // currDatum is read before setDeviceList replaces the list, so the hid
                        // sent is the one that was selected before this update.
                        val currentDatum = DeviceUtils.currDatum
                        homeViewModel.setCurrentDeviceHid(currentDatum?.hid)
                        setDeviceList(dataLists as List<DeviceListResult.Datum>)
                        setDeviceInfo()
                        refreshWebView()
                        showFeedStream()
                    }
                }
            } else if (result is Resource.Error<*>) {
                setDeviceInfo()
                changeNoDeviceViewVisible(DeviceUtils.currDatum == null)
                refreshWebView()
            }
        })
        // An empty or null result leaves the banner as it was; this observer only ever shows the
        // banner, never hides it.
        homeViewModel.banners.observe(this, { result: BannerDataResult? ->
            if (result != null && result.data.isNotEmpty()) {
                // banner show
                headView?.homePageBanner?.visibility = View.VISIBLE
                initHomePageBanner(result.data)
            }
        })
        homeViewModel.errorCode.observe(this, { integer: Int -> setWebviewState(integer) })
        // A count of 5 shows "5", 150 is capped to "99+", and 0 or less hides the badge with
        // INVISIBLE, so it keeps its space.
        homeViewModel.hasUnreadMessage.observe(this, { integer: Int ->
            if (integer > 0) {
                var num = integer.toString() + ""
                if (integer > 99) {
                    num = "99+"
                }
                binding.tvMsgCount.text = num
                binding.tvMsgCount.visibility = View.VISIBLE
            } else {
                binding.tvMsgCount.visibility = View.INVISIBLE
            }
        })
        homeViewModel.getConfig()
        binding.cvScanBtLogin.setOnClickListener { WisdomScanMessenger.openScan() }
        binding.cvMessageCenter.setOnClickListener {
            // The badge is hidden as soon as the message center opens; the next
            // getUnreadMessageCount call sets it again.
            binding.tvMsgCount.visibility = View.INVISIBLE
            NormalWebViewActivity.startActivity(
                activity,
                InfoCenterActivity::class.java,
                Settings.getInfoCenterUrl(),
                "消息中心"
            )
            AppContext.stats().doStatistics(Utils.ofMap("action", "home_page_info_click"))
        }
        binding.cvChooseEquipment.setOnClickListener {
            val equipmentListData =
                DeviceUtils.equipmentListData
            // The popup statistic is sent even with zero devices, before the empty check skips the
            // dialog.
            val showSize = equipmentListData?.size ?: 0
            AppContext.stats().doStatistics(
                Utils.ofMap(
                    "show",
                    "home_page_device_popup_view",
                    "count",
                    showSize.toString()
                )
            )
            if (equipmentListData.isNullOrEmpty()) {
                return@setOnClickListener
            }
            showEquipmentChooseDialog(equipmentListData)
        }
        // The header listeners use safe calls, so they attach only if headView was already
        // inflated by initView.
        headView?.clExamCenter?.setOnClickListener { view: View? ->
            PageSwitchHelper.goExamCenter(
                activity as MainActivity
            )
            AppContext.doActionStatistics(null, "home_page_exam_click")
        }
        headView?.clCorrectOral?.setOnClickListener { view: View? ->
            WisdomOralMessenger.getInstance()
                .goToCameraExam(activity as MainActivity, "oral_home_page")
            AppContext.doActionStatistics(null, "home_page_oral_click")
        }
        headView?.clCorrectComposition?.setOnClickListener { v: View? ->
            if (PageSwitchHelper.goCorrectCompositionActivity(activity as MainActivity)) {
                AppContext.stats()
                    .doStatistics(Utils.ofMap("action", "home_page_composition_click"))
            }
        }
        headView?.clCopyBook?.setOnClickListener { v: View? ->
            CopyBookActivity.startActivity(
                requireContext(),
                Settings.getCopyBookUrl()
            )
            AppContext.doActionStatistics(null, "home_page_copybook_click")
        }
        headView?.flLoginWithoutDeviceContainer?.addDevice?.setOnClickListener { WisdomScanMessenger.openScan() }
        headView?.flLoginWithoutDeviceContainer?.appGuide?.setOnClickListener {
            val mmkv = Preference.defaultMMKV()
            // The guide URL is read from MMKV storage and may be null if it was never saved.
            val url = mmkv.decodeString("app_guide_server_url")
            NormalWebViewActivity.startActivity(
                activity,
                NormalWebViewActivity::class.java,
                url,
                getString(R.string.guide_app_use)
            )
        }
        // The device-list observer dereferences normalWebFragment with !!, so the fragment is
        // looked up here, before the list is requested below.
        initWebFragment()
        // Pairs with observeIMMessage(false) in onDestroyView.
        observeIMMessage(true)
        homeViewModel.getDeviceList_2()
    }

    /**
     * Forwards the Bluetooth link state of the current device only, matched by serial number. The
     * event is dropped, not queued, unless the page view exists, the bridge exists, the page is
     * resumed, not loading and not in error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wordCardBleState: WordCardBleState?) {
        if (activity == null) {
            return
        }
        val currentDatum = DeviceUtils.currDatum
        if (wordCardBleState == null || currentDatum == null || wordCardBleState.sn != currentDatum.deviceSn) {
            return
        }
        if (normalWebFragment != null) {
            if (!normalWebFragment!!.isWebFragmentViewCreated || hardwareYDK == null) {
                return
            }
            if (normalWebFragment!!.lifecycle.currentState !== Lifecycle.State.RESUMED) {
                return
            }
            if (normalWebFragment!!.isShowLoading) {
                return
            }
            if (normalWebFragment!!.isError) {
                return
            }
            // isLink is passed straight to the page bridge as the new connection state.
            hardwareYDK?.updateWordCardBleState(wordCardBleState.isLink)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wordCardBleState: WordCardPlusBleState?) {
        if (activity == null) {
            return
        }
        val currentDatum = DeviceUtils.currDatum
        if (wordCardBleState == null || currentDatum == null || wordCardBleState.sn != currentDatum.deviceSn) {
            return
        }
        if (normalWebFragment != null) {
            if (!normalWebFragment!!.isWebFragmentViewCreated || hardwareYDK == null) {
                return
            }
            if (normalWebFragment!!.lifecycle.currentState !== Lifecycle.State.RESUMED) {
                return
            }
            if (normalWebFragment!!.isShowLoading) {
                return
            }
            if (normalWebFragment!!.isError) {
                return
            }
            // Battery and storage figures for this serial are fetched before forwarding, so the
            // page receives them together with the link state.
            val batteryStorageBean =
                WordCardInvoker.getBatteryStorageBean(wordCardBleState.sn, wordCardBleState.isLink)
            hardwareYDK?.updateWordCardPlusBleState(
                wordCardBleState.isLink,
                batteryStorageBean.battery,
                batteryStorageBean.storageUsed,
                batteryStorageBean.storageAll,
                batteryStorageBean.updateTime
            )
        }
    }

    /**
     * Same filtering as the link-state events. The state is logged only after the page view is
     * known to exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wordCardSyncState: WordCardSyncState?) {
        val currentDatum = DeviceUtils.currDatum
        if (wordCardSyncState == null || currentDatum == null || wordCardSyncState.sn != currentDatum.deviceSn) {
            return
        }
        if (!normalWebFragment!!.isWebFragmentViewCreated) {
            return
        }
        YLog.d(TAG, "wordCardSyncState : " + wordCardSyncState.isSync)
        if (hardwareYDK == null) {
            return
        }
        if (normalWebFragment!!.lifecycle.currentState !== Lifecycle.State.RESUMED) {
            return
        }
        if (normalWebFragment!!.isShowLoading) {
            return
        }
        if (normalWebFragment!!.isError) {
            return
        }
        hardwareYDK?.updateWordCardSyncState(wordCardSyncState.isSync)
    }

    /**
     * Hides the spinner in every case. The error view is shown only when the WebView has never
     * loaded a URL, so a page that is already displayed stays visible after a failed request.
     */
    private fun setWebviewState(errorCode: Int) {
        if (!normalWebFragment!!.isWebFragmentViewCreated) {
            return
        }
        val webView = normalWebFragment!!.webView
        normalWebFragment!!.hideLoading()
        if (TextUtils.isEmpty(webView.url)) {
            normalWebFragment!!.showNetworkError(errorCode)
        }
    }

    private fun initWebFragment() {
        // The web fragment must already be a child in home_web_container; if it isn't found, the
        // field stays null and later !! calls fail.
        normalWebFragment =
            childFragmentManager.findFragmentById(R.id.home_web_container) as HomeWebFragment?
        normalWebFragment?.setOnClickReloadListener(object : HomeWebFragment.OnClickReloadListener {
            // Retrying from the error page fetches data again instead of reloading the page
            // directly. The page reloads when the device-list observer calls refreshWebView.
            override fun onTryReload(webView: WebView) {
                // 获取设备信息
                homeViewModel.getDeviceList_2()
                // 刷新消息数
                homeViewModel.getUnreadMessageCount()
                // 更新banner数据
                homeViewModel.requestBannerData(REQUEST_HOME_PAGE_BANNER_DATA_CODE)
            }
        })
        // Passes the web fragment's own resume events on to the bridge, which is separate from
        // this fragment's onResume.
        normalWebFragment?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                hardwareYDK?.onResume()
            }
        })
        // The bridge shares wordCardYDKRequest with the result launcher. Its updateEquipmentData
        // callback fetches the device list again, and height requests from the page are ignored.
        hardwareYDK = MainHardwareYDK(
            activity as MainActivity,
            activity as MainActivity,
            normalWebFragment,
            wordCardYDKRequest,
            object : MainHardwareYDK.OnYDKOperateCallback {
                override fun updateEquipmentData() {
                    YdLog.d(TAG, "updateEquipmentData")
                    homeViewModel.getDeviceList_2()
                }

                override fun setWebViewHeight(height: Int) {
                }
            }
        )
        // The bridge is attached before initYDK runs, so initialisation can use it.
        normalWebFragment?.apiObject = hardwareYDK
        normalWebFragment?.initYDK()
    }

    /**
     * Returns true only when it started a load (setUrl or reload), and false when there is no
     * activity, no page view, no current device, or no homepage URL.
     */
    private fun refreshWebView(): Boolean {
        if (activity == null) {
            return false
        }
        if (!normalWebFragment!!.isWebFragmentViewCreated) {
            return false
        }
        val datum = DeviceUtils.currDatum ?: return false
        YLog.d(TAG, "refreshWebView --- ")
        val urls = datum.urls
        if (urls == null) {
            ToastUtils.show(
                AppContext.context(),
                "没有找到对应的首页内容~_~"
            )
            return false
        }
        val homepage = urls.homepage
        YdLog.d(TAG, "home page url:$homepage")

        //历史查询页的url
        QueryResultActivity.QUERY_RESULT_URL = urls.wordbook
        if (TextUtils.isEmpty(homepage)) {
            ToastUtils.show(
                AppContext.context(),
                "没有找到对应的首页内容~_~"
            )
            return false
        }
        YLog.d(
            TAG,
            "refreshWebView webview url: " + normalWebFragment!!.webView
                .url + " "
        )
        // The cases: with nothing loaded, it loads the homepage. In an error state that isn't
        // loading, it reloads if the URL matches and otherwise loads the homepage; an error state
        // that is loading returns false. Not in error and not loading: same handling. While
        // loading, a different URL or a hidden WebView causes the homepage to load; loading the
        // same homepage with the WebView shown returns false and leaves that load running.
        if (TextUtils.isEmpty(normalWebFragment!!.webView.url)) {
            normalWebFragment!!.setUrl(homepage)
            return true
        } else if (normalWebFragment!!.isError) {
            if (!normalWebFragment!!.isShowLoading) {
                if (homepage == normalWebFragment!!.webView.url) {
                    normalWebFragment!!.reload()
                } else {
                    normalWebFragment!!.setUrl(homepage)
                }
                return true
            }
        } else if (!normalWebFragment!!.isShowLoading) {
            if (homepage == normalWebFragment!!.webView.url) {
                normalWebFragment!!.reload()
            } else {
                normalWebFragment!!.setUrl(homepage)
            }
            return true
        } else {
            if (homepage != normalWebFragment!!.webView.url) {
                normalWebFragment!!.setUrl(homepage)
                return true
            }
            if (!normalWebFragment!!.isShowWebView) {
                normalWebFragment!!.setUrl(homepage)
                return true
            }
        }
        return false
    }

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFeedMainBinding {
        return FragmentFeedMainBinding.inflate(inflater, container, false)
    }

    /**
     * Runs onResume/onPause by hand when visibility changes while resumed, so onResume can run
     * several times during one real resume.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed && isVisibleToUser) {
            onResume()
        }
        if (isResumed && !isVisibleToUser) {
            onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        YdLog.d(TAG, "onResume")
        // When logged out, the cached device list is cleared and the login fragment is added. The
        // tag lookup stops a second copy from being added on repeated resumes.
        val loginStatus = AppContext.user().isLogin
        if (!loginStatus) {
            DeviceUtils.equipmentListData = null
            binding.layoutLogin.visibility = View.VISIBLE
            if (childFragmentManager.findFragmentByTag(LoginFragment::class.java.simpleName) == null) {
                childFragmentManager.beginTransaction().add(
                    R.id.layout_login, LoginFragment(),
                    LoginFragment::class.java.simpleName
                ).commit()
            }
            binding.llTitleBar.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        } else {
            // When logged in, the login fragment is removed and unread count, banners and devices
            // are all requested again.
            binding.layoutLogin.visibility = View.GONE
            val loginFragment =
                childFragmentManager.findFragmentByTag(LoginFragment::class.java.simpleName)
            if (loginFragment != null) {
                childFragmentManager.beginTransaction().remove(loginFragment).commit()
            }
            binding.llTitleBar.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            homeViewModel.updateParentInfo(activity as MainActivity)
            homeViewModel.getUnreadMessageCount()
            //更新banner
            homeViewModel.requestBannerData(REQUEST_HOME_PAGE_BANNER_DATA_CODE)
            // 重新加载设备列表
            homeViewModel.getDeviceList_2()
            //重新加载webview
            normalWebFragment?.resetWebView()
            if (refreshWebView()) {
                hideWebViewLoading()
            }
        }
        // Returning from a page opened by the word-card launcher: isStart is cleared after 500 ms,
        // and this pass skips the config check and the color-blindness update.
        if (normalWebFragment != null && normalWebFragment!!.isWebFragmentViewCreated && wordCardYDKRequest!!.isStart) {
            normalWebFragment!!.getWebView()
                .postDelayed({ wordCardYDKRequest!!.isStart = false }, 500)
            return
        }
        // The config is requested again only if the start configs are still empty.
        if (ConfigUtils.isStartConfigsEmpty()) {
            homeViewModel.getConfig()
        }
        // The color-blindness flag is on only while the fragment is visible and the user is logged
        // in.
        with(DictSentimentManager) { view.setColorBlindness(
            userVisibleHint && AppContext.user()
                .isLogin,
            1
        ) }
    }

    override fun onPause() {
        super.onPause()
        // Banner autoplay stops here; initHomePageBanner or the feed scroll listener starts it
        // again.
        headView?.homePageBanner?.stop()
    }

    /**
     * 登录IM
     */
    private fun loginIM() {
        // IM login is attempted only if hasNeedIm finds a device with one of its two product
        // codes. It is called from setDeviceInfo each time a current device is shown.
        if (hasNeedIm()) {
            YdLog.d(TAG, "login im")
            val cookie = getCookie()
            val im = ARouter.getInstance().build("/alaim/basic").navigation() as ModuleAlaIMRouter
            im.loginIM(activity as MainActivity, cookie, "wisdom", null)
        }
    }

    /**
     * 刷新未读消息数目
     */
    fun refreshMessageCount() {
        homeViewModel.getUnreadMessageCount()
    }

    /**
     * Checks the current device first and then every device in deviceList. On the success path
     * setDeviceList fills deviceList before setDeviceInfo calls loginIM.
     */
    private fun hasNeedIm(): Boolean {
        val currentDatum = DeviceUtils.currDatum
        return if (currentDatum != null && (currentDatum.deviceProduct == "HWAladdin"
                    || currentDatum.deviceProduct == "HWPanda")
        ) {
            true
        } else {
            for (datum in deviceList) {
                if (datum.deviceProduct == "HWAladdin" || datum.deviceProduct == "HWPanda") {
                    return true
                }
            }
            false
        }
    }

    /**
     * The old current device is captured before the list is assigned, because assigning
     * equipmentListData may change what DeviceUtils.currDatum returns.
     */
    private fun setDeviceList(equipmentListData: List<DeviceListResult.Datum>) {
        val oldCurrentDatum = DeviceUtils.currDatum
        DeviceUtils.equipmentListData = equipmentListData
        val currentDatum = DeviceUtils.currDatum
        // The WeChat guide page opens only for the device whose serial matches the guide config,
        // only when the toast flag and a URL are present, and only when the network is up. The
        // config is reset either way, so each match is handled once.
        if (currentDatum != null && currentDatum.deviceSn == WeChatGuideConfig.getSn()) {
            val weChatGuideConfig = WeChatGuideConfig.getWeChatGuideConfigResult()
            if (weChatGuideConfig != null) {
                val data = weChatGuideConfig.data
                if (data != null && data.isToast) {
                    val url = data.url
                    if (!url.isNullOrEmpty()) {
                        if (NetWorkUtils.isNetworkAvailable(AppContext.context())) {
                            IWebViewActivity.startActivity(
                                AppContext.extension().activityContext,
                                WisdomWebActivity::class.java,
                                data.url,
                                "",
                                false,
                                false,
                                false,
                                2,
                                true
                            )
                        }
                    }
                }
            }
            WeChatGuideConfig.reset()
        }
        // The local copy is replaced, not merged, so it always mirrors the latest successful list.
        deviceList.clear()
        deviceList.addAll(equipmentListData)
        if (equipmentListData.isEmpty()) {
            hideWebViewLoading()
            return
        }
        // Without a previous device, the page refreshes. If the previous device has left the list,
        // a spinner shows and an error is set when nothing loads. Otherwise the page refreshes
        // only if the selection changed or the device was renamed. contains and indexOf depend on
        // how Datum defines equality.
        if (oldCurrentDatum == null) {
            refreshWebView()
        } else if (!equipmentListData.contains(oldCurrentDatum)) {
            normalWebFragment!!.showLoading()
            if (!refreshWebView()) {
                setWebviewState(homeViewModel.APP_ERROR_CODE)
            }
        } else {
            val newIndex = equipmentListData.indexOf(oldCurrentDatum)
            if (DeviceUtils.currDatum != oldCurrentDatum) {
                refreshWebView()
                return
            }
            if (equipmentListData[newIndex].deviceName != oldCurrentDatum.deviceName) {
                refreshWebView()
            }
        }
    }

    /**
     * 设置设备信息
     */
    private fun setDeviceInfo() {
        // With no device: placeholder icon and text, a null tag, and a hidden selector arrow. With
        // a device: IM login, icon and name, and the datum stored in the title tag.
        val currentDatum = DeviceUtils.currDatum
        if (currentDatum == null) {
            YdLog.d(TAG, "no hardware device")
            //设置默认设备icon
            binding.ivChooseEquipmentIcon.setImageResource(R.drawable.ic_no_equipment_placeholder)
            binding.tvChooseEquipmentTitle.text = resources.getString(R.string.text_main_no_device)
            //未绑定设备无法选择
            binding.tvChooseEquipmentTitle.tag = null
            binding.ivDeviceSelect.visibility = View.GONE
        } else {
            YdLog.d(
                TAG,
                "current hardware device:" + currentDatum.deviceName
                        + ",current device sn:" + currentDatum.deviceSn
                        + ",product:" + currentDatum.deviceProduct
            )
            loginIM()
            binding.ivDeviceSelect.visibility = View.VISIBLE
            // activity!! requires the fragment to still be attached to its activity.
            Glide.with(activity!!).asBitmap()
                .load(Uri.parse(currentDatum.deviceImg))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.dictpen_icon)
                .into(binding.ivChooseEquipmentIcon)
            //将对应的设备名字设置到对应的位置
            binding.tvChooseEquipmentTitle.text = currentDatum.deviceName
            //用于获取当前点读笔的数据
            binding.tvChooseEquipmentTitle.tag = currentDatum
            //设置当前展示的设备类型
            homeViewModel.setDeviceProduct(currentDatum)
        }
    }

    /**
     * Creates the feed manager lazily, like initHeadView. With no device the feed is cleared. A
     * feed that is already shown is kept unless the device has no feed or the ViewModel asks for
     * an update. Otherwise it is cleared and, if isHasFeed, loaded again for datum.yid.
     */
    private fun showFeedStream() {
        if (feedStreamManager == null) {
            feedStreamManager = FeedStreamManager()
            feedStreamManager?.initRecyclerView(
                activity as MainActivity, binding.recyclerView
            )
            feedStreamManager?.addHeaderView(headView!!.root as View)
            feedStreamManager?.initToppingView(binding.ivScroll)
            // Stops the banner once the feed has scrolled more than one page down, and starts it
            // again when scrolled back.
            feedStreamManager?.setOnFeedScrollOverOnePageListener(object :
                FeedStreamManager.OnFeedScrollOverOnePageListener {
                override fun onFeedScrollOverOnePage(overOnePage: Boolean) {
                    if (overOnePage) {
                        headView?.homePageBanner?.stop()
                    } else {
                        headView?.homePageBanner?.start()
                    }
                }
            })
        }
        val datum = DeviceUtils.currDatum
        if (datum == null) {
            feedStreamManager?.clearFeedStream()
            return
        }
        if (!homeViewModel.isUpdateFeedStream && showFeedStream) {
            //刷新状态
            if (!datum.isHasFeed) {
                feedStreamManager?.clearFeedStream()
            }
        } else {
            feedStreamManager?.clearFeedStream()
            if (datum.isHasFeed) {
                showFeedStream = true
                feedStreamManager?.setFeedStream(datum.yid)
            }
        }
    }

    /**
     * Whichever of this and showFeedStream runs first creates the manager, and the null check
     * stops the other from creating a second one. headView must be inflated, because of the !!.
     */
    private fun initHeadView() {
        if (feedStreamManager == null) {
            feedStreamManager = FeedStreamManager()
            feedStreamManager?.initRecyclerView(
                activity as MainActivity, binding.recyclerView
            )
            feedStreamManager?.addHeaderView(headView!!.root as View)
            feedStreamManager?.initToppingView(binding.ivScroll)
            feedStreamManager?.setOnFeedScrollOverOnePageListener(object :
                FeedStreamManager.OnFeedScrollOverOnePageListener {
                override fun onFeedScrollOverOnePage(overOnePage: Boolean) {
                    if (overOnePage) {
                        headView?.homePageBanner?.stop()
                    } else {
                        headView?.homePageBanner?.start()
                    }
                }
            })
        }
    }

    private fun showEquipmentChooseDialog(equipmentListData: List<DeviceListResult.Datum>) {
        // A click while the dialog is open is ignored, so there is never more than one picker.
        if (equipmentDialog != null && equipmentDialog!!.isShowing) {
            return
        }
        equipmentDialog = DialogUtils.showDeviceList(
            activity as MainActivity, equipmentListData,
            DeviceUtils.currDatum, object : DialogUtils.OnDeviceListUpdate {
                // Picking a device stores it, then updates header, page, feed and hid in that
                // order, so refreshWebView and showFeedStream read the new device.
                override fun chooseDeviceUpdate(datum: DeviceListResult.Datum) {
                    DeviceUtils.currDatum = datum
                    // 设置当前点读笔类型
                    homeViewModel.setDeviceProduct(datum)
                    //更新UI
                    setDeviceInfo()
                    //重新加载webview
                    normalWebFragment?.resetWebView()
                    refreshWebView()
                    //获取对应的feed
                    showFeedStream()
                    homeViewModel.setCurrentDeviceHid(datum.hid)
                    AppContext.stats()
                        .doStatistics(Utils.ofMap("action", "home_page_device_popup_click"))
                }
            }
        )
        equipmentDialog?.show()
    }

    /**
     * The same call registers or unregisters, depending on the flag. Any non-empty incoming batch
     * makes the page run onStatusNeedUpdate; apart from the first message's type, which is logged,
     * the message contents are not used.
     */
    private fun observeIMMessage(register: Boolean) {
        YoudaoIMManager.observeReceiveMessage(
            Observer<List<IMMessage>> { r ->
                YdLog.d(TAG, "observeIMMessage ")
                if (r == null || r.isEmpty()) {
                    return@Observer
                }
                if (normalWebFragment == null) {
                    return@Observer
                }
                YdLog.d(TAG, "onStatusNeedUpdate message：" + r[0].msgType)
                normalWebFragment?.callHandler(
                    "onStatusNeedUpdate",
                    JsonUtils.makeOkJsonObject(),
                    null
                )
            }, register
        )
    }

    private fun initHomePageBanner(datas: List<BannerBean>) {
        // The first slide's view is reported before any page-change event fires, because
        // onPageSelected is called only on later changes.
        bannerViewReport(0)
        headView?.homePageBanner?.setAdapter(object : BannerImageAdapter<BannerBean?>(datas) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: BannerBean?,
                position: Int,
                size: Int
            ) {
                if (activity == null) {
                    return
                }
                Glide.with(activity as MainActivity)
                    .load(data?.imageUrl)
                    .placeholder(R.drawable.ic_banner_place_holder)
                    .into(holder.imageView)
            }
        })?.setIndicator(CircleIndicator(context))
            ?.setOnBannerListener(OnBannerListener<BannerBean> { data, position ->
                YLog.d("banner", data.imageUrl)
                AppContext.doActionStatistics(
                    arrayOf("location", (position + 1).toString()),
                    "home_page_banner_click"
                )
                val intent = Intent()
                // The banner link is sent through DeepLinkWisdom as the intent's data URI.
                intent.data = Uri.parse(data.link.linkUrl)
                DeepLinkWisdom.dispatch(context, intent)
            })
            ?.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
                override fun onPageSelected(position: Int) {
                    bannerViewReport(position)
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
        // With a single slide the indicator dots are hidden.
        if (datas.size == 1) {
            if (headView?.homePageBanner?.indicator?.indicatorView != null) {
                headView?.homePageBanner?.indicator?.indicatorView?.visibility = View.GONE
            }
        }
        headView?.homePageBanner?.start()
    }

    /**
     * Undoes the IM observer and the EventBus registration made in initObserver, and also releases
     * the banner, the WebView and the ViewModel.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        observeIMMessage(false)
        headView?.homePageBanner?.destroy()
        normalWebFragment?.webView?.destroy()
        homeViewModel.destroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        super.initView()
        // The header is inflated on its own here and then added to the feed list as a header view
        // by initHeadView.
        headView = LayoutMainHeadViewBinding.inflate(layoutInflater)
        initHeadView()
    }

    //banner buried point
    private fun bannerViewReport(position: Int) {
        // Reports which slide was shown, starting from 1, under the banner-view event.
        AppContext.doShowStatistics(
            arrayOf("location", (position + 1).toString()),
            "home_page_banner_view"
        )
    }
}
