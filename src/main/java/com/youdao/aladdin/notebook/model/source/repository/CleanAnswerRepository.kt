/*
 * Exposes answer cleaning and question modification by passing each call straight to the remote
 * source and returning its Single unchanged. The companion keeps one shared instance, which is
 * created on the first getInstance call.
 */
package com.youdao.aladdin.notebook.model.source.repository

import com.youdao.aladdin.notebook.model.bean.Base64Bean
import com.youdao.aladdin.notebook.model.source.CleanAnswerDataResource
import com.youdao.aladdin.notebook.model.source.remote.RemoteCleanAnswerDataResource

import io.reactivex.Single

/**
 * 清除答案的Repository
 */
class CleanAnswerRepository private constructor(private val remoteCleanAnswerDataResource: RemoteCleanAnswerDataResource) : CleanAnswerDataResource {

    companion object {
        private lateinit var INSTANCE: CleanAnswerRepository

        /**
         * Once INSTANCE is set this returns it, so later calls ignore their argument and the
         * remote source passed first stays in use.
         */
        fun getInstance(remoteCleanAnswerDataResource: RemoteCleanAnswerDataResource) = if (this::INSTANCE.isInitialized) INSTANCE
        else {
            CleanAnswerRepository(remoteCleanAnswerDataResource).also { INSTANCE = it }
        }
    }


    override fun modifyQuestion(
        map: Map<String, Any>
    ): Single<Boolean> {
        return remoteCleanAnswerDataResource.modifyQuestion(map)
    }

    override fun cleanAnswer(
        base64img: String
    ): Single<Base64Bean> {
        return remoteCleanAnswerDataResource.cleanAnswer(base64img)
    }

}
