package com.youdao.cloud.drive.page.upload

/**
 * Parcels store these by name, so renaming a constant breaks reading.
 */
enum class CloudDriveUploadTaskStatus {
    WAIT,//等待为获取到数据
    PAUSE,//暂停
    UPLOADING,//上传中
    FAILURE,//上传失败
    ERROR,//上传错误
}
