/*
 * Exposes image comment submission as an ImageCommentDataResource that forwards to
 * RemoteImageCommentDataSource. It keeps one shared instance, created by the first getInstance
 * call.
 */
package com.youdao.aladdin.homework.model.source.repository

import com.youdao.aladdin.homework.model.bean.CommentEntity
import com.youdao.aladdin.homework.model.source.ImageCommentDataResource
import com.youdao.aladdin.homework.model.source.remote.RemoteImageCommentDataSource
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

/**
 * 用来提交图片评论的类
 **/
class ImageCommentRepository private constructor(private val remoteImageCommentDataSource: RemoteImageCommentDataSource):
    ImageCommentDataResource {

    companion object {
        private lateinit var INSTANCE: ImageCommentRepository

        /**
         * Only the first call's source is used; later calls return the existing instance
         * unchanged.
         */
        fun getInstance(remoteImageCommentDataSource: RemoteImageCommentDataSource): ImageCommentRepository {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = ImageCommentRepository(remoteImageCommentDataSource)
            }
            return INSTANCE
        }
    }

    /**
     * Returns the raw YoudaoParams<String> from the remote source, leaving any success check to
     * the caller.
     */
    override fun homeworkCommentAdd(childId: String, comments: List<CommentEntity>): Single<YoudaoParams<String>> {
        return remoteImageCommentDataSource.homeworkCommentAdd(childId, comments)
    }
}
