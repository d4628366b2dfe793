/*
 * Adds, deletes, modifies and extracts schedules by forwarding every call unchanged to a remote
 * setting source, which returns Singles that callers subscribe to. The companion keeps one
 * instance, created on the first getInstance call. The source passed on any later call is not
 * used.
 */
package com.youdao.aladdin.schedule.model.source.repository

import com.youdao.aladdin.schedule.model.bean.AnalysisBean
import com.youdao.aladdin.schedule.model.bean.ScheduleItem
import com.youdao.aladdin.schedule.model.source.ScheduleSettingDataSource
import com.youdao.aladdin.schedule.model.source.remote.RemoteScheduleSettingDataSource

import io.reactivex.Single

class ScheduleSettingRepository private constructor(private val remoteScheduleSettingDataSource: RemoteScheduleSettingDataSource) :
    ScheduleSettingDataSource {
    override fun addSchedule(childId: String?, scheduleItem: ScheduleItem): Single<Boolean> {
        return remoteScheduleSettingDataSource.addSchedule(childId, scheduleItem)
    }

    /**
     * scheduleId, date and type go through untouched, and what type selects is left to the remote
     * source.
     */
    override fun deleteSchedule(
        childId: String?,
        scheduleId: String,
        date: String,
        type: Int
    ): Single<Boolean> {
        return remoteScheduleSettingDataSource.deleteSchedule(childId, scheduleId, date, type)
    }

    override fun modifySchedule(childId: String?, scheduleItem: ScheduleItem, type: Int): Single<Boolean> {
        return remoteScheduleSettingDataSource.modifySchedule(childId, scheduleItem, type)
    }

    /**
     * Free text is parsed remotely and comes back as an AnalysisBean Single; no parsing happens
     * here.
     */
    override fun extractSchedule(content: String): Single<AnalysisBean> {
        return remoteScheduleSettingDataSource.extractSchedule(content)
    }

    companion object {
        private lateinit var INSTANCE: ScheduleSettingRepository

        fun getInstance(
            remoteScheduleSettingDataSource: RemoteScheduleSettingDataSource
        ): ScheduleSettingRepository {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = ScheduleSettingRepository(remoteScheduleSettingDataSource)
            }
            return INSTANCE
        }
    }
}
