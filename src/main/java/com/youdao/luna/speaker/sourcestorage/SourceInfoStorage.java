package com.youdao.luna.speaker.sourcestorage;

import com.youdao.luna.speaker.SourceInfo;

/**
 * 用来对发音体临时信息的抽象存储层。
 */
public interface SourceInfoStorage {
    /**
     * 释放资源
     */
    void release();

    /**
     * 根据发音体地址缓存发音体的临时信息。
     *
     * @param sourceUrl      发音体的资源地址。
     * @param pronounceBody  发音者输入的任务信息。
     */
    void put(String sourceUrl, SourceInfo pronounceBody);

    /**
     * 根据地址获取发音者输入的任务信息。
     *
     * @param sourceUrl 发音体的资源地址。
     * @return 发音者输入的任务信息。
     */
    SourceInfo get(String sourceUrl);
}
