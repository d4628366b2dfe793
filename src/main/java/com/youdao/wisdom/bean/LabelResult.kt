/*
 * Label response that exposes its private code and message through the ErrorResult overrides.
 */
package com.youdao.wisdom.bean

import com.youdao.wisdombase.service.ErrorResult

data class LabelResult(
        private var code: Int,
        private var msg: String,
        val data: Label
) : ErrorResult() {

    override fun getCode(): Int = code

    override fun getMsg(): String = msg
}
