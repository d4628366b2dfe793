/*
 * Empty subclass that fixes CloudDriveBaseParams's type parameter to FileInfo and adds no members.
 */
package com.youdao.cloud.drive.net.entity.transport

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

class UploadResult : CloudDriveBaseParams<FileInfo>() {

}
