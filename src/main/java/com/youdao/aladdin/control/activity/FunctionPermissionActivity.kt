/*
 * Shows the functions that can be controlled for one device (hid) and scene (sceneId), and lets
 * the user set each one to allow or forbid. start packs both ids into the intent, and initObserver
 * reads them back, asks the view model for the list and fills controlList from funcListDataSource.
 * Tapping a row records that row, marks the option matching its current status and opens
 * FunctionPermissionDialog. The chosen option becomes status 0 or 1 and is sent through
 * sendFuncState, and the sendStateSuccess observer writes that status back into the row and
 * redraws the list.
 */
package com.youdao.aladdin.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.aladdin.control.R
import com.youdao.aladdin.control.adapter.FuncPermissionListAdapter
import com.youdao.aladdin.control.databinding.AlaActivityFuncPermissionBinding
import com.youdao.aladdin.control.model.bean.ControlItem
import com.youdao.aladdin.control.model.bean.PermissionBean
import com.youdao.aladdin.control.viewmodel.FuncPermissionListViewModel
import com.youdao.aladdin.control.widget.FuncPermissionPreviewDialog
import com.youdao.aladdin.control.widget.FunctionPermissionDialog
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.LoadingUtil
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.ToastUtils

class FunctionPermissionActivity : MvvmActivity<AlaActivityFuncPermissionBinding>() {

    companion object {
        private const val FUNC_PERMISSION_HID_KEY = "FUNC_PERMISSION_HID_KEY"
        private const val FUNC_PERMISSION_SCENE_ID_KEY = "FUNC_PERMISSION_SCENEID_KEY"

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            hid: String?,
            sceneId: String,
            isNewTask: Boolean = false
        ) {
            val intent = Intent(context, FunctionPermissionActivity::class.java)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity, such as an application or service context.
            if (isNewTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(FUNC_PERMISSION_HID_KEY, hid)
            intent.putExtra(FUNC_PERMISSION_SCENE_ID_KEY, sceneId)
            context.startActivity(intent)
        }
    }

    private val funcPermissionListViewModel: FuncPermissionListViewModel by viewModels()
    /**
     * This same list instance is handed to the adapter, so it must be changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private var controlList: MutableList<ControlItem> = mutableListOf()
    private var adapter: FuncPermissionListAdapter? = null
    /**
     * Set together with currentControl when a row is tapped, and read later when the dialog result
     * arrives.
     */
    private var selectedPosition = 0
    private var currentControl: ControlItem? = null
    /**
     * The two dialog options; isFocus marks the one matching the tapped row's status.
     */
    private var permissionList: MutableList<PermissionBean> = mutableListOf(
        PermissionBean("允许", true),
        PermissionBean("禁止")
    )
    private var hid: String? = null
    private var sceneId: String? = null
    private var previewDialog: FuncPermissionPreviewDialog? = null
    private var loading: LoadingUtil? = null

    override fun bind(): AlaActivityFuncPermissionBinding {
        return AlaActivityFuncPermissionBinding.inflate(layoutInflater)
    }

    override fun initObserver() {
        loading = LoadingUtil(this)
        StatisticsHelper.doShowStatistics(null, "function_list_page_view")
        hid = intent.getStringExtra(FUNC_PERMISSION_HID_KEY)
        sceneId = intent.getStringExtra(FUNC_PERMISSION_SCENE_ID_KEY)
        loading?.showLoading()
        // Both extras must be non-null when the activity is launched, otherwise the !! here
        // throws.
        funcPermissionListViewModel.getFuncPermissionList(this, hid!!, sceneId!!)

        binding.alaControlFuncRecycler.layoutManager = LinearLayoutManager(
            baseContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        adapter = FuncPermissionListAdapter(
            this,
            controlList,
            object : FuncPermissionListAdapter.OnItemSelectedListener {
                override fun onItemSelected(position: Int, controlItem: ControlItem) {
                    currentControl = controlItem
                    selectedPosition = position
                    // Status 0 means allowed, so a row with status 1 (or no sceneData) gets the
                    // forbid text focused.
                    val isChecked = currentControl?.sceneData?.status == 0
                    val permission: String = if (isChecked) {
                        resources.getString(R.string.ala_func_permission_allow)
                    } else {
                        resources.getString(R.string.ala_func_permission_forbid)
                    }
                    updatePermissionList(permission)
                    showPermissionDialog()
                }
            }
        )
        binding.alaControlFuncRecycler.adapter = adapter
        funcPermissionListViewModel.funcListDataSource.observe(this) { dataList: List<ControlItem>? ->
            loading?.hideLoadingView()
            // A null list and an empty list are both reported as a failure, and controlList stays
            // as it was.
            if (dataList == null || dataList.isEmpty()) {
                ToastUtils.show(this@FunctionPermissionActivity, "获取功能列表失败")
            } else {
                // Appends to the list the adapter already holds.
                controlList.addAll(dataList)
                adapter?.notifyDataSetChanged()
            }
        }

        binding.alaFuncBack.setOnClickListener { finish() }
        binding.alaFuncAladdin.setOnClickListener {
            StatisticsHelper.doActionStatistics(
                null,
                "function_list_page_preview_click"
            )
            showPreviewDialog()
        }
    }

    private fun showPreviewDialog() {
        // The dialog is created on the first preview click and reused after that.
        if (previewDialog == null) {
            previewDialog = FuncPermissionPreviewDialog(this)
        }
        previewDialog?.show()
    }

    private fun showPermissionDialog() {
        FunctionPermissionDialog(
            permissionList,
            object : FunctionPermissionDialog.OnFinishListener {
                override fun onFinish(result: PermissionBean) {
                    LogUtils.d("FunctionPermissionActivity", "result: $result")
                    // Maps the chosen option back to a status: the allow text gives 0, and any
                    // other text gives 1.
                    val status: Int = if (result.permissionStr ==
                        resources.getString(R.string.ala_func_permission_allow)
                    ) 0 else 1
                    funcPermissionListViewModel.sendFuncState(
                        this@FunctionPermissionActivity,
                        hid!!,
                        currentControl!!.sceneId,
                        status
                    )
                    // The reply observer updates the row at selectedPosition with the chosen
                    // status whatever the reply is. It then shows a toast for reply 0 (set) or 1
                    // (device offline, applied once it reconnects), and no toast for other values.
                    val liveData = funcPermissionListViewModel.sendStateSuccess
                    liveData.observe(
                        this@FunctionPermissionActivity
                    ) { integer: Int? ->
                        controlList[selectedPosition].sceneData?.status = status
                        adapter?.notifyDataSetChanged()
                        if (integer != null && integer == 0) {
                            ToastUtils.show(this@FunctionPermissionActivity, "设置成功")
                        } else if (integer == 1) {
                            ToastUtils.show(
                                this@FunctionPermissionActivity,
                                "设备离线啦，联网后设置生效"
                            )
                        }
                    }
                }
            }
        ).show(supportFragmentManager, "FunctionPermissionDialog")
    }

    private fun updatePermissionList(permissionStr: String?) {
        // A null or empty string leaves every focus flag unchanged.
        if (permissionStr.isNullOrEmpty()) return

        for (mData in permissionList) {
            // Only the entry whose text equals permissionStr stays focused. For example, the
            // forbid text sets the first entry to false and the second to true.
            mData.isFocus = mData.permissionStr == permissionStr
        }
    }
}
