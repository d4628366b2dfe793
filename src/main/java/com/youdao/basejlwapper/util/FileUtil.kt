/*
 * Collects file-system, stream, URI and size helpers in one stateless object for Android code.
 * Most helpers build a java.io.File from a path string and create missing parents through
 * creatDir, creatAllDir or creatDirEveryPath. Many of them catch exceptions and log them, so
 * failure shows up as false, null, an empty string or a partly written file rather than as a
 * thrown error. The directory getters fall back from the ContextCompat external locations to
 * internal app storage, then to a path built by hand under external storage. getPath turns content
 * and file URIs into paths by dispatching on the URI authority to getDataColumn, which reads the
 * _data column, and to getFPUriToPath, which resolves FileProvider URIs by reflection.
 */
package com.youdao.basejlwapper.util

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
import java.io.FileNotFoundException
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

/**
 * 文件基本操作类的封装
 */
object FileUtil {

        /**
         * Log tag used by getDataColumn when the _data column cannot be read.
         */
        val TAG = "FileUtil"

        /**
         * 选择文件的返回码
         */
        val FILE_SELECT_CODE = 9001
        /**
         * 返回sdcard根目录路径
         *
         * @return sdcard根目录，sd卡不存在时返回空字符串
         */
        // 取得sdcard文件路径
        val sdPath: String
            get() {
                val sdDir: String
                // Only the exact MEDIA_MOUNTED state counts as present, so read-only or removed
                // storage falls through to the empty result below.
                val sdCardExist = android.os.Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED // 判断sd卡是否存在
                if (sdCardExist) {
                    sdDir = Environment.getExternalStorageDirectory().toString()// 获取根目录
                    return sdDir
                }
                return ""
            }

        /**
         * @param dirName 目录名
         * @return 创建目录
         */
        fun creatDir(dirName: String): File {
            // The result of mkdirs is ignored, so the returned File may still not exist; callers
            // that need the directory should check exists().
            val dir = File(dirName)

            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir
        }

        /**
         * 在SD卡上创建目录
         *
         * @param dirName
         */
        fun creatAllDir(dirName: String): File {
            // Walks up the parent chain first, so ancestors are created from the top down before
            // mkdirs runs on this directory.
            val dir = File(dirName)
            if (!dir.exists()) {
                val parentdir = dir.parentFile
                if (!parentdir.exists()) {
                    creatAllDir(parentdir.absolutePath)
                }
                dir.mkdirs()
            }
            return dir
        }


