/*
 * Builds each control repository by fetching a remote data source and passing it to that
 * repository's getInstance factory. Callers receive whatever instance the factory returns. The
 * account switch repository is the one exception: it is returned as an object, with no data source
 * passed in. Keeping this wiring here means a change of data source is made in one place and is
 * not repeated at each call site.
 */
package com.youdao.panda.control

import com.youdao.panda.control.model.source.remote.RemoteAppDownloadDatasource
import com.youdao.panda.control.model.source.remote.RemoteAppInstallDataSource
import com.youdao.panda.control.model.source.remote.RemoteAppUseDetailDataSource
import com.youdao.panda.control.model.source.remote.RemoteAppUseListDataSource
import com.youdao.panda.control.model.source.remote.RemoteControlDataSource
import com.youdao.panda.control.model.source.remote.RemoteUsageTimeDataSource
import com.youdao.panda.control.model.source.remote.RemoteUseApplyDataSource
import com.youdao.panda.control.model.source.remote.RemoteWrongInfoDataSource
import com.youdao.panda.control.model.source.repository.AccountSwitchRepository
import com.youdao.panda.control.model.source.repository.AppDownloadRepository
import com.youdao.panda.control.model.source.repository.AppInstallRepository
import com.youdao.panda.control.model.source.repository.AppUseDetailRepository
import com.youdao.panda.control.model.source.repository.AppUseListRepository
import com.youdao.panda.control.model.source.repository.ControlRepository
import com.youdao.panda.control.model.source.repository.UsageTimeRepository
import com.youdao.panda.control.model.source.repository.UseApplyRepository
import com.youdao.panda.control.model.source.repository.WrongInfoRepository

object Injection {
    fun provideControlRepository(): ControlRepository = ControlRepository.getInstance(
        RemoteControlDataSource.getInstance()
    )
    fun provideUsageTimeRepository(): UsageTimeRepository = UsageTimeRepository.getInstance(
        RemoteUsageTimeDataSource.getInstance()
    )
    /**
     * This data source is read through its instance property, not through a getInstance() call.
     */
    fun provideUseApplyRepository(): UseApplyRepository = UseApplyRepository.getInstance(
        RemoteUseApplyDataSource.instance)
    fun provideAppUseListRepository(): AppUseListRepository = AppUseListRepository.getInstance(
        RemoteAppUseListDataSource.getInstance())
    fun provideAppUseDetailRepository(): AppUseDetailRepository = AppUseDetailRepository.getInstance(
        RemoteAppUseDetailDataSource.getInstance())
    fun provideWrongInfoRepository(): WrongInfoRepository = WrongInfoRepository.getInstance(
        RemoteWrongInfoDataSource.instance
    )
    fun provideAppDownloadRepository(): AppDownloadRepository = AppDownloadRepository.getInstance(
        RemoteAppDownloadDatasource.getInstance()
    )
    /**
     * RemoteAppInstallDataSource is passed as the object itself, not through an accessor.
     */
    fun provideAppInstallRepository(): AppInstallRepository = AppInstallRepository.getInstance(
        RemoteAppInstallDataSource
    )
    /**
     * AccountSwitchRepository is a Kotlin object, so the function returns it unchanged and no data
     * source is passed to it.
     */
    fun provideAccountSwitchRepository(): AccountSwitchRepository = AccountSwitchRepository
}
