/*
 * One task entry: its text, TaskItemView state, default flag and integer type.
 */
package com.youdao.aladdin.schedule.bean

import com.youdao.aladdin.schedule.widget.TaskItemView

data class TaskInfo(
    var content: String? = "",
    var state: TaskItemView.Type? = TaskItemView.Type.DEFAULT,
    var default: Boolean? = true,
    var type: Int = 0
)
