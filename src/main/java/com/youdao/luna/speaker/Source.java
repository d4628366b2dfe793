package com.youdao.luna.speaker;

import com.youdao.luna.speaker.file.ProxyCacheException;

/**
 * Abstracts a byte source that is opened at an offset, read into a caller buffer, measured and
 * closed; each operation can throw ProxyCacheException.
 */
public interface Source {
    long length() throws ProxyCacheException;
    void open(long offset) throws ProxyCacheException;
    void close() throws ProxyCacheException;
    int read(byte[] buffer) throws ProxyCacheException;
}
