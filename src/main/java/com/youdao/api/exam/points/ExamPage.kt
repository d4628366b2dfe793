/*
 * Exam pages for point reporting; getDesc returns each constant's fixed label.
 */
package com.youdao.api.exam.points

/**
 * @desc 试卷擦除打点界面
 */
enum class ExamPage(private val value:String) : IPage{

    EXAM_CAMERA("试卷擦除_拍照页面"),
    EXAM_RESULT("试卷擦除_结果页面");

    companion object {
        const val EXAM_RESULT_COMPLETE = 0x01
    }

    override fun getDesc(): String {
        return value
    }
}
