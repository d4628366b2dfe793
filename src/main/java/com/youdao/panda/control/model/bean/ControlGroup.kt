/*
 * Names one group and holds its read-only list of ControlItem entries.
 */
package com.youdao.panda.control.model.bean

data class ControlGroup(
    var group: String,
    var sceneList: List<ControlItem>
)
