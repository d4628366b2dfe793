/*
 * Optional media attached to a record; any list or the icon may be null.
 */
package com.youdao.feedstream.model

data class CommonData(val images: List<ImageData>?, val audios: List<String>?, val videos: List<String>?,val icon:ImageData?)
