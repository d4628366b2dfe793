/*
 * Wraps the cloud-drive source network API in RxJava observables that run each request on the io
 * scheduler and deliver results on the Android main thread. Each method looks up the
 * CloudDriveSource service from ProviderFactory at call time, so no state is kept between calls.
 * Categories are fetched first-level by subject and then second-level by parent id, and book lists
 * are paged. Batch subscribe and unsubscribe send the chosen books as one JSON string, and the
 * combined subscribed-list call merges the English and Chinese queries into a single result.
 */
package com.youdao.cloud.drive.model

import com.blankj.utilcode.util.GsonUtils
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.cloud.drive.net.api.CloudDriveSource
import com.youdao.cloud.drive.net.entity.source.SourceBookListResult
import com.youdao.cloud.drive.net.entity.source.SourceCategoryResult
import com.youdao.cloud.drive.net.entity.source.SourceSubscribeResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object CloudDriveSourceModel {
    /**
     * One book entry in a batch subscribe or unsubscribe request; a list of these is serialized to
     * JSON before sending.
     */
    data class BookStr(
        val bookId: Int,
        val shareCode: String?
    )

    /**
     * Result of getAllMineSubscribedBookList; a field stays null when that subject's response had
     * a non-zero code or an empty or missing list.
     */
    data class AllBookList(
        var engBookList: SourceBookListResult? = null,
        var chBookList: SourceBookListResult? = null
    )

    fun getFirstCategory(
        userid: String,
        subject: String
    ): Observable<SourceCategoryResult> {
        return ProviderFactory.getNetServiceProvider()
            .get(CloudDriveSource::class.java)
            .getFirstCategory(userid, subject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSecondCategory(
        userid: String,
        firstCategoryId: Long
    ): Observable<SourceCategoryResult> {
        return ProviderFactory.getNetServiceProvider()
            .get(CloudDriveSource::class.java)
            .getSecondCategory(userid, firstCategoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * With the defaults a caller gets only page 1 holding at most 100 books; more books need
     * explicit paging.
     */
    fun getBookList(
        userid: String,
        categoryId: Long,
        page: Int = 1,
        pageSize: Int = 100
    ): Observable<SourceBookListResult> {
        return ProviderFactory.getNetServiceProvider()
            .get(CloudDriveSource::class.java)
            .getBookList(userid, categoryId, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMySubscribedBookList(
        userid: String,
        subject: String,
        page: Int = 1,
        pageSize: Int = 100
    ): Observable<SourceBookListResult> {
        return ProviderFactory.getNetServiceProvider()
            .get(CloudDriveSource::class.java)
            .getMySubscribedBookList(userid, subject, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllMineSubscribedBookList(
        userid: String
    ): Observable<AllBookList> {
        // Each response is paired with its subject, because the merged stream gives no other way
        // to tell which request an item came from.
        val list = mutableListOf<Observable<Pair<CloudDriveSourceSubject, SourceBookListResult>>>()
        list.add(
            ProviderFactory.getNetServiceProvider()
                .get(CloudDriveSource::class.java)
                .getMySubscribedBookList(
                    userid,
                    CloudDriveSourceSubject.ENGLISH.code
                )
                .subscribeOn(Schedulers.io())
                .map {
                    Pair(
                        CloudDriveSourceSubject.ENGLISH,
                        it
                    )
                }
        )
        list.add(
            ProviderFactory.getNetServiceProvider()
                .get(CloudDriveSource::class.java)
                .getMySubscribedBookList(
                    userid,
                    CloudDriveSourceSubject.CHINESE.code
                )
                .subscribeOn(Schedulers.io())
                .map {
                    Pair(
                        CloudDriveSourceSubject.CHINESE,
                        it
                    )
                }
        )
        // Accumulator written by the merge subscriber; merge emits items one at a time, so the two
        // writes never run concurrently.
        val tempBookList = AllBookList()
        // Emits exactly one AllBookList, and only after both requests complete; if either request
        // errors, the whole observable errors and no partial result is emitted.
        return Observable.create<AllBookList> { emitter ->
            emitter.setDisposable(
                Observable.merge(list, 2).subscribe({
                    // A response is kept only when its code is 0 and its list is non-empty; for
                    // example, code 0 with an empty English list leaves engBookList null.
                    if (it.first == CloudDriveSourceSubject.ENGLISH && it.second.code == 0) {
                        it.second.data?.list?.let { list ->
                            if (list.isNotEmpty()) {
                                tempBookList.engBookList = it.second
                            }
                        }
                    }
                    if (it.first == CloudDriveSourceSubject.CHINESE && it.second.code == 0) {
                        it.second.data?.list?.let { list ->
                            if (list.isNotEmpty()) {
                                tempBookList.chBookList = it.second
                            }
                        }
                    }
                }, { e ->
                    emitter.onError(e)
                }, {
                    // The completion callback runs only after both merged sources finish, so by
                    // then both subjects have been checked.
                    emitter.onNext(tempBookList)
                    emitter.onComplete()
                }))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun bookBatchSubscribe(
        userid: String,
        bookList: List<BookStr>
    ): Observable<SourceSubscribeResult> {
        // The books go to the server as a single JSON array string of bookId and shareCode
        // objects.
        return ProviderFactory.getNetServiceProvider()
            .get(CloudDriveSource::class.java)
            .bookBatchSubscribe(userid, GsonUtils.toJson(bookList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the same JSON encoding as bookBatchSubscribe but calls the unsubscribe endpoint.
     */
    fun bookBatchUnSubscribe(
        userid: String,
        bookList: List<BookStr>
    ): Observable<SourceSubscribeResult> {
        return ProviderFactory.getNetServiceProvider()
            .get(CloudDriveSource::class.java)
            .bookBatchUnSubscribe(userid, GsonUtils.toJson(bookList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
