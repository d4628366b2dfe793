/*
 * Runs a word-card data sync over BLE inside a dialog the user cannot cancel, showing progress and
 * then a success screen with a confirm button. initViews copies the fragment arguments into
 * SyncDataViewModel. initDatas registers this fragment with WordCardBleCallBackManager for connect
 * and sync events, then starts the sync, or fails at once when there is no network. Each sync
 * event updates the progress bar and title on the main thread. A failure dismisses the dialog, and
 * onDismiss turns showMode and mErrorCode into one success or failure call on bleSyncDataCallback.
 */
package com.torvora.wordcard.blelibrary.ui

import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.djt.base.utils.ToastUtils
import com.talsarel.module_base.ui.base.BaseDialogFragment
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.torvora.wordcard.blelibrary.R
import com.torvora.wordcard.blelibrary.ble.callback.IBleSyncDataCallback
import com.torvora.wordcard.blelibrary.viewmodel.SyncDataViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncDataDialogFragment : BaseDialogFragment(), IWordCardBleConnectEventListener,
        IWordCardBleSyncEventListener {

    private var dialogTitle: String = ""
    private var showMode = 0 //0 同步  1 同步完成
    /**
     * Stays 0 unless a failure is recorded; onDismiss reports success only when this is 0 and
     * showMode is 1.
     */
    private var mErrorCode: Int = 0
    private var mErrorMsg: String = ""
    /**
     * Each of these getters looks the view up by id on every read, and requireView throws if it is
     * read before the view exists or after it is destroyed.
     */
    private val rpb_dialog_progress get() = requireView().findViewById<android.widget.ProgressBar>(R.id.rpb_dialog_progress)
    private val tv_dialog_title get() = requireView().findViewById<android.widget.TextView>(R.id.tv_dialog_title)
    private val tv_dialog_content get() = requireView().findViewById<android.widget.TextView>(R.id.tv_dialog_content)
    private val tv_dialog_sure get() = requireView().findViewById<android.widget.TextView>(R.id.tv_dialog_sure)
    private val layout_controll get() = requireView().findViewById<android.widget.LinearLayout>(R.id.layout_controll)

    private lateinit var viewModel: SyncDataViewModel

    /**
     * Set by the caller; it is told when the sync starts, on each progress step, and exactly once
     * more from onDismiss.
     */
    var bleSyncDataCallback: IBleSyncDataCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.yd_wordcard_dialog_sync
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        try {
            // requestFeature must run before the window content is set, so it comes before
            // super.onCreateView inflates the layout; any exception is only printed.
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Sets the width to 80% of the screen, so a 1080 px screen gives 864 px, and -2 is
        // WRAP_CONTENT for the height; this is reapplied on every resume.
        dialog!!.window!!.setLayout(DisplayUtil.getScreenWidth(mContext) * 8 / 10, -2)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(SyncDataViewModel::class.java)

        // Together with setCanceledOnTouchOutside(false), this leaves code or the confirm button
        // as the only ways to close the dialog.
        isCancelable = false
        rpb_dialog_progress.max = 100
        rpb_dialog_progress.progress = 0
        tv_dialog_title.text = "正在同步..."
        tv_dialog_sure.setOnClickListener {
            dismiss()
        }

        // requireArguments throws when no arguments were set; a missing key falls back to false or
        // 0.
        with(requireArguments()) {
            viewModel.needResetBookLearnStatus = getBoolean("forceNeedRest", false)
            viewModel.userId = getInt("userId", 0)
            viewModel.deviceId = getInt("deviceId", 0)
            viewModel.resetBookId = getInt("resetBookId", 0)
            viewModel.resetMyBookId = getInt("resetMyBookId", 0)
        }
    }

    override fun bindEvents() {

    }

    override fun initDatas() {
        viewModel.initData()

        showMode = 0
        dialogTitle = "正在同步..."
        changeShowMode()

        bleSyncDataCallback?.onSyncDataStart()
        // The listeners are registered before syncData starts, so no early event is missed. When
        // offline, onSyncDataFail is called directly with -1, which shows the network-error toast
        // and dismisses.
        WordCardBleCallBackManager.addWordCardBleConnectEventListener(this)
        WordCardBleCallBackManager.addWordCardBleSyncEventListener(this)

        if (!NetworkUtils.isConnected())
            onSyncDataFail(viewModel.deviceNo, -1, StringUtils.getString(R.string.yd_wordcard_text_network_error))
        else
            viewModel.syncData()
    }

    /**
     * Mode 0 shows only the progress bar and a normal-weight title. Mode 1 hides the bar, replaces
     * the title with "同步成功" in bold, and shows the content text and the control row.
     */
    private fun changeShowMode() {
        if (showMode == 0) {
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
        // The views are only touched inside a coroutine on Dispatchers.Main, and lifecycleScope
        // drops these updates once the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            rpb_dialog_progress.progress = 0
            dialogTitle = "正在同步..."
            tv_dialog_title.text = dialogTitle
        }
    }

    override fun onSyncDataProgress(deviceNo: String, progress: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            rpb_dialog_progress.progress = progress
            // For example, progress 45 gives "已同步45%...".
            dialogTitle = "已同步" + progress + "%..."
            tv_dialog_title.text = dialogTitle
            bleSyncDataCallback?.onSyncDataProgress(progress)
        }
    }

    /**
     * showMode is still 0 here, so onDismiss reports failure with whatever mErrorCode holds, which
     * may be 0.
     */
    override fun onConnectFail(deviceNo: String, errorCode: Int, errorMsg: String, nickName: String?) {
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onConnectSuccess(deviceNo: String) {

    }

    override fun onSyncDataSuccess(deviceNo: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            rpb_dialog_progress.progress = 100
            dialogTitle = "已同步100%"
            tv_dialog_title.text = dialogTitle

            // The dialog stays open in success mode until the user taps tv_dialog_sure. Clearing
            // the error fields lets onDismiss report success.
            showMode = 1
            changeShowMode()

            mErrorCode = 0
            mErrorMsg = ""
        }
    }

    override fun onSyncDataFail(deviceNo: String, errorCode: Int, errorMsg: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            mErrorCode = errorCode
            mErrorMsg = errorMsg
            // Code -10001 and an empty message skip the toast; the dialog is dismissed in every
            // case.
            if (errorCode != -10001 && !TextUtils.isEmpty(errorMsg)) {
                ToastUtils.showShort(errorMsg)
            }
            dismiss()
        }
    }

    override fun onDestroy() {
        // Unregistering here stops later manager events from reaching this fragment after it is
        // destroyed.
        WordCardBleCallBackManager.removeWordCardBleConnectEventListener(this)
        WordCardBleCallBackManager.removeWordCardBleSyncEventListener(this)
        viewModel.destoryData()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If a failure follows a success, mErrorCode becomes nonzero and failure is reported even
        // though showMode is 1.
        if (showMode == 1 && mErrorCode == 0)
            bleSyncDataCallback?.onSyncDataSuccess()
        else
            bleSyncDataCallback?.onSyncDataFail(mErrorCode, mErrorMsg)
    }
}
