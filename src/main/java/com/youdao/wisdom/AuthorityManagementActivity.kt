/*
 * Shows the scenes returned by a scene-list request for one `hid` and `sceneId`, and lets the user
 * switch each scene between open and closed with a bottom options picker. The launch extras are
 * read in `doBeforeSetContentView`. `initViews` wires pull-to-refresh, the error-view reload
 * button and a divider decoration, and `initData` starts the first load through `refreshPage`. A
 * row click builds a picker whose selection goes through `sendSceneData`, and its callback
 * rewrites the bound scene's status and rebinds that row. Rows hand their scene and position to
 * the click handler through view tags, and both network calls use the `hid` field.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.BaseRVAdapter
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.wisdom.bean.DictPenNormalFunction
import com.youdao.wisdom.bean.ICallback
import com.youdao.wisdom.bean.SwitchOptions
import com.youdao.wisdom.databinding.ActivityAuthorityManagementBinding
import com.youdao.wisdom.databinding.ItemRvAuthorityManagementBinding
import com.youdao.wisdom.helper.PointsReportConfig
import com.youdao.wisdom.helper.PointsReportHelper
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.bean.SceneListResult
import com.youdao.wisdombase.WisdomNormalActivity
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.base.Preference
import com.youdao.wisdombase.base.Utils
import com.youdao.wisdombase.service.CommonErrorResult
import com.youdao.wisdombase.view.SimpleDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt

/**
 * The content layout is reached through `mContentBinding`, which the base class supplies for the
 * generic binding type.
 */
class AuthorityManagementActivity : WisdomNormalActivity<ActivityAuthorityManagementBinding>() {
    /**
     * Both fields become an empty string when the extra is missing, and both are sent unchanged
     * with every request made here.
     */
    private var hid: String = ""
    private var sceneId: String = ""

    companion object {
        const val HID = "hid"
        const val SCENE_ID = "scene_id"

        /**
         * Builds the intent with `getIntent` and starts the activity from the given context.
         */
        fun goAuthorityManagementActivity(
            context: Context,
            hid: String,
            sceneId: String
        ) {
            context.startActivity(getIntent(context, hid, sceneId))
        }

        @JvmStatic
        fun getIntent(
            context: Context,
            hid: String,
            sceneId: String
        ): Intent {
            val intent = Intent(context, AuthorityManagementActivity::class.java)
            intent.putExtra(HID, hid) //hid
            intent.putExtra(SCENE_ID, sceneId) //scene_id
            // Android needs `FLAG_ACTIVITY_NEW_TASK` when an activity is started from a context
            // that is not itself an Activity, such as an application or service context.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return intent
        }
    }

    /**
     * Runs before the layout is set, so the extras are already available to `initViews` and
     * `initData`; it returns false when no `hid` was passed.
     */
    override fun doBeforeSetContentView(): Boolean {
        hid = intent?.getStringExtra(HID) ?: ""
        sceneId = intent?.getStringExtra(SCENE_ID) ?: ""
        return hid.isNotEmpty()
    }

    override fun getPageTitle(): String {
        return getString(R.string.device_authority)
    }

    override fun isRightOptionsExits(): Boolean {
        return false
    }

    override fun getMainContentViewLayoutId(): Int {
        return R.layout.activity_authority_management
    }

