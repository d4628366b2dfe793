/*
 * Declares the signed points-center calls on a separate incentive host. They cover check-in,
 * check-in reminders and history, tasks, and the goods mall. Every call except getGoodsTypeList is
 * keyed by a user yid sent as a form field. All return Observables of result beans.
 */
package com.youdao.wisdom.services;

import com.youdao.baseapp.net.Options;
import com.youdao.baseapp.net.sign.SignKey;
import com.youdao.wisdom.services.bean.AccountSimpleResult;
import com.youdao.wisdom.services.bean.CheckInHistoryResult;
import com.youdao.wisdom.services.bean.CheckInResult;
import com.youdao.wisdom.services.bean.CheckInStateResult;
import com.youdao.wisdom.services.bean.GetYidListResult;
import com.youdao.wisdom.services.bean.GoodsBuyResult;
import com.youdao.wisdom.services.bean.GoodsListResult;
import com.youdao.wisdom.services.bean.GoodsTypeListResult;
import com.youdao.wisdom.services.bean.TaskListResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

@Options(baseTestUrl = "https://hardware-app-incentive-test.youdao.com", baseUrl = "https://hardware-app-incentive.youdao.com")
@SignKey(factoryClazz = WisdomSignKey.Factory.class, keyName = "APP_KEYID")
public interface PointsCenterService {

    /**
     * Result code for a purchase rejected for lack of points; it sits outside the AccountService
     * code ranges.
     */
    int POINTS_INSUFFICIENT = 2001;

    @FormUrlEncoded
    @POST("/app/integrals/yidList")
    Observable<GetYidListResult> getYidList(@Field("yid") String yid);

    @FormUrlEncoded
    @POST("/app/integrals/sign")
    Observable<CheckInResult> checkIn(@Field("yid") String yid);

    @FormUrlEncoded
    @POST("/app/integrals/signStatus")
    Observable<CheckInStateResult> getCheckInState(@Field("yid") String yid);

    @FormUrlEncoded
    @POST("/app/integrals/mission/list")
    Observable<TaskListResult> getTaskList(@Field("yid") String yid, @Field("app_version") String appVersion);

    /**
     * The boolean is form-encoded as true or false under signRemindState.
     */
    @FormUrlEncoded
    @POST("/app/integrals/signRemind")
    Observable<AccountSimpleResult> switchCheckInRemind(@Field("yid") String yid, @Field("signRemindState") boolean state);

    @FormUrlEncoded
    @POST("/app/integrals/signFacade")
    Observable<CheckInHistoryResult> getCheckInHistory(@Field("yid") String yid);

    @FormUrlEncoded
    @POST("/app/integrals/mission/complete")
    Observable<AccountSimpleResult> completeTask(@Field("yid")String yid, @Field("missionCode") String missionCode);

    /**
     * Paging is by pageNum and pageSize as plain ints; goodsType narrows the list to one of the
     * types returned by getGoodsTypeList.
     */
    @FormUrlEncoded
    @POST("/app/mall/goods/list")
    Observable<GoodsListResult> getGoodsList(@Field("yid") String yid, @Field("goodsType") String goodsType, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    /**
     * yid is the buyer, and belongYid is sent as a separate field, so the two may differ;
     * goodsNumber identifies the item.
     */
    @FormUrlEncoded
    @POST("/app/mall/goods/buy")
    Observable<GoodsBuyResult> goodsBuy(@Field("yid") String yid, @Field("belongYid") String belongYid, @Field("goodsNumber") String goodsNumber);

    @GET("/app/mall/goods/typeList")
    Observable<GoodsTypeListResult> getGoodsTypeList();
}
