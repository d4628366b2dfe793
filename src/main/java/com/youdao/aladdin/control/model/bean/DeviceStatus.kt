/*
 * Body of sendControlData, holding only an integer controlType.
 */
package com.youdao.aladdin.control.model.bean

data class DeviceStatus(val controlType: Int) {

}
