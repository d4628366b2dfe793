/*
 * Runs as a lifecycle observer inside an AgentActivity. request starts that activity with a new
 * ChangeProfileTask, and its onCreate fetches the user's profile info behind a loading indicator.
 * The result decides which screen opens: the user's own profile screen or the first child's
 * profile screen. The agent activity then finishes. The subscription is registered with a
 * DisposableManager created for the agent activity.
 */
package com.youdao.wisdom.deeplink.taskinvoker

import android.app.Activity
import android.net.Uri

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.activity.AgentActivity
import com.youdao.baseapp.helper.DisposableManager
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.normalweb.LoadingHelper
import com.youdao.wisdom.ChildProfileInfoActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.UserProfileInfoActivity
import com.youdao.wisdom.model.ChildInfoModel
import com.youdao.wisdom.services.bean.UserProfileInfoResult
import com.youdao.wisdombase.service.CommonErrorResult

class ChangeProfileTask private constructor(val uri: Uri? = null) :
        AgentActivity.AgentLifecycleObserver() {

    /**
     * Does nothing when the activity is null.
     */
    override fun onCreate(activity: AgentActivity?) {
        activity?.let { agentActivity ->
            val disposableManager = DisposableManager(agentActivity)
            val loadingHelper = LoadingHelper(agentActivity)
            loadingHelper.showDefaultLoading()
            val disposable = CommonErrorResult.wrapObservableCompat(ChildInfoModel.getUserProfileInfo()).subscribe(
                    { result: UserProfileInfoResult ->
                        loadingHelper.hideDefaultLoading()
                        if (result.code == 0) {
                            val childYids = result.data.childYids
                            //code:0 且 data里childYids为空或null，则跳转用户头像设置页
                            //code:0 且 data里childYids不为空，则跳转子用户头像设置页
                            if (childYids == null || childYids.isEmpty()) {
                                UserProfileInfoActivity.goUserInfoActivity(activity)
                            } else {
                                // Only the first entry is used. For example, with two children,
                                // the child at index 0 is opened with its yid and nickname.
                                val childYid = result.data.childYids[0]
                                ChildProfileInfoActivity.goChildInfoActivity(activity, childYid.yid, childYid.nickname)
                            }
                        } else if (!result.isErrorProcessed) {
                            ToastUtils.show(activity, "更改头像请求失败~，请重试")
                        }
                        // Finishes on success and on a nonzero code. The error branch below also
                        // finishes after hiding the loading indicator.
                        activity.finish()
                    }
            ) { _: Throwable? ->
                loadingHelper.hideDefaultLoading()
                activity.finish()
            }
            disposableManager.add(disposable)
        }
    }

    companion object {

        @JvmStatic
        fun request(uri: Uri? = null) {
            val context = AppContext.extension().activityContext
            AgentActivity.startActivity(context, AgentActivity.InvokerWrapper(ChangeProfileTask(uri)))
            if (context is Activity){
                // The fade-in transition is applied only when the current context is an Activity.
                context.overridePendingTransition(R.anim.fade_in, 0)
            }
        }
    }
}
