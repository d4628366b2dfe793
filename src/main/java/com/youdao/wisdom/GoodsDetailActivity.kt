/*
 * Shows one goods item that arrives as JSON in the launching intent and runs the exchange flow for
 * it. The companion launcher serializes the item, doBeforeSetContentView parses it back into
 * goods, and initData fills the views and registers the observers. Tapping exchange asks the view
 * model for the account list. The first observer then opens either the confirm dialog or the
 * account chooser, which in turn opens the confirm dialog. Confirming calls goodsBuy, and the
 * second observer opens the order detail screen or shows a toast, logging statistics either way.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.wisdom.databinding.ActivityProductDetailBinding
import com.youdao.wisdom.dialog.AccountsChooseDialog
import com.youdao.wisdom.dialog.WisdomSimpleDialog
import com.youdao.wisdom.services.bean.GetYidListResult
import com.youdao.wisdom.services.bean.GoodsBuyResult
import com.youdao.wisdom.services.bean.GoodsListResult
import com.youdao.wisdom.viewmodel.GoodsDetailViewModel
import com.youdao.wisdombase.WisdomNormalActivity
import com.youdao.wisdombase.base.GsonInstance

class GoodsDetailActivity : WisdomNormalActivity<ActivityProductDetailBinding>() {

    companion object {
        const val GOODS_DETAIL = "goods_detail"

        fun goGoodsDetailActivity(context: Context, goods: GoodsListResult.Goods) {
            val intent = Intent(context, GoodsDetailActivity::class.java)
            // The item travels as a JSON string, so the receiving side must parse it with the same
            // Gson instance and type.
            intent.putExtra(GOODS_DETAIL, GsonInstance.gson.toJson(goods))
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context such as the application context.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only in doBeforeSetContentView when parsing yields a non-null item; every later
     * read depends on that having happened.
     */
    private lateinit var goods: GoodsListResult.Goods
    private val goodsDetailViewModel by viewModels<GoodsDetailViewModel>()
    /**
     * Kept so that a previous instance can be dismissed before a new one is shown.
     */
    private var accountsChooseDialog: AccountsChooseDialog? = null
    private var bugCommitDialog: WisdomSimpleDialog? = null

    override fun doBeforeSetContentView(): Boolean {
        // Malformed JSON throws into the empty catch and ends in false; a missing extra makes Gson
        // return null, which also gives false.
        try {
            val goods: GoodsListResult.Goods? =
                GsonInstance.gson.fromJson(intent.getStringExtra(GOODS_DETAIL), GoodsListResult.Goods::class.java)
            if (goods != null) {
                this.goods = goods
            }
            // True only for a parsed item with a non-empty goodsNumber, e.g. goodsNumber "" gives
            // false.
            return (goods?.goodsNumber ?: "").isNotEmpty()
        } catch (e: Exception) {}
        return false
    }

    override fun getMainContentViewLayoutId(): Int = R.layout.activity_product_detail

    override fun isRightOptionsExits(): Boolean = false

    override fun getPageTitle(): String = getString(R.string.goods_detail)

    override fun initViews() {
        // Page-view statistic tagged with the goods number and issue type.
        AppContext.doShowStatistics(
            arrayOf(
                "tag", goods.goodsNumber,
                "type", goods.issueType
            ), "integral_goods_detail_page_view"
        )
    }

    override fun initData() {
        initObservers()
        // On a load failure the gray layer-list drawable is shown instead.
        Glide.with(this).load(goods.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.layer_list_gray_youdao_icon)
            .into(mContentBinding.ivProduct)
        mContentBinding.tvTitle.text = goods.goodsName
        mContentBinding.tvSubtitle.text = goods.goodsInfo
        mContentBinding.tvPoints.text = goods.priceOff

        // Equal prices hide both the original price and the divider; otherwise, e.g. price 100 and
        // priceOff 80, the original is shown as "100积分".
        mContentBinding.tvOriginalPoints.visibility = if (goods.price == goods.priceOff) {
            mContentBinding.tvDividerLine.visibility = View.INVISIBLE
            View.INVISIBLE
        } else {
            mContentBinding.tvOriginalPoints.text = "${goods.price}积分"
            mContentBinding.tvDividerLine.visibility = View.VISIBLE
            View.VISIBLE
        }
        // Assigning the flags replaces any existing paint flags with strike-through plus
        // anti-alias, and this runs whether or not the view is visible.
        mContentBinding.tvOriginalPoints.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
    }

    private fun initObservers() {
        // Ignore the value the LiveData already held before observing started
        val lastGetYidListResult4GoodsBuyData: Any? = goodsDetailViewModel.getGetYidListResult4GoodsBuy().value
        goodsDetailViewModel.getGetYidListResult4GoodsBuy().observe(this) { data ->
            if (lastGetYidListResult4GoodsBuyData == data) return@observe
            when (data.state) {
                Data.State.Loading -> {
                    showDefaultLoading()
                }
                Data.State.Failure -> {
                    hideDefaultLoading()
                    ToastUtils.show(this@GoodsDetailActivity, R.string.accounts_list_get_failure)
                }
                Data.State.Success -> {
                    hideDefaultLoading()
                    // A null payload or a non-zero code ends here silently, after the loading
                    // indicator has already been hidden.
                    val result: GetYidListResult = data.data ?: return@observe
                    if (result.code != 0) return@observe
                    // Exactly one account goes straight to confirmation; zero or several open the
                    // chooser.
                    if (result.data.size == 1) {
                        showBugCommitDialog(result.data[0])
                    } else {
                        showAccountsChooseDialog(data = result.data)
                    }
                }
                else -> Unit
            }
        }

        // This observer has no stale-value guard, so LiveData delivers a value it already holds as
        // soon as observing starts.
        goodsDetailViewModel.getGoodsBuyResult().observe(this) { data ->
            when (data.state) {
                Data.State.Loading -> {
                    showDefaultLoading()
                }
                Data.State.Failure -> {
                    hideDefaultLoading()
                }
                Data.State.Success -> {
                    hideDefaultLoading()
                    val result: GoodsBuyResult = data.data ?: return@observe
                    if (result.code == 0) {
                        IntegralSystemProductDetailActivity.Companion.startActivity4OrderDetail(
                            this@GoodsDetailActivity,
                            GsonUtils.toJson(result.data),
                            true
                        )

                        AppContext.doActionStatistics(
                            arrayOf(
                                "result", "success"
                            ), "integral_goods_detail_page_exchange_click"
                        )
                    } else {
                        // A toast is shown only when the result was not already marked as
                        // error-processed.
                        if (!result.isErrorProcessed) {
                            ToastUtils.show(this@GoodsDetailActivity, R.string.bpServer_exception_retry)
                        }
                        AppContext.doActionStatistics(
                            arrayOf(
                                "result",
                                if (result.code == 2001) "failed_1" else "failed_2"
                            ), "integral_goods_detail_page_exchange_click"
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    private fun showAccountsChooseDialog(data: MutableList<GetYidListResult.Account>) {
        // Dismisses any earlier chooser so at most one is attached.
        accountsChooseDialog?.dismissAllowingStateLoss()
        accountsChooseDialog = AccountsChooseDialog().setOnItemClickListener(object : AccountsChooseDialog.OnItemClickListener {
            override fun onItemClick(account: GetYidListResult.Account) {
                showBugCommitDialog(account)
            }
        }).setParams(data, getString(R.string.choose_accounts_goods_detail_title), false)
        // showNow commits the fragment transaction synchronously.
        accountsChooseDialog?.showNow(supportFragmentManager, AccountsChooseDialog::class.java.simpleName)
    }

    override fun initListeners() {
        super.initListeners()
        mContentBinding.tvExchange.setOnClickListener {
            // Results arrive through the first observer in initObservers.
            goodsDetailViewModel.getYidList4GoodsBuy(AppContext.user().yid)
        }
    }

    /**
     * The left button does nothing; the right button buys the goods with the current user's yid,
     * the chosen account's yid and the goods number, and the result goes to the second observer.
     */
    private fun showBugCommitDialog(account: GetYidListResult.Account) {
        bugCommitDialog?.dismissAllowingStateLoss()
        bugCommitDialog = WisdomSimpleDialog(R.string.bug_commit_title, R.string.bug_commit_msg).setOnBtClickListener(object : WisdomSimpleDialog.OnBtClickListener {
            override fun onLeftBtClick() {
            }

            override fun onRightBtClick() {
                goodsDetailViewModel.goodsBuy(AppContext.user().yid, account.yid, goods.goodsNumber)
            }
        })
        bugCommitDialog?.showNow(supportFragmentManager, WisdomSimpleDialog::class.java.simpleName)
        // This popup-view statistic is sent each time the dialog is shown, whether or not it is
        // confirmed.
        AppContext.doShowStatistics(null, "integral_goods_detail_page_exchange_success_popup_view")
    }
}
