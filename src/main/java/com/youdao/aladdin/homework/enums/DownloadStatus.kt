/*
 * Six fixed states for a download, with separate AUDIO_SUCCESS and SUCCESS values.
 */
package com.youdao.aladdin.homework.enums

enum class DownloadStatus {
    EXIST,
    DOWNLOADING,
    SUCCESS,
    AUDIO_SUCCESS,
    FAILED,
    CANCEL
}
