/*
 * Declares asynchronous schedule edits (add, delete, modify), each reporting success as a
 * Single<Boolean>, plus extraction of an AnalysisBean from free text.
 */
package com.youdao.aladdin.schedule.model.source

import com.youdao.aladdin.schedule.model.bean.AnalysisBean
import com.youdao.aladdin.schedule.model.bean.ScheduleItem

import io.reactivex.Single

interface ScheduleSettingDataSource {
    fun addSchedule(childId:String?, scheduleItem: ScheduleItem):Single<Boolean>

    fun deleteSchedule(childId:String?, scheduleId:String, date:String, type:Int):Single<Boolean>

    fun modifySchedule(childId:String?, scheduleItem: ScheduleItem, type: Int):Single<Boolean>

    fun extractSchedule(content:String):Single<AnalysisBean>
}
