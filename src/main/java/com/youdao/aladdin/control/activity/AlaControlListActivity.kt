/*
 * Shows the control settings for one device and child: it loads a list of control scenes through
 * ControlListViewModel, then renders the screen-disable scene and the function-permission scene.
 * The start and startIntent helpers put the hid and child id into the intent, and initObserver
 * reads them back and wires every observer and click handler. Each onResume shows the loading view
 * and requests the list again. The list observer stores the screen scene's id, status and auto
 * times in fields. The toggle, dialogs and sendScreenControlData later read those fields, so they
 * hold whatever the last list response set.
 */
package com.youdao.aladdin.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.youdao.aladdin.control.R
import com.youdao.aladdin.control.databinding.AlaActivityControlListBinding
import com.youdao.aladdin.control.model.bean.ControlItem
import com.youdao.aladdin.control.viewmodel.ControlListViewModel
import com.youdao.aladdin.control.widget.ForbiddenPreviewDialog
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.LoadingUtil
import com.youdao.hardware.common.widget.CommonDialog
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.businessbase.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date

class AlaControlListActivity : MvvmActivity<AlaActivityControlListBinding>() {

    /**
     * Obtained through the androidx viewModels delegate, so the same instance and its LiveData
     * outlive configuration changes of this activity.
     */
    private val controlListViewModel by viewModels<ControlListViewModel>()
    private var loading: LoadingUtil? = null
    /**
     * Built on the first showRemindDialog call and reused afterwards; only its content is replaced
     * on later calls.
     */
    private var remindDialog: CommonDialog? = null
    private var previewDialog: ForbiddenPreviewDialog? = null
    private val TAG = "AlaControlListActivity"
    private var screenSceneId: String? = null
    private var funcSceneId: String? = null
    /**
     * Starts at 0, so before any list arrives sendScreenControlData asks for status 1. It is
     * overwritten with the screen scene's status, which may be null; null also leads to a request
     * for 1.
     */
    private var screenStatus: Int? = 0
    /**
     * The auto status and the two auto times are cached from the screen scene only so they can be
     * sent back unchanged with every screen control request.
     */
    private var autoStatus: Int? = null
    private var autoOpenTime: String? = null
    private var autoCloseTime: String? = null
    private var hid: String? = null
    private var childYId: String? = null

