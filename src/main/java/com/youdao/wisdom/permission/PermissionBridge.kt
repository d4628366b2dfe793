/*
 * Gives the permission-injection delegate a fixed set of runtime permissions and, for each
 * request, a banner view with a title and explanation from a hint table. init must run first: it
 * registers the table's keys plus a listener whose showAlert looks up the same table and passes
 * the text to createView. When a delegated request finishes, the listener finishes the request
 * context if it is either PermissionActivity type.
 */
package com.youdao.wisdom.permission

import android.Manifest
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.youdao.apisupport.noui.PermissionActivity
import com.youdao.permission.inject.library.PermissionInjectDelegate
import com.youdao.wisdom.R

object PermissionBridge {
    /**
     * The keys are also the permission set registered in init, so one entry both enrols a
     * permission and supplies its banner text. The storage pair share one hint, and so do the two
     * location entries.
     */
    private val dangerPermissionsHint = mapOf(
        Manifest.permission.READ_EXTERNAL_STORAGE to PermissionHint(
            "为智慧学习开启存储权限吧～",
            "方便您使用扫码绑定激活、更换头像、口算批改、试卷中心、作文批改、布置作业等功能进行图片和文件上传。"
        ),
        Manifest.permission.WRITE_EXTERNAL_STORAGE to PermissionHint(
            "为智慧学习开启存储权限吧～",
            "方便您使用扫码绑定激活、更换头像、口算批改、试卷中心、作文批改、布置作业等功能进行图片和文件上传。"
        ),
        Manifest.permission.CAMERA to PermissionHint(
            "为智慧学习开启相机权限吧～",
            "方便您使用扫码绑定激活、更换头像、视频辅导、口算批改、布置作业、课本上屏等功能进行拍摄照片和录制视频。"
        ),
        Manifest.permission.RECORD_AUDIO to PermissionHint(
            "为智慧学习开启麦克风权限吧～",
            "方便您使用音视频通话、口语练习、布置作业等功能进行语音录入和口语练习。"
        ),
        Manifest.permission.BLUETOOTH_SCAN to PermissionHint(
            "为智慧学习开启蓝牙吧～",
            "方便您更好地使用蓝牙通话、实时显示扫描内容等功能。"
        ),
        Manifest.permission.BLUETOOTH_ADVERTISE to PermissionHint(
            "为智慧学习开启麦蓝牙权限吧～",
            "方便您通过BLE低功耗蓝牙连接使用实时显示扫描等功能。"
        ),
        Manifest.permission.BLUETOOTH_CONNECT to PermissionHint(
            "为智慧学习开启蓝牙权限吧～",
            "方便您通过BLE低功耗蓝牙连接使用实时显示扫描等功能。"
        ),
        Manifest.permission.ACCESS_FINE_LOCATION to PermissionHint(
            "为智慧学习开启位置权限吧～",
            "方便您通过BLE低功耗蓝牙连接使用实时显示扫描等功能。"
        ),
        Manifest.permission.ACCESS_COARSE_LOCATION to PermissionHint(
            "为智慧学习开启位置权限吧～",
            "方便您通过BLE低功耗蓝牙连接使用实时显示扫描等功能。"
        )
    )

    fun init() {
        PermissionInjectDelegate.init(
            dangerPermissionsHint.keys,
            object : PermissionInjectDelegate.PermissionInjectListener {
                override fun showAlert(
                    requestClass: String,
                    requestPermission: String,
                    context: Context
                ): View {
                    // The !! throws NullPointerException for a permission that is not a key here;
                    // using one map for both registration and lookup keeps the two matched.
                    val permissionHint = dangerPermissionsHint[requestPermission]!!
                    return createView(context, permissionHint.title, permissionHint.content)
                }

                // Any other kind of context is left open.
                override fun onDelegateRequestFinished(requestContext: Any) {
                    if (requestContext is PermissionActivity) {
                        requestContext.finish()
                    }else if (requestContext is com.youdao.support.permission.PermissionActivity) {
                        requestContext.finish()
                    }
                }
            })
    }

    /**
     * The view is inflated without a parent, so the layout root's own layout parameters are not
     * applied; the FrameLayout parameters below give it full width and content height instead.
     */
    internal fun createView(context: Context, title: String, content: String?): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_permission, null)

        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = lp

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title

        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        // A null content hides the body with GONE, so it takes no space and only the title shows.
        if (content != null) {
            tvContent.visibility = View.VISIBLE
            tvContent.text = content
        } else {
            tvContent.visibility = View.GONE
        }

        tvTitle.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        tvContent.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

        // lp is the object already set on the view, so margins set after that still take effect;
        // the top and sides come from dimension resources and the bottom is zero.
        lp.setMargins(
            convertDimenToPx(context, R.dimen.qb_px_76),
            convertDimenToPx(context, R.dimen.qb_px_34),
            convertDimenToPx(context, R.dimen.qb_px_76),
            0
        )

        return view
    }

    /**
     * getDimension already returns pixels, and applyDimension with COMPLEX_UNIT_PX returns its
     * input unchanged, so this only truncates that value, e.g. 37.8 becomes 37.
     */
    private fun convertDimenToPx(context: Context, dimenResId: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(dimenResId), context.resources.displayMetrics
        )
            .toInt()
    }

    data class PermissionHint(
        val title: String,
        val content: String?,
    )

}
