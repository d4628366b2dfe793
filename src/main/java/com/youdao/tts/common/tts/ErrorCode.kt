package com.youdao.tts.common.tts

/**
 * @description ：YDKit错误码
 */
object ErrorCode {

    /**
     * 初始化缓存失败
     */
    const val ERROR_INIT_CACHE_FAIL = 1

    /**
     * 引擎预初始化失败
     */
    const val ERROR_PRE_INIT_FAIL = 2

    /**
     * 初始化push text失败
     */
    const val ERROR_INIT_PUSH_TEXT_FAIL = 3

    /**
     * 停止失败
     */
    const val ERROR_STOP_FAIL = 4

    /**
     * 释放失败
     */
    const val ERROR_RELEASE_FAIL = 5
    /**
     * 播放失败
     */
    const val ERROR_PLAY_FAIL = 6
    /**
     * 缓存使用错误
     */
    const val ERROR_CACHE_USE_FAIL = 7
    /**
     * 状态错误
     */
    const val ERROR_STATE = 8
    /**
     * 未初始化
     */
    const val ERROR_NOT_INIT = 9
    /**
     * 文件缓存异常
     */
    const val ERROR_FILE_CACHE = 10


    /**
     * 未查找到引擎模型
     */
    const val ERROR_NOT_FIND_MODEL = 11

}
