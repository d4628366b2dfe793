/*
 * Loads apply data by applyId and submits a status for it, reporting the outcome as a Boolean.
 */
package com.youdao.panda.control.model.source

import com.youdao.panda.control.model.bean.ApplyData

import io.reactivex.Single

//询问家长
interface UseApplyDataSource {
    fun getApplyData(applyId: String): Single<ApplyData>
    fun submitApply(applyId: String, status: Int): Single<Boolean>

}
