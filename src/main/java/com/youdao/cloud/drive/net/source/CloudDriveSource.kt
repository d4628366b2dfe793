/*
 * Declares the network calls for a cloud drive: sign-in, listing, search and download on Baidu
 * netdisk; the app's own cloud list of columns and articles; copying (dump) Baidu or shared
 * content into that list; lyric jobs; file uploads; and sharing. Every call returns an RxJava
 * Single, so each one is a single request that gives one result or one error. The request runs
 * only when the Single is subscribed to. Lyric creation and share dumping each have a second call
 * that takes a taskId string to look up the state of a running job.
 */
package com.youdao.cloud.drive.net.source

import com.youdao.cloud.drive.net.body.ProgressRequestBody
import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudCategoryListResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduDownloadUrlResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduLoginOutResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduLoginStatusResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduLoginUrlResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduUserResult
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveDumpOtherShareResult
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveDumpShareStateResult
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveLocalFileUploadResult
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveOtherShareResult
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveSelfShareResult
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveShareHistoryResult
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import com.youdao.cloud.drive.net.entity.cloud.CreateLrcResultData
import com.youdao.cloud.drive.net.entity.cloud.CreateLrcStatusData
import com.youdao.cloud.drive.net.entity.dump.DumpBatchCreateFolderResult
import com.youdao.cloud.drive.net.entity.dump.DumpCreateFolderResult
import com.youdao.cloud.drive.net.entity.dump.DumpResult
import com.youdao.cloud.drive.net.entity.lyric.LyricResult
import com.youdao.cloud.drive.net.entity.transport.UploadResult

import io.reactivex.Single

/**
 * Kotlin does not let an overriding function declare default values, so implementations inherit
 * the defaults set here. Most methods default product to "apollo", but createFolder, the share,
 * rename and move calls, the lyric-task calls, the uploads and the preview and share-dump calls
 * have no product parameter. The Baidu listing and search calls default ext to a comma-separated
 * list of audio, video and lyric extensions. Multi-item inputs such as columnKeyList,
 * articleKeyList, fileInfoList, folderInfoList, bookListStr-style lists and reqList are single
 * Strings, so callers must serialize them; their format is not set by this interface. Some results
 * come wrapped in CloudDriveBaseParams and others come back as their own result types. The upload
 * progress listeners may be null.
 */
interface CloudDriveSource {
    /**
     * 获取百度网盘登录地址
     */
    fun getBaiduLoginUrl(userid: String, deviceId: String = "", product: String = "apollo"):
            Single<BaiduLoginUrlResult>

    /**
     * 检查百度网盘登录状态
     */
    fun checkBaiduLogin(userid: String, product: String = "apollo"):
            Single<BaiduLoginStatusResult>

    /**
     * 百度网盘退出登录
     */
    fun loginOutBaidu(userid: String, product: String = "apollo"):
            Single<BaiduLoginOutResult>

    /**
     * 获取百度网盘用户信息
     */
    fun getBaiduUserInfo(userid: String, product: String = "apollo"):
            Single<BaiduUserResult>

    /**
     * 获取百度云列表
     */
    fun getBaiduCloudList(userid: String, parentPath: String, start: Int, limit: Int,
                          sortKey: String = "", lastFileIsDir: String = "",
                          ext: String = "wav,m4a,flac,mp3,mp4,lrc,mtp",
                          product: String = "apollo"):
            Single<BaiduCloudListResult>

    /**
     * 获取category百度云列表
     */
    fun getBaiduCloudCategoryList(userid: String, parentPath: String, start: Int, limit: Int,
                                  order: String = "time", desc: String = "1", recursion: Int,
                                  ext: String = "wav,m4a,flac,mp3,mp4,lrc,mtp",
                                  product: String = "apollo"):
            Single<BaiduCloudCategoryListResult>

    /**
     * 获取云列表
     */
    fun getCloudList(userid: String, page: Int, pageSize: Int, sortKey: String = "",
                     columnKey: String = "", product: String = "apollo"):
            Single<CloudListResult>

    /**
     * 搜索云列表
     */
    fun searchCloudList(userid: String, query: String, columnKey: String, sortKey: String = "",
                        columnLimit: Int? = 50, articleLimit: Int? = 50, product: String = "apollo"):
            Single<CloudListResult>

    /**
     * 搜索百度云列表
     */
    fun searchBaiduCloudList(userid: String, query: String, dir: String,
                             ext: String = "wav,m4a,flac,mp3,mp4,lrc,mtp",
                             recursion: Int? = 1, product: String = "apollo"):
            Single<BaiduCloudListResult>

    /**
     * 获取下载链接
     */
    fun getBaiduDownloadUrl(userid: String, fsid: Long, product: String = "apollo")
            : Single<BaiduDownloadUrlResult>

