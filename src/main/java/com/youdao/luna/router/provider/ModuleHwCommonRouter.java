package com.youdao.luna.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;

/**
 * Shared parent and device state plus common pages. cleanParentInfo is paired with
 * updateParentInfo and drops earlier data on a later login. currentPosition indexes into
 * imageUrlList.
 */
public interface ModuleHwCommonRouter extends IProvider {

    /**
     * 第一次登录
     *
     * @param parentId 父id
     * @param nickName nickName 昵称
     * @param phoneNo  电话号码
     * @param avatar   头像图片链接
     */
    void updateParentInfo(String parentId, String nickName, String phoneNo, String avatar);

    /**
     * 第二次登录 清除之前数据
     */
    void cleanParentInfo();

    /**
     * productId
     */
    void updateDeviceProduct(String deviceId, String productId);

    /**
     * pandaUrl
     */
    void updatePandaAppDownloadUrl(String url);

    /**
     * 打开图片查看器
     * @param context
     * @param imageUrlList
     * @param currentPosition
     */
    void openPicturePreviewPage(Context context, ArrayList<String> imageUrlList, int currentPosition);

    /**
     * 打开pdf下载页面
     *
     * @param context 当前页面
     * @param url 资源链接
     * @param pdfFileName 本地保存时使用的文件名
     * @param title  标题
     * @param id 控制其他信息展示 eg:作业ID
     */
    void openPdfDownloadPage(Context context,String url,String pdfFileName,String title,String id);
}
