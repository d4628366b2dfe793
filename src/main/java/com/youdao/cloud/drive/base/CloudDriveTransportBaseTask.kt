/*
 * Does the same subscription bookkeeping as the ViewModel base, but for transport tasks. Tasks
 * have no lifecycle of their own, so the owner must call onCleared() to dispose of what mark()
 * collected.
 */
package com.youdao.cloud.drive.base

import com.youdao.cloud.drive.net.source.repository.CloudDriveRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Desc: Task基类
 */
abstract class CloudDriveTransportBaseTask {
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

    fun onCleared() {
        // Does nothing if mark() was never called. clear() leaves the container usable, so later
        // mark() calls still add to it.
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
