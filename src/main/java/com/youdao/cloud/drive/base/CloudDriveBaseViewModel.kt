/*
 * Collects each ViewModel's Rx subscriptions through mark() and disposes of them together when the
 * ViewModel is cleared. It also lazily supplies a repository for network calls.
 */
package com.youdao.cloud.drive.base

import androidx.lifecycle.ViewModel
import com.youdao.cloud.drive.net.source.repository.CloudDriveRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Desc: ViewModel基类
 */
abstract class CloudDriveBaseViewModel : ViewModel() {

    /**
     * 方便使用Disposable统一管理
     */
    private val compositeDisposableDelegate = lazy {
        CompositeDisposable()
    }
    private val compositeDisposable: CompositeDisposable by compositeDisposableDelegate

    fun mark(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Checking the lazy delegate first means no CompositeDisposable is created just to clear
        // it when mark() was never called.
        if (compositeDisposableDelegate.isInitialized()) {
            compositeDisposable.clear()
        }
    }

    /**
     * 网络仓库
     */
    val cloudDriveRepository: CloudDriveRepository by lazy {
        CloudDriveRepository()
    }


}
