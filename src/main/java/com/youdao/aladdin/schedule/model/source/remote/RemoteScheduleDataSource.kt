/*
 * Fetches schedule items and schedule dates through the ScheduleApi, which is taken from
 * NetworkManager on each call, and unwraps the data field of each response. Only one shared
 * instance exists; it is created through the holder object the first time instance is read.
 */
package com.youdao.aladdin.schedule.model.source.remote

import com.youdao.aladdin.schedule.api.ScheduleApi
import com.youdao.aladdin.schedule.model.bean.ScheduleItem
import com.youdao.aladdin.schedule.model.source.ScheduleDataSource
import com.youdao.luna.appbase.network.NetworkManager

import io.reactivex.Single

class RemoteScheduleDataSource private constructor(): ScheduleDataSource {

    // Lazily initialised singleton holder
    private object ScheduleDateSourceHolder{
        val INSTANCE = RemoteScheduleDataSource()
    }

    companion object{
        val instance: RemoteScheduleDataSource
            get() = ScheduleDateSourceHolder.INSTANCE
    }

    override fun getScheduleList(yid: String?, date: String?): Single<MutableList<ScheduleItem>> {
        return NetworkManager.getInstance().getApi(ScheduleApi::class.java).getScheduleList(yid, date).map {
            // A null or mismatched data makes this cast throw inside map, so the Single emits an
            // error instead of an empty list.
            it.data as MutableList<ScheduleItem>
        }
    }

    override fun getScheduleDateList(
        yid: String?,
        startDate: String?,
        endDate: String?
    ): Single<MutableList<String>> {
        return NetworkManager.getInstance().getApi(ScheduleApi::class.java)
                .getScheduleDataList(yid, startDate, endDate).map {
                    // Same rule as above: the Single errors unless data is a non-null list.
                    it.data as MutableList<String>
                }
    }
}
