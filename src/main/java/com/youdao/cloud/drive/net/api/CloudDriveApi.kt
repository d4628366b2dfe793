/*
 * Declares the Retrofit endpoints the cloud drive uses: listing and searching folders (columns)
 * and files (articles), creating, renaming, moving and deleting them, lyric and subtitle jobs,
 * sharing and dumping shared folders, raw uploads, and a group of /baidu/cloud calls for browsing,
 * dumping and login state of a linked drive. Every method returns an RxJava Single that emits one
 * parsed body or one error. Most calls are form-encoded POSTs whose @Field names must match the
 * server exactly. Paths start with a slash, so Retrofit resolves them from the root of the base
 * host. getLrcTaskStatus and dumpShareColumnResult take a taskId instead of a key, so callers must
 * keep an id from an earlier call and query with it.
 */
package com.youdao.cloud.drive.net.api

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
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit implements this interface at runtime. A Kotlin default such as isCheckSign = false is
 * filled in on the caller's side, so the form carries the text false for that field unless the
 * caller overrides it.
 */
interface CloudDriveApi {
    /**
     * Pages through one folder level chosen by columnKey. page and pageSize are non-null Ints, so
     * both are always sent.
     */
    @FormUrlEncoded
    @POST("/cloud/column/articleListByPage")
    fun getCloudList(
        @Field("userid") userId: String,
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
        @Field("sortKey") sortKey: String,
        @Field("columnKey") columnKey: String,
        @Field("product") product: String,
    ): Single<CloudListResult>

    @FormUrlEncoded
    @POST("/cloud/column//articleListSearch")
    fun searchCloudList(
        @Field("userid") userId: String,
        @Field("sortKey") sortKey: String,//排序key
        @Field("columnKey") columnKey: String,//需要搜索的云盘层级columnKey
        @Field("columnLimit") columnLimit: Int?,//每次（单次）查询的目录数
        @Field("articleLimit") articleLimit: Int?,//每次（单次）查询的文件数
        @Field("query") query: String,
        @Field("product") product: String,
    ): Single<CloudListResult>

