/*
 * Reports the free bytes on the filesystem holding a path, and checks whether external storage has
 * at least 10 MiB free.
 */
package com.youdao.ydshare.base;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {

    public static long getResidualSpace(String filePath){
        try {
            StatFs statFs = new StatFs(filePath);
            long blockSize = statFs.getBlockSize();
            int availableBlocks = statFs.getAvailableBlocks();

            // blockSize is a long, so the product is computed in long; for example 4096 × 2560 =
            // 10,485,760, exactly the threshold. On error the result is 0, so hasEnoughSpace
            // reports false.
            return blockSize * availableBlocks;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean hasEnoughSpace() {
        long residualSpace = StorageUtil.getResidualSpace(Environment.getExternalStorageDirectory().getPath());
        return (residualSpace >= (10 * 1024 * 1024));
    }

}
