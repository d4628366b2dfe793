/*
 * Sends assign and modify homework requests through the network API and turns each response into a
 * Boolean. A single instance is created lazily through a holder object.
 */
package com.youdao.panda.homework.model.source.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.panda.homework.api.HomeworkApi
import com.youdao.panda.homework.model.source.HomeworkPublishDataSource

import io.reactivex.Single

class RemoteHomeworkPublishDataSource private constructor() : HomeworkPublishDataSource {

    override fun assignHomework(assignHomeworkParam: String): Single<Boolean> {
        // Success means the response msg equals "OK" exactly. Any other msg yields false rather
        // than an error, while request failures still arrive as Single errors.
        return NetworkManager.getInstance().getApi(HomeworkApi::class.java)
            .assignHomework(assignHomeworkParam).map { it.msg == "OK" }
    }

    override fun modifyHomework(assignHomeworkParam: String): Single<Boolean> {
        return NetworkManager.getInstance().getApi(HomeworkApi::class.java)
            .modifyHomework(assignHomeworkParam).map { it.msg == "OK" }
    }

    companion object {
        val instance: RemoteHomeworkPublishDataSource
            get() = Holder.instance
    }

    private object Holder {
        val instance = RemoteHomeworkPublishDataSource()
    }
}
