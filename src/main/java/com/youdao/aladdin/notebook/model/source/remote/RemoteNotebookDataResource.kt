/*
 * Implements question editing over the network, as a singleton built on the first read of
 * instance. modifyQuestion forwards the map to NotebookApi and emits true only when the response
 * message is exactly "OK", and false for any other message.
 */
package com.youdao.aladdin.notebook.model.source.remote

import com.youdao.aladdin.notebook.api.NotebookApi
import com.youdao.aladdin.notebook.model.source.NotebookDataResource
import com.youdao.luna.appbase.network.NetworkManager

import io.reactivex.Single

class RemoteNotebookDataResource private constructor() : NotebookDataResource {

    companion object {
        val instance: RemoteNotebookDataResource
            get() = NotebookDateSourceHolder.INSTANCE
    }

    private object NotebookDateSourceHolder {
        val INSTANCE = RemoteNotebookDataResource()
    }

    override fun modifyQuestion(map: Map<String, Any>): Single<Boolean> =
            NetworkManager.instance.getApi(NotebookApi::class.java).modifyQuestion(map)
                .map { "OK" == it.msg }

}
