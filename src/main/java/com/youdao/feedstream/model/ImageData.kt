/*
 * Image URL with its height and width; no field is nullable.
 */
package com.youdao.feedstream.model

data class ImageData(val url: String, val height: Int, val width: Int)
