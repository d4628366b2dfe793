/*
 * Declares asynchronous reads of a child's schedule items for one date, and of the dates between
 * two bounds.
 */
package com.youdao.aladdin.schedule.model.source

import com.youdao.aladdin.schedule.model.bean.ScheduleItem

import io.reactivex.Single

interface ScheduleDataSource {

    fun getScheduleList(yid:String?, date:String?):Single<MutableList<ScheduleItem>>

    fun getScheduleDateList(yid:String?, startDate:String?, endDate:String?):Single<MutableList<String>>
}
