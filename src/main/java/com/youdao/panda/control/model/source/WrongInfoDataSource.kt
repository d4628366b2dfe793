/*
 * Fetches error message data for a mesId as one Single result.
 */
package com.youdao.panda.control.model.source

import com.youdao.panda.control.model.bean.ErrorMsgData

import io.reactivex.Single

interface WrongInfoDataSource {
    fun getErrorMsgData(mesId: String): Single<ErrorMsgData>
}
