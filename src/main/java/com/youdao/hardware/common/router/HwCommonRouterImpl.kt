/*
 * Implements the ModuleHwCommonRouter interface by forwarding each call, unchanged, to a screen's
 * start function or to a manager; the class holds no fields, so all state lives in those managers.
 */
package com.youdao.hardware.common.router

import android.content.Context

import com.youdao.hardware.common.activity.PdfDownloadActivity
import com.youdao.hardware.common.activity.PicturesPreviewActivity
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.PandaInfoManager
import com.youdao.hardware.common.manager.ParentInfoManager
import com.youdao.luna.router.provider.ModuleHwCommonRouter

import java.util.ArrayList

class HwCommonRouterImpl : ModuleHwCommonRouter {
    override fun openPicturePreviewPage(context: Context, urlList: ArrayList<String>, position: Int) {
        PicturesPreviewActivity.start(context, urlList, position)
    }

    override fun openPdfDownloadPage(context: Context, pdfUrl: String, title: String, loadDesc: String, pdfName: String) {
        PdfDownloadActivity.start(context, pdfUrl, title, loadDesc, pdfName)
    }

    /**
     * Does nothing; the context is ignored.
     */
    override fun init(context: Context?) {
    }

    override fun updateDeviceProduct(product: String, sn: String) {
        // Product and sn are written as two separate assignments on the shared manager.
        ChildAccountManager.product = product
        ChildAccountManager.sn = sn
    }

    override fun updatePandaAppDownloadUrl(url: String?) {
        PandaInfoManager.updateAppDownloadUrl(url)
    }

    /**
     * Only ydUserId is required; null accid, nickName or avatar pass through as given.
     */
    override fun updateParentInfo(ydUserId: String, accid: String?, nickName: String?, avatar: String?) {
        ParentInfoManager.saveParentInfo(ydUserId, accid, nickName, avatar)
    }

    override fun cleanParentInfo() {
        ParentInfoManager.cleanParentInfo()
    }
}
