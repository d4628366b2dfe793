/* Stand-in for the Huawei HMS base library's IOUtils (com.huawei.hms.utils), which no registry serves: closes a stream, ignoring errors. */
package com.huawei.hms.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {

    private IOUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing to do: the stream is given up either way.
        }
    }
}
