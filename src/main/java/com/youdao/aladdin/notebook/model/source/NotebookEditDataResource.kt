/*
 * Declares label management and question editing for one child's notebook. It can list labels, add
 * or delete one label by name, and save edited questions.
 */
package com.youdao.aladdin.notebook.model.source

import com.youdao.aladdin.notebook.model.bean.LabelBean

import io.reactivex.Single

interface NotebookEditDataResource {

    /**
     * 获取标签列表
     */
    fun getLabelList(childYid: String): Single<List<LabelBean>?>

    /**
     * 添加标签
     */
    fun addLabel(childYid: String, label: String): Single<Boolean>

    /**
     * 删除标签
     */
    fun deleteLabel(childYid: String, label: String): Single<Boolean>

    /**
     *编辑错题本
     */
    fun modifyQuestion(map: Map<String, Any>): Single<Boolean>

}
