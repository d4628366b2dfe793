/*
 * Lets a signed-in user approve a login request for another app, named by the appId and uuid query
 * parameters of the launching intent's data URI. If no user is signed in, onCreate starts the
 * login flow, and onActivityResult then either continues or closes the screen. initData fetches
 * the app's name and logo through AuthorService on an io thread and shows them on the main thread,
 * with MultiStateView switching between loading, error and content. Allow posts authorLogin(uuid,
 * true). Every subscription held here goes into one CompositeDisposable, which is disposed when
 * the screen finishes.
 */
package com.youdao.scan

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.activity.RootBaseActivity
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.Utils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.baseapp.views.dict.NoNetworkButtonView
import com.youdao.baseapp.views.dict.NoNetworkView
import com.youdao.scan.databinding.ScanActivityLoginAuthorBinding
import com.youdao.scan.service.AuthorService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class LoginAuthorActivity : RootBaseActivity(), View.OnClickListener {
    private lateinit var binding: ScanActivityLoginAuthorBinding
    /**
     * Assigned only in initData, together with appId; the Allow branch of onClick reads it.
     */
    private lateinit var uuid: String
    /**
     * 0x0064 is 100; it is passed to the login flow and matched in onActivityResult.
     */
    private val REQUEST_CODE_FOR_LOGIN = 0x0064
    private val compositeDisposable = CompositeDisposable()
    /**
     * Empty until initData stores the query parameter; it is sent as "product" in every click
     * statistic.
     */
    private var appId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScanActivityLoginAuthorBinding.inflate(layoutInflater).also { binding = it }.also {
            setContentView(it.root)
        }
        // The reload button on the error view runs initData again, which repeats the parameter
        // check and the fetch.
        var view = binding.multiStateView.getView(MultiStateView.ViewState.ERROR)
        if (null != view) {
            val reloadButtonView = view.findViewById<NoNetworkButtonView>(R.id.no_network_view)
            reloadButtonView.show()
            reloadButtonView.setReloadCallback(object : NoNetworkView.ReloadCallback {
                override fun onReloadClick() {
                    initData()
                }
            })
        }
        val user = AppContext.user()
        // Without a signed-in user, nothing is loaded and no listener is attached here;
        // onActivityResult does both after a successful login.
        if (!user.isLogin) {
            AppContext.user()
                .login(this, REQUEST_CODE_FOR_LOGIN, getString(R.string.scanTips_author_need_login))
            return
        }
        initData()
        initListener()
    }

    private fun initListener() {
        binding.flClose.setOnClickListener(this)
        binding.btAllow.setOnClickListener(this)
        binding.btCancel.setOnClickListener(this)
    }

    @SuppressLint("CheckResult")
    private fun initData() {
        // Set before the request so the loading view shows while it runs.
        binding.multiStateView.viewState = MultiStateView.ViewState.LOADING
        val appId = intent?.data?.getQueryParameter("appId")
        val uuid = intent?.data?.getQueryParameter("uuid")
        // If either parameter is missing, the screen closes without any request.
        if (null == appId || null == uuid) {
            finish()
            return
        }

        // The shown statistic is recorded only when appId differs from the stored one. The first
        // call compares "" with, say, "abc" and records it; a reload for "abc" does not.
        if (this.appId != appId) {
            this.uuid = uuid
            this.appId = appId
            AppContext.stats().doStatistics(
                Utils.ofMap(
                    "show",
                    "scan_login_shown",
                    "type",
                    "dict",
                    "product",
                    appId
                )
            )
        }

        val authorService: AuthorService =
            ProviderFactory.getNetServiceProvider().get(AuthorService::class.java)
        compositeDisposable.add(
            authorService.getAppInfo(appId)
                .map {
                    // Name and icon stay null unless the response code is 0 and a data object is
                    // present; optString returns "" for a missing key.
                    var name: String? = null
                    var icon: String? = null
                    val json = JSONObject(it)
                    if (json.optInt("code") == 0) {
                        val jsonObject = json.optJSONObject("data")
                        if (null != jsonObject) {
                            name = jsonObject.optString("appName")
                            icon = jsonObject.optString("appLogo")
                        }
                    }
                    Pair(name, icon)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (TextUtils.isEmpty(it.first) || TextUtils.isEmpty(it.second)) {
                            binding.multiStateView.viewState = MultiStateView.ViewState.ERROR
                        }
                        binding.tvAppName.text = String.format("%s 申请", it.first)
                        // The default avatar drawable is used while the logo loads and when it
                        // fails.
                        Glide.with(this)
                            .load(it.second)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.scan_avatar_default)
                            .error(R.drawable.scan_avatar_default)
                            .into(binding.ivAppIcon)
                        binding.multiStateView.viewState = MultiStateView.ViewState.CONTENT
                    }, {
                        // A network or parsing failure shows the error view and its reload button.
                        binding.multiStateView.viewState = MultiStateView.ViewState.ERROR
                    })
        )
        var user = AppContext.user()

        if (!user.isLogin) {
            AppContext.user()
                .login(this, REQUEST_CODE_FOR_LOGIN, getString(R.string.scanTips_author_need_login))
            return
        }
        // The avatar falls back to the member default drawable on failure, and a null nickname
        // shows as empty text.
        val userProfile = user.dictUserProfile
        val avatar = userProfile.avatarUrl
        val options: RequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.scan_ic_member_info_avatar_default)
            .dontAnimate()
        Glide.with(this).load(avatar).apply(options).into(binding.ivHeadIcon)
        binding.tvUserName.text = user.dictUserProfile.nickname ?: ""
    }

    override fun onClick(v: View?) {
        if (null == v) {
            return
        }
        when (v.id) {
            // Finishes and records scan_login_close with the stored appId.
            R.id.fl_close -> {
                finish()
                AppContext.stats().doStatistics(
                    mapOf(
                        Pair(
                            "show",
                            "scan_login_close"
                        ),
                        Pair("type", "dict"),
                        Pair("product", appId)
                    )
                )
            }
            R.id.bt_allow -> {
                // The allow statistic below is recorded right away, before any response. Code 0
                // finishes with a success toast; any other code shows a failure toast and leaves
                // the screen open; a request error shows an error toast.
                val authorService: AuthorService =
                    ProviderFactory.getNetServiceProvider().get(AuthorService::class.java)
                compositeDisposable.add(
                    authorService.authorLogin(uuid, true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                val json = JSONObject(it)
                                if (json.optInt("code") == 0) {
                                    finish()
                                    ToastUtils.show(
                                        this,
                                        R.string.scanTips_login_author_success
                                    )
                                } else {
                                    ToastUtils.show(
                                        this,
                                        R.string.scanTips_login_author_failure
                                    )
                                }

                            },
                            {
                                ToastUtils.show(
                                    this,
                                    R.string.scanTips_login_author_error
                                )
                            }
                        ))
                AppContext.stats().doStatistics(
                    mapOf(
                        Pair(
                            "show",
                            "scan_login_allow"
                        ),
                        Pair("type", "dict"),
                        Pair("product", appId)
                    )
                )
            }
            // Only records scan_login_disallow; it neither finishes nor contacts the server.
            R.id.bt_cancel -> {

                AppContext.stats().doStatistics(
                    mapOf(
                        Pair(
                            "show",
                            "scan_login_disallow"
                        ),
                        Pair("type", "dict"),
                        Pair("product", appId)
                    )
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Disposes only when the screen is finishing, so a pending response cannot update a screen
        // that is going away.
        if (isFinishing) {
            compositeDisposable.dispose()
            compositeDisposable.clear()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked; only the login state decides. Signed in: load and attach
        // listeners. Otherwise: close with the need-login toast.
        if (requestCode == REQUEST_CODE_FOR_LOGIN) {
            var user = AppContext.user()
            if (user.isLogin) {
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
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    companion object {
        /**
         * Sends the record with status "2" for the uuid on an io thread; the callback parses the
         * code but keeps no result, and the subscription is not added to any disposable.
         */
        private fun cancelAuthorLogin(uuid: String) {
            val authorService: AuthorService =
                ProviderFactory.getNetServiceProvider().get(AuthorService::class.java)
            authorService.sendAuthorRecord(uuid, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    JSONObject(it).optInt("code")
                }
        }

        /**
         * Same as cancelAuthorLogin, but sends status "1".
         */
        private fun scanQrSuccess4AuthorLogin(uuid: String) {
            val authorService: AuthorService =
                ProviderFactory.getNetServiceProvider().get(AuthorService::class.java)
            authorService.sendAuthorRecord(uuid, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    JSONObject(it).optInt("code")
                }
        }
    }
}
