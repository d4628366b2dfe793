/*
 * Switches the word card's logging on or off and pulls its log into a local folder, both through
 * WisdomWordCardPlusMessenger. The yid and device serial arrive as extras, and
 * doBeforeSetContentView returns false after a toast when either one is empty. Before each action,
 * the page checks that the connected device has the serial it was opened for. Each reply is
 * handled on the UI thread: a failed switch is put back, and a fetched file is returned with
 * RESULT_OK, which ends the page.
 */
package com.youdao.wisdom.wordcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.wisdom.R
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger
import com.youdao.wisdom.databinding.ActivityWodcardLogGetBinding
import com.youdao.wisdombase.WisdomNormalActivity
import java.io.File

/**
 * 词卡日志获取: turns the word card's logging on or off and fetches its log over Bluetooth. The
 * fetched file goes back to the caller as the "log_file" extra.
 */
class WordCardLogGetActivity : WisdomNormalActivity<ActivityWodcardLogGetBinding>() {

    private var yid: String = ""
    private var deviceSn: String = ""
    /**
     * Null until doBeforeSetContentView has run. The get-log click dereferences it with !!, which
     * depends on that order.
     */
    private var logFileDir: File? = null

    override fun getPageTitle(): String {
        return intent.getStringExtra(PAGE_TITLE) ?: getString(R.string.wordcard_log_get_title)
    }

    override fun doBeforeSetContentView(): Boolean {
        yid = intent.getStringExtra(YID) ?: ""
        deviceSn = intent.getStringExtra(DEVICE_SN) ?: ""
        if (yid.isEmpty() || deviceSn.isEmpty()) {
            ToastUtils.show(this, R.string.empty_sn_or_yid)
            return false
        }
        // Falls back to a wordcard_log folder in the cache dir when the caller passes no
        // directory.
        logFileDir = File(intent.getStringExtra(LOG_FILE_DIR) ?: File(cacheDir, "wordcard_log").absolutePath)
        return true
    }

    override fun initViews() {
        mContentBinding.switchLog.setOnCheckedChangeListener { button, isChecked ->
            if (!button.isPressed || !isConnected()) {
                return@setOnCheckedChangeListener
            }
            WisdomWordCardPlusMessenger.switchLog(yid, deviceSn, isChecked).whenComplete { ok, _ ->
                runOnUiThread {
                    // ok is null when the future failed, so both a false reply and an error end up
                    // here.
                    if (ok != true) {
                        mContentBinding.switchLog.isChecked = !isChecked
                        ToastUtils.show(this, R.string.wordcard_log_get_failure)
                    }
                }
            }
        }
        mContentBinding.tvGetLog.setOnClickListener {
            if (!isConnected()) {
                return@setOnClickListener
            }
            val dir = logFileDir!!
            // mkdirs returns false when the folder already exists. The result is ignored, and the
            // fetch goes ahead either way.
            dir.mkdirs()
            // Disabled during the fetch so a second tap cannot start another request. It is
            // enabled again on every outcome below.
            mContentBinding.tvGetLog.isEnabled = false
            WisdomWordCardPlusMessenger.getLogFromDevice(yid, deviceSn, dir).whenComplete { file, _ ->
                runOnUiThread {
                    mContentBinding.tvGetLog.isEnabled = true
                    // A null file, which is also what a failed future gives, or a file that does
                    // not exist counts as failure and keeps the page open for another try.
                    if (file != null && file.exists()) {
                        setResult(Activity.RESULT_OK, Intent().putExtra("log_file", file.absolutePath))
                        finish()
                    } else {
                        ToastUtils.show(this, R.string.wordcard_log_get_failure)
                    }
                }
            }
        }
    }

    override fun initData() {
    }

    private fun isConnected(): Boolean {
        val device = WisdomWordCardPlusMessenger.getConnectDevice()
        // A missing connection or a card with a different serial both stop the action, so commands
        // never go to another device.
        if (device == null || deviceSn != device.deviceNo) {
            ToastUtils.show(this, R.string.wordcard_login_fail_4_ble)
            return false
        }
        return true
    }

    override fun getMainContentViewLayoutId() = R.layout.activity_wodcard_log_get

    override fun isRightOptionsExits() = false

    companion object {
        const val YID = "yid"
        const val DEVICE_SN = "device_sn"
        const val LOG_FILE_DIR = "log_file_dir"
        const val PAGE_TITLE = "page_title"

        /**
         * Title and directory may be null. The page then uses its own title string and the cache
         * folder.
         */
        @JvmStatic
        fun getWordCardLogGetActivityIntent(
            context: Context,
            yid: String,
            deviceNo: String,
            logFileDir: String?,
            pageTitle: String?
        ): Intent {
            return Intent(context, WordCardLogGetActivity::class.java)
                .putExtra(YID, yid)
                .putExtra(DEVICE_SN, deviceNo)
                .putExtra(LOG_FILE_DIR, logFileDir)
                .putExtra(PAGE_TITLE, pageTitle)
        }
    }
}
