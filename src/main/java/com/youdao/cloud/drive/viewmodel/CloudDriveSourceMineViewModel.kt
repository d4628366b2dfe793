/*
 * Holds the screen state for a list of source books: the current subject, the loaded book list,
 * edit mode, select-all and the current selection. It publishes changes through LiveData fields
 * that are typed read-only but created as MutableLiveData. Values enter them only through this
 * class's set methods, which use setMutableValue.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.mvvm.ShareViewModel
import com.youdao.cloud.drive.model.CloudDriveSourceModel
import com.youdao.cloud.drive.model.CloudDriveSourceSubject
import com.youdao.cloud.drive.net.entity.source.SourceBookListResult

class CloudDriveSourceMineViewModel : ShareViewModel() {

    var curSubject = CloudDriveSourceSubject.ENGLISH
    var pageDataEmpty: LiveData<CloudDriveSourceSubject> = MutableLiveData()

    val allBookListResult: LiveData<Data<CloudDriveSourceModel.AllBookList>> = MutableLiveData()

    val isModify: LiveData<Data<Boolean>> = MutableLiveData()

    /**
     * Callers change this list directly. Observers hear of changes only when
     * notifySelectListChange is called.
     */
    val selectList = ArrayList<SourceBookListResult.Data.BookInfo>()

    val selectListChange: LiveData<SelectListData> = MutableLiveData()

    val isChooseAll: LiveData<Data<Boolean>> = MutableLiveData()

    fun setAllBookListResult(_allBookListResult: CloudDriveSourceModel.AllBookList?) {
        allBookListResult.setMutableValue(Data.success(_allBookListResult))
    }

    fun setPageDataEmpty(subject: CloudDriveSourceSubject) {
        pageDataEmpty.setMutableValue(subject)
    }

    fun setModify(_isModify:Boolean){
        isModify.setMutableValue(Data.success(_isModify))
    }

    fun notifySelectListChange(totalSize: Int) {
        // The event holds this same ArrayList, not a copy, so later edits to selectList also show
        // in events that were already delivered.
        selectListChange.setMutableValue(SelectListData(selectList, totalSize))
    }

    fun chooseAll(_isChooseAll: Boolean) {
        isChooseAll.setMutableValue(Data.success(_isChooseAll))
    }

    data class SelectListData(
        val selectList: List<SourceBookListResult.Data.BookInfo>,
        val totalSize: Int
    )
}
