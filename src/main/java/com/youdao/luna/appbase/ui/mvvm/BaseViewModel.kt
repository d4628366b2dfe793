package com.youdao.luna.appbase.ui.mvvm

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A ViewModel that disposes the Rx subscriptions marked with it when it is cleared.
 */
open class BaseViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    fun mark(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
