/*
 * Enum with two origins, the type of the from field in CloudDriveResourceSelectEvent.
 */
package com.youdao.cloud.drive.event

enum class EventFrom {
    FROM_PARENT, FROM_CHILD
}
