/*
 * Implements label listing, adding and deleting labels, and question editing over the network, as
 * a singleton created on the first read of instance. Every method fetches the NotebookApi service
 * from NetworkManager on each call and passes its arguments through unchanged.
 */
package com.youdao.aladdin.notebook.model.source.remote

import com.youdao.aladdin.notebook.api.NotebookApi
import com.youdao.aladdin.notebook.model.bean.LabelBean
import com.youdao.aladdin.notebook.model.source.NotebookEditDataResource
import com.youdao.luna.appbase.network.NetworkManager

import io.reactivex.Single

class RemoteNotebookEditDataResource private constructor() : NotebookEditDataResource {

    companion object {
        val instance: RemoteNotebookEditDataResource
            get() = NotebookEditDateSourceHolder.INSTANCE
    }

    private object NotebookEditDateSourceHolder {
        val INSTANCE = RemoteNotebookEditDataResource()
    }


    /**
     * Emits null, not an empty list, when the response carries no data.
     */
    override fun getLabelList(childYid: String): Single<List<LabelBean>?> =
        NetworkManager.instance.getApi(NotebookApi::class.java).getLabelList(childYid)
            .map { it.data?.labels }

    /**
     * Any message other than exactly "OK" maps to false, including the same word in a different
     * case. Errors from the request are not caught here and reach the subscriber as errors.
     */
    override fun addLabel(childYid: String, label: String): Single<Boolean> =
        NetworkManager.instance.getApi(NotebookApi::class.java).addLabel(childYid, label)
            .map { "OK" == it.msg }

    override fun deleteLabel(childYid: String, label: String): Single<Boolean> =
        NetworkManager.instance.getApi(NotebookApi::class.java).deleteLabel(childYid, label)
            .map { "OK" == it.msg }

    /**
     *编辑错题本
     */
    override fun modifyQuestion(map: Map<String, Any>): Single<Boolean> =
        NetworkManager.instance.getApi(NotebookApi::class.java).modifyQuestion(map)
            .map { "OK" == it.msg }
}
