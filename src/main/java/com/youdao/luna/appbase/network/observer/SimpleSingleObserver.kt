/*
 * SingleObserver base class that turns any error into a NetworkException through processThrowable
 * before calling whenError; subclasses still implement onSubscribe and onSuccess themselves.
 */
package com.youdao.luna.appbase.network.observer

import com.youdao.luna.appbase.network.exception.NetworkException
import io.reactivex.SingleObserver

abstract class SimpleSingleObserver<T> : SingleObserver<T> {
  override fun onError(e: Throwable) {
    whenError(NetworkException.processThrowable(e))
  }

  abstract fun whenSuccess(t: T)
  abstract fun whenError(error: NetworkException?)
}
