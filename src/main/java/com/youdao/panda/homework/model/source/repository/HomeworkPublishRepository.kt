/*
 * Repository for publishing homework that forwards assign and modify calls unchanged to the remote
 * publish source. It is kept as a lazily created single instance shared by all callers.
 */
package com.youdao.panda.homework.model.source.repository

import com.youdao.panda.homework.model.source.HomeworkPublishDataSource
import com.youdao.panda.homework.model.source.remote.RemoteHomeworkPublishDataSource

import io.reactivex.Single

class HomeworkPublishRepository private constructor(private val remoteHomeworkPublishDataSource: RemoteHomeworkPublishDataSource) :
    HomeworkPublishDataSource {

    override fun assignHomework(assignHomeworkParam: String): Single<Boolean> {
        return remoteHomeworkPublishDataSource.assignHomework(assignHomeworkParam)
    }

    override fun modifyHomework(assignHomeworkParam: String): Single<Boolean> {
        return remoteHomeworkPublishDataSource.modifyHomework(assignHomeworkParam)
    }

    companion object {

        private lateinit var INSTANCE: HomeworkPublishRepository

        /**
         * Only the argument from the first call is used. After that, INSTANCE is initialized and
         * any other data source passed in is ignored.
         */
        fun getInstance(remoteHomeworkPublishDataSource: RemoteHomeworkPublishDataSource): HomeworkPublishRepository {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = HomeworkPublishRepository(remoteHomeworkPublishDataSource)
            }
            return INSTANCE
        }
    }
}
