/*
 * Looks up error message details by id through PandaControlApi and emits only the response's data
 * field. It exposes one instance, created on first access through a private holder object.
 */
package com.youdao.panda.control.model.source.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.panda.control.api.PandaControlApi
import com.youdao.panda.control.model.bean.ErrorMsgData
import com.youdao.panda.control.model.source.WrongInfoDataSource
import io.reactivex.Single

class RemoteWrongInfoDataSource private constructor() : WrongInfoDataSource {
    override fun getErrorMsgData(mesId: String): Single<ErrorMsgData> {
        return NetworkManager.getInstance().getApi(PandaControlApi::class.java).getErrorMsgInfo(mesId)
                .map {
                    // This unwraps the response envelope. Upstream errors pass through the Single
                    // unchanged.
                    return@map it.data
                }
    }

    companion object {
        val instance:RemoteWrongInfoDataSource
            get() = RemoteWrongInfoDataSourceHolder.INSTANCE
    }

    private object RemoteWrongInfoDataSourceHolder {
        val INSTANCE = RemoteWrongInfoDataSource()
    }
}
