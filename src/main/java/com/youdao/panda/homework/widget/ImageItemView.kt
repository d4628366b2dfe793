/*
 * A thumbnail tile for one media item: Glide loads imageBean.thumbnail into the image, using the
 * default picture as both placeholder and error image. The play badge is hidden only for PICTURE
 * and shown for every other MultiMediaType, so video items are marked.
 */
package com.youdao.panda.homework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.youdao.panda.homework.R
import com.youdao.panda.homework.model.bean.ImageBean
import com.youdao.panda.homework.model.bean.MultiMediaType

class ImageItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr){

    init {
        initView()
    }

    private fun initView(){
        LayoutInflater.from(context).inflate(R.layout.panda_view_image_item,this,true)
    }

    fun setData(imageBean: ImageBean){
        Glide.with(context).load(imageBean.thumbnail).error(R.drawable.hw_com_pic_default).placeholder(R.drawable.hw_com_pic_default).into(findViewById<ImageView>(R.id.ivImage))
        // Any type other than PICTURE, not only video, gets the play badge.
        if (imageBean.multiMediaType == MultiMediaType.PICTURE)
            findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE else
            findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE

    }
}
