/*
 * Serves schedule lists and the dates that carry schedules by passing each request straight to a
 * remote data source, with no caching or mapping. One shared instance is built on the first
 * getInstance call, and later calls return that instance and ignore their argument.
 */
package com.youdao.aladdin.schedule.model.source.repository

import com.youdao.aladdin.schedule.model.bean.ScheduleItem
import com.youdao.aladdin.schedule.model.source.ScheduleDataSource
import com.youdao.aladdin.schedule.model.source.remote.RemoteScheduleDataSource

import io.reactivex.Single

class ScheduleRepository private constructor(private val remoteScheduleDataSource: RemoteScheduleDataSource) :
    ScheduleDataSource {

    /**
     * The remote Single is returned as it is, so threading and error handling are left to whoever
     * subscribes.
     */
    override fun getScheduleList(yid: String?, date: String?): Single<MutableList<ScheduleItem>> {
        return remoteScheduleDataSource.getScheduleList(yid, date)
    }

    override fun getScheduleDateList(
        yid: String?,
        startDate: String?,
        endDate: String?
    ): Single<MutableList<String>> {
        return remoteScheduleDataSource.getScheduleDateList(yid, startDate, endDate)
    }

    companion object {
        private lateinit var INSTANCE: ScheduleRepository

        fun getInstance(
            remoteScheduleDataSource: RemoteScheduleDataSource
        ): ScheduleRepository {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = ScheduleRepository(remoteScheduleDataSource)
            }
            return INSTANCE
        }
    }
}
