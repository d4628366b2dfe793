/*
 * Declares how the subjects of one child are listed, as a Single that emits the list.
 */
package com.youdao.aladdin.notebook.model.source

import com.youdao.aladdin.notebook.model.bean.SubjectBean

import io.reactivex.Single

interface NotebookSubjectDataResource {


    /**
     * 学科列表获取
     */
    fun getSubjectList(childId: String): Single<List<SubjectBean>>
}
