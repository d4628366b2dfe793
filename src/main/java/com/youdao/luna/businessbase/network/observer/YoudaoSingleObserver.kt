/*
 * Handles a Single of YoudaoParams. When the response is ok, its data, which may be null, goes to
 * whenSuccess. Otherwise a CustomServerException with its code and msg goes to onError, which
 * converts it through NetworkException.processThrowable and calls whenError.
 */
package com.youdao.luna.businessbase.network.observer

import com.youdao.luna.appbase.network.exception.CustomServerException
import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.businessbase.network.params.YoudaoParams
import io.reactivex.SingleObserver

abstract class YoudaoSingleObserver<T> : SingleObserver<YoudaoParams<T>> {

    abstract fun whenSuccess(t: T?)

    abstract fun whenError(exception: NetworkException?)

    override fun onSuccess(t: YoudaoParams<T>) {
        if (t.isOk) {
            whenSuccess(t.data)
        } else {
            onError(CustomServerException(t.code, t.msg))
        }
    }

    override fun onError(e: Throwable) {
        whenError(NetworkException.processThrowable(e)!!)
    }

}
