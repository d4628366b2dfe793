/*
 * Shows an editor for one music-content entry's labels, sent to the server for a device identified
 * by intent extras; it works either on a single list entry ("list" label type) or on a whole
 * module. Setup parses the entry JSON, then builds one view per label plus, where adding is
 * allowed, a trailing add button. Two lists stay in step: uiDataList holds one bean per view, and
 * labelList holds the label objects that are serialized and saved. Taps, deletes and typed input
 * edit both lists, and the save button copies selection into label status before uploading.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Intent
import android.view.View
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.wisdom.bean.LabelBean
import com.youdao.wisdom.databinding.ActivityMusicContentLabelEditBinding
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.bean.MusicPlayerContentLabelResult
import com.youdao.wisdom.services.bean.MusicPlayerContentResult
import com.youdao.wisdom.widget.LabelItemView
import com.youdao.wisdombase.WisdomNormalActivity
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.service.CommonErrorResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CloudMusicLabelEditActivity : WisdomNormalActivity<ActivityMusicContentLabelEditBinding>() {
    /**
     * True when the label type extra is "list"; decides which of contentDatum or contentModule is
     * set and which save request is used.
     */
    private var isListLabel = false
    /**
     * Lateinit, and only one of contentModule and contentDatum is assigned per launch, so reading
     * the other throws UninitializedPropertyAccessException.
     */
    private lateinit var contentModule: MusicPlayerContentResult.Module
    private lateinit var contentDatum: MusicPlayerContentResult.Datum
    private var yid = ""
    private var deviceProduct = ""
    private var deviceSn = ""
    private var dataJson = ""
    private var labelType = ""
    private var moduleInfo = ""
    /**
     * Label objects serialized to JSON on save; may hold labels that have no view, such as deleted
     * addable labels kept with status 0.
     */
    private val labelList = ArrayList<MusicPlayerContentLabelResult.Label>()
    /**
     * Beans in the same order as the views in flLabel, including the add-button bean (labelType
     * -1, or -2 while typing), which has no tag.
     */
    private var uiDataList = ArrayList<LabelBean>()

    /**
     * Returns false as soon as the entry JSON parses to null, before the theme is set; otherwise
     * returns true only when all six extras are non-empty.
     */
    override fun doBeforeSetContentView(): Boolean {
        intent?.let{
            it.getStringExtra(PARAM_YID)?.let { yid = it }
            it.getStringExtra(PARAM_DEVICE_PRODUCT)?.let { deviceProduct = it }
            it.getStringExtra(PARAM_DEVICE_SN)?.let { deviceSn = it }
            it.getStringExtra(PARAM_LABEL_TYPE)?.let { labelType = it }
            it.getStringExtra(PARAM_CONTENT_DATA)?.let { dataJson = it }
            it.getStringExtra(PARAM_MODULE_INFO)?.let { moduleInfo = it }
        }
        if (labelType == "list") {
            isListLabel = true
            val datum = GsonInstance.gson.fromJson(dataJson, MusicPlayerContentResult.Datum::class.java)
            datum?.let {
                contentDatum = it
            } ?: return false
        } else {
            val module = GsonInstance.gson.fromJson(dataJson, MusicPlayerContentResult.Module::class.java)
            module?.let {
                contentModule = it
            } ?: return false
        }
        setTheme(R.style.PickQuestionTheme)
        return yid.isNotEmpty() && deviceProduct.isNotEmpty() && deviceSn.isNotEmpty() && labelType.isNotEmpty() && dataJson.isNotEmpty() && moduleInfo.isNotEmpty()
    }

    /**
     * Runs the base implementation but always reports the page as not immersive.
     */
    override fun isActivityImmersive(statusColor: StatusBarUtil.StatusColor?): Boolean {
        super.isActivityImmersive(statusColor)
        return false
    }

    override fun getPageTitle(): String {
        return if (isListLabel) {
            contentDatum.labelName
        } else {
            contentModule.moduleName
        }
    }

    override fun isRightOptionsExits(): Boolean {
        return true
    }

    /**
     * The save result is the used-label count, or -1 when no request was sent. The count is known
     * before the server replies, so the statistics event is logged even if the save later fails.
     */
    override fun onRightOptionBtClick() {
        var savedResult: Int = if (mContentBinding!!.flLabel.childCount > 0) {
            // The last child is cast to LabelItemView, which relies on every child of flLabel
            // being added through addLabelItemView.
            val childAt: View = mContentBinding!!.flLabel.getChildAt(mContentBinding!!.flLabel.childCount - 1)
            val labelItemView: LabelItemView = childAt as LabelItemView
            val labelInfo = labelItemView.labelBean
            // A label still being typed in is committed before saving
            if (labelInfo != null && labelInfo.labelType == -2) {
                addLabel(labelItemView, labelInfo)
            }
            updateLabelData2Server()
        } else {
            updateLabelData2Server()
        }

        // -1 means there was no network, so nothing is logged.
        if (savedResult < 0) return
        AppContext.doActionStatistics(
            arrayOf(
                "type", if (isListLabel) {
                    contentDatum.labelKey
                } else {
                    contentModule.moduleId
                },
                "count", Integer.toString(savedResult)
            ), "content_edit_page_save_click"
        )

    }

    override fun doAfterSetContentView() {
        super.doAfterSetContentView()
        hideShadowBelowToolbar()
    }


    override fun getMainContentViewLayoutId(): Int {
        return R.layout.activity_music_content_label_edit
    }

    /**
     * In list mode, the switch's starting state comes from the entry status.
     */
    override fun initViews() {
        mMainView.fitsSystemWindows = true
        setRightOptionsTitle("保存")
        mContentBinding!!.tvInfo.text = moduleInfo
        if (isListLabel) {
            mContentBinding!!.rlListLabelTitleContainer.visibility = View.VISIBLE
            mContentBinding!!.tvKeyName.text = contentDatum.labelName
            mContentBinding!!.cbListLabelSwitch.isChecked = contentDatum.status == MusicPlayerContentResult.STATUS_VALID
            updateUIBySwitch(mContentBinding!!.cbListLabelSwitch.isChecked)
            // When the switch is turned off, every bean is marked selected and redrawn, so turning
            // it back on shows all labels selected. The statuses actually saved while it is off
            // are forced to 0 in updateLabelData2Server.
            mContentBinding!!.cbListLabelSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                updateUIBySwitch(isChecked)
                if (!isChecked) {
                    for (labelBean in uiDataList) {
                        labelBean.select = true
                    }
                    refreshView(uiDataList)
                }
            }
        } else {
            mContentBinding!!.rlListLabelTitleContainer.visibility = View.GONE
        }
    }

    /**
     * With the list switched off, the labels, info text and divider are hidden; toggling only
     * changes visibility, not the data.
     */
    private fun updateUIBySwitch(isListOn: Boolean) {
        if (!isListOn) {
            mContentBinding!!.flLabelContainer.visibility = View.GONE
            mContentBinding!!.tvInfo.visibility = View.GONE
            mContentBinding!!.viewLine.visibility = View.GONE
        } else {
            mContentBinding!!.flLabelContainer.visibility = View.VISIBLE
            mContentBinding!!.tvInfo.visibility = View.VISIBLE
            mContentBinding!!.viewLine.visibility = View.VISIBLE
        }
    }

    /**
     * List mode builds views from the passed-in entry without a request. Module mode shows a
     * loading state and fetches labels, and the retry button on the error view repeats the fetch.
     */
    override fun initData() {
        if (isListLabel) {
            // New Label objects are created so that status edits do not change the objects inside
            // contentDatum.
            for (label in contentDatum.list) {
                val newLabel = MusicPlayerContentLabelResult.Label()
                newLabel.labelId = label.labelId
                newLabel.labelName = label.labelName
                newLabel.status = label.status
                labelList.add(newLabel)
            }
            uiDataList.clear()
            for (label in labelList) {
                // Type 1 beans can be toggled; select starts true only when status is 1, e.g.
                // statuses [1,0] give selections [true,false].
                uiDataList.add(LabelBean(1, label.labelName, 1 == label.status, label))
            }
            // An entry that is not valid (switched off) shows every label as selected, matching
            // the switch listener.
            if (contentDatum.status != MusicPlayerContentResult.STATUS_VALID) {
                for (labelBean in uiDataList) labelBean.select = true
            }
            refreshView(uiDataList)
            mContentBinding!!.msvContent.viewState = MultiStateView.ViewState.CONTENT
        } else {
            val errorView: View? = mContentBinding!!.msvContent.getView(MultiStateView.ViewState.ERROR)
            if (errorView != null) {
                val reTry: View? = errorView.findViewById(R.id.bt_reload)
                reTry?.setOnClickListener(View.OnClickListener { getLabelList() })
            }
            getLabelList()
        }
    }

    /**
     * A null or empty list returns before removeAllViews, so the current views stay on screen.
     */
    private fun refreshView(labelList: List<LabelBean>?) {
        if (labelList == null || labelList.isEmpty()) return
        mContentBinding!!.flLabel.removeAllViews()
        for (labelBean in labelList) {
            addLabelItemView(labelBean)
        }
    }

    /**
     * Wires the view's callbacks to this activity's edit methods, which receive this same view so
     * they can redraw it or remove it.
     */
    private fun addLabelItemView(i: LabelBean): LabelItemView {
        val labelItemView = LabelItemView(this)
        labelItemView.setLabelInfo(i)
        labelItemView.setOnEditListener(object : LabelItemView.OnEditListener {
            override fun onLabelClick(labelBean: LabelBean) {
                // Labels of type 2 (addable mode and newly added ones) ignore taps, so their
                // selection cannot be toggled.
                if (labelBean.labelType == 2) {
                    return
                }
                refreshLabel(labelItemView, labelBean)
            }

            override fun onAddClick(labelBean: LabelBean) {
                refreshAdd(labelItemView, labelBean)
            }

            override fun onDeleteClick(labelBean: LabelBean) {
                deleteLabel(labelItemView, labelBean)
            }

            override fun onInputFinish(labelBean: LabelBean) {
                addLabel(labelItemView, labelBean)
            }
        })
        mContentBinding!!.flLabel.addView(labelItemView)
        return labelItemView
    }

    /**
     * Errors set the ERROR state; a toast with the code appears only when the response was not
     * already handled by the common error wrapper, and network failures show a generic toast.
     */
    private fun getLabelList() {
        mContentBinding!!.msvContent.viewState = MultiStateView.ViewState.LOADING
        val accountService = ProviderFactory.getNetServiceProvider()[AccountService::class.java]
        addDisposable(CommonErrorResult.wrapObservableCompat(accountService.getMusicPlayerContentLabel(yid, deviceProduct, deviceSn, contentModule.moduleId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ musicLabel ->
            if (musicLabel.code == 0) {
                // For an "addable" module, labels whose status is not 1 are dropped and the rest
                // become type 2 beans, e.g. statuses [1,0,1] give two views; after them an add
                // button is appended.
                val addable = "addable" == musicLabel.data.type
                uiDataList.clear()
                labelList.clear()
                for (label in musicLabel.data.list) {
                    if (addable) {
                        if (label.status != 1) {
                            continue  //去除不显示的
                        }
                    }
                    labelList.add(label)
                    uiDataList.add(LabelBean(if (addable) 2 else 1, label.labelName, label.status == 1, label))
                }
                refreshView(uiDataList)
                if (addable) {
                    addAddBtLabelData()
                }
                mContentBinding!!.msvContent.viewState = MultiStateView.ViewState.CONTENT
            } else {
                if (musicLabel.isErrorProcessed) {
                    mContentBinding!!.msvContent.viewState = MultiStateView.ViewState.ERROR
                } else {
                    mContentBinding!!.msvContent.viewState = MultiStateView.ViewState.ERROR
                    ToastUtils.show(this, getString(R.string.server_error_with_code, musicLabel.code))
                }
            }
        }) { throwable ->
            mContentBinding!!.msvContent.viewState = MultiStateView.ViewState.ERROR
            ToastUtils.show(this, "请求失败，请稍后重试")
        })
    }

    /**
     * Commits text typed into an add-button bean: the bean becomes a type 2 selected label, a
     * matching Label with status 1 is added to labelList and tagged on the bean, and a new add
     * button is appended.
     */
    private fun addLabel(labelItemView: LabelItemView, labelBean: LabelBean) {
        for (labelBean1 in uiDataList) {
            if (labelBean1 == labelBean) {
                // The same bean with labelType above -1 was already committed, for example by
                // onInputFinish before save, so a second commit does nothing.
                if (labelBean.labelType > -1) {
                    return
                }
            } else {
                // Text equal to any other bean's text is rejected with a toast, which leaves the
                // bean in input state.
                if (labelBean1.label == labelBean.label) {
                    ToastUtils.show(this, "标签重复，请重新输入")
                    return
                }
            }
        }
        labelBean.labelType = 2
        labelBean.select = true
        labelItemView.refreshView()
        val label = MusicPlayerContentLabelResult.Label()
        label.labelName = labelBean.label
        label.status = if (labelBean.select) 1 else 0
        labelList.add(label)
        labelBean.tag = label
        addAddBtLabelData()
    }

    /**
     * Returns -1 without a request when offline; otherwise returns the number of labels with
     * status 1 right away, while the save runs asynchronously on the IO scheduler.
     */
    private fun updateLabelData2Server(): Int {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.bpNo_network_toast)
            return -1
        }
        showDefaultLoading()
        var isOpen = true
        // With no beans left, labelList is cleared, so an empty list is uploaded.
        if (uiDataList.isEmpty()) {
            labelList.clear()
        } else {
            if (isListLabel) {
                isOpen = mContentBinding!!.cbListLabelSwitch.isChecked
            }
        }
        // When on, each tagged bean's selection is copied into its Label's status; the add-button
        // bean has no tag and is skipped. When off, every label is saved with status 0, e.g. three
        // labels with two selected give a count of 2 when on and 0 when off.
        if (isOpen) {
            var obj: Any?
            for (labelBean in uiDataList) {
                obj = labelBean.tag ?: continue
                if (obj is MusicPlayerContentLabelResult.Label) {
                    obj.status = if (labelBean.select) 1 else 0
                }
            }
        } else {
            for (label in labelList) {
                label.status = 0
            }
        }
        var usedLabelCount = 0
        for (label in labelList) {
            if (label.status == 1) {
                usedLabelCount++
            }
        }
        val data = GsonInstance.gson.toJson(labelList)
        if (isListLabel) {
            val accountService = ProviderFactory.getNetServiceProvider()[AccountService::class.java]
            // The list entry's own status is 1 when at least one label is used, else 0.
            addDisposable(CommonErrorResult.wrapObservableCompat(
                    accountService.updateMusicPlayerContentListLabel(yid, deviceProduct, deviceSn, contentDatum.labelKey, contentDatum.labelName, if (usedLabelCount > 0) 1 else 0, data)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { melBase ->
                        hideDefaultLoading()
                        if (melBase.code == 0) {
                            ToastUtils.show(this, "保存成功")
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            if (melBase.isErrorProcessed) {
                                // Code 2 with an error already handled by the wrapper still closes
                                // the page with RESULT_OK; other handled codes leave the page
                                // open.
                                if (melBase.code == 2) {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            } else {
                                ToastUtils.show(this, getString(R.string.server_error_with_code, melBase.code))
                            }
                        }
                    }) { throwable ->
                hideDefaultLoading()
                ToastUtils.show(this, R.string.bpServer_exception_retry)
            })
        } else {
            val accountService = ProviderFactory.getNetServiceProvider()[AccountService::class.java]
            // Module saves send only the module id and the label JSON, with no separate status.
            addDisposable(CommonErrorResult.wrapObservableCompat(accountService.updateMusicPlayerContentLabel(yid, deviceProduct, deviceSn, contentModule.moduleId, data)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ melBase ->
                hideDefaultLoading()
                if (melBase.code == 0) {
                    ToastUtils.show(this, "保存成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    if (melBase.isErrorProcessed) {
                        if (melBase.code == 2) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    } else {
                        ToastUtils.show(this, getString(R.string.server_error_with_code, melBase.code))
                    }
                }
            }) { throwable ->
                hideDefaultLoading()
                ToastUtils.show(this, R.string.bpServer_exception_retry)
            })
        }
        return usedLabelCount
    }

    /**
     * Removes the bean and its view. An addable (type 2) label stays in labelList with status 0,
     * so it is still uploaded, while other labels are dropped from the upload.
     */
    private fun deleteLabel(labelItemView: LabelItemView, labelBean: LabelBean) {
        uiDataList.remove(labelBean)
        if (labelBean.labelType == 2) {
            val label = labelBean.tag
            if (label is MusicPlayerContentLabelResult.Label) {
                label.status = 0
            }
        } else {
            val label = labelBean.tag
            if (label is MusicPlayerContentLabelResult.Label) {
                labelList.remove(label)
            }
        }
        mContentBinding!!.flLabel.removeView(labelItemView)
        // Appends an add button unless the last bean already is one (-1 or -2); with every label
        // deleted, the add button alone is added.
        addAddBtLabelData()
    }

    /**
     * Flips only the bean's selection; status is written to the Label on save.
     */
    private fun refreshLabel(labelItemView: LabelItemView, labelBean: LabelBean) {
        if (labelBean.select) {
            labelBean.select = false
            labelItemView.refreshView()
        } else {
            labelBean.select = true
            labelItemView.refreshView()
        }
    }

    /**
     * Type -2 switches the add-button view to text input; addLabel or save later commits it.
     */
    private fun refreshAdd(labelItemView: LabelItemView, labelBean: LabelBean) {
        labelBean.labelType = -2
        labelItemView.refreshView()
    }

    /**
     * Guards against duplicates by checking only the last bean, which works because the add button
     * is always kept last.
     */
    private fun addAddBtLabelData() {
        if (!uiDataList.isEmpty()) {
            if (uiDataList[uiDataList.size - 1].labelType == -1 || uiDataList[uiDataList.size - 1].labelType == -2) {
                return
            }
        }
        val addBtBean = LabelBean(-1, "")
        uiDataList.add(addBtBean)
        // Input in the add button is limited to 15 characters by setMaxLengthWithEmoji.
        addLabelItemView(addBtBean).setAddBtText("添加").setMaxLengthWithEmoji(15, false)
    }

    companion object {
        /**
         * These keys must match the ones read in doBeforeSetContentView; the page closes itself
         * with RESULT_OK after a successful save.
         */
        private const val PARAM_YID = "yid"
        private const val PARAM_DEVICE_SN = "device_sn"
        private const val PARAM_DEVICE_PRODUCT = "device_product"
        private const val PARAM_LABEL_TYPE = "label_type"
        private const val PARAM_CONTENT_DATA = "data"
        private const val PARAM_MODULE_INFO = "module_info"

        @JvmStatic
        fun start(activity: Activity, yid: String, deviceProduct: String, deviceSn: String, dataJson: String, moduleInfo: String, labelType: String, requestCode: Int) {
            val intent = Intent(activity, CloudMusicLabelEditActivity::class.java)
            intent.putExtra(PARAM_YID, yid)
            intent.putExtra(PARAM_DEVICE_PRODUCT, deviceProduct)
            intent.putExtra(PARAM_DEVICE_SN, deviceSn)
            intent.putExtra(PARAM_CONTENT_DATA, dataJson)
            intent.putExtra(PARAM_MODULE_INFO, moduleInfo)
            intent.putExtra(PARAM_LABEL_TYPE, labelType)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
