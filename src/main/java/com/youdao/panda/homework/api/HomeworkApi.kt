/*
 * Declares the Retrofit endpoints for assigning, modifying and paging through homework. Each call
 * returns an RxJava Single that runs the request when subscribed and emits one
 * YoudaoParams-wrapped result or an error.
 */
package com.youdao.panda.homework.api

import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.panda.homework.model.bean.HomeworkBean
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every endpoint sends the BASE_URL:panda header. The two POST calls carry their whole payload as
 * one string query parameter, not a request body. getHomeworkList pages by pageNum with a pageSize
 * of 20 unless a Kotlin caller passes another size, and Retrofit always sends all three query
 * parameters.
 */
interface HomeworkApi {
    /**
     * 指派家庭作业
     * @param url                   /panda/hardware/homework/assignHomework
     * @param Request Type          POST
     */
    @Headers("BASE_URL:panda")
    @POST("/panda/hardware/homework/assignHomework")
    fun assignHomework(@Query("assignHomeworkParam") assignHomeworkParam: String): Single<YoudaoParams<Boolean>>

    /**
     * 修改家庭作业
     * @param url                   /panda/hardware/homework/modifyAssignHomework
     * @param Request Type          POST
     */
    @Headers("BASE_URL:panda")
    @POST("/panda/hardware/homework/modifyAssignHomework")
    fun modifyHomework(@Query("modifyAssignHomeworkParam") assignHomeworkParam: String): Single<YoudaoParams<Boolean>>

    /**
     * 获取家庭作业
     * @param url                   /panda/hardware/homework/getAssignHomeworkList
     * @param Request Type          GET
     */
    @Headers("BASE_URL:panda")
    @GET("/panda/hardware/homework/getAssignHomeworkList")
    fun getHomeworkList(@Query("childYid") childYid: String,
                        @Query("pageNum") pageNum: Int,
                        @Query("pageSize") pageSize: Int = 20): Single<YoudaoParams<MutableList<HomeworkBean>>>
}
