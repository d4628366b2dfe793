/*
 * Wraps a feed card with a header line showing the resource name and the source device. The card
 * body is delegated to an inflated BaseFeedCardView. Child views are looked up once at
 * construction, and setData then fills all three from the same record.
 */
package com.youdao.feedstream.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.youdao.feedstream.R
import com.youdao.feedstream.model.OriginRecord

class BaseFeedCardFromView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var tvFunction: TextView? = null
    private var tvProduct: TextView? = null
    private var baseFeedCardView: BaseFeedCardView? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.hw_layout_base_card_from_view, this, true)
        tvFunction = findViewById(R.id.tvFunction)
        tvProduct = findViewById(R.id.tvProduct)
        baseFeedCardView = findViewById(R.id.baseFeedCardView)
    }

    fun setData(record: OriginRecord) {
        tvFunction?.text = record.resourceName
        // The device name is prefixed with 来自, so the label reads as the card's origin.
        tvProduct?.text = "来自 ${record.deviceName}"
        baseFeedCardView?.setData(record)
    }
}
