/*
 * Adapts an RxJava Observer of YoudaoBaseParams200 to two callbacks. An ok response passes its
 * data, which may be null, to whenSuccess. A non-ok response becomes a CustomServerException with
 * its code and msg and goes through onError, so whenError gets server and transport errors alike
 * as a NetworkException. Subclasses still implement onSubscribe.
 */
package com.youdao.luna.businessbase.network.observer

import com.youdao.luna.appbase.network.exception.CustomServerException
import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.businessbase.network.params.YoudaoBaseParams200
import io.reactivex.Observer

/**
 * 网络解析：响应码标识（200）
 */
abstract class Youdao200Observer<T> : Observer<YoudaoBaseParams200<T>> {

    abstract fun whenSuccess(data: T?)

    abstract fun whenError(exception: NetworkException?)

    override fun onNext(t: YoudaoBaseParams200<T>) {
        if (t.isOk) {
            whenSuccess(t.data)
        } else {
            onError(CustomServerException(t.code, t.msg))
        }
    }

    /**
     * Completion triggers no callback.
     */
    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        whenError(NetworkException.processThrowable(e)!!)
    }
}
