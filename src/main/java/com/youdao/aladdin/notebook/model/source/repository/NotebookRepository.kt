/*
 * Modifies notebook questions by forwarding the field map to the remote source and returning its
 * Single; the companion holds the one instance.
 */
package com.youdao.aladdin.notebook.model.source.repository

import com.youdao.aladdin.notebook.model.source.NotebookDataResource
import com.youdao.aladdin.notebook.model.source.remote.RemoteNotebookDataResource

import io.reactivex.Single

/**
 * 错题本的Repository
 */
class NotebookRepository private constructor(private val remoteNotebookDataResource: RemoteNotebookDataResource) :
    NotebookDataResource {

    companion object {
        private lateinit var INSTANCE: NotebookRepository

        // 单例
        fun getInstance(remoteNotebookDataResource: RemoteNotebookDataResource) =
            if (this::INSTANCE.isInitialized) INSTANCE
            else {
                // Runs only on the first call. The new repository is stored before it is returned,
                // so every later call gets this same object.
                NotebookRepository(remoteNotebookDataResource).also { INSTANCE = it }
            }
    }

    override fun modifyQuestion(map: Map<String, Any>): Single<Boolean> {
        return remoteNotebookDataResource.modifyQuestion(map)
    }
}
