package com.youdao.api.scan;

/**
 * Returning true stops any later handling of the same scan result.
 */
public interface IHandler {
    /**
     * 处理扫码结果
     *
     * @param result 结果
     * @return true：阻止进一步处理结果，false：不阻止，需要继续处理
     */
    boolean handle(String result);
}
