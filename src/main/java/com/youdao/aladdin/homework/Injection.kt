/*
 * Builds each homework repository by passing its remote data source into the repository's
 * getInstance factory, so callers get a repository without wiring the data source themselves.
 */
package com.youdao.aladdin.homework

import com.youdao.aladdin.homework.model.source.remote.RemoteHomeworkListDataSource
import com.youdao.aladdin.homework.model.source.remote.RemoteHomeworkPreviewDataSource
import com.youdao.aladdin.homework.model.source.remote.RemoteHomeworkVideoDataSource
import com.youdao.aladdin.homework.model.source.remote.RemoteImageCommentDataSource
import com.youdao.aladdin.homework.model.source.repository.HomeworkListRepository
import com.youdao.aladdin.homework.model.source.repository.HomeworkPreviewRepository
import com.youdao.aladdin.homework.model.source.repository.HomeworkVideoRepository
import com.youdao.aladdin.homework.model.source.repository.ImageCommentRepository

object Injection {

    fun provideHomeworkListRepository(): HomeworkListRepository {
        return HomeworkListRepository.getInstance(RemoteHomeworkListDataSource.getInstance())
    }

    fun provideHomeworkPreviewRepository(): HomeworkPreviewRepository {
        return HomeworkPreviewRepository.getInstance(RemoteHomeworkPreviewDataSource.getInstance())
    }

    fun provideHomeworkVideoRepository(): HomeworkVideoRepository {
        // The video and image comment data sources are read through an instance property, while
        // the list and preview sources are obtained by calling getInstance.
        return HomeworkVideoRepository.getInstance(RemoteHomeworkVideoDataSource.instance)
    }

    fun provideImageCommentRepository(): ImageCommentRepository {
        return ImageCommentRepository.getInstance(RemoteImageCommentDataSource.instance)
    }
}
