/*
 * Fetches a child's subject list by delegating to the remote source, with no caching or
 * transformation here, and keeps one shared instance in the companion.
 */
package com.youdao.aladdin.notebook.model.source.repository

import com.youdao.aladdin.notebook.model.bean.SubjectBean
import com.youdao.aladdin.notebook.model.source.NotebookSubjectDataResource
import com.youdao.aladdin.notebook.model.source.remote.RemoteNotebookSubjectDataResource

import io.reactivex.Single

/**
 * 科目列表的Repository
 */
class NotebookSubjectRepository private constructor(private val remoteNotebookSubjectDataResource: RemoteNotebookSubjectDataResource) :
    NotebookSubjectDataResource {

    companion object {
        private lateinit var INSTANCE: NotebookSubjectRepository

        /**
         * The first call builds and stores the repository. Any later call returns that object and
         * disregards the remote source it is given.
         */
        fun getInstance(remoteNotebookSubjectDataResource: RemoteNotebookSubjectDataResource) =
            if (this::INSTANCE.isInitialized) INSTANCE
            else {
                NotebookSubjectRepository(remoteNotebookSubjectDataResource).also { INSTANCE = it }
            }
    }

    /**
     * 取得科目列表
     */
    override fun getSubjectList(childId: String): Single<List<SubjectBean>> {
        return remoteNotebookSubjectDataResource.getSubjectList(childId)
    }
}
