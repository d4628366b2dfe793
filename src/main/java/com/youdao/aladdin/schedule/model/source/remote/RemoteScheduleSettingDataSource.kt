/*
 * Sends schedule edits to the remote ScheduleApi and turns each reply into a Boolean that is true
 * only when its msg equals SUCCESS. Add and modify build a map holding only the non-null fields of
 * a ScheduleItem. Content is trimmed, and subjects, tasks and remark image urls are wrapped as
 * JSONArray values. Delete passes its arguments straight to the API, and extraction unwraps the
 * reply's data as an AnalysisBean. One shared instance is created when instance is first read.
 */
package com.youdao.aladdin.schedule.model.source.remote

import com.youdao.aladdin.schedule.api.ScheduleApi
import com.youdao.aladdin.schedule.model.bean.AnalysisBean
import com.youdao.aladdin.schedule.model.bean.ImageItem
import com.youdao.aladdin.schedule.model.bean.ScheduleItem
import com.youdao.aladdin.schedule.model.source.ScheduleSettingDataSource
import com.youdao.luna.appbase.network.NetworkManager

import io.reactivex.Single

import org.json.JSONArray

class RemoteScheduleSettingDataSource private constructor() : ScheduleSettingDataSource{

    // Lazily initialised singleton holder
    private object ScheduleDateSettingSourceHolder{
        val INSTANCE = RemoteScheduleSettingDataSource()
    }

    companion object{
        val instance: RemoteScheduleSettingDataSource
            get() = ScheduleDateSettingSourceHolder.INSTANCE
    }

    override fun addSchedule(childId: String?, scheduleItem: ScheduleItem): Single<Boolean> {
        val paramMap = mutableMapOf<String, Any>()
        // Fields that are null are left out of the map entirely rather than sent as null values.
        childId?.also { paramMap["childYid"] = it }
        scheduleItem.content?.also { paramMap["content"] = it.trim() }
        scheduleItem.startDate?.also { paramMap["startDate"] = it }
        scheduleItem.subjects?.also { paramMap["subjects"] = JSONArray(it) }
        scheduleItem.tasks?.also { paramMap["tasks"] = JSONArray(it) }
        // Only the remarks' image urls are sent: transRemark drops items with null or empty urls,
        // so a list of such items becomes an empty JSONArray.
        scheduleItem.remarks?.run { paramMap["remarks"] = JSONArray(transRemark(this)) }
        scheduleItem.timeHms?.also { paramMap["timeHms"] = it }
        scheduleItem.repeatDays?.also { paramMap["repeatDays"] = it }
        scheduleItem.isRepeatCustom?.also { paramMap["isRepeatCustom"] = it }
        return NetworkManager.getInstance().getApi(ScheduleApi::class.java).addSchedule(paramMap).map {
            // Any other msg, a null one included, yields false rather than an error; a failed
            // request still reaches the subscriber as an error.
            it.msg == "SUCCESS"
        }
    }

    override fun deleteSchedule(
        childId: String?,
        scheduleId: String,
        date: String,
        type: Int
    ): Single<Boolean> {
        return NetworkManager.getInstance().getApi(ScheduleApi::class.java).deleteSchedule(childId, scheduleId, date, type).map {
            it.msg == "SUCCESS"
        }
    }

    override fun modifySchedule(
        childId: String?,
        scheduleItem: ScheduleItem,
        type: Int
    ): Single<Boolean> {
        val paramMap = mutableMapOf<String, Any>()
        childId?.also { paramMap["childYid"] = it }
        // Unlike every other field, type is always sent.
        paramMap["type"] = type
        scheduleItem.scheduleId?.also { paramMap["scheduleId"] = it }
        // The key is added only when displayDate is non-null, but its value comes from date, which
        // must then be non-null or this line throws before any request is made.
        scheduleItem.displayDate?.also { paramMap["date"] = scheduleItem.date!! }
        scheduleItem.content?.also { paramMap["content"] = it.trim() }
        scheduleItem.subjects?.also { paramMap["subjects"] = JSONArray(it) }
        scheduleItem.tasks?.also { paramMap["tasks"] = JSONArray(it) }
        scheduleItem.remarks?.run { paramMap["remarks"] = JSONArray(transRemark(this)) }
        scheduleItem.startDate?.also { paramMap["startDate"] = it }
        scheduleItem.timeHms?.also { paramMap["timeHms"] = it }
        scheduleItem.repeatDays?.also { paramMap["repeatDays"] = it }
        scheduleItem.isRepeatCustom?.also { paramMap["isRepeatCustom"] = it }
        return NetworkManager.getInstance().getApi(ScheduleApi::class.java).modifySchedule(paramMap).map {
            it.msg == "SUCCESS"
        }
    }

    override fun extractSchedule(content: String): Single<AnalysisBean> {
        return NetworkManager.getInstance().getApi(ScheduleApi::class.java).extractSchedule(content).map {
            // If data is null or is not an AnalysisBean, the cast throws and the Single fails.
            it.data as AnalysisBean
        }
    }

    // Collects the non-empty image urls of the remarks
    private fun transRemark(images: List<ImageItem>): List<String>{
        // Input order is kept. For example, urls "a", "" and "b" give the list ["a", "b"].
        val list = mutableListOf<String>()
        images.forEach {
            if (!it.url.isNullOrEmpty()){
                list.add(it.url!!)
            }
        }
        return list
    }
}
