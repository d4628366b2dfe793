/*
 * Keeps the follow-read module's shared dependencies in static lateinit fields, which init sets
 * together. Bridge is the interface the host implements to supply fonts, debug state, status bar
 * styling, word book views, permission handling, result callbacks and navigation to word
 * definitions. Its default toast and permission-check methods use the static context, so init must
 * run first. Reading any of these fields before init throws UninitializedPropertyAccessException.
 */
package com.youdao.fr.service

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.youdao.dict.module.bridge.pronounce.Pronounce
import com.youdao.dict.module.bridge.pronounce.Stats
import com.youdao.fr.service.model.Result

class YDFollowRead {

    interface Bridge {
        /**
         * 是否是debug模式
         * @return boolean
         */
        fun debug(): Boolean

        /**
         * 单词文字字体
         * @return Typeface
         */
        fun getFRWordFont(): Typeface?

        /**
         * 音标字体样式
         * @return Typeface
         */
        fun getPhoneticFont(): Typeface?

        /**
         * 跟读结果页字体样式
         * @return Typeface
         */
        fun getPerfectFont(): Typeface?

        /**
         * 跟读结果页设置状态栏显示颜色
         * @param activity Activity
         * @param isDark Boolean
         */
        fun setStatusBarTheme(activity: Activity, isDark: Boolean)

        /**
         * toast
         */
        fun showToast(msg: String, gravity: Int = Gravity.CENTER, duration: Int = Toast.LENGTH_SHORT, xOffsetL: Int = 0, yOffsetL: Int = 0) {
            // context here is YDFollowRead.context from the enclosing companion, not a parameter.
            val toast = Toast.makeText(context, msg, duration)
            toast.setGravity(gravity, xOffsetL, yOffsetL)
            toast.show()
        }

        /**
         * toast
         */
        fun showToast(@StringRes resId: Int, gravity: Int = Gravity.CENTER, duration: Int = Toast.LENGTH_SHORT, xOffsetL: Int = 0, yOffsetL: Int = 0) {
            // Resolves the string with the same static context and then calls the String overload
            // through the interface. An implementation that overrides that overload changes how
            // this one shows too.
            val string = context.getString(resId)
            showToast(string, gravity, duration, xOffsetL, yOffsetL)
        }

        /**
         * 获取词本TextView
         */
        fun getWordBookTextView(context: Context): TextView?

        /**
         * 设置词本TextView数据
         */
        fun setWordBookTextViewData(
            word: String, ecDictJsonString: String, wordBookTextView: TextView,
            showWordBook: () -> Unit, hideWordBook: () -> Unit, logFrom: String
        )
        /**
         * 权限动态获取结果回调
         * @param activity FragmentActivity
         * @param permissions Array<String>
         * @param onGrant function
         * @param onTempDeny function
         * @param ontPermanentDeny function
         */
        fun permissionRequestResult(
            activity: FragmentActivity, permissions: Array<out String>,
            onGrant: () -> Unit = {}, onTempDeny: () -> Unit = {}, ontPermanentDeny: () -> Unit = {})

        /**
         * 跟读完成的回调
         */
        fun onFollowReadSuccess(activity: Activity, followResult: Result,
                                index: Int, showFRResultDialog: () -> Unit)

        /**
         * 是否支持跳转词条释义
         * @return Boolean
         */
        fun  supportJumpMoreWordParaphrase() : Boolean

        /**
         * 跳转词条释义
         */
        fun jumpMoreWordParaphrase(context: Context, word: String)
        /**
         * 检测指定权限URI组源是否同意，都同意才会返回true
         * @param permissions Array<String>
         * @return Boolean
         */
        fun checkPermission(permissions: Array<String>): Boolean {
            // result starts true and is ANDed with each check, so an empty array returns true. The
            // loop still visits every entry, but once one check fails && skips the permission
            // checks for the rest.
            var result = true
            permissions.forEach {
                result = result && ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
            return result
        }
    }

    companion object {
        /**
         * Holding a Context statically is why the lint check is suppressed; the init doc asks for
         * the Application context here.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        lateinit var pronounce: Pronounce
        lateinit var stats: Stats
        lateinit var bridge: Bridge


        /**
         * 初始化词典SDK
         * @param context Application 应用外部Context
         * @param bridge Bridge 对接模块
         */
        @JvmStatic
        fun init(
            context: Context,
            pronounce: Pronounce,
            stats: Stats,
            bridge: Bridge
        ) {

            // Each call overwrites all four fields, so a later init replaces the dependencies for
            // every reader from then on.
            Companion.context = context
            Companion.pronounce = pronounce
            Companion.stats = stats
            Companion.bridge = bridge
        }
    }
}
