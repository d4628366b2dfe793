/*
 * Builds each notebook repository by taking the matching remote data resource's shared instance
 * and passing it to that repository's getInstance factory. Activities call these methods when they
 * create their presenters, then cast the result to the data resource interface the presenter
 * expects. The object holds no state of its own, so the methods can be called in any order and any
 * number of times.
 */
package com.youdao.aladdin.notebook

import com.youdao.aladdin.notebook.model.source.remote.RemoteCleanAnswerDataResource
import com.youdao.aladdin.notebook.model.source.remote.RemoteNotebookDataResource
import com.youdao.aladdin.notebook.model.source.remote.RemoteNotebookEditDataResource
import com.youdao.aladdin.notebook.model.source.remote.RemoteNotebookSubjectDataResource
import com.youdao.aladdin.notebook.model.source.remote.RemotePaperPreviewDataResource
import com.youdao.aladdin.notebook.model.source.repository.CleanAnswerRepository
import com.youdao.aladdin.notebook.model.source.repository.NotebookEditRepository
import com.youdao.aladdin.notebook.model.source.repository.NotebookRepository
import com.youdao.aladdin.notebook.model.source.repository.NotebookSubjectRepository
import com.youdao.aladdin.notebook.model.source.repository.PaperPreviewRepository

/**
 * 用于提供Repository的实例以及对应的DataResource
 */
object Injection {

    /**
     * Each provider has the same shape: read the remote singleton, hand it to the repository, and
     * return whatever getInstance gives back.
     */
    fun provideNotebookSubjectRepository(): NotebookSubjectRepository{

        val remoteSource: RemoteNotebookSubjectDataResource =
            RemoteNotebookSubjectDataResource.instance

        return NotebookSubjectRepository.getInstance(remoteSource)
    }

    fun provideNotebookEditRepository(): NotebookEditRepository{

        val remoteSource: RemoteNotebookEditDataResource =
            RemoteNotebookEditDataResource.instance

        return NotebookEditRepository.getInstance(remoteSource)
    }

    fun providePaperPreviewRepository(): PaperPreviewRepository{

        val remoteSource: RemotePaperPreviewDataResource =
            RemotePaperPreviewDataResource.instance

        return PaperPreviewRepository.getInstance(remoteSource)
    }

    /**
     * CleanAnswerActivity.createPresenter calls this and casts the result to
     * CleanAnswerDataResource.
     */
    fun provideCleanAnswerRepository(): CleanAnswerRepository{

        val remoteSource: RemoteCleanAnswerDataResource =
            RemoteCleanAnswerDataResource.instance

        return CleanAnswerRepository.getInstance(remoteSource)
    }

    fun provideNotebookRepository(): NotebookRepository{

        val remoteSource: RemoteNotebookDataResource =
            RemoteNotebookDataResource.instance

        return NotebookRepository.getInstance(remoteSource)
    }
}
