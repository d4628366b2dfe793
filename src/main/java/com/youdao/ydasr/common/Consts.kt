/*
 * Holds shared constant strings: websocket and host-lookup endpoints for speech recognition, app
 * key, secret and cipher-key values, and reason texts used when reporting failures.
 */
package com.youdao.ydasr.common

object Consts {
    const val hostUrls = "https://openapi.example/v1/domains?"
    const val zhiyunWsUrl = "wss://openapi.example"
    const val zhiyunWsUrlTest = "wss://rtasr.example"
    const val neteaseWsUrl = "wss://rtasr.vop.example/v1/ws_standard?"
    const val neteaseAppKey = "YOUR_APP_KEY"
    const val neteaseAppSecret = "YOUR_APP_SECRET"
    const val zhiyunDesKey = "CHANGEME"

    /**
     * Failure reason texts; WsManager prefixes reconnect_time_out to the response text when it
     * gives up reconnecting.
     */
    const val auth_failed = "202"
    const val reconnect_time_out = "reconnect failure"
    const val connect_time_out = "connect timeout"

    const val ydWsUrl =
        "ws://203.0.113.1:7070/client/ws/speech?content-type=audio/x-raw, layout=(string)interleaved, rate=(int)16000, format=(string)S16LE, channels=(int)1"
}
