/*
 * Routes deep-link intents to a login-authorization screen or a supervision-confirm screen, and
 * first reports each link that carries a token to the server. dispatch checks the URI path against
 * a fixed list, then requires a scheme starting with "yddict" or "ydwisdom", and then picks the
 * target by path. Both targets read the token from query parameter "t" and do nothing without it.
 * If the user is not logged in, the login screen is launched for a result, and the target opens
 * only when the user is logged in afterwards; otherwise a toast asks for login.
 */
package com.youdao.wisdom.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.scan.utils.ActivityResultCallback
import com.youdao.scan.utils.startActivityForResultSimple
import com.youdao.wisdom.SupervisionConfirmActivity
import com.youdao.wisdom.SupervisionLoginActivity
import com.youdao.wisdom.R
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.wisdom.component.WisdomAgent
import com.youdao.wisdom.services.ScanReportService
import com.youdao.wisdombase.service.CommonErrorResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

object DeepLinkScan : IDispatchUri {

    /**
     * Returns true once a target helper has been called, even if that helper returns early for a
     * missing token. Returns false for a missing URI, an unlisted path or a non-matching scheme.
     */
    override fun dispatch(
        context: Context?,
        intent: Intent?
    ): Boolean {
        if (intent?.data != null) {
            val uri = intent.data!!
            val path = uri.path
            // Every incoming link is reported, whether or not it is dispatched below
            scanReport(uri)
            // This list must contain every path handled in the when below, because a path missing
            // here returns false before the scheme check. For example, "/openapi/login" with
            // scheme "http" passes this check but fails the scheme test, so dispatch returns
            // false.
            val isMatcher = when (path) {
                "/dictpen/p/l", "/dictpen/p/lt", "/watchBind/w/b",
                "/watchBind/w/bt", "/shareAccount/s/l", "/shareAccount/s/lt", "/openapi/login", "/openapi/logintest" -> {
                    true
                }
                else -> {
                    false
                }
            }
            if (!isMatcher) return false

            val scheme = intent.data!!.scheme
            // Prefix match: any scheme that begins with either string passes.
            if (scheme != null && (scheme.startsWith("yddict") || scheme.startsWith("ydwisdom"))) {
                when (path) {
                    "/dictpen/p/l", "/dictpen/p/lt", "/shareAccount/s/l", "/shareAccount/s/lt",
                    "/openapi/login", "/openapi/logintest" -> {
                        goShareLoginAuthor(uri)
                        return true
                    }
                    "/watchBind/w/b", "/watchBind/w/bt" -> {
                        goSupervisionConfirm(uri)
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * Reports only when the URI has a "t" token. The type sent is 1 for a logged-in user and 3
     * otherwise. The request runs on the IO scheduler, and its result is only logged, so it never
     * changes what dispatch returns.
     */
    private fun scanReport(uri: Uri) {
        val token = uri.getQueryParameter("t") ?: return
        val type = run {
            if (AppContext.user().isLogin) 1 else 3
        }
        CommonErrorResult.wrapObservableCompat(
            ProviderFactory.getNetServiceProvider().get(ScanReportService::class.java).scanReport(
                token,
                type
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A nonzero code and a thrown error both end in the same failure log.
                if (it.code == 0) {
                    Timber.d("scan report success")
                } else {
                    Timber.d("scan report failure")
                }
            }) {
                Timber.d("scan report failure")
            }
    }



    private fun goSupervisionConfirm(uri: Uri) {
        val appContext =  AppContext.context()
        val token = uri.getQueryParameter("t") ?: return
        // A logged-in user goes straight to the confirm screen with the token.
        if (AppContext.user().isLogin) {
            SupervisionConfirmActivity.goSupervisionConfirmActivity(AppContext.extension().activityContext, token)
            return
        } else {
            // doAction supplies the login intent. onCallback ignores resultCode and checks the
            // login state again, so the user counts as logged in only if they really are after the
            // login screen closes.
            startActivityForResultSimple(
                AppContext.extension().activityContext,
                requestCode = 0,
                activityResultCallback = object : ActivityResultCallback {
                    override fun doAction(clientCode: Int, requestCode: Int) =
                        AppContext.user().getLoginIntent(
                            null,
                            null,
                            AppContext.context()
                        )

                    override fun onCallback(clientCode: Int, requestCode: Int, resultCode: Int, data: Intent?) {
                        if (AppContext.user().isLogin) {
                            val activityContext = AppContext.extension().activityContext
                            SupervisionConfirmActivity.goSupervisionConfirmActivity(activityContext, token)
                        } else {
                            // Uses the application context captured before the login screen
                            // started.
                            ToastUtils.show(appContext, R.string.func_need_login)
                        }
                    }
                })
        }
    }

    /**
     * Only "t" is required. The "p" and "m" values may be null and are passed through unchanged.
     */
    private fun goShareLoginAuthor(uri: Uri) {
        val appContext =  AppContext.context()
        val token = uri.getQueryParameter("t")
        val pageId = uri.getQueryParameter("p")
        val visible = uri.getQueryParameter("m")

        if (token == null) {
            return
        }
        if (AppContext.user().isLogin) {
            // The intent is handed to WisdomAgent.goActivity4BackMainActivity instead of being
            // started directly, both here and after login.
            WisdomAgent.goActivity4BackMainActivity(
                SupervisionLoginActivity.getSupervisionLoginActivity(
                    AppContext.extension().activityContext,
                    token, pageId, visible
                )
            )
        } else {
            startActivityForResultSimple(
                AppContext.extension().activityContext,
                requestCode = 0,
                activityResultCallback = object : ActivityResultCallback {
                    override fun doAction(clientCode: Int, requestCode: Int) =
                        AppContext.user().getLoginIntent(
                            null,
                            null,
                            AppContext.context()
                        )

                    // Same recheck as in goSupervisionConfirm. token, pageId and visible are
                    // captured from the URI when the link was dispatched.
                    override fun onCallback(clientCode: Int, requestCode: Int, resultCode: Int, data: Intent?) {
                        if (AppContext.user().isLogin) {
                            val activityContext = AppContext.extension().activityContext
                            WisdomAgent.goActivity4BackMainActivity(
                                SupervisionLoginActivity.getSupervisionLoginActivity(
                                    activityContext,
                                    token, pageId, visible
                                )
                            )
                        } else {
                            ToastUtils.show(appContext, R.string.func_need_login)
                        }
                    }
                })
        }
    }
}
