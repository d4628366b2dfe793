/*
 * Contract for posting a batch of comments, returning the server's wrapped String response as a
 * Single.
 */
package com.youdao.aladdin.homework.model.source

import com.youdao.aladdin.homework.model.bean.CommentEntity
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

interface ImageCommentDataResource {
    fun homeworkCommentAdd(yid: String, comments: List<CommentEntity>): Single<YoudaoParams<String>>
}
