/*
 * Declares the Retrofit endpoints for parent-side homework: listing, fetching content, read
 * receipts, likes, adding comments, and deleting homework or uploaded content. The methods form
 * two parallel groups, one under /app/homework and one under /panda/hardware/homework. The panda
 * methods also carry a static BASE_URL:panda request header. The groups match except that the
 * panda comment call takes a single commentHomeworkContentParam string instead of childYid and
 * comments. Each call returns an RxJava Single that sends its request only when subscribed. The
 * two content calls return a raw Response<ResponseBody> for the caller to parse; every other call
 * returns a YoudaoParams wrapper.
 */
package com.youdao.aladdin.homework.api

import com.youdao.aladdin.homework.model.bean.HomeworkItemBean
import com.youdao.luna.businessbase.network.params.YoudaoParams
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HomeworkApi {


    /**
     * 获取家长端作业列表数据
     *
     * @param childYid  儿童yid
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param page      页码 必填
     * @param pageSize  每页条数  必填
     */
    @GET("/app/homework/list")
    fun getAladdinHomeworkList(
        @Query("childYid") childYid: String?, @Query("startDate") startDate: String?, @Query(
            "endDate"
        ) endDate: String?, @Query("page") page: Int?, @Query("pageSize") pageSize: Int
    ): Single<YoudaoParams<List<HomeworkItemBean>>>

    /**
     * 获取作业内容
     *
     * @param childYid
     * @param hwId     作业id
     */
    @GET("/app/homework/content")
    fun getAladdinHomeworkContent(
        @Query("childYid") childYid: String?,
        @Query("hwId") hwId: Long?
    ): Single<Response<ResponseBody>>

    /**
     * 作业已读回执
     */
    @GET("/app/homework/read")
    fun aladdinHomeworkRead(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Single<YoudaoParams<Boolean>>

    /**
     * 作业点赞
     */
    @GET("/app/homework/thumbUp")
    fun aladdinHomeworkThumbUp(
        @Query("childYid") childYid: String?, @Query("hwId") hwId: Long?, @Query(
            "cancel"
        ) cancel: Boolean? = false
    ): Single<YoudaoParams<Boolean>>


    /**
     * 作业内容批改后添加注释
     *
     * @param childYid       儿童yid
     * @param comments       作业评论内容
     *
     */
    @POST("/app/homework/comment/add")
    fun homeworkCommentAdd(
        @Query("childYid") childYid: String?, @Query("comments") comments: String?
    ): Single<YoudaoParams<String>>

    /**
     * 删除多条作业
     *
     * @param childYid 儿童yid
     * @param hwIds    作业id ','符分割
     */
    @POST("/app/homework/del")
    fun homeworkDel(
        @Query("childYid") childYid: String?, @Query("hwIds") hwIds: String?
    ): Single<YoudaoParams<Boolean>>


    /**
     * 删除多条作业拍照上传内容
     *
     * @param childYid    儿童yid
     * @param hwContentId 作业内容id，','符分割
     */
    @POST("/app/homework/content/del")
    fun homeworkContentDel(
        @Query("childYid") childYid: String?, @Query("hwContentId") hwContentId: String?
    ): Single<YoudaoParams<Boolean>>


    //////////////////////////////////// PANDA //////////////////////////////
    /**
     * 获取家长端作业列表数据
     *
     * @param childYid  儿童yid
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param page      页码 必填
     * @param pageSize  每页条数  必填
     */
    @GET("/panda/hardware/homework/getChildHomeworks")
    @Headers("BASE_URL:panda")
    fun getPandaHomeworkList(
        @Query("childYid") childYid: String?, @Query("startDate") startDate: String?, @Query(
            "endDate"
        ) endDate: String?, @Query("page") page: Int?, @Query("pageSize") pageSize: Int
    ): Single<YoudaoParams<List<HomeworkItemBean>>>

    /**
     * 获取作业内容
     *
     * @param childYid
     * @param hwId     作业id
     */
    @Headers("BASE_URL:panda")
    @GET("/panda/hardware/homework/childHomeworkContent")
    fun getPandaHomeworkContent(
        @Query("childYid") childYid: String?,
        @Query("hwId") hwId: Long?
    ): Single<Response<ResponseBody>>

    /**
     * 作业已读回执
     */
    @Headers("BASE_URL:panda")
    @GET("/panda/hardware/homework/readChildHomework")
    fun pandaHomeworkRead(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Single<YoudaoParams<Boolean>>

    /**
     * 作业点赞
     */
    @Headers("BASE_URL:panda")
    @GET("/panda/hardware/homework/thumbsUpChildHomework")
    fun pandaHomeworkThumbUp(
        @Query("childYid") childYid: String?,
        @Query("hwId") hwId: Long?,
        @Query("cancel") cancel: Boolean? = false
    ): Single<YoudaoParams<Boolean>>


    /**
     * 作业内容批改后添加注释
     */

    @Headers("BASE_URL:panda")
    @POST("/panda/hardware/homework/commentHomeworkContent")
    fun pandaHomeworkCommentAdd(
        @Query(
            "commentHomeworkContentParam"
        ) commentHomeworkContentParam: String?
    ): Single<YoudaoParams<String>>

    /**
     * 删除多条作业
     *
     * @param childYid 儿童yid
     * @param hwIds    作业id ','符分割
     */
    @Headers("BASE_URL:panda")
    @POST("/panda/hardware/homework/childHomework/del")
    fun pandaHomeworkDel(
        @Query("childYid") childYid: String?, @Query("hwIds") hwIds: String?
    ): Single<YoudaoParams<Boolean>>


    /**
     * 删除多条作业拍照上传内容
     *
     * @param childYid    儿童yid
     * @param hwContentId 作业内容id，','符分割
     */
    @Headers("BASE_URL:panda")
    @POST("/panda/hardware/homework/childHomework/content/del")
    fun pandaHomeworkContentDel(
        @Query("childYid") childYid: String?, @Query("hwContentId") hwContentId: String?
    ): Single<YoudaoParams<Boolean>>
}
