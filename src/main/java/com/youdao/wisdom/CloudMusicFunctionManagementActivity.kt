/*
 * Shows the modules of one device with their on/off status and lets the user switch each one. The
 * module list is fetched from the account service using the yid, product and serial number passed
 * in the launch Intent. doBeforeSetContentView reads the three extras, then initData calls
 * refreshPage, which fetches the list off the main thread and puts the MultiStateView into
 * content, empty or error. Tapping a row opens a two-option picker, and the choice goes to
 * sendSceneData. When sendSceneData reports success, the row's bound module is updated in place
 * and the whole list is fetched again. Each row's module and position travel as view tags set when
 * the row is bound, and the picker listener reads them back when a choice arrives.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.BaseRVAdapter
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.wisdom.bean.ICallback
import com.youdao.wisdom.bean.SwitchOptions
import com.youdao.wisdom.databinding.ActivityCloudMusicFunctionManagementBinding
import com.youdao.wisdom.databinding.ItemRvCloudMusicManagementBinding
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.bean.AccountSimpleResult
import com.youdao.wisdom.services.bean.ModuleListResult
import com.youdao.wisdombase.WisdomNormalActivity
import com.youdao.wisdombase.base.Preference
import com.youdao.wisdombase.base.Utils
import com.youdao.wisdombase.service.CommonErrorResult
import com.youdao.wisdombase.view.SimpleDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.math.abs

class CloudMusicFunctionManagementActivity :
    WisdomNormalActivity<ActivityCloudMusicFunctionManagementBinding>() {

    /**
     * Kept in a field so a dialog that is still showing can be dismissed before a new one replaces
     * this reference.
     */
    private var deviceUpdateDialog: SimpleDialog? = null

    /**
     * These three values are the request keys for both the fetch and the update calls. An empty
     * string means the extra was absent.
     */
    private var yid: String = ""
    private var deviceProduct: String = ""
    private var deviceSn: String = ""

    /**
     * Each field is overwritten only when its extra is non-null, so the result is true only when
     * all three extras are present and non-empty.
     */
    override fun doBeforeSetContentView(): Boolean {
        intent.getStringExtra(YID)?.also { yid = it }
        intent.getStringExtra(DEVICE_PRODUCT)?.also { deviceProduct = it }
        intent.getStringExtra(DEVICE_SN)?.also { deviceSn = it }
        return yid.isNotEmpty() && deviceProduct.isNotEmpty() && deviceSn.isNotEmpty()
    }

    override fun getMainContentViewLayoutId(): Int {
        return R.layout.activity_cloud_music_function_management
    }

    override fun getPageTitle(): String {
        return getString(R.string.cloud_music_management_title)
    }

    override fun isRightOptionsExits(): Boolean {
        return false
    }

    override fun initViews() {
        mContentBinding.swipeRefresh.setColorSchemeResources(R.color.c_FFFF333A)
        mContentBinding.swipeRefresh.setOnRefreshListener { refreshPage() }
        // The reload button on the error view goes back through the loading state before fetching
        // again, because showError disables pull-to-refresh.
        mContentBinding.msvContent.getView(MultiStateView.ViewState.ERROR)
            ?.findViewById<View>(R.id.bt_reload)
            ?.setOnClickListener {
                showLoading()
                refreshPage()
            }
        val lView = mContentBinding.msvContent.getView(MultiStateView.ViewState.EMPTY)
        lView?.findViewById<TextView>(R.id.tv_first_text)?.setText(R.string.author_management_empty)
        // Adds a 20dp gap below every row except the last. For example, with 3 items, positions 0
        // and 1 get a 20dp bottom offset and position 2 gets 0.
        val itemDecoration = object : RecyclerView.ItemDecoration() {

            val paint : Paint = Paint().apply {
                color = resources.getColor(R.color.c_FFEEEEEE)
                isAntiAlias = true
            }

            // Converted from dp to pixels once, when the decoration is created, rather than on
            // every layout pass.
            val dp20px  = UIUtils.dip2px(this@CloudMusicFunctionManagementActivity,20f)

            val bounds = Rect()

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Compared against itemCount - 1, where a missing adapter counts as 0 items. Only
                // the final adapter position gets no offset.
                val currentPosition = parent.getChildAdapterPosition(view)
                (if (currentPosition != (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.set(0, 0, 0, dp20px)
                } else {
                    outRect.set(0, 0, 0,  0)
                })
            }
        }
        mContentBinding.rvContent.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mContentBinding.rvContent.addItemDecoration(itemDecoration)

        AppContext.doShowStatistics(
            null,
            "function_page_view"
        )
    }

    override fun initData() {
        showLoading()
        refreshPage()
    }

    /**
     * Pull-to-refresh is disabled while the full-page loading view is up, so a swipe cannot start
     * a second request.
     */
    private fun showLoading() {
        mContentBinding.msvContent.viewState = MultiStateView.ViewState.LOADING
        mContentBinding.swipeRefresh.isEnabled = false
        mContentBinding.swipeRefresh.isRefreshing = false
    }

    private fun showContent() {
        mContentBinding.msvContent.viewState = MultiStateView.ViewState.CONTENT
        mContentBinding.swipeRefresh.isEnabled = true
        mContentBinding.swipeRefresh.isRefreshing = false
    }

    private fun showEmpty() {
        // The statistic is sent only when the page moves into EMPTY. A refresh that stays empty
        // does not send it again.
        if (mContentBinding.msvContent.viewState != MultiStateView.ViewState.EMPTY) {
            AppContext.doShowStatistics(
                null,
                "pencontrol_page_null_view"
            )
        }
        mContentBinding.msvContent.viewState = MultiStateView.ViewState.EMPTY
        mContentBinding.swipeRefresh.isEnabled = true
        mContentBinding.swipeRefresh.isRefreshing = false
    }


    private fun showError() {
        mContentBinding.msvContent.viewState = MultiStateView.ViewState.ERROR
        mContentBinding.swipeRefresh.isEnabled = false
        mContentBinding.swipeRefresh.isRefreshing = false
    }

    /**
     * The request is wrapped by CommonErrorResult.wrapObservableCompat and subscribed on the io
     * scheduler, with results observed on the main thread. It is registered with addDisposable.
     * Code 0 leads to content or empty; any other code or a thrown error leads to the error state.
     */
    private fun refreshPage() {
        addDisposable(
            CommonErrorResult.wrapObservableCompat(
                ProviderFactory.getNetServiceProvider().get(
                    AccountService::class.java
                ).getModuleList(yid, deviceProduct, deviceSn)
            ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                { accountSimpleResult ->
                    if (accountSimpleResult.code == 0) {
                        val info = accountSimpleResult.data.info
                        // A null info keeps whatever subtitle text is already shown.
                        if (info != null){
                            mContentBinding.tvSubtitle.text = info
                        }
                        // Both a null list and an empty list go to the empty state.
                        if (accountSimpleResult.data.list.isNullOrEmpty()) {
                            showEmpty()
                        } else {
                            // Each successful fetch installs a new adapter built from the returned
                            // list; the old adapter is not updated.
                            mContentBinding.rvContent.adapter =
                                AuthorityManagementAdapter(accountSimpleResult.data.list)
                            showContent()
                        }
                    } else {
                        showError()
                    }
                })
            { throwable: Throwable? -> showError() }
        )
    }

    /**
     * Shows the app update dialog at most once per 24 hours, measured from the last time it was
     * shown.
     */
    private fun showUpdateDialog() {
        // Show the update tip at most once a day
        val timestamp = Preference.defaultMMKV().decodeLong("author_management_app_update_tip")
        // 24 * 3600 * 1000 = 86,400,000 ms, which fits in Int. A key never written decodes to 0 in
        // MMKV, so the first call passes this check. abs also suppresses the dialog when the
        // stored time is less than 24 hours in the future.
        if (abs(System.currentTimeMillis() - timestamp) < 24 * 3600 * 1000) {
            return
        }
        if (deviceUpdateDialog != null && deviceUpdateDialog!!.isShowing) {
            deviceUpdateDialog!!.dismiss()
        }
        deviceUpdateDialog =
            SimpleDialog.Builder(this)
                .setContentView(R.layout.dialog_update_app).style(R.style.SimpleDialog)
                .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                    override fun initViews(simpleDialog: SimpleDialog) {
                    }

                    override fun initData(simpleDialog: SimpleDialog) {
                    }

                    override fun initListeners(simpleDialog: SimpleDialog) {
                        // Opens the store page for this app's package, then closes the dialog.
                        simpleDialog.findViewById<View>(R.id.tv_update).setOnClickListener {
                            Utils.goToMarket(
                                this@CloudMusicFunctionManagementActivity,
                                packageName
                            )
                            simpleDialog.dismiss()
                        }
                        simpleDialog.findViewById<View>(R.id.tv_ok).setOnClickListener {
                            simpleDialog.dismiss()
                        }
                    }
                }).windowWidth(Int.MAX_VALUE).setPreContentSize(true).setGravity(Gravity.CENTER)
                .build()
        deviceUpdateDialog?.show()
        // The time is saved right after show(), so the 24-hour window starts from when the dialog
        // is displayed, whatever the user then taps.
        Preference.defaultMMKV().encode(
            "author_management_app_update_tip",
            System.currentTimeMillis()
        )
    }

    /**
     * Sends one module's key, name and new status to the server and reports the result through cb.
     */
    private fun sendSceneData(
        item: ModuleListResult.Data.Module,
        cb: ICallback<Boolean>
    ) {
        // With no network, the method only shows a toast and returns. cb is never called and no
        // loading overlay appears.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.bpNo_network_toast)
            return
        }
        showDefaultLoading()
        val netServiceProvider = ProviderFactory.getNetServiceProvider().get(
            AccountService::class.java
        ).updateModule(
            yid,
            deviceProduct,
            deviceSn,
            item.moduleKey,
            item.moduleName,
            item.status
        )
        addDisposable(
            CommonErrorResult.wrapObservableCompat(
                netServiceProvider
            ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                { accountSimpleResult: AccountSimpleResult ->
                    if (accountSimpleResult.code == 0) {
                        hideDefaultLoading()
                        ToastUtils.show(this, "设置成功")
                        // The refresh indicator covers the follow-up fetch. showContent, showEmpty
                        // and showError each clear it when that fetch ends.
                        mContentBinding.swipeRefresh.isRefreshing = true
                        cb.onCallback(true)
                        refreshPage()
                    } else {
                        hideDefaultLoading()
                        // When isErrorProcessed is true, no toast is shown here. Code 2 is still
                        // reported as success and triggers a fetch; any other code reports false.
                        if (accountSimpleResult.isErrorProcessed) {
                            if (accountSimpleResult.code == 2) {
                                cb.onCallback(true)
                                refreshPage()
                            } else cb.onCallback(false)
                            return@subscribe
                        } else {
                            cb.onCallback(false)
                            ToastUtils.show(
                                this,
                                if (accountSimpleResult.code == 901) "设备离线，设置失败" else "设置失败"
                            )
                        }
                    }
                }
            ) { throwable: Throwable? ->
                hideDefaultLoading()
                // A thrown error hides the overlay, shows the generic failure toast and reports
                // false, with no fetch.
                ToastUtils.show(this, "设置失败")
                cb.onCallback(false)
            }
        )
    }

    /**
     * Binds each module's name, its on/off label and an optional detail line. It stores the module
     * and its position as tags on the row root.
     */
    inner class AuthorityManagementAdapter(val data: List<ModuleListResult.Data.Module>) :
        BaseRVAdapter<AuthorityHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorityHolder {
            val view = ItemRvCloudMusicManagementBinding.inflate(layoutInflater).root
            return AuthorityHolder(view)
        }

        override fun onBindViewHolder(holder: AuthorityHolder, position: Int) {
            holder.bind.tvContent.text = data[position].moduleName
            holder.bind.tvSwitch.text =
                if (data[position].status == SwitchOptions.OPEN.status) {
                    SwitchOptions.OPEN.showName
                } else {
                    SwitchOptions.CLOSE.showName
                }
            // Both branches set visibility explicitly, so a recycled holder never keeps the detail
            // text of an earlier row.
            if(data[position].moduleInfo.isNullOrEmpty()){
                holder.bind.tvContentDetail.visibility = View.GONE
            }else{
                holder.bind.tvContentDetail.visibility = View.VISIBLE
                holder.bind.tvContentDetail.text = data[position].moduleInfo
            }
            // The click listener is created once per holder, so it reads these tags to find the
            // item bound most recently rather than the one bound first.
            holder.bind.root.tag = data[position]
            holder.bind.root.setTag(R.id.position,position)
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    inner class AuthorityHolder(view: View) : BaseRVAdapter.BaseViewHolder<ItemRvCloudMusicManagementBinding>(view) {

        /**
         * A new picker is built on every row tap. The submit and cancel handlers only run after
         * build() has assigned this field.
         */
        private lateinit var pvCustomOptions: OptionsPickerView<SwitchOptions>
        /**
         * The list order defines the picker indexes: options1 = 0 means OPEN and options1 = 1
         * means CLOSE.
         */
        val chooseItem = listOf(SwitchOptions.OPEN,SwitchOptions.CLOSE)

        init {
            // The picker attaches to the content root's parent when that parent is a FrameLayout,
            // and to the window's decor view otherwise.
            val viewGroup = if ((mContentBinding.root.parent) is FrameLayout){
                (mContentBinding.root.parent as FrameLayout)
            } else {
                window.decorView as ViewGroup
            }
            bind.root.setOnClickListener {
                pvCustomOptions =
                    OptionsPickerBuilder(this@CloudMusicFunctionManagementActivity,
                        OnOptionsSelectListener {
                                options1: Int, options2: Int, options3: Int, v: View? ->
                            val position = this@AuthorityHolder.bind.root.getTag(R.id.position)
                            // A missing or non-Int position tag turns into null, and the update is
                            // then skipped.
                            val positionInt = if (position is Int) {
                                position
                            } else {
                                null
                            }
                            val tag = this@AuthorityHolder.bind.root.tag
                            if ( tag is ModuleListResult.Data.Module
                                && positionInt != null) {
                                // The request uses a new Module holding only the key, the name and
                                // the chosen status. The bound module itself is left unchanged
                                // until the server reports success.
                                val module = ModuleListResult.Data.Module()
                                module.moduleKey = tag.moduleKey
                                module.moduleName = tag.moduleName
                                // For example, choosing the second wheel entry gives options1 = 1,
                                // so CLOSE.status is sent.
                                module.status = chooseItem[options1].status
                                sendSceneData(module,object :ICallback<Boolean>{
                                    override fun onCallback(data: Boolean) {
                                        if (data){
                                            // On success, the bound module's status is changed and
                                            // only this row is redrawn. sendSceneData also starts
                                            // a full fetch, which replaces the adapter afterwards.
                                            tag.status = chooseItem[options1].status
                                            mContentBinding.rvContent.adapter?.notifyItemChanged(positionInt)
                                        }
                                    }
                                })
                            }
                        })
                        .setLayoutRes(
                            R.layout.view_authority_switch
                        ){v: View ->
                            val tvSubmit =
                                v.findViewById<TextView>(R.id.tv_commit)
                            val ivCancel = v.findViewById<TextView>(R.id.tv_cancel)
                            tvSubmit.setOnClickListener {
                                // returnData passes the wheel's current selection to the select
                                // listener above, which starts the update. The picker is then
                                // closed.
                                pvCustomOptions.returnData()
                                pvCustomOptions.dismiss()
                            }
                            // Cancel only closes the picker, so no update is sent.
                            ivCancel.setOnClickListener { pvCustomOptions.dismiss() }
                        }.setContentTextSize(24)
                        .setTextColorCenter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.c_FF3A3A3A,
                                null
                            )
                        )
                        .setTextColorOut(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.c_FFBFBFBF,
                                null
                            )
                        )
                        .isDialog(false)
                        .setDecorView(viewGroup)
                        .setOutSideCancelable(true)
                        .build()
                // The wheel shows the two options in chooseItem order, which is the order the
                // listener's index relies on.
                pvCustomOptions.setPicker(chooseItem)
                pvCustomOptions.show()
            }
        }
    }

    companion object {
        const val YID = "yid"
        const val DEVICE_PRODUCT = "device_product"
        const val DEVICE_SN = "device_sn"

        /**
         * Starts this screen with the three extras that doBeforeSetContentView requires.
         */
        fun goAuthorityManagementActivity(
            context: Context,
            yid: String,
            deviceProduct: String,
            deviceSn: String
        ) {
            val intent = Intent(context, CloudMusicFunctionManagementActivity::class.java)
            intent.putExtra(YID, yid)
            intent.putExtra(DEVICE_PRODUCT, deviceProduct)
            intent.putExtra(DEVICE_SN, deviceSn)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK. An Activity context starts the screen in its own task.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
