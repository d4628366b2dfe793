/*
 * Shows a confirmation screen that lets the signed-in user share their account with another app
 * identified by a scanned QR code. onCreate first requires a login: if there is none, it starts
 * the login flow and onActivityResult resumes with initData once a user exists. initData takes the
 * token from the launching URI, reports the scan back to the server, and (for the share type)
 * loads the requesting app's name and icon before showing the content. The token read there is
 * reused by onClick: Allow sends an SSO login for it, and close or cancel finish the screen and
 * report status "3" for the same token.
 */
package com.youdao.scan

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.activity.RootBaseActivity
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.log.YLog
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.baseapp.views.dict.NoNetworkButtonView
import com.youdao.baseapp.views.dict.NoNetworkView
import com.youdao.scan.databinding.ScanActivityLoginAuthorBinding
import com.youdao.scan.service.AuthorService
import com.youdao.ydmaterial.YDLoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ShareAccountActivity : RootBaseActivity(), View.OnClickListener {

    private lateinit var binding: ScanActivityLoginAuthorBinding

    /**
     * Created lazily by showLoading and reused while it is still showing.
     */
    private var loadingDialog: YDLoadingDialog? = null
    /**
     * Stays 0 until initData reads it from the intent extra. A nonzero value is kept across
     * reloads.
     */
    private var openType: Int = 0
    private var ydPenBindingTask: Disposable? = null
    private val REQUEST_CODE_FOR_LOGIN = 100
    /**
     * Filled from the URI query by initData and required by every onClick branch.
     */
    private var token: String? = ""
    /**
     * Holds the app-info request so it can be disposed together with other requests.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        const val TAG = "DictPenLoginAuthorActivity"

        // Compared against openType in initData. Only SHARE_LOGIN_TYPE triggers a request there.
        const val SHARE_LOGIN_TYPE = 1
        const val DICTPEN_LOGIN_TYPE = 0

        const val MINIPROGRAM_DICTPEN_ID = "dict_pen"
        const val SHARE_ACCOUNT_CANCEL = "3"

        const val OPEN_TYPE = "open_type"

        const val SCAN_QR_SUCCESS = "1"

        // Runs without a reference to the activity and is not added to compositeDisposable. The
        // status report therefore continues after the screen finishes. The response string is
        // parsed as JSON, and only the outcome is logged.
        private fun scanQrSuccess4ShareLogin(token: String, scanStatus: String) {
            ProviderFactory.getNetServiceProvider().get(AuthorService::class.java)
                    .sendAuthorRecord(token, scanStatus)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            {
                                val jsonObject = JSONObject(it)
                                // optInt returns 0 when "code" is absent, so a reply without a
                                // code is logged as success.
                                if (jsonObject.optInt("code") != 0) {
                                    YLog.d(TAG, "failure")
                                } else {
                                    YLog.d(TAG, "success")
                                }
                            }
                    )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanActivityLoginAuthorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The error view's reload button reruns initData. That reports the scan again and
        // refetches the app info.
        binding.multiStateView.getView(MultiStateView.ViewState.ERROR)?.let {
            val netView = it.findViewById<NoNetworkButtonView>(R.id.no_network_view)
            netView.show()
            netView.setReloadCallback(object : NoNetworkView.ReloadCallback {
                override fun onReloadClick() {
                    initData()
                }
            })
        }
        // The check runs before any data is loaded. initData repeats it so that the reload path is
        // also covered.
        if (!AppContext.user().isLogin) {
            AppContext.user().login(this, REQUEST_CODE_FOR_LOGIN, getString(R.string.scanTips_author_need_login))
        } else {
            initData()
            initListener()
        }
    }

    private fun initListener() {
        binding.flClose.setOnClickListener(this)
        binding.btAllow.setOnClickListener(this)
        binding.btCancel.setOnClickListener(this)
    }

    private fun initData() {

        // The view stays in LOADING until the app-info request succeeds. For DICTPEN_LOGIN_TYPE
        // nothing changes it.
        binding.multiStateView.viewState = MultiStateView.ViewState.LOADING

        with(intent) {
            val uri = this?.data
            // A missing intent URI or a missing "t" parameter leaves the token null. The empty
            // check below catches both cases.
            this@ShareAccountActivity.token = uri?.getQueryParameter("t")
            if (TextUtils.isEmpty(token)) {
                ToastUtils.show(this@ShareAccountActivity, "无效二维码，请重新扫描")
                finish()
                return
            }

            // Status "1" marks a successful scan. It is sent on every initData call, including
            // reloads.
            scanQrSuccess4ShareLogin(token!!, SCAN_QR_SUCCESS)

        }

        // For example, an extra of 1 selects SHARE_LOGIN_TYPE. A missing extra leaves the type at
        // 0, which is DICTPEN_LOGIN_TYPE.
        if (openType == 0) {
            openType = intent.getIntExtra(OPEN_TYPE, 0)
        }

        val user = AppContext.user()
        if (!user.isLogin) {
            user.login(this, REQUEST_CODE_FOR_LOGIN, getString(R.string.scanTips_author_need_login))
        } else {
            val userProfile = user.dictUserProfile
            val avatarUrl = userProfile.avatarUrl

            Glide.with(this)
                    .load(avatarUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.scan_ic_member_info_avatar_default)
                    .dontAnimate()
                    .into(binding.ivHeadIcon)

            // A null nickname shows as an empty name rather than the text "null".
            binding.tvUserName.text = userProfile.nickname ?: ""

            when (openType) {
                DICTPEN_LOGIN_TYPE -> {
                }
                SHARE_LOGIN_TYPE -> {
                    compositeDisposable.add(
                            ProviderFactory.getNetServiceProvider().get(AuthorService::class.java)
                                    .getAppInfoByToken(token)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            {
                                                // A null body or any nonzero code, for example 5,
                                                // shows a toast and closes the screen. Only code 0
                                                // fills in the app name and icon.
                                                if (it == null || it.code != 0) {
                                                    ToastUtils.show(this, "获取产品信息失败！")
                                                    finish()
                                                } else {

                                                    // The app name is formatted with a suffix meaning
                                                    // "applies".
                                                    binding.tvAppName.text = String.format("%s 申请", it.data.name)
                                                    Glide.with(this)
                                                            .load(it.data.icon)
                                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                            .placeholder(R.drawable.scan_avatar_default)
                                                            .error(R.drawable.scan_avatar_default)
                                                            .into(binding.ivAppIcon)

                                                    binding.multiStateView.viewState = MultiStateView.ViewState.CONTENT
                                                }
                                            },
                                            {
                                                ToastUtils.show(this, "获取产品信息失败！")
                                                finish()
                                            }
                                    )
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Listeners are attached only after initData has run, so token is expected to hold a value
     * here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_close -> {
                finish()
                // The screen closes first. The cancel report still goes out because it is not tied
                // to the activity.
                scanQrSuccess4ShareLogin(token!!, SHARE_ACCOUNT_CANCEL)
            }
            R.id.bt_allow -> {
                // The loading dialog is shown before the guard, so it appears even when that
                // branch returns.
                showLoading()
                if (ydPenBindingTask != null) return

                // The token is sent with the fixed arguments "1", "1" and "hardware". The reply is
                // handled on the main thread so toasts and views can be touched.
                ProviderFactory.getNetServiceProvider().get(AuthorService::class.java)
                        .sendSsoLogin(token, "1", "1", "hardware")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    val json = JSONObject(it)
                                    // A missing "code" reads as 0 and is treated as success. Only
                                    // code 0 closes the screen, so the user can press Allow again
                                    // after any other result.
                                    when (json.optInt("code")) {
                                        0 -> {
                                            ToastUtils.show(this@ShareAccountActivity, R.string.scanTips_share_account_success)
                                            finish()
                                        }
                                        // Code 1 carries an "ecode" inside "data". Each known
                                        // ecode picks its own message, and any other ecode asks
                                        // the user to retry. If "data" is absent, no toast is
                                        // shown.
                                        1 -> {
                                            val jsonObject = json.optJSONObject("data")
                                            if (jsonObject != null) {
                                                val eCode = jsonObject.optInt("ecode")

                                                when (eCode) {
                                                    2035 -> {
                                                        ToastUtils.show(
                                                                this@ShareAccountActivity,
                                                                R.string.scanTips_bind_login_invalid)
                                                    }
                                                    2205 -> {
                                                        ToastUtils.show(
                                                                this@ShareAccountActivity,
                                                                R.string.scanTips_bind_token_invalid)
                                                    }
                                                    else -> {
                                                        ToastUtils.show(this@ShareAccountActivity,
                                                                R.string.scanTips_bind_token_failure_retry)
                                                    }
                                                }
                                            }
                                        }
                                        else -> {

                                        }
                                    }
                                    // This runs for every code, including the unhandled ones, so
                                    // the dialog never stays up after a reply arrives.
                                    dismissLoading()
                                },
                                {
                                    ToastUtils.show(this@ShareAccountActivity, R.string.bpServer_exception_retry)
                                    // Clearing the field lets the guard above pass on the next
                                    // Allow press.
                                    ydPenBindingTask = null
                                    dismissLoading()
                                    // The ERROR state exposes the reload button wired up in
                                    // onCreate.
                                    binding.multiStateView.viewState = MultiStateView.ViewState.ERROR
                                }
                        )
            }
            R.id.bt_cancel -> {
                finish()
                scanQrSuccess4ShareLogin(token!!, SHARE_ACCOUNT_CANCEL)
            }
            else -> {
            }
        }
    }

    private fun showLoading() {
        // Repeated Allow presses keep a single dialog rather than stacking new ones.
        if (loadingDialog != null && loadingDialog!!.isShowing) return

        loadingDialog = YDLoadingDialog(this).apply {
            setLoadingText("正在加载...")
            // The back key can dismiss the dialog, but the request keeps running and its reply is
            // still handled.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    private fun dismissLoading() {
        // The dialog can be null when no dialog was shown, and can already be gone after the user
        // cancels it. Both cases are skipped.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // 在页面不显示而且正在 finishing 的时候，意味着页面要退出了，则相关的逻辑应该停止了
        if (isFinishing) {
            // Disposing the field and dismissing the dialog only when finishing leaves both intact
            // if the screen is merely covered.
            ydPenBindingTask?.dispose()
            dismissLoading()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The outcome is decided by the login state, not by resultCode. A user who logs in and
        // then backs out is still treated as logged in.
        if (requestCode == REQUEST_CODE_FOR_LOGIN) {
            if (AppContext.user().isLogin) {
                // initListener is called here because onCreate skipped it while there was no
                // login.
                initData()
                initListener()
            } else {
                finish()
                ToastUtils.show(this, R.string.scanTips_author_need_login)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
