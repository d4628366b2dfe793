package com.youdao.wisdom

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * No network: each request the app sends through Retrofit fails at once with an IOException, before
 * its call runs, so nothing leaves the test. Work sent to the io scheduler runs at once. Tests call
 * RxJavaPlugins.reset() afterwards.
 */
internal object Offline {
    fun on() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setOnObservableSubscribe { source, observer ->
            if (source.javaClass.name.startsWith("retrofit2.adapter.rxjava2.Call")) failing(observer) else observer
        }
    }

    private fun failing(down: Observer<*>): Observer<Any> = object : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
            d.dispose()
            down.onSubscribe(Disposables.empty())
            down.onError(IOException("offline"))
        }

        override fun onNext(t: Any) {}
        override fun onError(e: Throwable) {}
        override fun onComplete() {}
    }
}
