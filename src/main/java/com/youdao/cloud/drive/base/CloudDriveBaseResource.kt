/*
 * Models a result as one of three sealed states (success, loading or error), each exposing
 * nullable data, message and errorCode set once through the private constructor. The companion
 * factories let callers write success(x) or error(msg, code = n) without naming the subclasses.
 */
package com.youdao.cloud.drive.base

sealed class CloudDriveBaseResource<T> {
    companion object {
        fun <T> success(data: T): Success<T> = Success(data)

        fun <T> loading(message: String? = null, data: T? = null): Loading<T> = Loading(message, data)

        fun <T> error(message: String? = null, data: T? = null, errorCode: Int? = null): Error<T> = Error(message, data, errorCode)
    }

    /**
     * Success always has a null message and error code.
     */
    class Success<T>(data: T) : CloudDriveBaseResource<T>(data, null, null)

    class Loading<T>(message: String? = null, data: T? = null) :
        CloudDriveBaseResource<T>(data, null, null)

    /**
     * The code argument is stored as errorCode.
     */
    class Error<T>(message: String? = null, data: T? = null, code: Int? = null) :
        CloudDriveBaseResource<T>(data, message, code)

    val data: T?
    val message: String?
    val errorCode: Int?

    private constructor(data: T?, message: String?, errorCode: Int?) {
        this.data = data
        this.message = message
        this.errorCode = errorCode
    }
}
