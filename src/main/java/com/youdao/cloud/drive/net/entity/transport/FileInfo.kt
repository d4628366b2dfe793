/*
 * Mutable pair of a url and a file name, with no defaults.
 */
package com.youdao.cloud.drive.net.entity.transport

data class FileInfo(
    var url: String,
    var fileName: String,

    )
