/*
 * A single label chip whose look follows the bound LabelBean. The bean's labelType and select flag
 * map to a LabelStatus, and refreshView uses it to show a plain or selected chip, a custom chip
 * with a delete icon, an editable text field or an add button. Callers bind a bean with
 * setLabelInfo, and clicks and finished input are passed to an OnEditListener together with that
 * bean. While the user types, the trimmed text is written back into the bean's label. Clicks do
 * nothing until both a bean and a listener are set.
 */
package com.youdao.aladdin.notebook.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.youdao.aladdin.notebook.R
import com.youdao.aladdin.notebook.model.bean.LabelBean
import com.youdao.hardware.common.utils.showSoftKeyboard
import com.youdao.luna.businessbase.utils.ToastUtils
import android.widget.EditText
import android.widget.TextView

class LabelItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each status fixes which child views refreshView shows. UNDEFINED hides both the label area
     * and the add area.
     */
    enum class LabelStatus {
        SELECT, UN_SELECT, SELECT_CUSTOM, UN_SELECT_CUSTOM, EDIT, ADD, UNDEFINED
    }

    private var root: View? = null
    /**
     * These getters run findViewById on every access. They depend on the layout that initView
     * inflates into this view.
     */
    private val tvLabel: TextView get() = findViewById(R.id.tvLabel)
    private val etLabel: EditText get() = findViewById(R.id.etLabel)
    private val ivDelete: View get() = findViewById(R.id.ivDelete)
    private val flAdd: View get() = findViewById(R.id.flAdd)
    private val flLabel: View get() = findViewById(R.id.flLabel)
    private val flText: View get() = findViewById(R.id.flText)
    /**
     * Public so the owner can read the label after it has been edited in place.
     */
    var labelBean: LabelBean? = null
    private var listener: OnEditListener? = null

    init {
        initView()
    }

    fun setOnEditListener(listener: OnEditListener) {
        this.listener = listener
    }

    private fun initView() {
        // With attachToRoot set to true, the layout's views become children of this FrameLayout,
        // which is where the getters above look them up.
        root = LayoutInflater.from(context).inflate(
            R.layout.ala_item_label_view,
            this, true
        )
        ivDelete.setOnClickListener {
            labelBean?.run { listener?.onDeleteClick(this) }

        }
        flAdd.setOnClickListener {
            labelBean?.run { listener?.onAddClick(this) }
        }
        tvLabel.setOnClickListener {
            labelBean?.run { listener?.onLabelClick(this) }
        }
        etLabel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps the bean's label trimmed and in step with the field as the user types, even if
            // the done action is never pressed.
            override fun afterTextChanged(s: Editable?) {
                labelBean?.run {
                    label = etLabel.text.toString().trim()
                }
            }
        })
        // IME_NULL covers the enter key. Returning true consumes every editor action, including
        // ones this block ignores.
        etLabel.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                labelBean?.run {
                    label = etLabel.text.toString().trim()
                }
                labelBean?.run {

                    // The check runs on the trimmed text, so "   " becomes empty and shows the
                    // toast instead of calling onInputFinish.
                    if (label.isBlank()) {
                        ToastUtils.show(context, "标签不能为null")
                    } else {
                        listener?.onInputFinish(this)
                    }
                }
            }
            return@setOnEditorActionListener true
        }
    }


    /**
     * Rebinding replaces the bean and redraws. Callers that change the bound bean in place can
     * call refreshView directly instead.
     */
    fun setLabelInfo(label: LabelBean) {
        labelBean = label
        refreshView()

    }


    fun refreshView() {
        // With no bean bound, the current look is left unchanged.
        labelBean ?: return
        when (labelBean!!.getStatus()) {
            // The plain and selected variants differ only in background and text color. The custom
            // variants add a visible delete icon.
            LabelStatus.UN_SELECT -> {
                flLabel.visibility = View.VISIBLE
                flText.setBackgroundResource(R.drawable.ala_note_bg_edit_default)
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = labelBean!!.label
                tvLabel.setTextColor(context.getColor(R.color.color_neutral_g50))
                ivDelete.visibility = View.GONE
                etLabel.visibility = View.GONE
                flAdd.visibility = View.GONE
            }
            LabelStatus.SELECT -> {
                flLabel.visibility = View.VISIBLE
                flText.setBackgroundResource(R.drawable.ala_note_bg_edit_select)
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = labelBean!!.label
                tvLabel.setTextColor(context.getColor(R.color.color_neutral_g00))
                ivDelete.visibility = View.GONE
                etLabel.visibility = View.GONE
                flAdd.visibility = View.GONE
            }
            LabelStatus.UN_SELECT_CUSTOM -> {
                flLabel.visibility = View.VISIBLE
                flText.setBackgroundResource(R.drawable.ala_note_bg_edit_default)
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = labelBean!!.label
                tvLabel.setTextColor(context.getColor(R.color.color_neutral_g50))
                ivDelete.visibility = View.VISIBLE
                etLabel.visibility = View.GONE
                flAdd.visibility = View.GONE
            }
            LabelStatus.SELECT_CUSTOM -> {
                flLabel.visibility = View.VISIBLE
                flText.setBackgroundResource(R.drawable.ala_note_bg_edit_select)
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = labelBean!!.label
                tvLabel.setTextColor(context.getColor(R.color.color_neutral_g00))
                ivDelete.visibility = View.VISIBLE
                etLabel.visibility = View.GONE
                flAdd.visibility = View.GONE
            }
            LabelStatus.EDIT -> {
                flLabel.visibility = View.VISIBLE
                flText.setBackgroundResource(R.drawable.ala_note_bg_edit_default)
                tvLabel.visibility = View.GONE
                ivDelete.visibility = View.GONE
                etLabel.visibility = View.VISIBLE
                // Places the cursor at the end of the text, so a label "abc" gives selection 3.
                if (labelBean?.label != null) {
                    etLabel.setText(labelBean?.label)
                    labelBean?.run {
                        labelBean?.label?.run {
                            etLabel.setSelection(length)
                        }

                    }
                }
                // The keyboard is requested 200 ms later. Each refresh in EDIT state schedules
                // another request.
                etLabel.postDelayed({ etLabel.showSoftKeyboard(context) }, 200)
                flAdd.visibility = View.GONE
            }
            // Only the two containers are toggled here. Child views left over from an earlier
            // state stay hidden because flLabel is gone.
            LabelStatus.ADD -> {
                flAdd.visibility = View.VISIBLE
                flLabel.visibility = View.GONE
            }
            LabelStatus.UNDEFINED -> {
                flAdd.visibility = View.GONE
                flLabel.visibility = View.GONE
            }
        }

    }

    /**
     * labelType -1 maps to ADD, -2 to EDIT, 1 to a normal label and 2 to a custom label, and
     * select picks the selected variant. For example, labelType 2 with select false gives
     * UN_SELECT_CUSTOM: grey text with the delete icon. Any other type maps to UNDEFINED.
     */
    private fun LabelBean.getStatus(): LabelStatus {
        when (this.labelType) {
            -1 -> {
                return LabelStatus.ADD
            }
            -2 -> {
                return LabelStatus.EDIT
            }
            //普通标签
            1 -> {
                return if (this.select) {
                    LabelStatus.SELECT
                } else {
                    LabelStatus.UN_SELECT
                }
            }
            //自定义标签
            2 -> {
                return if (this.select) {
                    LabelStatus.SELECT_CUSTOM
                } else {
                    LabelStatus.UN_SELECT_CUSTOM
                }
            }
            else -> {
                return LabelStatus.UNDEFINED
            }
        }
    }

    /**
     * Every callback receives the bound bean. onInputFinish is called only when the trimmed label
     * is not blank.
     */
    interface OnEditListener {
        fun onInputFinish(labelBean: LabelBean)
        fun onDeleteClick(labelBean: LabelBean)
        fun onLabelClick(labelBean: LabelBean)
        fun onAddClick(labelBean: LabelBean)

    }


}
