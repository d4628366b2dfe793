/*
 * Shows a dialog-sized screen that syncs word-card data with the connected device and tracks
 * progress. The companion's beginSyncData checks for a connected device and a network, then starts
 * the activity with the sync options as extras. onCreate copies those extras into the view model,
 * registers the activity for connect and sync events, and starts the sync. The sync callbacks
 * update the progress bar and title on the main thread. The screen closes on sync failure, on
 * connection failure, or when the success dialog is dismissed.
 */
package com.torvora.wordcard.blelibrary.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.djt.base.utils.ToastUtils
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.torvora.wordcard.blelibrary.R
import com.torvora.wordcard.blelibrary.WordCardManager
import com.torvora.wordcard.blelibrary.viewmodel.SyncDataViewModel
import com.torvora.wordcard.blelibrary.widget.ToastThemeWhiteDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncDataActivity : BaseAppActivity() ,
    IWordCardBleConnectEventListener, IWordCardBleSyncEventListener {

    /**
     * Created in onCreate before any other use; onDestroy calls destoryData on it.
     */
    private lateinit var viewModel: SyncDataViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SyncDataViewModel::class.java]
        setContentView(R.layout.yd_wordcard_dialog_sync)
        findViewById<ProgressBar>(R.id.rpb_dialog_progress).max = 100
        findViewById<ProgressBar>(R.id.rpb_dialog_progress).progress = 0
        findViewById<TextView>(R.id.tv_dialog_title).text = "正在同步..."

        // Dialog-style window at 70% of the screen width
        val p: WindowManager.LayoutParams = window.attributes
        // Width is 70% of the screen width with integer division, so a 1080 px screen gives 1080 *
        // 7 / 10 = 756 px.
        p.width = DisplayUtil.getScreenWidth(this) * 7 / 10
        window.attributes = p

        // These keys must match the ones beginSyncData writes. A missing extra falls back to false
        // or 0.
        viewModel?.needResetBookLearnStatus = intent.getBooleanExtra("forceNeedRest", false)
        viewModel?.userId = intent.getIntExtra("userId", 0)
        viewModel?.deviceId = intent.getIntExtra("deviceId", 0)

        viewModel?.initData()

        // Registration comes before syncData, so progress and result events reach this activity
        // from the start; onDestroy removes both listeners.
        WordCardBleCallBackManager.addWordCardBleConnectEventListener(this)
        WordCardBleCallBackManager.addWordCardBleSyncEventListener(this)

        // With no network the sync is not started, and the failure path shows the network error
        // toast and closes the screen.
        if (!NetworkUtils.isConnected()) {
            onSyncDataFail(
                viewModel.deviceNo,
                -1,
                StringUtils.getString(R.string.yd_wordcard_text_network_error)
            )
        } else viewModel?.syncData()
    }

    override fun onSyncDataBegin(deviceNo: String) {
        // lifecycleScope moves each view update onto the main thread, and the update is cancelled
        // once the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            findViewById<ProgressBar>(R.id.rpb_dialog_progress).progress = 0
            findViewById<TextView>(R.id.tv_dialog_title).text = "正在同步..."
        }
    }

    override fun onSyncDataProgress(deviceNo: String, progress: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            findViewById<ProgressBar>(R.id.rpb_dialog_progress).progress = progress
            // The progress value is used directly as the bar value and the percentage, so a
            // progress of 42 fills 42 of the bar's max of 100.
            findViewById<TextView>(R.id.tv_dialog_title).text = "已同步$progress%..."
        }
    }

    override fun onSyncDataSuccess(deviceNo: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            findViewById<ProgressBar>(R.id.rpb_dialog_progress).progress = 100
            findViewById<TextView>(R.id.tv_dialog_title).text = "已同步100%"
            // Hides the progress content so that only the success dialog stays visible.
            findViewById<LinearLayout>(R.id.layout_dialog_content).visibility = View.GONE

            ToastThemeWhiteDialog().also {
                it.setContent("同步成功，您可以开始使用电子单词卡")
                it.setSure("我知道了")
                it.listener = (object : ToastThemeWhiteDialog.OnToastClickListener {
                    override fun onCancle() {
                    }

                    override fun onSure() {

                    }

                    // Only dismissal closes the activity; the cancel and confirm handlers do
                    // nothing themselves.
                    override fun onDismiss() {
                        finish()
                    }
                })
            }.show(supportFragmentManager, "tipDialog")
        }
    }

    override fun onSyncDataFail(deviceNo: String, errorCode: Int, errorMsg: String) {
       lifecycleScope.launch(Dispatchers.Main) {

           // Error code -10001 and an empty message both skip the toast, but the screen closes in
           // every failure case.
           if (errorCode != -10001 && !TextUtils.isEmpty(errorMsg)) ToastUtils.showShort(errorMsg);
           finish()
       }
    }

    override fun onDestroy() {
        WordCardBleCallBackManager.removeWordCardBleConnectEventListener(this)
        WordCardBleCallBackManager.removeWordCardBleSyncEventListener(this)
        super.onDestroy()
        // destoryData runs after super.onDestroy, when both listeners are already removed.
        viewModel.destoryData()
    }

    override fun onConnectSuccess(deviceNo:String) {

    }

    /**
     * A lost or failed connection ends the sync screen without a message.
     */
    override fun onConnectFail(deviceNo: String, errorCode: Int, errorMsg: String, nickName: String?) {
        finish()
    }

    companion object {
        /**
         * Returns without starting anything when no device is connected, and shows a toast when
         * there is no network. Otherwise it passes the three options as intent extras.
         */
        fun beginSyncData(
            context: Context,
            forceNeedRest: Boolean = false,
            userId: Int = 0,
            deviceId: Int = 0
        ) {
            if (WordCardManager.getConnectDevice() == null) {
                LogUtils.d("---------单词卡未连接,无需同步")
                return
            }
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringUtils.getString(R.string.yd_wordcard_text_network_error));
                return
            }
            val intent = Intent(context, SyncDataActivity::class.java);
            intent.putExtra("forceNeedRest", forceNeedRest)
            intent.putExtra("userId", userId)
            intent.putExtra("deviceId", deviceId)

            context.startActivity(intent)
        }
    }

    /**
     * Does not call super, so the back button cannot close the screen while a sync is running.
     */
    override fun onBackPressed() {

    }
}
