/*
 * Runs a firmware (OTA) or font-library update on a word card device and shows its progress,
 * success or failure. Callers build the launch Intent with the companion helpers.
 * doBeforeSetContentView reads and checks the extras, then initData calls update. update first
 * goes through showLoading, which either sends the user to the scan-and-connect screen
 * (re-entering update from onActivityResult) or starts a timed progress animation, and then hands
 * WordCardInvoker a callback that switches to showSuccess or showFailure. isShowLoading is shared
 * by these states and decides whether a back press exits or shows a tip dialog.
 */
package com.youdao.wisdom.wordcard

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.youdao.baseapp.AppContext
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.tools.NetWorkUtils
import com.youdao.wisdom.R
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger
import com.youdao.wisdom.databinding.ActivityWodcardOtaBinding
import com.youdao.wisdombase.WisdomNormalActivity
import com.youdao.wisdombase.view.SimpleDialog
import java.io.File

/**
 * 设备固件更新
 */
class WordCardOtaActivity : WisdomNormalActivity<ActivityWodcardOtaBinding>() {


    /**
     * Kept so that a later back press can dismiss the earlier dialog before a new one is built.
     */
    private var exitTipDialog: SimpleDialog? = null
    /**
     * Both yid and deviceSn must be non-empty, or doBeforeSetContentView returns false.
     */
    var yid: String = ""
    var deviceSn: String = ""
    /**
     * Defaults to 0, which equals REQUEST_TYPE_OTA_UPDATE, so a missing extra is treated as a
     * firmware update.
     */
    var requestType: Int = 0
    /**
     * Stays null when the extra is absent; the companion helpers put null when no path is given.
     */
    var otaFile: File? = null
    var fontFile: File? = null
    /**
     * True only from a successful showLoading until the next showSuccess or showFailure;
     * onBackPressed reads it.
     */
    var isShowLoading = false

    /**
     * Falls back to the default OTA title when PAGE_TITLE was not supplied or was put as null.
     */
    override fun getPageTitle(): String {
        //标题
        return intent.getStringExtra(PAGE_TITLE) ?: getString(R.string.ota_update_title)
    }

    /**
     * Returns false on any missing precondition: an empty yid or SN, or a required file that is
     * null or absent on disk. The OTA type checks only otaFile and the font type checks only
     * fontFile; any other type value returns true without checking files.
     */
    override fun doBeforeSetContentView(): Boolean {
        intent.getStringExtra(YID)?.let {
            yid = it
        }

        intent.getStringExtra(DEVICE_SN)?.let {
            deviceSn = it
        }

        // This check runs before the request type is read, so it applies to every type.
        if (yid.isEmpty() || deviceSn.isEmpty()) {
            ToastUtils.show(this, R.string.empty_sn_or_yid)
            return false
        }

        requestType = intent.getIntExtra(REQUEST_TYPE, 0)
        intent.getStringExtra(OTA_FILE)?.let {
            otaFile = File(it)
        }

        intent.getStringExtra(FONT_FILE)?.let {
            fontFile = File(it)
        }

        // Example: REQUEST_TYPE 1 with a font path that does not exist returns false without a
        // toast, while a null font path shows empty_font_file.
        if (requestType == REQUEST_TYPE_OTA_UPDATE) {
            if (otaFile == null) {
                ToastUtils.show(this, R.string.empty_ota_file)
                return false
            }
            return otaFile!!.exists()
        } else if (requestType == REQUEST_TYPE_FONT_UPDATE) {
            if (fontFile == null) {
                ToastUtils.show(this, R.string.empty_font_file)
                return false
            }
            return fontFile!!.exists()
        }
        return true
    }

    /**
     * The page starts on the failure panel with its retry button. initData's update replaces it
     * with the progress panel once the device is connected.
     */
    override fun initViews() {
        showFailure()
        // Retry reruns the whole flow, including the connection check in showLoading.
        mContentBinding.tvFailAndRetry.setOnClickListener {
            AppContext.doActionStatistics(arrayOf("from", "wordcard"), "ota_result_page_retry_click")
            update()
        }
    }

    override fun initData() {
        update()
    }

    /**
     * Returns early when showLoading has redirected to the connect screen; the flow resumes from
     * onActivityResult.
     */
    private fun update() {
        if (!showLoading()) {
            return
        }

        // Checked once per update call, before the update starts. On Wi-Fi, a success is shown
        // 3000 ms after the callback instead of at once.
        var isDelayPostSuccess = false

        if (NetWorkUtils.isConnectWifi(this)) {
            isDelayPostSuccess = true
        }

        // Receives the final result from WordCardInvoker. Success goes through showSuccess, which
        // finishes the activity, and failure returns to the retry panel.
        val callback: ((isSuccess: Boolean) -> Unit) = { isSuccess ->
            if (isSuccess) {
                if (isDelayPostSuccess) {
                    mContentBinding.llOtaProgress.postDelayed({
                        showSuccess()
                    }, 3000)
                } else {
                    showSuccess()
                }

            } else {
                showFailure()
            }
        }

        // Only REQUEST_TYPE_FONT_UPDATE takes the font path. Every other type value, including
        // unknown ones, runs otaUpdate, which also receives fontFile.
        if (requestType == REQUEST_TYPE_FONT_UPDATE) {
            WordCardInvoker.fontUpdate(this, yid, deviceSn, fontFile, callback)
        } else {
            WordCardInvoker.otaUpdate(this, yid, deviceSn, otaFile, fontFile, callback)
        }

    }

