/*
 * Immutable snapshot of a load result in one of three states, Loading, Success or Failure, built
 * through the companion factories. Each instance takes a version from System.nanoTime at
 * construction, and equality includes it. Separately built instances therefore normally differ
 * even with equal contents, while a clone matches its source.
 */
package com.youdao.baseapp.mvvm

class Data<T> internal constructor(_state: State,
                                   _data: T?,
                                   _exception: Throwable?,
                                   _loadingData: Any?,
                                   _extraData: Any?) {

    val state: State = _state
    val data: T? = _data
    val exception: Throwable? = _exception
    val loadingData: Any? = _loadingData
    val extraData: Any? = _extraData

    /**
     * Set once from the constructor's nanoTime call; the private setter exists so clone can copy
     * it.
     */
    var version = System.nanoTime()
        private set

    /**
     * The cast to E is unchecked, so a caller asking for the wrong type gets a ClassCastException
     * where the result is used, not here.
     */
    fun <E> getExtra(): E {
        return extraData as E
    }

    enum class State {
        Loading, Success, Failure
    }

    companion object {
        @JvmStatic
        fun <T> success(data: T?, extraData: Any? = null): Data<T> {
            return Data<T>(State.Success, data, null, null, extraData)
        }

        @JvmStatic
        fun <T> failure(exception: Throwable? = null, extraData: Any? = null): Data<T> {
            return Data(State.Failure, null, exception, null, extraData)
        }

        @JvmStatic
        fun <T> failureExtra(extraData: Any): Data<T> {
            // Unlike failure, extraData is required and no exception is recorded.
            return Data(State.Failure, null, null, null, extraData)
        }

        @JvmStatic
        fun <T> loading(loadingData: Any? = null, extraData: Any? = null): Data<T> {
            return Data(State.Loading, null, null, loadingData, extraData)
        }

        @JvmStatic
        fun <T> loadingExtra(extraData: Any): Data<T> {
            return Data(State.Loading, null, null, null, extraData)
        }
    }

    fun clone(): Data<T> {
        return Data(state, data, exception, loadingData, extraData).apply {
            // Copying version makes the clone equal to this instance and lets observers that
            // compare versions treat it as the same value.
            this.version = this@Data.version
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Data<*>

        if (state != other.state) return false
        if (data != other.data) return false
        if (exception != other.exception) return false
        if (loadingData != other.loadingData) return false
        if (extraData != other.extraData) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (exception?.hashCode() ?: 0)
        result = 31 * result + (loadingData?.hashCode() ?: 0)
        result = 31 * result + (extraData?.hashCode() ?: 0)
        result = 31 * result + version.hashCode()
        return result
    }
}
