/*
 * Declares the word card service's Retrofit endpoints, each a form-encoded POST that returns an
 * RxJava Observable. The Options annotation carries a base URL and a test base URL. Book, voice,
 * task config and remove calls return the raw Response<ResponseBody>, so callers read the status
 * and body themselves. The other calls map the body into result beans. Most calls identify the
 * device by deviceSn.
 */
package com.youdao.wisdom.wordcard.services

import com.youdao.baseapp.net.Options
import com.youdao.wisdom.wordcard.bean.QuerySyncResult
import com.youdao.wisdom.wordcard.bean.ResetProcessResult
import com.youdao.wisdom.wordcard.bean.TaskInfoResult
import com.youdao.wisdom.wordcard.bean.TaskListResult
import com.youdao.wisdom.wordcard.bean.TasksInfoResult
import com.youdao.wisdombase.service.SimpleResult

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Options(
    baseUrl = "https://wordcard.service.example",
    baseTestUrl = "https://wordcard-test.service.example"
)
interface WordCardService {

    // 获取书本的语音包
    @FormUrlEncoded
    @POST("/sync/dl/voice")
    fun getVoiceFileZip(
        @Field("bookId") bookId: Int,
        @Field("deviceSn") deviceSn: String,
        @Field("ts") ts: Long,
        @Field("deviceVoiceType") deviceVoiceType: String
    ): Observable<Response<ResponseBody>>

    // 获取书本的语音包
    @FormUrlEncoded
    @POST("/sync/dl/voice/jieli")
    fun getVoiceFileUrlJL(
        @Field("bookId") bookId: Int,
        @Field("deviceSn") deviceSn: String,
        @Field("deviceVoiceType") deviceVoiceType: String
    ): Observable<Response<ResponseBody>>

    // 书籍的下载接口
    @FormUrlEncoded
    @POST("/sync/dl/book")
    fun getBookFileZip(
        @Field("bookId") bookId: Int,
        @Field("deviceSn") deviceSn: String
    ): Observable<Response<ResponseBody>>

    /**
     * All six arguments are sent as form fields, and the reply is parsed as QuerySyncResult.
     */
    @FormUrlEncoded
    @POST("/sync/query/syncList")
    fun querySyncList(
        @Field("bookId") bookId: Int,
        @Field("deviceSn") deviceSn: String,
        @Field("pieceSize") pieceSize: Int,
        @Field("voiceType") voiceType: String,
        @Field("displayContent") displayContent: String,
        @Field("ts") ts: Long
    ): Observable<QuerySyncResult>

    /**
     * currIndex is a Short, so the uploaded index must fit in -32768..32767.
     */
    @FormUrlEncoded
    @POST("/sync/ul/process/wordbook")
    fun syncWordBookProcess(
        @Field("bookId") bookId: Int,
        @Field("deviceSn") deviceSn: String,
        @Field("learnMode") learnMode: String,
        @Field("currIndex") currIndex: Short
    ): Observable<SimpleResult>

    /**
     * Same fields as the word book upload plus a words string, posted to the user book path.
     */
    @FormUrlEncoded
    @POST("/sync/ul/process/userbook")
    fun syncUserBookProcess(
        @Field("bookId") bookId: Int,
        @Field("deviceSn") deviceSn: String,
        @Field("learnMode") learnMode: String,
        @Field("currIndex") currIndex: Short,
        @Field("words") words: String
    ): Observable<SimpleResult>

    // 设为当前学习任务
    @FormUrlEncoded
    @POST("/learnTask/current")
    fun setCurrentTask(
        @Field("systemTaskId") systemTaskId: Int? = null,
        @Field("userTaskId") userTaskId: Int? = null,
        @Field("deviceSn") deviceSn: String
    ): Observable<SimpleResult>

    /**
     * Looks up the learn task for a book on one device and parses it as TaskInfoResult.
     */
    @FormUrlEncoded
    @POST("/sync/query/learnTask")
    fun getTaskInfo(@Field("bookId") bookId: Int, @Field("deviceSn") deviceSn: String): Observable<TaskInfoResult>

    /**
     * Returns the config as a raw body for the caller to parse.
     */
    @FormUrlEncoded
    @POST("/learnTask/taskConfig")
    fun getTaskConfig(@Field("bookId") bookId: Int, @Field("deviceSn") deviceSn: String): Observable<Response<ResponseBody>>

    // 获取学习任务列表
    @FormUrlEncoded
    @POST("/learnTask/list")
    fun getTaskList(@Field("deviceSn") deviceSn: String): Observable<TaskListResult>

    // 获取学习任务详情——根据任务id集合获取任务详情
    @FormUrlEncoded
    @POST("/learnTask/getByIds")
    fun getTasksInfo(@Field("ids") ids: String): Observable<TasksInfoResult>

    // 修改学习任务
    @FormUrlEncoded
    @POST("/learnTask/update")
    fun updateTask(@Field("json") json: String): Observable<TaskInfoResult>

    // 删除学习任务
    @FormUrlEncoded
    @POST("/learnTask/remove")
    fun removeTask(@Field("taskId") taskId: Int): Observable<Response<ResponseBody>>

    /**
     * Resets a task's progress by id. The reply is parsed as ResetProcessResult.
     */
    @FormUrlEncoded
    @POST("/learnTask/process/reset")
    fun resetProcess(@Field("taskId") taskId: Int): Observable<ResetProcessResult>
}
