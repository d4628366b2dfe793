/*
 * Builds a dialog of check rows for repeat options, keeps the rows consistent with each other, and
 * on confirm turns the checked rows into a day list, a custom flag and a label for a listener.
 * initData creates one RepeatTypeItemView per entry of getRepeatList and keeps it in viewList, and
 * checking a row calls refreshView to clear conflicting rows. setRepeat restores a previous choice
 * and records whether the dialog serves a new entry, which only changes the statistics state sent
 * on confirm.
 */
package com.youdao.aladdin.schedule.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.youdao.aladdin.schedule.R
import com.youdao.aladdin.schedule.utils.getRepeatList
import com.youdao.hardware.common.manager.StatisticsHelper

class RepeatTypeDialog(context: Context) : Dialog(context), View.OnClickListener {

    /**
     * Holds rows in insertion order. setRepeat and the confirm loop read it, so it is empty until
     * onCreate has run initData.
     */
    private val viewList by lazy { mutableListOf<RepeatTypeItemView>() }
    private var onCreateClickListener: OnCreateClickListener? = null
    /**
     * Set by setRepeat; it picks the state value "0" (true) or "1" (false) in the confirm
     * statistics event.
     */
    private var isCreate = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ala_dialog_repeat_type)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        initData()
        initListener()
    }

    fun setOnCreateClickListener(onCreateClickListener: OnCreateClickListener) {
        this.onCreateClickListener = onCreateClickListener
    }

    fun initData() {
        val repeatList = getRepeatList()
        repeatList.forEach {
            val item = RepeatTypeItemView(context)
            item.setData(it.key, it.value)
            item.setOnItemClickListener(object : RepeatTypeItemView.OnItemClickListener {
                override fun onItemClickListener(text: String, checked: Boolean, type: Int) {
                    if (checked) {
                        refreshView(type)
                    }
                }
            })
            findViewById<LinearLayout>(R.id.ala_ll_repeat_container).addView(item)
            viewList.add(item)
        }
    }

    fun setRepeat(isRepeatCustom: Boolean, repeatList: List<Int>, isCreate: Boolean) {
        this.isCreate = isCreate
        if (!isRepeatCustom) {
            // Relies on the first two rows built by initData: an empty list checks row 0 and a
            // seven-item list checks row 1, while any other size checks nothing.
            if (repeatList.size == 0) viewList[0].setChecked(true)
            else if (repeatList.size == 7) viewList[1].setChecked(true)
        } else {
            viewList.forEach {
                if (repeatList.contains(it.type)) {
                    it.setChecked(true)
                }
            }
        }
    }

    // "No repeat" (0) and "every day" (Int.MAX_VALUE) exclude each other and any custom day
    fun refreshView(type: Int) {
        // Only reached for a newly checked row, since unchecking does not call this. setChecked
        // does not fire the row listener, so clearing rows here never recurses.
        when (type) {
            0 -> {
                viewList.forEach {
                    if (it.type != 0) it.setChecked(false)
                }
            }
            Int.MAX_VALUE -> {
                viewList.forEach {
                    if (it.type != Int.MAX_VALUE) it.setChecked(false)
                }
            }
            else -> {
                // Checking a custom day, for example type 3, unchecks both special rows and leaves
                // the other custom days as they are.
                viewList.forEach {
                    if (it.type == 0) it.setChecked(false)
                    else if (it.type == Int.MAX_VALUE) it.setChecked(false)
                }
            }
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ala_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.ala_tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.ala_tv_confirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ala_iv_back -> dismiss()
            R.id.ala_tv_cancel -> dismiss()
            R.id.ala_tv_confirm -> {
                var repeatList = mutableListOf<Int>()
                var repeatType = "不重复"
                var isRepeatCustom = false

                // Scans rows in order, and a checked special row stops the scan and wins.
                // Otherwise each checked row's type is appended, so rows with types 2 and 4
                // checked give [2, 4] with the custom label and the flag true. With nothing
                // checked, the list stays empty and the default non-custom label is kept.
                for (it in viewList) {
                    if (it.type == 0 && it.isChecked() == true) {
                        repeatType = "不重复"
                        isRepeatCustom = false
                        break
                    } else if (it.type == Int.MAX_VALUE && it.isChecked() == true) {
                        repeatList = mutableListOf<Int>(1, 2, 3, 4, 5, 6, 7)
                        repeatType = "每天"
                        isRepeatCustom = false
                        break
                    } else if (it.isChecked() == true) {
                        repeatList.add(it.type)
                        repeatType = "自定义"
                        isRepeatCustom = true
                    }
                }
                onCreateClickListener?.onCreateClick(repeatList, isRepeatCustom, repeatType)
                if(isCreate){
                    StatisticsHelper.doActionStatistics(arrayOf("repeat",repeatList.toString(),"state","0"),"schedule_repeat_confirm")
                }else {
                    StatisticsHelper.doActionStatistics(arrayOf("repeat",repeatList.toString(),"state","1"),"schedule_repeat_confirm")
                }
                dismiss()
            }
        }

    }


    interface OnCreateClickListener {
        fun onCreateClick(list: MutableList<Int>, isRepeatCustom: Boolean, text: String)
    }
}
