/*
 * Base ViewModel that collects Rx subscriptions for disposal in onCleared. Its LiveData write
 * helpers act only when the LiveData is actually a MutableLiveData and ignore the call otherwise.
 */
package com.youdao.baseapp.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class SimpleViewModel : ViewModel() {
    private var compositeDisposable: CompositeDisposable? = null

    protected fun track(disposable: Disposable) {
        // Created lazily on first track; rechecking inside the lock stops two racing callers from
        // each creating a container.
        if (compositeDisposable == null) {
            synchronized(this) {
                if (compositeDisposable == null) {
                    compositeDisposable = CompositeDisposable()
                }
            }
        }
        compositeDisposable!!.add(disposable)
    }

    protected fun <T> LiveData<T>.setValue(value: T?) {
        if (this is MutableLiveData<T>) {
            this.value = value
        }
    }

    protected fun <T> LiveData<T>.setMutableValue(value: T) {
        if (this is MutableLiveData<T>) {
            this.value = value
        }
    }

    /** The same write, for callers that name the LiveData as the first argument. */
    @JvmName("setMutableValueOf")
    protected fun <T> setMutableValue(liveData: LiveData<T>, value: T) {
        liveData.setMutableValue(value)
    }

    /**
     * Unlike setValue, postValue may be called off the main thread; the value is delivered later
     * on the main thread.
     */
    protected fun <T> LiveData<T>.postValue(value: T) {
        if (this is MutableLiveData<T>) {
            this.postValue(value)
        }
    }

    protected fun <T> LiveData<T>.postMutableValue(value: T) {
        if (this is MutableLiveData<T>) {
            this.postValue(value)
        }
    }

    override fun onCleared() {
        // Clearing disposes every tracked subscription.
        compositeDisposable?.clear()
    }
}
