/*
 * Shows a dialog fragment with a title, content and optional sure and cancel buttons, 70% of the
 * screen wide on a transparent background. Each setter stores its text and updates the views once
 * they exist. initViews replays the stored values after inflation, so the setters work before or
 * after showing. Empty strings hide their views, and the content text size depends on whether a
 * title is present. Button clicks dismiss the dialog and then call the listener, and onDismiss
 * also notifies it.
 */
package com.youdao.wordcard.sdk.widget

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.djt.module_base.ui.base.BaseDialogFragment
import com.youdao.wordcard.sdk.R

/***
 *
 * 白色toast提示框样式
 */
class ToastThemeWhiteDialog : BaseDialogFragment() {

    /**
     * Set before the clicks happen; while it is null every callback is skipped.
     */
    var listener: OnToastClickListener? = null
    /**
     * Empty by default, so any text left unset is hidden when initViews replays it.
     */
    private var title = ""
    private var content = ""
    private var sure = ""
    private var cancle = ""

    override fun getLayoutId(): Int {
        return R.layout.ydcard_dialog_toast_theme_while
    }

    override fun onResume() {
        super.onResume()
        val window: Window = dialog!!.window!!
        // Width is 70% of the screen, e.g. 1080 px gives 756 px; height wraps the content.
        window.setLayout(DisplayUtil.getScreenWidth(mContext) * 7 / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // Order matters: setContent runs after setTitle and sets the final content size. The
        // button setters hide the shared row only when the other button's text is already empty.
        setTitle(title)
        setContent(content)
        setSure(sure)
        setCancle(cancle)
        // The dialog is dismissed before onSure runs, so onDismiss also reaches the listener.
        getView()?.findViewById<TextView>(R.id.tv_dialog_sure)?.setOnClickListener {
            dismiss()
            listener?.onSure()
        }
        getView()?.findViewById<TextView>(R.id.tv_dialog_cancle)?.setOnClickListener {
            dismiss()
            listener?.onCancle()
        }
    }

    override fun initDatas() {
    }

    override fun bindEvents() {
    }

    fun setTitle(newTitle:String){
        this.title = newTitle
        // Before the view exists, this takes the else branch, where every null-safe call does
        // nothing, so the title is only stored.
        if(getView()?.findViewById<View>(R.id.tv_dialog_title) != null && TextUtils.isEmpty(this.title)){
            getView()?.findViewById<TextView>(R.id.tv_dialog_title)?.visibility = View.GONE
            if(!TextUtils.isEmpty(this.content)){
                // Without a title, the content uses the larger 18sp size.
                getView()?.findViewById<TextView>(R.id.tv_dialog_content)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ydcard_title_text_size_18sp))
            }
        }else{
            getView()?.findViewById<TextView>(R.id.tv_dialog_title)?.visibility = View.VISIBLE
            getView()?.findViewById<TextView>(R.id.tv_dialog_title)?.text = this.title
            if(!TextUtils.isEmpty(this.content)){
                getView()?.findViewById<TextView>(R.id.tv_dialog_content)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ydcard_title_text_size_14sp))
            }
        }
    }

    fun setContent(newContent:String){
        this.content = newContent
        // Same pattern as setTitle: the title decides the content size, 18sp when the title is
        // empty and 14sp otherwise.
        if(getView()?.findViewById<View>(R.id.tv_dialog_content) != null && TextUtils.isEmpty(this.content)){
            getView()?.findViewById<TextView>(R.id.tv_dialog_content)?.visibility = View.GONE
        }else{
            getView()?.findViewById<TextView>(R.id.tv_dialog_content)?.visibility = View.VISIBLE
            getView()?.findViewById<TextView>(R.id.tv_dialog_content)?.text = this.content
            if(TextUtils.isEmpty(this.title)){
                getView()?.findViewById<TextView>(R.id.tv_dialog_content)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ydcard_title_text_size_18sp))
            }else{
                getView()?.findViewById<TextView>(R.id.tv_dialog_content)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ydcard_title_text_size_14sp))
            }
        }
    }

    fun setSure(newSure:String){
        this.sure = newSure
        // The shared control row is hidden only when both button texts are empty, and either
        // non-empty text shows it again.
        if(getView()?.findViewById<View>(R.id.layout_sure) != null && TextUtils.isEmpty(this.sure)){
            getView()?.findViewById<LinearLayout>(R.id.layout_sure)?.visibility = View.GONE
            if(TextUtils.isEmpty(this.cancle)){
                getView()?.findViewById<LinearLayout>(R.id.layout_controll)?.visibility = View.GONE
            }
        }else{
            getView()?.findViewById<LinearLayout>(R.id.layout_sure)?.visibility = View.VISIBLE
            getView()?.findViewById<LinearLayout>(R.id.layout_controll)?.visibility = View.VISIBLE
            getView()?.findViewById<TextView>(R.id.tv_dialog_sure)?.text = this.sure
        }
    }

    fun setCancle(newCancle:String){
        this.cancle = newCancle
        if(getView()?.findViewById<View>(R.id.layoue_cancle) != null && TextUtils.isEmpty(this.cancle)){
            getView()?.findViewById<LinearLayout>(R.id.layoue_cancle)?.visibility = View.GONE
            if(TextUtils.isEmpty(this.sure)){
                getView()?.findViewById<LinearLayout>(R.id.layout_controll)?.visibility = View.GONE
            }
        }else{
            getView()?.findViewById<LinearLayout>(R.id.layoue_cancle)?.visibility = View.VISIBLE
            getView()?.findViewById<LinearLayout>(R.id.layout_controll)?.visibility = View.VISIBLE
            getView()?.findViewById<TextView>(R.id.tv_dialog_cancle)?.text = this.cancle
        }
    }

    /**
     * onSure and onCancle come from the button clicks; onDismiss comes from the fragment's
     * onDismiss override.
     */
    interface OnToastClickListener{
        fun onSure()
        fun onCancle()
        fun onDismiss()
    }

    /**
     * Runs on any dismissal, including the one inside the button handlers, so a click produces two
     * callbacks.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

}
