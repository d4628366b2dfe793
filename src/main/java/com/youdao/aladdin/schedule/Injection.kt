/*
 * Builds the schedule module's repositories, each wrapped around the shared instance of its remote
 * data source. This gives screens one place to obtain the schedule and schedule setting
 * repositories.
 */
package com.youdao.aladdin.schedule

import com.youdao.aladdin.schedule.model.source.remote.RemoteScheduleDataSource
import com.youdao.aladdin.schedule.model.source.remote.RemoteScheduleSettingDataSource
import com.youdao.aladdin.schedule.model.source.repository.ScheduleRepository
import com.youdao.aladdin.schedule.model.source.repository.ScheduleSettingRepository

object Injection {
    /**
     * Goes through the repository's getInstance factory rather than a constructor.
     */
    fun provideScheduleRepository(): ScheduleRepository =
        ScheduleRepository.getInstance(RemoteScheduleDataSource.instance)

    fun provideScheduleSettingRepository(): ScheduleSettingRepository =
        ScheduleSettingRepository.getInstance(RemoteScheduleSettingDataSource.instance)
}
