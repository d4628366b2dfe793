/*
 * Callback that reports the device with the given number was unbound.
 */
package com.youdao.basejlwapper.listener

interface IWordCardUnBindEventListener {
    fun onDeviceUnBind(deviceNo : String)
}
