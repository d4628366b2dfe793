/*
 * Drives the word type filter popup for one yid's word collection book. It fetches every word type
 * from the network into a cache and remembers the types the user last committed.
 * getFilterPopupWindow seeds each new popup with both lists. Popup commit, retry and reset events
 * are passed on to onEventListener: a commit first replaces the remembered selection, and a retry
 * also refetches. Requests subscribe on the io scheduler, deliver on the main thread and are
 * handed to a DisposableManager built from the activity.
 */
package com.youdao.wisdom.manager

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.GsonUtils
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.helper.DisposableManager
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.PopWordCollectBookFilterBinding
import com.youdao.wisdom.services.WordCollectBookService
import com.youdao.wisdom.services.bean.WordCollectFilterResult
import com.youdao.wisdom.services.bean.WordCollectFilterResultData
import com.youdao.wisdom.widget.FilterPopupWindow
import com.youdao.wisdombase.service.CommonErrorResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *  description:词汇本详情筛选model
 */

class WordCollectBookFilterManager(val activity: AppCompatActivity, val yid: String) {

    /**
     * Most recently built popup, kept so that a fetch finishing later can push fresh word types
     * into it through setData.
     */
    private var mFilterPopupWindow: FilterPopupWindow? = null

    /**
     * 为了给 筛选结果,重试 留出regist 接口
     */
    var onEventListener: FilterPopupWindow.OnEventListener? = null

    /**
     * 缓存的 全部可筛选词性,此处缓存以便完善选择UI时使用
     */
    private val allWordTypeList = mutableListOf<WordCollectFilterResultData>()

    /**
     * 上一次客户选择的 筛选项,每次开启筛选popupwindow时都会自动选中已上一次选中项
     */
    private val selectedWordTypeList = mutableListOf<String>()

    private val disposableManager = DisposableManager(activity)

    /**
     * 获取筛选popupwindow
     */
    fun getFilterPopupWindow(): FilterPopupWindow? {
        // A popup is reused only while it is showing; once dismissed, a new one is built so it
        // starts from the current cached lists.
        if (mFilterPopupWindow != null && mFilterPopupWindow?.isShowing == true) {
            return mFilterPopupWindow
        }

        val popupWindow = FilterPopupWindow(activity)
        val filterBinding = PopWordCollectBookFilterBinding.inflate(activity.layoutInflater)

        popupWindow.setContentView(filterBinding)

        popupWindow.setSelectedData(selectedWordTypeList)
        popupWindow.setData(allWordTypeList)

        mFilterPopupWindow = popupWindow

        popupWindow.setOnCommitListener(object : FilterPopupWindow.OnEventListener {
            override fun onCommit(selectedItems: Set<String>) {
                // Replaces the stored selection, so the next popup built preselects exactly this
                // commit.
                selectedWordTypeList.clear()
                selectedWordTypeList.addAll(selectedItems)

                onEventListener?.onCommit(selectedItems)
            }

            override fun onRetry() {
                onEventListener?.onRetry()

                // Retry refetches with showToast true, so a failed retry shows the network error
                // toast, while a load from refreshAllWordType fails silently.
                getAllWordType(true)
            }

            override fun onReset() {
                onEventListener?.onReset()
            }
        })

        return mFilterPopupWindow
    }

    /**
     * 唯一可外部调用的请求 全部词性类型 的方法
     */
    fun refreshAllWordType() {
        getAllWordType(false)
    }

    /**
     * 清空上一次选中的筛选项
     */
    fun clearSelectedWordType() {
        selectedWordTypeList.clear()
    }

    /**
     * 请求 全部词性类型
     * @param showToast 是否显示toast(筛选窗口重试按钮使用)
     */
    private fun getAllWordType(showToast: Boolean) {
        val service = ProviderFactory.getNetServiceProvider().get(WordCollectBookService::class.java)
        val disposable = CommonErrorResult.wrapObservableCompat<WordCollectFilterResult>(service.getWordHead(yid))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null data field leaves both the cached list and the popup unchanged.
                it.data?.let {
                    allWordTypeList.clear()
                    allWordTypeList.addAll(it)

                    mFilterPopupWindow?.setData(allWordTypeList)
                }
            }) {
                if (showToast) {
                    ToastUtils.show(AppContext.context(), activity.getString(R.string.net_error_title))
                }
            }

        // Registered with the activity-bound DisposableManager rather than disposed here.
        disposableManager.add(disposable)
    }

    fun getAllSelectedWordType(): String {
        // Serializes the selection as a JSON array of strings, which is [] when nothing is
        // selected or after clearSelectedWordType.
        return GsonUtils.toJson(selectedWordTypeList)
    }
}
