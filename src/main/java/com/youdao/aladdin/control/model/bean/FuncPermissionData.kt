/*
 * Body of getFuncSceneList: one flat list of control items, with no groups.
 */
package com.youdao.aladdin.control.model.bean

data class FuncPermissionData(var list: List<ControlItem>)
