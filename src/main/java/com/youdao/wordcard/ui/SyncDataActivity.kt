/*
 * Runs a data sync with a connected word card device and shows its progress, closing itself when
 * the sync succeeds, fails or the device connection fails. The companion entry point checks for a
 * connected device and network, then passes the reset flag, user id and device id as intent
 * extras. onCreate copies these into the view model, calls initData and then starts syncData. The
 * activity registers as a BLE connect and sync listener in onCreate and unregisters in onDestroy.
 * Each sync callback switches to Dispatchers.Main before touching views.
 */
package com.youdao.wordcard.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.djt.base.utils.ToastUtils
import com.youdao.wordcard.sdk.R
import com.youdao.wordcard.sdk.WordCardManager
import com.youdao.wordcard.sdk.widget.ToastThemeWhiteDialog
import com.youdao.wordcard.viewmodel.SyncDataViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncDataActivity: BaseAppActivity(), IWordCardBleConnectEventListener, IWordCardBleSyncEventListener{
    private lateinit var viewModel: SyncDataViewModel

    companion object {

        /**
         * 同步数据
         */
        fun beginSyncData(context: Context, forceNeedRest: Boolean = false, userId: String = "", deviceId: Int = 0) {
            // Returns quietly when no device is connected, but shows the network-error toast when
            // offline. Defaults of "" and 0 are passed through to the view model unchanged.
            val connectDevice = WordCardManager.getConnectDevice()
            if (connectDevice == null) {
                LogUtils.d("---------单词卡未连接,无需同步")
                return
            }
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringUtils.getString(R.string.ydcard_text_network_error))
                return
            }
            val intent = Intent(context,SyncDataActivity::class.java)
            intent.putExtra("forceNeedRest",forceNeedRest)
            intent.putExtra("userId",userId)
            intent.putExtra("deviceId",deviceId)
            context.startActivity(intent)
        }
     }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.viewModel = ViewModelProvider(this).get(SyncDataViewModel::class.java)
        setContentView(R.layout.ydcard_dialog_sync)
        // A max of 100 lets the progress values from the sync callback be shown directly as a
        // percentage.
        findViewById<ProgressBar>(R.id.rpb_dialog_progress).max = 100
        findViewById<ProgressBar>(R.id.rpb_dialog_progress).progress = 0
        findViewById<TextView>(R.id.tv_dialog_title).text = "正在同步..."
        val lp = window.attributes
        // Sets the window to 70% of the screen width using integer math, e.g. 1080 px * 7 / 10 =
        // 756 px.
        lp.width = DisplayUtil.getScreenWidth(this) * 7 / 10
        window.attributes = lp
        viewModel.needResetBookLearnStatus = intent.getBooleanExtra("forceNeedRest",false)
        val userId = intent.getStringExtra("userId")
        viewModel.userId = userId ?: ""
        viewModel.deviceId = intent.getIntExtra("deviceId",0)
        viewModel.initData()
        WordCardBleCallBackManager.addWordCardBleConnectEventListener(this)
        WordCardBleCallBackManager.addWordCardBleSyncEventListener(this)
        // If the network dropped after launch, code -1 goes through the failure path, so the error
        // toast shows and the activity finishes.
        if (!NetworkUtils.isConnected()){
            onSyncDataFail(viewModel.deviceNo,-1,StringUtils.getString(R.string.ydcard_text_network_error))
        }else{
            viewModel.syncData()
        }
    }

    /**
     * 同步开始
     */
    override fun onSyncDataBegin(deviceNo: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            findViewById<ProgressBar>(R.id.rpb_dialog_progress).progress = 0
            findViewById<TextView>(R.id.tv_dialog_title).text = "正在同步..."
        }
    }

    /**
     * 同步进度
     */
    override fun onSyncDataProgress(deviceNo: String, progress: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            findViewById<ProgressBar>(R.id.rpb_dialog_progress).progress = progress
            // The same progress value drives both the bar and the percentage text.
            findViewById<TextView>(R.id.tv_dialog_title).text = "已同步${progress}%..."
        }
    }

    /**
     * 同步成功
     */
    override fun onSyncDataSuccess(deviceNo: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            findViewById<ProgressBar>(R.id.rpb_dialog_progress).progress = 100
            findViewById<TextView>(R.id.tv_dialog_title).text = "已同步100%"
            // Hides the progress content so only the success dialog stays visible.
            findViewById<LinearLayout>(R.id.layout_dialog_content).visibility = View.GONE
            val dialog = ToastThemeWhiteDialog()
            dialog.setContent("同步成功，您可以开始使用电子单词卡")
            dialog.setSure("我知道了")
            dialog.listener = (object : ToastThemeWhiteDialog.OnToastClickListener{
                // Finishing is tied to the dialog being dismissed, so the activity stays open
                // until the user closes the dialog.
                override fun onDismiss() {
                    finish()
                }

                override fun onCancle() {
                }

                override fun onSure() {
                }

            })
            dialog.show(supportFragmentManager,"tipDialog")
        }
    }

    /**
     * 同步失败
     */
    override fun onSyncDataFail(deviceNo: String, errorCode: Int, errorMsg: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Error code -10001 closes the screen without a toast. Any other code shows the
            // message only when it is non-empty.
            if (errorCode != -10001){
                if (!TextUtils.isEmpty(errorMsg)){
                    ToastUtils.showShort(errorMsg)
                }
            }
            finish()
        }
    }

    override fun onDestroy() {
        // Listeners are removed before teardown so later BLE events no longer reach this instance.
        // The view model cleanup runs after super.onDestroy.
        WordCardBleCallBackManager.removeWordCardBleConnectEventListener(this)
        WordCardBleCallBackManager.removeWordCardBleSyncEventListener(this)
        super.onDestroy()
        viewModel.destoryData()
    }

    override fun onConnectSuccess(deviceNo: String) {
    }

    /**
     * Any connection failure ends the sync screen, while a successful connection is ignored.
     */
    override fun onConnectFail(deviceNo: String, errorCode: Int, errorMsg: String, nickName: String?) {
        finish()
    }

    /**
     * super is not called, so the user cannot close the screen mid-sync. Only the success, failure
     * and connect-fail callbacks finish it.
     */
    override fun onBackPressed() {
        //不允许返回按键关闭
    }
}
