/*
 * Names a device resource; product and device name may be null, resource and code may not.
 */
package com.youdao.feedstream.model

data class Resource(val product: String?, val deviceName: String?, val resource: String, val resourceCode: String)
