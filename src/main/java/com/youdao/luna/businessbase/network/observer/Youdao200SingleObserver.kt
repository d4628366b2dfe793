/*
 * Handles a Single of YoudaoBaseParams200. For an ok response, onSuccess passes its data, which
 * may be null, to whenSuccess. A non-ok response becomes a CustomServerException with its code and
 * msg. onError converts it, like any other error, through NetworkException.processThrowable and
 * then calls whenError.
 */
package com.youdao.luna.businessbase.network.observer

import com.youdao.luna.appbase.network.exception.CustomServerException
import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.businessbase.network.params.YoudaoBaseParams200
import io.reactivex.SingleObserver

/**
 * 网络解析：响应码标识（200）
 */
abstract class Youdao200SingleObserver<T> : SingleObserver<YoudaoBaseParams200<T>> {

    abstract fun whenSuccess(t: T?)

    abstract fun whenError(exception: NetworkException?)

    override fun onSuccess(t: YoudaoBaseParams200<T>) {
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
