/*
 * Supplies the main repository built on the remote data source's shared instance, and the PGC
 * repository object itself.
 */
package com.youdao.wisdom

import com.youdao.wisdom.model.remote.RemoteMainDataResource
import com.youdao.wisdom.model.repository.MainDataRepository
import com.youdao.wisdom.model.repository.PGCDataRepository

object Injection {
    fun provideMainRepository(): MainDataRepository = MainDataRepository.getInstance(RemoteMainDataResource.getInstance())

    fun providePGCRepository(): PGCDataRepository = PGCDataRepository
}
