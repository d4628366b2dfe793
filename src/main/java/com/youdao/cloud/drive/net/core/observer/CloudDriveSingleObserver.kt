/*
 * Converts the server's wrapped result into two callbacks: `whenSuccess` gets the payload when
 * `isOk()`, while a non-ok result is turned into a `CloudDriveServerException` and sent through
 * `onError`. As a result, server and transport failures both reach `whenError` after
 * `NetworkException.processThrowable`.
 */
package com.youdao.cloud.drive.net.core.observer

import com.youdao.cloud.drive.net.core.exception.CloudDriveServerException
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams
import io.reactivex.SingleObserver

abstract class CloudDriveSingleObserver<T> : SingleObserver<CloudDriveBaseParams<T>> {
    override fun onSuccess(t: CloudDriveBaseParams<T>) {
        if (t.isOk()) {
            whenSuccess(t.data)
        } else {
            onError(CloudDriveServerException(t.code, t.msg))
        }
    }

    override fun onError(e: Throwable) {
        whenError(NetworkException.processThrowable(e))
    }

    abstract fun whenSuccess(t: T?)

    abstract fun whenError(error: NetworkException?)

}
