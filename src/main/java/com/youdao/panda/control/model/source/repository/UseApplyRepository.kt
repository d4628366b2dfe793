/*
 * Serves apply records and status submissions to callers of UseApplyDataSource by forwarding each
 * call unchanged to the remote source it was built with, returning the remote Single as is. One
 * instance is shared through getInstance.
 */
package com.youdao.panda.control.model.source.repository

import com.youdao.panda.control.model.bean.ApplyData
import com.youdao.panda.control.model.source.UseApplyDataSource
import com.youdao.panda.control.model.source.remote.RemoteUseApplyDataSource

import io.reactivex.Single

class UseApplyRepository private constructor(private val remoteUseApplyDataSource:
                                             RemoteUseApplyDataSource) : UseApplyDataSource {

    companion object {
        private var instance: UseApplyRepository? = null

        fun getInstance(remoteUseApplyDataSource: RemoteUseApplyDataSource): UseApplyRepository {
            // Only the first call constructs the instance; later calls return that same instance
            // and ignore the source they pass.
            if (instance == null) instance = UseApplyRepository(remoteUseApplyDataSource)
            return instance!!
        }
    }

    override fun getApplyData(applyId: String): Single<ApplyData> {
        return remoteUseApplyDataSource.getApplyData(applyId)
    }

    override fun submitApply(applyId: String, status: Int): Single<Boolean> {
        return remoteUseApplyDataSource.submitApply(applyId, status)
    }
}
