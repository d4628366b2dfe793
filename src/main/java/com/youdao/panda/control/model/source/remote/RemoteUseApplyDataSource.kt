/*
 * Fetches and submits apply records through the PandaControlApi that NetworkManager provides. Each
 * response is reduced to what callers need: a success flag for a submission and the data payload
 * for a lookup. One instance is shared through the companion getter.
 */
package com.youdao.panda.control.model.source.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.panda.control.api.PandaControlApi
import com.youdao.panda.control.model.bean.ApplyData
import com.youdao.panda.control.model.source.UseApplyDataSource
import io.reactivex.Single

class RemoteUseApplyDataSource private constructor() : UseApplyDataSource {
    override fun submitApply(applyId: String, status: Int): Single<Boolean> {
        return NetworkManager.getInstance().getApi(PandaControlApi::class.java).submitApply(applyId, status)
                .map {
                    // This is true only when msg is exactly "OK". Any other text, including a
                    // different letter case, gives false rather than an error.
                    return@map it.msg == "OK"
                }
    }

    override fun getApplyData(applyId: String): Single<ApplyData> {
        return NetworkManager.getInstance().getApi(PandaControlApi::class.java).getApplyInfo(applyId)
                .map {
                    return@map it.data
                }
    }

    companion object {
        val instance:RemoteUseApplyDataSource
            get() = RemoteUseApplySourceHolder.INSTANCE
    }

    /**
     * The holder is initialized on first access to instance, so the single object is built once
     * and only when first needed.
     */
    private object RemoteUseApplySourceHolder {
        val INSTANCE = RemoteUseApplyDataSource()
    }
}
