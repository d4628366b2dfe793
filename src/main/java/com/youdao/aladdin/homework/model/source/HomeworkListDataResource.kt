/*
 * Contract for the homework list's data access: fetching a page of homework items and sending
 * thumb-up, mark-read and delete requests, each returned as an RxJava Single.
 */
package com.youdao.aladdin.homework.model.source

import com.youdao.aladdin.homework.model.bean.HomeworkItemBean

import io.reactivex.Single

interface HomeworkListDataResource {
    fun getHomeworkList(yid: String, startDate: String?, endDate: String?, page: Int?, pageSize: Int): Single<List<HomeworkItemBean>>
    fun homeworkThumbUp(yid: String, hwId: Long, cancel: Boolean): Single<Boolean>
    fun homeworkRead(yid: String, hwIds: List<Long>): Single<Boolean>
    fun homeworkDel(yid: String, hwIds: String): Single<Boolean>
}
