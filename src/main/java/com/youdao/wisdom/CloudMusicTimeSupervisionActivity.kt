/*
 * Loads and edits a device's usage-time limit, which is either a daily total duration (type
 * "time") or a daily allowed window (type "period"). The companion helper starts the screen with
 * yid, product and serial extras, and doBeforeSetContentView reads them back. initData calls
 * refreshData, which fetches the current setting; if updateUIState accepts it, the result is
 * cached in timeControlResult. The switches and dialogs build a new Datum from that cache and send
 * it through updatePeriodOrSum, which on success fetches again so the screen reflects the server.
 * Switches set from server data go through helpers that detach their listeners, so syncing the UI
 * does not send another update.
 */
package com.youdao.wisdom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.wisdom.databinding.ActivityCloudMusicTimeSupervisionBinding
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.bean.TimeControlResult
import com.youdao.wisdom.view.TimePeriodDialog
import com.youdao.wisdom.view.TimeSumDialog
import com.youdao.wisdombase.WisdomNormalActivity
import com.youdao.wisdombase.service.CommonErrorResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CloudMusicTimeSupervisionActivity : WisdomNormalActivity<ActivityCloudMusicTimeSupervisionBinding>() {


    private var timePeriodDialog: TimePeriodDialog? = null
    private var timeSumDialog: TimeSumDialog? = null
    /**
     * Last fetched result accepted by updateUIState. It is the base for every new Datum, and the
     * UI is restored from it when a request fails or the device is offline. It is only assigned in
     * refreshData.
     */
    private var timeControlResult: TimeControlResult? = null
    /**
     * These three identifiers stay empty until doBeforeSetContentView fills them from the intent.
     * They are then passed unchanged to both service calls.
     */
    private var yid: String = ""
    private var deviceSn: String = ""
    private var deviceProduct: String = ""

    companion object {
        private const val YID = "yid"
        private const val DEVICE_PRODUCT = "device_product"
        private const val DEVICE_SN = "device_sn"

        @JvmStatic
        fun goCloudMusicTimeSupervisionActivity(
            context: Context,
            yid: String,
            deviceProduct: String,
            deviceSn: String
        ) {
            // Starting an Activity from a non-Activity context (for example an application
            // context) requires FLAG_ACTIVITY_NEW_TASK.
            val intent = Intent(context, CloudMusicTimeSupervisionActivity::class.java).apply {
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(YID, yid)
                putExtra(DEVICE_PRODUCT, deviceProduct)
                putExtra(DEVICE_SN, deviceSn)
            }
            context.startActivity(intent)
        }
    }

    /**
     * A missing extra leaves its field at the empty default. The method returns true only when all
     * three identifiers are non-empty.
     */
    override fun doBeforeSetContentView(): Boolean {
        intent.getStringExtra(YID)?.let {
            yid = it
        }
        intent.getStringExtra(DEVICE_PRODUCT)?.let {
            deviceProduct = it
        }
        intent.getStringExtra(DEVICE_SN)?.let {
            deviceSn = it
        }
        return yid.isNotEmpty() && deviceProduct.isNotEmpty() && deviceSn.isNotEmpty()
    }

    /**
     * Dismisses any previous sum dialog and creates a new one on each call. On selection it builds
     * an enabled "time" Datum, writes the label before the request is sent, and submits it. If the
     * request fails, updatePeriodOrSum restores the label from the cache.
     */
    private fun showTimeSumDialog() {
        checkTimeSumDialog()
        timeSumDialog = TimeSumDialog(this).apply {
            setOnDialogClickListener(object : TimeSumDialog.OnDialogClickListener {
                override fun onSelectComplete(hour: Int, minute: Int) {
                    val datum = TimeControlResult.Datum()
                    datum.type = "time"
                    val oldDatum = getDatum()
                    // Stored in minutes, so 1 hour 30 minutes gives 90.
                    datum.duration = hour * 60 + minute
                    // The existing period is kept; when there is none, a single default "everyday"
                    // entry with no times is sent instead.
                    var period = oldDatum?.period
                    if (period == null) {
                        period = TimeControlResult.EveryDayPeriod()
                        period.everyDays = arrayListOf(TimeControlResult.EveryDayPeriod.EveryDay().apply {
                            type = "everyday"
                        })
                    }
                    datum.period = period
                    datum.product = oldDatum?.product
                    datum.status = 1
                    val timeSumStr: String =
                        if (hour == 0) "$minute" + "分钟" else "$hour" + "小时$minute" + "分钟"
                    mContentBinding.tvTimeSum.text = timeSumStr
                    updatePeriodOrSum(datum)
                    timeSumDialog?.dismiss()
                }
            })
        }
        // Prefills the dialog from the cached duration, e.g. 90 becomes 1 hour and 30 minutes. It
        // is skipped when the duration is 0 or nothing is cached.
        timeControlResult?.let {
            val timeControlResultData = it.data?.data
            if (timeControlResultData != null && timeControlResultData.duration > 0) {
                var hour = timeControlResultData.duration / 60
                var minute = timeControlResultData.duration % 60
                timeSumDialog?.setData(hour, minute)
            }
        }
        timeSumDialog?.show()
    }

    private fun checkTimeSumDialog() {
        timeSumDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Like showTimeSumDialog, but builds an enabled "period" Datum whose window replaces any
     * earlier period with one everyday entry.
     */
    @SuppressLint("SetTextI18n")
    fun showTimePeriodDialog() {
        checkTimePeriodDialog()
        timePeriodDialog = TimePeriodDialog(this).apply {
            setOnDialogClickListener(object : TimePeriodDialog.OnDialogClickListener {
                override fun onSelectComplete(startTime: String, endTime: String) {
                    // Compares times as integers after removing the colon: "08:30" becomes 830 and
                    // "22:00" becomes 2200. An equal or earlier end is rejected and the dialog
                    // stays open. This also rejects windows that cross midnight, such as
                    // "22:00"-"06:00".
                    if (startTime.replace(":", "").toInt() >= endTime.replace(
                            ":",
                            ""
                        ).toInt()
                    ) {
                        ToastUtils.show(this@CloudMusicTimeSupervisionActivity, "结束时间必须大于开始时间")
                    } else {
                        val datum = TimeControlResult.Datum()
                        datum.type = "period"
                        val period = TimeControlResult.EveryDayPeriod()
                        period.everyDays = arrayListOf(TimeControlResult.EveryDayPeriod.EveryDay().apply {
                            type = "everyday"
                            this.startTime = startTime
                            this.endTime = endTime
                        })

                        datum.period = period
                        val oldDatum = getDatum()
                        // The duration and product are carried over from the cache, so switching
                        // to a window keeps the last total duration.
                        datum.duration = oldDatum?.duration ?: 0
                        datum.product = oldDatum?.product
                        datum.status = 1

                        val periodTimeStr = "$startTime-$endTime"
                        mContentBinding.tvTimePeriod.text = periodTimeStr
                        updatePeriodOrSum(datum)
                        timePeriodDialog?.dismiss()
                    }
                }
            })
        }
        // Prefills the dialog only when the cached type is "period", the period is an
        // EveryDayPeriod and it has at least one entry. Only the first entry is used.
        getPeriodTime().let {
            val everyDayPeriod = it as? TimeControlResult.EveryDayPeriod
            if (everyDayPeriod != null) {
                everyDayPeriod?.everyDays?.let {
                    if (it.size > 0) {
                        timePeriodDialog?.setData(it[0].startTime, it[0].endTime)
                    }
                }
            }
        }
        timePeriodDialog?.show()
    }


    private fun checkTimePeriodDialog() {
        timePeriodDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Closes both dialogs only when the Activity is finishing, so no dialog stays attached to a
     * closing window.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            checkTimeSumDialog()
            checkTimePeriodDialog()
        }
    }

    /**
     * Sends one setting to the server. When offline, it restores the UI from the cache, which
     * undoes the label written or switch moved by the caller, and makes no request. A "time" Datum
     * sends only the duration, and a "period" Datum sends only the serialized period. The other
     * argument is null.
     */
    private fun updatePeriodOrSum(newDatum: TimeControlResult.Datum) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            timeControlResult?.let {
                updateUIState(it)
            }
            ToastUtils.show(this, R.string.bpNo_network_toast)
            return
        }
        showDefaultLoading()
        val duration: Int?
        val period: String?
        if (newDatum.type == "time") {
            duration = newDatum.duration
            period = null
        } else {
            duration = null
            period = TimeControlResult.Period.toJsonStringParameter(newDatum.period)
        }

        addDisposable(
            CommonErrorResult.wrapObservableCompat(
                ProviderFactory.getNetServiceProvider().get(AccountService::class.java)
                    .updateTimeControl(yid, deviceProduct, deviceSn, newDatum.type, duration, period, newDatum.status)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Outcomes: code 0 triggers a refetch. A processed error with code 2 also
                    // triggers a refetch. Any other processed error restores the cached UI. An
                    // unprocessed error restores the UI and shows the code. A thrown error
                    // restores the UI and shows a generic retry message.
                    hideDefaultLoading()
                    if (it.code == 0) {
                        mContentBinding.srlRefresh.isRefreshing = true
                        refreshData()
                        return@subscribe
                    }
                    if (it.isErrorProcessed) {
                        if (it.code == 2) {
                            mContentBinding.srlRefresh.isRefreshing = true
                            refreshData()
                        } else {
                            timeControlResult?.let {
                                updateUIState(it)
                            }
                        }
                        return@subscribe
                    }
                    timeControlResult?.let {
                        updateUIState(it)
                    }
                    ToastUtils.show(this, getString(R.string.server_error_with_code, it.code))
                }, {
                    timeControlResult?.let {
                        updateUIState(it)
                    }
                    hideDefaultLoading()
                    ToastUtils.show(this, R.string.bpServer_exception_retry)
                })
        )
    }

    /**
     * Returns null when nothing is cached; otherwise it returns a new Datum constructed from the
     * cached one. Callers read duration, period and product from it.
     */
    private fun getDatum(): TimeControlResult.Datum? {
        val oldDatum = timeControlResult?.data?.data
        return if (oldDatum == null) null else TimeControlResult.Datum(oldDatum)
    }

    /**
     * Returns a period only when the cached setting is of type "period". A cached "time" setting
     * yields null even if it carries a period.
     */
    private fun getPeriodTime(): TimeControlResult.Period? {
        timeControlResult?.data?.data?.let {
            if ("period" == it.type) {
                return it.period
            }
        }
        return null
    }

    /**
     * Besides logging a page-view statistic, this makes a pull-to-refresh refetch the setting.
     */
    override fun initViews() {
        AppContext.doShowStatistics(null, "time_page_view")
        mContentBinding.srlRefresh.setColorSchemeResources(R.color.c_FFFF333A)
        mContentBinding.srlRefresh.setOnRefreshListener {
            refreshData()
        }
    }

    override fun initData() {
        // Shows the spinner before the first fetch; every path in refreshData turns it off again.
        mContentBinding.srlRefresh.isRefreshing = true
        refreshData()
    }

    /**
     * Fetches the current setting. When offline, it restores the cached UI and stops the spinner
     * without making a request.
     */
    private fun refreshData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.bpNo_network_toast)
            timeControlResult?.let {
                updateUIState(it)
            }
            mContentBinding.srlRefresh.isRefreshing = false
            return
        }

        addDisposable(
            CommonErrorResult.wrapObservableCompat(
                ProviderFactory.getNetServiceProvider().get(AccountService::class.java)
                    .getTimeControl(yid, deviceProduct, deviceSn)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mContentBinding.srlRefresh.isRefreshing = false
                    if (it.code == 0) {
                        // The cache is replaced only when updateUIState recognizes the response. A
                        // missing datum or an unknown type leaves the previous cache in place.
                        if (updateUIState(it)) {
                            timeControlResult = it
                        }
                        return@subscribe
                    }
                    // On a non-zero code the screen is redrawn from the cache. The error toast is
                    // skipped when the wrapper has already processed the error.
                    timeControlResult?.let {
                        updateUIState(it)
                    }
                    if (it.isErrorProcessed) {
                        return@subscribe
                    }
                    ToastUtils.show(this, getString(R.string.server_error_with_code, it.code))
                }, {
                    mContentBinding.srlRefresh.isRefreshing = false
                    timeControlResult?.let {
                        updateUIState(it)
                    }
                    ToastUtils.show(this, R.string.bpServer_exception_retry)
                })
        )
    }

    /**
     * Applies a result to both switches and their containers. It returns false when data is null,
     * when data says it has content but the datum is null, or when the type is neither "time" nor
     * "period". When isHasData is false, it clears both switches and returns true.
     */
    private fun updateUIState(timeControlResult: TimeControlResult): Boolean {
        timeControlResult.data?.let { data ->
            if (!data.isHasData) {
                mContentBinding.llPeriodBottomContainer.visibility = View.GONE
                mContentBinding.llSumBottomContainer.visibility = View.GONE
                setTimePeriodCheckedOnly(false)
                setTimeSumCheckedOnly(false)
            } else {
                data.data?.let {
                    if ("time" == it.type) {
                        if (it.status == 1) {
                            setTimeSumCheckedOnly(true)
                            mContentBinding.llSumBottomContainer.visibility = View.VISIBLE
                            // Always uses the hours-and-minutes form, e.g. 90 minutes gives
                            // "1小时30分钟".
                            val timeSumString = "${it.duration / 60}小时${it.duration % 60}分钟"
                            mContentBinding.tvTimeSum.text = timeSumString

                            setTimePeriodCheckedOnly(false)
                            mContentBinding.llPeriodBottomContainer.visibility = View.GONE
                        } else {
                            // Disabled settings set isChecked directly instead of using the
                            // listener-detaching helpers.
                            mContentBinding.cbTimeSumSwitch.isChecked = false
                            mContentBinding.llSumBottomContainer.visibility = View.GONE
                        }
                    } else if ("period" == it.type) {
                        if (it.status == 1) {
                            setTimeSumCheckedOnly(false)
                            mContentBinding.llSumBottomContainer.visibility = View.GONE
                            // An active period turns off the sum switch and resets the sum label
                            // to zero. Only one of the two limits is shown as active.
                            mContentBinding.tvTimeSum.text = "0小时0分钟"

                            setTimePeriodCheckedOnly(true)
                            val period = it.period
                            // The window row is shown only for an EveryDayPeriod. Its label comes
                            // from the first entry, and a null time appears as "null".
                            if (period is TimeControlResult.EveryDayPeriod) {
                                mContentBinding.llPeriodBottomContainer.visibility = View.VISIBLE
                                period.everyDays?.let { everyDays ->
                                    if (everyDays.size > 0) {
                                        val periodTimeString ="${everyDays[0]?.startTime}-${everyDays[0]?.endTime}"
                                        mContentBinding.tvTimePeriod.text = periodTimeString
                                    }
                                }
                            } else {
                                mContentBinding.llPeriodBottomContainer.visibility = View.GONE
                            }
                        } else {
                            mContentBinding.cbTimePeriodSwitch.isChecked = false
                            mContentBinding.llPeriodBottomContainer.visibility = View.GONE
                        }
                    } else {
                        return false
                    }
                } ?: return false
            }
            return true
        }
        return false
    }

    /**
     * Tapping a visible bottom row reopens its dialog to edit an active limit.
     */
    override fun initListeners() {
        super.initListeners()
        mContentBinding.cbTimeSumSwitch.setOnCheckedChangeListener(timeSumListener)
        mContentBinding.cbTimePeriodSwitch.setOnCheckedChangeListener(timePeriodListener)
        mContentBinding.llSumBottomContainer.setOnClickListener {
            showTimeSumDialog()
        }
        mContentBinding.llPeriodBottomContainer.setOnClickListener {
            showTimePeriodDialog()
        }
    }

    /**
     * Detaches the listener while changing the checked state, so syncing from server data does not
     * trigger updatePeriodOrSum.
     */
    private fun setTimePeriodCheckedOnly(checked: Boolean) {
        mContentBinding.cbTimePeriodSwitch.setOnCheckedChangeListener(null)
        mContentBinding.cbTimePeriodSwitch.isChecked = checked
        mContentBinding.cbTimePeriodSwitch.setOnCheckedChangeListener(timePeriodListener)
    }

    private fun setTimeSumCheckedOnly(checked: Boolean) {
        mContentBinding.cbTimeSumSwitch.setOnCheckedChangeListener(null)
        mContentBinding.cbTimeSumSwitch.isChecked = checked
        mContentBinding.cbTimeSumSwitch.setOnCheckedChangeListener(timeSumListener)
    }

    /**
     * Turning the switch on silently flips it back off and opens the dialog. The switch shows as
     * on only after the server accepts the new setting and a refetch sets it through
     * setTimeSumCheckedOnly. Turning it off sends a "time" Datum with status 0 that keeps the old
     * duration and period.
     */
    private val timeSumListener: CompoundButton.OnCheckedChangeListener =
        object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    mContentBinding.cbTimeSumSwitch.setOnCheckedChangeListener(null)
                    mContentBinding.cbTimeSumSwitch.isChecked = false
                    mContentBinding.cbTimeSumSwitch.setOnCheckedChangeListener(this)
                    showTimeSumDialog()
                } else {
                    val datum = TimeControlResult.Datum()
                    datum.type = "time"
                    val oldDatum = getDatum()
                    datum.status = 0
                    datum.duration = oldDatum?.duration ?: 0

                    var period = oldDatum?.period
                    // Uses the same default everyday entry as showTimeSumDialog when no period is
                    // cached.
                    if (period == null) {
                        period = TimeControlResult.EveryDayPeriod()
                        period.everyDays = arrayListOf(TimeControlResult.EveryDayPeriod.EveryDay().apply {
                            type = "everyday"
                        })
                    }
                    datum.period = period

                    datum.product = oldDatum?.product
                    updatePeriodOrSum(datum)
                }
            }
        }

    /**
     * Mirrors timeSumListener for the window switch. Turning it on opens the period dialog;
     * turning it off sends a "period" Datum with status 0 that keeps the cached period, duration
     * and product.
     */
    private val timePeriodListener: CompoundButton.OnCheckedChangeListener =
        object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    mContentBinding.cbTimePeriodSwitch.setOnCheckedChangeListener(null)
                    mContentBinding.cbTimePeriodSwitch.isChecked = false
                    mContentBinding.cbTimePeriodSwitch.setOnCheckedChangeListener(this)
                    showTimePeriodDialog()
                } else {
                    val datum = TimeControlResult.Datum()
                    datum.type = "period"
                    val oldDatum = getDatum()

                    var period = oldDatum?.period
                    if (period == null) {
                        period = TimeControlResult.EveryDayPeriod()
                        period.everyDays = arrayListOf(TimeControlResult.EveryDayPeriod.EveryDay().apply {
                            type = "everyday"
                        })
                    }
                    datum.period = period

                    datum.duration = oldDatum?.duration ?: 0
                    datum.product = oldDatum?.product
                    datum.status = 0
                    updatePeriodOrSum(datum)
                }
            }
        }

    override fun getMainContentViewLayoutId(): Int {
        return R.layout.activity_cloud_music_time_supervision
    }


    /**
     * Chinese page title shown by the base Activity.
     */
    override fun getPageTitle(): String {
        return "使用时间管理"
    }

    /**
     * Returning false tells the base Activity this page has no right-hand options.
     */
    override fun isRightOptionsExits(): Boolean {
        return false
    }


}
