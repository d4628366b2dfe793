package com.youdao.wisdom.applet.event

/**
 * CHOICE_IMAGE starts an image pick; the two END codes report its result.
 */
enum class CorrectCompositionActionCode {
    /*选择图片*/
    CHOICE_IMAGE,

    /*选择图片结束 - 成功*/
    CHOICE_IMAGE_END_SUCCESS,

    /*选择图片结束 - 失败*/
    CHOICE_IMAGE_END_ERROR,
}
