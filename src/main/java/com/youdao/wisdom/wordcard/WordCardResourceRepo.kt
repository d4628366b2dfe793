/*
 * Downloads word-card resources from the word-card network service and stores them under one
 * app-private directory. Each download method wraps a service call in an Observable: it reads the
 * file name from the Content-Disposition header, resolves that name inside the resource directory,
 * writes the response body there, and then emits the file. The book and voice-zip variants also
 * unzip the download. The directory is created lazily on first use and shared by all methods, and
 * clearDir empties it. Two further methods send fixed requests to the same service and only log
 * the replies.
 */
package com.youdao.wisdom.wordcard

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.log.YLog
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.wisdom.utils.download.DownloadUtil
import com.youdao.wisdom.wordcard.services.WordCardService
import com.youdao.wisdombase.base.GsonInstance
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException

object WordCardResourceRepo {

    /**
     * Created under filesDir on first access and cached for the life of the process. Later reads
     * reuse the same File without checking that it still exists, which works because clearDir
     * deletes only the contents and leaves the directory in place.
     */
    val WORD_CARD_RESOURCE_DIR by lazy {
        val file =
            File(AppContext.context().filesDir, "wordcardResource")
        if (!file.exists()) {
            file.mkdirs()
        }
        file
    }

    /**
     * 清空文件夹
     */
    fun clearDir() {
        // Removes everything inside the resource directory, including the unzipped book and voice
        // folders, but not the directory itself, so the cached WORD_CARD_RESOURCE_DIR stays
        // usable.
        FileUtils.deleteAllInDir(WORD_CARD_RESOURCE_DIR)
    }

    /**
     * Canonicalizes both paths so "..", "." and symbolic links are resolved before comparing.
     * Returns the file only if it lies strictly below the resource directory. For example,
     * "voice.zip" resolves to a child and is returned, while "../x.zip" resolves beside the
     * directory and yields null. A name that resolves to the directory itself also yields null.
     */
    private fun resolveInResourceDir(fileName: String): File? {
        val base = WORD_CARD_RESOURCE_DIR.canonicalFile
        val target = File(base, fileName).canonicalFile
        // Appending the separator keeps a sibling directory such as "wordcardResource2" from
        // passing the prefix test, and rejects the base path itself.
        return if (target.path.startsWith(base.path + File.separator)) target else null
    }

    /**
     * @return BookFile，包含解压后对应的 .cad 和 .rev 文件
     */
    fun getBookFileDirect(bookId: Int, deviceSn: String): Observable<BookFile> {
        // The inner service call is subscribed inside create. The emitter finishes only once the
        // body has been written to disk, or errors on a network failure, a rejected name or a
        // write failure.
        return Observable.create<File> { emitter ->
            ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
                .getBookFileZip(bookId, deviceSn)
                .subscribe({ responseBodyResponse ->
                    val fileName = responseBodyResponse.headers()
                        .get("Content-Disposition")?.split(";")?.let { list ->
                            for (i in list.indices) {
                                // Take the header attachment; filename="book_12.zip" as an
                                // example. The header is split on ';', the filename part is
                                // stripped of quotes and split on '=', and "book_12.zip" results.
                                // A missing header, or one with no filename part, gives an empty
                                // name. Parameters such as filename*= don't match the prefix and
                                // are skipped.
                                if (list[i].trim().startsWith("filename=")) {
                                    val result =
                                        list[i].replace("\"", "").split("=")
                                    if (result.size > 1 && result[0].trim() == "filename") {
                                        return@let result[1].trim()
                                    }
                                }
                            }
                            ""
                        } ?: ""
                    // Rejects names that would land outside the resource directory before anything
                    // is written.
                    val file = resolveInResourceDir(fileName)
                    if (file == null) {
                        emitter.onError(IOException("Invalid file name: $fileName"))
                        return@subscribe
                    }
                    DownloadUtil.writeResponseToDisk(file.absolutePath,
                        responseBodyResponse,
                        object : DownloadUtil.SimpleDownloadListener() {
                            // onNext and onComplete run only after writing finishes, so the map
                            // below always receives a fully written file.
                            override fun onFinish(path: String) {
                                emitter.onNext(file)
                                emitter.onComplete()
                            }

                            // Write failures reach subscribers as an IOException carrying the
                            // listener's message.
                            override fun onFail(errorInfo: String) {
                                emitter.onError(IOException(errorInfo))
                            }
                        })
                }, { emitter.onError(it) })
        }.map { file ->
            val bookDir = File(WORD_CARD_RESOURCE_DIR, "wordCardBook")
            if (!bookDir.exists()) {
                bookDir.mkdirs()
            }
            // Every book unzips into the same wordCardBook folder. Only the files returned by this
            // unzip call are scanned below.
            val files = ZipUtils.unzipFile(file, bookDir)
            var pair: BookFile? = null
            var cadFile: File? = null
            var revFile: File? = null
            // If the archive holds several .cad or .rev entries, the last one in the returned list
            // is kept. If there is none, the matching BookFile field stays null.
            files.forEach {
                if (it.name.endsWith(".cad")) {
                    cadFile = it
                } else if (it.name.endsWith(".rev")) {
                    revFile = it
                }
            }
            pair = BookFile(cadFile, revFile)
            pair!!
        }.subscribeOn(Schedulers.io())
    }

