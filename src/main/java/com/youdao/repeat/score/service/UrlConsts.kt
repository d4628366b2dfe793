/*
 * Picks the scoring WebSocket endpoint from the server key's online flag; both endpoints end in
 * "?" so query parameters append directly.
 */
package com.youdao.repeat.score.service

import com.youdao.repeat.score.RepeatScore

private const val WS_AUDIO_SCORE_ONLINE = "wss://openapi.youdao.com/stream_capt?"
private const val WS_AUDIO_SCORE_TEST = "ws://capt-test.internal.example/stream_capt?"

fun wsRepeat() = if (RepeatScore.bridge().serverKey().isOnline) {
    WS_AUDIO_SCORE_ONLINE
} else {
    WS_AUDIO_SCORE_TEST
}
