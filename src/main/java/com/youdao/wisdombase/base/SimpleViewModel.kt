/*
 * Base ViewModel that collects Rx disposables registered through track() in one lazily created
 * CompositeDisposable and clears it in onCleared.
 */
package com.youdao.wisdombase.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class SimpleViewModel : ViewModel() {

    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Double-checked creation under the ViewModel's lock lets concurrent track calls share one
     * container; the add itself runs outside the lock.
     */
    protected fun Disposable.track() {
        if (compositeDisposable == null) {
            synchronized(this@SimpleViewModel) {
                if (compositeDisposable == null) {
                    compositeDisposable = CompositeDisposable()
                }
            }
        }
        compositeDisposable!!.add(this)
    }

    protected fun <T> LiveData<T>.setValue(value: T) {
        if (this is MutableLiveData<*>) {
            (this as MutableLiveData<T>).value = value
        }
    }

    override fun onCleared() {
        compositeDisposable?.run {
            clear()
        }
    }
}