    /**
     * Returns true only when the connected device's deviceNo equals deviceSn. Otherwise it starts
     * the scan-and-connect screen for REQUEST_CODE_4_BLE_CONNECT_AND_OTA and returns false without
     * touching the views.
     */
    fun showLoading(): Boolean {
        val connectDevice = WisdomWordCardPlusMessenger.getConnectDevice()
        if (connectDevice == null || deviceSn != connectDevice.deviceNo) {
            startActivityForResult(
                WisdomWordCardPlusMessenger.getScanAndConnectDeviceIntent(
                    this,
                    yid,
                    AppContext.user().userName,
                    deviceSn,
                    "",
                    true,
                    false
                ), REQUEST_CODE_4_BLE_CONNECT_AND_OTA
            )
            return false
        }

        // Set before the views change, so a back press during this phase opens the exit tip
        // dialog.
        isShowLoading = true
        mContentBinding.llOatSuccess.visibility = View.INVISIBLE
        mContentBinding.llOatFailure.visibility = View.INVISIBLE
        mContentBinding.llOtaProgress.visibility = View.VISIBLE
        mContentBinding.progressBar.progress = 0
        //假进度
        val valueAnimator = ValueAnimator.ofFloat(1.0f, 10f,15f,20f,25f,30f,40f,50f,60f,70f,80f,90f,99f)
        // The 13 values are spaced evenly over the animation fraction, so the bar climbs from 1 to
        // 99 across 120 seconds and never reaches 100 on its own. Halfway through the interpolated
        // fraction it shows 40. Only the callback signals real completion.
        valueAnimator.duration = 120000
        valueAnimator.addUpdateListener {
            // Truncates the float, so 39.7 shows as 39%, and the label reuses the bar's value.
            mContentBinding.progressBar.progress = (it.animatedValue as Float).toInt()
            mContentBinding.tvProgress.text =
                String.format("%d%%", mContentBinding.progressBar.progress)
        }
        valueAnimator.start()

        return true
    }

    /**
     * Logs a success view and shows the success panel. One second later it sets RESULT_OK for a
     * caller that started this page for a result, then closes the page.
     */
    fun showSuccess() {
        isShowLoading = false
        AppContext.doShowStatistics(
            arrayOf("from", "wordcard",
            "result", "success"),
            "ota_result_page_view"
        )
        mContentBinding.llOatSuccess.visibility = View.VISIBLE
        mContentBinding.llOatFailure.visibility = View.INVISIBLE
        mContentBinding.llOtaProgress.visibility = View.INVISIBLE
        mContentBinding.llOatSuccess.postDelayed({
            setResult(RESULT_OK)
            finish()
        }, 1000)
    }

    /**
     * Clears isShowLoading so a back press exits normally, and shows the failure panel whose retry
     * button calls update.
     */
    fun showFailure() {
        isShowLoading = false
        AppContext.doShowStatistics(
            arrayOf("from", "wordcard",
            "result", "fail"),
            "ota_result_page_view"
        )
        mContentBinding.llOatSuccess.visibility = View.INVISIBLE
        mContentBinding.llOatFailure.visibility = View.VISIBLE
        mContentBinding.llOtaProgress.visibility = View.INVISIBLE
    }

    /**
     * While loading, a back press is swallowed and only a tip dialog is shown.
     */
    override fun onBackPressed() {
        if (isShowLoading) {
            showExitTipDialog()
        } else {
            super.onBackPressed()
        }

    }

