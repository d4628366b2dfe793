/*
 * Runs a word card upgrade in a window 70% of the screen wide. A caller builds the start intent
 * with getBeginUpgradeDataIntent; onCreate copies its extras into UpgradeViewModel, observes the
 * view model's OTA state, then calls initEnv and startOTA in that order. Each state update moves
 * the progress bar, the end state shows a toast and finishes the screen, and onDestroy releases
 * the view model.
 */
package com.torvora.wordcard.blelibrary.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.djt.base.utils.ToastUtils
import com.torvora.wordcard.blelibrary.R
import com.torvora.wordcard.blelibrary.viewmodel.UpgradeViewModel

/**
 * The word card's upgrade screen: UpgradeViewModel downloads the package (or takes the local one),
 * syncs the card's data first and then sends the firmware; this screen shows the progress and
 * closes when the upgrade ends.
 */
class UpgradeDataActivity : BaseAppActivity() {
    private lateinit var viewModel: UpgradeViewModel

    companion object {
        private const val KEY_YID = "yid"
        private const val KEY_DEVICE_NO = "deviceNo"
        private const val KEY_FILE_PATH = "filePath"
        private const val KEY_REMOTE_FILE_PATH = "remoteFilePath"
        private const val KEY_REMOTE_FILE_SIZE = "remoteFileSize"
        private const val KEY_TITLE = "title"

        /**
         * 开始升级
         */
        fun getBeginUpgradeDataIntent(
            context: Context,
            yid: String,
            deviceNo: String,
            filePath: String,
            remoteFilePath: String,
            remoteFileSize: Int,
            title: String
        ): Intent {
            // Each argument is stored under its key; remoteFileSize goes in as an Int, which
            // onCreate reads back with getIntExtra.
            val intent = Intent(context, UpgradeDataActivity::class.java)
            intent.putExtra(KEY_YID, yid)
            intent.putExtra(KEY_DEVICE_NO, deviceNo)
            intent.putExtra(KEY_FILE_PATH, filePath)
            intent.putExtra(KEY_REMOTE_FILE_PATH, remoteFilePath)
            intent.putExtra(KEY_REMOTE_FILE_SIZE, remoteFileSize)
            intent.putExtra(KEY_TITLE, title)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(UpgradeViewModel::class.java)
        setContentView(R.layout.yd_wordcard_dialog_sync)
        val progressBar = findViewById<ProgressBar>(R.id.rpb_dialog_progress)
        // The bar spans 0 to 100, so each state's otaFalseProgress is taken as a percentage;
        // ProgressBar clamps values outside that range.
        progressBar.max = 100
        progressBar.progress = 0
        findViewById<TextView>(R.id.tv_dialog_title).text = intent.getStringExtra(KEY_TITLE) ?: ""
        val lp = window.attributes
        // Integer math on the screen width: a 1080 px screen gives 1080 * 7 / 10 = 756 px, and
        // multiplying before dividing keeps the precision.
        lp.width = DisplayUtil.getScreenWidth(this) * 7 / 10
        window.attributes = lp

        // Missing string extras become empty strings and a missing size becomes 0, so the view
        // model never receives null from these lines.
        viewModel.yid = intent.getStringExtra(KEY_YID) ?: ""
        viewModel.deviceNo = intent.getStringExtra(KEY_DEVICE_NO) ?: ""
        viewModel.upgradeLocalFilePath = intent.getStringExtra(KEY_FILE_PATH) ?: ""
        viewModel.upgradeRemoteFilePath = intent.getStringExtra(KEY_REMOTE_FILE_PATH) ?: ""
        viewModel.upgradeRemoteFileSize = intent.getIntExtra(KEY_REMOTE_FILE_SIZE, 0)
        // Bound to this activity's lifecycle: updates arrive only while it is started, and
        // LiveData hands over the latest state once it becomes active.
        viewModel.mOtaStateMLD.observe(this) { state ->
            progressBar.progress = state.otaFalseProgress.toInt()
            // State 5 ends the upgrade: stop result 1 is success, 2 a failure, 3 a cancel.
            if (state.state == 5) {
                if (state.stopResult == 1) {
                    ToastUtils.showShort("升级成功")
                } else {
                    // Passes state.error?.message, which is null when the state carries no error.
                    ToastUtils.showShort(state.error?.message)
                }
                finish()
            }
        }
        // initEnv gets the activity as its context and runs before startOTA.
        viewModel.initEnv(this)
        viewModel.startOTA()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whichever way the screen closes, after the end state or otherwise.
        viewModel.release()
    }

    /**
     * Back is ignored while the card is being upgraded.
     */
    override fun onBackPressed() {
    }
}
