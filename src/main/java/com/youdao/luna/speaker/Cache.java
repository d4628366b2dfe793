/*
 * Storage contract for the proxy: bytes are appended, read back at an offset, and the store can be
 * completed, closed or deleted.
 */
package com.youdao.luna.speaker;

import com.youdao.luna.speaker.file.ProxyCacheException;

/**
 * Cache for proxy.
 *
 */
public interface Cache {
    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    void append(byte[] data, int length) throws ProxyCacheException;

    void close() throws ProxyCacheException;

    void complete() throws ProxyCacheException;

    boolean isCompleted();

    long available() throws ProxyCacheException;

    void delete();
}
