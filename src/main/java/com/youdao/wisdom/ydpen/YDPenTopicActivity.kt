/*
 * Shows one recommended app topic. The topic arrives as JSON in the launching intent, together
 * with the pen's yid and serial. initViews decodes the topic, uses its name as the page title,
 * fills the list and handles three buttons on each row: an introduction link, expand/collapse of
 * the description, and install. An install tap stores the row position in curInstallIndex and asks
 * the view model to install the app. The observer in initData then uses that index to mark the row
 * as installing and post an AppInstallingEvent with the row's appId, while a loading overlay
 * covers the page during the request.
 */
package com.youdao.wisdom.ydpen

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ActivityYdpenInstallTopicBinding
import com.youdao.wisdom.widget.AppendTextView
import com.youdao.wisdom.widget.CommonItemDecoration
import com.youdao.wisdom.ydpen.adapter.AllAppAdapter
import com.youdao.wisdom.ydpen.bean.AppInfoData
import com.youdao.wisdom.ydpen.bean.TopicInfoData
import com.youdao.wisdom.ydpen.viewmodel.YDPenInstallViewModel
import com.youdao.wisdombase.WisdomNormalActivity

class YDPenTopicActivity : WisdomNormalActivity<ActivityYdpenInstallTopicBinding>() {
    private var yid: String? = null
    private var sn:String? = null
    companion object {
        private const val YDPEN_TOPIC_DATA = "yepen_topic_data"
        private const val YDPEN_TOPIC_YID = "ydpen_topic_yid"
        private const val YDPEN_TOPIC_SN = "ydpen_topic_sn"

        fun startActivity(context: Context,yid:String,sn:String, topicData:TopicInfoData) {
            val intent = Intent(context, YDPenTopicActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // TopicInfoData is serialized with Gson into a string extra and decoded back into the
            // same class in initViews.
            intent.putExtra(YDPEN_TOPIC_DATA,GsonUtils.toJson(topicData))
            intent.putExtra(YDPEN_TOPIC_YID,yid)
            intent.putExtra(YDPEN_TOPIC_SN,sn)
            context.startActivity(intent)
        }
    }

    private val adapter = AllAppAdapter()
    private val viewModel by viewModels<YDPenInstallViewModel>()

    override fun getMainContentViewLayoutId() = R.layout.activity_ydpen_install_topic

    /**
     * 是否展示右侧按钮
     */
    override fun isRightOptionsExits() = false
    /**
     * Position of the row whose install was requested last; it is -1 until the first install tap.
     * The click listener writes it and the install observer reads it, so if several taps come
     * before a response, the observer acts on the most recent row.
     */
    private var  curInstallIndex = -1
    override fun initViews() {
        // Without the topic extra, the activity sets no title, no rows and no click handling, so
        // the list stays empty.
        intent.getStringExtra(YDPEN_TOPIC_DATA)?.let {
            val data = GsonUtils.fromJson(it,TopicInfoData::class.java)
            setPageTitle(data.topicName)
            adapter.setList(data.appList)
            adapter.addChildClickViewIds(R.id.tvAppDescribe,R.id.tvUninstall,R.id.tvActivity)
            adapter.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItemOrNull(position)
                if (item is AppInfoData){
                    when(view.id){
                        R.id.tvActivity->{
                            // Opens the app's linkUrl in a web page and logs the click, using the
                            // topic name as its source.
                            NormalWebViewActivity.startActivity(this,NormalWebViewActivity::class.java,item.linkUrl,null)
                            AppContext.doActionStatistics(arrayOf("from", data.topicName.toString()), "appDistribution_recommend_page_appIntroduce_click")
                        }
                        R.id.tvAppDescribe ->{
                            if (view is AppendTextView){
                                // Same toggle as on the installed page: maxLines of 2 means
                                // collapsed, so the tap expands the text; any other value
                                // collapses it to two lines. The click statistic is logged only
                                // when expanding.
                                if (view.text != item.appInfo){
                                    if (view.maxLines == 2) {
                                        view.setTextWithAppend(item.appInfo?:"", Integer.MAX_VALUE, "", " 收起", R.style.YDDictDetailInfoExpand, 2)
                                        AppContext.doActionStatistics(arrayOf("data", item.appName.toString(), "from", data.topicName.toString()), "appDistribution_all_page_appInfo_click")
                                    }else{
                                        view.setTextWithAppend(item.appInfo?:"", 2, "", " 展开", R.style.YDDictDetailInfoExpand, 2)
                                    }
                                }
                            }
                        }
                        R.id.tvUninstall ->{
                            // Rows with a null appId ignore the tap. The position is stored before
                            // the request is sent, so the observer can find the row when the
                            // result arrives.
                            item.appId?.let {
                                curInstallIndex = position
                                viewModel.appInstall(yid!!,sn!!,it)
                                AppContext.doActionStatistics(arrayOf("from", data.topicName.toString()), "appDistribution_recommend_page_install_click")
                            }
                        }
                    }
                }
            }
        }
        // These are read after the click listener is attached; that order works because they are
        // used only later, when a row is tapped.
        yid = intent.getStringExtra(YDPEN_TOPIC_YID)
        sn = intent.getStringExtra(YDPEN_TOPIC_SN)
        mContentBinding.recyclerView.adapter = adapter
        mContentBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        mContentBinding.recyclerView.addItemDecoration(CommonItemDecoration().apply {
            topHeight = UIUtils.dip2px(this@YDPenTopicActivity,10f)
            verticalSpace = UIUtils.dip2px(this@YDPenTopicActivity,24f)
            bottomHeight = UIUtils.dip2px(this@YDPenTopicActivity,24f)
        })
    }

    override fun initData() {
        // Loading shows the overlay. Success marks the stored row as installing, hides the overlay
        // and posts the row's appId on the event bus. Error leaves the row unchanged, hides the
        // overlay and shows a toast asking the user to retry.
        viewModel.mAppInstallLiveData.observe(this){
            when(it){
                is Resource.Loading ->{
                    mContentBinding.loadingView.root.isVisible = true
                }
                is Resource.Success ->{
                    adapter.notifyInstalling(curInstallIndex)
                    mContentBinding.loadingView.root.isVisible = false
                    adapter.getItemOrNull(curInstallIndex)?.let { item->
                        EventBusUtils.post(AppInstallingEvent(item.appId))
                    }
                }
                is Resource.Error ->{
                    ToastUtils.show(AppContext.context(),"安装失败，请重试")
                    mContentBinding.loadingView.root.isVisible = false
                }
            }
        }
    }
}
