package com.youdao.repeat.score

/**
 * Why a scoring session failed; error is the text shown to the user.
 */
enum class RepeatError(val code: Int, val error: String) {
    NETWORK_INVALID(1, "网络不可用，请检查网络设置"),
    NETWORK_ERROR(2, "网络异常，请稍后再试"),
    SERVER_ERROR(3, "评测服务异常，请稍后再试"),
    NO_VOICE(4, "没有听到声音，请大声朗读"),
    SPEECH_SHORT(5, "说话时间太短"),
    TEXT_LIMIT(6, "评测文本过长"),
    RECORD_ERROR(7, "录音失败，请检查录音权限");
}
