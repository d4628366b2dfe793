/*
 * Chooses a card body for a record and adds it into the flContainer frame. setData maps the record
 * to a type number through getCardTypeByData. It then builds a FocusCardView for type 2 or an
 * ImageCardView for anything else, fills it from the same record and attaches it.
 */
package com.youdao.feedstream.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.youdao.feedstream.R
import com.youdao.feedstream.model.OriginRecord

class BaseFeedCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var flContainer: FrameLayout? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.hw_layout_base_card_view, this, true)
        flContainer = findViewById(R.id.flContainer)
    }

    fun setData(record: OriginRecord) {
        when (getCardTypeByData(record)) {
            2 -> {
                val focusCardView = FocusCardView(context)
                focusCardView.setData(record)
                flContainer?.addView(focusCardView)
            }
            else -> {
                val imageCardView = ImageCardView(context)
                imageCardView.setData(record)
                flContainer?.addView(imageCardView)
            }
        }
    }

    private fun getCardTypeByData(record: OriginRecord): Int {
        // Only the resource code "aladdin_focus" yields 2. Every other code falls to 1 and so gets
        // the image card.
        return if (record.resourceCode == "aladdin_focus") {
            2
        } else {
            1
        }
    }

}
