/*
 * Supports exchanging goods in the points center: it fetches a yid list and places an exchange
 * order through PointsCenterModel, publishing each outcome on its own LiveData. Both calls follow
 * one pattern: post Data.loading(), subscribe, then post Data.success or Data.failure to the same
 * stream, with the subscription given to track.
 */
package com.youdao.wisdom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.mvvm.SimpleViewModel
import com.youdao.wisdom.model.PointsCenterModel
import com.youdao.wisdom.services.bean.GetYidListResult
import com.youdao.wisdom.services.bean.GoodsBuyResult

/**
 * 商品详情viewModel
 */
class GoodsDetailViewModel : SimpleViewModel() {

    //兑换商品结果
    private val goodsBuyResult: LiveData<Data<GoodsBuyResult>> = MutableLiveData<Data<GoodsBuyResult>>()
    //获取yid列表结果
    private val getYidListResult4GoodsBuy: LiveData<Data<GetYidListResult>> = MutableLiveData<Data<GetYidListResult>>()

    fun getGoodsBuyResult(): LiveData<Data<GoodsBuyResult>> {
        return goodsBuyResult
    }

    fun getGetYidListResult4GoodsBuy(): LiveData<Data<GetYidListResult>> {
        return getYidListResult4GoodsBuy
    }

    /**
     * 获取yid列表
     */
    fun getYidList4GoodsBuy(yid: String) {
        // The list is fetched for the given yid, and its outcome goes only to
        // getYidListResult4GoodsBuy.
        setMutableValue(getYidListResult4GoodsBuy, Data.loading())
        track(
                PointsCenterModel.getYidList(yid)
                        .subscribe(
                                { result -> setMutableValue(getYidListResult4GoodsBuy, Data.success(result)) },
                                { e -> setMutableValue(getYidListResult4GoodsBuy, Data.failure(e)) }
                        )
        )
    }

    /**
     * Passes yid, belongYid and goodsNumber to PointsCenterModel unchanged and does not depend on
     * getYidList4GoodsBuy having run; the outcome goes only to goodsBuyResult.
     */
    fun goodsBuy(yid: String, belongYid: String, goodsNumber: String) {
        setMutableValue(goodsBuyResult, Data.loading())
        track(
                PointsCenterModel.goodsBuy(yid, belongYid, goodsNumber)
                        .subscribe(
                                { result -> setMutableValue(goodsBuyResult, Data.success(result)) },
                                { e -> setMutableValue(goodsBuyResult, Data.failure(e)) }
                        )
        )
    }
}
