/*
 * Placeholder layout that inflates its content lazily. It starts hidden, and show() inflates
 * layoutId into itself once, writes the stored image and title ids into the child views if they
 * changed since the last write, then makes itself visible. setTitle and setImage store the id and
 * write it through only when the view is inflated and visible; otherwise they clear mHasSetupData
 * so the next show() reruns setupAllData. Subclasses change layoutId before the first show() and
 * extend setupAllData.
 */
package com.youdao.baseapp.views.dict

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.youdao.baseapp.R

open class NoNetworkView : RelativeLayout {
  constructor(context: Context) : super(context) {
    init(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?)
      : super(context, attrs) {
    init(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
      : super(context, attrs, defStyleAttr) {
    init(context, attrs)
  }

  var layoutId: Int = R.layout.bp_view_no_network

  protected open fun init(context: Context, attrs: AttributeSet?) {
    if (attrs != null) {
      // An attribute that is not given yields resource id 0.
      val array = context.obtainStyledAttributes(attrs, R.styleable.bpNoNetworkView)
      setImage(array.getResourceId(R.styleable.bpNoNetworkView_bpNo_network_image, 0))
      setTitle(array.getResourceId(R.styleable.bpNoNetworkView_bpNo_network_title, 0))
      array.recycle()
    }

    // Nothing is inflated here; inflation waits for the first show().
    hide()
  }

  protected var mHasInflated = false
  /**
   * Null until the layout is inflated; the lookup is cached once it finds the view.
   */
  protected val mImageView by viewFinder<ImageView>(R.id.no_network_image)
  protected val mTextView by viewFinder<TextView>(R.id.no_network_title)
  protected var mHasSetupData = false

  protected open var mImageId: Int = 0
  protected open var mTextId: Int = 0

  fun setTitle(id: Int) {
    mTextId = id
    if (mHasInflated && visibility == View.VISIBLE) {
      setTitle()
    } else {
      mHasSetupData = false
    }
  }

  private fun setTitle() {
    mTextView?.setText(mTextId)
  }

  fun setImage(id: Int) {
    mImageId = id
    if (mHasInflated && visibility == View.VISIBLE) {
      setImage()
    } else {
      mHasSetupData = false
    }
  }

  private fun setImage() {
    mImageView?.setImageResource(mImageId)
  }

  open fun show() {
    // Inflation happens only once, so changing layoutId after the first show() has no effect.
    if (!mHasInflated) {
      LayoutInflater.from(context).inflate(layoutId, this, true)
      mHasInflated = true
    }
    if (!mHasSetupData) {
      setupAllData()
      mHasSetupData = true
    }

    visibility = View.VISIBLE
  }

  protected open fun setupAllData() {
    setTitle()
    setImage()
  }

  open fun hide() {
    visibility = View.GONE
  }

  interface ReloadCallback {
    fun onReloadClick()
  }
}
