/*
 * Request bean that Gson serializes under the names in its SerializedName annotations. It defaults
 * to the SYSTEM book type code with zero ids and zero time. The secondary constructor sets all
 * four fields.
 */
package com.youdao.wisdom.wordcard.bean

import com.google.gson.annotations.SerializedName
import com.youdao.wisdom.wordcard.BookType

class TaskInfoRequest() {
    @SerializedName("taskType")
    var taskType: String = BookType.SYSTEM.code

    @SerializedName("taskId")
    var taskId: Int = 0

    @SerializedName("bookId")
    var bookId: Int = 0

    @SerializedName("bookTime")
    var bookTime: Long = 0

    constructor(
            _taskId: Int,
            _bookId: Int,
            _bookTime: Long,
            _bookType: String
    ) : this() {
        taskId = _taskId
        bookId = _bookId
        bookTime = _bookTime
        taskType = _bookType
    }

    /**
     * The text labels taskType as bookType.
     */
    override fun toString():String {
        return "TaskInfoRequest(taskId=$taskId, bookId=$bookId, bookTime=$bookTime, bookType='$taskType')"
    }
}
