/*
 * Writes formatted log lines to one file per day and packs the log directory into a zip archive.
 * write2File queues each write on the LogExecutor thread. There it resolves the directory through
 * getLogFilePath, makes sure today's file exists, prunes older .log files with
 * deleteUnnecessaryLog, and appends one line built by appendLog. zipFolder runs on the caller's
 * thread instead. It replaces "<logPath>.zip", walks the directory recursively with zipFiles, adds
 * the caller's extra files with zipAddFiles, and reports the result through LogCallback.
 */
package com.youdao.log

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object LogManager {

    private const val FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss.SSS"

    private const val FORMAT_DATE = "yyyy-MM-dd"

    /**
     * Parses a "yyyy-MM-dd" file-name stem into epoch milliseconds for ordering log files; a stem
     * that is not in that form throws ParseException.
     */
    private fun formatTime(time: String): Long = SimpleDateFormat(FORMAT_DATE).parse(time).time

    /**
     * Formats epoch milliseconds in the same yyyy-MM-dd form used for daily file names.
     */
    private fun formatDate(data: Long): String =
        SimpleDateFormat(
            FORMAT_DATE,
            Locale.getDefault()
        ).format(Date(data))

    /**
     * Today's date in the default locale; it names the file that each write appends to, so a new
     * file starts whenever the local date changes.
     */
    private fun date(): String =
        SimpleDateFormat(
            FORMAT_DATE,
            Locale.getDefault()
        ).format(Date(System.currentTimeMillis()))

    private fun dateTime(): String =
        SimpleDateFormat(FORMAT_DATE_TIME, Locale.getDefault()).format(Date(System.currentTimeMillis()))


    /**
     * Builds one newline-terminated line; for level "D" and tag "Net" it reads "<date
     * time.ms>/<package> D/Net: <message>".
     */
    private fun appendLog(context: Context, logLevel: String, tag: String, log: String): StringBuilder {
        val stringBuilder = StringBuilder()
        stringBuilder.append("${dateTime()}/${context.packageName} $logLevel/${tag}: $log")
            .append("\n")
        return stringBuilder
    }

    /**
     * A non-empty LogConfig.mLogPath takes precedence; otherwise the path is a "Ydlog" folder
     * under the app's external files directory, with no trailing separator.
     */
    private fun getLogFilePath(context: Context): String? {
        return if (LogConfig.mLogPath.isNullOrEmpty()) {
            "${context.getExternalFilesDir(null)?.path}${File.separator}Ydlog"
        } else {
            LogConfig.mLogPath
        }
    }

    /**
     * Returns at once and does the file work on the log thread, so the caller never blocks and I/O
     * errors are only logged, never thrown to the caller.
     */
    fun write2File(context: Context, logLevel: String, tag: String, log: CharSequence) {
        LogExecutor.runOnLogThread(Runnable {
            var fileWriter: OutputStreamWriter? = null
            var fileOutputStream: FileOutputStream? = null
            try {
                val path = getLogFilePath(context) + File.separator
                Log.e("LogWriter", "file path: $path")
                val directory = File(path)
                // mkdir creates only the last path level, so the parent directory must already
                // exist; if it does not, file creation throws and the catch below logs it.
                if (!directory.exists()) {
                    directory.mkdir()
                }
                // Each file is named "<yyyy-MM-dd>.log"; deleteUnnecessaryLog relies on this form
                // to sort files by date.
                val file = File(directory, "${date()}.log")
                if (!file.exists()) {
                    file.createNewFile()
                }
                // Pruning runs on every write and after today's file exists, so today's file
                // counts toward the retention limit.
                deleteUnnecessaryLog(directory)
                if (file.exists() || (!file.exists() && file.createNewFile())) {
                    val stringBuilder = appendLog(context, logLevel, tag, log as String)
                    // Opening with true appends, so earlier lines from the same day are kept.
                    fileOutputStream = FileOutputStream(file, true)
                    fileWriter = OutputStreamWriter(fileOutputStream)
                    fileWriter.append(stringBuilder)
                    fileOutputStream.flush()
                }
            } catch (e: Exception) {
                // Failures go to Logcat at debug level and the log line is dropped.
                Log.d("LogManager", e.toString())
            } finally {
                // Closing the writer flushes its buffered text into the file and also closes the
                // underlying stream, so the second close finds it already closed.
                fileWriter?.close()
                fileOutputStream?.close()
            }
        })
    }

    /**
     * 删除超出保留天数的日志文件
     */
    private fun deleteUnnecessaryLog(dirPath: File) {
        val files = dirPath.listFiles()
        val saveFileArray = ArrayList<File>()
        for (file in files) {
            // Only ".log" files count toward retention; the zip archive and other files are never
            // deleted here.
            if (file.name.endsWith(".log")) {
                saveFileArray.add(file)
            }
        }
        // The limit counts files, not calendar days: with a limit of 7 and 7 or fewer log files,
        // nothing is removed.
        if (saveFileArray.size <= LogConfig.mLogSaveTimeForRecentDays) {
            return
        }
        // Sorts newest first by the date before the first dot; a ".log" name without a date stem
        // makes parsing throw, which aborts the whole write in write2File's catch.
        Collections.sort(saveFileArray) { file1, file2 ->
            var result = 0
            val f1Array = file1?.name?.split(".")
            val f2Array = file2?.name?.split(".")
            if (f1Array != null && f1Array.isNotEmpty() && f2Array != null && f2Array.isNotEmpty()) {
                result = formatTime(f2Array[0]).compareTo(formatTime(f1Array[0]))
            }
            result
        }
        // Deletes every file from the limit onward; with a limit of 7 and 10 files, indices 7 to
        // 9, the three oldest, are removed.
        for (i in LogConfig.mLogSaveTimeForRecentDays until saveFileArray.size) {
            val file = saveFileArray[i]
            file.delete()
        }
    }

    fun zipFolder(context: Context, logFiles: List<String>, callback: LogCallback) {
        var zipOutputSteam: ZipOutputStream? = null
        try {
            val logPath = getLogFilePath(context)
            // With the default path the archive is "…/Ydlog.zip", beside the log folder rather
            // than inside it.
            val zipFileString = "$logPath.zip"
            val zipFile = File(zipFileString)
            // Any earlier archive is removed, so each call builds a fresh one.
            if (zipFile.exists()) {
                zipFile.delete()
            }
            zipOutputSteam = ZipOutputStream(FileOutputStream(zipFile))
            val file = File(logPath)
            // listFiles is null when the path is not a directory; a missing or empty folder ends
            // in onFailed("no log files").
            if (file.listFiles() != null && file.listFiles().isNotEmpty()) {
                // Errors inside zipFiles and zipAddFiles are reported through onFailed but not
                // rethrown, so onSuccess still follows them.
                zipFiles(file.toString(), "", zipOutputSteam, callback)
                // 压缩选中文件
                zipAddFiles(logFiles, zipOutputSteam, callback)
                zipOutputSteam.flush()
                callback.onSuccess(zipFile.absolutePath)
            } else {
                callback.onFailed("no log files")
            }
        } catch (e: Exception) {
            // Errors raised while opening the archive or checking the folder arrive here.
            callback.onFailed(e.toString())
        } finally {
            zipOutputSteam?.close()
        }
    }


    private fun zipFiles(
        folderString: String,
        fileString: String,
        zipOutputSteam: ZipOutputStream?,
        callback: LogCallback
    ) {
        if (zipOutputSteam == null) {
            return
        }
        try {
            val file = File(folderString + fileString)
            // Copies a regular file into the archive in 4096-byte chunks until read returns -1.
            if (file.isFile) {
                // The entry is named with fileString only; tracing folder X with X/sub/b.log gives
                // the entry "b.log", so nested folders are flattened.
                val zipEntry = ZipEntry(fileString)
                val inputStream = FileInputStream(file)
                zipOutputSteam.putNextEntry(zipEntry)
                var len: Int
                val buffer = ByteArray(4096)
                while (inputStream.read(buffer).also { len = it } != -1) {
                    zipOutputSteam.write(buffer, 0, len)
                }
                zipOutputSteam.closeEntry()
            } else {
                val fileList = file.list()
                // 如果没有子文件，则添加进去即可
                if (fileList.isEmpty()) {
                    // An empty folder still appears in the archive as an entry ending in a
                    // separator.
                    val zipEntry = ZipEntry(fileString + File.separator)
                    zipOutputSteam.putNextEntry(zipEntry)
                    zipOutputSteam.closeEntry()
                }
                // 如果有子文件，遍历子文件
                for (i in fileList.indices) {
                    // Each child's parent path is rebuilt as folder + name + "/"; at the top level
                    // fileString is empty, so direct children are read from "X/".
                    zipFiles("$folderString$fileString/", fileList[i], zipOutputSteam, callback)
                }
            }
        } catch (e: Exception) {
            // Each level has its own catch, so a failing child stops only its own branch, while
            // the other children are still zipped.
            callback.onFailed(e.toString())
        }
    }

    private fun zipAddFiles(files: List<String>, zipOutputSteam: ZipOutputStream?, callback: LogCallback) {
        if (zipOutputSteam == null) {
            return
        }
        var inputStream: FileInputStream? = null
        try {
            if (files.isEmpty()) {
                return
            }
            for (file in files) {
                val mFile = File(file)
                // Extra files are also stored under their bare names; a name already in the
                // archive makes putNextEntry throw a duplicate-entry ZipException.
                val zipEntry = ZipEntry(mFile.name)
                inputStream = FileInputStream(mFile)
                zipOutputSteam.putNextEntry(zipEntry)
                var len: Int
                val buffer = ByteArray(4096)
                while (inputStream.read(buffer).also { len = it } != -1) {
                    zipOutputSteam.write(buffer, 0, len)
                }
                zipOutputSteam.closeEntry()
            }
        } catch (e: Exception) {
            // One failing path stops the remaining extra files from being added.
            callback.onFailed(e.toString())
        } finally {
            inputStream?.close()
        }
    }


}
