/*
 * Gives homework preview screens a HomeworkPreviewDataResource that passes every call straight to
 * RemoteHomeworkPreviewDataSource, with no caching, mapping or error handling of its own. One
 * instance is kept in the companion object and holds the source passed to the first getInstance
 * call.
 */
package com.youdao.aladdin.homework.model.source.repository

import com.youdao.aladdin.homework.model.bean.HomeworkDataBean
import com.youdao.aladdin.homework.model.source.HomeworkPreviewDataResource
import com.youdao.aladdin.homework.model.source.remote.RemoteHomeworkPreviewDataSource

import io.reactivex.Single

class HomeworkPreviewRepository private constructor(private val remoteHomeworkPreviewDataSource: RemoteHomeworkPreviewDataSource) :
    HomeworkPreviewDataResource {

    companion object {
        private lateinit var INSTANCE: HomeworkPreviewRepository
        /**
         * Only the first call builds the instance. Every later call returns that same object and
         * ignores the source it was given.
         */
        fun getInstance(remoteHomeworkPreviewDataSource: RemoteHomeworkPreviewDataSource): HomeworkPreviewRepository {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = HomeworkPreviewRepository(remoteHomeworkPreviewDataSource)
            }
            return INSTANCE
        }
    }

    /**
     * hwId is a String here, while homeworkThumbUp and homeworkRead take Long ids, so callers must
     * supply each method's own form.
     */
    override fun getHomeworkContent(yid: String, hwId: String): Single<HomeworkDataBean> {
     return remoteHomeworkPreviewDataSource.getHomeworkContent(yid, hwId)
    }

    override fun homeworkThumbUp(yid: String, hwId: Long, cancel: Boolean): Single<Boolean> {
        return remoteHomeworkPreviewDataSource.homeworkThumbUp(yid, hwId, cancel)

    }

    override fun homeworkRead(yid: String, hwIds: List<Long>): Single<Boolean> {
        return remoteHomeworkPreviewDataSource.homeworkRead(yid, hwIds)
    }

    /**
     * Takes hwContentId instead of a homework id and forwards it unchanged to the remote source.
     */
    override fun homeworkContentDelete(yid: String, hwContentId: String): Single<Boolean> {
       return remoteHomeworkPreviewDataSource.homeworkContentDelete(yid, hwContentId)
    }
}
