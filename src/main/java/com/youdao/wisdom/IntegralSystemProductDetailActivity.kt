/*
 * Shows one detail screen for either an owned avatar-frame item or a past points order, chosen by
 * the page target string in the launching intent and filled from a JSON string in the same intent.
 * The companion builders put both extras into the intent; initView reads the target, fills the
 * matching layout and logs a page view, and initObserver then subscribes to the view model results
 * for that target. Set-frame and cancel-frame requests go through IntegralMineViewModel. Their
 * Loading, Success and Error states switch a blocking loading overlay, swap the submit and cancel
 * buttons, close the use dialog and show a toast.
 */
package com.youdao.wisdom

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.hardware.common.widget.CommonDialog2
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.wisdom.databinding.ActivityIntegralSystemProductDetailBinding
import com.youdao.wisdom.services.bean.ExchangeBorderResult
import com.youdao.wisdom.services.bean.OrderInfoResult
import com.youdao.wisdom.viewmodel.IntegralMineViewModel

/**
 * The page target and the JSON payload are only read from the intent, so a maintainer adding a
 * launch path must set both extras the way the companion builders do.
 */
class IntegralSystemProductDetailActivity : MvvmActivity<ActivityIntegralSystemProductDetailBinding>() {
    private val viewModel: IntegralMineViewModel by viewModels()
    /**
     * Holds the dialog shown only in the order-with-use flow. In the product flow it stays null,
     * so the dismiss calls made there do nothing.
     */
    private var useDialog: CommonDialog2? = null

