/*
 * Manages the label choices for one question: it loads labels, marks those already chosen, and
 * lets the user toggle, add and delete labels before sending the selection. dataList is the shared
 * state that every method changes in place; after each change the whole list goes back to the view
 * through refreshView. A trailing placeholder item (labelType -1, or -2 while being edited) is
 * kept at the end by addEmptyData while there are fewer than four custom labels (labelType 2).
 * Adding and deleting labels change the list at once and reach the server only when childId is
 * set.
 */
package com.youdao.aladdin.notebook.presenter

import com.google.gson.Gson
import com.youdao.aladdin.notebook.model.bean.LabelBean
import com.youdao.aladdin.notebook.model.source.NotebookEditDataResource
import com.youdao.aladdin.notebook.view.NotebookEditView
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvp.contract.Presenter

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class NotebookEditPresenter(mvpView: NotebookEditView, private val dataSource: NotebookEditDataResource) : Presenter<NotebookEditView>(mvpView) {

    companion object {
        /**
         * Cap on labels marked select at once, enforced by canSelect and quoted in the toast.
         */
        private const val MAX_SELECT_COUNT = 4
        /**
         * Once this many custom labels (labelType 2) exist, addEmptyData stops appending the
         * placeholder item.
         */
        private const val MAX_CUSTOM_COUNT = 4
    }

    /**
     * Used only by addLabel and deleteLabel; getLabelList takes its own childId and does not
     * assign this field, so a null or blank value keeps those changes local.
     */
    var childId: String? = null

    /**
     * Null until getLabelList succeeds; the view is always handed this same instance.
     */
    var dataList: ArrayList<LabelBean>? = null

    fun getLabelList(childId: String, selectList: List<String>?) {
        dataSource.getLabelList(childId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<List<LabelBean>?> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: List<LabelBean>) {
                        // The cast needs the data source to emit an ArrayList; mergeList runs
                        // before refreshView so the first render already includes the placeholder
                        // and the preselected labels.
                        dataList = t as ArrayList<LabelBean>?
                        mergeList(selectList)
                        mvpView?.refreshView(dataList)
                    }

                    override fun onError(e: Throwable) {
                        mvpView?.showToast("请求失败，请稍后重试")
                    }
                })
    }

    fun modifyQuestion(childId: String, questionId: String) {
        val map = mutableMapOf<String, Any>()
        map["childYid"] = childId
        map["qcollectQuesId"] = questionId
        // The request sends the selected LabelBean objects as one Gson JSON string, and the same
        // string is logged in the statistics event below.
        map["labels"] = Gson().toJson(getSelectLabels())
        StatisticsHelper.doActionStatistics(arrayOf("tag", map["labels"].toString()), "topic_details_tag_confirm_click")
        dataSource.modifyQuestion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: Boolean) {
                        mvpView?.modifySuccess()
                    }

                    override fun onError(e: Throwable) {
                        mvpView?.showToast("请求失败，请稍后重试")
                    }
                })
    }

    /**
     * Builds a new list of the items whose select is true, so changing it does not change
     * dataList; it is empty when dataList is null or empty.
     */
    fun getSelectLabels(): ArrayList<LabelBean> {
        val selectList = ArrayList<LabelBean>()
        if (dataList.isNullOrEmpty()) {
            return selectList
        }
        for (labelBean in dataList!!) {
            if (labelBean.select) {
                selectList.add(labelBean)
            }
        }
        return selectList
    }

    /**
     * Deselecting is always allowed, but selecting needs room; for example, with four labels
     * already selected a fifth tap only shows the toast and nothing changes.
     */
    fun refreshLabel(labelBean: LabelBean) {
        if (labelBean.select) {
            labelBean.select = false
            mvpView?.refreshView(dataList)
        } else {
            if (canSelect()) {
                labelBean.select = true
                mvpView?.refreshView(dataList)
            } else {
                mvpView?.showToast("最多可选择${MAX_SELECT_COUNT}个标签")
            }
        }
    }

    /**
     * The item is removed and the view refreshed before any server call, so the screen changes
     * whatever the server returns.
     */
    fun deleteLabel(labelBean: LabelBean) {
        dataList?.remove(labelBean)
        // Removing a custom label can drop the custom count below four, so the placeholder may
        // come back; for example, 4 custom labels, delete one, 3 remain and a -1 item is appended
        // if the last item is not already -1 or -2.
        addEmptyData()
        mvpView?.refreshView(dataList)

        if (childId.isNullOrBlank()) {
            return
        }
        dataSource.deleteLabel(childId!!, labelBean.label)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: Boolean) {
                    }

                    override fun onError(e: Throwable) {
                        mvpView?.showToast("请求失败，请稍后重试")
                    }

                })
    }

    fun addLabel(labelBean: LabelBean) {
        // With no list loaded, nothing happens: no toast, no type change and no server call.
        if (dataList.isNullOrEmpty()) {
            return
        }
        for (itemBean in dataList!!) {
            // The entry equal to labelBean itself is skipped, so an item already in the list is
            // not reported as its own duplicate.
            if (itemBean != labelBean && itemBean.label == labelBean.label) {
                mvpView?.showToast("标签重复，请重新输入")
                return
            }
        }

        // 2: custom label
        labelBean.labelType = 2
        // The label is still kept as custom when the cap is reached; it is just left unselected.
        if (canSelect()) {
            labelBean.select = true
        } else {
            mvpView?.showToast("最多可选择${MAX_SELECT_COUNT}个标签")
        }
        // addLabel never inserts labelBean into dataList, only changes its fields, so it appears
        // only if it is already in the list; a new placeholder follows when the last item is no
        // longer -1 or -2 and fewer than four custom labels exist.
        addEmptyData()
        mvpView?.refreshView(dataList)

        if (childId.isNullOrBlank()) {
            return
        }
        dataSource.addLabel(childId!!, labelBean.label)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: Boolean) {
                    }

                    override fun onError(e: Throwable) {
                        mvpView?.showToast("请求失败，请稍后重试")
                    }

                })
    }

    /**
     * A trailing item with type -2 stops addEmptyData from appending a second placeholder while
     * this one is being edited.
     */
    fun refreshAdd(labelBean: LabelBean) {
        // -2: add item in editing state
        labelBean.labelType = -2
        mvpView?.refreshView(dataList)
    }

    /**
     * Counts the selected items on each call; for example, 3 selected returns true and 4 returns
     * false, and a null or empty list returns true.
     */
    fun canSelect(): Boolean {
        if (dataList.isNullOrEmpty()) {
            return true
        }
        var selectCount = 0
        for (itemBean in dataList!!) {
            if (itemBean.select) {
                selectCount++
            }
        }
        return selectCount < MAX_SELECT_COUNT
    }

    // Appends the "add label" item (-1) unless one is already last or too many custom labels exist
    private fun addEmptyData() {
        // Because && binds tighter than ||, each clause checks the last item on its own; a null
        // dataList falls through, and the add below then does nothing.
        if (dataList != null && dataList?.lastOrNull()?.labelType == -1
                || dataList != null && dataList?.lastOrNull()?.labelType == -2
        ) {
            return
        }
        var selectCount = 0
        if (dataList.isNullOrEmpty()) {
        } else {
            for (item in dataList!!) {
                if (item.labelType == 2) {
                    selectCount++
                }
            }
        }
        // Example: 3 custom labels lead to a new -1 item, while 4 leave the list as it is.
        if (selectCount < MAX_CUSTOM_COUNT) {
            val labelBean = LabelBean(-1, "")
            dataList?.add(labelBean)
        }
    }

    fun mergeList(selectList: List<String>?) {
        // The placeholder is ensured first; the marking below does not check MAX_SELECT_COUNT, so
        // every label found in selectList is selected even if that is more than four.
        addEmptyData()
        if (selectList.isNullOrEmpty()) {
            return
        }
        // The non-null assertion relies on dataList having been set before this runs, as
        // getLabelList does, whenever selectList is not empty.
        for (item in dataList!!) {
            if (selectList.contains(item.label)) {
                item.select = true
            }
        }
    }

}
