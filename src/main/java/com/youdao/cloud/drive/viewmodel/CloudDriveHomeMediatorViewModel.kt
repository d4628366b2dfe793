/*
 * Publishes the transport and upload task counts together as one TotalTaskCount through a
 * read-only LiveData.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.youdao.baseapp.mvvm.SimpleViewModel

class CloudDriveHomeMediatorViewModel : SimpleViewModel() {
    val totalTaskCount: LiveData<TotalTaskCount> = MutableLiveData<TotalTaskCount>()

    /**
     * 更新任务数量
     */
    fun updateTotalTaskCount(transportCount: Int, upLoadTaskCount: Int) {
        // Both counts are replaced at once, so observers never see one updated without the other.
        totalTaskCount.setMutableValue(TotalTaskCount(transportCount, upLoadTaskCount))
    }
}