    companion object {
        const val PAGE_TARGET = "page_target"
        const val PAGE_TARGET_ORDER_DETAIL_WITH_USE = "page_target_order_detail_with_use"
        const val PAGE_TARGET_ORDER_DETAIL = "page_target_order_detail"
        const val PAGE_TARGET_PRODUCT_DETAIL = "page_target_product_detail"
        private const val DATA_DETAIL = "data_detail"

        /**
         * Without an Activity context, such as an application context, the intent gets
         * FLAG_ACTIVITY_NEW_TASK, because Android needs a new task to start an activity from
         * outside one.
         */
        fun startActivity4ProductDetail(context: Context, productData: String) {
            val intent = Intent(context, IntegralSystemProductDetailActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(DATA_DETAIL, productData)
            intent.putExtra(PAGE_TARGET, PAGE_TARGET_PRODUCT_DETAIL)
            context.startActivity(intent)
        }

        /**
         * Builds the same intent as startActivity4ProductDetail but hands it back to the caller to
         * launch.
         */
        fun getProductDetailIntent(context: Context, productData: String): Intent {
            val intent = Intent(context, IntegralSystemProductDetailActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(DATA_DETAIL, productData)
            intent.putExtra(PAGE_TARGET, PAGE_TARGET_PRODUCT_DETAIL)
            return intent
        }

        /**
         * With withUse true the target becomes PAGE_TARGET_ORDER_DETAIL_WITH_USE, which opens the
         * order layout and can also pop up the use dialog.
         */
        fun startActivity4OrderDetail(context: Context, orderData: String, withUse: Boolean = false) {
            val intent = Intent(context, IntegralSystemProductDetailActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(DATA_DETAIL, orderData)
            intent.putExtra(PAGE_TARGET, if (withUse) PAGE_TARGET_ORDER_DETAIL_WITH_USE else PAGE_TARGET_ORDER_DETAIL)
            context.startActivity(intent)
        }
    }

    /**
     * Used when the intent has no target extra, so such a launch shows the order layout. An
     * unknown target string matches no branch in initView, and no view setup or page-view logging
     * happens.
     */
    private var pageTarget = PAGE_TARGET_ORDER_DETAIL

    override fun bind(): ActivityIntegralSystemProductDetailBinding {
        return ActivityIntegralSystemProductDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.titleView.setOnLeftViewClick {
            finish()
        }
        // The target must be stored here before initObserver reads it, since initObserver picks
        // its observers from pageTarget.
        intent.getStringExtra(PAGE_TARGET)?.let {
            pageTarget = it
        }
        when (pageTarget) {
            PAGE_TARGET_PRODUCT_DETAIL -> {
                initView4ProductDetail()
                AppContext.doShowStatistics(null, "integral_myGoods_detail_page_view")
            }
            PAGE_TARGET_ORDER_DETAIL, PAGE_TARGET_ORDER_DETAIL_WITH_USE -> {
                initView4OrderDetail()
                AppContext.doShowStatistics(null, "integral_myOrder_detail_page_view")
            }
        }
    }

    override fun initObserver() {
        // Only the with-use order page and the product page observe results. A plain order detail
        // is read-only and registers nothing.
        if (pageTarget == PAGE_TARGET_ORDER_DETAIL_WITH_USE) {
            viewModel.setOrderResultLiveData.observe(this) {
                when (it) {
                    is Resource.Loading -> {
                        // Making the overlay clickable lets it take taps, so the buttons under it
                        // cannot send a second request while one is running.
                        binding.loadingView.root.visibility = View.VISIBLE
                        binding.loadingView.root.isClickable = true
                    }
                    is Resource.Success -> {
                        binding.loadingView.root.visibility = View.GONE
                        // Success closes the use dialog. It stays open while the request runs and
                        // after an error.
                        useDialog?.dismiss()
                        ToastUtils.show(AppContext.context(), getString(R.string.integral_border_set_success))
                    }
                    is Resource.Error -> {
                        binding.loadingView.root.visibility = View.GONE
                        // Error brings back the submit button so the user can try again.
                        showSubmitBtn()
                        ToastUtils.show(AppContext.context(), getString(R.string.integral_border_set_failed))
                    }
                }
            }
        } else if (pageTarget == PAGE_TARGET_PRODUCT_DETAIL) {
            viewModel.setOrderResultLiveData.observe(this) {
                when (it) {
                    is Resource.Loading -> {
                        binding.loadingView.root.visibility = View.VISIBLE
                        binding.loadingView.root.isClickable = true
                    }
                    is Resource.Success -> {
                        binding.loadingView.root.visibility = View.GONE
                        showCancelBtn()
                        useDialog?.dismiss()
                        ToastUtils.show(AppContext.context(), getString(R.string.integral_border_set_success))
                    }
                    is Resource.Error -> {
                        binding.loadingView.root.visibility = View.GONE
                        showSubmitBtn()
                        ToastUtils.show(AppContext.context(), getString(R.string.integral_border_set_failed))
                    }
                }
            }

            viewModel.cancelBorderResultLiveData.observe(this) {
                when (it) {
                    is Resource.Loading -> {
                        binding.loadingView.root.visibility = View.VISIBLE
                        binding.loadingView.root.isClickable = true
                    }
                    is Resource.Success -> {
                        binding.loadingView.root.visibility = View.GONE
                        showSubmitBtn()
                        useDialog?.dismiss()
                        ToastUtils.show(AppContext.context(), getString(R.string.integral_border_cancel_success))
                    }
                    is Resource.Error -> {
                        binding.loadingView.root.visibility = View.GONE
                        // A failed cancel keeps the cancel button, because the frame is still in
                        // use.
                        showCancelBtn()
                        ToastUtils.show(AppContext.context(), getString(R.string.integral_border_cancel_failed))
                    }
                }
            }
        }
    }

    /**
     * Hides the order-only rows (points cost, time and order number) and keeps the submit button
     * visible until the state check below picks a button.
     */
    private fun initView4ProductDetail() = binding.apply {
        binding.tvSubmit.visibility = View.VISIBLE
        binding.tvConsumeIntegralTitle.visibility = View.GONE
        binding.tvConsumeIntegral.visibility = View.GONE
        binding.tvConsumeIntegralTimeTitle.visibility = View.GONE
        binding.tvConsumeIntegralTime.visibility = View.GONE
        binding.tvConsumeIntegralNumberTitle.visibility = View.GONE
        binding.tvConsumeIntegralNumber.visibility = View.GONE
        binding.titleView.setTitleContent(getString(R.string.credits_system_mine_product_detail_title))

        // A missing extra, or JSON that parses to null, leaves the fields blank and attaches no
        // click listeners.
        intent.getStringExtra(DATA_DETAIL)?.let {
            GsonUtils.fromJson(it, ExchangeBorderResult.BorderInfo::class.java)?.let { borderInfo ->
                Glide.with(this@IntegralSystemProductDetailActivity).load(borderInfo.resource).into(binding.ivAvatar)
                binding.tvProductName.text = borderInfo.headFrameName
                binding.tvConsumeName.text = borderInfo.yid
                // A state of exactly "1" shows cancel. Any other value, null included, shows
                // submit.
                if (borderInfo.state == "1") {
                    showCancelBtn()
                } else {
                    showSubmitBtn()
                }
                // The listener reads yid when tapped. A null id shows the cancel-failed toast and
                // sends no request.
                binding.tvCancel.setOnClickListener {
                    if (borderInfo.yid != null) {
                        viewModel.cancelBorder(borderInfo.yid)
                    } else {
                        ToastUtils.show(AppContext.context(), getString(R.string.integral_border_cancel_failed))
                    }
                }
                binding.tvSubmit.setOnClickListener {
                    AppContext.doActionStatistics(null, "integral_myGoods_detail_page_use_click")
                    // Both the id and the frame code are needed to set a frame. If either is null,
                    // only the failure toast is shown, though the click is still logged.
                    if (borderInfo.yid != null && borderInfo.headFrameCode != null) {
                        viewModel.setOrder(borderInfo.yid, borderInfo.headFrameCode)
                    } else {
                        ToastUtils.show(AppContext.context(), getString(R.string.integral_border_set_failed))
                    }
                }
            }
        }
    }

    /**
     * Shows the points cost, time and order number rows and hides submit, because an order page
     * has no submit action.
     */
    private fun initView4OrderDetail() = binding.apply {
        binding.tvSubmit.visibility = View.GONE
        binding.tvConsumeIntegralTitle.visibility = View.VISIBLE
        binding.tvConsumeIntegral.visibility = View.VISIBLE
        binding.tvConsumeIntegralTimeTitle.visibility = View.VISIBLE
        binding.tvConsumeIntegralTime.visibility = View.VISIBLE
        binding.tvConsumeIntegralNumberTitle.visibility = View.VISIBLE
        binding.tvConsumeIntegralNumber.visibility = View.VISIBLE
        // A long press copies the order number shown in that field to the clipboard. Returning
        // true marks the long press as handled.
        binding.tvConsumeIntegralNumber.setOnLongClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.primaryClip = ClipData.newPlainText(null, binding.tvConsumeIntegralNumber.text)
            ToastUtils.show(AppContext.context(), R.string.copy_success)
            true
        }
        binding.titleView.setTitleContent(getString(R.string.integral_system_mine_order_detail_title))
        intent.getStringExtra(DATA_DETAIL)?.let {
            GsonUtils.fromJson(it, OrderInfoResult.OrderInfoData::class.java)?.let { orderInfo ->
                Glide.with(this@IntegralSystemProductDetailActivity).load(orderInfo.goodsIcon).into(binding.ivAvatar)
                binding.tvProductName.text = orderInfo.goodsName
                binding.tvConsumeName.text = orderInfo.belongYid
                // A null price shows as "0".
                binding.tvConsumeIntegral.text = (orderInfo.payedPrice ?: 0).toString()
                binding.tvConsumeIntegralTime.text = orderInfo.createTime
                binding.tvConsumeIntegralNumber.text = orderInfo.orderNumber
                // The dialog opens only when the page target asks for it and the order's issueType
                // equals the HEAD_FRAME type. Other orders just show their details.
                if (pageTarget == PAGE_TARGET_ORDER_DETAIL_WITH_USE && orderInfo.issueType == OrderInfoResult.IssueType.HEAD_FRAME.type) {
                    showUseRightNowDialog(orderInfo)
                }
            }
        }
    }

    private fun showUseRightNowDialog(borderInfo: OrderInfoResult.OrderInfoData) {
        // An open dialog is dismissed before a new one is created, so useDialog refers to only one
        // dialog at a time.
        if (useDialog?.isShowing == true) {
            useDialog?.dismiss()
        }
        useDialog = CommonDialog2(this)
        useDialog?.setContent(
            getString(R.string.integral_dialog_border_use_title),
            getString(R.string.integral_dialog_border_use_subtitle),
            getString(R.string.integral_dialog_border_use_cancel),
            getString(R.string.integral_dialog_border_use_ok)
        )
        useDialog?.setOnButtonClickListener(object : CommonDialog2.OnButtonClickListener {
            override fun onLeftButtonClick(dialog: Dialog) {
                dialog.dismiss()
                AppContext.doActionStatistics(null, "integral_goods_detail_page_exchange_success_popup_cancel_click")
            }

            override fun onRightButtonClick(dialog: Dialog) {
                // The order's owner id and issueEntityId are passed to setOrder. If either is
                // null, no request is sent and the dialog stays open, but the confirm click is
                // still logged.
                if (borderInfo.belongYid != null && borderInfo.issueEntityId != null) {
                    viewModel.setOrder(borderInfo.belongYid, borderInfo.issueEntityId)
                }
                AppContext.doActionStatistics(null, "integral_goods_detail_page_exchange_success_popup_confirm_click")
            }
        })
        useDialog?.show()
    }

    /**
     * Submit and cancel are shown one at a time, so every state change swaps both views together.
     */
    private fun showSubmitBtn() = binding.apply {
        binding.tvSubmit.visibility = View.VISIBLE
        binding.tvCancel.visibility = View.GONE
    }

    private fun showCancelBtn() = binding.apply {
        binding.tvSubmit.visibility = View.GONE
        binding.tvCancel.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets up an immersive status bar with light-mode icons; this runs after the base class
        // onCreate.
        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, 0)
        StatusBarUtil.setSystemStatusBarLightMode(this, true)
    }
}
