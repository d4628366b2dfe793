/*
 * Gives homework list callers a HomeworkListDataResource that forwards each call unchanged to
 * RemoteHomeworkListDataSource and returns its Single as is. No caching or transformation happens
 * here. The repository only holds the remote source that was passed to the first getInstance call.
 */
package com.youdao.aladdin.homework.model.source.repository

import com.youdao.aladdin.homework.model.bean.HomeworkItemBean
import com.youdao.aladdin.homework.model.source.HomeworkListDataResource
import com.youdao.aladdin.homework.model.source.remote.RemoteHomeworkListDataSource

import io.reactivex.Single

class HomeworkListRepository private constructor(private val remoteHomeworkListDataSource: RemoteHomeworkListDataSource) :
    HomeworkListDataResource{

    companion object {
        private lateinit var INSTANCE: HomeworkListRepository
        /**
         * Creates the instance on the first call. Later calls return it and ignore their argument,
         * so passing a different source afterwards has no effect.
         */
        fun getInstance(remoteHomeworkListDataSource: RemoteHomeworkListDataSource): HomeworkListRepository {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = HomeworkListRepository(remoteHomeworkListDataSource)
            }
            return INSTANCE
        }
    }

    /**
     * startDate, endDate and page may be null and are passed on as null; pageSize is always
     * required.
     */
    override fun getHomeworkList(
        yid: String,
        startDate: String?,
        endDate: String?,
        page: Int?,
        pageSize: Int
    ): Single<List<HomeworkItemBean>> {
        return remoteHomeworkListDataSource.getHomeworkList(yid, startDate, endDate, page, pageSize)
    }

    override fun homeworkThumbUp(yid: String, hwId: Long, cancel: Boolean): Single<Boolean> {
        return remoteHomeworkListDataSource.homeworkThumbUp(yid, hwId, cancel)
    }

    override fun homeworkRead(yid: String, hwIds: List<Long>): Single<Boolean> {
        return remoteHomeworkListDataSource.homeworkRead(yid, hwIds)
    }

    /**
     * hwIds is a single String here, unlike the List<Long> taken by homeworkRead, and it is
     * forwarded unchanged.
     */
    override fun homeworkDel(yid: String, hwIds: String): Single<Boolean> {
        return remoteHomeworkListDataSource.homeworkDel(yid, hwIds)
    }
}
