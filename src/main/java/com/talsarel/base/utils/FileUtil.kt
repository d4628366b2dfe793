/*
 * Gathers stateless Android file helpers: making and deleting directories, reading and writing
 * text and bytes, downloading a URL to disk, formatting byte counts, and turning content or
 * document URIs into file-system paths. All members sit on one object with no mutable state, so
 * calls need no set-up or ordering and share only the constants below. Many methods catch their
 * own exceptions, print them and return a fallback such as false, "", 0 or null. saveBitmapToFile,
 * getFileLength, checkSafeFilePath and writeFileToSd declare IOException instead. getPath
 * dispatches on the URI's kind and, for content URIs, falls from getDataColumn to the reflective
 * getFPUriToPath.
 */
package com.talsarel.base.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.StringReader
import java.lang.reflect.InvocationTargetException
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Arrays
import java.util.Locale

object FileUtil {
    val TAG = "FileUtil"
    /**
     * Divisor applied once per step in FormetFileSize, so that method scales by 1000 while
     * getFileSize and getFileLenght4kb use 1024; for example 1500 becomes 1 after one step.
     */
    val KB2B = 1000
    /**
     * Request code handed to startActivityForResult by showFileChooser; the calling activity
     * matches it in onActivityResult to recognise the picked file.
     */
    val FILE_SELECT_CODE = 9001

    /**
     * FormetFileSize appends the entry at the number of divisions performed, and the array's five
     * entries bound how many times its loop runs.
     */
    private val SIZE_NAME = arrayOf("", "", "", "", "")

