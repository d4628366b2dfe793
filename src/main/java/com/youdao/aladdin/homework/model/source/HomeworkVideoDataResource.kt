/*
 * Contract for video homework: loading content by numeric id, thumbing up a video (cancel defaults
 * to false), marking items read and deleting, each as a Single.
 */
package com.youdao.aladdin.homework.model.source

import com.youdao.aladdin.homework.model.bean.HomeworkDataBean

import io.reactivex.Single

interface HomeworkVideoDataResource {
    fun getHomeworkContent(childYid: String, hwId: Long): Single<HomeworkDataBean>
    fun thumbUpVideo(childYid: String, hwId: Long, cancel: Boolean? = false): Single<Boolean>
    fun homeworkRead(childYid: String, hwIds: List<Long>): Single<Boolean>
    fun homeworkDel(yid: String, hwIds: String): Single<Boolean>
}
