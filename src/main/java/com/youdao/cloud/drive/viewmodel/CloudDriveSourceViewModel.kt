/*
 * Exposes one LiveData per source-library request: first and second level categories, book lists,
 * batch subscribe and unsubscribe, and the user's subscribed books. Each method sets its LiveData
 * to Data.loading(), subscribes to the matching CloudDriveSourceModel call, and then sets
 * Data.success with the result or Data.failure with the error. Each subscription is handed to
 * track once it has been created.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.mvvm.SimpleViewModel
import com.youdao.cloud.drive.model.CloudDriveSourceModel
import com.youdao.cloud.drive.net.entity.source.SourceBookListResult
import com.youdao.cloud.drive.net.entity.source.SourceCategoryResult
import com.youdao.cloud.drive.net.entity.source.SourceSubscribeResult

import io.reactivex.disposables.Disposable

class CloudDriveSourceViewModel : SimpleViewModel() {

    /**
     * Holds top-level categories for a subject and is written only by getFirstCategory.
     */
    val firstCategoryResult: LiveData<Data<SourceCategoryResult>> = MutableLiveData()

    /**
     * Holds the child categories of one first-level category id and is written only by
     * getSecondCategory.
     */
    val secondCategoryResult: LiveData<Data<SourceCategoryResult>> = MutableLiveData()

    /**
     * 刷新接口 用来获取最新的内容
     */
    val bookListResult: LiveData<Data<SourceBookListResult>> = MutableLiveData()

    /**
     * 获取书籍列表接口
     */
    val getBookListResult: LiveData<Data<SourceBookListResult>> = MutableLiveData()

    /**
     * Kept apart from unsubscribeResult so that a subscribe and an unsubscribe running at once do
     * not overwrite each other's status.
     */
    val subscribeResult: LiveData<Data<SourceSubscribeResult>> = MutableLiveData()

    val unsubscribeResult: LiveData<Data<SourceSubscribeResult>> = MutableLiveData()

    /**
     * Written by refreshAllMineSubscribedBookList, the only request here with no subject filter.
     * Its payload is the model's AllBookList rather than a SourceBookListResult.
     */
    val allMineSourceBookListResult: LiveData<Data<CloudDriveSourceModel.AllBookList>> = MutableLiveData()

    val mineSourceBookListResult: LiveData<Data<SourceBookListResult>> = MutableLiveData()

    val getMineSourceBookListResult: LiveData<Data<SourceBookListResult>> = MutableLiveData()

    fun getFirstCategory(userid: String, subject: String) {
        firstCategoryResult.setMutableValue(Data.loading())
        // If this is called again before a reply arrives, it emits a second loading state. Both
        // replies then land on the same LiveData in the order they arrive.
        val disposable = CloudDriveSourceModel.getFirstCategory(userid, subject).
            subscribe({
                firstCategoryResult.setMutableValue(Data.success(it))
            }, {
                firstCategoryResult.setMutableValue(Data.failure(it))
            })
        track(disposable)
    }

    fun getSecondCategory(userid: String, firstCategoryId: Long) {
        secondCategoryResult.setMutableValue(Data.loading())
        val disposable = CloudDriveSourceModel.getSecondCategory(userid, firstCategoryId).
            subscribe({
                secondCategoryResult.setMutableValue(Data.success(it))
            }, {
                secondCategoryResult.setMutableValue(Data.failure(it))
            })
        track(disposable)
    }

    /**
     * Calls the model without page or pageSize, which leaves paging to the model's defaults.
     * Results go to bookListResult, so a refresh does not disturb observers of getBookListResult.
     */
    fun refreshBookList(userid: String, categoryId: Long) {
        bookListResult.setMutableValue(Data.loading())
        val disposable = CloudDriveSourceModel.getBookList(userid, categoryId).
            subscribe({
                bookListResult.setMutableValue(Data.success(it))
            }, {
                bookListResult.setMutableValue(Data.failure(it))
            })
        track(disposable)
    }

    /**
     * This is the paged variant. The defaults page 1 and pageSize 100 request the first block of
     * 100 books; getBookList(u, c, 2) asks for the second block of 100.
     */
    fun getBookList(userid: String, categoryId: Long, page: Int = 1, pageSize: Int = 100) {
        getBookListResult.setMutableValue(Data.loading())
        val disposable = CloudDriveSourceModel.getBookList(userid, categoryId, page, pageSize).
            subscribe({
                getBookListResult.setMutableValue(Data.success(it))
            }, {
                getBookListResult.setMutableValue(Data.failure(it))
            })
        track(disposable)
    }

    /**
     * All books go into one model call, so a single loading/success/failure cycle on
     * subscribeResult covers the whole batch.
     */
    fun bookBatchSubscribe(userid: String, bookList: List<CloudDriveSourceModel.BookStr>) {
        subscribeResult.setMutableValue(Data.loading())
        val disposable = CloudDriveSourceModel.bookBatchSubscribe(userid, bookList).
            subscribe({
                subscribeResult.setMutableValue(Data.success(it))
            }, {
                subscribeResult.setMutableValue(Data.failure(it))
            })
        track(disposable)
    }

    /**
     * This mirrors bookBatchSubscribe but reports on unsubscribeResult.
     */
    fun bookBatchUnSubscribe(userid: String, bookList: List<CloudDriveSourceModel.BookStr>) {
        unsubscribeResult.setMutableValue(Data.loading())
        val disposable = CloudDriveSourceModel.bookBatchUnSubscribe(userid, bookList).
            subscribe({
                unsubscribeResult.setMutableValue(Data.success(it))
            }, {
                unsubscribeResult.setMutableValue(Data.failure(it))
            })
        track(disposable)
    }

    /**
     * Fetches the subscribed books for one subject without paging arguments, so it relies on the
     * model's defaults.
     */
    fun refreshMineSubscribedBookList(userid: String, subject: String) {
        mineSourceBookListResult.setMutableValue(Data.loading())
        val disposable = CloudDriveSourceModel.getMySubscribedBookList(userid, subject).
            subscribe({
                mineSourceBookListResult.setMutableValue(Data.success(it))
            }, {
                mineSourceBookListResult.setMutableValue(Data.failure(it))
            })
        track(disposable)
    }

    fun refreshAllMineSubscribedBookList(userid: String) {
        allMineSourceBookListResult.setMutableValue(Data.loading())
        val disposable = CloudDriveSourceModel.getAllMineSubscribedBookList(userid).
            subscribe({
                allMineSourceBookListResult.setMutableValue(Data.success(it))
            }, {
                allMineSourceBookListResult.setMutableValue(Data.failure(it))
            })
        track(disposable)
    }

    /**
     * Has the same defaults as getBookList: page 1 with 100 items per page unless the caller
     * overrides them.
     */
    fun getMineSubscribedBookList(userid: String, subject: String, page: Int = 1, pageSize: Int = 100) {
        mineSourceBookListResult.setMutableValue(Data.loading())
        val disposable = CloudDriveSourceModel.getMySubscribedBookList(userid, subject, page, pageSize).
            subscribe({
                mineSourceBookListResult.setMutableValue(Data.success(it))
            }, {
                mineSourceBookListResult.setMutableValue(Data.failure(it))
            })
        track(disposable)
    }

}