    /**
     * Creates a folder named title under parentColumnKey. The new column comes back inside a
     * CloudDriveBaseParams envelope, so callers unwrap it rather than reading a list result.
     */
    @FormUrlEncoded
    @POST("/cloud/column/create")
    fun createFolder(
        @Field("userid") userId: String,
        @Field("title") title: String,
        @Field("parentColumnKey") parentColumnKey: String,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveBaseParams<CloudListResult.Column>>

    /**
     * A folder is identified by columnKey alone, whereas articleRename needs the containing
     * columnKey as well as the articleKey.
     */
    @FormUrlEncoded
    @POST("/cloud/column/update")
    fun columnRename(
        @Field("userid") userId: String,
        @Field("columnKey") columnKey: String,
        @Field("title") title: String,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveBaseParams<CloudListResult.Column>>

    /**
     * Returns the renamed article inside the same envelope type that createFolder and columnRename
     * use for columns.
     */
    @FormUrlEncoded
    @POST("/cloud/article/rename")
    fun articleRename(
        @Field("userid") userId: String,
        @Field("columnKey") columnKey: String,
        @Field("articleKey") articleKey: String,
        @Field("title") title: String,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveBaseParams<CloudListResult.Article>>

    /**
     * Both key lists travel as single string fields, so callers must serialize a batch into one
     * value each. One call can remove folders and files from currentColumnKey together.
     */
    @FormUrlEncoded
    @POST("/cloud/column//articleBatchDelete")
    fun deleteCloudList(
        @Field("userid") userId: String,
        @Field("currentColumnKey") currentColumnKey: String,
        @Field("columnKeyList") columnKeyList: String,
        @Field("articleKeyList") articleKeyList: String,
        @Field("product") product: String,
    ): Single<CloudDriveBaseParams<String>>

    /**
     * Moves only files from oldColumnKey to newColumnKey; folders need moveColumnAndFileList.
     */
    @FormUrlEncoded
    @POST("/cloud/article/batchMove")
    fun moveFileList(
        @Field("userid") userId: String,
        @Field("articleKeyList") articleKeyList: String,
        @Field("oldColumnKey") oldColumnKey: String,
        @Field("newColumnKey") newColumnKey: String,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveBaseParams<String>>

    /**
     * articleKeyList is nullable and is left out of the form when null, which lets a call move
     * folders without naming any files.
     */
    @FormUrlEncoded
    @POST("/cloud/column/batchColumnAndArticleMove")
    fun moveColumnAndFileList(
        @Field("userid") userId: String,
        @Field("articleKeyList") articleKeyList: String?,
        @Field("columnKeyList") columnKeyList: String,
        @Field("oldColumnKey") oldColumnKey: String,
        @Field("newColumnKey") newColumnKey: String,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveBaseParams<String>>

    /**
     * addLrc is nullable, so a null value omits the field entirely rather than sending false.
     */
    @FormUrlEncoded
    @POST("/apollo/lrc/articleKey")
    fun getLyric(
        @Field("userid") userId: String,
        @Field("articleKey") articleKey: String,
        @Field("addLrc") addLrc: Boolean?,
        @Field("product") product: String,
    ): Single<LyricResult>

    /**
     * The three headers carry per-call CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT values.
     * There is no form encoding here, so the content type and parts come entirely from the
     * RequestBody the caller builds.
     */
    @Headers("CONNECT_TIMEOUT:4200000", "READ_TIMEOUT:4200000", "WRITE_TIMEOUT:4200000")
    @POST("/cloud/file/batchUpload")
    fun uploadLocalFileRequestBody(
        @Body body: RequestBody,
    ): Single<CloudDriveLocalFileUploadResult>

    /**
     * Same timeout headers and raw body as uploadLocalFileRequestBody, but it posts to the LRC
     * batch path. It parses into the same CloudDriveLocalFileUploadResult type.
     */
    @Headers("CONNECT_TIMEOUT:4200000", "READ_TIMEOUT:4200000", "WRITE_TIMEOUT:4200000")
    @POST("/cloud/file/batchUploadLRC")
    fun batchUploadLocalLrcFileRequestBody(
        @Body body: RequestBody,
    ): Single<CloudDriveLocalFileUploadResult>

    @POST
    fun uploadFileRequestBody(
        @Body body: RequestBody,
        @Url url: String = "https://upload.example/client/upload"
    ): Single<Response<ResponseBody>>

    /**
     * Looks up a subtitle job by taskId and returns CreateLrcStatusData in the shared envelope.
     */
    @FormUrlEncoded
    @POST("/cloud/file/subtitle/status")
    fun getLrcTaskStatus(
        @Field("userid") userId: String,
        @Field("taskId") taskId: String,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveBaseParams<CreateLrcStatusData>>

    /**
     * shareKeys is one string, so several shares can be closed in a single call if the caller
     * joins their keys.
     */
    @FormUrlEncoded
    @POST("/cloud/share/shareColumn/batchClose")
    fun cancelShare(
        @Field("userid") userId: String,
        @Field("shareKeys") shareKeys: String,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveBaseParams<String>>

    /**
     * shareTimeInterval is a non-null Int, so a duration is always sent with the columnKey being
     * shared.
     */
    @FormUrlEncoded
    @POST("/cloud/share/column/create")
    fun shareColumn(
        @Field("userid") userId: String,
        @Field("columnKey") columnKey: String,
        @Field("shareTimeInterval") shareTimeInterval: Int,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveSelfShareResult>

    /**
     * Needs both the articleKey and its columnKey. langType and translate are required, so every
     * request states a language and a translate flag.
     */
    @FormUrlEncoded
    @POST("/cloud/file/subtitle/make")
    fun createLrc(
        @Field("userid") userId: String,
        @Field("articleKey") articleKey: String,
        @Field("columnKey") columnKey: String,
        @Field("langType") langType: String,
        @Field("translate") translate: Int,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveBaseParams<CreateLrcResultData>>

    /**
     * page, pageSize and status are all nullable and are omitted when null, so a call with only
     * userId leaves paging and filtering to the server.
     */
    @FormUrlEncoded
    @POST("/cloud/share/shareColumn/list")
    fun getShareHistoryList(
        @Field("userid") userId: String,
        @Field("page") page: Int?,
        @Field("pageSize") pageSize: Int?,
        @Field("status") status: Int?,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveBaseParams<CloudDriveShareHistoryResult.ShareHistoryData>>

    /**
     * Only shareCode is required besides userId. isApp defaults to true here, while
     * CloudDriveResourceApi.getResourceList posts to the same path with isApp false and an extra
     * sortKey.
     */
    @FormUrlEncoded
    @POST("/cloud/share/previewColumn/list")
    fun getPreviewColumnList(
        @Field("userid") userId: String,
        @Field("columnKey") columnKey: String? = null,
        @Field("shareCode") shareCode: String,
        @Field("needLrc") needLrc: Boolean? = null,
        @Field("page") page: Int? = null,
        @Field("pageSize") pageSize: Int? = null,
        @Field("isApp") isApp: Boolean? = true,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveOtherShareResult>

    /**
     * reqList holds the whole batch as one serialized string.
     */
    @FormUrlEncoded
    @POST("/cloud/share/column/batchDump")
    fun dumpShareColumn(
        @Field("userid") userId: String,
        @Field("reqList") reqList: String,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveDumpOtherShareResult>

    /**
     * Queries the batch dump state by taskId and parses it into CloudDriveDumpShareStateResult.
     */
    @FormUrlEncoded
    @POST("/cloud/share/column/batchDumpResult")
    fun dumpShareColumnResult(
        @Field("userid") userId: String,
        @Field("taskId") taskId: String,
        @Field("isCheckSign") isCheckSign: Boolean = false,
    ): Single<CloudDriveDumpShareStateResult>

    /**
     * Pages by offset, with start and limit, instead of the page and pageSize of getCloudList.
     * lastFileIsDir and ext are plain strings passed through unchanged.
     */
    @FormUrlEncoded
    @POST("/baidu/cloud/getFileListByPage")
    fun getBaiduCloudList(
        @Field("userid") userId: String,
        @Field("parentPath") parentPath: String,
        @Field("start") start: Int,
        @Field("limit") limit: Int,
        @Field("sortKey") sortKey: String,
        @Field("lastFileIsDir") lastFileIsDir: String,
        @Field("ext") ext: String,
        @Field("product") product: String
    ): Single<BaiduCloudListResult>

    /**
     * order and desc are strings, and recursion is a non-null Int, so a recursion value is always
     * sent.
     */
    @FormUrlEncoded
    @POST("/baidu/cloud/categoryList")
    fun getBaiduCloudCategoryList(
        @Field("userid") userId: String,
        @Field("parentPath") parentPath: String,
        @Field("start") start: Int,
        @Field("limit") limit: Int,
        @Field("order") order: String,
        @Field("desc") desc: String,
        @Field("recursion") recursion: Int,
        @Field("ext") ext: String,
        @Field("product") product: String
    ): Single<BaiduCloudCategoryListResult>

    /**
     * recursion is nullable here and is left out of the form when null.
     */
    @FormUrlEncoded
    @POST("/baidu/cloud/getSearchList")
    fun searchBaiduCloudList(
        @Field("userid") userId: String,
        @Field("query") query: String,
        @Field("dir") dir: String,
        @Field("ext") ext: String,
        @Field("recursion") recursion: Int?,
        @Field("product") product: String
    ): Single<BaiduCloudListResult>

    /**
     * Resolves a download address from a numeric fsid.
     */
    @FormUrlEncoded
    @POST("/baidu/cloud/getDownloadUrlByFsId")
    fun getBaiduDownloadUrl(
        @Field("userid") userId: String,
        @Field("fsid") fsid: Long,
        @Field("product") product: String
    ): Single<BaiduDownloadUrlResult>

    /**
     * fsId and parentFsId are nullable and are omitted when null. fileInfoList carries the folder
     * and file entries as one serialized string.
     */
    @FormUrlEncoded
    @POST("/baidu/cloud/files/dump")
    fun dump(
        @Field("userid") userId: String,
        @Field("fsId") fsId: Long?,            // 百度云-父目录 fsId
        @Field("folderName") folderName: String,   // 百度云-父目录名称
        @Field("path") path: String,               // 百度云-父目录路径名称
        @Field("parentFsId") parentFsId: Long?,    // 云教育下-即将创建的目录 parentColumnKey
        @Field("deep") deep: Int,              // 百度目录层级
        @Field("fileInfoList") fileInfoList: String,// 目录及文件信息
        @Field("product") product: String
    ): Single<DumpResult>

    /**
     * Takes the same fsId, deep and fileInfoList as dump, without folder name, path or parent, and
     * returns the same DumpResult type, so it can be run on the same input before dump.
     */
    @FormUrlEncoded
    @POST("/baidu/cloud/dump/check")
    fun dumpCheck(
        @Field("userid") userId: String,
        @Field("fsId") fsId: Long?,              // 百度云-父目录 fsId
        @Field("deep") deep: Int,                // 百度目录层级
        @Field("fileInfoList") fileInfoList: String,// 目录及文件信息
        @Field("product") product: String
    ): Single<DumpResult>

    /**
     * folderInfoList is one serialized string, so many folders are created under parentFsId in one
     * request.
     */
    @FormUrlEncoded
    @POST("/baidu/cloud/folder/batchCreate")
    fun dumpBatchCreateFolder(
        @Field("userid") userId: String,
        @Field("parentFsId") parentFsId: Long?,    // 云教育下-即将创建的目录 parentColumnKey
        @Field("deep") deep: Int,                // 百度目录层级
        @Field("folderInfoList") folderInfoList: String, // 目录及文件信息
        @Field("product") product: String
    ): Single<DumpBatchCreateFolderResult>

    /**
     * Unlike dump, fsId and parentFsId are non-null Longs here, so both are always sent.
     */
    @FormUrlEncoded
    @POST("/baidu/cloud/folder/structure/create")
    fun dumpCreateFolder(
        @Field("userid") userId: String,
        @Field("fsId") fsId: Long,              // 百度云-父目录 fsId
        @Field("folderName") folderName: String,   // 百度云-父目录名称
        @Field("path") path: String,               // 百度云-父目录路径名称
        @Field("parentFsId") parentFsId: Long,     // 云教育下-即将创建的目录 parentColumnKey
        @Field("deep") deep: Int,                // 百度目录层级
        @Field("product") product: String
    ): Single<DumpCreateFolderResult>

    /**
     * Sends deviceId alongside userId and product to obtain a login address.
     */
    @FormUrlEncoded
    @POST("/baidu/cloud/authUrl")
    fun getBaiduLoginUrl(
        @Field("userid") userId: String,
        @Field("deviceId") deviceId: String,
        @Field("product") product: String,
    ): Single<BaiduLoginUrlResult>

    /**
     * This call and the next two send only userId and product, so the server side tracks login
     * state per user and product.
     */
    @FormUrlEncoded
    @POST("/baidu/cloud/checkLogin")
    fun checkBaiduLogin(
        @Field("userid") userId: String,
        @Field("product") product: String
    ): Single<BaiduLoginStatusResult>

    @FormUrlEncoded
    @POST("/baidu/cloud/userInfo")
    fun getBaiduUserInfo(
        @Field("userid") userId: String,
        @Field("product") product: String,
    ): Single<BaiduUserResult>

    @FormUrlEncoded
    @POST("/baidu/cloud/logOut")
    fun loginOutBaidu(
        @Field("userid") userId: String,
        @Field("product") product: String,
    ): Single<BaiduLoginOutResult>

}
