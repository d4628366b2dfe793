/*
 * Shows a sync-finished notice in a shared dialog layout. The window is narrowed, the title and
 * cancel area are hidden, the message and button text are set, and tapping the confirm button
 * closes the screen.
 */
package com.torvora.wordcard.blelibrary.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.youdao.djt.base.utils.DisplayUtil
import com.torvora.wordcard.blelibrary.R

/**
 * 同步数据完成提示activity
 */
class SyncDataFinishActivity: BaseAppActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yd_wordcard_dialog_toast_theme_while)
        val attributes: WindowManager.LayoutParams = window.attributes
        // Width is 70% of the screen width using integer division, so a 1080 px screen gives 756
        // px. The attributes must be set back on the window to take effect.
        attributes.width = DisplayUtil.getScreenWidth(this@SyncDataFinishActivity) * 7 / 10
        window.setAttributes(attributes)

        findViewById<TextView>(R.id.tv_dialog_title)?.visibility = View.GONE

        // getDimension already returns pixels, so the size is applied as px to avoid scaling it
        // twice.
        findViewById<TextView>(R.id.tv_dialog_content)?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.yd_wordcard_title_text_size_18sp)
        )
        findViewById<TextView>(R.id.tv_dialog_content)?.text = "同步成功，您可以开始使用电子单词卡"

        findViewById<LinearLayout>(R.id.layoue_cancle)?.visibility = View.GONE

        findViewById<TextView>(R.id.tv_dialog_sure)?.text = "我知道了"

        findViewById<TextView>(R.id.tv_dialog_sure)?.setOnClickListener {
              finish()
        }
    }
}
