/*
 * Hands out the control feature's three repositories, building each one through its getInstance
 * factory with the matching remote data source.
 */
package com.youdao.aladdin.control

import com.youdao.aladdin.control.model.source.remote.RemoteControlDeviceListDataResource
import com.youdao.aladdin.control.model.source.remote.RemoteFuncPermissionListDataResource
import com.youdao.aladdin.control.model.source.remote.RemoteScreenForbiddenDataSource
import com.youdao.aladdin.control.model.source.repository.ControlDeviceListDataRepository
import com.youdao.aladdin.control.model.source.repository.FuncPermissionListDataRepository
import com.youdao.aladdin.control.model.source.repository.ScreenForbiddenRepository

object Injection {

    /**
     * Only remote sources are passed in; none of the three repositories gets a local source from
     * here.
     */
    fun provideScreenForbiddenRepository(): ScreenForbiddenRepository {
        return ScreenForbiddenRepository.getInstance(RemoteScreenForbiddenDataSource.getInstance())
    }

    /**
     * Each call goes through both getInstance factories, so whether callers share one repository
     * depends on those factories.
     */
    fun provideControlListRepository(): ControlDeviceListDataRepository {
        return ControlDeviceListDataRepository.getInstance(RemoteControlDeviceListDataResource.getInstance())
    }

    /**
     * The function-permission list repository is built the same way, from its own remote source.
     */
    fun provideFucPermissionListRepository(): FuncPermissionListDataRepository {
        return FuncPermissionListDataRepository.getInstance(
            RemoteFuncPermissionListDataResource.getInstance()
        )
    }
}
