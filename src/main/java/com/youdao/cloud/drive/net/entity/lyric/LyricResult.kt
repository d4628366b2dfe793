/*
 * Holds a lyric payload as LyricData, the type argument to CloudDriveBaseParams.
 */
package com.youdao.cloud.drive.net.entity.lyric

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

/**
 * Description：歌词信息
 */
class LyricResult : CloudDriveBaseParams<LyricResult.LyricData>() {
    /**
     * Only encryptLrc is mutable; lrc stays fixed after construction.
     */
    data class LyricData(
        val lrc: String,
        var encryptLrc: String
    )
}
