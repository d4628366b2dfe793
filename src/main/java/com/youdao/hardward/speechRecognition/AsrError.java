/*
 * Lists the recognition failures that AsrListener receives, each with a Chinese message for the
 * user. getError adds the prefix set through setPrefix only when the configured AsrConfig has
 * debug turned on.
 */
package com.youdao.hardward.speechRecognition;

public enum AsrError {
    UNKNOWN("未知错误，请重试"),
    NO_NETWORK("本地网络不可用"),
    NETWORK_ERROR("网络连接失败"),
    NETWORK_TIMEOUT("网络连接超时"),
    DATA_ERROR("数据解析错误"),
    DURATION_EXCEED("语音过长"),
    RECORD_ERROR("录音失败，请重试"),
    NO_RECORD_PERMISSION("没有录音权限 RECORD_AUDIO"),
    NO_WRITE_STORAGE_PERMISSION("没有写文件权限 WRITE_EXTERNAL_STORAGE"),
    NO_READ_PHONE_STATE_PERMISSION("没有读取电话状态权限 READ_PHONE_STATE"),
    NO_SUPPORT_LANGUAGE("不支持的语言"),
    NO_VOICE("您好像没有说话哦"),
    UPLOAD_FAILED("语音上传失败"),
    SPEECH_SHORT("说话时间太短"),
    ;

    private String error;
    private String prefix;

    AsrError(String error) {
        this.error = error;
    }

    /**
     * A null config counts as non-debug, so the plain message is returned.
     */
    public String getError() {
        //只有在debug模式下才需要带上具体类型
        if (AsrManager.config() != null && AsrManager.config().isDebug()) {
            return prefix + ": " + error;
        }
        return error;
    }

    void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
