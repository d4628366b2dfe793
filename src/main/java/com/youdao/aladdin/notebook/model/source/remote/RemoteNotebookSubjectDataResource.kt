/*
 * Implements subject listing over the network, as a singleton built on the first read of instance.
 * getSubjectList fetches NotebookApi from NetworkManager and emits the response's data field as
 * the subject list. It applies no filtering and does not check the response message.
 */
package com.youdao.aladdin.notebook.model.source.remote

import com.youdao.aladdin.notebook.api.NotebookApi
import com.youdao.aladdin.notebook.model.bean.SubjectBean
import com.youdao.aladdin.notebook.model.source.NotebookSubjectDataResource
import com.youdao.luna.appbase.network.NetworkManager

import io.reactivex.Single

class RemoteNotebookSubjectDataResource private constructor() : NotebookSubjectDataResource {

    companion object {
        val instance: RemoteNotebookSubjectDataResource
            get() = NotebookSubjectDateSourceHolder.INSTANCE
    }

    private object NotebookSubjectDateSourceHolder {
        val INSTANCE = RemoteNotebookSubjectDataResource()
    }


    /**
     * 学科列表获取
     */
    override fun getSubjectList(childId: String): Single<List<SubjectBean>> =
        NetworkManager.instance.getApi(NotebookApi::class.java).getSubjectList(childId)
            .map { it.data }
}
