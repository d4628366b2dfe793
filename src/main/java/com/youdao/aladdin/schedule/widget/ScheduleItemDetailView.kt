/*
 * A compound row view that inflates its own layout and fills it from a ScheduleItem passed to
 * setData. setData first picks text colours by status. Then, per status, it calls helpers that
 * each make one label visible and set its text: state tag, time with repeat text, completion or
 * source date, and creator. Only showCreator ever hides a view, so other labels keep whatever
 * visibility the layout or an earlier setData call left. Clicking the row logs a statistics event
 * and opens ScheduleSettingActivity for that item.
 */
package com.youdao.aladdin.schedule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.youdao.aladdin.schedule.R
import com.youdao.aladdin.schedule.activity.ScheduleSettingActivity
import com.youdao.aladdin.schedule.model.bean.ScheduleItem
import com.youdao.aladdin.schedule.utils.getRepeatString
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.dp2px
import com.youdao.hardware.common.utils.stamp2Date
import android.widget.TextView

class ScheduleItemDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context,attrs,defStyleAttr) {

    /**
     * With attachToRoot set to true, inflate returns this view itself, so the click listener set
     * in setData covers the whole row.
     */
    private var root: View? = null
    /**
     * Each of these getters calls findViewById on every access; nothing is cached.
     */
    private val tv_title: TextView get() = findViewById(R.id.tv_title)
    private val tv_time: TextView get() = findViewById(R.id.tv_time)
    private val tv_create: TextView get() = findViewById(R.id.tv_create)
    private val tv_state: TextView get() = findViewById(R.id.tv_state)
    private val tv_origin: TextView get() = findViewById(R.id.tv_origin)
    private val line0: View get() = findViewById(R.id.line0)
    private val line1: View get() = findViewById(R.id.line1)

    init {
       // Inflation must run here so the child ids exist before any setData call reads them.
       initView()
    }

    private fun initView(){
        root = LayoutInflater.from(context).inflate(R.layout.ala_item_schedule_item_detail, this, true)
    }

    fun setData(scheduleItem: ScheduleItem){

        // Any non-zero status gets lighter grey text; status 0 gets the darker shades.
        if(scheduleItem.status != 0){
            tv_title.setTextColor(resources.getColor(R.color.color_neutral_g50, null))
            tv_time.setTextColor(resources.getColor(R.color.color_neutral_g40, null))
            tv_create.setTextColor(resources.getColor(R.color.color_neutral_g40, null))
        }else{
            tv_title.setTextColor(resources.getColor(R.color.color_neutral_g100, null))
            tv_time.setTextColor(resources.getColor(R.color.color_neutral_g60, null))
            tv_create.setTextColor(resources.getColor(R.color.color_neutral_g60, null))

            // Statuses 0 and 1 both give the time label a 20dp left margin; statuses 2 and 3 never
            // touch it.
            val params: LinearLayout.LayoutParams = tv_time.layoutParams as LayoutParams
            params.leftMargin = dp2px(20)
            tv_time.layoutParams = params
        }

        tv_title.text = scheduleItem.content

        // A status outside 0 to 3 matches no branch, so only the title and colours are updated.
        when(scheduleItem.status){
            //展示 时间 创建人
            0 -> {
                showTime(scheduleItem)
                showCreator(scheduleItem)
            }

            //展示 时间 创建人
            1 -> {
                showTime(scheduleItem)
                showCreator(scheduleItem)

                val params: LinearLayout.LayoutParams = tv_time.layoutParams as LayoutParams
                params.leftMargin = dp2px(20)
                tv_time.layoutParams = params
            }

            // 超前
            2 -> {
                // When date equals displayDate, the row shows state, time, completion date and
                // creator. Otherwise it shows only the state and the date it came from.
                if(scheduleItem.date == scheduleItem.displayDate){
                    showState(scheduleItem)
                    showTime(scheduleItem)
                    showOrigin(scheduleItem,true)
                    showCreator(scheduleItem)
                }else{
                    showState(scheduleItem)
                    showOrigin(scheduleItem,false)
                }
            }

            // 逾期
            3 -> {
                if(scheduleItem.date == scheduleItem.displayDate){
                    showState(scheduleItem)
                    showTime(scheduleItem)
                    showOrigin(scheduleItem,true)
                    showCreator(scheduleItem)
                }else{
                    showState(scheduleItem)
                    showOrigin(scheduleItem,false)
                }
            }
        }

        // Each setData call replaces the listener, so a click always uses the most recently bound
        // item.
        root?.setOnClickListener {
            StatisticsHelper.doActionStatistics(
                    arrayOf("status", "${scheduleItem.status}","scheduleId","${scheduleItem.scheduleId}"),
                    "schedule_click_single_sched"
            )
            ScheduleSettingActivity.start(context, scheduleItem, childId = ChildAccountManager.getChildId())
        }

    }

    /**
     * Only statuses 2 and 3 set the text; for any other status the label is made visible with its
     * previous text.
     */
    private fun showState(scheduleItem: ScheduleItem){
        tv_state.visibility = VISIBLE
        if(scheduleItem.status == 2){
            tv_state.text = "超前"
        }

        if(scheduleItem.status == 3){
            tv_state.text = "逾期"
        }
    }

    private fun showTime(scheduleItem: ScheduleItem){
        tv_time.visibility = VISIBLE
        var prefix = ""
        scheduleItem.timeHms.let {
            // timeHms 形如 HHmm..., 转成 "HH:mm "
            if(it != null && it.isNotEmpty()){
                // The string needs at least four characters, or substring throws. For example,
                // "0930" becomes "09:30 " and is followed by the repeat text.
                prefix = "${it.substring(0, 2)}:${it.substring(2, 4)}"
                prefix = "$prefix "
            }
        }

        tv_time.text = "$prefix${getRepeatType(scheduleItem)}"
    }

    private fun showOrigin(scheduleItem: ScheduleItem,isOrigin : Boolean){
        tv_origin.visibility = VISIBLE
        // true shows the line0 divider and completeTime formatted as MM/dd; false shows expectTime
        // in the same format.
        if(isOrigin){
            line0.visibility = VISIBLE
            //展示 完成日期
            tv_origin.text = "${scheduleItem.completeTime?.let { stamp2Date("MM/dd", it) }} 完成"
        }else{
            //展示 来自日期
            tv_origin.text = "来自 ${scheduleItem.expectTime?.let { stamp2Date("MM/dd", it) }}"
        }
    }

    private fun showCreator(scheduleItem: ScheduleItem){
       scheduleItem.creator.let {
           // A null or empty creator hides both the creator label and its divider line1.
           if(!it.isNullOrEmpty()){
               line1.visibility = VISIBLE
               tv_create.visibility = VISIBLE
               tv_create.text = scheduleItem.creator
           }else{
               line1.visibility = GONE
               tv_create.visibility = GONE
           }
       }

    }

    private fun getRepeatType(scheduleItem: ScheduleItem): String {
        // A null isRepeatCustom is passed as false.
        return getRepeatString(scheduleItem.isRepeatCustom?:false, scheduleItem.repeatDays)
    }

}
