/*
 * Exposes book search as a Flow built from CloudDriveResourceRepository. The flow is cold, so no
 * request is made until a caller collects it.
 */
package com.youdao.cloud.drive.viewmodel

import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel
import com.youdao.cloud.drive.net.requestStartAndResultCheck
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceBookInfoResult
import com.youdao.cloud.drive.net.source.repository.CloudDriveResourceRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class CloudDriveResourceSearchViewModel : CloudDriveBaseViewModel() {

    /**
     * 课本搜索
     * @param query String 关键词
     */
    fun resourceSearch(query: String): Flow<CloudDriveBaseResource<CloudDriveResourceBookInfoResult>> {
        // flowOn(Dispatchers.IO) moves only the repository flow upstream onto IO.
        // requestStartAndResultCheck(true) comes after it and runs in the collector's context. The
        // third repository argument is always null here.
        return CloudDriveResourceRepository.resourceSearch(
            CloudDriveBridge.bridge().userId,
            query,
            null
        ).flowOn(Dispatchers.IO)
            .requestStartAndResultCheck(true)
    }
}
