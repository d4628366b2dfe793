/*
 * Pairs a permission string with a focus flag that defaults to false.
 */
package com.youdao.aladdin.control.model.bean

data class PermissionBean(var permissionStr: String, var isFocus: Boolean = false)
