/*
 * Copies the bundled asset config into a folder under the app's external files directory, named
 * from the app key so each key gets its own copy. copyConfig2SD builds that path with
 * getAppKeyFileName and creates the folders. It calls copyAssets only when the config file is not
 * already there, and copyAssets streams the asset of the same name into the folder.
 */
package com.youdao.im.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.yunxin.kit.alog.ALog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    static String IM_CONFIG_NAME = "nertc.cfg";
    static String IM_CONFIG_PATH = "nertc_config";

    /**
     * Returns true only when a copy ran and succeeded; an empty key, an existing config file or a
     * failed copy all give false.
     */
    public static boolean copyConfig2SD(Context mContext, String appKey) {
        boolean result = false;

        if (TextUtils.isEmpty(appKey)) {
            ALog.e("Youdao", "appKey is null");
            return result;
        }

        String fileFolderPath =
                mContext.getExternalFilesDir(null).getPath()
                        + File.separator
                        + IM_CONFIG_PATH
                        + File.separator
                        + getAppKeyFileName(appKey)
                        + File.separator;
        File fileFolder = new File(fileFolderPath);
        // The mkdirs result is not checked; if the folders can't be created, opening the output
        // file throws an IOException and copyAssets returns false.
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }

        String filePath = fileFolderPath + File.separator + IM_CONFIG_NAME;

        File file = new File(filePath);
        if (file.exists()) {
            ALog.e("Youdao", "config exists");
        } else {
            result = copyAssets(mContext, fileFolderPath, IM_CONFIG_NAME);
        }

        return result;
    }

    /**
     * The name is the first fifth of the key, an underscore, then the absolute value of the key's
     * hash divided by three. A 20-character key keeps its first 4 characters, and a key shorter
     * than 5 characters gets an empty prefix. Dividing before Math.abs keeps the value away from
     * Integer.MIN_VALUE, so the number is never negative.
     */
    public static String getAppKeyFileName(String appKey) {
        if (appKey == null || appKey.trim().length() == 0) {
            return null;
        }
        return appKey.substring(0, appKey.length() / 5) + "_" + Math.abs(appKey.hashCode() / 3);
    }

    /**
     * 将assets中的指定文件复制到sd卡的指定目录
     *
     * @param destPath 目标目录 sd卡上的目录
     * @param destName 文件名
     */
    public static boolean copyAssets(Context context, String destPath, String destName) {
        InputStream istream = null;
        FileOutputStream ostream = null;

        try {
            istream = context.getAssets().open(destName);
            File file = new File(destPath + File.separator + destName);
            ostream = new FileOutputStream(file);

            // Copies in 1 KB chunks, writing only the len bytes that each read returned.
            byte[] bytes = new byte[1024];
            int len;
            while ((len = istream.read(bytes)) != -1) {
                ostream.write(bytes, 0, len);
            }
            ostream.flush();
            istream.close();
            ostream.close();
            return true;
        } catch (IOException e) {
            ALog.e("Youdao", "copyAssets IOException:" + e.getMessage());
            return false;
        } finally {
            try {
                if (istream != null) istream.close();
                if (ostream != null) ostream.close();
            } catch (IOException e) {
                ALog.e("Youdao", "copyAssets close IOException:" + e.getMessage());
            }
        }
    }
}
