/*
 * Packs a list of files into one zip archive and reports the outcome through a LogCallback:
 * onSuccess with the archive path, or onFailed with the exception message. Each file goes in as a
 * flat entry named after its base name, so folder structure is not kept. An existing archive at
 * the target path is deleted first, and the streams are closed in a finally block.
 */
package com.youdao.log;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {


    public static void zip(List<String> files, String zipFilePath, LogCallback callback) {
        // A null list or empty target path returns at once, and the callback is never invoked.
        if (files == null || TextUtils.isEmpty(zipFilePath)) {
            return;
        }

        CheckedOutputStream checkedOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        FileInputStream fis = null;
        BufferedInputStream bufferedInputStream = null;

        try {
            File zipFile = new File(zipFilePath);
            // An old archive is removed so the output starts empty. Otherwise the missing parent
            // folders are created so FileOutputStream can open the path.
            if (zipFile.exists()) {
                zipFile.delete();
            } else {
                // Create the parent directories, not the archive path itself
                File parentDir = zipFile.getParentFile();
                if (parentDir != null) {
                    parentDir.mkdirs();
                }
            }
            // A CRC32 checksum stream sits under a buffered ZipOutputStream, so every compressed
            // byte passes through the checksum before reaching the file.
            checkedOutputStream = new CheckedOutputStream(new FileOutputStream(zipFile), new CRC32());
            zipOutputStream = new ZipOutputStream(new BufferedOutputStream(checkedOutputStream));
            byte[] buffer = new byte[8192];
            for (String filePath : files) {
                File file = new File(filePath);
                // Only the base name is kept, so two paths such as a/x.log and b/x.log give the
                // same entry name. ZipOutputStream rejects the duplicate with a ZipException,
                // which goes to onFailed.
                ZipEntry zipEntry = new ZipEntry(file.getName());
                zipEntry.setSize(file.length());
                zipEntry.setTime(file.lastModified());
                zipOutputStream.putNextEntry(zipEntry);
                // A missing or unreadable file throws here and ends the loop, so files after it
                // are not added.
                fis = new FileInputStream(file);
                bufferedInputStream = new BufferedInputStream(fis);
                int count;
                while ((count = bufferedInputStream.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, count);
                }
                bufferedInputStream.close();
            }
            zipOutputStream.flush();
            callback.onSuccess(zipFilePath);
        } catch (Throwable e) {
            callback.onFailed(e.getMessage());
        } finally {
            try {
                if (zipOutputStream != null) {
                    zipOutputStream.close();
                }
                if (checkedOutputStream != null) {
                    checkedOutputStream.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Throwable e) {
                // A failure while closing is also reported through onFailed.
                callback.onFailed(e.getMessage());
            }
        }
    }

}
