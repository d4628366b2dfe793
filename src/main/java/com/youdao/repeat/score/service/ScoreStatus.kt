/*
 * Constants shared by the scoring client: server action names, codes and bounds.
 */
package com.youdao.repeat.score.service

object ScoreStatus {

    object ServerAction {
        const val STARTED = "started"
        const val CAPT = "capt"
        const val CLOSE = "close"
        const val ERROR = "error"
    }

    /**
     * 服务端返回关闭code
     * 当action为close时
     */
    object ServerCloseCode {
        const val NORMAL = 0
        /**
         * Mapped to NO_VOICE by AudioScore.
         */
        const val VAD_BEGIN_ERROR = 1

        /**
         * 语音时长过长尾静音VAD判定
         */
        const val VAD_END_ERROR = 2
    }

    /**
     * Read from the errorCode field only when the action is error; unlisted codes become a generic
     * server error.
     */
    object ServerErrorCode {
        const val SUCCESS = 0

        /**
         * 参考文本过长
         */
        const val TEXT_LIMIT = 403508

        /**
         * 语音过短
         */
        const val AUDIO_SHORT = 403514
    }

    object WebSocketCode {
        /**
         * 用户主动关闭，正常结束
         */
        const val NORMAL_CLOSE = 1000

        @Suppress("unused")
        const val ABNORMAL_CLOSE = 1001
    }

    /**
     * Bounds that AudioScore clamps the head and tail silence parameters to.
     */
    object VadLimit {
        const val MIN = 100
        const val MAX = 10000
    }

    object IntervalLimit {
        const val MIN = 50
        const val MAX = 200
    }
}
