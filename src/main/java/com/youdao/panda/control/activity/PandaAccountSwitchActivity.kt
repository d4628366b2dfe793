/*
 * Shows one account-switch application, identified by an integer id passed in the launching
 * intent, and lets the user accept or refuse it. On start it fetches the application through the
 * view model and renders the avatar, nickname and current status. The accept and refuse buttons
 * send a decision code and swap the button row for a result panel when the server confirms. Both
 * requests run in the lifecycle scope and read the same stored id.
 */
package com.youdao.panda.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.panda.control.R
import com.youdao.panda.control.databinding.ActivityPandaAccountSwitchBinding
import com.youdao.panda.control.viewmodel.PandaAccountSwitchViewModel
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class PandaAccountSwitchActivity : MvvmActivity<ActivityPandaAccountSwitchBinding>() {

    private val viewModel by viewModels<PandaAccountSwitchViewModel>()
    /**
     * Stays -1 until initView reads the extra, and -1 is also used if the extra is absent. Both
     * the info request and the decision request send this value as it stands.
     */
    private var applyId: Int = -1

    companion object {

        const val ACCOUNT_SWITCH_APPLY_ID = "account_switch_apply_id"

        @JvmStatic
        fun start(context: Context, applyId: Int) {
            val intent = Intent(context, PandaAccountSwitchActivity::class.java)
            // Starting an activity from a non-Activity context requires a new task, so the flag is
            // added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(ACCOUNT_SWITCH_APPLY_ID, applyId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startIntent(context: Context, applyId: Int): Intent {
            val intent = Intent(context, PandaAccountSwitchActivity::class.java)
            intent.putExtra(ACCOUNT_SWITCH_APPLY_ID, applyId)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

    }

    override fun bind(): ActivityPandaAccountSwitchBinding {
        return ActivityPandaAccountSwitchBinding.inflate(layoutInflater)
    }

    override fun initObserver() {

    }

    override fun initView() {
        super.initView()
        // Must run before getAccountSwitchInfo and before any click, since both read applyId.
        applyId = intent.getIntExtra(ACCOUNT_SWITCH_APPLY_ID, -1)
        getAccountSwitchInfo()
        binding.ivAccept.setOnClickListener {
            setIsCanSwitch(true)
        }
        binding.ivRefuse.setOnClickListener {
            setIsCanSwitch(false)
        }
    }

    /**
     * Accept sends decision code 1 and refuse sends code 2.
     */
    private fun setIsCanSwitch(isAccept: Boolean) {
        lifecycleScope.launch {
            runCatching {
                viewModel.accountSwitchApply(applyId, if (isAccept) 1 else 2)
            }.onSuccess { switchResult ->
                // 操作成功/失败
                if (switchResult) {
                    // A true result gives the same layout as a fetched status of "1" (accept) or
                    // "2" (refuse).
                    binding.llBottomContainer.visibility = View.GONE
                    if (isAccept) {
                        binding.llAccept.visibility = View.VISIBLE
                    } else {
                        binding.llRefuse.visibility = View.VISIBLE
                    }
                } else {
                    ToastUtils.show(
                        AppContext.context(),
                        getString(R.string.panda_account_switch_failure)
                    )
                }
            }.onFailure {
                // Cancellation is caught here only because runCatching catches everything; it is
                // ignored so that closing the screen shows no toast.
                when (it) {
                    is NetworkException -> { // 服务端异常
                        if (it.errorCode == 2) {     // 申请已经处理过
                            ToastUtils.show(
                                AppContext.context(),
                                it.errorMsg ?: getString(R.string.panda_account_switch_processed),
                            )
                        } else {
                            ToastUtils.show(
                                AppContext.context(),
                                it.errorMsg,
                            )
                        }
                        // Only server-side errors trigger a refetch, so an application that was
                        // already handled shows the server's current status instead of the
                        // buttons. Other errors leave the screen as it was.
                        getAccountSwitchInfo()
                    }
                    is CancellationException -> {}
                    else -> { // 网络异常
                        ToastUtils.show(
                            AppContext.context(),
                            getString(R.string.panda_net_error),
                        )
                    }
                }
            }
        }
    }

    private fun getAccountSwitchInfo() {
        lifecycleScope.launch {
            runCatching {
                viewModel.getAccountSwitchApplyInfo(applyId)
            }.onSuccess {
                // Glide ties the image request to this activity's lifecycle.
                Glide.with(this@PandaAccountSwitchActivity).load(it.avatar)
                    .into(binding.ivAvatar)
                // A null nickname becomes an empty string in the tip text.
                binding.tvDescribe.text = getString(
                    R.string.panda_account_switch_tip,
                    it.nickname ?: ""
                )
                // Only "0", "1" and "2" change the layout; any other status leaves visibility as
                // the layout defines it.
                when (it.status) {
                    "0" -> {
                        binding.llBottomContainer.visibility = View.VISIBLE
                        binding.llAccept.visibility = View.GONE
                        binding.llRefuse.visibility = View.GONE
                    }
                    "1" -> {
                        binding.llBottomContainer.visibility = View.GONE
                        binding.llAccept.visibility = View.VISIBLE
                    }
                    "2" -> {
                        binding.llBottomContainer.visibility = View.GONE
                        binding.llRefuse.visibility = View.VISIBLE
                    }
                }
            }.onFailure {
                // Unlike a failed decision, a failed fetch only shows a toast and does not retry.
                when (it) {
                    is CancellationException -> {}
                    else -> {
                        ToastUtils.show(
                            AppContext.context(),
                            getString(R.string.panda_net_error),
                        )
                    }
                }
            }
        }

    }
}
