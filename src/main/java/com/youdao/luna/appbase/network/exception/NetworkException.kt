/*
 * Converts any Throwable from a network call into a NetworkException that carries a numeric
 * category code and a user-facing Chinese message. The constructor is private, so instances are
 * built only by processThrowable, which tests the throwable's type in a fixed order and fills
 * errorCode and errorMsg from the first match. Callers then read the message with a fallback
 * through readErrorMessageInner, or use isNetError to tell connectivity failures apart from parse,
 * certificate, server and unknown errors.
 */
package com.youdao.luna.appbase.network.exception

import android.net.ParseException
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

class NetworkException private constructor(cause: Throwable?) : Exception(cause) {
  var errorCode = 0
  var errorMsg: String? = null

  /** Kotlin callers also write getErrorMsg(). */
  @JvmName("errorMsgOf")
  fun getErrorMsg(): String? = errorMsg

  fun readErrorMessageInner(defaultValue: String): String {
    // Returns defaultValue when errorMsg is null or empty, which can happen when a
    // CustomServerException passed through a null message.
    return if (errorMsg.isNullOrEmpty()) defaultValue else errorMsg!!
  }


  /**
   * 是否是网络相关的错误
   */
  val isNetError: Boolean
    get() {
      // An UnknownHostException found by message text is also mapped to SOCKET_ERROR, so it counts
      // as a network error too.
      return errorCode == SOCKET_ERROR || errorCode == NETWORK_ERROR || errorCode == HTTP_ERROR
    }

  companion object {

    //未知错误
    const val UNKNOWN = 0xE400

    //解析错误
    const val PARSE_ERROR = 0xE404

    //网络错误
    const val NETWORK_ERROR = 0xE403

    //协议出错
    const val HTTP_ERROR = 0xE401

    //证书出错
    const val SSL_ERROR = 0xE402

    //连接超时
    const val SOCKET_ERROR = 0xE406

    //内部服务器错误
    const val SERVER_ERROR = 0xE405

    const val REQUEST_TIME_OUT_ERROR = 0xE407


    /**
     * 根据异常处理返回对应的NetworkException异常
     *
     * @param throwable Throwable
     * @return NetworkException
     */
     @JvmStatic
    fun processThrowable(throwable: Throwable?): NetworkException? {
      // A null input gives null, so whenError receivers must accept a null NetworkException.
      if (null == throwable) {
        return null
      }
      val exception = NetworkException(throwable)
      // Branches are tested top to bottom and the first match wins, so a type placed earlier takes
      // precedence over later checks.
      if (throwable is HttpException) {
        exception.errorCode = HTTP_ERROR
        exception.errorMsg = throwable.message()
      } else if (throwable is SocketTimeoutException) {
        exception.errorCode = SOCKET_ERROR
        exception.errorMsg = "网络连接超时"
      } else if (throwable is JsonParseException
          || throwable is JSONException
          || throwable is ParseException) {
        exception.errorCode = PARSE_ERROR
        exception.errorMsg = "数据解析异常"
      } else if (throwable is ConnectException) {
        exception.errorCode = NETWORK_ERROR
        exception.errorMsg = "网络连接失败"
      } else if (throwable is SSLHandshakeException) {
        exception.errorCode = SSL_ERROR
        exception.errorMsg = "证书验证失败"
      } else if (throwable is CustomServerException) {
        // A server code equal to SERVER_ERROR gets a fixed message; any other code is copied
        // through unchanged, e.g. CustomServerException(1001, "x") yields errorCode 1001 and
        // errorMsg "x".
        when {
            throwable.errorCode == SERVER_ERROR -> {
              exception.errorCode = SERVER_ERROR
              exception.errorMsg = "接口返回错误"
          }
          else -> {
              exception.errorCode = throwable.errorCode
              exception.errorMsg = throwable.errorMsg
          }
        }
      } else if (throwable is TimeoutException) {
        exception.errorCode = REQUEST_TIME_OUT_ERROR
        exception.errorMsg = "网络请求超时"
      } else if (throwable.message != null && throwable.message!!.contains("java.net.UnknownHostException")) {
        exception.errorCode = SOCKET_ERROR
        exception.errorMsg = "网络连接超时"
      } else {
        exception.errorCode = UNKNOWN
        exception.errorMsg = "服务器异常，请稍后再试"
      }
      return exception
    }
  }
}
