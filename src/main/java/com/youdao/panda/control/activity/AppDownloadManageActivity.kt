/*
 * Shows a screen for choosing one of three download-control modes (forbid, all, allow) for the
 * device given by hid and sceneId, and in allow mode lists pending apply requests. Each onResume
 * asks the view model for the current state. The status observer stores it, empties the list,
 * marks the matching option and, in allow mode, requests the apply list. Option clicks mark the
 * option at once, set status and send a {"status": n} JSON string. The controlType observer
 * reports the send result and, on failure, restores the marker for mPreClickStatus.
 */
package com.youdao.panda.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.youdao.hardware.common.manager.PandaInfoManager
import com.youdao.hardware.common.manager.ParentInfoManager
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.businessbase.consts.HttpConst
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.panda.control.R
import com.youdao.panda.control.adapter.AppDownloadAdapter
import com.youdao.panda.control.databinding.PandaActivityAppDownloadBinding
import com.youdao.panda.control.model.bean.AppInfo
import com.youdao.panda.control.viewmodel.AppDownloadViewModel
import com.youdao.panda.control.widget.AppDownloadDialog
import com.youdao.panda.control.widget.EffectDialog
import java.net.URI

class AppDownloadManageActivity : MvvmActivity<PandaActivityAppDownloadBinding>() {
    private val TAG = "AppDownloadManageActivity"

    private val appDownloadViewModel by viewModels<AppDownloadViewModel>()
    private var hid: String? = null
    private var sceneId: String? = null
    private var adapter: AppDownloadAdapter? = null
    private val appDownloadList = mutableListOf<AppInfo>()
    /**
     * Holds -1 until the first state arrives; updateStatus ignores -1, so no option is marked
     * before then.
     */
    private var status = -1
    /**
     * Status the screen last had confirmed, either loaded from the view model or acknowledged by
     * controlType; the failure branch re-marks this option.
     */
    private var mPreClickStatus = -1

