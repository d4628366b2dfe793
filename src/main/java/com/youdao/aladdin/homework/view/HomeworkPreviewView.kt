/*
 * View contract for the homework preview screen. It covers rendering a HomeworkDataBean, switching
 * between loading and preview states, page indicators, and showing or hiding the list of
 * commenters. It also reports download status and progress, refreshes the album with a saved file
 * path, and signals a successful thumbs-up.
 */
package com.youdao.aladdin.homework.view

import com.youdao.aladdin.homework.enums.DownloadStatus
import com.youdao.aladdin.homework.model.bean.HomeworkCommenterBean
import com.youdao.aladdin.homework.model.bean.HomeworkDataBean
import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface HomeworkPreviewView : IMvpView {

    fun refreshView(homeworkDataBean: HomeworkDataBean)

    fun showPreviewView()

    fun showPreviewOtherView()

    fun showLoadingView()

    fun hideLoadingView()

    fun finishActivity()

    fun showToast(msg: String)

    /**
     * Receives the number of items so the view can build one indicator per page.
     */
    fun initPointGroup(size: Int)

    /**
     * 滚动到Homework主屏位置
     * */
    fun scrollToFirst()

    /**
     * 获取评论成功
     *
     * */
    fun refreshParentView(parentList: List<HomeworkCommenterBean>)

    /**
     * 隐藏评论
     *
     * */
    fun hideParentList()

    /***
     * 显示评论
     * */
    fun showParentList()


    /**
     * 展示更新下载状态
     *
     * */
    fun downloadStatus(status: DownloadStatus)


    /**
     * 更新下载进度
     *
     * */
    fun downloadProgress(progress: Int)

    /**
     * 刷新相册
     *
     * */
    fun refreshAlbum(path: String)

    /**
     * 点赞成功
     *
     * */
    fun thumbUpSuccess()

}
