package com.youdao.wordcard.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.wordcard.sdk.R

class SyncDataFinishActivity : BaseAppActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView = R.layout.ydcard_dialog_toast_theme_while
        val attributes: WindowManager.LayoutParams = window.attributes
        // The dialog is 70% of the screen width; a 1080 px screen gives 1080 * 7 / 10 = 756 px.
        attributes.width = DisplayUtil.getScreenWidth(this) * 7 / 10
        window.attributes = attributes
        findViewById<TextView>(R.id.tv_dialog_title)?.visibility = View.GONE
        // getDimension already returns pixels, so the size is set in PX units; using SP here would
        // scale it a second time.
        findViewById<TextView>(R.id.tv_dialog_content)?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.ydcard_title_text_size_18sp)
        )
        findViewById<TextView>(R.id.tv_dialog_content)?.text = "同步成功，您可以开始使用电子单词卡"
        // Only the confirm button stays visible, and it just closes the screen.
        findViewById<LinearLayout>(R.id.layoue_cancle)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_dialog_sure)?.text = "我知道了"
        findViewById<TextView>(R.id.tv_dialog_sure)?.setOnClickListener {
            finish()
        }
    }
}
