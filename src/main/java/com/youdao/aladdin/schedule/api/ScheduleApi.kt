/*
 * Retrofit interface for the schedule backend, with each call returned as an RxJava Single whose
 * payload is wrapped in YoudaoParams. Every endpoint uses GET, including add, modify and delete,
 * so all inputs travel as query parameters.
 */
package com.youdao.aladdin.schedule.api

import com.youdao.aladdin.schedule.model.bean.AnalysisBean
import com.youdao.aladdin.schedule.model.bean.ScheduleItem
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ScheduleApi {
    @GET("/app/schedule/calendar")
    fun getScheduleDataList(
        @Query("childYid") childYid: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?
    ): Single<YoudaoParams<List<String>>>

    /**
     * The Kotlin parameter startDate is sent as the query key date.
     */
    @GET("/app/schedule/list/date")
    fun getScheduleList(
        @Query("childYid") childYid: String?,
        @Query("date") startDate: String?,
    ): Single<YoudaoParams<List<ScheduleItem>>>


    /**
     * Each map entry becomes one query parameter; JvmSuppressWildcards keeps the Java signature as
     * Map<String, Object>.
     */
    @GET("/app/schedule/add")
    fun addSchedule(
        @QueryMap map: @JvmSuppressWildcards Map<String, Any>
    ): Single<YoudaoParams<Boolean>>

    @GET("/app/schedule/mod")
    fun modifySchedule(
        @QueryMap map: @JvmSuppressWildcards Map<String, Any>
    ): Single<YoudaoParams<Boolean>>

    @GET("/app/schedule/del")
    fun deleteSchedule(
        @Query("childYid") childYid: String?,
        @Query("scheduleId") scheduleId: String,
        @Query("date") date: String,
        @Query("type") type: Int,
        @Query("reason") reason: String? = null
    ): Single<YoudaoParams<Boolean>>

    @GET("/app/schedule/extract")
    fun extractSchedule(
        @Query("content") content: String
    ): Single<YoudaoParams<AnalysisBean>>
}
