/*
 * Supplies error-message data through WrongInfoDataSource by passing each request straight to the
 * remote source, with no caching or change to the returned Single.
 */
package com.youdao.panda.control.model.source.repository

import com.youdao.panda.control.model.bean.ErrorMsgData
import com.youdao.panda.control.model.source.WrongInfoDataSource
import com.youdao.panda.control.model.source.remote.RemoteWrongInfoDataSource

import io.reactivex.Single

class WrongInfoRepository private constructor(private val remoteWrongInfoDataSource:
                                             RemoteWrongInfoDataSource) : WrongInfoDataSource {

    companion object {
        private var instance: WrongInfoRepository? = null

        fun getInstance(remoteWrongInfoDataSource: RemoteWrongInfoDataSource): WrongInfoRepository {
            // The first call fixes the remote source; any argument given to a later call is
            // unused.
            if (instance == null) instance = WrongInfoRepository(remoteWrongInfoDataSource)
            return instance!!
        }
    }

    override fun getErrorMsgData(mesId: String): Single<ErrorMsgData> {
        return remoteWrongInfoDataSource.getErrorMsgData(mesId)
    }
}
