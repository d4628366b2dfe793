/*
 * Shows a non-cancelable progress dialog for syncing word-card data over BLE and reports the
 * outcome to an optional IBleSyncDataCallback. initViews copies the launch arguments into a
 * SyncDataViewModel. initDatas then registers this fragment with WordCardBleCallBackManager as a
 * connect and sync listener, and either fails at once when there is no network or asks the view
 * model to sync. Sync events update the progress bar and title on the main thread. Success
 * switches to the finish layout, while a sync failure or a connect failure dismisses the dialog.
 * onDismiss is the one place that tells the callback the final result, based on showMode and
 * mErrorCode, and onDestroy unregisters the listeners.
 */
package com.youdao.wordcard.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.djt.base.utils.ToastUtils
import com.youdao.djt.module_base.ui.base.BaseDialogFragment
import com.youdao.wordcard.sdk.R
import com.youdao.wordcard.sdk.ble.callback.IBleSyncDataCallback
import com.youdao.wordcard.viewmodel.SyncDataViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncDataDialogFragment : BaseDialogFragment(), IWordCardBleConnectEventListener,
        IWordCardBleSyncEventListener {

    /**
     * SHOW_MODE_START shows only the progress bar and title; SHOW_MODE_FINISH hides the bar and
     * shows the content text and the controls layout.
     */
    companion object {
        const val SHOW_MODE_START = 0
        const val SHOW_MODE_FINISH = 1
    }

    private lateinit var viewModel: SyncDataViewModel

    /**
     * When null, every notification is skipped through safe calls; start and progress are
     * forwarded directly, while success or failure is forwarded only from onDismiss.
     */
    var bleSyncDataCallback: IBleSyncDataCallback? = null
    private var showMode = SHOW_MODE_START
    private var dialogTitle = ""
    /**
     * Zero together with SHOW_MODE_FINISH is what onDismiss treats as success; any fail event
     * overwrites it with its own code.
     */
    private var mErrorCode = 0
    private var mErrorMsg = ""
    /**
     * Each of these getters runs findViewById on every access, so they work only while the view
     * exists; requireView throws otherwise.
     */
    private val rpb_dialog_progress get() = requireView().findViewById<android.widget.ProgressBar>(R.id.rpb_dialog_progress)
    private val tv_dialog_title get() = requireView().findViewById<android.widget.TextView>(R.id.tv_dialog_title)
    private val tv_dialog_content get() = requireView().findViewById<android.widget.TextView>(R.id.tv_dialog_content)
    private val tv_dialog_sure get() = requireView().findViewById<android.widget.TextView>(R.id.tv_dialog_sure)
    private val layout_controll get() = requireView().findViewById<android.widget.LinearLayout>(R.id.layout_controll)

    override fun getLayoutId(): Int {
        return R.layout.ydcard_dialog_sync
    }

    /**
     * The window changes run before super inflates the layout, because requestFeature must be
     * called before content is added; any exception is printed and swallowed so a view is still
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Width is 80% of the screen: 1080 px gives 1080 * 8 / 10 = 864, and the integer division
        // rounds down. Setting it here reapplies it each time the dialog resumes.
        dialog?.window?.setLayout(DisplayUtil.getScreenWidth(mContext) * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // viewModel is lateinit and is read by initDatas and onDestroy, so this assignment has to
        // run before either of them.
        viewModel = ViewModelProvider(this).get(SyncDataViewModel::class.java)
        // Turning off cancelable blocks back-press dismissal, so the dialog closes only through
        // dismiss calls from the confirm button, a failure or a connect failure.
        isCancelable = false
        rpb_dialog_progress.max = 100
        rpb_dialog_progress.progress = 0
        tv_dialog_title.text = "正在同步..."
        tv_dialog_sure.setOnClickListener {
            dismiss()
        }
        val args = requireArguments()
        // Missing arguments fall back to false, an empty user id and zero ids; requireArguments
        // throws if no Bundle was passed at all.
        viewModel.needResetBookLearnStatus = args.getBoolean("forceNeedRest", false)
        viewModel.userId = args.getString("userId") ?: ""
        viewModel.deviceId = args.getInt("deviceId", 0)
        viewModel.resetBookId = args.getInt("resetBookId", 0)
        viewModel.resetMyBookId = args.getInt("resetMyBookId", 0)
    }

    override fun initDatas() {
        viewModel.initData()
        showMode = SHOW_MODE_START
        dialogTitle = "正在同步..."
        changeShowMode()
        bleSyncDataCallback?.onSyncDataStart()
        WordCardBleCallBackManager.addWordCardBleConnectEventListener(this)
        WordCardBleCallBackManager.addWordCardBleSyncEventListener(this)
        // With no network, the failure path runs with code -1 and the network error string, which
        // shows a toast, dismisses, and makes onDismiss report onSyncDataFail(-1, message).
        if (!NetworkUtils.isConnected()) {
            onSyncDataFail(viewModel.deviceNo, -1, StringUtils.getString(R.string.ydcard_text_network_error))
        } else {
            viewModel.syncData()
        }
    }

    /**
     * The finish branch always overwrites dialogTitle with the success text, so any title set just
     * before it is replaced.
     */
    private fun changeShowMode() {
        if (showMode == SHOW_MODE_START) {
            rpb_dialog_progress.visibility = View.VISIBLE
            tv_dialog_title.text = dialogTitle
            tv_dialog_title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tv_dialog_title.visibility = View.VISIBLE
            tv_dialog_content.visibility = View.GONE
            layout_controll.visibility = View.GONE
        } else {
            rpb_dialog_progress.visibility = View.GONE
            dialogTitle = "同步成功"
            tv_dialog_title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv_dialog_title.text = dialogTitle
            tv_dialog_title.visibility = View.VISIBLE
            tv_dialog_content.visibility = View.VISIBLE
            layout_controll.visibility = View.VISIBLE
        }
    }

    override fun onSyncDataBegin(deviceNo: String) {
        // Each sync handler posts its UI work to Dispatchers.Main in lifecycleScope, so the
        // handlers can be invoked from any thread.
        lifecycleScope.launch(Dispatchers.Main) {
            rpb_dialog_progress.progress = 0
            dialogTitle = "正在同步..."
            tv_dialog_title.text = dialogTitle
        }
    }

    override fun onSyncDataProgress(deviceNo: String, progress: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            rpb_dialog_progress.progress = progress
            // The value is shown as given; 42 gives the title "已同步42%...". The bar itself clamps
            // to its max of 100.
            dialogTitle = "已同步$progress%..."
            tv_dialog_title.text = dialogTitle
            bleSyncDataCallback?.onSyncDataProgress(progress)
        }
    }

    override fun onSyncDataSuccess(deviceNo: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            rpb_dialog_progress.progress = 100
            dialogTitle = "已同步100%"
            tv_dialog_title.text = dialogTitle
            showMode = SHOW_MODE_FINISH
            changeShowMode()
            // Clearing the error means a success that follows an earlier fail event is still
            // reported as success in onDismiss.
            mErrorCode = 0
            mErrorMsg = ""
        }
    }

    override fun onSyncDataFail(deviceNo: String, errorCode: Int, errorMsg: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Code and message are stored before dismiss so that onDismiss can forward them.
            mErrorCode = errorCode
            mErrorMsg = errorMsg
            // No toast for error code -10001
            if (errorCode != -10001 && !TextUtils.isEmpty(errorMsg)) {
                ToastUtils.showShort(errorMsg)
            }
            dismiss()
        }
    }

    /**
     * Listeners are removed before the view model is torn down, so no further events reach this
     * fragment during cleanup.
     */
    override fun onDestroy() {
        WordCardBleCallBackManager.removeWordCardBleConnectEventListener(this)
        WordCardBleCallBackManager.removeWordCardBleSyncEventListener(this)
        viewModel.destoryData()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Anything other than finish mode with code 0 counts as failure; a connect failure during
        // the sync dismisses in start mode and reports onSyncDataFail(0, "") unless an earlier
        // fail event set other values.
        if (showMode == SHOW_MODE_FINISH && mErrorCode == 0) {
            bleSyncDataCallback?.onSyncDataSuccess()
        } else {
            bleSyncDataCallback?.onSyncDataFail(mErrorCode, mErrorMsg)
        }
    }

    override fun bindEvents() {

    }

    /**
     * Connect success needs no UI change; only sync events and connect failure affect this dialog.
     */
    override fun onConnectSuccess(deviceNo: String) {

    }

    override fun onConnectFail(deviceNo: String, errorCode: Int, errorMsg: String, nickName: String?) {
        // dismiss can throw IllegalStateException once the fragment state has been saved, so it is
        // wrapped and the error is only printed.
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
