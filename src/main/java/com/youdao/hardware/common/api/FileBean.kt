/*
 * Pairs a file name that is fixed once built with a URL that can be reassigned later.
 */
package com.youdao.hardware.common.api

data class FileBean(val fileName: String, var url: String)
