/*
 * Base presenter that keeps one attached view and a CompositeDisposable for that view; swapping or
 * detaching the view disposes the subscriptions tracked for it.
 */
package com.youdao.baseapp.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class SimplePresenter<V, M : SimpleModel>(val model: M) {
    protected var view: V? = null
    private var pair: Pair<V?, CompositeDisposable>? = null

    protected fun track(disposable: Disposable) {
        // Before the first attach, or after detach, pair is null and the disposable is not
        // recorded.
        pair?.second?.add(disposable)
    }

    fun attachView(_view: V) {
        view = _view
        if (pair == null) {
            pair = Pair(_view, CompositeDisposable())
        } else {
            pair?.run {
                // view already equals _view here, so re-attaching the same view keeps its
                // subscriptions.
                if (first != view) {
                    if (!second.isDisposed) {
                        second.dispose()
                    }
                    pair =  Pair(_view, CompositeDisposable())
                }
            }
        }
    }

    fun detachView(_view: V) {
        if (view == _view) {
            pair?.run {
                if (first == _view) {
                    if (!second.isDisposed) {
                        second.dispose()
                    }
                    pair = null
                }
            }
            view = null
        }
    }
}
