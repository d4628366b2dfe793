/*
 * Delivers one result of generic type RESULT back through onCallback.
 */
package com.youdao.wisdom.bean

interface ICallback<RESULT> {
    fun onCallback(result: RESULT)
}
