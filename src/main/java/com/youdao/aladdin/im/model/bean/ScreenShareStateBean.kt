/*
 * Holds a screen-share state reply: type, code and message, plus optional StateData.
 */
package com.youdao.aladdin.im.model.bean

data class ScreenShareStateBean(var type: Int, var code: Int, var msg: String, var data: StateData?)