        /**
         * 在SD卡上创建目录
         *
         * @param dirName
         */
        fun creatDirEveryPath(dirName: String): File {
            // Recursion stops at a null parent, which is the file-system root. For example, for
            // /a/b/c when only /a exists, the call for /a/b finds /a present and creates /a/b, and
            // then /a/b/c is created on return. The directory getters below use this method.
            val file = File(dirName)
            if (!file.exists()) {
                val parentFile = file.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    creatDirEveryPath(parentFile.path)
                }
                file.mkdirs()
            }
            return file
        }

        /**
         * 判断文件是否存在
         *
         * @param filename 文件名
         * @return
         */
        fun isExsist(filename: String): Boolean {
            // Blank names return false without touching the disk, and any exception thrown while
            // building or probing the File is logged and also gives false.
            var flag = false
            try {
                if (!TextUtils.isEmpty(filename)) {
                    val file = File(filename)
                    flag = file.exists()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return flag
        }

        /**
         * 判断是否是文件夹
         *
         * @param filename
         * @return
         */
        fun isDir(filename: String): Boolean {
            var flag = false
            try {
                if (!TextUtils.isEmpty(filename)) {
                    val file = File(filename)
                    // The path must both exist and be a directory, so a missing path and a regular
                    // file both give false.
                    if (file.exists() && file.isDirectory) {
                        flag = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return flag
        }

        /**
         * 删除文件
         *
         * @param fileName
         * @return
         */
        fun deleteFile(fileName: String): Boolean {
            if (!TextUtils.isEmpty(fileName)) {
                val file = File(fileName)

                // Only regular files are handled here; a directory path returns false and is left
                // for deleteDir.
                if (file.isFile && file.exists()) {
                    file.delete()
                    return true
                }
            }
            return false
        }

        /**
         * 删除目录
         * @param dir 要删除的目录的文件路径
         * @return 目录删除成功返回true，否则返回false
         */
        fun deleteDir(dir: String): Boolean {
            if (TextUtils.isEmpty(dir)) {
                return false
            }

            // Appending the separator makes "x" and "x/" take the same path through the checks
            // below.
            var dir = dir
            if (!dir.endsWith(File.separator)) {
                dir = dir + File.separator
            }

            val dirFile = File(dir)
            if (!dirFile.exists() || !dirFile.isDirectory) {
                return false
            }
            var flag = true

            val files = dirFile.listFiles()
            // 删除文件夹中的所有文件包括子目录
            for (file in files) {
                // 删除子文件
                if (file.isFile) {
                    // Recurses depth-first into subdirectories. The first child that cannot be
                    // removed stops the loop, which leaves the remaining entries and this
                    // directory in place.
                    flag = FileUtil.deleteFile(file.absolutePath)
                    if (!flag)
                        break
                } else { // 删除子目录
                    flag = FileUtil.deleteDir(file.absolutePath)
                    if (!flag)
                        break
                }
            }

            // The directory itself is deleted only after every child is gone, because File.delete
            // fails on a non-empty directory.
            if (!flag)
                return false

            // 删除当前目录
            return dirFile.delete()
        }


        /**
         * 获取当前应用程序自己的文件缓存路径（SD卡）
         *
         * @param context
         * @return 形如：mnt/sdcard/你的包名/
         */
        fun getPackagePath(context: Context): String {
            // Builds <external root>/<package name>. An existing folder is returned through
            // toString and a newly created one through absolutePath. When storage is not mounted
            // or mkdirs fails, the initial empty value is returned.
            var filesDir = ""
            // 判断是否存在SD卡
            val storageState = Environment.getExternalStorageState()
            if (storageState == Environment.MEDIA_MOUNTED) {
                val packageFile = File(
                    Environment.getExternalStorageDirectory(), context
                        .packageName
                )

                if (packageFile.exists()) {
                    filesDir = packageFile.toString()
                } else {// 创建当前应用程序在SD卡下的文件夹
                    if (packageFile.mkdirs()) {
                        filesDir = packageFile.absolutePath
                    }
                }
            }

            return filesDir
        }

        /**
         * Writes the string to filePath and creates the parent directory if needed. FileWriter
         * truncates any existing file and encodes with the platform default charset. The text is
         * copied through a 1024-character buffer. The method returns true only when writing and
         * flushing completed without an IOException.
         */
        fun string2File(res: String, filePath: String): Boolean {
            var result = false
            var br: BufferedReader? = null
            var bw: BufferedWriter? = null
            try {
                val distFile = File(filePath)
                if (!distFile.parentFile.exists())
                    distFile.parentFile.mkdirs()
                br = BufferedReader(StringReader(res))
                bw = BufferedWriter(FileWriter(distFile))
                val buf = CharArray(1024)
                var len: Int

                // StringReader.read returns -1 once the string is used up, which ends the copy
                // loop.
                len = br.read(buf)
                while (len != -1) {
                    bw.write(buf, 0, len)
                    len = br.read(buf)
                }

                // result is set only after flush, so an IOException raised while writing leaves
                // the method returning false.
                bw.flush()
                result = true
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (br != null) {
                    try {
                        br.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }

                if (bw != null) {
                    try {
                        bw.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }

            }
            return result
        }

        /**
         * Downloads url with a GET request, using 10-second connect and read timeouts, and streams
         * the body into fileName in 5 KB chunks. Missing parent directories are created first.
         * Errors are only logged, so an interrupted download can leave a partial file behind.
         */
        fun createFileToSDCard(url: String, fileName: String) {
            var os: FileOutputStream? = null

            var `is`: InputStream? = null

            try {
                val u = URL(url)
                val conn = u.openConnection() as HttpURLConnection
                conn.connectTimeout = 10000
                conn.readTimeout = 10000
                conn.doOutput = true
                conn.doInput = true
                conn.requestMethod = "GET"

                conn.connect()
                // HttpURLConnection.getInputStream throws an IOException for error status codes,
                // so those responses end in the catch blocks and no body is written.
                `is` = conn.inputStream
                val file = File(fileName)
                // 判断文件目录是否存在
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                os = FileOutputStream(file)
                val buf = ByteArray(1024 * 5)
                var len = `is`!!.read(buf)
                while (len > 0) {
                    os.write(buf, 0, len)
                    len = `is`.read(buf)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // The two closes are guarded separately, so a failure closing the file does not
                // stop the network stream from being closed.
                if (os != null) {
                    try {
                        os.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
                if (`is` != null) {
                    try {
                        `is`.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        }

        /**
         * 从一个文件中获取字符串然后，再加上结尾的值，再然后返回
         * @param file
         * @param ends
         * @return
         */
        fun getByteFromFileWithEnd(file: String, ends: ByteArray?): ByteArray? {
            // Reads the whole file into memory and then appends ends when it is non-empty. It
            // returns null if opening or reading fails, for example with FileNotFoundException.
            var input: InputStream? = null
            var os: ByteArrayOutputStream? = null
            try {
                val sourceFile = File(file)
                input = FileInputStream(file)
                //将文件的数据转化为流
                os = ByteArrayOutputStream()
                //声明一个输出流，这里将获取到的图片数据转化输出
                sourceFile.length()
                val buffer = ByteArray(1024)
                var len = input.read(buffer)
                // read returns 0 only for a zero-length buffer, so with 1024 bytes the loop ends
                // at -1. For example, a 2500-byte file is read as 1024, 1024 and 452 bytes before
                // ends is appended.
                while (len >= 0) {
                    os.write(buffer, 0, len)
                    len = input.read(buffer)
                }
                //真正的进行分段读取文件转化为输出流
                if (ends != null && ends.isNotEmpty()) {
                    os.write(ends, 0, ends.size)
                }
                // Returning inside try still runs the finally block, so both streams are closed
                // before the array reaches the caller.
                return os.toByteArray()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    os?.close()
                } catch (e2: IOException) {
                }
                try {
                    input?.close()
                } catch (e2: IOException) {
                }
            }
            return null
        }

        /**
         * 从一个文件中获取字符串
         * @param file
         * @return
         */
        fun getBase64StringFromFile(file: String): String {
            // Reads all bytes of the file and returns ByteArrayOutputStream.toString(), which
            // decodes them with the platform default charset; no other encoding step is applied.
            var input: InputStream? = null
            var os: ByteArrayOutputStream? = null
            try {
                input = FileInputStream(file)
                //将文件的数据转化为流
                os = ByteArrayOutputStream()
                //声明一个输出流，这里将获取到的图片数据转化输出
                val buffer = ByteArray(1024)
                var len = input.read(buffer)
                while (len >= 0) {
                    os.write(buffer, 0, len)
                    len = input.read(buffer)
                }

                return os.toString()

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    os?.close()
                } catch (e2: IOException) {
                }
                try {
                    input?.close()
                } catch (e2: IOException) {
                }
            }
            // A read failure and an empty file both produce the same empty result.
            return ""
        }

        /**
         * 通过url获取文件名称
         *
         * @param url
         * @return
         */
        fun getFileNameByUrl(url: String): String {
            var name = ""
            try {
                val paths = url.split(("/").toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                name = paths[paths.size - 1]
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return name
        }

        /**
         * 这是byte数组是否是Jpeg图片.
         */
        fun IsJpgPic(bitmapData: ByteArray?): Boolean {
            // The array must be longer than the two bytes compared, so data of length 2 or less is
            // rejected before copyOf runs.
            if (bitmapData == null || bitmapData.size <= 2) {
                return false
            }
            var is_jpg = false
            val jpg_signature = byteArrayOf()
            val prefix = Arrays.copyOf(bitmapData, 2)
            // Arrays.equals compares the lengths and then each element, so the prefix matches only
            // an array holding exactly the same bytes.
            if (Arrays.equals(prefix, jpg_signature)) {
                is_jpg = true
            }
            return is_jpg
        }

        /**
         * 这是byte数组是否是GIF图片.
         */
        fun IsGifPic(bitmapData: ByteArray?): Boolean {
            // The array must be longer than the three bytes compared before the prefix is copied.
            if (bitmapData == null || bitmapData.size <= 3) {
                return false
            }
            var is_gif = false
            val gif_signature = byteArrayOf()
            val prefix = Arrays.copyOf(bitmapData, 3)
            if (Arrays.equals(prefix, gif_signature)) {
                is_gif = true
            }
            return is_gif
        }

        /**
         * 这是byte数组是否是PNG图片.
         */
        fun IsPngPic(bitmapData: ByteArray?): Boolean {
            // The array must be longer than the eight bytes compared before the prefix is copied.
            if (bitmapData == null || bitmapData.size <= 8) {
                return false
            }
            var is_png = false
            val png_signature = byteArrayOf()
            val prefix = Arrays.copyOf(bitmapData, 8)
            if (Arrays.equals(prefix, png_signature)) {
                is_png = true
            }
            return is_png
        }

        /**
         * 这是byte数组是否是BMP图片.
         */
        fun IsBmpPic(bitmapData: ByteArray?): Boolean {
            // The array must be longer than the two bytes compared before the prefix is copied.
            if (bitmapData == null || bitmapData.size <= 2) {
                return false
            }
            var is_bmp = false
            val bmp_signature = byteArrayOf()
            val prefix = Arrays.copyOf(bitmapData, 2)
            if (Arrays.equals(prefix, bmp_signature)) {
                is_bmp = true
            }
            return is_bmp
        }

        /**
         * 把Bitmap存到SD卡,_file 为文件路径,上级目录不存在时会创建
         */
        @Throws(IOException::class)
        fun saveBitmapToFile(context: Context?, bitmap: Bitmap,
                             _file: String) {
            // Parent directories are taken from the text before the last separator, so a path with
            // no separator makes substring(0, -1) throw. The IOException declared here comes from
            // file creation or opening; only close failures are caught.
            var output: BufferedOutputStream? = null
            try {
                val f = File(_file)
                if (!File(_file.substring(0,
                        _file.lastIndexOf(File.separator)))
                        .exists()) {
                    File(_file.substring(0,
                        _file.lastIndexOf(File.separator)))
                        .mkdirs()
                }

                // createNewFile returns false when the file already exists; FileOutputStream then
                // truncates it either way.
                f.createNewFile()
                output = BufferedOutputStream(FileOutputStream(f))
                // The format is chosen by a case-sensitive ".png" suffix, and every other name is
                // saved as JPEG at quality 90. Android ignores the quality value for PNG.
                if (_file.endsWith(".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, output)
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)
                }
                //保存成功后广播更新，否则相册看不到新保存的图片
                if (context != null) {
                    val updateIntent = Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    updateIntent.data = Uri.fromFile(f)
                    context.sendBroadcast(updateIntent)
                }

            } finally {
                if (output != null) {
                    try {
                        output.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        }


        /**
         * 获取本地所有文件
         */
        fun showFileChooser(activity: Activity) {
            // The picked file comes back in the activity's onActivityResult with request code
            // FILE_SELECT_CODE. Resolving it to a path is the job of getPath.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*" // 设置类型，我这里是任意类型，任意后缀的可以这样写。
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // If no activity can handle the chooser, the exception is caught and only logged, and
            // no result is delivered.
            try {
                activity.startActivityForResult(
                    Intent.createChooser(intent, "请选择一个要上传的文件"),
                    FILE_SELECT_CODE)

            } catch (e: Exception) {

                Log.d("Test", "showFileChooser")
            }
        }

        /**
         * 获取文件名和后缀名
         *
         * @param pathName
         * @return
         */
        fun getFileNameExt(pathName: String): String {
            var filename = ""
            val file = File(pathName)
            if (file != null && file.exists()) {
                filename = file.name
            }
            return filename
        }

        /**
         * 根据文件路径获取文件名称，一般在保存文件时需要吧文件名字显示出来
         *
         * @param pathName
         * @return
         */
        fun getFileName(pathName: String): String? {
            var filename: String? = pathName

            if (URLUtil.isNetworkUrl(pathName)) {//网络地址
                val uri = Uri.parse(pathName)
                val urlName = uri.lastPathSegment

                if (!TextUtils.isEmpty(urlName)) {
                    return urlName
                }
            }

            // The result is never null, because it starts as pathName and urlName is returned only
            // when non-empty.
            var pos = pathName.lastIndexOf("/")
            if (pos != -1) {
                filename = pathName.substring(pos + 1, pathName.length)
            }

            return filename
        }

        /**
         * 获得不包含后缀名的文件名称
         *
         * @param pathName
         * @return
         */
        fun getFileNameWithExt(pathName: String): String {
            var filename: String = pathName

            val pos = pathName.lastIndexOf("/")
            if (pos != -1) {
                // The dot must come after the last slash and must not be the final character.
                // "/a.b/c" gives "c", "/x/f.tar.gz" gives "f.tar", and "/x/f." stays "f.". A path
                // with no slash is returned unchanged, extension included.
                val dot = pathName.lastIndexOf('.')

                // 只去掉文件名部分的后缀，目录名中的点不算
                if (dot > pos && dot < pathName.length - 1) {
                    filename = pathName.substring(pos + 1, dot)
                } else {
                    filename = pathName.substring(pos + 1, pathName.length)
                }


            }
            return filename
        }

        /**
         * 获取文件扩展名，返回字符串不包含"."
         *
         * @param filename
         * @return
         */
        fun getExtensionName(filename: String?): String {
            if (filename != null && filename.isNotEmpty()) {
                var dot = filename.lastIndexOf('.')
                // The dot must have at least one character after it. "Photo.JPG" gives "jpg" and
                // "a." gives nothing. Slashes are not considered, so "dir.v2/file" gives
                // "v2/file".
                if (dot > -1 && dot < filename.length - 1) {
                    return filename.substring(dot + 1).lowercase(Locale.getDefault())
                }
            }
            return ""
        }

        /**
         * 获取文件长度，以"B"为单位
         *
         * @param filename
         * @return
         */
        fun getFileLenght(filename: String): Long {
            var length: Long = 0
            if (!TextUtils.isEmpty(filename)) {
                val file = File(filename)
                if (file.exists()) {
                    // Missing files and blank names leave the length at 0.
                    length = file.length()
                }
            }

            return length
        }

        /**
         * 获取文件长度，以"kb"为单位
         *
         * @param filename
         * @return
         */
        fun getFileLenght4kb(filename: String): Float {
            // The value is truncated, not rounded, to two decimals. 1536 bytes gives 1.5, and 1000
            // bytes gives 97.65 after multiplying by 100, then 97, then 0.97.
            val lenght = (getFileLenght(filename) / 1024.0f * 100).toInt() / 100.0f

            return lenght
        }

        /**
         * 获取外部缓存目录
         * @param context
         * @return
         */
        fun getExternalCacheDir(context: Context): File? {
            var dir: File? = null
            try {
                // Index 0 is the primary external volume. Entries may be null while that storage
                // is unavailable, which leads to the fallbacks below.
                var dirs = ContextCompat.getExternalCacheDirs(context)
                if (dirs.isNotEmpty()) {
                    dir = dirs[0]
                    if (dir != null) {
                        creatDirEveryPath(dir.absolutePath)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The first fallback is the internal cache directory, which does not depend on
            // external storage being mounted.
            if (dir == null || !dir.exists()) {
                dir = context.cacheDir
                if (dir != null) {
                    creatDirEveryPath(dir.absolutePath)
                }
            }
            if (dir == null || !dir.exists()) {
                // The last resort builds <external root>/Android/data/<package>/cache/ by hand.
                // The File is returned even if creating it failed.
                val sign = "/Android/data/" + context.packageName + "/cache/"
                val path = Environment.getExternalStorageDirectory()
                        .path + sign
                dir = File(path)
                creatDirEveryPath(dir.absolutePath)
            }
            return dir
        }

        /**
         * 获取外部文件目录
         * @param context
         * @param path
         * @return
         */
        fun getExternalFilesDir(context: Context, path: String): File? {
            var dir: File? = null
            try {
                // Asks for the primary external files directory for the path type; a null entry or
                // failed creation triggers the fallbacks below.
                val dirs = ContextCompat.getExternalFilesDirs(context,path)
                if (dirs.isNotEmpty()) {
                    dir = dirs[0]
                    if (dir != null) {
                        creatDirEveryPath(dir.absolutePath)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (dir == null || !dir.exists()) {
                val filesDir = context.filesDir
                if (filesDir != null) {
                    // The internal fallback is filesDir/<path>, with path appended as given.
                    dir = File(
                            filesDir.absoluteFile.toString() + File.separator
                                    + path)
                    creatDirEveryPath(dir.absolutePath)
                }
            }
            if (dir == null || !dir.exists()) {
                // The final fallback mirrors the external layout under
                // Android/data/<package>/files/<path>.
                val sign = "/Android/data/" + context.packageName + "/files/$path"
                val fullPath = Environment.getExternalStorageDirectory()
                        .path + sign
                dir = File(fullPath)
                creatDirEveryPath(dir.absolutePath)
            }
            return dir
        }

        /**
         * Divides by 1024 at most twice and formats with two decimals using default-locale
         * symbols. 500 gives "500.00", 1536 gives "1.50" and 5,242,880 gives "5.00".
         */
        fun getFileSize(length: Long): String {//转换文件大小
            val fileSizeUnit: String
            val df = DecimalFormat("0.00")
            var fileSize = length.toFloat()
            if (fileSize >= 1024) {
                fileSize /= 1024
                if (fileSize >= 1024) {
                    fileSize /= 1024
                    fileSizeUnit = ""
                } else {
                    fileSizeUnit = ""
                }
            } else {
                fileSizeUnit = ""
            }
            return df.format(fileSize.toDouble()) + fileSizeUnit
        }


        fun getFileSizeWithUnitKB(length: Long): Double {//转换文件大小
            var fileSize = ""
            val df = DecimalFormat("0.00")
            val fileLength = length.toFloat()
            // 1536 bytes becomes "1.50" and then 1.5. The value is rounded by DecimalFormat's
            // HALF_EVEN mode before it is parsed back.
            fileSize = df.format((fileLength / 1024).toDouble())
            return java.lang.Double.valueOf(fileSize)
        }


        /**
         * 获取文件的大小
         *
         * @param downloadUrl
         * @return 文件大小
         */
        @Throws(IOException::class)
        fun getFileLength(downloadUrl: String?): Long {
            if (null == downloadUrl || "" == downloadUrl) {
                return 0
            }
            // The URL constructor runs outside the try block, so a malformed address propagates as
            // the declared IOException. An IOException during the HEAD request instead returns 0.
            val url = URL(downloadUrl)
            var conn: HttpURLConnection? = null
            try {
                conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "HEAD"
                conn.setRequestProperty(
                    "User-Agent",
                    "Mozilla/5.0 (Windows 7; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/47.0.2526.73 Safari/537.36 YNoteCef/5.8.0.1 (Windows)")
                // A HEAD request returns headers only. contentLength is -1 when the server sends
                // no Content-Length header, and that value is returned as is.
                return  conn.contentLength.toLong();
            } catch (e: IOException) {
                return 0
            }finally {
                conn!!.disconnect()
            }

        }

        private val SIZE_NAME = arrayOf("", "", "", "", "")
        /**
         * Divisor of 1000 per step, unlike the 1024 used by getFileSize and getFileLenght4kb.
         */
        val KB2B = 1000

        /**
         * 格式化文件大小
         *
         * @param size   文件大小
         * @param digits 数值精度
         * @return
         */
        fun FormetFileSize(size: Long, digits: Int): String {
            var size = size
            var count = 0

            // Long division drops the fraction at each step, so the formatter receives a whole
            // number. For example, 1,536,000 becomes 1536 and then 1, with count 2.
            while (count < SIZE_NAME.size && size >= KB2B) {
                size /= KB2B.toLong()
                count++
            }

            val instance = NumberFormat.getNumberInstance()
            instance.maximumFractionDigits = digits

            return instance.format(size) + SIZE_NAME[count]
        }

        /**
         * These authority checks let getPath tell the document providers apart and pick how each
         * document id is resolved.
         */
        fun isExternalStorageDocument(uri: Uri): Boolean {
            return "com.android.externalstorage.documents" == uri.authority
        }

        fun isDownloadsDocument(uri: Uri): Boolean {
            return "com.android.providers.downloads.documents" == uri.authority
        }

        fun isMediaDocument(uri: Uri): Boolean {
            return "com.android.providers.media.documents" == uri.authority
        }

        /**
         * Matches one fixed photos-provider authority, for which getPath returns the last path
         * segment directly instead of querying.
         */
        fun isGooglePhotosUri(uri: Uri): Boolean {
            return "com.google.android.apps.photos.content" == uri.authority
        }

        /**
         * Queries only the _data column and returns the value from the first row. It returns null
         * when the cursor is null or empty. An IllegalArgumentException from
         * getColumnIndexOrThrow, raised when the provider has no such column, is logged and also
         * gives null. The cursor is closed in finally on every path.
         */
        fun getDataColumn(context: Context, uri: Uri?, selection: String?,
                          selectionArgs: Array<String>?): String? {
            var cursor: Cursor? = null
            val column = "_data"
            val projection = arrayOf(column)

            try {
                cursor = context.contentResolver.query(uri!!, projection, selection,
                    selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val column_index = cursor
                            .getColumnIndexOrThrow(column)
                    return cursor.getString(column_index)
                }
            } catch (e: IllegalArgumentException) {
                Log.i(TAG, String.format(Locale.getDefault(),
                        "getDataColumn: _data - [%s]", e.message))
            } finally {
                cursor?.close()
            }
            return null
        }

        /**
         * 获取FileProvider分享的文件真实路径
         * @param context
         * @param uri
         * @return
         */
        private fun getFPUriToPath(context: Context, uri: Uri): String? {
            // Scans installed packages and their declared providers for one whose authority equals
            // the URI's. When that provider's class is FileProvider, it reflectively calls the
            // static getPathStrategy and then PathStrategy.getFileForUri to obtain the backing
            // File. Reflection failures are logged and give null.
            try {
                val packageManager = context.packageManager
                val packageInfos = packageManager
                        .getInstalledPackages(PackageManager.GET_PROVIDERS)
                val fileProviderName = FileProvider::class.java.name
                for (packageInfo in packageInfos) {
                    val providerInfos = packageInfo.providers
                    if (providerInfos != null) {
                        for (providerInfo in providerInfos) {
                            // break leaves only this package's provider list once the authority
                            // matches, whether or not the provider is a FileProvider; the outer
                            // package loop keeps going.
                            if (uri.authority == providerInfo.authority) {
                                if (providerInfo.name.equals(
                                        fileProviderName, ignoreCase = true)
                                ) {
                                    try {
                                        // 通过反射调用FileProvider内部的PathStrategy解析出真实文件
                                        val pathStrategyMethod = FileProvider::class.java
                                                .getDeclaredMethod(
                                                    "getPathStrategy",
                                                    Context::class.java,
                                                    String::class.java)
                                        pathStrategyMethod.isAccessible = true
                                        // The receiver is null because getPathStrategy is invoked
                                        // as a static method.
                                        val targetObj = pathStrategyMethod
                                                .invoke(null, context,
                                                    uri.authority)
                                        if (targetObj != null) {
                                            val fileMethod = Class
                                                    .forName(FileProvider::class.java.name + "\$PathStrategy")
                                                    .getDeclaredMethod(
                                                        "getFileForUri",
                                                        Uri::class.java)
                                            fileMethod.isAccessible = true
                                            val realFile = fileMethod.invoke(targetObj, uri)
                                            if (realFile is File) {
                                                return realFile.absolutePath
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

                                break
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
            val sdkVersion = Build.VERSION.SDK_INT
            // Document URIs are handled first, and only on API 19 and above; any other URI goes to
            // the scheme checks below.
            if (sdkVersion >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // A document id such as "primary:DCIM/a.jpg" splits into "primary" and
                    // "DCIM/a.jpg", giving <external root>/DCIM/a.jpg. Ids from other volumes fall
                    // through to the final null.
                    val split = docId.split((":").toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    if ("primary".equals(split[0], ignoreCase = true)) {
                        return (Environment.getExternalStorageDirectory()
                                .toString() + "/" + split[1])
                    }

                } else if (isDownloadsDocument(uri)) {
                    // The downloads document id must be numeric, because Long.valueOf throws
                    // NumberFormatException otherwise and this method does not catch it.
                    val id = DocumentsContract.getDocumentId(uri)
                    val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id))
                    return getDataColumn(context, contentUri, null, null)
                } else if (isMediaDocument(uri)) {
                    // A media id such as "image:42" selects the images table by its type part and
                    // passes "42" as the selection argument.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split((":").toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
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
                // The _data query runs first; the FileProvider reflection is tried only when that
                // yields null or an empty path.
                val path = getDataColumn(context, uri, null, null)
                //获取真实文件路径失败,解析为共享目录类型
                return if (TextUtils.isEmpty(path)) {
                    try {
                        getFPUriToPath(context, uri)
                    } catch (e: Exception) {
                        path
                    }

                } else {
                    path
                }
            } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
                // file URIs already carry the path, so it is returned without any lookup.
                return uri.path
            }

            return null
        }

        /**
         * 判断是不是图片
         * @param path
         * @return
         */
        fun isImg(path: String): Boolean {
            var isImg = false
            // getExtensionName lowercases the extension, so "A.JPG" and "a.jpg" both count as
            // images.
            val extensionName = getExtensionName(path)
            if (TextUtils.equals(extensionName, "png") || TextUtils.equals(
                extensionName,
                "jpg"
                ) || TextUtils.equals(extensionName, "jpeg") || TextUtils.equals(
                extensionName,
                "gif"
                ) || TextUtils.equals(extensionName, "bmp")
            ) {
                isImg = true
            }
            return isImg
        }

        /**
         * 验证传进来的path是否是安全的文件路径
         * @param path
         * @throws IOException // 不安全时抛出此异常
         */
        @Throws(IOException::class)
        fun checkSafeFilePath(path: String) {
            // Only the literal sequence "../" is searched for, so "a/../b" throws, while an empty
            // path returns without any check.
            if (!TextUtils.isEmpty(path)) {
                if (path.contains("../")) {
                    throw IOException("fail path by ../")
                }
            }
        }

        /**
         * Copies source into target in 1024-byte chunks and overwrites the target's contents.
         * Exceptions are logged, so a failed copy can leave a partial target.
         */
        fun copy(source: File, target: File) {
            var fi: FileInputStream? = null
            var fo: FileOutputStream? = null
            try {
                fi = FileInputStream(source)
                fo = FileOutputStream(target)
                val buff = ByteArray(1024)

                var len = fi.read(buff)
                while (len > 0) {
                    fo.write(buff, 0, len)
                    len = fi.read(buff)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // The input is closed before the output, and both closes share one try block.
                    if (fi != null)
                        fi.close()
                    if (fo != null)
                        fo.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        /**
         * The caller owns both streams; they are neither flushed nor closed here. Read or write
         * errors are logged and stop the copy.
         */
        fun copy(fileInputStream: InputStream,
                 fileOutputStream: OutputStream) {
            try {
                val buff = ByteArray(1024)
                var len = fileInputStream.read(buff)
                while (len > 0) {
                    fileOutputStream.write(buff, 0, len)
                    len = fileInputStream.read(buff)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Returns null for anything that is not a regular file and for any exception during
         * hashing.
         */
        fun getMd5(file: File): String? {
            if (!file.isFile) {
                return null
            }
            val digest: MessageDigest
            val `in`: FileInputStream
            val buffer = ByteArray(1024)
            var len: Int
            try {
                digest = MessageDigest.getInstance("")
                `in` = FileInputStream(file)
                while (true) {
                    // The file is fed to the digest in chunks of at most 1024 bytes until read
                    // returns -1.
                    len = `in`.read(buffer, 0, 1024)
                    if (len == -1) {
                        break
                    }
                    digest.update(buffer, 0, len)
                }
                `in`.close()

                // The signum of 1 makes the digest a positive number. toString(16) drops leading
                // zero digits, so the hex string can be shorter than twice the digest length.
                val bigInt = BigInteger(1, digest.digest())
                return bigInt.toString(16)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        fun readFile(filePath: String): String {

            // A missing or blank path returns an empty string without opening anything.
            if (!isExsist(filePath)) {
                return ""
            }

            val sb = StringBuilder()
            var fis: FileInputStream? = null
            var isr: InputStreamReader? = null
            var br: BufferedReader? = null
            try {
                fis = FileInputStream(File(filePath))
                isr = InputStreamReader(fis)
                br = BufferedReader(isr)
                // Reads with the platform default charset, and readLine strips each line ending.
                // Every line, including the last, is then followed by "\n", so "a\r\nb" becomes
                // "a\nb\n".
                var line = br.readLine()

                while (line != null) {
                    sb.append(line)
                    sb.append("\n")

                    line = br.readLine()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    if (br != null) {
                        br.close()
                    }
                    if (isr != null) {
                        isr.close()
                    }
                    if (fis != null) {
                        fis.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            return sb.toString()
        }

        fun writeFile(context: Context, filename: String?, fileContent: String) {
            try {
                // openFileOutput writes into the app's internal files directory, and MODE_PRIVATE
                // replaces any existing content. A name containing a path separator makes it
                // throw, which is caught and logged here. The text is encoded as UTF-8 by Kotlin's
                // toByteArray.
                val fos = context.openFileOutput(filename, Context.MODE_PRIVATE)
                val writeBytes = fileContent.toByteArray()
                fos.write(writeBytes)
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Writes the string as UTF-8 bytes to filePath and replaces any existing content. Parent
         * directories are not created, so a missing directory ends in a caught
         * FileNotFoundException. The context argument is not used. The declared IOException can
         * only come from the close in the catch block.
         */
        @Throws(IOException::class)
        fun writeFileToSd(context: Context, filePath: String?, fileContent: String) {
            var fos: FileOutputStream? = null
            try {
                val file = File(filePath)
                fos = FileOutputStream(file)
                val writeBytes = fileContent.toByteArray()
                fos.write(writeBytes)
                fos.flush()
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // The stream is closed here only if it was opened before the failure.
                if (fos != null) {
                    fos.close()
                }
            }

        }
    }
