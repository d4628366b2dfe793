/*
 * Shows the list of apps installed on one pen. The pen is identified by a yid and a device serial
 * passed in the launching intent. initViews reads both extras, styles the toolbar and status bar,
 * and wires up the list and the retry button. initListeners then subscribes to the view model's
 * installed-app live data and asks it for the list. Each Resource state from that live data maps
 * to one MultiStateView state, so a single observer drives the loading, empty, error and content
 * screens.
 */
package com.youdao.wisdom.ydpen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ActivityYdpenInstalledBinding
import com.youdao.wisdom.widget.AppendTextView
import com.youdao.wisdom.widget.CommonItemDecoration
import com.youdao.wisdom.ydpen.adapter.AllAppAdapter
import com.youdao.wisdom.ydpen.bean.AppInfoData
import com.youdao.wisdom.ydpen.viewmodel.YDPenInstallViewModel
import com.youdao.wisdombase.WisdomNormalActivity
import com.youdao.wisdombase.databinding.WisdomToolbarNormalBinding

class YDPenInstalledActivity:WisdomNormalActivity<ActivityYdpenInstalledBinding>(){
    /**
     * Read from the intent in initViews and reused by both the first load and the retry button; it
     * stays null when the extra is missing, and so does sn.
     */
    private var yid: String? =null
    private var sn:String?=null
    companion object{
        private const val YDPEN_APP_INSTALL_YID = "ydpen_app_install_yid"
        private const val YDPEN_APP_INSTALL_SN = "ydpen_app_install_sn"
        /**
         * Callers that are not an activity, such as an application context, need
         * FLAG_ACTIVITY_NEW_TASK, because Android refuses to start an activity from a non-activity
         * context without a new task.
         */
        fun startActivity(context: Context, yid:String,deviceSn:String){
            val intent = Intent(context,YDPenInstalledActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(YDPEN_APP_INSTALL_YID,yid)
            intent.putExtra(YDPEN_APP_INSTALL_SN,deviceSn)
            context.startActivity(intent)
        }
    }
    private val adapter = AllAppAdapter()
    private val viewModel by viewModels<YDPenInstallViewModel>()

    override fun initData() {

    }

    override fun getMainContentViewLayoutId()= R.layout.activity_ydpen_installed
    /**
     * 是否展示右侧按钮
     */
    override fun isRightOptionsExits() = false

    override fun initViews() {
        yid = intent?.getStringExtra(YDPEN_APP_INSTALL_YID)
        sn = intent?.getStringExtra(YDPEN_APP_INSTALL_SN)
        (mToolbarContentBinding as WisdomToolbarNormalBinding).tvTitle.typeface = Typeface.DEFAULT_BOLD
        (mToolbarContentBinding as WisdomToolbarNormalBinding).tvTitle.textSize = 18f
        mToolbarContentBinding.root.background = ContextCompat.getDrawable(this,R.color.transparent)
        StatusBarUtil.setImmersiveStatusBarForImageView(this,null,0)
        StatusBarUtil.setSystemStatusBarLightMode(this,true)
        AppContext.doShowStatistics(null,"appDistribution_installed_page_view")
        // The retry button sits inside the error layout; if getView returns null, no retry
        // listener is attached at all. Retry repeats the same request only when both yid and sn
        // were supplied.
        mContentBinding.multiView.getView(MultiStateView.ViewState.ERROR)?.let {
            it.findViewById<AppCompatTextView>(R.id.tvRetry)?.setOnClickListener {
                if (yid!=null && sn!=null) {
                    viewModel.getInstalledList(yid!!, sn!!)
                }
            }
        }
        mContentBinding.recyclerView.adapter = adapter
        mContentBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Item spacing is converted from dp to pixels: 10dp above the first row, 24dp between rows
        // and 24dp below the last row.
        mContentBinding.recyclerView.addItemDecoration(CommonItemDecoration().apply {
            topHeight = UIUtils.dip2px(this@YDPenInstalledActivity,10f)
            verticalSpace = UIUtils.dip2px(this@YDPenInstalledActivity,24f)
            bottomHeight = UIUtils.dip2px(this@YDPenInstalledActivity,24f)
        })

        adapter.addChildClickViewIds(R.id.tvAppDescribe)
        // Only tvAppDescribe is registered as a clickable child view, so it is the only id this
        // listener ever receives.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position)
            if (item is AppInfoData){
                when(view.id){
                    R.id.tvAppDescribe ->{
                        if (view is AppendTextView){
                            // A tap does nothing while the shown text already equals the full
                            // appInfo. Otherwise maxLines shows the current state: a value of 2
                            // means the text is collapsed, so it expands to unlimited lines with a
                            // collapse label. Any other value collapses it back to two lines with
                            // an expand label. A null appInfo is shown as an empty string.
                            if (view.text != item.appInfo){
                                if (view.maxLines == 2) {
                                    view.setTextWithAppend(item.appInfo?:"", Integer.MAX_VALUE, "", " 收起", R.style.YDDictDetailInfoExpand, 2)
                                }else{
                                    view.setTextWithAppend(item.appInfo?:"", 2, "", " 展开", R.style.YDDictDetailInfoExpand, 2)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    override fun getPageTitle(): String {
        return getString(R.string.yd_pen_app_installed_title)
    }
    override fun initListeners() {
        super.initListeners()
        // The observer is tied to this activity's lifecycle. A Success with null or empty data
        // switches to the empty state and leaves the adapter's previous list untouched.
        viewModel.mAllInstalledAppLiveData.observe(this){
            when(it){
                is Resource.Loading ->{
                    mContentBinding.multiView.viewState = MultiStateView.ViewState.LOADING
                }
                is Resource.Success ->{
                    if (it.data.isNullOrEmpty()){
                        mContentBinding.multiView.viewState = MultiStateView.ViewState.EMPTY
                    }else{
                        mContentBinding.multiView.viewState = MultiStateView.ViewState.CONTENT
                        adapter.setList(it.data)
                    }
                }
                is Resource.Error ->{
                    mContentBinding.multiView.viewState = MultiStateView.ViewState.ERROR
                }
            }
        }
        // The first load starts here, after the observer is attached. It depends on yid and sn
        // having been read in initViews; if either is still null, no request is made and the page
        // shows the empty state instead.
        if (yid!=null && sn!=null){
            viewModel.getInstalledList(yid!!, sn!!)
        }else{
            mContentBinding.multiView.viewState = MultiStateView.ViewState.EMPTY
        }
    }
}
