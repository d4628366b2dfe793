/*
 * Single teardown hook implemented by messengers and callers.
 */
package com.youdao.baseapp;

/**
 * 销毁接口
 */
public interface ICaller {
    void destroy();
}
