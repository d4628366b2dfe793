/*
 * Shares edit-mode and selection-count state between fragments through LiveData. Every edit-mode
 * change also resets the selection count to zero, and values are posted, so observers receive them
 * asynchronously on the main thread.
 */
package com.youdao.pandabook.viewmodel

import androidx.lifecycle.MutableLiveData
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel

class BookInfoDetailBridgeViewModel : BaseViewModel() {

    val selectCountChangeLiveData = MutableLiveData(0)

    /**
     * Holds the fragment tag with its edit flag, so observers can tell which fragment changed
     * mode.
     */
    val isEditLiveData = MutableLiveData<Pair<String, Boolean>>()

    val uploadTaskCount = MutableLiveData<Int>()

    fun setIsEdit(fragmentTag: String, isEdit: Boolean) {
        isEditLiveData.postValue(fragmentTag to isEdit)
        setSelectCount(0)
    }

    fun setSelectCount(count: Int) {
        selectCountChangeLiveData.postValue(count)
    }
}
