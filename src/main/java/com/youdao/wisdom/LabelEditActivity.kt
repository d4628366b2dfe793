/*
 * Lets the user pick up to four labels for a child and add or delete custom labels, then returns
 * the picks to the calling activity as JSON. The caller opens it through start with the child id,
 * the already-chosen label texts and a business value, which picks the theme. initViews loads the
 * child's labels from LabelEditService, marks the chosen ones, appends a trailing placeholder item
 * and builds one LabelItemView per entry in flLabel. Every click or edit changes the shared
 * dataList in place and then rebuilds all item views from it. Add and delete calls go to the
 * server in the background.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.google.gson.Gson
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.luna.router.consts.BusinessEnum
import com.youdao.wisdom.bean.LabelBean
import com.youdao.wisdom.databinding.ActivityLabelEditBinding
import com.youdao.wisdom.services.LabelEditService
import com.youdao.wisdom.widget.LabelItemView
import com.youdao.wisdombase.WisdomNormalActivity
import com.youdao.wisdombase.service.CommonErrorResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * labelType values used here: -1 marks the trailing placeholder, -2 a label that has been switched
 * into input mode by its add click, and 2 a custom label.
 */
class LabelEditActivity : WisdomNormalActivity<ActivityLabelEditBinding>() {

    companion object {
        private const val LABEL_LIST_KEY = "labelList"
        private const val LABELS = "labels"
        private const val MAX_SELECT_COUNT = 4
        private const val CHILD_ID_KEY = "childId"
        private const val REFRESH = "refresh"
        private const val MAX_CUSTOM_COUNT = 4
        /**
         * Intent extra key for the business value; it picks the theme in onCreate and is sent with
         * click statistics.
         */
        private const val BUSINESS = "bussiness" //拍题与好问题区分

        /**
         * @param labelList 选中的标签
         */
        @JvmStatic
        fun start(
            context: Activity,
            childId: String,
            labelList: ArrayList<String>,
            requestCode: Int,
            business: BusinessEnum
        ) {
            val intent = Intent(context, LabelEditActivity::class.java)
            intent.putExtra(CHILD_ID_KEY, childId)
            intent.putStringArrayListExtra(LABEL_LIST_KEY, labelList)
            intent.putExtra(BUSINESS, business.value)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var childId: String
    /**
     * Single source of truth for the label views; refreshView rebuilds flLabel from it after every
     * change.
     */
    var dataList: ArrayList<LabelBean>? = null
    private var labelList: ArrayList<String>? = null
    private var from : String?=null

    override fun getMainContentViewLayoutId(): Int {
        return R.layout.activity_label_edit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate inflates the layout. Any business value
        // other than the two known ones falls back to the good-question theme.
        from = intent.getStringExtra(BUSINESS)
        if(from == BusinessEnum.GOOD_QUESTION.value){
            setTheme(R.style.GoodQuestionTheme)
        }else if(from == BusinessEnum.PICK_QUESTION.value){
            setTheme(R.style.PickQuestionTheme)
        }else{
            setTheme(R.style.GoodQuestionTheme)
        }
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        mToolBar.visibility = View.GONE
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        // The toolbar is hidden, so rlToolbar is pushed down by the status bar height. The cast
        // assumes its parent is a LinearLayout.
        val ivLayoutParams = mContentBinding.rlToolbar.layoutParams as LinearLayout.LayoutParams
        ivLayoutParams.topMargin = statusBarHeight
        mContentBinding.rlToolbar.layoutParams = ivLayoutParams
        childId = intent.getStringExtra(CHILD_ID_KEY) as String
        labelList = intent.getStringArrayListExtra(LABEL_LIST_KEY)
        getLabelList()
        mContentBinding.ivBack.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        mContentBinding.tvSave.setOnClickListener {
            // A label still in input mode (type -2) at the end of flLabel is committed through
            // addLabel before saving. Typed text is not lost when the user taps save without
            // finishing input.
            if (mContentBinding.flLabel.childCount > 0) {
                val itemView =
                    mContentBinding.flLabel.getChildAt(mContentBinding.flLabel.childCount - 1) as LabelItemView
                if (itemView.labelBean?.labelType == -2) {
                    itemView.labelBean?.let { addLabel(it) }
                }
            }
            val intent = Intent()
            // The result under "labels" is a JSON array of the selected LabelBean objects, not of
            // plain strings.
            intent.putExtra(LABELS, getSelectList())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {

    }

    fun refreshView(labelList: List<LabelBean>?) {
        // A null or empty list leaves the current views untouched rather than clearing them.
        if (labelList.isNullOrEmpty()) {
            return
        }
        // All views are dropped and rebuilt, so the listeners always refer to the current beans in
        // dataList.
        mContentBinding.flLabel.removeAllViews()
        labelList.forEach {
            val itemView = LabelItemView(this)
            itemView.setLabelInfo(it)
            itemView.setOnEditListener(object : LabelItemView.OnEditListener {
                override fun onLabelClick(labelBean: LabelBean) {
                    refreshLabel(labelBean)
                }

                override fun onAddClick(labelBean: LabelBean) {
                    AppContext.doActionStatistics(
                        arrayOf(
                            "from",
                            from
                        ), "topic_details_tag_personalized_click"
                    )
                    refreshAdd(labelBean)
                }

                override fun onDeleteClick(labelBean: LabelBean) {
                    AppContext.doActionStatistics(
                        arrayOf(
                            "from",
                            from
                        ), "topic_details_tag_close_click"
                    )
                    deleteLabel(labelBean)
                }

                override fun onInputFinish(labelBean: LabelBean) {
                    addLabel(labelBean)
                }

            })
            mContentBinding.flLabel.addView(itemView)
        }
    }

    private fun getLabelList() {
        val netService = ProviderFactory.getNetServiceProvider().get(LabelEditService::class.java)
        addDisposable(CommonErrorResult.wrapObservableCompat(netService.getLabelList(childId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // mergeList must run before refreshView so the placeholder and the incoming
                // selections are already in dataList when the views are built.
                dataList = it.data.labels as ArrayList<LabelBean>
                mergeList(labelList)
                refreshView(dataList)
            }, {
                ToastUtils.show(this, "请求失败，请稍后重试")
            }))
    }

    /**
     * Commits a typed label. The bean is already an entry in dataList, so changing its type to 2
     * turns it into a custom label in place.
     */
    private fun addLabel(labelBean: LabelBean) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        for (i in dataList!!.indices) {
            val bean = dataList!![i]
            // The duplicate check is by label text and skips the bean itself, so re-committing the
            // same entry is not reported as a duplicate.
            if (bean != labelBean && bean.label.equals(labelBean.label)) {
                ToastUtils.show(this@LabelEditActivity, "标签重复，请重新输入")
                return
            }
        }
        labelBean.labelType = 2
        // The label is still added when four are already selected; it just stays unselected and a
        // toast explains the limit.
        if (canSelect()) {
            labelBean.select = true
        } else {
            ToastUtils.show(this@LabelEditActivity, "最多可选择${MAX_SELECT_COUNT}个标签")
        }
        addEmptyData()
        refreshView(dataList)
        // With a blank child id, the label exists only locally and no add request is sent.
        if (childId.isBlank()) {
            return
        }
        val netService = ProviderFactory.getNetServiceProvider().get(LabelEditService::class.java)
        addDisposable(CommonErrorResult.wrapObservableCompat(netService.addLabel(childId, labelBean.label))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                ToastUtils.show(this, "请求失败，请稍后重试")
            }))
    }

    private fun deleteLabel(labelBean: LabelBean) {
        // The local removal happens before the server call, so the view updates even if the
        // request fails.
        dataList?.remove(labelBean)
        addEmptyData()
        refreshView(dataList)
        val netService = ProviderFactory.getNetServiceProvider().get(LabelEditService::class.java)
        addDisposable(CommonErrorResult.wrapObservableCompat(netService.deleteLabel(childId, labelBean.label))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val intent = Intent()
                intent.putExtra(REFRESH, true)
                // This OK result is replaced if the user later leaves through back or save,
                // because both call setResult again.
                setResult(Activity.RESULT_OK, intent)
            }, {
                ToastUtils.show(this, "请求失败，请稍后重试")
            }))
    }

    private fun getSelectList(): String {
        return Gson().toJson(getSelectLabels())
    }


    /**
     * Toggles selection. Deselecting always works, while selecting is refused once canSelect
     * reports the limit has been reached.
     */
    private fun refreshLabel(labelBean: LabelBean) {
        if (labelBean.select) {
            labelBean.select = false
            refreshView(dataList)
        } else {
            if (canSelect()) {
                labelBean.select = true
                refreshView(dataList)
            } else {
                ToastUtils.show(this@LabelEditActivity, "最多可选择${MAX_SELECT_COUNT}个标签")
            }
        }
    }

    private fun refreshAdd(labelBean: LabelBean) {
        // Switches the clicked item into input mode; addLabel later changes it to type 2 when
        // input finishes.
        labelBean.labelType = -2
        refreshView(dataList)
    }

    private fun canSelect(): Boolean {
        if (dataList.isNullOrEmpty()) {
            return true
        }
        var selectCount = 0
        for (i in dataList!!.indices) {
            if (dataList!![i].select) {
                selectCount++
            }
        }
        // Example: with three selected, 3 < 4 allows one more; with four selected, nothing more
        // can be selected.
        return selectCount < MAX_SELECT_COUNT
    }

    /**
     * Appends a placeholder (-1, "") unless the last entry is already a placeholder or is in input
     * mode. It also adds nothing once there are four custom labels. Example: three custom labels
     * plus a placeholder; committing the placeholder gives four custom labels, so no new
     * placeholder is added. Deleting one then brings a placeholder back.
     */
    private fun addEmptyData() {
        // On a null dataList, these checks and the add below all do nothing.
        if (dataList?.lastOrNull()?.labelType == -1) {
            return
        }
        if (dataList?.lastOrNull()?.labelType == -2) {
            return
        }
        var customCount = 0
        dataList?.forEach {
            if (it.labelType == 2) {
                customCount++
            }
        }
        if (customCount < MAX_CUSTOM_COUNT) {
            dataList?.add(LabelBean(-1, ""))
        }
    }

    private fun mergeList(selectList: List<String>?) {
        // The placeholder is appended before the early return, so it is present even when nothing
        // was preselected.
        addEmptyData()
        if (selectList.isNullOrEmpty()) {
            return
        }
        dataList!!.forEach {
            // Preselection matches by label text only and is not capped at MAX_SELECT_COUNT.
            if (selectList.contains(it.label)) {
                it.select = true
            }
        }
    }

    /**
     * Returns the selected beans in dataList order; an empty list when there is no data.
     */
    private fun getSelectLabels(): ArrayList<LabelBean> {

        val list = arrayListOf<LabelBean>()
        if (dataList.isNullOrEmpty()) {
            return list
        }
        dataList!!.forEach {
            if (it.select) {
                list.add(it)
            }
        }
        return list
    }


}
