/*
 * Asks the user to agree to the service terms, then fetches a Baidu login URL through the view
 * model and opens it in CloudDriveWebActivity for a result. On a RESULT_OK result this activity
 * closes. A bind tap passes four gates in order: the fast-click guard, a network check, an
 * analytics event, and finally the agreement checkbox, which must be selected before the URL is
 * requested. Both view-model observers drive the same loadingView, so whichever emits last decides
 * whether it shows.
 */
package com.youdao.cloud.drive.page.baidu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveActivityBindBaiduBinding
import com.youdao.cloud.drive.page.web.CloudDriveWebActivity
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.viewmodel.CloudDriveBindBaiduViewModel
import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper

/**
 * <pre>
 * @desc  :绑定账号
 * </pre>
 */
class CloudDriveBindBaiduActivity : CloudDriveBaseActivity<CloudDriveActivityBindBaiduBinding>() {
    /**
     * viewModel
     */
    private val viewModel by viewModels<CloudDriveBindBaiduViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners and LiveData observers are attached before initView sets up the title, prompt
        // and policy text.
        initListener()
        initView()
        // The page-view event is sent on every onCreate, including when the activity is recreated.
        CloudDriveBridge.bridge().doShowEvent("cloud_bind_page_view")
    }

    /**
     * 绑定
     *
     * @return [CloudDriveActivityBindBaiduBinding]
     */
    override fun bind(): CloudDriveActivityBindBaiduBinding {
        return CloudDriveActivityBindBaiduBinding.inflate(layoutInflater)
    }

    private fun initView() {
        binding.baseTitle.setTitle("账号绑定")
        // The agreement prompt starts hidden. The bind click handler reveals it only when the
        // checkbox is not selected.
        binding.llAgreeToast.visibility=View.GONE
        initPrivacyPolicy()
    }

    /**
     * 初始化隐私政策
     */
    private fun initPrivacyPolicy() {
        val ssb =
            SpannableStringBuilder("我已阅读并同意 服务条款 和 隐私政策以及《儿童信息保护》")
        // Offsets index into the literal above. 7 to 12 covers the space before 服务条款 plus those
        // four characters, 15 to 19 covers 隐私政策, and 21 to the end covers 《儿童信息保护》 including the
        // brackets. Editing the text means recounting these offsets.
        ssb.setSpan(TermsOfServiceSpan(), 7, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) //服务条款
        ssb.setSpan(PrivacyPolicySpan(), 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) //隐私政策
        ssb.setSpan(ChildrenProtectionSpan(), 21, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) //儿童信息保护
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and onClick would never run.
        binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the tapped span from flashing a background color.
        binding.tvPrivacyPolicy.highlightColor = ContextCompat.getColor(this, R.color.cloud_drive_transparent)
        binding.tvPrivacyPolicy.text = ssb
    }
    /**
     * TermsOfServiceSpan服务条款
     *
     * @constructor 创建[TermsOfServiceSpan]
     */
    inner class TermsOfServiceSpan : BaseClickableSpan() {
        /**
         * Each span passes the page title and URL to CloudDriveWebActivity under the shared
         * web_title_key and web_url_key bundle keys.
         */
        override fun onClick(widget: View) {
            val webBundle= Bundle()
            webBundle.putString("web_title_key", "服务条款")
            webBundle.putString(
                "web_url_key",
                "https://docs.example/dict/hardware/law/intelligent_learning_terms_service.html"
            )
            CloudDriveWebActivity.start(this@CloudDriveBindBaiduActivity, webBundle)
        }
    }

    /**
     * PrivacyPolicySpan隐私政策
     *
     * @constructor 创建[PrivacyPolicySpan]
     */
    inner class PrivacyPolicySpan : BaseClickableSpan() {
        override fun onClick(widget: View) {
            val webBundle= Bundle()
            webBundle.putString("web_title_key", "隐私政策")
            webBundle.putString(
                "web_url_key",
                "https://docs.example/dict/hardware/law/smart_learning_privacy.html"
            )
            CloudDriveWebActivity.start(this@CloudDriveBindBaiduActivity, webBundle)
        }
    }

    inner class ChildrenProtectionSpan : BaseClickableSpan() {
        override fun onClick(widget: View) {
            val webBundle= Bundle()
            webBundle.putString("web_title_key", "儿童信息保护")
            webBundle.putString(
                "web_url_key",
                "https://docs.example/dict/hardware/law/children_protect.html"
            )
            CloudDriveWebActivity.start(this@CloudDriveBindBaiduActivity, webBundle)
        }
    }

    abstract inner class BaseClickableSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // super runs first so the default link paint is applied, then the color is overridden
            // with red and the underline removed.
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(this@CloudDriveBindBaiduActivity, R.color.cloud_drive_red)
            ds.isUnderlineText = false
        }
    }

    /**
     * 获取百度登陆URL
     */
    private fun getBaiduLoginUrl(){
        viewModel.getBaiduLoginUrl(
            CloudDriveBridge.bridge().userId,
            CloudDriveBridge.bridge().deviceId,
        )
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the activity result API requires. The Success observer launches through it.
     */
    private val  webActivityLauncher: ActivityResultLauncher<Intent> =
        PermissionInjectDelegateWrapper.registerForActivityResult(this, ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            //账号绑定，回调
            if (result.resultCode == RESULT_OK) {
                // Any result other than RESULT_OK, including the user backing out, leaves this
                // page open so binding can be retried.
                finish()
            }
        }

    private fun initListener(){
        binding.btnCheckAgree.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            // The selected state is the agreement flag the bind handler reads. Selecting it hides
            // the prompt, but deselecting does not show the prompt again.
            binding.btnCheckAgree.isSelected=!binding.btnCheckAgree.isSelected
            if(binding.btnCheckAgree.isSelected){
                binding.llAgreeToast.visibility=View.GONE
            }
        }
        binding.tvBind.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            // With no network the tap ends here, before any event is logged.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Logged before the agreement check, so taps blocked by an unchecked box are still
            // counted.
            CloudDriveBridge.bridge().doActionEvent("cloud_bind_page_bind_click")
            if(!binding.btnCheckAgree.isSelected){
                binding.llAgreeToast.visibility=View.VISIBLE
                return@setOnClickListener
            }
            getBaiduLoginUrl()
        }

        //获取百度登陆url
        viewModel.baiduLoginUrl.observe(this) {
            // Success carries the login URL in data. Error only hides the loader and shows no
            // message.
            if (it is CloudDriveBaseResource.Loading) {
                binding.loadingView.visibility=View.VISIBLE
            }else if (it is CloudDriveBaseResource.Success) {
                binding.loadingView.visibility=View.GONE
                val webBundle= Bundle()
                webBundle.putString("web_title_key", "应用授权")
                webBundle.putString("web_url_key", it.data)
                // This flag marks the web page as the account-binding flow, and its result returns
                // through webActivityLauncher.
                webBundle.putBoolean("is_bind_account_page_key",true)
                CloudDriveWebActivity.startForResult(this, webBundle,webActivityLauncher)
            }else if (it is CloudDriveBaseResource.Error) {
                binding.loadingView.visibility=View.GONE
            }
        }

        //获取用户信息
        viewModel.baiduUserInfo.observe(this){
            // This observer only toggles the shared loader and never navigates or finishes.
            if (it is CloudDriveBaseResource.Loading) {
                binding.loadingView.visibility=View.VISIBLE
            }else if (it is CloudDriveBaseResource.Success) {
                binding.loadingView.visibility=View.GONE
            }
            else if (it is CloudDriveBaseResource.Error) {
                binding.loadingView.visibility=View.GONE
            }
        }

    }

    companion object{
        /**
         * Starts the activity with no extras, because the page reads userId and deviceId from
         * CloudDriveBridge rather than from the intent.
         */
        fun start(context: Context){
            context.startActivity(Intent(context, CloudDriveBindBaiduActivity::class.java))
        }
    }

}