    /**
     * @return 下载得到的语音文件
     */
    fun getVoiceJLPDirect(bookId: Int, deviceSn: String, deviceVoiceType: String): Observable<File> {
        // Same download flow as getBookFileDirect, but the file is emitted without unzipping. Here
        // the inner service call is also told to subscribe on the io scheduler.
        return Observable.create<File> { emitter ->
            ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
                .getVoiceFileUrlJL(bookId, deviceSn, deviceVoiceType)
                .subscribeOn(Schedulers.io()).subscribe({ responseBodyResponse ->
                    val fileName = responseBodyResponse.headers()
                        .get("Content-Disposition")?.split(";")?.let { list ->
                            for (i in list.indices) {
                                if (list[i].trim().startsWith("filename=")) {
                                    val result =
                                        list[i].replace("\"", "").split("=")
                                    if (result.size > 1 && result[0].trim() == "filename") {
                                        return@let result[1].trim()
                                    }
                                }
                            }
                            ""
                        } ?: ""
                    val file = resolveInResourceDir(fileName)
                    if (file == null) {
                        emitter.onError(IOException("Invalid file name: $fileName"))
                        return@subscribe
                    }
                    DownloadUtil.writeResponseToDisk(file.absolutePath,
                        responseBodyResponse,
                        object : DownloadUtil.SimpleDownloadListener() {
                            override fun onFinish(path: String) {
                                emitter.onNext(file)
                                emitter.onComplete()
                            }

                            override fun onFail(errorInfo: String) {
                                emitter.onError(IOException(errorInfo))
                            }
                        })
                }, { emitter.onError(it) })
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * @return 语音 zip 文件解压后的文件列表
     */
    fun getVoiceZipDirect(
        bookId: Int,
        deviceSn: String,
        ts: Long,
        deviceVoiceType: String,
    ): Observable<List<File>> {
        // Same download flow as getBookFileDirect, with ts passed through to the service request.
        return Observable.create<File> { emitter ->
            ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
                .getVoiceFileZip(bookId, deviceSn, ts, deviceVoiceType)
                .subscribe({ responseBodyResponse ->
                    val fileName = responseBodyResponse.headers()
                        .get("Content-Disposition")?.split(";")?.let { list ->
                            for (i in list.indices) {
                                if (list[i].trim().startsWith("filename=")) {
                                    val result =
                                        list[i].replace("\"", "").split("=")
                                    if (result.size > 1 && result[0].trim() == "filename") {
                                        return@let result[1].trim()
                                    }
                                }
                            }
                            ""
                        } ?: ""
                    val file = resolveInResourceDir(fileName)
                    if (file == null) {
                        emitter.onError(IOException("Invalid file name: $fileName"))
                        return@subscribe
                    }
                    DownloadUtil.writeResponseToDisk(
                        file.absolutePath,
                        responseBodyResponse,
                        object : DownloadUtil.SimpleDownloadListener() {
                            override fun onFinish(path: String) {
                                emitter.onNext(file)
                                emitter.onComplete()
                            }

                            override fun onFail(errorInfo: String) {
                                emitter.onError(IOException(errorInfo))
                            }
                        })
                }, {
                    emitter.onError(it)
                })
        }
            .map { file ->
                val fileNameDir = file.name.replace(".", "_")
                // Each archive gets its own folder named after the file, with dots turned into
                // underscores. For example, voice_12.zip unzips into voice_12_zip, so different
                // voice archives don't share a folder.
                val unzipDir = File(WORD_CARD_RESOURCE_DIR, fileNameDir )
                if (!unzipDir.exists()) {
                    unzipDir.mkdirs()
                }
                // The list of unzipped files returned here becomes the Observable's single item.
                ZipUtils.unzipFile(file, unzipDir)
            }.subscribeOn(Schedulers.io())
    }

    /**
     * Fires five independent requests at once, each subscribed on the io scheduler, with its
     * result or error logged on the main thread. No call waits for another, so the log lines may
     * appear in any order.
     */
    fun test(sn: String, bookId :Int, taskId : Int) {
        ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
            .getTaskList(sn).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                YLog.d("test", it.toString())
            }, {
                YLog.d("test", it.toString())
            })

        // These field codes are serialized with Gson into a JSON array string before being passed
        // as a request argument.
        val array = arrayOf("liju", "cizuduanyu")
        ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
            .querySyncList(bookId, sn, 5, "uk", GsonInstance.gson.toJson(array), 0)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                YLog.d("test", it.toString())
            }, {
                YLog.d("test", it.toString())
            })

        ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
            .syncWordBookProcess(bookId, sn, "Learn", 10)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                YLog.d("test", it.toString())
            }, {
                YLog.d("test", it.toString())
            })

        ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
            .getTaskInfo(bookId, sn)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                YLog.d("test", it.toString())
            }, {
                YLog.d("test", it.toString())
            })

        ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
            .resetProcess(taskId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                YLog.d("test", it.toString())
            }, {
                YLog.d("test", it.toString())
            })
    }

    /**
     * Sends one fixed JSON task description through updateTask and logs the reply or error on the
     * main thread.
     */
    fun createOrUpdateTask() {
        val json = """{
			"taskId": 882,
			"taskName": "人教新起点小学英语1起1年级上册",
			"taskType": "system",
			"yid": "wordcard-tester@mail.example",
			"deviceSn": "EC60300004200014",
			"bookId": 1370,
			"bookTime": 1666262081000,
			"language": "en",
			"status": 3,
			"reviewProcess": 0,
			"learnConfig": {
				"learnMode": "Learn",
				"pieceSize": 5
			},
			"resourceConfig": {
				"language": "en",
				"voiceType": "uk",
				"contentCheck": [{
					"fieldCode": "liju",
					"fieldName": "例句",
					"checked": false
				}, {
					"fieldCode": "tongjinyici",
					"fieldName": "同近义词",
					"checked": false
				}, {
					"fieldCode": "cizuduanyu",
					"fieldName": "词组短语",
					"checked": true
				}, {
					"fieldCode": "ziranpindu",
					"fieldName": "自然拼读",
					"checked": true
				}]
			},
			"isCurrent": 0,
			"bookInfo": {
				"bookId": 1370,
				"bookName": "人教新起点小学英语1起1年级上册",
				"bookType": "system",
				"coverUrl": "https://cdn.example/res/Image/wordcardbookIcon/book_cover.png",
				"fontColor": "#00505B",
				"subTitles": ["一年级", "上册"],
				"language": "en",
				"wordCount": 48,
				"bookTime": 1666262081000,
				"hasCatalogs": 1,
				"tags": ["英语", "小学", "人教1起1年级上", "上册", "人教版（新起点）", "一年级"]
			},
			"totalCount": 48,
			"learnCount": 0
		}"""
        ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)
            .updateTask(json)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                YLog.d("test", it.toString())
            }, {
                YLog.d("test", it.toString())
            })
    }
}
