package com.youdao.luna.appbase.ui.mvvm

/**
 * The state of a load handed to the view through LiveData: loading, success with its data, or
 * error with a message.
 */
sealed class Resource<out T>(val data: T? = null, val message: String? = null) {

    class Success<out T>(data: T?) : Resource<T>(data)

    class Error<out T>(message: String?, data: T? = null) : Resource<T>(data, message)

    class Loading<out T>(data: T? = null) : Resource<T>(data)

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Success(data)

        @JvmStatic
        @JvmOverloads
        fun <T> error(message: String? = null, data: T? = null): Resource<T> = Error(message, data)

        @JvmStatic
        @JvmOverloads
        fun <T> loading(data: T? = null): Resource<T> = Loading(data)
    }
}
