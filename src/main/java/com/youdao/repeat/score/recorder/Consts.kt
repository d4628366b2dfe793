/*
 * Shared recorder defaults: frame buffer length in milliseconds and sample rate in Hz.
 */
package com.youdao.repeat.score.recorder

const val PCM_BUFFER_LENGTH_MILLS = 200
const val SAMPLE_RATE_DEFAULT = 16000
