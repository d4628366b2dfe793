/*
 * View model that can be registered as a lifecycle observer, forwarding each lifecycle callback of
 * the owner to a matching no-argument hook that subclasses may override. The destroy hook disposes
 * every subscription held in requestList, so subclasses add their Rx disposables there to have
 * them disposed when the observed owner is destroyed.
 */
package com.talsarel.module_base.ui.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList

open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        onCreate()
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        onStart()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        onDestroy()
    }

    open fun onCreate() {

    }

    open fun onStart() {

    }

    open fun onResume() {

    }

    open fun onPause() {

    }

    open fun onStop() {

    }

    /**
     * Subclasses that override this must call super, or the stored disposables are not disposed.
     */
    open fun onDestroy() {
        cancelAll()
    }

    companion object {
        val TAG: String = BaseViewModel::class.java.name
    }

    protected val requestList: ArrayList<Disposable> = ArrayList()

    private fun cancelAll() {
        for (subscribe in requestList) {
            if (subscribe == null) {
                continue
            }
            subscribe.dispose()
        }
    }
}
