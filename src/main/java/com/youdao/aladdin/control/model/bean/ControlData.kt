/*
 * Body of getControlList: control items grouped into ControlList entries.
 */
package com.youdao.aladdin.control.model.bean

data class ControlData(var list: List<ControlList>)
