/*
 * RxJava Observer base class that hands each item to whenSuccess and turns any error into a
 * NetworkException through processThrowable before calling whenError; completion does nothing.
 */
package com.youdao.luna.appbase.network.observer

import com.youdao.luna.appbase.network.exception.NetworkException
import io.reactivex.Observer

abstract class SimpleObserver<T : Any> : Observer<T> {

  abstract fun whenSuccess(t: T)

  abstract fun whenError(error: NetworkException?)

  override fun onNext(t: T) {
    whenSuccess(t)
  }

  override fun onError(e: Throwable) {
    // e is never null here, so whenError always receives a non-null NetworkException from this
    // path.
    whenError(NetworkException.processThrowable(e))
  }

  override fun onComplete() {}
}