    companion object {
        /**
         * Keys of the two string extras; both start helpers and initObserver must use the same
         * keys.
         */
        private const val CONTROL_HID_KEY = "CONTROL_HID_KEY"
        private const val CONTROL_CHILD_YID = "CONTROL_CHILD_YID"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, hId: String, childYId: String, isNewTask: Boolean = false) {
            val intent = Intent(context, AlaControlListActivity::class.java)
            // A context that is not an Activity has no task to launch into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK there; callers can also force it with isNewTask.
            if (isNewTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(CONTROL_HID_KEY, hId)
            intent.putExtra(CONTROL_CHILD_YID, childYId)
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmOverloads
        fun startIntent(
            context: Context,
            hId: String,
            childYId: String,
            isNewTask: Boolean = false
        ): Intent {
            // Builds the same intent as start but leaves launching it to the caller.
            val intent = Intent(context, AlaControlListActivity::class.java)
            if (isNewTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(CONTROL_HID_KEY, hId)
            intent.putExtra(CONTROL_CHILD_YID, childYId)
            return intent
        }
    }

    override fun bind(): AlaActivityControlListBinding {
        return AlaActivityControlListBinding.inflate(layoutInflater)
    }

    override fun initObserver() {
        StatisticsHelper.doShowStatistics(null, "control_page_view")
        // getStringExtra returns null when an extra is absent; onResume and the other handlers
        // then assert hid and childYId non-null.
        childYId = intent.getStringExtra(CONTROL_CHILD_YID)
        hid = intent.getStringExtra(CONTROL_HID_KEY)
        binding.alaControlBack.setOnClickListener { finish() }
        loading = LoadingUtil(this@AlaControlListActivity)
        // The loading view is hidden on every emission, even null. A null value changes nothing
        // else, and a null or empty list shows the empty view plus a failure toast and leaves the
        // earlier scene UI as it was.
        controlListViewModel.controlListDataSource.observe(this) {
            loading?.hideLoadingView()
            it ?: return@observe
            val controlList = it.list
            if (controlList.isNullOrEmpty()) {
                binding.alaEmpty.visibility = View.VISIBLE
                binding.alaEmpty.setEmptyText(resources.getString(R.string.ala_control_list_get_failed))
                ToastUtils.show(
                    this,
                    resources.getString(R.string.ala_control_list_failed)
                )
                return@observe
            }
            // Every scene of every child goes to both updaters, and each acts only on its own
            // scene name. If several children carry a matching scene, the last one processed sets
            // the cached ids and status.
            controlList.forEach { child ->
                if (child.sceneList.isNullOrEmpty()) return@forEach
                child.sceneList.forEach { sceneItem ->
                    updateScreenControlUI(sceneItem)
                    updateFuncUI(sceneItem)
                }
            }
        }
        binding.alaLayoutFuncControl.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "control_page_function_more_click")
            YdLog.d(TAG, "go function permission $hid $funcSceneId")
            // funcSceneId is set only after a function-permission scene has been rendered; until
            // then a tap shows a toast.
            if (!hid.isNullOrEmpty() && !funcSceneId.isNullOrEmpty()) {
                FunctionPermissionActivity.start(this, hid!!, funcSceneId!!)
            } else {
                ToastUtils.show(this, "hid or sceneId is null")
            }
        }

        binding.alaLayoutSwitch.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "control_page_screen_disabled_click")
            // A checked toggle means the screen is currently disabled (status 1), so a tap
            // directly requests status 0. Otherwise the view model is asked to check focus first,
            // and its LiveData results below decide whether a dialog or a direct request follows.
            if (binding.alaToggleBtn.isChecked) {
                sendScreenControlData(this)
            } else {
                controlListViewModel.getAladdinFocus(childYId!!)
            }
        }

        binding.alaLayoutScreenControl.setOnClickListener {
            YdLog.d(TAG, "go screen forbidden $hid $screenSceneId $childYId")
            StatisticsHelper.doActionStatistics(null, "control_page_screen_disabled_more_click")
            if (!childYId.isNullOrBlank() && !hid.isNullOrBlank() && !screenSceneId.isNullOrBlank()) {
                ScreenForbiddenActivity.start(this, childYId!!, hid!!, screenSceneId!!)
            }
        }

        // A true result opens the dialog with the focus text (type 0), and the screen-dialog
        // result opens the one with a preview button (type 1). False results do nothing.
        controlListViewModel.aladdinFocusDataSource.observe(this) { result ->
            if (result) {
                showRemindDialog(0)
            }
        }

        controlListViewModel.showScreenDialogDataSource.observe(this) { result ->
            if (result) {
                showRemindDialog(1)
            }
        }

        // A true result sends the opposite screen status with no confirmation dialog.
        controlListViewModel.sendControlDataSource.observe(this) { result ->
            if (result) {
                sendScreenControlData(this)
            }
        }

        // Every emission reloads the list so the toggle reflects the server. Code 0 toasts that
        // setting succeeded, code 1 that the device is offline and the setting applies once it
        // reconnects; null and other codes show nothing.
        controlListViewModel.updateSwitchDataSource.observe(this) {
            controlListViewModel.getControlList(this, hid!!)
            when {
                it == null -> {}
                it == 0 -> {
                    ToastUtils.show(this, "设置成功")
                }
                it == 1 -> {
                    ToastUtils.show(this, "设备离线啦，联网后设置生效")
                }
            }
        }
    }

    private fun sendScreenControlData(context: Context) {
        // Request the opposite of the current screen status
        val status = (if (screenStatus == 1) 0 else 1)
        // hid and screenSceneId are asserted non-null; screenSceneId exists only after a list
        // containing the screen scene has been rendered.
        controlListViewModel.sendScreenControl(
            context,
            hid!!,
            screenSceneId!!,
            status,
            autoStatus,
            autoOpenTime,
            autoCloseTime
        )
    }

    /**
     * Reloading on every resume refreshes the page after returning from ScreenForbiddenActivity or
     * FunctionPermissionActivity.
     */
    override fun onResume() {
        super.onResume()
        loading?.showLoading()
        controlListViewModel.getControlList(this, hid!!)
    }

    /**
     * type 0 shows the focus warning with cancel/confirm, type 1 the description with a look-up
     * button. The right button always sends the toggle request. The left button only dismisses,
     * except for type 1, where it first opens the preview.
     */
    private fun showRemindDialog(type: Int) {
        if (remindDialog == null) {
            remindDialog = CommonDialog(this)
            remindDialog?.let {
                it.setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                    override fun onLeftButtonClick() {
                        if (type == 1) {
                            StatisticsHelper.doActionStatistics(null, "screen_disabled_popup_preview_click")
                            showPreviewDialog()
                        }
                        remindDialog?.dismiss()
                    }

                    override fun onRightButtonClick() {
                        StatisticsHelper.doActionStatistics(null, "screen_disabled_popup_confirm_click")
                        sendScreenControlData(this@AlaControlListActivity)
                        remindDialog?.dismiss()
                    }
                })
            }
        }

        // The dialog is shown before setContent runs, so its text is replaced while it is visible.
        remindDialog?.show()
        StatisticsHelper.doShowStatistics(
            arrayOf("from", "control_page"),
            "screen_disabled_popup_view"
        )
        if (type == 0) {
            remindDialog?.setContent(
                resources.getString(R.string.ala_ctl_dialog_forbidden_remind),
                resources.getString(R.string.ala_ctl_dialog_forbidden_focus),
                resources.getString(R.string.ala_ctl_dialog_cancel),
                resources.getString(R.string.ala_ctl_dialog_confirm)
            )
        } else {
            remindDialog?.setContent(
                resources.getString(R.string.ala_ctl_dialog_forbidden_remind),
                resources.getString(R.string.ala_ctl_dialog_forbidden_description),
                resources.getString(R.string.ala_ctl_dialog_look_up),
                resources.getString(R.string.ala_ctl_dialog_confirm)
            )
        }
    }

    private fun showPreviewDialog() {
        // Created once and reused for every preview.
        if (previewDialog == null) {
            previewDialog = ForbiddenPreviewDialog(this@AlaControlListActivity)
        }
        StatisticsHelper.doShowStatistics(
            arrayOf("from", "screen_disabled_popup"),
            "device_preview_popoup_view"
        )
        previewDialog?.show()
    }

    private fun updateScreenControlUI(sceneItem: ControlItem) {
        // Scenes are matched by comparing the server's sceneName with a localized string resource,
        // so a name that differs from the current locale's text leaves this section hidden.
        if (sceneItem.sceneName == resources.getString(R.string.ala_ctl_screen_forbidden)) {
            binding.alaControlTvBase.visibility = View.VISIBLE
            binding.alaLayoutScreenControl.visibility = View.VISIBLE
            screenSceneId = sceneItem.sceneId
            screenStatus = sceneItem.sceneData?.status
            autoStatus = sceneItem.sceneData?.autoStatus
            autoOpenTime = sceneItem.sceneData?.autoOpenTime
            autoCloseTime = sceneItem.sceneData?.autoCloseTime
            // Only status 1 counts as disabled; missing sceneData or any other status shows the
            // enabled text and an unchecked toggle.
            if (sceneItem.sceneData != null && sceneItem.sceneData?.status == 1) {
                binding.alaScreenText.text =
                    resources.getString(R.string.ala_control_disable)
                binding.alaToggleBtn.isChecked = true
            } else {
                binding.alaScreenText.text =
                    resources.getString(R.string.ala_control_un_disable)
                binding.alaToggleBtn.isChecked = false
            }
            updateScreenInfo(sceneItem)

        }
    }

    private fun updateFuncUI(sceneItem: ControlItem) {
        // Each open function name is wrapped in 【】 and concatenated, for example ["A","B"] gives
        // "【A】【B】". A non-empty list always yields a non-empty string; an empty or null list hides
        // the info line.
        if (sceneItem.sceneName == resources.getString(R.string.ala_control_function_permission)) {
            funcSceneId = sceneItem.sceneId
            binding.alaControlTvFunc.visibility = View.VISIBLE
            binding.alaLayoutFuncControl.visibility = View.VISIBLE
            val openScenes = sceneItem.openScenes
            if (!openScenes.isNullOrEmpty()) {
                var permissionStr = ""
                for (funcName in openScenes) {
                    permissionStr += "【$funcName】"
                }
                if (permissionStr.isNotEmpty()) {
                    binding.alaControlFuncInfo.visibility = View.VISIBLE
                }
                binding.alaControlFuncState.text =
                    resources.getString(R.string.ala_control_disable)
                binding.alaControlFuncInfo.text = permissionStr
            } else {
                binding.alaControlFuncState.text =
                    resources.getString(R.string.ala_control_no_disable)
                binding.alaControlFuncInfo.visibility = View.GONE
            }
        }
    }

    /**
     * A countdown is shown only when both times are non-empty and autoStatus is not 0; a null
     * autoStatus counts as on. When disabled (status 1) it counts down to autoCloseTime ("ends
     * automatically after"), otherwise to autoOpenTime ("starts automatically after").
     */
    private fun updateScreenInfo(sceneItem: ControlItem) {
        var isScheduleControl = false
        if (!sceneItem.sceneData?.autoOpenTime.isNullOrEmpty() &&
            !sceneItem.sceneData?.autoCloseTime.isNullOrEmpty()
        ) {
            if (sceneItem.sceneData?.autoStatus != 0) {
                isScheduleControl = true
                binding.alaScreenTextInfo.visibility = View.VISIBLE
                if (sceneItem.sceneData?.status == 1) {
                    binding.alaScreenTextInfo.text =
                        getIntervalTime(sceneItem.sceneData?.autoCloseTime) + "后自动结束"
                } else {
                    binding.alaScreenTextInfo.text =
                        getIntervalTime(sceneItem.sceneData?.autoOpenTime) + "后自动开始"
                }
            }
        }
        if (!isScheduleControl) {
            binding.alaScreenTextInfo.visibility = View.GONE
        }
    }

    // Time remaining from now until the given "HH:mm" time of day
    private fun getIntervalTime(time: String?): String {
        // Only hours and minutes are compared, using the deprecated Date getters in local time.
        // The caller passes only non-empty strings; an unparseable one makes SimpleDateFormat
        // throw ParseException.
        val date = SimpleDateFormat("HH:mm").parse(time)
        val hour = date.hours
        val minute = date.minutes
        val currentDate = Date()
        val currentHour = currentDate.hours
        val currentMin = currentDate.minutes
        // A target earlier in the day wraps to tomorrow, with one hour borrowed when minutes go
        // negative. From 22:10 to 07:30 this gives 24-15=9 hours and 30-10=20 minutes; from 22:40
        // it gives 23-15=8 hours and 30-40+60=50 minutes.
        return when {
            currentHour > hour -> if (currentMin < minute) {
                "${24 - (currentHour - hour)}小时${minute - currentMin}分钟"
            } else if (currentMin == minute) {
                "${24 - (currentHour - hour)}小时"
            } else {
                "${23 - (currentHour - hour)}小时${minute - currentMin + 60}分钟"
            }
            // Within the same hour, a past minute wraps almost a full day: from 10:50 to 10:20 the
            // result is 23 hours 30 minutes. An equal time gives "0分钟" (0 minutes).
            currentHour == hour -> if (currentMin <= minute) {
                "${minute - currentMin}分钟"
            } else {
                "23小时${minute - currentMin + 60}分钟"
            }
            else -> if (currentMin < minute) {
                "${hour - currentHour}小时${minute - currentMin}分钟"
            } else if (currentMin == minute) {
                "${hour - currentHour}小时"
            } else {
                // When the borrow leaves zero whole hours the hour part is dropped: from 08:40 to
                // 09:10 only "30分钟" (30 minutes) is shown.
                if (hour - currentHour - 1 == 0) {
                    "${minute - currentMin + 60}分钟"
                } else {
                    "${hour - currentHour - 1}小时${minute - currentMin + 60}分钟"
                }
            }
        }
    }
}
