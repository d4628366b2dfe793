/*
 * Contract for fetching one page of homework items for a yid.
 */
package com.youdao.panda.homework.model.source

import com.youdao.panda.homework.model.bean.HomeworkBean

import io.reactivex.Single

interface HomeworkListDataSource {

    fun getHomeworkList(yid: String, pageNum: Int): Single<List<HomeworkBean>>
}
