/*
 * Renders one LabelBean as a label chip inflated into this FrameLayout, with its look chosen from
 * the bean's labelType and select flag. setLabelInfo stores the bean and calls refreshView.
 * refreshView maps the bean to a LabelStatus through getStatus, then toggles the visibility,
 * background, text and color of the child views. Clicks on the delete, add and label views, and a
 * finished edit, are passed with the current bean to the one registered OnEditListener; nothing
 * happens while the bean or listener is null. The edit field writes its trimmed text back into the
 * same bean object, so the caller's LabelBean is changed in place.
 */
package com.youdao.wisdom.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.LabelBean

class LabelItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var root: View? = null
    /**
     * Assigning this directly does not redraw the view; call refreshView afterwards, or use
     * setLabelInfo.
     */
    var labelBean: LabelBean? = null

    init {
        initView()
    }

    /**
     * Only one listener is held, so a later setOnEditListener call replaces the earlier one.
     */
    private var listener: OnEditListener? = null

    fun setOnEditListener(listener: OnEditListener) {
        this.listener = listener
    }

    private fun initView() {
        // attachToRoot is true, so the inflated children become children of this view, and the
        // findViewById calls below find them on this.
        root = LayoutInflater.from(context).inflate(R.layout.layout_item_label_view, this, true)
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            labelBean?.apply {
                listener?.onDeleteClick(this)
            }
        }
        findViewById<FrameLayout>(R.id.flAdd).setOnClickListener {
            labelBean?.apply {
                listener?.onAddClick(this)
            }
        }
        findViewById<TextView>(R.id.tvLabel).setOnClickListener {
            labelBean?.apply {
                listener?.onLabelClick(this)
            }
        }
        // Every text change, including the setText call in the EDIT branch of refreshView, writes
        // the trimmed text into labelBean.label. For example, typing "  abc " leaves label as
        // "abc".
        findViewById<EditText>(R.id.etLabel).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                labelBean?.label = findViewById<EditText>(R.id.etLabel).text.toString().trim()
            }
        })
        // IME_ACTION_UNSPECIFIED has the value 0, the same as EditorInfo.IME_NULL, which is what
        // arrives when the Enter key is pressed. So both Enter and the Done action end the input.
        findViewById<EditText>(R.id.etLabel).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                // The text is read again here so the label matches the field at the moment input
                // ends, not only after the last change.
                labelBean?.label = findViewById<EditText>(R.id.etLabel).text.toString().trim()
                labelBean?.apply {
                    // onInputFinish is only reached with a non-blank label; a blank one sends a
                    // message through ToastUtils.show instead.
                    if (label.isNullOrBlank()) {
                        ToastUtils.show(context, "标签不能为空")
                    } else {
                        listener?.onInputFinish(this)
                    }
                }
            }
            // Returning true marks every editor action as handled, including ones not checked
            // above, so the field's default action handling does not run.
            true
        }
    }

    fun setLabelInfo(label: LabelBean) {
        labelBean = label
        refreshView()
    }

    fun setAddBtText(text: String): LabelItemView {
        findViewById<TextView>(R.id.tvAdd).text = text
        return this
    }

    /**
     * This replaces all existing filters with one LengthFilter, which counts UTF-16 chars. For
     * example, a limit of 4 accepts "abcd" and rejects a fifth char.
     */
    fun setMaxLength(maxLength: Int): LabelItemView {
        findViewById<EditText>(R.id.etLabel).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        return this
    }

    fun setMaxLengthWithEmoji(maxLength: Int,isEmojiEnable: Boolean): LabelItemView {
        // When isEmojiEnable is true, only a plain LengthFilter is used; when it is false,
        // EmojiInputFilter is built with the same maxLength.
        findViewById<EditText>(R.id.etLabel).filters = arrayOf<InputFilter>(if(isEmojiEnable) InputFilter.LengthFilter(maxLength) else EmojiInputFilter(maxLength) )
        return this
    }

    fun setMaxLengthInvalid(): LabelItemView {
        // An empty array removes every filter, including any earlier length limit.
        findViewById<EditText>(R.id.etLabel).filters = arrayOf<InputFilter>()
        return this
    }

    /**
     * Each branch sets only some of the child views, and the rest keep whatever an earlier call
     * gave them. The ADD and UNDEFINED branches hide flLabel, so its inner views do not matter
     * there.
     */
    fun refreshView() {
        if (labelBean == null) return
        when(getStatus(labelBean!!)) {
            LabelStatus.ADD -> {
                findViewById<FrameLayout>(R.id.flAdd).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.flLabel).visibility = View.GONE
            }
            LabelStatus.UN_SELECT -> {
                // The UN_SELECT and SELECT branches differ only in background and text color. The
                // two custom branches below repeat them but also show ivDelete.
                findViewById<FrameLayout>(R.id.flLabel).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.flText).setBackgroundResource(R.drawable.label_bg_edit_default)
                findViewById<TextView>(R.id.tvLabel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLabel).text = labelBean!!.label
                findViewById<TextView>(R.id.tvLabel).setTextColor(context.getColor(R.color.c_FFBFBFBF))
                findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
                findViewById<EditText>(R.id.etLabel).visibility = View.GONE
                findViewById<FrameLayout>(R.id.flAdd).visibility = View.GONE
            }
            LabelStatus.SELECT -> {
                findViewById<FrameLayout>(R.id.flLabel).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.flText).setBackgroundResource(R.drawable.label_bg_edit_select)
                findViewById<TextView>(R.id.tvLabel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLabel).text = labelBean!!.label
                findViewById<TextView>(R.id.tvLabel).setTextColor(context.getColor(R.color.c_FFFFFFFF))
                findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
                findViewById<EditText>(R.id.etLabel).visibility = View.GONE
                findViewById<FrameLayout>(R.id.flAdd).visibility = View.GONE
            }
            LabelStatus.UN_SELECT_CUSTOM -> {
                findViewById<FrameLayout>(R.id.flLabel).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.flText).setBackgroundResource(R.drawable.label_bg_edit_default)
                findViewById<TextView>(R.id.tvLabel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLabel).text = labelBean!!.label
                findViewById<TextView>(R.id.tvLabel).setTextColor(context.getColor(R.color.c_FFBFBFBF))
                findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
                findViewById<EditText>(R.id.etLabel).visibility = View.GONE
                findViewById<FrameLayout>(R.id.flAdd).visibility = View.GONE
            }
            LabelStatus.SELECT_CUSTOM -> {
                findViewById<FrameLayout>(R.id.flLabel).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.flText).setBackgroundResource(R.drawable.label_bg_edit_select)
                findViewById<TextView>(R.id.tvLabel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLabel).text = labelBean!!.label
                findViewById<TextView>(R.id.tvLabel).setTextColor(context.getColor(R.color.c_FFFFFFFF))
                findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
                findViewById<EditText>(R.id.etLabel).visibility = View.GONE
                findViewById<FrameLayout>(R.id.flAdd).visibility = View.GONE
            }
            LabelStatus.EDIT -> {
                findViewById<FrameLayout>(R.id.flLabel).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.flText).setBackgroundResource(R.drawable.label_bg_edit_default)
                findViewById<TextView>(R.id.tvLabel).visibility = View.GONE
                findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
                findViewById<EditText>(R.id.etLabel).visibility = View.VISIBLE
                // A null label leaves the field's previous text as it was. Otherwise the cursor
                // goes to the end; for "abc" the selection is 3.
                labelBean?.apply {
                    label?.apply {
                        findViewById<EditText>(R.id.etLabel).setText(this)
                        val length = this.length
                        findViewById<EditText>(R.id.etLabel).setSelection(length)
                    }
                }
                val view: View = this
                // 延迟弹出软键盘
                findViewById<EditText>(R.id.etLabel).postDelayed(Runnable {
                    val etInput: EditText = view.findViewById<EditText>(R.id.etLabel)
                    showSoftKeyboard(etInput, view.context)
                }, 200)

                findViewById<FrameLayout>(R.id.flAdd).visibility = View.GONE
            }
            else -> {
                findViewById<FrameLayout>(R.id.flAdd).visibility = View.GONE
                findViewById<FrameLayout>(R.id.flLabel).visibility = View.GONE
            }
        }
    }

    //显示软键盘
    private fun showSoftKeyboard(etInput: EditText, context: Context) {
        // Focus is requested first because showSoftInput acts on the view that has input focus.
        etInput.requestFocus()
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //第二个参数可设置为0
        imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun getStatus(label: LabelBean): LabelStatus {
        // The select flag matters only for types 1 and 2; any labelType other than 1, 2, -2 or -1
        // gives UNDEFINED.
        return when (label.labelType) {
            // 默认标签
            1 -> {
                if (label.select) {
                    LabelStatus.SELECT
                } else {
                    LabelStatus.UN_SELECT
                }
            }
            // 自定义标签
            2 -> {
                if (label.select) {
                    LabelStatus.SELECT_CUSTOM
                } else {
                    LabelStatus.UN_SELECT_CUSTOM
                }
            }
            // 输入标签
            -2 -> {
                LabelStatus.EDIT
            }
            // 添加按钮
            -1 -> {
                LabelStatus.ADD
            }
            else -> {
                LabelStatus.UNDEFINED
            }
        }
    }

    interface OnEditListener {
        //输入完成
        fun onInputFinish(labelBean: LabelBean)

        //删除
        fun onDeleteClick(labelBean: LabelBean)

        //添加
        fun onAddClick(labelBean: LabelBean)

        //标签
        fun onLabelClick(labelBean: LabelBean)
    }

    /**
     * UNDEFINED is the only status for which refreshView hides both flAdd and flLabel.
     */
    enum class LabelStatus {
        SELECT, //可点击选中
        UN_SELECT, //未点击选中
        SELECT_CUSTOM, //可点击选中可删除
        UN_SELECT_CUSTOM, //未点击选中可删除
        EDIT, //可输入状态
        ADD, //新添加状态
        UNDEFINED //未定状态,不展示
    }
}
