/*
 * Copies files into a backup folder and deletes whole folders, doing the file work on the IO
 * scheduler and delivering results on the Android main thread. The base folder is resolved from
 * YDFollowRead.context when the companion is first loaded.
 */
package com.youdao.fr.ui.utils

import com.youdao.fr.service.YDFollowRead
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class FRVoiceFileBackup {

    companion object {

        val FR_VOICE_FILE_BASE_DIR =
            File(YDFollowRead.context.externalCacheDir, "FRVoiceBackUp")

        @Synchronized
        @JvmStatic
        fun copyFile(file: File, targetParentFile: File): Observable<File> {
            // Nothing is copied until the caller subscribes. The copy keeps the source file name,
            // and because copyTo runs without overwrite, an existing target makes it throw, so the
            // error reaches onError.
            return Observable.defer {
                val targetFile = File(targetParentFile, file.name)
                file.copyTo(targetFile)
                Observable.just(targetFile)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        @Synchronized
        @JvmStatic
        fun deleteAllFile(targetParentFile: File) {
            // This subscribes itself with empty handlers, so deletion starts at once and its
            // result and any error are dropped.
            Observable.defer {
                targetParentFile.deleteRecursively()
                Observable.just(true)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        }

    }
}
