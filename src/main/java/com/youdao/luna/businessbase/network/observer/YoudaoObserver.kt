/*
 * Filters a SimpleObserver stream of YoudaoBaseParams. An ok response is passed whole to
 * SimpleObserver.onNext, while a non-ok one is sent to onError as a CustomServerException built
 * from its code and msg.
 */
package com.youdao.luna.businessbase.network.observer

import com.youdao.luna.appbase.network.exception.CustomServerException
import com.youdao.luna.appbase.network.observer.SimpleObserver
import com.youdao.luna.businessbase.network.params.YoudaoBaseParams

abstract class YoudaoObserver<T: YoudaoBaseParams> : SimpleObserver<T>() {

    override fun onNext(t: T) {
        if (t.isOk) {
            super.onNext(t)
        } else {
            onError(CustomServerException(t.code, t.msg))
        }
    }

}
