/*
 * Fetches a homework page through the shared network API and unwraps the response's data list. A
 * single instance is created lazily through a holder object.
 */
package com.youdao.panda.homework.model.source.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.panda.homework.api.HomeworkApi
import com.youdao.panda.homework.model.bean.HomeworkBean
import com.youdao.panda.homework.model.source.HomeworkListDataSource

import io.reactivex.Single

class RemoteHomeworkListDataSource private constructor() : HomeworkListDataSource {

    override fun getHomeworkList(yid: String, pageNum: Int): Single<List<HomeworkBean>> {
        return NetworkManager.getInstance().getApi(HomeworkApi::class.java)
            .getHomeworkList(yid, pageNum).map { it.data }
    }

    companion object {
        val instance: RemoteHomeworkListDataSource
            get() = Holder.instance
    }

    /**
     * The nested object is initialized on first access to instance, so construction waits until
     * then.
     */
    private object Holder {
        val instance = RemoteHomeworkListDataSource()
    }
}
