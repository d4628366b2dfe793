package com.youdao.dict.module.bridge.pronounce

/**
 * Both methods have empty default bodies, so implementers override only what they record.
 */
interface Stats {

    /**
     * 打点交互方法
     * @param action 具体交互方式
     * @param otherInfo 扩展属性
     */
    fun doAction(action: String, otherInfo: Array<out String> = arrayOf()) {}

    /**
     * 打点更新方法
     * @param show 具体更新方式.
     * @param otherInfo 扩展属性
     */
    fun doShow(show: String, otherInfo: Array<out String> = arrayOf()) {}
}
