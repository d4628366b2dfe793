/*
 * Forwards every cloud-drive, Baidu-drive, transfer, share, rename, move and lyric operation to
 * the CloudDriveApi obtained from the CloudDriveNetworkManager singleton, and returns the
 * resulting Single. Most methods hand back the API's Single untouched, so the caller picks the
 * threads it subscribes and observes on. The three upload methods first turn a local path into a
 * request body through UploadBodyFactory. They then run the request on the io scheduler and
 * deliver the result on the Android main thread. uploadAudio also converts the raw response into
 * an UploadResult and marks its body as failed when the chain errors.
 */
package com.youdao.cloud.drive.net.source.repository

import com.google.gson.reflect.TypeToken
import com.youdao.cloud.drive.net.api.CloudDriveApi
import com.youdao.cloud.drive.net.body.ProgressRequestBody
import com.youdao.cloud.drive.net.body.UploadBodyFactory
import com.youdao.cloud.drive.net.core.CloudDriveNetworkManager
import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams
import com.youdao.cloud.drive.net.core.params.emmitResponseOriginalData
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
import com.youdao.cloud.drive.net.source.CloudDriveSource

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * Holds no fields: each method fetches the API from CloudDriveNetworkManager.getInstance() at call
 * time, so this class adds no caching or state of its own between calls.
 */
class CloudDriveRepository : CloudDriveSource {