    /**
     * 转存
     */
    fun dump(userid: String, fsId: Long? = null, folderName: String = "",
             path: String = "", parentFsId: Long?, deep: Int,
             fileInfoList: String, product: String = "apollo"):
            Single<DumpResult>

    /**
     * 转存文件夹检查
     */
    fun dumpCheck(userid: String, fsId: Long?, deep: Int, fileInfoList: String,
                  product: String = "apollo"):
            Single<DumpResult>

    /**
     * 转存创建文件夹
     */
    fun dumpCreateFolder(userid: String, fsId: Long, folderName: String, path: String,
                         parentFsId: Long, deep: Int, product: String = "apollo"):
            Single<DumpCreateFolderResult>

    /**
     * 转存分享批量创建文件夹
     */
    fun dumpBatchCreateFolder(userid: String, parentFsId: Long? = null, deep: Int,
                              folderInfoList: String, product: String = "apollo"):
            Single<DumpBatchCreateFolderResult>

    /**
     * 创建文件夹
     */
    fun createFolder(userid: String, title: String, parentColumnKey: String):
            Single<CloudDriveBaseParams<CloudListResult.Column>>

    /**
     * 上传音频
     */
    fun uploadAudio(audioPath: String): Single<UploadResult>

    /**
     * 删除云列表
     */
    fun deleteCloudList(userid: String, currentColumnKey: String, columnKeyList: String,
                        articleKeyList: String, product: String = "apollo"):
            Single<CloudDriveBaseParams<String>>

    /**
     * 获取歌词
     */
    fun getLyric(userid: String, articleKey: String, addLrc: Boolean? = true,
                 product: String = "apollo"): Single<LyricResult>

    /**
     * 分享文件夹
     */
    fun shareColumn(
        userid: String,
        columnKey: String,
        shareTimeInterval: Int
    ): Single<CloudDriveSelfShareResult>

    /**
     * 取消分享
     */
    fun cancelShare(userid: String, shareKeys: String):
            Single<CloudDriveBaseParams<String>>

    /**
     * 获取分享历史列表
     */
    fun getShareHistoryList(
        userid: String,
        page: Int?,
        pageSize: Int?,
        status: Int?
    ):
            Single<CloudDriveBaseParams<CloudDriveShareHistoryResult.ShareHistoryData>>

    /**
     * 重命名文件夹
     */
    fun columnRename(userid: String, columnKey: String, title: String):
            Single<CloudDriveBaseParams<CloudListResult.Column>>

    /**
     * 重命名文件
     */
    fun articleRename(userid: String, columnKey: String, articleKey: String, title: String):
            Single<CloudDriveBaseParams<CloudListResult.Article>>

    /**
     * 移动文件
     */
    fun moveFileList(
        userid: String,
        articleKeyList: String,
        oldColumnKey: String,
        newColumnKey: String
    ):
            Single<CloudDriveBaseParams<String>>

    /**
     * 移动文件夹和文件
     */
    fun moveColumnAndFileList(
        userid: String,
        articleKeyList: String?,
        columnKeyList: String,
        oldColumnKey: String,
        newColumnKey: String
    ):
            Single<CloudDriveBaseParams<String>>


    /**
     * 异步生成歌词
     */
    fun createLrc(
        userid: String, articleKey: String,
        columnKey: String, langType: String, translate: Int
    ):
            Single<CloudDriveBaseParams<CreateLrcResultData>>

    /**
     * 查询歌词任务状态
     */
    fun getLrcTaskStatus(userid: String, taskId: String):
            Single<CloudDriveBaseParams<CreateLrcStatusData>>

    /**
     * 上传本地字幕 + 音频文件
     */
    fun uploadLocalLrcAndMediaFile(
        filePath: String, columnKey: String?,
        uploadProgress: ProgressRequestBody.ProgressListener?
    ):
            Single<CloudDriveLocalFileUploadResult>

    /**
     * 上传本地字幕
     */
    fun uploadLocalLrcFile(
        filePath: String, columnKey: String?, articleKeys: String?,
        uploadProgress: ProgressRequestBody.ProgressListener?
    ):
            Single<CloudDriveLocalFileUploadResult>

    /**
     * 获取预览列表
     */
    fun getPreviewColumnList(
        userid: String,
        columnKey: String? = null,
        shareCode: String,
        needLrc: Boolean? = null,
        page: Int? = null,
        pageSize: Int? = null
    ): Single<CloudDriveOtherShareResult>

    /**
     * 异步转存分享的文件
     */
    fun dumpShareColumn(
        userid: String,
        reqList: String
    ): Single<CloudDriveDumpOtherShareResult>

    /**
     * 查询异步转存结果
     */
    fun dumpShareColumnResult(
        userid: String,
        taskId: String
    ): Single<CloudDriveDumpShareStateResult>
}
