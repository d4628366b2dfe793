/*
 * Shows the call history with one child account and lets the user start audio or video calls to
 * it. initView reads the account id, nickname and product from the intent, registers two IM
 * observers, and asks the view model to resolve the child's account; only when that succeeds does
 * start() load the first page, and later pages come from loadMore, keyed on the oldest record's
 * time. Call messages that arrive are prepended to callRecordList, which the adapter shares with
 * this activity along with callRecordSelectMap. Edit mode ticks entries in that map, and
 * deleteCallRecord removes the ticked ones and reloads. Starting a call passes a focus check, a
 * stored accid lookup, an in-call check and runtime permissions; a trip to app settings is resumed
 * in onResume.
 */
package com.youdao.aladdin.im.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.adapter.CallRecordAdapter
import com.youdao.aladdin.im.databinding.AlaActivityCallRecordBinding
import com.youdao.aladdin.im.model.bean.CallRecordStatusBean
import com.youdao.aladdin.im.utils.IMUtils
import com.youdao.aladdin.im.utils.JSONUtils
import com.youdao.aladdin.utils.RomUtils
import com.youdao.aladdin.im.viewmodel.CallRecordViewModel
import com.youdao.aladdin.im.widget.AladdinFocusDialog
import com.youdao.aladdin.im.widget.CallDeleteDialog
import com.youdao.aladdin.im.widget.PermissionTipDialog
import com.youdao.aladdin.im.widget.SetupGuideView
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.im.nertc.YoudaoRTCVideoManager
import com.youdao.im.nim.YoudaoIMManager
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.appbase.utils.StatusBarUtil
import com.youdao.luna.businessbase.utils.PermissionUtil
import com.youdao.luna.businessbase.utils.PreferenceUtil
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.ydmaterial.YDLoadingDialog

class CallRecordActivity : MvvmActivity<AlaActivityCallRecordBinding>() {

    private val TAG: String = "CallRecordActivity"

    /**
     * Set from the intent in initView. It is also the preference key under which
     * goVideoAndAudioActivity looks up the child's accid.
     */
    private lateinit var childYID: String
    private lateinit var nickname: String
    /**
     * Optional in the intent; initView passes it on to getChildAccount.
     */
    private var hardwareProduct: String? = null
    /**
     * True while the list shows checkboxes. While it is set, pull-to-refresh does nothing and
     * reaching the bottom hides the footer instead of loading more.
     */
    private var editStatus: Boolean = false
    /**
     * Selection map that deleteCallRecord reads. The adapter callback replaces it with the
     * adapter's map on each tick, and updateCallList points it at callRecordSelectMap, so both
     * names can refer to the same map object.
     */
    private var result: MutableMap<IMMessage, Boolean> = LinkedHashMap()

    private lateinit var dialog: CallDeleteDialog
    private var currentLoadingDialog: YDLoadingDialog? = null
    private lateinit var adapter: CallRecordAdapter
    private var focusDialog: AladdinFocusDialog? = null

    private val callRecordViewModel: CallRecordViewModel by viewModels()
    /**
     * Backing list handed to the adapter by reference, so each change here is followed by a notify
     * call. Index 0 holds the newest record, which the observers compare against before
     * prepending.
     */
    private val callRecordList = mutableListOf<IMMessage>()
    /**
     * Marks the records ticked in edit mode. A missing key counts the same as false, and clearing
     * the map is how everything gets unticked.
     */
    private val callRecordSelectMap = mutableMapOf<IMMessage, Boolean>()

    /**
     * Copy of IMUtils' stored permission flag, which is set when the user leaves for app settings
     * from the permission dialog.
     */
    private var hasGoSetting: Boolean = false
    private var permissionDialog: PermissionTipDialog? = null

    /**
     * Stays -1 until a call button is tapped. It is kept so onResume can retry the same call type
     * after the user returns from settings.
     */
    private var callType: Int = -1
    private var childAccountId: String? = null
    private val audioPermission =
            arrayOf(Manifest.permission.RECORD_AUDIO)
    private val videoPermission =
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    /**
     * Display names matched to videoPermission by position; showPermissionDialog picks them by
     * index.
     */
    private val videoPermissionStr = arrayOf("麦克风", "相机")

    override fun bind() = AlaActivityCallRecordBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            IMUtils.configRTC(this)
        }
    }

    override fun initView() {
        super.initView()

        // Both extras are required: if either is missing, the cast to String throws.
        childYID = intent.getStringExtra(ALADDIN_ACCOUNT_KEY) as String
        nickname = intent.getStringExtra(ALA_NICKNAME_KEY) as String
        hardwareProduct = intent.getStringExtra(HARDWARE_PRODUCT_KEY)

        showImportantCallIcon()

        YdLog.d(TAG, "$childYID $nickname pro $hardwareProduct")

        // Both observers are registered here, and onDestroy unregisters them with the same calls
        // passing false.
        observeReceiveMessage(true)
        observeMsgStatus(true)

        // The list load depends on this: start() runs only when the child account lookup succeeds.
        getChildAccount(childYID, hardwareProduct!!)

        binding.alaCallRecordBack.setOnClickListener {
            //统计点击返回键
            StatisticsHelper.doActionStatistics(null, "call_list_back_click")
            finish()
        }

        // The setup tutorial is blocked while an RTC session is in progress; any state other than
        // 0 shows the in-call toast.
        binding.hwImageMissCall.setOnClickListener {

            //检查当前有没有会话正在进行
            if (YoudaoRTCVideoManager.getInstance().getState(this) != 0) {
                ToastUtils.show(this, "正在通话中...")
                return@setOnClickListener
            }

            //点击进入设置引导
            SetupTutorialActivity.start(this)
        }

        // Names longer than eight characters are cut to their first eight plus "...", so a
        // 10-character name shows as 8 characters and an ellipsis. goVideoAndAudioActivity passes
        // on this shortened value, not the original name.
        nickname = if (nickname.length > 8) {
            nickname.subSequence(0, 8).toString() + "..."
        } else {
            nickname
        }
        binding.alaCallRecordNickname.text = nickname

        binding.alaCallRecordRecyclerview.layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)

        // The adapter receives the live list and selection map. After each tick it calls back with
        // its map, and that map becomes result.
        adapter = CallRecordAdapter(this, callRecordList, callRecordSelectMap, object : CallRecordAdapter.OnItemSelectedListener {
            override fun onItemSelected(index: Int, callRecordMap: MutableMap<IMMessage, Boolean>) {
                result = callRecordMap
                if (callRecordViewModel.filterSelectedCount(result) > 0) {
                    deleteBtnEnable(true)
                } else {
                    deleteBtnEnable(false)
                }

                // Keeps the select-all box in step with the rows. Unticking any row turns it off,
                // and it turns on once the view model reports every record ticked. Example: with 3
                // records all ticked and the box on, unticking row 1 turns the box off.
                if (binding.alaCallCheckBoxAll.isChecked && (callRecordMap[callRecordList[index]] == null || callRecordMap[callRecordList[index]] == false)) {
                    binding.alaCallCheckBoxAll.isChecked = false
                } else if (!binding.alaCallCheckBoxAll.isChecked && callRecordViewModel.selectedAllCallRecord(callRecordMap, callRecordList)) {
                    binding.alaCallCheckBoxAll.isChecked = true
                }
            }
        })

        binding.alaCallRecordRecyclerview.adapter = adapter
        // Refresh is ignored in edit mode, because start() would exit edit mode and wipe the
        // selection.
        binding.alaCallRecordSwipeRefresh.setOnRefreshListener {
            if (!editStatus) {
                start()
            }
        }
        binding.alaCallCheckedAllLayout.setOnClickListener {
            if (!binding.alaCallCheckBoxAll.isChecked) {
                //点击全选
                StatisticsHelper.doActionStatistics(arrayOf("type", "all"), "call_list_edit_all_click")
            } else {
                //点击取消全选
                StatisticsHelper.doActionStatistics(arrayOf("type", "non"), "call_list_edit_all_click")
            }
            // The click listener sits on the surrounding layout, so the box is flipped by hand
            // here. updateCallList then ticks every record or clears the map, and the adapter is
            // redrawn to show the change.
            binding.alaCallCheckBoxAll.isChecked = !binding.alaCallCheckBoxAll.isChecked
            updateCallList(binding.alaCallCheckBoxAll.isChecked)
            adapter.notifyDataSetChanged()
        }

        // Records are deleted only after the user confirms in this dialog.
        dialog = CallDeleteDialog(object : CallDeleteDialog.OnDeleteListener {
            override fun onDelete() {
                deleteCallRecord()
            }
        })

        binding.alaCallRecordDelete.setOnClickListener {
            dialog.show(supportFragmentManager, "delete")
        }

        binding.alaCallRecordEdit.setOnClickListener {
            // Entering edit mode scrolls to the top, turns off pull-to-refresh, swaps the bottom
            // layouts, shows the checkboxes and relabels the button as cancel.
            if (!editStatus) {   //非编辑状态
                StatisticsHelper.doActionStatistics(null, "call_list_edit_click")
                binding.alaCallRecordRecyclerview.smoothScrollToPosition(0)
                binding.alaCallRecordSwipeRefresh.isEnabled = false
                binding.alaCallEnterLayout.visibility = View.GONE
                binding.alaCallSelectedAllLayout.visibility = View.VISIBLE
                adapter.setCheckBoxVisible(true)
                binding.alaCallRecordEdit.text = getString(R.string.ala_im_cancel)

                editStatus = true
            } else {
                //取消编辑
                StatisticsHelper.doActionStatistics(null, "call_list_edit_cancel_click")

                recoverNoEditStatus()
            }
        }

        // Loading more fires only when scrolling stops with the last item fully visible and the
        // most recent scroll moved down the list (dy > 0). A list short enough to fit on screen
        // without dragging therefore never pages.
        binding.alaCallRecordRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var isSlidingUpward: Boolean = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val manager: LinearLayoutManager = binding.alaCallRecordRecyclerview.layoutManager as LinearLayoutManager
                val lastItemPosition = manager.findLastCompletelyVisibleItemPosition()
                val itemCount = manager.itemCount

                // For example, with 20 items, lastItemPosition must be 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition == (itemCount - 1) && isSlidingUpward) {
                    if (!editStatus) {
                        loadMore()
                    } else {
                        adapter.hideFooter()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isSlidingUpward = dy > 0
            }
        })

        // Both call buttons record the wanted type and go through getHwFocus, which decides
        // whether the focus dialog comes before goVideoAndAudioActivity.
        binding.alaRecordVideo.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "call_list_video_click")
            AppContext.extension().pointsReporter.reportPoints(
                    intent
            )

            callType = ChannelType.VIDEO.value
            getHwFocus(callType)
        }

        binding.alaRecordAudio.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "call_list_voice_click")
            AppContext.extension().pointsReporter.reportPoints(
                    intent
            )

            callType = ChannelType.AUDIO.value
            getHwFocus(callType)
        }
    }

    /**
     * Adds SetupGuideView to the window's decor view so it covers the whole activity, and makes
     * the status bar transparent. Confirming removes the view if it is still attached.
     */
    private fun showGuide() {
        val contentView = window.decorView as ViewGroup
        val setupGuideView = SetupGuideView(this)
        StatusBarUtil.setColor(this, Color.TRANSPARENT)
        setupGuideView.setOnConfirmListener(object : SetupGuideView.OnConfirmListener {
            override fun onConfirm() {
                if (contentView.indexOfChild(setupGuideView) != -1) {
                    contentView.removeView(setupGuideView)
                }
            }
        })

        contentView.addView(setupGuideView)
    }

    private fun showImportantCallIcon() {
        // The missed-call shortcut is shown only on ROMs that RomUtils reports as supported. On
        // other ROMs it is hidden and the guide is never considered.
        if (RomUtils.supportOPPOPush(this) || RomUtils.supportVivoPush(this) || RomUtils.isMiuiRom() || RomUtils.isHuaweiRom()) {
            binding.hwImageMissCall.visibility = View.VISIBLE

            if (IMUtils.showNoticeGuide()) {
                IMUtils.updateLoadCallPage(false)
                showGuide()
            }
        } else {
            binding.hwImageMissCall.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        IMUtils.updateCallRecordTime()
    }

    /**
     * A lookup is triggered only when the first message in the batch is a net-call message. The
     * new record is then read back from local history by getLocalOneRecentCallRecord rather than
     * taken from the batch.
     */
    private fun observeReceiveMessage(register: Boolean) {
        YoudaoIMManager.observeReceiveMessage(Observer { imMessages ->
            YdLog.d(TAG, "observeReceiveMessage " + imMessages.size + " " + imMessages[0].msgType)

            if (imMessages.isNotEmpty() && imMessages[0].msgType === MsgTypeEnum.nrtc_netcall) {
                YdLog.d(TAG, "observeReceiveMessage " + imMessages[0].msgType)
                getLocalOneRecentCallRecord()
            }
        }, register)
    }

    private fun observeMsgStatus(register: Boolean) {
        // A status update for a call message is prepended unless the list's newest entry is the
        // same message, so a repeated update of the head adds nothing. An empty list takes the
        // message as its only entry and hides the empty view. Unlike getLocalOneRecentCallRecord,
        // this path never calls updateMissCall.
        YoudaoIMManager.observeMessageStatus(object : Observer<IMMessage> {
            override fun onEvent(imMessages: IMMessage) {
                YdLog.d(TAG, "observeMsgStatus message $imMessages")
                if (imMessages.msgType === MsgTypeEnum.nrtc_netcall) {
                    if (callRecordList.isNotEmpty()) {
                        if (callRecordList[0].isTheSame(imMessages)) {
                        } else {
                            callRecordList.add(0, imMessages)
                            adapter.notifyDataSetChanged()
                        }
                    } else if (callRecordList.isEmpty()) {
                        callRecordList.add(imMessages)
                        adapter.notifyDataSetChanged()
                        hideEmptyView()
                    }
                }
            }
        }, register)
    }

    override fun onDestroy() {
        super.onDestroy()
        observeReceiveMessage(false)
        observeMsgStatus(false)
    }

    /**
     * Asks the view model for the child's state. If focus is true, the user must confirm in the
     * focus dialog: the right button starts the call and the left one closes this screen. No focus
     * or a failed query both go straight to the call.
     */
    private fun getHwFocus(callType: Int) {
        if (childYID.isEmpty()) {
            YdLog.d(TAG, "getHwFocus childYID is null")
            return
        }
        callRecordViewModel.getAladdinState(childYID, object : CallRecordViewModel.OnStateListener {
            override fun onState(focus: Boolean) {
                YdLog.d(TAG, "getHwFocus getAladdinState $focus")
                if (focus) {
                    showFocusDialog(object : AladdinFocusDialog.OnButtonClickListener {
                        override fun onRightButtonClick() {
                            goVideoAndAudioActivity(callType)
                        }

                        override fun onLeftButtonClick() {
                            finish()
                        }
                    })
                } else {
                    goVideoAndAudioActivity(callType)
                }
            }

            override fun onFailed(msg: String?) {
                YdLog.d(TAG, "getHwFocus onFailed $msg")

                goVideoAndAudioActivity(callType)
            }
        })
    }

    /**
     * The dialog is built once and reused, so the callback passed on the first call stays attached
     * for later shows.
     */
    private fun showFocusDialog(callback: AladdinFocusDialog.OnButtonClickListener) {
        if (focusDialog == null) {
            focusDialog = AladdinFocusDialog(this as Context, callback)
        }

        focusDialog?.show()
    }

    /**
     * Checks run in order before VideoAndAudioActivity starts: an accid must be stored under
     * childYID, no RTC session may be active, and the permissions for the chosen type must be
     * granted. The permission check receives a request code, and onRequestPermissionsResult
     * re-enters here with the matching type. A callType of -1 matches neither branch, so nothing
     * starts.
     */
    internal fun goVideoAndAudioActivity(callType: Int) {

        childAccountId = PreferenceUtil.getString(childYID, null)
        YdLog.d(TAG, "childAccountId $childAccountId")

        if(childAccountId.isNullOrEmpty()) {
            ToastUtils.show(this, "获取accid失败")
            return
        }

        //检查当前有没有会话正在进行
        if (YoudaoRTCVideoManager.getInstance().getState(this) != 0) {
            ToastUtils.show(this, "正在通话中...")
            return
        }

        if (callType == ChannelType.VIDEO.value && PermissionUtil.isAllPermissionGrantedForAppCompat(this, videoPermission, VIDEO_REQUEST_CODE)) {
            // The avatar is read from preferences under the accid with "avatar" appended.
            VideoAndAudioActivity.start(this, childYID, childAccountId, nickname,
                    PreferenceUtil.getString(childAccountId + "avatar", null), callType)
        } else if (callType == ChannelType.AUDIO.value && PermissionUtil.isAllPermissionGrantedForAppCompat(this, audioPermission, AUDIO_REQUEST_CODE)) {
            VideoAndAudioActivity.start(this, childYID, childAccountId, nickname,
                    PreferenceUtil.getString(childAccountId + "avatar", null), callType)
        }
    }

    override fun initObserver() {
        //统计通话记录展示
        StatisticsHelper.doShowStatistics(null, "call_list_show")
    }

    /**
     * When the flag shows the user went to app settings from the permission dialog, the flag is
     * cleared first so the retry runs only once. The remembered callType is then tried again.
     */
    override fun onResume() {
        super.onResume()
        hasGoSetting = IMUtils.getPermissionState()
        if (hasGoSetting) {
            IMUtils.updatePermissionState(false)
            goVideoAndAudioActivity(callType)
        }
    }

    /**
     * The delete button is enabled, with theme colour, only when at least one record is selected.
     */
    private fun deleteBtnEnable(enable: Boolean) {
        binding.alaCallRecordDelete.isEnabled = enable
        if (enable) {
            binding.alaCallRecordDelete.setTextColor(resources.getColor(R.color.color_theme_t50))
        } else {
            binding.alaCallRecordDelete.setTextColor(resources.getColor(R.color.hw_com_80FF333A))
        }
    }

    /**
     * Leaves edit mode: restores refresh and the bottom layouts, hides the checkboxes and unticks
     * the select-all box. updateCallList(false) then clears the selection map and disables delete.
     */
    private fun recoverNoEditStatus() {
        binding.alaCallRecordSwipeRefresh.isEnabled = true
        binding.alaCallEnterLayout.visibility = View.VISIBLE
        binding.alaCallSelectedAllLayout.visibility = View.GONE
        adapter.setCheckBoxVisible(false)
        binding.alaCallRecordEdit.text = getString(R.string.ala_edit_text)
        binding.alaCallRecordEdit.setTextColor(resources.getColor(R.color.hw_com_FF666666))
        binding.alaCallCheckBoxAll.isChecked = false

        editStatus = false
        updateCallList(false)
    }

    /**
     * Fetches the newest local call record and prepends it unless it equals the current head.
     * Whenever a record is added, updateMissCall decides whether to raise the missed-call flag.
     * Failures and exceptions are ignored, leaving the list unchanged.
     */
    private fun getLocalOneRecentCallRecord() {
        callRecordViewModel.getRecentCallRecord(object : RequestCallback<List<IMMessage>> {
            override fun onSuccess(param: List<IMMessage>?) {
                if (callRecordList.isNotEmpty() && !param.isNullOrEmpty()) {
                    if (callRecordList[0].isTheSame(param[0])) {
                        //不作处理
                    } else {
                        callRecordList.add(0, param[0])
                        adapter.notifyDataSetChanged()

                        updateMissCall(param[0])
                    }
                } else if (callRecordList.isEmpty() && !param.isNullOrEmpty()) {
                    callRecordList.add(param[0])
                    adapter.notifyDataSetChanged()
                    hideEmptyView()

                    updateMissCall(param[0])
                }
            }

            override fun onFailed(code: Int) {
            }

            override fun onException(exception: Throwable) {
            }
        })
    }

    /**
     * Parses the attachment JSON into CallRecordStatusBean. The flag is raised only when the
     * direction value is 1 and the status is 2, 4 or 5: direction 1 with status 4 sets it, while
     * direction 1 with status 3 does not.
     */
    private fun updateMissCall(record: IMMessage) {
        val attachment = record.attachStr
        var bean: CallRecordStatusBean = JSONUtils.fromJSON(attachment,
                object : TypeToken<CallRecordStatusBean>() {}) as CallRecordStatusBean


        if (record.direct.value == 1 && (bean.status == 2
                        || bean.status == 4
                        || bean.status == 5)) {
            IMUtils.updateMissCall(true)
            YdLog.d("AlaIMRouterImpl", "updateMissCall ")
        }
    }

    /**
     * Reloads the first page from scratch. It first leaves edit mode, which unticks select-all, so
     * the re-tick branch in onSuccess applies only if the box was ticked again before the reply
     * arrived.
     */
    private fun start() {
        recoverNoEditStatus()
        callRecordViewModel.start(object : RequestCallback<List<IMMessage>> {
            override fun onSuccess(param: List<IMMessage>?) {
                hideLoading()
                binding.alaCallRecordSwipeRefresh.isRefreshing = false
                // The list is cleared before it is refilled, so the empty view is hidden first and
                // shown again only when the new result is empty.
                hideEmptyView()
                callRecordList.clear()
                if (param!=null && param.isNotEmpty()) {
                    YdLog.d(TAG, "start onSuccess " + param.size)
                    callRecordList.addAll(param)
                    if (binding.alaCallCheckBoxAll.isChecked) {
                        updateCallList(true)
                    }
                } else {
                    //历史通话记录为空
                    YdLog.d(TAG, "start onSuccess no data")
                    showEmptyView()
                }
                adapter.notifyDataSetChanged()
            }

            override fun onFailed(code: Int) {
                hideLoading()
                binding.alaCallRecordSwipeRefresh.isRefreshing = false
                YdLog.d(TAG, "start onFailed $code")
                // showEmptyView acts only when the list is empty, and the list is not cleared on
                // failure, so a failed refresh keeps the old records on screen. An exception does
                // not touch the empty view at all.
                showEmptyView()
            }

            override fun onException(exception: Throwable) {
                hideLoading()
                binding.alaCallRecordSwipeRefresh.isRefreshing = false
                YdLog.d(TAG, "start onException $exception")
            }
        })
    }

    private fun showEmptyView() {
        if (callRecordList.isEmpty()) {
            binding.alaLayoutRecordEmpty.visibility = View.VISIBLE
            binding.alaCallRecordEdit.visibility = View.GONE
        }
    }

    private fun hideEmptyView() {
        binding.alaLayoutRecordEmpty.visibility = View.GONE
        binding.alaCallRecordEdit.visibility = View.VISIBLE
    }

    /**
     * Select-all writes true for every loaded record; unselecting clears the map rather than
     * writing false. result then points at callRecordSelectMap and the delete button follows the
     * selected count. For example, 5 loaded records all ticked give a count above zero, which
     * enables delete.
     */
    private fun updateCallList(isChecked: Boolean) {
        if (isChecked) {
            for (callRecord in callRecordList) {
                callRecordSelectMap[callRecord] = true
            }
        } else {
            callRecordSelectMap.clear()
        }

        result = callRecordSelectMap
        if (callRecordViewModel.filterSelectedCount(result) > 0) {
            deleteBtnEnable(true)
        } else {
            deleteBtnEnable(false)
        }
    }

    /**
     * Each call builds a new dialog and replaces the stored reference. A failure to show is caught
     * and printed, so the page keeps loading without the dialog.
     */
    private fun showLoading() {
        val dialog = YDLoadingDialog(this)
        dialog.setCancelable(true)
        dialog.setLoadingText(R.string.ala_text_normal_loading)
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        currentLoadingDialog = dialog
    }

    /**
     * Dismisses only the most recently shown dialog, and does nothing once the activity is
     * finishing or destroyed.
     */
    private fun hideLoading() {
        if (!this.isFinishing && !this.isDestroyed) {
            if (currentLoadingDialog != null) {
                currentLoadingDialog!!.dismiss()
            }
        }
    }

    /**
     * Shows the loading dialog and asks the view model to resolve the child account. The callbacks
     * switch to the UI thread because they touch views. Success chains into start(), which hides
     * loading when its own query returns. Failure only hides loading and leaves the list empty.
     */
    private fun getChildAccount(childYid: String, hardwareProduct: String) {
        showLoading()
        callRecordViewModel.getChildAccountId(this, childYid, nickname, hardwareProduct, object : RequestCallback<Void?> {
            override fun onSuccess(param: Void?) {
                YdLog.d(TAG, "getChildAccount onSuccess")
                this@CallRecordActivity.runOnUiThread { this@CallRecordActivity.start() }
            }

            override fun onFailed(code: Int) {
                YdLog.d(TAG, "getChildAccount onFailed: $code")
                this@CallRecordActivity.runOnUiThread { this@CallRecordActivity.hideLoading() }
            }

            override fun onException(exception: Throwable) {
                YdLog.d(TAG, "getChildAccount onException: $exception")
                this@CallRecordActivity.runOnUiThread { this@CallRecordActivity.hideLoading() }
            }
        })
    }

    private fun loadMore() {
        // Pages backwards from one unit before the oldest loaded record's time, so that record is
        // not fetched again. New records are appended at the end and ticked too when select-all is
        // on. Only failure code -1000 makes the adapter show its no-more state.
        callRecordViewModel.loadMordCallRecord(callRecordList.last().time - 1, object : RequestCallback<List<IMMessage>> {

            override fun onSuccess(param: List<IMMessage>?) {
                if (param != null && param.isNotEmpty()) {
                    YdLog.d(TAG, "loadMordCallRecord onSuccess " + param.size)
                    callRecordList.addAll(param)

                    if (binding.alaCallCheckBoxAll.isChecked) {
                        updateCallList(true)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    YdLog.d(TAG, "loadMordCallRecord onSuccess no data")
                }
            }

            override fun onFailed(code: Int) {
                YdLog.d(TAG, "loadMordCallRecord onFailed $code")
                if (code == -1000) {
                    adapter.loadNoMore()
                }
            }

            override fun onException(exception: Throwable) {
                YdLog.d(TAG, "loadMordCallRecord onException $exception")
            }
        })
    }

    /**
     * Collects the keys that result marks true, reports how many there are, and deletes them
     * through the view model. On success start() reloads the list and also exits edit mode. On
     * failure a toast appears and the selection is kept.
     */
    private fun deleteCallRecord() {
        val list: MutableList<IMMessage> = ArrayList<IMMessage>()
        for ((key, value) in result) {
            if (value) {
                list.add(key)
            }
        }

        StatisticsHelper.doActionStatistics(arrayOf("count", list.size.toString()), "call_list_edit_delete_click")
        callRecordViewModel.deleteCallRecord(list, object : RequestCallback<Long> {
            override fun onSuccess(param: Long?) {
                YdLog.d(TAG, "deleteCallRecord onSuccess param")
                start()
            }

            override fun onFailed(code: Int) {
                YdLog.d(TAG, "deleteCallRecord onFailed $code")
                ToastUtils.show(this@CallRecordActivity, resources.getString(R.string.ala_text_record_delete_failed))
            }

            override fun onException(exception: Throwable) {
                YdLog.d(TAG, "deleteCallRecord onException $exception")
                ToastUtils.show(this@CallRecordActivity, resources.getString(R.string.ala_text_record_delete_failed))
            }
        })
    }

    /**
     * Both the all-granted and rationale results are computed, but only allGranted chooses the
     * path: if granted the call is retried, otherwise the settings prompt appears.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val allGranted = PermissionUtil.checkGrantResults(grantResults)
        val allRationale = PermissionUtil.checkRationaleResults(this, permissions)
        YdLog.d(TAG, "onRequestPermissionsResult allGranted $allGranted allRationale $allRationale")

        when (requestCode) {
            AUDIO_REQUEST_CODE -> {
                if (allGranted) {
                    goVideoAndAudioActivity(ChannelType.AUDIO.value)
                } else {
                    showPermissionDialog(audioPermission, AUDIO_REQUEST_CODE)
                }
            }

            VIDEO_REQUEST_CODE -> {
                if (allGranted) {
                    goVideoAndAudioActivity(ChannelType.VIDEO.value)
                } else {
                    showPermissionDialog(videoPermission, VIDEO_REQUEST_CODE)
                }
            }
        }
    }

    /**
     * Only one prompt is shown at a time. The names of missing permissions are built by position:
     * for each false result from checkAllPermissionGranted, the name at the same index in
     * videoPermissionStr is added, with a separator between names. For videoPermission with only
     * the camera missing, the text is the second name alone.
     */
    private fun showPermissionDialog(permissions: Array<String>, requestCode: Int) {
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            return
        }

        val ps = PermissionUtil.checkAllPermissionGranted(this, permissions, requestCode)
        var s = ""
        for ((i, p) in ps.withIndex()) {
            if (!p) {
                if (s.isNotEmpty()) {
                    s += "与"
                }
                s += videoPermissionStr[i]
            }
        }
        permissionDialog = PermissionTipDialog(this, s, object : PermissionTipDialog.OnButtonClickListener {
            override fun onRightButtonClick() {
                // The flag is stored before leaving for settings so onResume knows to retry the
                // call on return.
                IMUtils.updatePermissionState(true)
                permissionDialog?.dismiss()
                PermissionUtil.gotoAppDetailSetting(this@CallRecordActivity, packageName)
            }

            override fun onLeftButtonClick() {

            }
        })
        // Neither back nor a touch outside closes the dialog; only its buttons act on it.
        permissionDialog?.setCancelable(false)
        permissionDialog?.setCanceledOnTouchOutside(false)
        permissionDialog?.show()

    }

    /**
     * Intent extra keys and permission request codes; the codes route results in
     * onRequestPermissionsResult.
     */
    companion object {
        private const val ALADDIN_ACCOUNT_KEY = "ALADDIN_ACCOUNT_KEY"
        private const val ALA_NICKNAME_KEY = "ALA_NICKNAME_KEY"
        private const val ALA_AVATAR_KEY = "ALA_AVATAR_KEY"
        private const val HARDWARE_PRODUCT_KEY = "HARDWARE_PRODUCT_KEY"
        private const val AUDIO_REQUEST_CODE = 220
        private const val VIDEO_REQUEST_CODE = 221

        @JvmStatic
        @JvmOverloads
        fun start(
                context: Context,
                childYID: String,
                nickname: String,
                avatar: String?,
                hardwareProduct: String?,
                isNewTask: Boolean = false
        ) {
            context.startActivity(
                    getIntent(
                            context,
                            childYID,
                            nickname,
                            avatar,
                            hardwareProduct,
                            isNewTask
                    )
            )
        }

        @JvmStatic
        fun getIntent(
                context: Context,
                childYID: String,
                nickname: String,
                avatar: String?,
                hardwareProduct: String?,
                isNewTask: Boolean = false
        ): Intent {
            return Intent(context, CallRecordActivity::class.java).apply {
                // An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // and callers can also force the flag with isNewTask.
                if (isNewTask || context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(ALADDIN_ACCOUNT_KEY, childYID)
                putExtra(ALA_NICKNAME_KEY, nickname)
                putExtra(ALA_AVATAR_KEY, avatar)
                putExtra(HARDWARE_PRODUCT_KEY, hardwareProduct)

            }
        }
    }
}