    /**
     * Pure pass-through: page, pageSize and the keys reach the API exactly as given, with no
     * validation or defaulting here.
     */
    override fun getCloudList(
        userid: String,
        page: Int,
        pageSize: Int,
        sortKey: String,
        columnKey: String,
        product: String
    ): Single<CloudListResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .getCloudList(userid, page, pageSize, sortKey, columnKey, product)
    }

    override fun deleteCloudList(
        userid: String,
        currentColumnKey: String,
        columnKeyList: String,
        articleKeyList: String,
        product: String
    ): Single<CloudDriveBaseParams<String>> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .deleteCloudList(userid, currentColumnKey, columnKeyList, articleKeyList, product)
    }

    /**
     * The API method takes its arguments in a different order from this override (sortKey and
     * columnKey before the limits, query near the end), so the positional mapping in the call
     * below must be kept in step with CloudDriveApi when either signature changes.
     */
    override fun searchCloudList(
        userid: String,
        query: String,
        columnKey: String,
        sortKey: String,
        columnLimit: Int?,
        articleLimit: Int?,
        product: String
    ): Single<CloudListResult> {
        // Null columnLimit or articleLimit is forwarded as null rather than replaced with a
        // default.
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .searchCloudList(userid, sortKey, columnKey, columnLimit, articleLimit, query, product)
    }

    /**
     * addLrc is nullable and passed through as is, leaving any default to the API layer.
     */
    override fun getLyric(
        userid: String,
        articleKey: String,
        addLrc: Boolean?,
        product: String
    ): Single<LyricResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .getLyric(userid, articleKey, addLrc, product)
    }

    override fun checkBaiduLogin(
        userid: String,
        product: String
    ): Single<BaiduLoginStatusResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .checkBaiduLogin(userid, product)
    }

    override fun getBaiduLoginUrl(
        userid: String,
        deviceId: String,
        product: String
    ): Single<BaiduLoginUrlResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .getBaiduLoginUrl(userid, deviceId, product)
    }

    override fun loginOutBaidu(userid: String, product: String): Single<BaiduLoginOutResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .loginOutBaidu(userid, product)
    }

    override fun getBaiduUserInfo(userid: String, product: String): Single<BaiduUserResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .getBaiduUserInfo(userid, product)
    }

    /**
     * start and limit are forwarded unchanged as the paging window, and lastFileIsDir and ext stay
     * strings exactly as the caller built them.
     */
    override fun getBaiduCloudList(    userid: String,
                                       parentPath: String,
                                       start: Int,
                                       limit: Int,
                                       sortKey: String,
                                       lastFileIsDir: String,
                                       ext: String,
                                       product: String): Single<BaiduCloudListResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .getBaiduCloudList(userid, parentPath, start, limit, sortKey, lastFileIsDir, ext, product)
    }

    /**
     * Differs from getBaiduCloudList by taking separate order and desc strings plus a non-null
     * recursion flag, all forwarded without change.
     */
    override fun getBaiduCloudCategoryList(
        userid: String,
        parentPath: String,
        start: Int,
        limit: Int,
        order: String,
        desc: String,
        recursion: Int,
        ext: String,
        product: String
    ): Single<BaiduCloudCategoryListResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .getBaiduCloudCategoryList(userid, parentPath, start, limit, order, desc, recursion, ext, product)
    }

    /**
     * recursion is nullable here, unlike the category list, and a null value reaches the API
     * unchanged.
     */
    override fun searchBaiduCloudList(    userid: String,
                                          query: String,
                                          dir: String,
                                          ext: String,
                                          recursion: Int?,
                                          product: String): Single<BaiduCloudListResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .searchBaiduCloudList(userid, query, dir, ext, recursion, product)
    }

    /**
     * fsid is the numeric Long identifier the API expects for the file whose download URL is
     * requested.
     */
    override fun getBaiduDownloadUrl(userid: String,
                                     fsid: Long,
                                     product: String): Single<BaiduDownloadUrlResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .getBaiduDownloadUrl(userid, fsid, product)
    }

    /**
     * fsId may be null and fileInfoList is a caller-serialized string; both are sent as received.
     */
    override fun dumpCheck(
        userid: String,
        fsId: Long?,
        deep: Int,
        fileInfoList: String,
        product: String
    ): Single<DumpResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .dumpCheck(userid, fsId, deep, fileInfoList, product)
    }

    /**
     * Takes the same fsId, deep and fileInfoList as dumpCheck plus target folder details, with
     * both ids nullable.
     */
    override fun dump(
        userid: String,
        fsId: Long?,
        folderName: String,
        path: String,
        parentFsId: Long?,
        deep: Int,
        fileInfoList: String,
        product: String
    ): Single<DumpResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .dump(userid, fsId, folderName, path, parentFsId, deep, fileInfoList, product)
    }

    /**
     * Unlike dump, fsId and parentFsId are non-null Longs here, so callers must already have both
     * ids before asking for a folder.
     */
    override fun dumpCreateFolder(
        userid: String,
        fsId: Long,
        folderName: String,
        path: String,
        parentFsId: Long,
        deep: Int,
        product: String
    ): Single<DumpCreateFolderResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .dumpCreateFolder(userid, fsId, folderName, path, parentFsId, deep, product)
    }

    /**
     * folderInfoList carries all folders to create as one caller-serialized string, and parentFsId
     * may be null.
     */
    override fun dumpBatchCreateFolder(
        userid: String,
        parentFsId: Long?,
        deep: Int,
        folderInfoList: String,
        product: String
    ): Single<DumpBatchCreateFolderResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .dumpBatchCreateFolder(userid, parentFsId, deep, folderInfoList, product)
    }

    /**
     * The File and request body are built at call time on the calling thread, not when the Single
     * is subscribed; only the network request itself is moved to the io scheduler.
     */
    override fun uploadAudio(audioPath: String): Single<UploadResult> {
        val file = File(audioPath)
        // makeFileBody yields a pair: the first part is sent with the request, the second is kept
        // so its isUploadFail flag can be set later; the progress lambda is empty, so this upload
        // reports no progress.
        val (body, uploadBody) =
            UploadBodyFactory.makeFileBody(file, file.name) { }
        // The anonymous TypeToken subclass keeps the UploadResult generic type available at
        // runtime for the response conversion. doOnError sits after that conversion, so it also
        // fires when conversion fails, and it sets isUploadFail before the error reaches the
        // subscriber.
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .uploadFileRequestBody(body)
            .emmitResponseOriginalData(object : TypeToken<UploadResult>() {})
            .doOnError { uploadBody.isUploadFail = true }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the created folder wrapped as a Column, so callers can use it without refetching the
     * list.
     */
    override fun createFolder(
        userid: String,
        title: String,
        parentColumnKey: String
    ): Single<CloudDriveBaseParams<CloudListResult.Column>> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .createFolder(userid, title, parentColumnKey)
    }

    /**
     * columnKey, needLrc, page and pageSize may all be null and are forwarded as null; shareCode
     * alone is required.
     */
    override fun getPreviewColumnList(
        userid: String,
        columnKey: String?,
        shareCode: String,
        needLrc: Boolean?,
        page: Int?,
        pageSize: Int?
    ): Single<CloudDriveOtherShareResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .getPreviewColumnList(userid, columnKey, shareCode, needLrc, page, pageSize)
    }

    /**
     * shareTimeInterval is passed through as an Int with no range check here.
     */
    override fun shareColumn(
        userid: String,
        columnKey: String,
        shareTimeInterval: Int
    ): Single<CloudDriveSelfShareResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .shareColumn(userid, columnKey, shareTimeInterval)
    }

    /**
     * Takes only the user and a taskId string and returns the dump-share state for that task, with
     * no retry or repeat logic here.
     */
    override fun dumpShareColumnResult(
        userid: String,
        taskId: String
    ): Single<CloudDriveDumpShareStateResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .dumpShareColumnResult(userid, taskId)
    }

    /**
     * reqList is one caller-serialized string describing everything to dump.
     */
    override fun dumpShareColumn(
        userid: String,
        reqList: String
    ): Single<CloudDriveDumpOtherShareResult> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .dumpShareColumn(userid, reqList)
    }

    /**
     * Mirrors createFolder's return type, wrapping the renamed column as a Column.
     */
    override fun columnRename(
        userid: String,
        columnKey: String,
        title: String
    ): Single<CloudDriveBaseParams<CloudListResult.Column>> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .columnRename(userid, columnKey, title)
    }

    /**
     * Needs both columnKey and articleKey, and returns the renamed item as an Article.
     */
    override fun articleRename(
        userid: String,
        columnKey: String,
        articleKey: String,
        title: String
    ): Single<CloudDriveBaseParams<CloudListResult.Article>> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .articleRename(userid, columnKey, articleKey, title)
    }

    /**
     * page, pageSize and status are nullable and forwarded as null when absent, so any filtering
     * default is left to the API.
     */
    override fun getShareHistoryList(
        userid: String,
        page: Int?,
        pageSize: Int?,
        status: Int?
    ): Single<CloudDriveBaseParams<CloudDriveShareHistoryResult.ShareHistoryData>> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .getShareHistoryList(userid, page, pageSize, status)
    }

    /**
     * shareKeys is a single string that may name several shares at once.
     */
    override fun cancelShare(
        userid: String,
        shareKeys: String
    ): Single<CloudDriveBaseParams<String>> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .cancelShare(userid, shareKeys)
    }

    /**
     * All keys are required here, whereas moveColumnAndFileList also allows a null articleKeyList.
     */
    override fun moveFileList(
        userid: String,
        articleKeyList: String,
        oldColumnKey: String,
        newColumnKey: String
    ): Single<CloudDriveBaseParams<String>> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java)
            .moveFileList(userid, articleKeyList, oldColumnKey, newColumnKey)
    }

    /**
     * articleKeyList may be null so that only columns are moved; columnKeyList is always required.
     */
    override fun moveColumnAndFileList(
        userid: String,
        articleKeyList: String?,
        columnKeyList: String,
        oldColumnKey: String,
        newColumnKey: String
    ): Single<CloudDriveBaseParams<String>> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java).moveColumnAndFileList(userid, articleKeyList, columnKeyList, oldColumnKey, newColumnKey)
    }

    /**
     * translate is an Int flag and langType a string, both passed unchanged; the result data is
     * wrapped in CloudDriveBaseParams like the other write calls.
     */
    override fun createLrc(
        userid: String,
        articleKey: String,
        columnKey: String,
        langType: String,
        translate: Int
    ): Single<CloudDriveBaseParams<CreateLrcResultData>> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java).createLrc(userid, articleKey, columnKey, langType, translate)
    }

    /**
     * Takes a taskId string and returns CreateLrcStatusData, with no polling or retry logic in
     * this method.
     */
    override fun getLrcTaskStatus(
        userid: String,
        taskId: String
    ): Single<CloudDriveBaseParams<CreateLrcStatusData>> {
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java).getLrcTaskStatus(userid, taskId)
    }
    /**
     * Unlike uploadAudio, this upload keeps the API's own result type with no response conversion
     * or failure flag. The caller's optional progress listener is passed straight into the body
     * factory, so a null listener means no progress callbacks.
     */
    override fun uploadLocalLrcAndMediaFile(
        filePath: String,
        columnKey: String?,
        uploadProgress: ProgressRequestBody.ProgressListener?
    ): Single<CloudDriveLocalFileUploadResult> {
        // File(filePath) is not checked for existence here, so a missing file only surfaces when
        // the body factory or request reads it.
        val file = File(filePath)
        val body = UploadBodyFactory.makeLocalMediaFileBody(file, file.name, columnKey, uploadProgress)
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java).uploadLocalFileRequestBody(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends through the batch lyric endpoint; articleKeys, like columnKey, is optional and reaches
     * the body factory as null when absent.
     */
    override fun uploadLocalLrcFile(
        filePath: String,
        columnKey: String?,
        articleKeys: String?,
        uploadProgress: ProgressRequestBody.ProgressListener?
    ): Single<CloudDriveLocalFileUploadResult> {
        val file = File(filePath)
        val body = UploadBodyFactory.makeLocalLrcFileBody(file, file.name, columnKey, articleKeys, uploadProgress)
        // Same threading as the other uploads: the request runs on the io scheduler and the result
        // or error is delivered on the Android main thread.
        return CloudDriveNetworkManager.getInstance().getApi(CloudDriveApi::class.java).batchUploadLocalLrcFileRequestBody(body).subscribeOn(
            Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
