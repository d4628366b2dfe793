/*
 * Lets a cache policy be told about a file through touch, which may throw IOException.
 */
package com.youdao.luna.speaker.file;

import java.io.File;
import java.io.IOException;

public interface DiskUsage {
    void touch(File file) throws IOException;
}
