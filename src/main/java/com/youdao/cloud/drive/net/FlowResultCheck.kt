/*
 * Turns a flow of server responses into a flow of UI resources: an optional loading state first,
 * then a success for each OK response, and one error state when a response fails or the upstream
 * throws.
 */
package com.youdao.cloud.drive.net

import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.net.core.exception.CloudDriveServerException
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 对请求结果进行检查和转换
 */
fun <T> Flow<CloudDriveBaseParams<T>>.requestStartAndResultCheck(isShowLoading: Boolean =
                                                                          true): Flow<CloudDriveBaseResource<T>> {
    return flow {
        if (isShowLoading) {
            emit(CloudDriveBaseResource.loading())
        }
        collect {
            if (it.isOk()) {
                emit(CloudDriveBaseResource.success(it.data))
            } else {
                // Throwing stops collection, so any later responses are never emitted and the
                // catch below turns this into an error resource.
                throw CloudDriveServerException(it.code, it.msg)
            }
        }
    }.catch { throwable ->
        if (throwable !is CancellationException) {
            // Cancellation was excluded above so no error is emitted for it; a null result leaves
            // both message and code null.
            val netException = NetworkException.processThrowable(throwable)
            emit(CloudDriveBaseResource.error(netException?.errorMsg, errorCode = netException?.errorCode))
        }
    }
}
