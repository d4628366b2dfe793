package com.youdao.pandabook.upload

/**
 * 上传任务的状态
 */
enum class PandaUploadTaskStatus {
    /**
     * 等待上传, 即为将要上传
     */
    WAIT,
    /**
     * 用户暂停, 注意不是上传暂停
     */
    PAUSE,
    /**
     * 当前正在上传的
     */
    UPLOADING,
    /**
     * 上传失败
     */
    FAILURE,
    /**
     * 本地文件存在异常
     */
    ERROR
}
