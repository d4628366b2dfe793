/*
 * Focus card whose event text goes to a FeedTextView. The optional businessData JSON is parsed
 * with Gson into FocusData, which fills two rating bars and a target label. When there is no
 * businessData the rating block is hidden.
 */
package com.youdao.feedstream.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.youdao.feedstream.R
import com.youdao.feedstream.model.FocusData
import com.youdao.feedstream.model.OriginRecord

/**
 * 专注卡片
 */
class FocusCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var tvContent: FeedTextView? = null
    private var rlFocusCard: RelativeLayout? = null
    private var rbFocus: RatingBar? = null
    private var rbPosture: RatingBar? = null
    private var tvTarget: TextView? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.hw_layout_focus_card_view, this, true)
        tvContent = findViewById(R.id.tvContent)
        rlFocusCard = findViewById(R.id.rlFocusCard)
        rbFocus = findViewById(R.id.rbFocus)
        rbPosture = findViewById(R.id.rbPosture)
        tvTarget = findViewById(R.id.tvTarget)
    }

    fun setData(record: OriginRecord) {
        tvContent?.setTextData(record.eventInfo)
        // A null string and an empty string both count as no data.
        if (record.businessData.isNullOrEmpty()) {
            rlFocusCard?.visibility = View.GONE
        } else {
            rlFocusCard?.visibility = View.VISIBLE
            val focusData = Gson().fromJson(record.businessData, FocusData::class.java)
            // Each field is applied only when present, so a missing one leaves its bar or label as
            // it was.
            focusData?.focus?.let {
                // Scores are halved for the bar, so a focus of 8 shows as a rating of 4.
                rbFocus?.rating = it / 2f
            }
            focusData?.posture?.let {
                rbPosture?.rating = it / 2f
            }
            focusData?.target?.let {
                tvTarget?.text = it
            }
        }
    }
}
