package com.youdao.tts.common

/**
 * @description 消息合成的优先级. 标记是否为立即合成
 */
sealed class TaskPriority {
    /**
     * 正常的合成队列
     */
    object NORMAL : TaskPriority()

    /**
     * 立即合成的队列
     */
    object IMMEDIATE : TaskPriority()
}
