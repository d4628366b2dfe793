/*
 * Shows a device's system version, fetched from the account service by serial number, and for the
 * word card product drives the update, system reset, data recovery and log retrieval flows. The
 * serial number and the word card flags come from the intent and the in-memory device list before
 * the view is built. Both initData and refreshContent fetch the version info and hand it to
 * updateUIByServerResult, which also stores the result as the update button's tag. otaNow reads
 * that tag, makes sure Bluetooth is connected through the scan page, picks a package through the
 * ab manager (a cached file or a fresh download) and starts the OTA page. Each launched page
 * reports back through onActivityResult, which reports the new version and refreshes the screen.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.wisdom.ab.AbDataStore
import com.youdao.wisdom.ab.AbDownload
import com.youdao.wisdom.ab.AbDownloadTask
import com.youdao.wisdom.ab.AbProduct
import com.youdao.wisdom.ab.OnAbDownloadListener
import com.youdao.wisdom.ab.reportWordCard2Ab
import com.youdao.wisdom.ab.reportWordCardDownload
import com.youdao.wisdom.ab.service.bean.AbNewVersion
import com.youdao.wisdom.bean.HardwareDevice
import com.youdao.wisdom.component.WisdomWordCardMessenger
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger
import com.youdao.wisdom.databinding.ActivityDeviceUpdateBinding
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.bean.VersionInfoResult
import com.youdao.wisdom.utils.YdAllLogUtils
import com.youdao.wisdombase.WisdomNormalActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class DeviceUpdateActivity : WisdomNormalActivity<ActivityDeviceUpdateBinding>() {

    /**
     * Serial number taken from the intent extra SN. It is the key for every server request, device
     * match and report on this page, so later code dereferences it with !!.
     */
    var deviceSn: String? = null
    /**
     * Copied from the matching word card entry in the device list. It controls whether the system
     * reset and data recovery rows are shown.
     */
    var isWordcardUpgrade = false

    /**
     * Upgrade-instructions page URL from the last server result. The update-method row is hidden
     * when it is null or empty.
     */
    var updateUrl: String? = null

    /**
     * The download currently in flight, kept so a new download can cancel the previous one first.
     */
    var abDownloadTask: AbDownloadTask? = null

    /**
     * Resolves the device before the layout exists, so flags such as isWordCardPlus are ready when
     * initViews runs. It returns false when no serial number came in the intent.
     */
    override fun doBeforeSetContentView(): Boolean {
        deviceSn = intent.getStringExtra(SN)

        if (deviceSn != null) {
            // Only entries whose serial and product both match the word card are used. If several
            // match, the last one wins because each match overwrites the fields.
            InnerRAMRepository.getDeviceInfoList()?.forEach {
                if (deviceSn == it.deviceSn && HardwareDevice.WORDCARD.productName == it.deviceProduct) {
                    isWordcardUpgrade = it.isWordcardUpgrade
                    deviceVersion = it.deviceVersion
                    isWordCardPlus = HardwareDevice.WORDCARD.isWordCardPlus(deviceSn)
                }
            }
        }

        return !TextUtils.isEmpty(deviceSn)
    }

    /**
     * Set only in doBeforeSetContentView. Every Bluetooth, OTA and download step checks it to
     * choose between the Plus messenger and the plain word card messenger.
     */
    var isWordCardPlus: Boolean = false
    var deviceVersion: String? = null

    override fun getPageTitle(): String = "系统更新"

    override fun isRightOptionsExits(): Boolean = false

    override fun initViews() {
        // A pull-to-refresh calls refreshContent, which clears the spinner itself whether the
        // request succeeds or fails.
        mContentBinding.swipeRefresh.setColorSchemeResources(R.color.c_FFFF333A)
        mContentBinding.swipeRefresh.setOnRefreshListener { refreshContent() }
        // The reload button in the error state reruns the full initData load, loading view
        // included.
        mContentBinding.multiStateView.getView(MultiStateView.ViewState.ERROR)?.apply {
            findViewById<View?>(R.id.bt_reload)?.setOnClickListener {
                initData()
            }
        }
        mContentBinding.rlUpdateMethodContainer.setOnClickListener {
            NormalWebViewActivity.startActivity(
                this, NormalWebViewActivity::class.java, updateUrl, "升级方式"
            )

            AppContext.doActionStatistics(
                null,
                "ota_device_page_update_intro_click"
            )
        }
        mContentBinding.tvUpdateRightNow.setOnClickListener {
            otaNow()
        }
        mContentBinding.rlWordCardSystemReset.setOnClickListener {
            AppContext.doActionStatistics(
                null,
                "ota_device_page_system_reset_click"
            )
            systemReset()
        }
        mContentBinding.rlWordCardDataRecover.setOnClickListener {
            AppContext.doActionStatistics(
                null,
                "ota_device_page_data_recovery_click"
            )
            dataRecovery()
        }
        // The hidden log entry exists only for the Plus device. Once it is opened, the flag on
        // WisdomWordCardPlusMessenger keeps it visible for later visits.
        if (isWordCardPlus) {
            val clearTag = Runnable { mContentBinding.ivVersionState.setTag(R.id.tag1, null) }
            if (WisdomWordCardPlusMessenger.isLogFileEntryOpen) {
                mContentBinding.rlWordCardLogGet.visibility = View.VISIBLE
            } else {
                // Five quick taps on the version icon open the log file entry
                mContentBinding.ivVersionState.setOnClickListener {
                    // The tap count lives in the view tag under R.id.tag1. For example, taps one
                    // to four store 1 to 4, and the fifth stores 5, which passes the newVal > 4
                    // check.
                    val tagValue = mContentBinding.ivVersionState.getTag(R.id.tag1) as? Int ?: 0
                    val newVal = tagValue + 1
                    mContentBinding.ivVersionState.setTag(R.id.tag1, newVal)
                    mContentBinding.ivVersionState.removeCallbacks(clearTag)
                    // Each tap restarts a 2000 ms timer that clears the count, so all five taps
                    // must come less than two seconds apart.
                    mContentBinding.ivVersionState.postDelayed(clearTag, 2000)

                    if (newVal > 4) {
                        // The listener is removed once the entry opens, so further taps do
                        // nothing.
                        mContentBinding.ivVersionState.setOnClickListener(null)
                        mContentBinding.rlWordCardLogGet.visibility = View.VISIBLE
                        WisdomWordCardPlusMessenger.isLogFileEntryOpen = true
                    }
                }
            }
            mContentBinding.rlWordCardLogGet.setOnClickListener {
                getLogFileFromWordCardPlus()
            }
        }

        AppContext.doShowStatistics(
            null,
            "ota_device_page_view"
        )
    }

    /**
     * The log page's result comes back as REQUEST_CODE_4_WORD_CARD_LOG_GET, where the returned
     * file is copied into the feedback log directory.
     */
    private fun getLogFileFromWordCardPlus() {
        startActivityForResult(
            WisdomWordCardPlusMessenger.getWordCardLogGetIntent(
                this, AppContext.user().yid, deviceSn!!,
            ), REQUEST_CODE_4_WORD_CARD_LOG_GET
        )
    }

    /**
     * 词卡数据恢复
     * 1，判断蓝牙是否处于连接状态
     * 2，否，前往扫描页扫描连接蓝牙
     * 3，是，直接进入
     */
    private fun dataRecovery() {
        // Recovery opens directly only when the connected device's deviceNo equals this page's
        // serial. Otherwise the scan page is started, and its result re-enters
        // dataRecoveryInternal through REQUEST_CODE_4_WORD_CARD_RECOVERY_BLE.
        if (isWordCardPlus) {
            WisdomWordCardPlusMessenger.getConnectDevice()?.run {
                deviceNo?.run {
                    if (this@DeviceUpdateActivity.deviceSn == this) {
                        dataRecoveryInternal()
                        return
                    }
                }
            }
            startActivityForResult(
                WisdomWordCardPlusMessenger.getScanAndConnectDeviceIntent(
                    this, AppContext.user().yid, AppContext.user().userName, deviceSn!!, "", true, false,
                ), REQUEST_CODE_4_WORD_CARD_RECOVERY_BLE
            )
        } else {
            WisdomWordCardMessenger.getConnectDevice()?.run {
                deviceNo?.run {
                    if (this@DeviceUpdateActivity.deviceSn == this) {
                        dataRecoveryInternal()
                        return
                    }
                }
            }
            startActivityForResult(
                WisdomWordCardMessenger.getScanAndConnectDeviceIntent(
                    this, AppContext.user().yid, AppContext.user().userName, deviceSn!!, "", true, false,
                ), REQUEST_CODE_4_WORD_CARD_RECOVERY_BLE
            )
        }
    }

    /**
     * 点此立即升级
     * 1，判断蓝牙是否处于连接状态
     * 2，否，前往扫描页扫描连接蓝牙
     * 3，是，直接进入
     */
    private fun otaNow() {
        // The tag is set only by updateUIByServerResult, and only when a newer word card version
        // exists. Otherwise the cast yields null and the click does nothing.
        val newestVersionInfo = mContentBinding.tvUpdateRightNow.tag as? VersionInfoResult
        if (newestVersionInfo != null && newestVersionInfo.data.deviceProduct == HardwareDevice.WORDCARD.productName) {

            AppContext.doActionStatistics(
                arrayOf("from", "wordcard"),
                "ota_device_page_update_click"
            )

            if (isWordCardPlus) {
                // Three outcomes. With no connected device, the scan page opens and returns. If
                // the connected device already reports the newest version, that version is
                // reported and nothing is downloaded. If it runs an older version, execution falls
                // through to the download below.
                WisdomWordCardPlusMessenger.getConnectDevice()?.run {
                    if (version == newestVersionInfo.data.newest.version) {
                        reportWordCardVersion(false, version)
                        return
                    }
                } ?: kotlin.run {
                    // After a successful scan, the REQUEST_CODE_4_BLE result clicks the update
                    // button again, so this method runs a second time with a connection.
                    startActivityForResult(
                        WisdomWordCardPlusMessenger.getScanAndConnectDeviceIntent(
                            this, AppContext.user().yid, AppContext.user().userName, deviceSn!!, "", true, false,
                        ), REQUEST_CODE_4_BLE
                    )
                    return
                }
            } else {
                WisdomWordCardMessenger.getConnectDevice()?.run {
                    if (version == newestVersionInfo.data.newest.version) {
                        reportWordCardVersion(false, version)
                        return
                    }
                } ?: kotlin.run {
                    startActivityForResult(
                        WisdomWordCardMessenger.getScanAndConnectDeviceIntent(
                            this, AppContext.user().yid, AppContext.user().userName, deviceSn!!, "", true, false,
                        ), REQUEST_CODE_4_BLE
                    )
                    return
                }
            }
            // The network is checked only after Bluetooth, because the package is fetched online
            // next.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.show(this, R.string.bpNo_network_toast)
                return
            }

            // The red point doubles as the withFont flag, so a visible red point asks for the
            // package that includes fonts.
            requestAbDeviceSystemDownloadUrl(newestVersionInfo, isNeedDataRecovery())
        }
    }

    private fun requestAbDeviceSystemDownloadUrl(
        newestVersionInfo: VersionInfoResult,
        withFont: Boolean
    ) {
        // This serial comes from the server result, not from the activity field, and it is used
        // for the version check, the cache and the download report.
        val deviceSn: String = newestVersionInfo.data.deviceSN
        showDefaultLoading()
        // Each product has its own ab manager, and the current version is sent so it can pick the
        // target version.
        val abManager =
            if (isWordCardPlus) AbProduct.YD_WORD_CARD_PLUS.abManager else AbProduct.YD_WORD_CARD_1.abManager
        addDisposable(
            abManager.checkVersionWithCache(
                deviceSn, newestVersionInfo.data.current.version
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({ abResult ->
                if (abResult.status == 1000) {
                    // Stored per serial so the reset and recovery results can later report this
                    // version name.
                    AbDataStore.putVersionData(deviceSn, abResult.data.version)
                    if (isWordCardPlus) {
                        addDisposable(
                            AbDownload.getWordCardPlusSystem(abResult.data.version)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ file ->
                                    if (file != AbDownload.plusCardFileEmpty && file.isSystemValid()) {
                                        hideDefaultLoading()
                                        goOTANow4Plus(deviceSn, file.system, file.font)
                                    } else {
                                        downloadSystemFile(deviceSn, abResult.data.version, withFont)
                                    }
                                }, {
                                    downloadSystemFile(deviceSn, abResult.data.version, withFont)
                                })
                        )
                    } else {
                        addDisposable(
                            AbDownload.getWordCardSystem(abResult.data.version, withFont)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // FileEmpty marks a missing cached package. Any other file
                                    // goes straight to OTA.
                                    if (it == AbDownload.FileEmpty) {
                                        downloadSystemFile(deviceSn, abResult.data.version, withFont)
                                    } else {
                                        hideDefaultLoading()
                                        goOTANow(deviceSn, it, withFont)
                                    }
                                }, {
                                    downloadSystemFile(deviceSn, abResult.data.version, withFont)
                                })
                        )
                    }
                } else {
                    otaFailToast(abResult.status)
                }
            }, {
                // A failed version check shows the plain update failure toast with no code.
                otaFailToast(null)
            })
        )
    }

    private fun downloadSystemFile(
        deviceSn: String,
        versionData: AbNewVersion.Version,
        withFont: Boolean
    ) {
        // An earlier task is cancelled only while still valid. Either way the field is cleared
        // before the new task is stored.
        showDefaultLoading()
        abDownloadTask?.let {
            abDownloadTask = if (it.isValid()) it.let {
                it.cancel()
                null
            } else {
                null
            }
        }
        // Start time for the download report sent after success.
        val startTime = System.currentTimeMillis()
        abDownloadTask =
            AbDownload.download(versionData, object : OnAbDownloadListener<AbNewVersion.Version> {
                // Progress is ignored, and the loading dialog stays up until a result arrives.
                override fun onDownloadProgress(downloadId: AbNewVersion.Version, progress: Float) {
                }

                // After a fresh download the package is looked up again. A missing or invalid file
                // now ends in a failure toast instead of another download.
                override fun onDownloadSuccess(downloadId: AbNewVersion.Version) {
                    if (isWordCardPlus) {
                        addDisposable(
                            AbDownload.getWordCardPlusSystem(downloadId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    if (it != AbDownload.plusCardFileEmpty && it.isSystemValid()) {
                                        hideDefaultLoading()
                                        goOTANow4Plus(deviceSn, it.system, it.font)
                                    } else {
                                        hideDefaultLoading()
                                        otaFailToast(null)
                                    }
                                }, {
                                    otaFailToast(null)
                                })
                        )
                    } else {
                        addDisposable(
                            AbDownload.getWordCardSystem(downloadId, withFont)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    if (it == AbDownload.FileEmpty) {
                                        hideDefaultLoading()
                                        otaFailToast(null)
                                    } else {
                                        hideDefaultLoading()
                                        goOTANow(deviceSn, it, withFont)
                                    }
                                }, {
                                    otaFailToast(null)
                                })
                        )
                    }

                    // The download report is sent only when user credentials are stored for this
                    // serial. It runs right after the lookup starts, without waiting for its
                    // result.
                    AbDataStore.getUserData(deviceSn)?.let {
                        reportWordCardDownload(
                            deviceSn,
                            downloadId.deltaID,
                            it.deviceId,
                            it.deviceSecret,
                            startTime,
                            System.currentTimeMillis()
                        )
                    }
                }

                // Pause, cancel and error all end the same way: loading hidden and a generic
                // failure toast.
                override fun onDownloadPaused(downloadId: AbNewVersion.Version) {
                    otaFailToast(null)
                }

                override fun onDownloadCanceled(downloadId: AbNewVersion.Version) {
                    otaFailToast(null)
                }

                override fun onDownloadError(downloadId: AbNewVersion.Version, throwable: Throwable) {
                    otaFailToast(null)
                }
            })
    }

    /**
     * Always hides the loading dialog first. A null code gives the plain message, and for example
     * status 2001 gives the message formatted with 2001.
     */
    private fun otaFailToast(code: Int?) {
        hideDefaultLoading()
        ToastUtils.show(
            this, if (code == null) getString(R.string.update_fail) else getString(R.string.update_fail_with_code, code)
        )
    }

    /**
     * The result returns as REQUEST_CODE_4_OTA, which reports the new version on RESULT_OK.
     */
    private fun goOTANow(deviceSn: String, it: File, withFont: Boolean) {
        startActivityForResult(
            WisdomWordCardMessenger.getLocalStartOTAIntent(
                this, AppContext.user().yid, deviceSn, it.absolutePath, pageTitle, withFont
            ), REQUEST_CODE_4_OTA
        )
    }

    private fun goOTANow4Plus(deviceSn: String, otaFile: File?, fontFile: File?) {
        // With no system file, nothing is started. The font file may be null and is passed as a
        // null path.
        otaFile ?: return
        startActivityForResult(
            WisdomWordCardPlusMessenger.getWordCardOtaIntent(
                this, AppContext.user().yid, deviceSn, otaFile.absolutePath, fontFile?.absolutePath, 0, pageTitle
            ), REQUEST_CODE_4_OTA_PLUS
        )
    }

    /**
     * 启动词卡系统恢复页进行恢复
     */
    private fun systemReset() {
        // A RESULT_OK from the reset page reports the version name cached by the last ab version
        // check.
        startActivityForResult(
            WordCardResetActivity.getWordCardResetActivity(this, deviceSn),
            REQUEST_CODE_4_WORD_CARD_RESET
        )
    }

    /**
     * 主动数据恢复
     */
    private fun dataRecoveryInternal() {
        // The flag passed is the opposite of the red point. With the red point hidden, the page
        // opens without waiting for a result. With it visible, the result is awaited so a
        // successful recovery can be reported.
        val intent = WordCardRecoverActivity.getWordCardRecoverActivity(
            this, !isNeedDataRecovery(), deviceSn
        )
        if (!isNeedDataRecovery()) {
            startActivity(intent)
        } else {
            startActivityForResult(intent, REQUEST_CODE_4_WORD_CARD_RECOVERY)
        }
    }

    /**
     * The red point is set from the connected device's isSystemHolonomic value: 1 shows it,
     * anything else hides it.
     */
    private fun isNeedDataRecovery(): Boolean {
        return mContentBinding.viewRedPoint.visibility == View.VISIBLE
    }

    /**
     * Unlike initData, this leaves the multi-state view alone. A non-zero code shows a toast with
     * that code, and a request failure shows a retry toast.
     */
    private fun refreshContent() {
        addDisposable(ProviderFactory.getNetServiceProvider()
            .get(AccountService::class.java).getVersionInfo(deviceSn)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mContentBinding.swipeRefresh.isRefreshing = false

                if (it.code == 0) {
                    updateUIByServerResult(it)
                } else {
                    ToastUtils.show(this, getString(R.string.bpServer_error_with_code, it.code))
                }
            }, {
                mContentBinding.swipeRefresh.isRefreshing = false
                ToastUtils.show(this, R.string.bpServer_exception_retry)
            })
        )
    }

    /**
     * Returns RESULT_OK to the caller when the last server result hid the "new" badge, meaning
     * current and newest versions matched.
     */
    override fun finish() {
        if (mContentBinding.tvNew.visibility == View.GONE) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    /**
     * Shows the loading state. Code 0 switches to content and fills the UI, while any other code
     * or a failed request shows the error view with its reload button.
     */
    override fun initData() {
        mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.LOADING)

        addDisposable(ProviderFactory.getNetServiceProvider()
            .get(AccountService::class.java).getVersionInfo(deviceSn)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 0) {
                    mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT)
                    updateUIByServerResult(it)
                } else {
                    mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.ERROR)
                }
            }, {
                mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.ERROR)
            })
        )
    }

    /**
     * The update button is hidden first and becomes visible again only when a newer word card
     * version exists. A stale tag therefore can't be clicked after the device is up to date.
     */
    private fun updateUIByServerResult(it: VersionInfoResult) {
        mContentBinding.tvUpdateRightNow.visibility = View.GONE
        if (it.data.deviceProduct == HardwareDevice.WORDCARD.productName) {
            // The red point changes only while a device is connected. Without a connection it
            // keeps its previous visibility.
            WisdomWordCardMessenger.getConnectDevice()?.let { device ->
                mContentBinding.viewRedPoint.visibility = if (device.isSystemHolonomic == 1) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }

        if (it.data.deviceProduct == HardwareDevice.WORDCARD.productName) {
            if (isWordcardUpgrade) {
                mContentBinding.rlWordCardDataRecover.visibility = View.VISIBLE
                mContentBinding.rlWordCardSystemReset.visibility = View.VISIBLE
            } else {
                mContentBinding.rlWordCardDataRecover.visibility = View.GONE
                mContentBinding.rlWordCardSystemReset.visibility = View.GONE
            }
            // Any current version whose text contains "1.0.040" hides the data recovery row, even
            // when isWordcardUpgrade is true.
            if (it.data.current?.version?.contains("1.0.040") == true) {
                mContentBinding.rlWordCardDataRecover.visibility = View.GONE
            }
        } else {
            mContentBinding.rlWordCardDataRecover.visibility = View.GONE
            mContentBinding.rlWordCardSystemReset.visibility = View.GONE
        }

        // The comparison is null-safe, so two null versions also count as up to date.
        if (it.data.current?.version == it.data.newest?.version) {
            mContentBinding.tvVersionTip.setTextColor(resources.getColor(R.color.c_FF8C8C8C))
            mContentBinding.tvVersionTip.text = "已是最新版本"
            mContentBinding.ivVersionState.setImageResource(R.drawable.curr_system)
            mContentBinding.tvCurrentVersion.text = it.data.current.version
            mContentBinding.tvNewVersion.visibility = View.GONE
            mContentBinding.tvNew.visibility = View.GONE
            mContentBinding.tvUpdateContent.text = it.data.current.remark
            mContentBinding.rlUpdateContainer.visibility = if (TextUtils.isEmpty(it.data.current.remark)
        ) View.GONE else View.VISIBLE
        } else {
            mContentBinding.tvVersionTip.setTextColor(resources.getColor(R.color.c_FFFF333A))
            mContentBinding.tvVersionTip.text = "有新版本"
            mContentBinding.ivVersionState.setImageResource(R.drawable.new_system)
            mContentBinding.tvCurrentVersion.text = it.data.current.version
            mContentBinding.tvNewVersion.visibility = View.VISIBLE
            mContentBinding.tvNew.visibility = View.VISIBLE
            mContentBinding.tvNewVersion.text = it.data.newest.version
            mContentBinding.tvUpdateContent.text = it.data.newest.remark
            mContentBinding.rlUpdateContainer.visibility = if (TextUtils.isEmpty(it.data.newest.remark)
        ) View.GONE else View.VISIBLE
            // Only word card results store the version info as the tag. That tag is what otaNow
            // and the OTA result handler read.
            if (it.data.deviceProduct == HardwareDevice.WORDCARD.productName) {
                mContentBinding.tvUpdateRightNow.visibility = View.VISIBLE
                mContentBinding.tvUpdateRightNow.tag = it
                mContentBinding.rlWordCardSystemReset.visibility =
                    if (isWordcardUpgrade) View.VISIBLE else View.GONE
            }
        }
        // Stored so the update-method row's click handler can open this URL in the web page.
        updateUrl = it.data.upgradeUrl
        mContentBinding.rlUpdateMethodContainer.visibility =
            if (updateUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both OTA pages are handled alike. RESULT_OK reports the newest version from the
            // stored tag as a successful update, and any other result shows a failure toast.
            REQUEST_CODE_4_OTA_PLUS, REQUEST_CODE_4_OTA -> {
                val newestVersionInfo = mContentBinding.tvUpdateRightNow.tag as? VersionInfoResult
                if (newestVersionInfo != null && newestVersionInfo.data.deviceProduct == HardwareDevice.WORDCARD.productName) {
                    if (resultCode == Activity.RESULT_OK) {
                        reportWordCardVersion(true, newestVersionInfo.data.newest?.version)
                    } else {
                        ToastUtils.show(this, R.string.update_fail)
                    }
                }
            }

            // The update is retried only when the newly connected device's deviceNo matches this
            // page's serial. Otherwise leaving the scan page does nothing.
            REQUEST_CODE_4_BLE -> {
                if (isWordCardPlus) {
                    WisdomWordCardPlusMessenger.getConnectDevice()?.takeIf {
                        it.deviceNo == deviceSn
                    }?.run {
                        mContentBinding.tvUpdateRightNow.performClick()
                    }
                } else {
                    WisdomWordCardMessenger.getConnectDevice()?.takeIf {
                        it.deviceNo == deviceSn
                    }?.run {
                        mContentBinding.tvUpdateRightNow.performClick()
                    }
                }
            }

            // Reports the version name stored by AbDataStore.putVersionData. Nothing is reported
            // if no ab check has run for this serial.
            REQUEST_CODE_4_WORD_CARD_RESET -> {
                if (resultCode == Activity.RESULT_OK) {
                    AbDataStore.getVersionData(deviceSn!!)?.let {
                        reportWordCardVersion(true, it.versionName)
                    }
                }
            }

            REQUEST_CODE_4_WORD_CARD_RECOVERY -> {
                if (resultCode == Activity.RESULT_OK) {
                    AbDataStore.getVersionData(deviceSn!!)?.let {
                        reportWordCardVersion(true, it.versionName)
                    }
                }
            }

            // After scanning for recovery, the red point is refreshed from the connected device
            // before dataRecoveryInternal reads it to choose the launch mode.
            REQUEST_CODE_4_WORD_CARD_RECOVERY_BLE -> {
                if (isWordCardPlus) {
                    WisdomWordCardPlusMessenger.getConnectDevice()?.takeIf {
                        it.deviceNo == deviceSn
                    }?.run {
                        mContentBinding.viewRedPoint.visibility =
                            if (isSystemHolonomic == 1) {
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }
                        dataRecoveryInternal()
                    }
                } else {
                    WisdomWordCardMessenger.getConnectDevice()?.takeIf {
                        it.deviceNo == deviceSn
                    }?.run {
                        mContentBinding.viewRedPoint.visibility =
                            if (isSystemHolonomic == 1) {
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }
                        dataRecoveryInternal()
                    }
                }
            }

            REQUEST_CODE_4_WORD_CARD_LOG_GET -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra or missing data returns quietly.
                    val logFile = data?.getStringExtra("log_file") ?: return
                    YdAllLogUtils.d(HardwareDevice.WORDCARD.productName, "logFile:$logFile")
                    val source = File(logFile)
                    if (source.exists()) {
                        val desDir = FeedbackActivity.WORD_CARD_PLUS_LOG_DIR
                        // The serial prefix keeps logs from different devices apart. For example,
                        // serial A1 with source log.txt becomes A1_log.txt.
                        val des = File(desDir, "${deviceSn}_${source.name}")
                        // The source is deleted only after a successful copy, so a failed copy
                        // leaves the log in place.
                        if (FileUtils.copy(source, des)) {
                            source.delete()
                            YdAllLogUtils.d(HardwareDevice.WORDCARD.productName, "logFile get success :${logFile} -> ${des}")
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Shows the refresh spinner, then reports the device info. A successful report triggers
     * refreshContent, which clears the spinner, and a failure shows a toast with the code.
     */
    private fun reportWordCardVersion(updateSuccess: Boolean = false, versionName: String? = null) {
        mContentBinding.swipeRefresh.isRefreshing = true

        addDisposable(
            DeviceVersionReportUtils.reportWordCardInfo(deviceSn!!,
                object : DeviceVersionReportUtils.Callback {
                    // The version name is included only when updateSuccess is true. The plain
                    // "already newest" path from otaNow therefore reports without one.
                    override fun onCallback(success: Boolean, code: Int) {
                        if (success) {
                            refreshContent()
                        } else {
                            mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT)
                            ToastUtils.show(
                                this@DeviceUpdateActivity,
                                getString(R.string.report_server_error_with_code, code)
                            )
                        }
                    }
                }, if (updateSuccess) versionName else null
            )
        )

        // The ab report needs a version name, so it is skipped when none is given.
        versionName ?: return

        reportWordCard2Ab(deviceSn!!, versionName)
    }

    override fun getMainContentViewLayoutId(): Int = R.layout.activity_device_update

    companion object {

        /**
         * Each code marks which launched page a result in onActivityResult came from.
         */
        const val REQUEST_CODE_4_BLE = 1001
        const val REQUEST_CODE_4_OTA = 1000
        const val REQUEST_CODE_4_OTA_PLUS = 1005
        const val REQUEST_CODE_4_WORD_CARD_RESET = 1002
        const val REQUEST_CODE_4_WORD_CARD_RECOVERY = 1003
        const val REQUEST_CODE_4_WORD_CARD_RECOVERY_BLE = 1004
        const val REQUEST_CODE_4_WORD_CARD_LOG_GET = 1006

        const val SN = "sn"

        /**
         * Passes the serial through the SN extra that doBeforeSetContentView requires. The caller
         * gets RESULT_OK from finish when the device ended up on the newest version.
         */
        fun goDeviceUpdateActivity(activity: Activity, sn: String, requestCode: Int) {
            val intent = Intent(activity, DeviceUpdateActivity::class.java)
            intent.putExtra(SN, sn)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
