/*
 * Repository for homework pages that forwards every request unchanged to the remote list source.
 * It is kept as a lazily created single instance.
 */
package com.youdao.panda.homework.model.source.repository

import com.youdao.panda.homework.model.bean.HomeworkBean
import com.youdao.panda.homework.model.source.HomeworkListDataSource
import com.youdao.panda.homework.model.source.remote.RemoteHomeworkListDataSource

import io.reactivex.Single

class HomeworkListRepository private constructor(private val remoteHomeworkListDataSource: RemoteHomeworkListDataSource) :
    HomeworkListDataSource {

    override fun getHomeworkList(yid: String, pageNum: Int): Single<List<HomeworkBean>> {
        return remoteHomeworkListDataSource.getHomeworkList(yid, pageNum)
    }

    companion object {

        private lateinit var INSTANCE: HomeworkListRepository

        /**
         * The first call's data source is kept. Arguments passed to later calls are ignored, and
         * the existing instance is returned.
         */
        fun getInstance(remoteHomeworkListDataSource: RemoteHomeworkListDataSource): HomeworkListRepository {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = HomeworkListRepository(remoteHomeworkListDataSource)
            }
            return INSTANCE
        }
    }
}