    /**
     * Builds a new dialog on each call from a shared layout, filling its title and message with
     * the OTA exit tip strings.
     */
    private fun showExitTipDialog() {
        if (exitTipDialog != null && exitTipDialog!!.isShowing) {
            exitTipDialog!!.dismiss()
        }

        // Back and outside touches cannot cancel the dialog, so the commit button is the only way
        // to close it.
        exitTipDialog = SimpleDialog.Builder(this)
            .setContentView(R.layout.dialog_wordcard_syn_data_success)
            .style(R.style.SimpleDialog)
            .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                override fun initViews(simpleDialog: SimpleDialog) {
                }

                override fun initData(simpleDialog: SimpleDialog) {
                    (simpleDialog.getView(R.id.tv_title) as TextView).text = getString(
                        R.string.ota_update_exit_tip_title
                    )
                    (simpleDialog.getView(R.id.tv_msg) as TextView).text = getString(
                        R.string.ota_update_exit_tip_msg
                    )
                }

                override fun initListeners(simpleDialog: SimpleDialog) {
                    (simpleDialog.getView(R.id.tv_commit) as TextView).setOnClickListener {
                        // The only action is dismissing the dialog; the update and the activity
                        // continue.
                        exitTipDialog?.dismiss()
                    }
                }
            })
            .windowWidth(Int.MIN_VALUE)
            .setPreContentSize(false)
            .setGravity(Gravity.CENTER)
            .cancelOnTouchout(false)
            .cancelable(false)
            .build()

        exitTipDialog!!.show()
    }

    /**
     * Called after the scan-and-connect screen returns. resultCode is not read; the connected
     * device is checked directly instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_4_BLE_CONNECT_AND_OTA) {
            val device = WisdomWordCardPlusMessenger.getConnectDevice()
            // This is the same test as in showLoading, so passing it here means update's own
            // showLoading will also pass and start the progress.
            if (device == null || deviceSn != device.deviceNo) {
                showFailure()
            } else {
                update()
            }
        }
    }


    override fun getMainContentViewLayoutId() = R.layout.activity_wodcard_ota

    override fun isRightOptionsExits() = false

    /**
     * Extra keys and request types shared by the launch helpers and doBeforeSetContentView.
     */
    companion object {
        /**
         * 蓝牙连接请求码
         */
        const val REQUEST_CODE_4_BLE_CONNECT_AND_OTA = 1000

        /**
         * 业务id
         */
        const val YID = "yid"

        /**
         * Optional; getPageTitle uses a default string when it is absent.
         */
        const val PAGE_TITLE = "page_title"

        /**
         * 请求类型为 固件升级
         */
        const val REQUEST_TYPE_OTA_UPDATE = 0

        /**
         * 请求类型为字库升级
         */
        const val REQUEST_TYPE_FONT_UPDATE = 1

        /**
         * 设备 SN 号
         */
        const val DEVICE_SN = "device_sn"
        /**
         * 请求类型
         */
        const val REQUEST_TYPE = "request_type"

        /**
         * 固件文件，文件路径。
         */
        const val OTA_FILE = "ota_file"

        /**
         * 字库文件，文件路径。
         */
        const val FONT_FILE = "font_file"

        /**
         * 获取启动更新界面的Intent
         * @param context Context
         * @param yid 业务ID
         * @param deviceNo 设备SN号
         * @param otaFileName 固件文件路径
         * @param fontFileName 字库文件路径
         * @param requestType 升级类型
         * @param pageTile  页面标题
         * @return Intent
         */
        fun getWordCardOtaActivityIntent(
            context: Context,
            yid: String,
            deviceNo: String,
            otaFileName: String? = null,
            fontFileName: String? = null,
            requestType: Int = REQUEST_TYPE_OTA_UPDATE,
            pageTile: String? = null
        ): Intent {
            // Null file paths and a null title are put as null extras, which getStringExtra reads
            // back as null.
            return Intent(context, WordCardOtaActivity::class.java).apply {
                putExtra(YID, yid)
                putExtra(DEVICE_SN, deviceNo)
                putExtra(OTA_FILE, otaFileName)
                putExtra(FONT_FILE, fontFileName)
                putExtra(REQUEST_TYPE, requestType)
                putExtra(PAGE_TITLE, pageTile)
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                // non-Activity context. Assigning flags replaces any existing ones.
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }
        /**
         * 直接启动更新界面
         * @param context Context
         * @param yid 业务ID
         * @param deviceNo 设备SN号
         * @param otaFileName 固件文件路径
         * @param fontFileName 字库文件路径
         * @param requestType 升级类型
         * @param pageTile  页面标题
         */
        fun startWordCardOtaActivity(
            context: Context,
            yid: String, deviceNo: String,
            otaFileName: String? = null,
            fontFileName: String? = null,
            requestType: Int = REQUEST_TYPE_OTA_UPDATE,
            pageTile: String? = null
        ) {
            // Builds the same extras as getWordCardOtaActivityIntent.
            val intent = Intent(context, WordCardOtaActivity::class.java).apply {
                putExtra(YID, yid)
                putExtra(DEVICE_SN, deviceNo)
                putExtra(OTA_FILE, otaFileName)
                putExtra(FONT_FILE, fontFileName)
                putExtra(REQUEST_TYPE, requestType)
                putExtra(PAGE_TITLE, pageTile)
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            // Started without a request code, so the RESULT_OK set in showSuccess is not delivered
            // back to this caller.
            context.startActivity(intent)
        }

    }
}
