/*
 * Implements DiskUsage with a touch that does nothing, so files passed to it are neither tracked
 * nor removed.
 */
package com.youdao.luna.speaker.file;

import java.io.File;
import java.io.IOException;

public class UnlimitedDiskUsage implements DiskUsage {
    @Override
    public void touch(File file) throws IOException {
    }
}
