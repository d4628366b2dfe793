/*
 * Converts between files and Base64 text using Android's Base64 DEFAULT flags. One method reads a
 * whole file into memory and encodes it; the other decodes a string and writes the bytes to a
 * path.
 */
package com.youdao.luna.speaker;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileBase64 {
    /**
     * 将一个文件转化为Base64字符串
     * 
     * @param path
     * @return
     * @throws Exception
     */
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized to the whole file, so the file must fit in one int-indexed array
        // held in memory.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        // DEFAULT wraps the output with line breaks every 76 characters, so long results are
        // multi-line strings.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }
 
    /**
     * 将Base64字符串解码并保存为文件
     * 
     * @param savePath
     *            存放路径
     * @param base64Code
     *            编码后的字串
     * @throws Exception
     */
    public static void decoderBase64File(String base64Code, String savePath)
            throws Exception {
        File saveFile = new File(savePath);
        // Missing parent directories are created first so that FileOutputStream can open the
        // target path.
        if (!saveFile.getParentFile().exists()){
            saveFile.getParentFile().mkdirs();
        }
        if (saveFile.exists()){
            saveFile.delete();
        }
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(savePath);
        out.write(buffer);
        out.close();
    }
}
