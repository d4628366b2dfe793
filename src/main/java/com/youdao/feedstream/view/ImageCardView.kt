/*
 * Renders a feed card for an OriginRecord: a title, an optional icon, and either one large image
 * or a three-column grid of thumbnails. setData binds the record. It also copies the image URLs
 * into list, which both click paths read when they open the picture preview. The single image's
 * click handler is set once in initView. It prefers the record's deeplink and otherwise opens the
 * preview. The grid's handler comes from initAdapter and always logs a statistics event, then
 * previews. setLayout sizes the single-image card from the image's own width and height.
 */
package com.youdao.feedstream.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import com.youdao.feedstream.R
import com.youdao.feedstream.adapter.ImageAdapter
import com.youdao.feedstream.model.ImageData
import com.youdao.feedstream.model.OriginRecord
import com.youdao.feedstream.util.CardDeeplinkHelper
import com.youdao.hardware.common.activity.PicturesPreviewActivity
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.widget.GridSpaceItemDecoration
import com.youdao.hardware.common.utils.dp2px
import com.youdao.wisdombase.snapshot.dp2px

class ImageCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var tvTitle: FeedTextView? = null
    private var ivSingle: ImageView? = null
    private var cvSingle: CardView? = null
    private var rvMultiple: RecyclerView? = null
    private var adapter: ImageAdapter? = null
    /**
     * Image URLs in the same order as the record's images, so index 0 or an adapter position maps
     * straight to the preview's start index.
     */
    private val list = ArrayList<String>()
    private var ivIcon: ImageView? = null
    /**
     * Set by setData; while null, the single-image click does nothing.
     */
    private var record: OriginRecord? = null

    init {
        initView()
    }

    private fun initView() {
        // attachToRoot is true, so the layout's children become children of this RelativeLayout
        // and findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.hw_layout_image_card_view, this, true)
        tvTitle = findViewById(R.id.tvTitle)
        cvSingle = findViewById(R.id.cvSingle)
        ivSingle = findViewById(R.id.ivSingle)
        rvMultiple = findViewById(R.id.rvMultiple)
        ivIcon = findViewById(R.id.ivIcon)
        // Registered once, so it reads record and list at click time, not at the time the view was
        // created.
        ivSingle?.setOnClickListener {
            record?.let {
                /**
                 * A non-empty deeplink takes priority; only without one does the click open the
                 * preview, starting at the first URL.
                 */
                if (!it.deeplink.isNullOrEmpty()) {
                    CardDeeplinkHelper.dispatchClickEvent(context, it)
                } else {
                    PicturesPreviewActivity.start(context, list, 0)
                    if (it.commonData?.images != null) {
                        StatisticsHelper.doActionStatistics(arrayOf("device", record!!.deviceProduct
                            , "app", record!!.resourceCode, "time", System.currentTimeMillis().toString()), "feed_card_click")
                    }
                }
            }
        }
    }

    fun setData(record: OriginRecord) {
        this.record = record
        tvTitle?.setTextData(record.eventInfo)
        record.commonData?.let { data ->
            if (data.icon != null) {
                ivIcon?.visibility = View.VISIBLE
                val params = ivIcon?.layoutParams
                // Icon width and height come from the data in dp and are converted to pixels;
                // reassigning the params below makes the view pick up the new size.
                params?.width = dp2px(data.icon.width)
                params?.height = dp2px(data.icon.height)
                val sp = MMKV.defaultMMKV()
                sp?.decodeStringSet("fd", HashSet())
                ivIcon?.layoutParams = params
                ivIcon?.let {
                    Glide.with(context)
                        .load(data.icon.url)
                        .error(R.drawable.hw_com_pic_default)
                        .placeholder(R.drawable.hw_com_pic_default)
                        .into(it)
                }
            }
        }
        // Returns before any image view or list is touched when commonData or images is null or
        // empty, leaving only title and icon.
        if (record.commonData?.images.isNullOrEmpty()) return
        // Exactly one image uses the sized card; two or more use the grid branch below.
        if (record.commonData?.images?.size == 1) {
            cvSingle?.let { cv ->
                setLayout(cv, record.commonData!!.images[0])
                cv.visibility = View.VISIBLE
                ivSingle?.let {
                    Glide.with(context)
                        .load(record.commonData!!.images[0].url)
                        .error(R.drawable.hw_com_pic_default)
                        .placeholder(R.drawable.hw_com_pic_default)
                        .into(it)
                }
            }
        } else if (record.commonData?.images?.size ?: 0 > 1) {
            rvMultiple?.let {
                it.visibility = View.VISIBLE
                initAdapter(record.commonData?.images!!)
                it.adapter = adapter
                // Three columns with 16dp spacing both ways.
                it.layoutManager = GridLayoutManager(context, 3)
                it.addItemDecoration(GridSpaceItemDecoration(3, dp2px(16F), dp2px(16F)))
            }
        }
        // The !! holds because the early return already ruled out null commonData and null images.
        for (item in record.commonData?.images!!) {
            list.add(item.url)
        }
    }

    /**
     * Builds a fresh adapter over the given images. Its item click logs a feed_card_click event
     * and then opens the preview at the tapped position, reading record and list when the click
     * happens.
     */
    private fun initAdapter(imageArray: List<ImageData>) {
        adapter = ImageAdapter(context, imageArray)
        adapter!!.setOnItemClickListener(object : ImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                StatisticsHelper.doActionStatistics(arrayOf("device", record!!.deviceProduct
                    , "app", record!!.resourceCode, "time", System.currentTimeMillis().toString()), "feed_card_click")
                PicturesPreviewActivity.start(context, list, position)
            }
        })
    }

    /**
     * Sets width and height on v's existing layout params from the image's aspect ratio, based on
     * a 295dp long side, then reapplies the params.
     */
    private fun setLayout(v: View, info: ImageData) {
        val width: Int = info.width
        val height: Int = info.height
        // Zero or negative sizes fall back to full width and 100dp height, which also keeps the
        // divisions below away from zero.
        if (width <= 0 || height <= 0) {
            val fallbackParams = v.layoutParams
            fallbackParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            fallbackParams.height = dp2px(100F)
            v.layoutParams = fallbackParams
            return
        }
        val params = v.layoutParams
        if (width > height) {
            // This is integer division: 1000x400 gives 2, so only ratios of at least 3:1 get the
            // 100dp strip. For example, 900x300 lands there.
            if (width / height >= 3) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = dp2px(100F)
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                // For example, 600x300 gives a ratio of 2.0, so the card is full width and 295/2.0
                // = 147.5dp high.
                params.height = dp2px(295 / (width.toFloat() / height.toFloat()))
            }
        } else {
            // Square images land here as well: 300x300 gives 295/1, so the card is 295dp wide and
            // 295dp high.
            if (height / width >= 3) {
                params.width = dp2px(100F)
                params.height = dp2px(295F)
            } else {
                // For example, 300x600 gives a width of 295/2.0 = 147.5dp under a fixed 295dp
                // height.
                params.width = dp2px(295 / (height.toFloat() / width.toFloat()))
                params.height = dp2px(295F)
            }
        }
        v.layoutParams = params

    }
}
