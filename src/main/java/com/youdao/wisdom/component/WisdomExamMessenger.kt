package com.youdao.wisdom.component

import com.youdao.api.exam.ExamMessenger
import com.youdao.api.exam.IExamSupporter
import com.youdao.wisdombase.base.Preference

/**
 * The app's side of the exam module: the exam centre page comes with the start configuration.
 */
object WisdomExamMessenger : ExamMessenger(), IExamSupporter {
    override fun getExamURL(): String =
        Preference.defaultMMKV().decodeString("exam_center_server_url") ?: ""
}
