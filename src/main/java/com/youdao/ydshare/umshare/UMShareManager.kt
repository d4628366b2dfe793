/*
 * Implements the IUMShare share API as a singleton: text, web, image and video requests are each
 * packed into a UMSharedData by its matching factory method and handed to UMShareActivity. It also
 * launches a WeChat mini program through the WeChat open SDK, showing a toast when WeChat is not
 * installed.
 */
package com.youdao.ydshare.umshare

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.media.UMImage
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.ydshare.R
import com.youdao.ydshare.UMSharedData
import com.youdao.ydshare.api.IUMShare

object UMShareManager : IUMShare {

    override fun shareText(context: Context, text: String, listener: UMShareListener?) {
        UMShareActivity.startShare(context, UMSharedData.makeTextShare(text, listener))
    }

    override fun shareWeb(context: Context, url: String, title: String?, description: String?, thumb: UMImage?, listener: UMShareListener?) {
        UMShareActivity.startShare(context, UMSharedData.makeUrlShare(url, title, description, thumb, listener))
    }

    /**
     * Builds the same web share as shareWeb but returns the Intent instead of starting it, so the
     * caller decides when to launch it.
     */
    override fun getShareWebIntent(context: Context, url: String, title: String?, description: String?, thumb: UMImage?, listener: UMShareListener?): Intent {
        return UMShareActivity.getShareIntent(context, UMSharedData.makeUrlShare(url, title, description, thumb, listener))
    }

    override fun shareImage(context: Context, image: UMImage, thumb: UMImage?, listener: UMShareListener?) {
        UMShareActivity.startShare(context, UMSharedData.makeImageShare(image, thumb, listener))
    }

    override fun shareVideo(context: Context, url: String, title: String?, description: String?, thumb: UMImage?, listener: UMShareListener?) {
        UMShareActivity.startShare(context, UMSharedData.makeVideoShare(url, title, description, thumb, listener))
    }

    /**
     * Returns true once sendReq returns without throwing, and false when WeChat is missing or
     * building or sending the request throws.
     */
    override fun openWxMiniProgram(context: Context, appId: String, jumpWxMiniProgram: JumpWxMiniProgram): Boolean {
        val wxApi = WXAPIFactory.createWXAPI(context, appId)
        if (wxApi.isWXAppInstalled) {
            return try {
                val intent = WXLaunchMiniProgram.Req()
                intent.userName = jumpWxMiniProgram.appid // 小程序原始id
                intent.path = jumpWxMiniProgram.path
                intent.miniprogramType = jumpWxMiniProgram.miniprogramType
                wxApi.sendReq(intent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            // No request is sent here, and control falls through to return false.
            ToastUtils.show(context, R.string.wx_not_install)
        }
        return false
    }
}
