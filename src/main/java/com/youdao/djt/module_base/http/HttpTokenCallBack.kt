/*
 * Declares one callback for reacting when the token is lost.
 */
package com.youdao.djt.module_base.http

interface HttpTokenCallBack {
    /**
     * Token失效，执行后续动作
     */
    fun onTokenLost()
}
