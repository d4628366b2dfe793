/*
 * Entry points that start scanning, with either the default handler or one the caller supplies.
 */
package com.youdao.api.scan;

public interface IScanCaller {
    /**
     * 开启扫码
     */
    void openScan();

    /**
     * 传入自定义handle，开启扫码
     */
    void openScan(IHandler handler);
}
