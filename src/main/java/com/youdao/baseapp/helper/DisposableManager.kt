/*
 * Ties subscriptions to a lifecycle: the manager observes its owner from construction and disposes
 * everything added once ON_DESTROY fires or dispose is called.
 */
package com.youdao.baseapp.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DisposableManager (
    owner: LifecycleOwner
): LifecycleObserver {
    private val compositeDisposable = CompositeDisposable()

    init {
        owner.lifecycle.addObserver(this)
    }

    /**
     * After disposal, the composite disposes anything added here at once instead of keeping it.
     */
    fun add(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        compositeDisposable.dispose()
    }

    fun dispose() {
        compositeDisposable.dispose()
    }

}