    companion object {
        private const val APP_DOWNLOAD_HID_KEY = "APP_DOWNLOAD_HID_KEY"
        private const val APP_DOWNLOAD_SCENE_ID_KEY = "APP_DOWNLOAD_SCENE_ID_KEY"
        const val APP_DOWNLOAD_STATUS_FORBID = 0
        const val APP_DOWNLOAD_STATUS_ALL = 1
        const val APP_DOWNLOAD_STATUS_ALLOW = 2

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, hid: String, sceneId: String, isNewTask: Boolean = false) {
            val intent = Intent(context, AppDownloadManageActivity::class.java)
            intent.putExtra(APP_DOWNLOAD_HID_KEY, hid)
            intent.putExtra(APP_DOWNLOAD_SCENE_ID_KEY, sceneId)
            // A non-Activity context has no task to start into, so the new-task flag is added in
            // that case even when isNewTask is false.
            if (isNewTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun bind(): PandaActivityAppDownloadBinding {
        return PandaActivityAppDownloadBinding.inflate(layoutInflater)
    }

    override fun initObserver() {
        // Both extras must be present: onResume and the click handlers dereference hid and sceneId
        // with !!.
        hid = intent.getStringExtra(APP_DOWNLOAD_HID_KEY)
        sceneId = intent.getStringExtra(APP_DOWNLOAD_SCENE_ID_KEY)

        binding.hwImageBack.setOnClickListener {
            finish()
        }

        binding.pandaEffectTv.setOnClickListener {
            EffectDialog(this).show()
        }

        binding.pandaAppDownloadRecyclerview.layoutManager =
            LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        adapter = AppDownloadAdapter(this, appDownloadList,
            object : AppDownloadAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, appInfo: AppInfo) {
                    // The HttpConst URL is the default; PandaInfoManager's URL replaces it only
                    // when that value is non-empty.
                    var downloadUrl: String = HttpConst.getAppDownloadUrl()
                    if (PandaInfoManager.getAppDownloadUrl().isNotEmpty()) {
                        downloadUrl = PandaInfoManager.getAppDownloadUrl()
                        YdLog.d(TAG, "serve $downloadUrl")
                    }
                    StatisticsHelper.doActionStatistics(null, "panda_download_control_apply_click")

                    // The separator depends on whether the base URL already has a query: a base
                    // ending in "/apply" becomes "/apply?applyId=7&source=download", while
                    // "/apply?x=1" becomes "/apply?x=1&applyId=7&source=download". URI parsing
                    // throws if the base is not a valid URI.
                    var url = downloadUrl + if (TextUtils.isEmpty(URI(downloadUrl).query))
                        "?applyId=${appInfo.applyId}&source=download"
                    else
                        "&applyId=${appInfo.applyId}&source=download"
                    YdLog.d(TAG, url)
                    // The parentYid parameter can always use "&" because url already carries a
                    // query after the step above.
                    NormalWebViewActivity.startActivity(
                        this@AppDownloadManageActivity,
                        NormalWebViewActivity::class.java,
                        url + "&parentYid=" + ParentInfoManager.getParentId(),
                        getString(R.string.panda_request_download_app)
                    )
                }
            }
        )
        binding.pandaAppDownloadRecyclerview.adapter = adapter

        appDownloadViewModel.status.observe(this) { status ->
            this.status = status
            this.mPreClickStatus = status
            // Each state refresh drops the old apply items; only the appDownloadList observer
            // refills them, after updateStatus requests them in allow mode.
            appDownloadList.clear()
            adapter?.notifyDataSetChanged()
            // The card stays hidden until a non-empty apply list arrives.
            binding.pandaDownloadCard.visibility = View.GONE
            updateStatus(this.status)

            // For forbid and all the page-show event is logged here with count 0; in allow mode it
            // is logged by the list observer instead, and only when the list is non-empty.
            if (this.status == APP_DOWNLOAD_STATUS_ALL || this.status == APP_DOWNLOAD_STATUS_FORBID) {
                StatisticsHelper.doShowStatistics(
                    arrayOf("status", this.status.toString(), "count", "0"),
                    "panda_download_control_page_show"
                )
            }
        }
        // Receives the result of sending a state: a negative type means the request failed,
        // otherwise it is the mode the device acknowledged.
        appDownloadViewModel.controlType.observe(this) { type ->
            if (type < 0) {
                ToastUtils.show(
                    this@AppDownloadManageActivity,
                    resources.getString(R.string.hw_com_net_error)
                )
                // Moves the marker back to the last confirmed option; the status field keeps the
                // value set by the click.
                updateStatus(mPreClickStatus)
            } else if (type == APP_DOWNLOAD_STATUS_FORBID) {
                // On success the clicked status becomes the confirmed one. A type equal to
                // APP_DOWNLOAD_STATUS_ALLOW matches no branch, so this observer leaves
                // mPreClickStatus unchanged for it.
                mPreClickStatus = status
                ToastUtils.show(
                    this@AppDownloadManageActivity,
                    getString(R.string.panda_control_tip_online_success)
                )
            } else if (type == APP_DOWNLOAD_STATUS_ALL) {
                mPreClickStatus = status
                ToastUtils.show(
                    this@AppDownloadManageActivity,
                    getString(R.string.panda_control_tip_offline_success)
                )
            }
        }
        appDownloadViewModel.appDownloadList.observe(this) {
            // A null or empty list changes nothing, so the card stays hidden and the list stays as
            // it was cleared.
            if (it != null && it.isNotEmpty()) {
                binding.pandaDownloadCard.visibility = View.VISIBLE
                appDownloadList.clear()
                appDownloadList.addAll(it)
                adapter?.notifyDataSetChanged()

                StatisticsHelper.doShowStatistics(
                    arrayOf(
                        "status",
                        status.toString(),
                        "count",
                        appDownloadList.size.toString()
                    ),
                    "panda_download_control_page_show"
                )
            }
        }
        binding.pandaDownAll.setOnClickListener {
            StatisticsHelper.doActionStatistics(
                arrayOf("status", APP_DOWNLOAD_STATUS_ALL.toString()),
                "panda_download_control_allow_click"
            )
            // Confirmation is asked only when leaving allow mode with apply items shown, because
            // the switch empties that list; dismissing the dialog without confirming sends nothing
            // and keeps the current mode.
            if (status == APP_DOWNLOAD_STATUS_ALLOW && appDownloadList.size > 0) {
                AppDownloadDialog(
                    this,
                    getString(R.string.panda_switch_all_notice_content),
                    object : AppDownloadDialog.OnConfirmClickListener {
                        override fun onConfirmClick() {
                            appDownloadList.clear()
                            adapter?.notifyDataSetChanged()
                            binding.pandaDownloadCard.visibility = View.GONE

                            updateAppDownloadAllStatus()
                            status = APP_DOWNLOAD_STATUS_ALL
                            sendAppDownloadState(status)
                        }
                    }
                ).show()
            } else {
                updateAppDownloadAllStatus()
                status = APP_DOWNLOAD_STATUS_ALL
                sendAppDownloadState(status)
            }
        }
        // Switching to allow needs no confirmation; the state is sent and the apply list is
        // requested right away, without waiting for controlType.
        binding.pandaDownAllow.setOnClickListener {
            StatisticsHelper.doActionStatistics(
                arrayOf("status", APP_DOWNLOAD_STATUS_ALLOW.toString()),
                "panda_download_control_allow_click"
            )
            updateAppDownloadAllowStatus()
            status = APP_DOWNLOAD_STATUS_ALLOW
            val `object` = JsonObject()
            `object`.addProperty("status", APP_DOWNLOAD_STATUS_ALLOW)
            appDownloadViewModel.sendAppDownloadState(hid!!, sceneId!!, `object`.toString())
            appDownloadViewModel.getApplyList(hid!!)
        }
        binding.pandaDownForbid.setOnClickListener {
            StatisticsHelper.doActionStatistics(
                arrayOf("status", APP_DOWNLOAD_STATUS_FORBID.toString()),
                "panda_download_control_allow_click"
            )
            // Same rule as the "all" option: leaving allow mode with items shown needs
            // confirmation first.
            if (status == APP_DOWNLOAD_STATUS_ALLOW && appDownloadList.size > 0) {
                AppDownloadDialog(
                    this,
                    getString(R.string.panda_switch_forbid_notice_content),
                    object : AppDownloadDialog.OnConfirmClickListener {
                        override fun onConfirmClick() {
                            appDownloadList.clear()
                            adapter?.notifyDataSetChanged()
                            binding.pandaDownloadCard.visibility = View.GONE

                            updateAppDownloadForbidStatus()
                            status = APP_DOWNLOAD_STATUS_FORBID
                            sendAppDownloadState(status)
                        }
                    }
                ).show()
            } else {
                updateAppDownloadForbidStatus()
                status = APP_DOWNLOAD_STATUS_FORBID
                sendAppDownloadState(status)
            }
        }
    }

