/*
 * Contract for one homework's preview: loading its content by id and sending thumb-up, mark-read
 * and content-delete requests, each returned as an RxJava Single.
 */
package com.youdao.aladdin.homework.model.source

import com.youdao.aladdin.homework.model.bean.HomeworkDataBean

import io.reactivex.Single

interface HomeworkPreviewDataResource {
    fun getHomeworkContent(yid: String, hwId: String): Single<HomeworkDataBean>
    fun homeworkThumbUp(yid: String, hwId: Long, cancel: Boolean): Single<Boolean>
    fun homeworkRead(yid: String, hwIds: List<Long>): Single<Boolean>
    fun homeworkContentDelete(yid: String, hwContentId: String): Single<Boolean>
}
