/*
 * Keeps a list of picture URLs for a PicturePageAdapter. initAdapter builds the adapter from
 * whatever list urlList refers to at that moment.
 */
package com.youdao.hardware.common.presenter

import com.youdao.hardware.common.adapter.PicturePageAdapter
import com.youdao.hardware.common.view.PicturesPreviewView
import com.youdao.luna.appbase.ui.mvp.contract.Presenter

class PicturesPreviewPresenter(mvpView: PicturesPreviewView) :
        Presenter<PicturesPreviewView>(mvpView) {

    private var adapter: PicturePageAdapter? = null

    private var urlList: MutableList<String> = ArrayList()

    fun initAdapter() {
        adapter = PicturePageAdapter(urlList)
    }

    fun getAdapter(): PicturePageAdapter? {
        return adapter
    }

    /**
     * Only replaces the presenter's reference, so the adapter gets this list only if setList runs
     * before initAdapter. Later addList and addItem calls add to this list.
     */
    fun setList(urlList: MutableList<String>) {
        this.urlList = urlList
    }

    fun addList(urlList: List<String>) {
        this.urlList.addAll(urlList)
    }

    fun addItem(url: String) {
        urlList.add(url)
    }
}
