/*
 * Loads the app usage list for a given hid and scene off the main thread and drives a list screen
 * with it. getAppList fetches on the io scheduler, then on the main thread refills the single
 * appList that initAdapter handed to the adapter, notifies the adapter and switches the loading
 * and empty views.
 */
package com.youdao.panda.control.presenter

import android.content.Context

import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import com.youdao.panda.control.adapter.AppUseListAdapter
import com.youdao.panda.control.model.bean.AppUseData
import com.youdao.panda.control.model.source.AppUseListDataSource
import com.youdao.panda.control.view.AppUseListView

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AppUseListPresenter(mvpView: AppUseListView,
                          private val dataSource: AppUseListDataSource) :
        Presenter<AppUseListView>(mvpView) {

    /**
     * Refilled in place with clear and addAll, so the list object given to the adapter stays the
     * same one.
     */
    private val appList: MutableList<AppUseData> = mutableListOf()
    var adapter: AppUseListAdapter? = null

    /**
     * initAdapter should run first; otherwise adapter is null and no adapter is notified of the
     * new data.
     */
    fun getAppList(hid: String, sceneId: String) {
        dataSource.getAppList(hid, sceneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<List<AppUseData>> {
                    override fun onSuccess(t: List<AppUseData>) {
                        appList.clear()
                        appList.addAll(t)
                        adapter?.notifyDataSetChanged()
                        mvpView?.refreshView(appList.size)
                        mvpView?.hideLoadingView()
                        if (appList.size > 0) {
                            mvpView?.hideEmptyView()
                        } else {
                            mvpView?.showEmptyView()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    // On failure the loading view is hidden and the empty view shown, while
                    // appList keeps its previous contents.
                    override fun onError(e: Throwable) {
                        mvpView?.showErrorToast()
                        mvpView?.hideLoadingView()
                        mvpView?.showEmptyView()
                    }
                })
    }

    fun initAdapter(context: Context) {
        adapter = AppUseListAdapter(appList, context)
    }
}
