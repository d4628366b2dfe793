/*
 * Shows a dialog with an optional title, body text and up to two buttons, whose texts live in
 * private fields. Each setter stores its text first and then updates only the views it can find,
 * so texts set before the layout exists are applied later by initViews. An empty text hides its
 * view, and whether a title is present decides the body's text size. Button clicks dismiss the
 * dialog and then call the listener.
 */
package com.torvora.wordcard.blelibrary.widget

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.youdao.djt.base.utils.DisplayUtil
import com.talsarel.module_base.ui.base.BaseDialogFragment
import com.torvora.wordcard.blelibrary.R

class ToastThemeWhiteDialog : BaseDialogFragment() {
    override fun bindEvents() {
    }

    override fun initDatas() {
    }

    override fun getLayoutId(): Int {
        return R.layout.yd_wordcard_dialog_toast_theme_while
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume and sizes the window to 70 percent of the screen width using
        // integer math (1080 px gives 1080*7/10 = 756) and to the height of its content. Color 0
        // makes the window background fully transparent.
        dialog!!.window!!.setLayout(DisplayUtil.getScreenWidth(mContext) * 7 / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // Pushes the stored texts onto the layout through the setters, so texts given before the
        // view existed take effect here.
        setTitle(title)
        setContent(content)
        setSure(sure)
        setCancle(cancle)
        // Each button dismisses the dialog before calling its listener method. Because onDismiss
        // is overridden, the listener also gets onDismiss for these clicks.
        this.view?.findViewById<TextView>(R.id.tv_dialog_sure)?.setOnClickListener {
            dismiss()
            listener?.onSure()
        }
        this.view?.findViewById<TextView>(R.id.tv_dialog_cancle)?.setOnClickListener {
            dismiss()
            listener?.onCancle()
        }
    }

    public fun setTitle(newTitle: String) {
        this.title = newTitle
        // With no view the condition is false, so the else branch runs, and its null-safe calls
        // then do nothing. An empty title hides the title view and sets the body to the 18sp
        // dimension, while a present title uses 14sp. The body size changes only when there is
        // body text.
        if (view?.findViewById<TextView>(R.id.tv_dialog_title) != null && TextUtils.isEmpty(this.title)) {
            view?.findViewById<TextView>(R.id.tv_dialog_title)?.visibility = View.GONE
            if (!TextUtils.isEmpty(this.content)) {
                view?.findViewById<TextView>(R.id.tv_dialog_content)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.yd_wordcard_title_text_size_18sp))
            }
        } else {
            view?.findViewById<TextView>(R.id.tv_dialog_title)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_dialog_title)?.text = this.title
            if (!TextUtils.isEmpty(this.content)) {
                view?.findViewById<TextView>(R.id.tv_dialog_content)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.yd_wordcard_title_text_size_14sp))
            }
        }
    }

    public fun setContent(newContent: String) {
        this.content = newContent
        if (view?.findViewById<TextView>(R.id.tv_dialog_content) != null && TextUtils.isEmpty(this.content)) {
            view?.findViewById<TextView>(R.id.tv_dialog_content)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.tv_dialog_content)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_dialog_content)?.text = this.content
            // Mirrors setTitle: the body gets the 18sp dimension without a title and 14sp with
            // one, applied in pixels through COMPLEX_UNIT_PX.
            if (TextUtils.isEmpty(title)) {
                view?.findViewById<TextView>(R.id.tv_dialog_content)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.yd_wordcard_title_text_size_18sp))
            } else {
                view?.findViewById<TextView>(R.id.tv_dialog_content)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.yd_wordcard_title_text_size_14sp))
            }
        }
    }

    public fun setSure(newSure: String) {
        this.sure = newSure
        // The whole layout_controll row is hidden only when both button texts are empty, and
        // showing either button also shows the row.
        if (view?.findViewById<LinearLayout>(R.id.layout_sure) != null && TextUtils.isEmpty(this.sure)) {
            view?.findViewById<LinearLayout>(R.id.layout_sure)?.visibility = View.GONE
            if (TextUtils.isEmpty(this.cancle)) {
                view?.findViewById<LinearLayout>(R.id.layout_controll)?.visibility = View.GONE
            }
        } else {
            view?.findViewById<LinearLayout>(R.id.layout_sure)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.layout_controll)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_dialog_sure)?.text = this.sure
        }
    }

    public fun setCancle(newCancle: String) {
        this.cancle = newCancle
        // Mirror of setSure, using the layoue_cancle container.
        if (view?.findViewById<LinearLayout>(R.id.layoue_cancle) != null && TextUtils.isEmpty(this.cancle)) {
            view?.findViewById<LinearLayout>(R.id.layoue_cancle)?.visibility = View.GONE
            if (TextUtils.isEmpty(this.sure)) {
                view?.findViewById<LinearLayout>(R.id.layout_controll)?.visibility = View.GONE
            }
        } else {
            view?.findViewById<LinearLayout>(R.id.layoue_cancle)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.layout_controll)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_dialog_cancle)?.text = this.cancle
        }
    }

    /**
     * Because every text starts empty, initViews hides any part whose text was never set.
     */
    private var title: String = ""
    private var content: String = ""
    private var sure: String = ""
    private var cancle: String = ""

    var listener: OnToastClickListener? = null

    interface OnToastClickListener {
        fun onSure()
        fun onCancle()
        fun onDismiss()
    }

    /**
     * Passes every dismissal, including those from the button handlers, to the listener after the
     * base handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