    /**
     * The state is fetched on every resume, so coming back from the apply web page reloads the
     * mode and, in allow mode, the list.
     */
    override fun onResume() {
        super.onResume()
        appDownloadViewModel.getAppDownloadState(hid!!, sceneId!!)
    }

    /**
     * Builds the body as a JSON object with one field, e.g. status 2 gives {"status":2}.
     */
    private fun sendAppDownloadState(status: Int) {
        val `object` = JsonObject()
        `object`.addProperty("status", status)
        appDownloadViewModel.sendAppDownloadState(hid!!, sceneId!!, `object`.toString())
    }

    /**
     * Maps a status to its marker; values outside 0 to 2, such as the initial -1, match no branch
     * and change nothing.
     */
    private fun updateStatus(status: Int) {
        when (status) {
            APP_DOWNLOAD_STATUS_FORBID -> {
                updateAppDownloadForbidStatus()
            }
            APP_DOWNLOAD_STATUS_ALL -> {
                updateAppDownloadAllStatus()
            }
            APP_DOWNLOAD_STATUS_ALLOW -> {
                updateAppDownloadAllowStatus()
                // Only allow mode has an apply list to load, so only this branch requests it.
                appDownloadViewModel.getApplyList(hid!!)
            }
        }
    }

    /**
     * Moves the marker to the "all" option; the three update methods together keep the marker on
     * exactly one option by clearing the other two.
     */
    fun updateAppDownloadAllStatus() {
        var drawable = resources.getDrawable(
            com.youdao.panda.control.R.drawable.panda_control_app_download,
            null
        )
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // icon is drawn with zero size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.pandaDownAll.setCompoundDrawables(null, null, drawable, null)
        binding.pandaDownAllow.setCompoundDrawables(null, null, null, null)
        binding.pandaDownForbid.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Same pattern as the "all" marker, placing the icon on the allow option.
     */
    private fun updateAppDownloadAllowStatus() {
        var drawable = resources.getDrawable(
            com.youdao.panda.control.R.drawable.panda_control_app_download,
            null
        )
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.pandaDownAllow.setCompoundDrawables(null, null, drawable, null)
        binding.pandaDownAll.setCompoundDrawables(null, null, null, null)
        binding.pandaDownForbid.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Same pattern again, placing the icon on the forbid option.
     */
    fun updateAppDownloadForbidStatus() {
        var drawable = resources.getDrawable(
            com.youdao.panda.control.R.drawable.panda_control_app_download,
            null
        )
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.pandaDownForbid.setCompoundDrawables(null, null, drawable, null)
        binding.pandaDownAll.setCompoundDrawables(null, null, null, null)
        binding.pandaDownAllow.setCompoundDrawables(null, null, null, null)
    }
}
