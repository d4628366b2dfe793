/*
 * Two-value enum that labels a group as ERROR or UPLOAD.
 */
package com.youdao.cloud.drive.net.entity.transport

enum class GroupDataType {
    ERROR,
    UPLOAD
}
