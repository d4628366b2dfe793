/*
 * Lays out the snapshot share screen by binding a ShareItem list onto seven fixed child views.
 * Slot 0 is the large "share to X" row, slots 1 to 5 are icon cells, and slot 6 is the save
 * button. Each click fetches the current bitmap through the SnapshotShareUILayout and forwards the
 * item, bitmap and source to the caller's onClick. The back button finishes the hosting activity.
 * onFinish and onDestroy are passed on to snapshotShareUILayout when it is set.
 */
package com.youdao.ydshare.snapshot

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.youdao.ydshare.R

class SnapshotLayout : FrameLayout {
    var shareItemList:List<ShareItem>? = null
    private var snapshotShareUILayout:SnapshotShareUILayout? = null
    /**
     * The ids are in slot order, and the loop in bindShareData depends on that order.
     */
    private  var shareItemIds = intArrayOf( R.id.share_item_index_0,R.id.share_item_index_1,R.id.share_item_index_2,R.id.share_item_index_3,R.id.share_item_index_4,R.id.share_item_index_5,R.id.share_item_index_6)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs)
    constructor(context: Context, attrs: AttributeSet?,defStyleAttr: Int) : super(context,attrs,defStyleAttr)


    /**
     * Precondition: the list must contain a SAVE_SNAPSHOT_ONLY item, or first throws
     * NoSuchElementException, and it must be non-empty because slot 0 reads item 0. onClick
     * receives only a non-null bitmap.
     */
    fun bindShareData(snapshotShareUILayout: SnapshotShareUILayout,shareItemList:List<ShareItem>,onClick:(ShareItem, Bitmap,String)->Unit){
        this.shareItemList = shareItemList
        var shareItemListSize = shareItemList.size
        var index = 0
        shareItemIds.forEach {
            // The save slot is bound by item type, not by position, and it returns before index++
            // so it never uses up a list position.
            if(it == R.id.share_item_index_6){//保存快照
                val snapshotSaveTv = findViewById<TextView>(it)
                // A click reaches onClick only when both bitmap lookups return non-null; otherwise
                // the click is ignored.
                shareItemList.first { it is ShareItem.SAVE_SNAPSHOT_ONLY }.let {
                    snapshotSaveTv.setVisibility(View.VISIBLE)
                    snapshotSaveTv.setOnClickListener {v->
                        snapshotShareUILayout.getSnapShotBitmap()?.run {
                            this.getSnapShotBitmap()?.let {sBitmap->
                                onClick(it,sBitmap,this.source())
                            }
                        }
                    }
                    snapshotSaveTv.setPressState()
                }
                return@forEach
            }
            // Slot 0 always takes the first list item, and its label is formatted as "Share to
            // <name>".
            if(index == 0){
                val shareItem = shareItemList[index]
                val shareItemLayout = findViewById<RelativeLayout>(shareItemIds[index])
                shareItemLayout.findViewById<TextView>(R.id.share_item_index_0_text).setText(String.format("分享到%s",shareItem.name))
                shareItemLayout.setOnClickListener {v->
                    snapshotShareUILayout.getSnapShotBitmap()?.run {
                        this.getSnapShotBitmap()?.let {sBitmap->
                            onClick(shareItem,sBitmap,this.source())
                        }
                    }
                }
                shareItemLayout.setPressState()
            }else{
                val shareItemLayout = findViewById<LinearLayout>(it)
                // Positions beyond the list hide their cell. For example, with 3 items, slots 1
                // and 2 are shown and slots 3 to 5 are GONE.
                if(index < shareItemListSize){
                    val shareItem = shareItemList[index]
                    shareItemLayout.findViewById<ImageView>(R.id.iv_share_icon).setImageResource(shareItem.imgResId)
                    shareItemLayout.findViewById<TextView>(R.id.tv_share_name).setText(shareItem.name)
                    shareItemLayout.setVisibility(View.VISIBLE)
                    shareItemLayout.setOnClickListener {v->
                        snapshotShareUILayout.getSnapShotBitmap()?.run {
                            this.getSnapShotBitmap()?.let {sBitmap->
                                onClick(shareItem,sBitmap,this.source())
                            }
                        }
                    }
                    shareItemLayout.setPressState()
                }else{
                    shareItemLayout.setVisibility(View.GONE)
                }
            }
            // index counts only positional slots, so it always equals the list position of the
            // item just bound.
            index++
        }
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        val backBtn  = findViewById<ImageView>(R.id.iv_snapshot_back)
        // The back button finishes the screen only when the view's context is itself an Activity;
        // for any other context the click does nothing.
        backBtn.setOnClickListener {
            (it.context as? Activity)?.finish()
        }
    }

    /**
     * Both lifecycle calls do nothing while snapshotShareUILayout is null.
     */
    fun onFinish(){
        snapshotShareUILayout?.onFinish()
    }
    fun onDestroy(){
        snapshotShareUILayout?.onDestroy()
    }
}