    /**
     * Returns the external storage root only while its state is MEDIA_MOUNTED; otherwise it
     * returns "", so callers must check for an empty string before building paths on it.
     */
    fun getSdPath(): String {
        var sdDir: File? = null
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory()
            return sdDir!!.toString()
        } else {
            return ""
        }
    }

    /**
     * The result of mkdirs is ignored, so the returned File may still not exist; callers that need
     * the directory should check exists().
     */
    fun creatDir(dirName: String): File {
        val f = File(dirName)
        if (!f.exists()) {
            f.mkdirs()
        }
        return f
    }

    /**
     * Walks up to the first existing ancestor by recursion on the parent path, then creates this
     * level with mkdirs on the way back down.
     */
    fun creatAllDir(dirName: String): File {
        val f = File(dirName)
        if (!f.exists()) {
            val parent = f.parentFile
            if (!parent.exists()) {
                creatAllDir(parent.absolutePath)
            }
            f.mkdirs()
        }
        return f
    }

    /**
     * Same upward recursion as creatAllDir, but it stops when parentFile is null, so a bare name
     * such as "cache" goes straight to mkdirs; the cache and files directory lookups below rely on
     * this helper.
     */
    fun creatDirEveryPath(dirName: String): File {
        val f = File(dirName)
        if (!f.exists()) {
            val parent = f.parentFile
            if (parent != null
                && !parent.exists()
            ) {
                creatDirEveryPath(parent.path)
            }
            f.mkdirs()
        }
        return f

    }

    /**
     * Returns false for an empty name, and any exception thrown while probing the path, such as a
     * SecurityException, is printed and also yields false.
     */
    fun isExsist(filename: String): Boolean {
        try {
            if (!TextUtils.isEmpty(filename)) {
                val f = File(filename)
                return f.exists()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun isDir(filename: String): Boolean {
        try {
            if (!TextUtils.isEmpty(filename)) {
                val f = File(filename)
                return f.exists() && f.isDirectory
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * Only regular files are removed; the result of delete is not checked, so true means a delete
     * was attempted, while directories and missing paths give false.
     */
    fun deleteFile(fileName: String): Boolean {
        if (!TextUtils.isEmpty(fileName)) {
            val file = File(fileName)
            if (file.isFile && file.exists()) {
                file.delete()
                return true
            }
        }
        return false
    }

    /**
     * Deletes depth-first: files go through deleteFile and subdirectories through this method, and
     * the first child that fails stops the loop, leaving the remaining children in place.
     */
    fun deleteDir(dir: String): Boolean {
        if (TextUtils.isEmpty(dir)) {
            return false
        }
        var dir = dir
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator
        val dirFile = File(dir)
        if (!dirFile.exists() || !dirFile.isDirectory) {
            return false
        }
        var flag = true
        //删除文件夹中的所有文件包括子目录
        val files = dirFile.listFiles()
        // Children are visited in the order listFiles returns them.
        for (i in files.indices) {
            //删除子文件
            if (files[i].isFile) {
                flag = deleteFile(files[i].absolutePath)
                if (!flag)
                    break
            } else { //删除子目录
                flag = deleteDir(files[i].absolutePath)
                if (!flag)
                    break
            }
        }
        // The directory itself is deleted only when every child was removed, since File.delete
        // refuses a non-empty directory.
        return if (!flag) {
            false
        } else dirFile.delete()
    }

    /**
     * 获取SD card上以包名命名的文件夹，不存在时创建
     *
     * 路径：/storage/sdcard0/包名/ eg:/storage/sdcard0/com.a.b/
     */
    fun getPackagePath(context: Context): String {
        // Returns "" when storage is not mounted or mkdirs fails; a newly created folder is
        // returned by absolutePath and an existing one by its toString path.
        var dir: File? = null
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (sdCardExist) {
            dir = Environment.getExternalStorageDirectory()//获取根目录
            val package_dir = File(dir, context.packageName)
            if (!package_dir.exists()) {
                if (package_dir.mkdirs())
                    return package_dir.absolutePath
                else
                    return ""
            } else return package_dir.toString() + ""
        }
        return ""
    }

    /**
     * Creates missing parent directories, then copies the string in 1024-char chunks through a
     * FileWriter, replacing any existing content; only an IOException makes the result false.
     */
    fun string2File(res: String, filePath: String): Boolean {
        var result = true

        try {
            val distFile = File(filePath)
            if (!distFile.parentFile.exists())
                distFile.parentFile.mkdirs()

            BufferedReader(StringReader(res)).use { bufferedReader ->
                BufferedWriter(FileWriter(distFile)).use { bufferedWriter ->
                    val line = CharArray(1024)
                    var len = bufferedReader.read(line)
                    while (len != -1) {
                        bufferedWriter.write(line, 0, len)
                        len = bufferedReader.read(line)
                    }
                    bufferedWriter.flush()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            result = false
        }

        return result
    }

    /**
     * Performs a GET with 10-second connect and read timeouts and streams the body into fileName
     * in 5 KiB chunks, creating its parent directory first. Errors are printed and swallowed, both
     * streams are closed in finally, and whatever bytes were written before a failure stay on
     * disk.
     */
    fun createFileToSDCard(url: String, fileName: String) {
        var fos: FileOutputStream? = null
        var `is`: InputStream? = null
        try {
            val u = URL(url)
            val conn = u.openConnection() as HttpURLConnection
            conn.connectTimeout = 10 * 1000
            conn.readTimeout = 10 * 1000
            conn.doOutput = true
            conn.doInput = true
            conn.requestMethod = "GET"
            conn.connect()
            `is` = conn.inputStream
            val file = File(fileName)
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            fos = FileOutputStream(file)
            val buf = ByteArray(5 * 1024)
            var ch = `is`!!.read(buf)
            // read returns -1 at end of stream; the loop also stops on a zero-length read.
            while (ch > 0) {
                fos.write(buf, 0, ch)
                ch = `is`.read(buf)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and appends ends when it is non-empty;
     * for a 3-byte file and a 2-byte ends the result is 5 bytes. Any exception, such as a missing
     * file, yields null.
     */
    fun getByteFromFileWithEnd(file: String, ends: ByteArray?): ByteArray? {
        val baos: ByteArrayOutputStream
        try {

            baos = ByteArrayOutputStream()

            val fileUD = File(file)
            FileInputStream(file).use { stream ->
                fileUD.length()
                val bytes = ByteArray(1024)
                var count = stream.read(bytes)
                while (count >= 0) {
                    baos.write(bytes, 0, count)
                    count = stream.read(bytes)
                }
            }
            if (ends != null && ends.size > 0) {
                baos.write(ends, 0, ends.size)
            }
            return baos.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Reads every byte of the file into memory and returns baos.toString(), which decodes the
     * bytes with the platform default charset; any exception yields "".
     */
    fun getBase64StringFromFile(file: String): String {
        try {
            val baos = ByteArrayOutputStream()
            val stream = FileInputStream(file)
            stream.use { stream ->
                val bytes = ByteArray(1024)
                var count = stream.read(bytes)
                while (count >= 0) {
                    baos.write(bytes, 0, count)
                    count = stream.read(bytes)
                }
            }
            return baos.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    fun getFileNameByUrl(url: String): String {
        try {
            val segments: List<String>
            segments = url.split("/".toRegex()).dropLastWhile { it.isEmpty() }

            return segments[segments.size - 1]
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Copies the first headLen bytes and compares them with headerData by Arrays.equals; the input
     * must be strictly longer than headLen, otherwise the result is false without comparing.
     * IsGifPic, IsPngPic and IsBmpPic follow the same pattern.
     */
    fun IsJpgPic(bitmapData: ByteArray?): Boolean {
        var result = false
        if (bitmapData != null && bitmapData.size > 2) {
            val headerData = byteArrayOf()
            val headLen = 2
            val picHead = Arrays.copyOf(bitmapData, headLen)
            result = Arrays.equals(picHead, headerData)
        }
        return result
    }

    /**
     * Same prefix comparison as IsJpgPic, over the first three bytes.
     */
    fun IsGifPic(bitmapData: ByteArray?): Boolean {
        var result = false
        if (bitmapData != null && bitmapData.size > 3) {
            val headerData = byteArrayOf()
            val headLen = 3
            val picHead = Arrays.copyOf(bitmapData, headLen)
            result = Arrays.equals(picHead, headerData)
        }
        return result
    }


    /**
     * Same prefix comparison as IsJpgPic, over the first eight bytes.
     */
    fun IsPngPic(bitmapData: ByteArray?): Boolean {
        var result = false
        if (bitmapData != null && bitmapData.size > 8) {
            val headerData = byteArrayOf()
            val headLen = 8
            val picHead = Arrays.copyOf(bitmapData, headLen)
            result = Arrays.equals(picHead, headerData)
        }
        return result
    }

    /**
     * Same prefix comparison as IsJpgPic, over the first two bytes.
     */
    fun IsBmpPic(bitmapData: ByteArray?): Boolean {
        var result = false
        if (bitmapData != null && bitmapData.size > 2) {
            val headerData = byteArrayOf()
            val headLen = 2
            val picHead = Arrays.copyOf(bitmapData, headLen)
            result = Arrays.equals(picHead, headerData)
        }
        return result
    }

    /**
     * The directory part is taken up to the last File.separator, so _file must contain one. Output
     * is PNG only for a lowercase ".png" suffix and JPEG otherwise, at quality 90. With a non-null
     * context a media-scanner broadcast is sent for the new file, and the stream is closed in
     * finally even if compress throws.
     */
    @Throws(IOException::class)
    fun saveBitmapToFile(context: Context?, bitmap: Bitmap, _file: String) {

        val file = File(_file)
        val path = _file.substring(0, _file.lastIndexOf(File.separator))
        val pathFile = File(path)
        if (!pathFile.exists()) {
            pathFile.mkdirs()
        }
        file.createNewFile()
        val bos = BufferedOutputStream(FileOutputStream(file))
        try {
            if (_file.endsWith(".png"))
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos)
            else
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos)
            if (context != null) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(file)
                intent.data = uri
                context.sendBroadcast(intent)
            }
        } finally {
            try {
                bos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Opens a chooser over every MIME type, limited to openable documents; the result arrives in
     * onActivityResult with FILE_SELECT_CODE. A launch failure, such as no handling activity, is
     * only logged.
     */
    fun showFileChooser(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            activity.startActivityForResult(
                Intent.createChooser(intent, "请选择一个要上传的文件"),
                FILE_SELECT_CODE)
        } catch (ex: Exception) {
            Log.d("Test", "showFileChooser")
        }

    }

    /**
     * Returns the last path component, extension included, but only when the file exists on disk;
     * otherwise it returns "".
     */
    fun getFileNameExt(pathName: String): String {
        val file = File(pathName)
        return if (!file.exists()) {
            ""
        } else {
            file.name
        }
    }

    fun getFileName(pathName: String): String {
        if(URLUtil.isNetworkUrl(pathName)) {
            val uri = Uri.parse(pathName)
            val lastSegment = uri.lastPathSegment
            if (!lastSegment.isNullOrEmpty()) {
                return lastSegment
            }
        }

        var start = pathName
        var pos = pathName.lastIndexOf("/")
        if (pos != -1) {
            start = pathName.substring(pos + 1, pathName.length)
        }
        return start
    }

    /**
     * Returns the text between the last "/" and the last ".", so "/sd/a.tar.gz" gives "a.tar". A
     * trailing dot is kept, as in "/sd/a.", and a string without "/" is returned unchanged.
     */
    fun getFileNameWithExt(pathName: String): String {
        var start = pathName
        var pos = pathName.lastIndexOf("/")
        if (pos != -1) {
            var endPos = pathName.lastIndexOf('.')
            if (endPos > -1 && endPos < pathName.length - 1) {
                start = pathName.substring(pos + 1, endPos)
            } else {
                start = pathName.substring(pos + 1, pathName.length)
            }
        }
        return start
    }

    /**
     * Tries to extract the extension of the given file name. Returns an empty
     * string if there is no extension.
     *
     * @param filename the filename whose extension is to be extracted, may be null
     * @return the file's extension, lower case.
     */
    fun getExtensionName(filename: String?): String {
        // Takes the text after the last dot and lowercases it: "A.JPG" gives "jpg", while "a." and
        // null both give "".
        var ret = "";
        if ((filename != null) && (filename.length > 0)) {
            val i = filename.lastIndexOf('.');
            if ((i > -1) && (i < filename.length - 1)) {
                ret = filename.substring(i + 1);
            }
        }
        return ret.lowercase()
    }

    /**
     * Returns 0 for an empty name or a missing file, otherwise File.length in bytes.
     */
    fun getFileLenght(filename: String): Long {
        var strRet = 0L
        if (!TextUtils.isEmpty(filename)) {
            val file = File(filename)
            if (file.exists()) {
                strRet = file.length()
            }
        }
        return strRet
    }

    fun getFileLenght4kb(filename: String): Float {
        // Divides bytes by 1024 and truncates rather than rounds to two decimals: 1000 bytes give
        // 0.9765625, then 97, then 0.97.
        val strRet = getFileLenght(filename) / 1024.toFloat()
        return ((strRet * 100).toInt() / 100.toFloat()).toFloat()
    }

    /**
     * Tests if a file is an image.
     *
     * @param path the path to the file
     * @return whether this file seems to be an image
     */
    fun isImg(path: String): Boolean {
        // Decides by extension alone, case-insensitively through getExtensionName; the file's
        // content is never read.
        val ext: String = FileUtil.getExtensionName(path);
        return (ext.equals("png") || ext.equals("jpg")
            || ext.equals("jpeg") || ext.equals("gif")
            || ext.equals("bmp"));
    }

    fun getExternalCacheDir(context: Context): File? {
        //依次使用外部存储下的 cache、内部 cache 目录，最后使用外部存储下 Android/data/包名/cache
        var cacheDir: File? = null
        try {
            // Entry 0 of getExternalCacheDirs is the primary external volume and may be null while
            // it is unavailable. Each later fallback is used only when the previous candidate is
            // null or still missing after creation was attempted.
            val cacheDirs = ContextCompat.getExternalCacheDirs(context)
            if (cacheDirs.size > 0) {
                cacheDir = cacheDirs[0]
                if (cacheDir != null)
                    creatDirEveryPath(cacheDir.absolutePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = context.cacheDir
            if (cacheDir != null)
                creatDirEveryPath(cacheDir.absolutePath)
        }

        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = File(Environment.getExternalStorageDirectory().path + "/Android/data/" + context.packageName + "/cache/")
            creatDirEveryPath(cacheDir.absolutePath)
        }

        return cacheDir
    }

    fun getExternalFilesDir(context: Context, path: String): File? {
        //依次使用外部存储下的 files、内部 files 目录，最后使用外部存储下 Android/data/包名/files
        var cacheDir: File? = null
        try {
            // path is appended as a subdirectory in all three candidates, so "logs" resolves to
            // the external files dir for "logs", then filesDir/logs, then .../files/logs under the
            // package folder.
            val cacheDirs = ContextCompat.getExternalFilesDirs(context, path)
            if (cacheDirs.isNotEmpty()) {
                cacheDir = cacheDirs[0]
                if (cacheDir != null)
                    creatDirEveryPath(cacheDir.absolutePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (cacheDir == null || !cacheDir.exists()) {
            val fileDir: File? = context.filesDir
            if (fileDir != null) {
                cacheDir = File(fileDir.absoluteFile.toString() + File.separator + path)
                creatDirEveryPath(cacheDir.absolutePath)
            }
        }

        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = File(Environment.getExternalStorageDirectory().path + "/Android/data/" + context.packageName + "/files/" + path)
            creatDirEveryPath(cacheDir.absolutePath)
        }

        return cacheDir
    }

    /**
     * Divides by 1024 at most twice and prints no unit, so the number may be bytes, KiB or MiB:
     * 1536 gives "1.50", and 3 GiB gives "3072.00". DecimalFormat uses the default locale's
     * decimal separator.
     */
    fun getFileSize(fileSize: Long): String {
        var resultFileSize: String? = null
        var size = fileSize.toFloat()

        if (size >= 1024) {
            size /= 1024
            if (size >= 1024) {
                size /= 1024
            }
        }

        val df = DecimalFormat("0.00") //保留两位小数
        resultFileSize = df.format(size.toDouble()) + ""
        return resultFileSize
    }


    fun getFileSizeWithUnitKB(fileSize: Long): Double {
        val df = DecimalFormat("0.00") //保留两位小数
        // Formats bytes/1024 to two decimals and parses the text back, so 1536 gives "1.50" and
        // then 1.5.
        val size = df.format(fileSize.toFloat() / 1024).toDouble()
        return size
    }

    /**
     * Null or empty input returns 0 without connecting. Otherwise a HEAD request reads
     * Content-Length, which is -1 when the server omits it. An IOException while configuring the
     * request returns 0, one thrown by openConnection reaches the caller, and the connection is
     * always disconnected.
     */
    @Throws(IOException::class)
    fun getFileLength(downloadUrl: String?): Long {
        if (downloadUrl != null && "" != downloadUrl) {
            val url = URL(downloadUrl)
            val urlConnection = url.openConnection() as HttpURLConnection
            try {
                urlConnection.requestMethod = "HEAD";
                urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows 7; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/47.0.2526.73 Safari/537.36 YNoteCef/5.8.0.1 (Windows)")

                return urlConnection.contentLength.toLong()
            } catch (e: IOException) {
            } finally {
                urlConnection.disconnect()
            }

            return 0L
        } else {
            return 0L
        }
    }

    /**
     * @param digits 保留的小数位 0  1 2 3
     */
    fun FormetFileSize(size: Long, digits: Int): String? {
        // Divides by KB2B with integer division while the value is at least 1000, so the fraction
        // is dropped before formatting: 1_500_000 becomes 1500, then 1, with index 2. digits sets
        // the maximum fraction digits, and the default NumberFormat adds locale grouping.
        var size = size
        var index = 0
        var i = 0
        while (i < SIZE_NAME.size) {
            if (size >= KB2B) {
                size /= KB2B.toLong()
                index = i + 1
            } else {
                break
            }
            i++
        }
        val numberFormat = NumberFormat.getNumberInstance()
        numberFormat.maximumFractionDigits = digits
        return numberFormat.format(size.toDouble()) + SIZE_NAME[index]
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {

        // Projects only the _data column and reads the first row. It returns null when the cursor
        // is null or empty, or when the provider throws IllegalArgumentException, which is logged.
        // The cursor is closed in finally on every path.
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(
            column
        )

        try {
            cursor = context.contentResolver.query(
                uri!!, projection, selection, selectionArgs,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                val path = cursor.getString(index)
                return path
            }
        } catch (ex: IllegalArgumentException) {
            Log.i(
                TAG,
                String.format(Locale.getDefault(), "getDataColumn: _data - [%s]", ex.message)
            )
        } finally {
            cursor?.close()
        }

        return null
    }

    /**
     * 将FileProvider uri 转为 String
     *
     * @param uri The Uri to check.
     */
    private fun getFPUriToPath(context: Context, uri: Uri): String? {
        // Scans the providers of every installed package for one whose authority equals the URI's.
        // If that provider's class is FileProvider, it reflectively calls the private static
        // getPathStrategy and then PathStrategy.getFileForUri to map the URI to a File. Any
        // reflective or other failure is printed and yields null.
        try {
            val packs =
                context.packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)
            val FILE_PROVIDER_NAME = FileProvider::class.java.name
            if (packs != null) {
                for (pack in packs) {
                    val providers = pack.providers
                    if (providers != null) {
                        for (provider in providers) {
                            if (uri.authority == provider.authority) {
                                if (provider.name.equals(
                                        FILE_PROVIDER_NAME,
                                        ignoreCase = true
                                    )
                                ) {
                                    try {
                                        @SuppressLint("DiscouragedPrivateApi") val pathStrategyMethod =
                                            FileProvider::class.java.getDeclaredMethod(
                                                "getPathStrategy",
                                                Context::class.java,
                                                String::class.java
                                            )
                                        pathStrategyMethod.isAccessible = true
                                        val pathStrategy = pathStrategyMethod.invoke(
                                            null,
                                            context,
                                            uri.authority
                                        )
                                        if (pathStrategy != null) {
                                            val getFileForUriMethod =
                                                Class.forName(FileProvider::class.java.name + "\$PathStrategy").getDeclaredMethod(
                                                    "getFileForUri",
                                                    Uri::class.java
                                                )
                                            getFileForUriMethod.isAccessible = true
                                            val invoke =
                                                getFileForUriMethod.invoke(pathStrategy, uri)
                                            if (invoke is File) {
                                                return invoke.absolutePath
                                            }
                                        }
                                    } catch (e: NoSuchMethodException) {
                                        e.printStackTrace()
                                    } catch (e: InvocationTargetException) {
                                        e.printStackTrace()
                                    } catch (e: IllegalAccessException) {
                                        e.printStackTrace()
                                    } catch (e: ClassNotFoundException) {
                                        e.printStackTrace()
                                    }
                                }
                                // Stops scanning this package's providers after the first
                                // authority match, whether or not a path was resolved.
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun getPath(context: Context, uri: Uri): String? {

        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
                context,
                uri
            )) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // Document ids here have the form "volume:relative/path"; only the "primary"
                // volume is mapped, and other volumes fall through to the final null.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]


                if ("primary".equals(type, ignoreCase = true)) {
                    // "primary:DCIM/a.jpg" becomes the external storage root + "/DCIM/a.jpg".
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)

                // The document id must be numeric, otherwise Long.valueOf throws
                // NumberFormatException; the id is appended to the public downloads URI and
                // resolved through getDataColumn.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)
                )
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // The id prefix picks the MediaStore table: "image:42" selects the images URI and
                // passes "42" as the selection argument.
                val type = split[0]


                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                val selection = ""
                val selectionArgs = arrayOf(split[1])

                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme!!, ignoreCase = true)) {
            if (isGooglePhotosUri(uri)) {
                return uri.lastPathSegment
            }
            var str = getDataColumn(context, uri, null, null)
            if (TextUtils.isEmpty(str)) {
                try {
                    str = getFPUriToPath(context, uri)
                } catch (e: Exception) {
                }

            }
            return str
        } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
            // file URIs already carry the path.
            return uri.path
        }

        return null
    }

    /**
     * 校验文件路径
     *
     * @throws IOException 路径中包含 ../ 时抛出
     */
    @Throws(IOException::class)
    fun checkSafeFilePath(path: String) {
        // Rejects only the literal substring "../": "a/../b" throws IOException, and an empty path
        // is accepted without a check.
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("../")) {
                throw IOException("fail path by ../")
            }
        }
    }

    //复制文件
    fun copy(source: File, target: File) {
        try {
            // Copies in 1024-byte chunks and closes both streams through use; the target is
            // created or truncated. Exceptions are printed, not rethrown, so callers cannot tell
            // success from failure.
            FileInputStream(source).use { fileInputStream -> FileOutputStream(target).use { fileOutputStream ->
                val buffer = ByteArray(1024)
                var len = fileInputStream.read(buffer)
                while (len > 0) {
                    fileOutputStream.write(buffer, 0, len)
                    len = fileInputStream.read(buffer)
                }
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //复制流，不关闭传入的流
    fun copy(fileInputStream: InputStream, fileOutputStream: OutputStream) {
        try {
            // Stops on a read of 0 or -1 and does not flush, so buffered output streams must be
            // flushed by the caller.
            val buffer = ByteArray(1024)
            var len = fileInputStream.read(buffer)
            while (len > 0) {
                fileOutputStream.write(buffer, 0, len)
                len = fileInputStream.read(buffer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * 获取文件 MD5
     *
     * @param file 需要操作的文件
     * @return 返回 MD5，获取失败，返回 null
     */
    fun getMd5(file: File): String? {
        // Returns null for anything that is not a regular file and for any exception while
        // hashing. The digest is fed in 1024-byte chunks, and BigInteger.toString(16) drops
        // leading zeros, so the hex string can be shorter than twice the digest length.
        if (!file.isFile) {
            return null
        }
        val digest: MessageDigest
        val buffer = ByteArray(1024)
        var len: Int
        try {
            digest = MessageDigest.getInstance("")
            val inputStream: FileInputStream = file.inputStream()
            while (inputStream.read(buffer, 0, 1024).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return BigInteger(1, digest.digest()).toString(16)
    }

    fun readFile(filePath: String): String {
        // A missing file gives ""; isExsist also returns false for an empty path.
        if (!FileUtil.isExsist(filePath)) {
            return "";
        }

        val output = StringBuilder()
        try {
            val reader = BufferedReader(InputStreamReader(FileInputStream(File(filePath))))

            // Every line, the last one included, is followed by "\n", so "a\r\nb" reads back as
            // "a\nb\n"; the default charset decodes the bytes, and an error mid-read returns what
            // was gathered so far.
            reader.use {
                var line = reader.readLine()
                while (line != null) {
                    output.append(line)
                    output.append("\n")
                    line = reader.readLine()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return output.toString();
    }

    fun writeFile(context: Context, filename: String?, fileContent: String) {

        try {
            // Writes UTF-8 bytes to the app's private internal storage and replaces any existing
            // file. openFileOutput rejects names containing a path separator, and that error is
            // caught and printed like the rest.
            val output = context.openFileOutput(filename, Context.MODE_PRIVATE)
            output.write(fileContent.toByteArray())
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Writes the string as UTF-8 bytes to an arbitrary path, replacing any existing file.
     * Exceptions are printed and the stream is closed in the catch, where a failing close would
     * propagate as the declared IOException.
     */
    @Throws(IOException::class)
    fun writeFileToSd(context: Context, filePath: String?, fileContent: String) {

        var output: FileOutputStream? = null
        try {
            output = FileOutputStream(File(filePath))


            output.write(fileContent.toByteArray())
            output.flush()
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()

            output?.close()
        }
    }
}
