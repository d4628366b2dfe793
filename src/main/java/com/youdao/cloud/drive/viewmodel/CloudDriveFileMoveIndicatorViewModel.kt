/*
 * Tracks folder navigation: openFolder posts the opened column to pageSwitchLiveData and pushes
 * its key onto columnKeyStack, and back pops the latest key.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.MutableLiveData
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel

class CloudDriveFileMoveIndicatorViewModel : CloudDriveBaseViewModel() {

    val pageSwitchLiveData = MutableLiveData<SimpleColumnData>()

    val columnKeyStack : MutableList<String> = ArrayList()

    var oldColumn: String? = null

    fun openFolder(column: SimpleColumnData) {
        pageSwitchLiveData.postValue(column)
        columnKeyStack.add(column.columnKey)
    }

    fun back(){
        // The guard makes back on an empty stack do nothing, and back never posts a page change.
        if(columnKeyStack.isNotEmpty()){
            columnKeyStack.removeLast()
        }
    }

    data class SimpleColumnData(val title: String, val columnKey: String,val deep: Int)
}
