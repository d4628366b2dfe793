/*
 * Image reference with optional url, thumbnail and local path, Java-serializable.
 */
package com.youdao.aladdin.schedule.model.bean

import java.io.Serializable

data class ImageItem(
    var url: String? = null,
    var thumbnail: String? = null,
    var localPath: String? = null
) : Serializable
