/*
 * Submits image comments on homework through HomeworkApi, as one lazily built shared instance
 * implementing ImageCommentDataResource. The request shape depends on the product: Aladdin gets
 * childId and the serialized comment list as separate arguments, while other products get a single
 * JSON body.
 */
package com.youdao.aladdin.homework.model.source.remote

import com.google.gson.Gson
import com.youdao.aladdin.homework.api.HomeworkApi
import com.youdao.aladdin.homework.model.bean.CommentData
import com.youdao.aladdin.homework.model.bean.CommentEntity
import com.youdao.aladdin.homework.model.source.ImageCommentDataResource
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.DeviceEnum
import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

class RemoteImageCommentDataSource private constructor() :
        ImageCommentDataResource {

    private object ImageCommentSourceHolder {
        val INSTANCE = RemoteImageCommentDataSource()
    }

    companion object {
        val instance: RemoteImageCommentDataSource
            get() = ImageCommentSourceHolder.INSTANCE
    }

    /**
     * The server response is returned as YoudaoParams<String> with no success check, so callers
     * must inspect it themselves.
     */
    override fun homeworkCommentAdd(childId: String, comments: List<CommentEntity>): Single<YoudaoParams<String>> {
        return if (ChildAccountManager.getProduct() == DeviceEnum.ALADDIN.value) {
            NetworkManager.instance.getApi(HomeworkApi::class.java)
                .homeworkCommentAdd(childId, Gson().toJson(comments))

        } else {
            // Serializes a CommentData built from childId and comments, so here the id travels
            // inside the JSON body instead of as its own argument.
            val json = Gson().toJson(CommentData(childId, comments))
            NetworkManager.instance.getApi(HomeworkApi::class.java)
                .pandaHomeworkCommentAdd(json)
        }
    }
}
