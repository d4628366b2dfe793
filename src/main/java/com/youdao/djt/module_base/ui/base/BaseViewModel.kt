/*
 * ViewModel that also acts as a lifecycle observer, passing each owner callback to a parameterless
 * hook that subclasses override. The hooks fire only after the instance is added as an observer of
 * a lifecycle. The destroy hook disposes every Disposable collected in requestList, so subclasses
 * add their subscriptions there and call super.onDestroy() when they override it.
 */
package com.youdao.djt.module_base.ui.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.Disposable

open class BaseViewModel : ViewModel(),DefaultLifecycleObserver {
    companion object{
        val TAG: String =BaseViewModel::class.java.name
    }
    protected val requestList = ArrayList<Disposable>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        onCreate()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        onStart()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        onDestroy()
    }

    /**
     * 自定义生命周期方法
     */
    open fun onCreate(){}
    open fun onPause(){}
    open fun onResume(){}
    open fun onStart(){}
    open fun onStop(){}
    open fun onDestroy(){
        cancelAll()
    }
    /**
     * Each entry is disposed but stays in the list, so the list keeps its references after
     * cancelling.
     */
    private fun cancelAll() {
        for (disposable in requestList) {
            if (disposable == null) {
                continue
            }
            disposable.dispose()
        }
    }
}
