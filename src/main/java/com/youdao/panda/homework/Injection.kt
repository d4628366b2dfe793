/*
 * Supplies the homework list and publish repositories, each wired to the singleton remote data
 * source of its kind; each repository's getInstance decides whether a call makes a new repository.
 */
package com.youdao.panda.homework

import com.youdao.panda.homework.model.source.remote.RemoteHomeworkListDataSource
import com.youdao.panda.homework.model.source.remote.RemoteHomeworkPublishDataSource
import com.youdao.panda.homework.model.source.repository.HomeworkListRepository
import com.youdao.panda.homework.model.source.repository.HomeworkPublishRepository

object Injection {

    fun provideHomeworkListRepository(): HomeworkListRepository {
        return HomeworkListRepository.getInstance(RemoteHomeworkListDataSource.instance)
    }

    fun provideHomeworkPublishRepository(): HomeworkPublishRepository {
        return HomeworkPublishRepository.getInstance(RemoteHomeworkPublishDataSource.instance)
    }

}
