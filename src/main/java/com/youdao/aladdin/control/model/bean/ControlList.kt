/*
 * A named group of control items, one entry in ControlData's list.
 */
package com.youdao.aladdin.control.model.bean

data class ControlList(var group: String, var sceneList: List<ControlItem>)
