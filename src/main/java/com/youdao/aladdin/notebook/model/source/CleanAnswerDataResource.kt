/*
 * Declares the two remote operations behind answer erasing: sending a base64 image for cleaning,
 * and saving edited notebook questions.
 */
package com.youdao.aladdin.notebook.model.source

import com.youdao.aladdin.notebook.model.bean.Base64Bean

import io.reactivex.Single

interface CleanAnswerDataResource {

    /**
     * 智能擦题检测接口请求
     */
    fun cleanAnswer(base64img: String): Single<Base64Bean>

    /**
     *编辑错题本
     */
    fun modifyQuestion(map: Map<String, Any>): Single<Boolean>
}
