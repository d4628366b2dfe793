/*
 * Bottom-anchored dialog that serves both editing and deleting a schedule. setDialogType switches
 * the title, the two option labels and the first button's background between the modify and delete
 * texts. Either option tells the listener the stored type with 1 for the current occurrence only,
 * or 2 for all repeating occurrences, and then dismisses. The text views are looked up in
 * onCreate, so setDialogType changes the labels only after the dialog has been created, for
 * example after show(). Before that only type is recorded.
 */
package com.youdao.aladdin.schedule.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.youdao.aladdin.schedule.R

class ModifyScheduleDialog(context: Context) : Dialog(context) {
    private var onButtonClickListener: OnButtonClickListener? = null
    private var tvTitle: TextView? = null
    private var ivBack: ImageView? = null
    private var tvModifyCurrent: TextView? = null
    private var tvModifyAll: TextView? = null
    /**
     * Defaults to MODIFY. Assigning it directly changes what the listener receives but not the
     * labels; setDialogType updates both.
     */
    var type: Type = Type.MODIFY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ala_dialog_schedule_modify)
        initWindow()
        initView()
    }

    fun setOnButtonClickListener(onButtonClickListener: OnButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener
    }

    private fun initWindow() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)

        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
    }

    /**
     * Must run after setContentView; until then the view fields stay null and the safe calls in
     * setDialogType skip them.
     */
    private fun initView() {
        tvTitle = findViewById(R.id.ala_tv_title)
        tvModifyCurrent = findViewById(R.id.ala_tv_schedule_modify_current)
        tvModifyAll = findViewById(R.id.ala_tv_schedule_modify_all)
        ivBack = findViewById(R.id.ala_iv_back)

        ivBack?.setOnClickListener {
            dismiss()
        }
        // The listener runs before dismiss, so it sees the dialog still showing.
        tvModifyCurrent?.setOnClickListener {
            /**只确认当天 */
            onButtonClickListener?.onButtonClickListener(type, 1)
            dismiss()
        }
        tvModifyAll?.setOnClickListener {
            /**全部重复（循环）的日程 */
            onButtonClickListener?.onButtonClickListener(type, 2)
            dismiss()
        }
    }

    fun setDialogType(type: Type) {
        this.type = type
        // Any type other than MODIFY gets the delete texts.
        if (type == Type.MODIFY) {
            tvTitle?.text = context.getString(R.string.ala_modify_schedule)
            tvModifyCurrent?.text = context.getString(R.string.ala_modify_current_schedule)
            tvModifyAll?.text = context.getString(R.string.ala_modify_all_schedule)
            tvModifyCurrent?.setBackgroundResource(R.drawable.ala_bg_schedule_modify_current)
        } else {
            tvTitle?.text = context.getString(R.string.ala_confirm_delete)
            tvModifyCurrent?.text = context.getString(R.string.ala_delete_current_schedule)
            tvModifyAll?.text = context.getString(R.string.ala_delete_all_schedule)
            tvModifyCurrent?.setBackgroundResource(R.drawable.ala_bg_schedule_delete_current)
        }
    }

    interface OnButtonClickListener {

        /**
         * modifyType is 1 for the current occurrence only and 2 for all repeating occurrences, as
         * sent by the two option buttons.
         */
        fun onButtonClickListener(type: Type, modifyType: Int)
    }

    enum class Type {
        MODIFY, DELETE
    }
}
