/*
 * ViewModel that holds the CompositeDisposable which the bind helper creates for its store owner.
 * When cleared, it removes both tracking-map entries for that composite and disposes it.
 */
package com.youdao.wisdombase.base

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

class DefaultViewModel : ViewModel() {
    var compositeDisposable: CompositeDisposable? = null

    override fun onCleared() {
        viewModelTackMapHelper[compositeDisposable]?.let {
            viewModelTackMap.remove(it)
            viewModelTackMapHelper.remove(compositeDisposable)
        }
        compositeDisposable?.dispose()
    }
}
