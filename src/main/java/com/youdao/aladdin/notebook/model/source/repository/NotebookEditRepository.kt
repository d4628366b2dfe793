/*
 * Serves the question edit screen by listing, adding and deleting labels for a child id and by
 * modifying questions. Each call is forwarded to the remote source, and its Single is returned as
 * is. The companion keeps one instance after the first getInstance call.
 */
package com.youdao.aladdin.notebook.model.source.repository

import com.youdao.aladdin.notebook.model.bean.LabelBean
import com.youdao.aladdin.notebook.model.source.NotebookEditDataResource
import com.youdao.aladdin.notebook.model.source.remote.RemoteNotebookEditDataResource

import io.reactivex.Single

/**
 * 题目编辑画面Repository
 */
class NotebookEditRepository private constructor(private val remoteNotebookEditDataResource: RemoteNotebookEditDataResource) :
    NotebookEditDataResource {

    companion object {
        private lateinit var INSTANCE: NotebookEditRepository

        /**
         * The isInitialized check guards the lateinit read, which would throw if INSTANCE were
         * read before it is first created. Once INSTANCE is set, the argument is ignored.
         */
        fun getInstance(remoteNotebookEditDataResource: RemoteNotebookEditDataResource) =
            if (this::INSTANCE.isInitialized) INSTANCE
            else {
                NotebookEditRepository(remoteNotebookEditDataResource).also { INSTANCE = it }
            }
    }

    /**
     * The list inside the Single is nullable, so subscribers must handle a null result as well as
     * an empty one.
     */
    override fun getLabelList(childYid: String): Single<List<LabelBean>?> {
        return remoteNotebookEditDataResource.getLabelList(childYid)
    }

    override fun addLabel(childYid: String, label: String): Single<Boolean> {
        return remoteNotebookEditDataResource.addLabel(childYid, label)
    }

    override fun deleteLabel(childYid: String, label: String): Single<Boolean> {
        return remoteNotebookEditDataResource.deleteLabel(childYid, label)
    }

    override fun modifyQuestion(map: Map<String, Any>): Single<Boolean> {
        return remoteNotebookEditDataResource.modifyQuestion(map)
    }
}
