/*
 * Gives homework video screens a HomeworkVideoDataResource that forwards each call unchanged to
 * RemoteHomeworkVideoDataSource. The product-based choice of endpoint and the Boolean success
 * mapping both happen in that source. Here the repository only holds one shared instance, fixed by
 * the first getInstance call.
 */
package com.youdao.aladdin.homework.model.source.repository

import com.youdao.aladdin.homework.model.bean.HomeworkDataBean
import com.youdao.aladdin.homework.model.source.HomeworkVideoDataResource
import com.youdao.aladdin.homework.model.source.remote.RemoteHomeworkVideoDataSource

import io.reactivex.Single

class HomeworkVideoRepository private constructor(private val remoteHomeworkVideoDataSource: RemoteHomeworkVideoDataSource):
    HomeworkVideoDataResource {

    companion object {
        private lateinit var INSTANCE: HomeworkVideoRepository
        /**
         * The first call creates the instance. Later calls return it and ignore their argument.
         */
        fun getInstance(remoteHomeworkVideoDataSource: RemoteHomeworkVideoDataSource): HomeworkVideoRepository {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = HomeworkVideoRepository(remoteHomeworkVideoDataSource)
            }
            return INSTANCE
        }
    }

    override fun getHomeworkContent(childYid: String, hwId: Long): Single<HomeworkDataBean> {
        return remoteHomeworkVideoDataSource.getHomeworkContent(childYid, hwId)
    }

    /**
     * cancel is nullable here and is forwarded as is, including null.
     */
    override fun thumbUpVideo(childYid: String, hwId: Long, cancel: Boolean?): Single<Boolean> {
        return remoteHomeworkVideoDataSource.thumbUpVideo(childYid, hwId, cancel)
    }

    override fun homeworkRead(childYid: String, hwIds: List<Long>): Single<Boolean> {
        return remoteHomeworkVideoDataSource.homeworkRead(childYid, hwIds)
    }

    /**
     * hwIds arrives as one String and reaches the remote source unchanged.
     */
    override fun homeworkDel(yid: String, hwIds: String): Single<Boolean> {
        return remoteHomeworkVideoDataSource.homeworkDel(yid, hwIds)
    }
}
