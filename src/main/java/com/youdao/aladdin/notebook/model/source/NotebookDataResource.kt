/*
 * Declares a single operation: saving edited notebook questions described by a key-value map.
 */
package com.youdao.aladdin.notebook.model.source

import io.reactivex.Single

interface NotebookDataResource {

    /**
     *编辑错题本
     */
    fun modifyQuestion(map: Map<String, Any>): Single<Boolean>
}