    override fun initViews() {
        // Pull-to-refresh reloads without switching to the loading state, so the current list
        // stays visible while the spinner runs.
        mContentBinding.swipeRefresh.setColorSchemeResources(R.color.c_FFFF333A)
        mContentBinding.swipeRefresh.setOnRefreshListener {
            refreshPage()
        }

        // The error state turns swipe refresh off, so this reload button is the only way out of
        // the error view.
        mContentBinding.msvContent.getView(MultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.bt_reload)?.setOnClickListener {
            showLoading()
            refreshPage()
        }
        mContentBinding.msvContent.getView(MultiStateView.ViewState.EMPTY)?.findViewById<TextView>(R.id.tv_first_text)?.text = getText(R.string.author_management_empty)

        // Draws a thin divider under each visible row, inset from the left edge.
        val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            private val paint: Paint = Paint()
            // Divider thickness, computed from 0.5 dp; the same value is both the reserved offset
            // and the drawn rectangle height.
            private val dp1px: Int = UIUtils.dip2px(this@AuthorityManagementActivity, 0.5f)
            private val dp20px: Int = UIUtils.dip2px(this@AuthorityManagementActivity, 20f)
            private val bounds = Rect()

            init {
                paint.color = resources.getColor(R.color.c_FFEEEEEE)
                paint.isAntiAlias = true
            }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Compares the child's adapter position with the adapter's item count; when the
                // two differ, the divider height is reserved below that child.
                val position: Int = parent.getChildAdapterPosition(view)
                if (position != (parent.adapter?.itemCount ?: 0)) {
                    outRect.set(0, 0, 0, dp1px)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // Adding `translationY` keeps the divider attached to a row while the row is
                    // being animated.
                    val bottom = bounds.bottom + child.translationY.roundToInt()
                    val top: Int = bottom - dp1px
                    // The indexed set is `Rect.set(left, top, right, bottom)`. If `dip2px` yields
                    // 1 and 40, a row whose decorated bottom is 300 gets the rectangle (40, 299,
                    // width, 300).
                    bounds[dp20px, top, parent.width] = bottom
                    c.drawRect(bounds, paint)
                }
            }
        }

        mContentBinding.rvContent.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mContentBinding.rvContent.addItemDecoration(itemDecoration)

        // Reports a page-view statistics event once each time the views are set up.
        AppContext.doShowStatistics(null, "pencontrol_page_view")
        checkPointsAndReport()
    }

    private fun checkPointsAndReport() {
        // Only a launch intent that carries points keys triggers a points report.
        val pointsKeys = PointsReportHelper.getPointsKeys(intent)
        if (pointsKeys == null) {
            return
        }
        val from = PointsReportHelper.getFrom(intent)
        val associatedIds = pointsKeys.asList()
        val pointsReportConfig = PointsReportConfig("pointsTask", from, associatedIds)
        pointsReportConfig.checkPointsAndReport()
    }

    /**
     * The four state helpers always clear the refresh spinner. Swipe refresh is enabled only in
     * the content and empty states.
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
        // The empty-page event is sent only on entering the empty state, so repeated refreshes
        // that stay empty are counted once.
        if (mContentBinding.msvContent.viewState != MultiStateView.ViewState.EMPTY) {
            AppContext.doShowStatistics(null, "pencontrol_page_null_view")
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
     * The first load shows the full-page loading state, unlike the pull-to-refresh path.
     */
    override fun initData() {
        showLoading()
        refreshPage()
    }

    private fun refreshPage() {
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the views are touched.
        addDisposable(
                CommonErrorResult.wrapObservableCompat(
                        ProviderFactory.getNetServiceProvider().get(AccountService::class.java)
                                .getSceneList(hid, sceneId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A response code other than 0, or any thrown error, leads to the
                            // error state.
                            if (it.code == 0) {
                                if (it.data.list.isEmpty()) {
                                    showEmpty()
                                    return@subscribe
                                }
                                val newList = mutableListOf<SceneListResult.Scene>()
                                for (scene in it.data.list) {
                                    // Scenes with no `sceneData` are dropped because
                                    // `onBindViewHolder` casts `sceneData` to
                                    // `DictPenNormalFunction`, and a null value would fail that
                                    // cast.
                                    if (scene?.sceneData == null) {
                                        continue
                                    }
                                    newList += scene
                                }
                                // Any dropped scene prompts the update dialog. For example, 5
                                // returned scenes with 4 kept triggers it, subject to the daily
                                // limit in `showUpdateDialog`.
                                if (newList.size != it.data.list.size) {
                                    // show update
                                    showUpdateDialog()
                                }

                                // Each successful load installs a new adapter, so the positions
                                // stored in row tags always refer to the current list.
                                mContentBinding.rvContent.adapter = AuthorityManagementAdapter(newList)
                                showContent()
                            } else {
                                // show error
                                showError()
                            }
                        }, {
                            // show error
                            showError()
                        })
        )
    }

    /**
     * Kept so that a dialog still showing from an earlier refresh is dismissed before a new one is
     * built.
     */
    private var deviceUpdateDialog: SimpleDialog? = null

    private fun showUpdateDialog() {
        // MMKV returns 0 for a key that was never stored, so the first call sees a very large
        // delta and shows the dialog.
        val lastClickTime: Long =  Preference.defaultMMKV().decodeLong("author_management_app_update_tip")
        // Taking the absolute value also applies the 24-hour gap when the device clock has moved
        // backwards.
        val delta = Math.abs(System.currentTimeMillis() - lastClickTime)
        // at most once a day
        if (delta < 86400000L) {
            return
        }

        deviceUpdateDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }

        // Builds a centred dialog; `Int.MAX_VALUE` is passed as the window width.
        deviceUpdateDialog = SimpleDialog.Builder(this).let { builder ->
            builder.setContentView(R.layout.dialog_update_app).style(R.style.SimpleDialog)
                    .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                        override fun initListeners(simpleDialog: SimpleDialog) {
                            val tvUpdate: View = simpleDialog.findViewById(R.id.tv_update)
                            tvUpdate.setOnClickListener {
                                // Opens the app market page for this app's own package name.
                                Utils.goToMarket(this@AuthorityManagementActivity, packageName)
                                simpleDialog.dismiss()
                            }
                            simpleDialog.findViewById<View>(R.id.tv_ok).setOnClickListener {
                                simpleDialog.dismiss()
                            }
                        }

                        override fun initData(simpleDialog: SimpleDialog) {}
                        override fun initViews(simpleDialog: SimpleDialog) {}
                    }).windowWidth(Int.MAX_VALUE).setPreContentSize(true).setGravity(Gravity.CENTER).build()

        }

        deviceUpdateDialog!!.show()

        // The timestamp is saved when the dialog is shown, so the 24-hour gap counts from display,
        // not from a button press.
        Preference.defaultMMKV().encode("author_management_app_update_tip", System.currentTimeMillis())
    }

    /**
     * Without a network connection, only a toast is shown: no loading UI appears and `cb` is never
     * called, so the row keeps its old value.
     */
    private fun sendSceneData(item: SceneListResult.Scene, cb: ICallback<Boolean>) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this@AuthorityManagementActivity, R.string.bpNo_network_toast)
            return
        }
        showDefaultLoading()

        addDisposable(
                CommonErrorResult.wrapObservableCompat(
                        ProviderFactory.getNetServiceProvider().get(AccountService::class.java)
                                .sendControlData(hid, item.sceneId, GsonInstance.getGson().toJson(item.sceneData)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it.code == 0) {
                                hideDefaultLoading()
                                ToastUtils.show(this@AuthorityManagementActivity, "设置成功")
                                // Turning the refresh indicator on shows the reload is running;
                                // `showContent` or `showError` clears it when `refreshPage`
                                // finishes.
                                mContentBinding.swipeRefresh.isRefreshing = true
                                // The callback runs before the reload, so the tapped row is
                                // rebound immediately instead of waiting for the new list.
                                cb.onCallback(true)
                                refreshPage()
                            } else {
                                hideDefaultLoading()
                                cb.onCallback(false)
                                // When the error was already handled by the wrapper, the generic
                                // failure toast is skipped.
                                if (it.isErrorProcessed) {
                                    return@subscribe
                                }
                                // Code 901 gets the "device offline, setting failed" message;
                                // every other non-zero code gets the plain "setting failed"
                                // message.
                                val errorText = if (it.code == 901) {
                                    "设备离线，设置失败"
                                } else {
                                    "设置失败"
                                }
                                ToastUtils.show(this@AuthorityManagementActivity, errorText)
                            }
                        }, {
                            hideDefaultLoading()
                            ToastUtils.show(this@AuthorityManagementActivity, "设置失败")
                            cb.onCallback(false)
                        })
        )
    }

    /**
     * Binds each scene's name and its open or closed label, and picks a row background from the
     * row's place in the list.
     */
    inner class AuthorityManagementAdapter(val data: List<SceneListResult.Scene>) : BaseRVAdapter<AuthorityHolder>() {
        /**
         * The three backgrounds are loaded once per adapter and shared by all rows.
         */
        private var bgTop: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.bg_top_white_corner_rect, null)
        private var bgMiddle: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.bg_middle_white_rect, null)
        private var bgBottom: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.bg_bottom_white_corner_rect, null)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorityHolder {
            return AuthorityHolder(ItemRvAuthorityManagementBinding.inflate(layoutInflater).root)
        }

        override fun onBindViewHolder(holder: AuthorityHolder, position: Int) {
            (holder.bind as ItemRvAuthorityManagementBinding).tvContent.text = data[position].sceneName

            // Only a status equal to `OPEN.status` shows as open; any other status value shows as
            // closed.
            val switchValue = (data[position].sceneData as DictPenNormalFunction).let {
                if (it.status == SwitchOptions.OPEN.status) SwitchOptions.OPEN else SwitchOptions.CLOSE
            }

            (holder.bind as ItemRvAuthorityManagementBinding).tvSwitch.text = switchValue.showName

            // The holder's click listener is attached once in its `init` block, so the current
            // scene and position travel through tags that each bind rewrites for recycled rows.
            holder.bind.root.tag = data[position]
            holder.bind.root.setTag(R.id.position, position)

            // With 3 rows the order is top, middle, bottom. A single row gets only the top
            // background, because position 0 is checked first.
            if (position == 0) {
                holder.bind.root.background = bgTop
            } else if (position == data.size - 1) {
                holder.bind.root.background = bgBottom
            } else {
                holder.bind.root.background = bgMiddle
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    /**
     * Each holder builds a new options picker on every click and attaches it to the activity's
     * content container.
     */
    inner class AuthorityHolder(view: View) : BaseRVAdapter.BaseViewHolder<ItemRvAuthorityManagementBinding>(view) {
        /**
         * The order matters: the picker's `options1` index is looked up in this list to get the
         * chosen status.
         */
        private val chooseItem = listOf(SwitchOptions.OPEN, SwitchOptions.CLOSE)
        private lateinit var pvCustomOptions: OptionsPickerView<SwitchOptions>

        init {
            // The picker is attached to the FrameLayout that holds the content root when there is
            // one, otherwise to the window's decor view.
            val rootView = if (mContentBinding.root.parent is FrameLayout) {
                mContentBinding.root.parent as FrameLayout
            } else {
                window.decorView
            } as ViewGroup

            bind.root.setOnClickListener {

                val optionsPickerBuilder = OptionsPickerBuilder(this@AuthorityManagementActivity) { options1, option2, options3, v ->
                    val position = bind.root.getTag(R.id.position)
                    if (position is Int) {
                        val bindTag = bind.root.tag
                        if (bindTag == null || bindTag !is SceneListResult.Scene) {
                            return@OptionsPickerBuilder
                        }
                        // A separate `Scene` carrying only the id, the name and the newly chosen
                        // status is sent; the listed scene is changed only inside the callback.
                        val scene = SceneListResult.Scene()
                        scene.sceneId = bindTag.sceneId
                        scene.sceneName = bindTag.sceneName
                        val item = DictPenNormalFunction().apply {
                            status = chooseItem[options1].status
                        }
                        scene.sceneData = item
                        sendSceneData(scene, object: ICallback<Boolean> {
                            override fun onCallback(result: Boolean) {
                                (bindTag.sceneData as DictPenNormalFunction).status = chooseItem[options1].status;
                                mContentBinding.rvContent.adapter?.notifyItemChanged(position)
                            }
                        })
                    }

                }
                        .setLayoutRes(R.layout.view_authority_switch) {
                            // This block configures the picker's custom layout, with its own
                            // confirm and cancel buttons.
                            val tvCommit: TextView = it.findViewById(R.id.tv_commit)
                            val tvCancel: TextView = it.findViewById(R.id.tv_cancel)
                            tvCommit.setOnClickListener {
                                // `returnData` passes the picker's current selection to the select
                                // listener above, which sends the request; `dismiss` then closes
                                // the picker.
                                pvCustomOptions.returnData()
                                pvCustomOptions.dismiss()
                            }
                            tvCancel.setOnClickListener {
                                pvCustomOptions.dismiss()
                            }
                        }
                        .setContentTextSize(24)
                        .setTextColorCenter(ResourcesCompat.getColor(resources, R.color.c_FF3A3A3A, null))
                        .setTextColorOut(ResourcesCompat.getColor(resources, R.color.c_FFBFBFBF, null))
                        .isDialog(false)
                        .setDecorView(rootView)
                        .setOutSideCancelable(true)


                // `pvCustomOptions` is assigned here, before `show`, so it is already initialised
                // when the layout's buttons run.
                pvCustomOptions = optionsPickerBuilder.build()
                // A single column offering the two choices, open and close.
                pvCustomOptions.setPicker(chooseItem)
                pvCustomOptions.show()
            }
        }
    }

}
