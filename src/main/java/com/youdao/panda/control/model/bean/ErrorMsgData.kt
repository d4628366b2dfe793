package com.youdao.panda.control.model.bean

/**
 * 错误状态文案
 */
data class ErrorMsgData(
    var mainTitle: String,                  // 主标题
    var subHeading: String,                 // 副标题
    var subject: String,
    var appName: String,                    // 应用名称
    var child: String,                      // 孩子
    var bodyChildContinuousDoWrong: String,
    var bodyWarning: String,                // 警告文字
)
