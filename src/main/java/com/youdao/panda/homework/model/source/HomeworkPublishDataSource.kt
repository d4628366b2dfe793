/*
 * Contract for assigning or modifying homework, each reporting success as a Single Boolean.
 */
package com.youdao.panda.homework.model.source

import io.reactivex.Single

interface HomeworkPublishDataSource {

    fun assignHomework(assignHomeworkParam: String): Single<Boolean>

    fun modifyHomework(assignHomeworkParam: String): Single<Boolean>

}
