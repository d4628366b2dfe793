/*
 * Builds a title bar from a bound layout holding a title, a subtitle, left and right images, a
 * count bubble and an edit label. The constructor inflates the layout into this view and applies
 * the optional XML attributes. When the view is hosted directly by an Activity, the constructor
 * also makes the left image trigger back navigation. After that, callers change content,
 * visibility and click handlers through setters that mostly return the view itself, so calls can
 * be chained.
 */
package com.youdao.hardware.common.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.youdao.aladdin.common.R
import com.youdao.aladdin.common.databinding.HwLayoutBaseTopTitleViewBinding

class BaseTitleView : ConstraintLayout {

    /** 布局加载器 */
    private var contentBinding: HwLayoutBaseTopTitleViewBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Passing this as the parent puts the inflated views inside this layout; every later
        // setter reaches them through contentBinding.
        contentBinding = HwLayoutBaseTopTitleViewBinding.inflate(LayoutInflater.from(context), this)
        // 初始化自定义属性
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.BaseTitleView)
            val mTitle = ta.getString(R.styleable.BaseTitleView_titleText)

            // The layout's own title text is kept when the attribute is absent.
            mTitle?.let { it -> contentBinding.textViewTitle.text = it }


            // Giving either a right icon or a right background makes the right image visible; with
            // neither, its visibility stays as the layout sets it.
            ta.getDrawable(R.styleable.BaseTitleView_rightImageIcon)?.let {
                contentBinding.imageViewRight.visibility = VISIBLE
                contentBinding.imageViewRight.setImageDrawable(it)
            }
            ta.getDrawable(R.styleable.BaseTitleView_rightBackground)?.let {
                contentBinding.imageViewRight.visibility = VISIBLE
                contentBinding.imageViewRight.background = it
            }
            ta.getDrawable(R.styleable.BaseTitleView_leftImageIcon)?.let {
                contentBinding.imageViewLeft.setImageDrawable(it)
            }
            ta.getDrawable(R.styleable.BaseTitleView_leftBackground)?.let {
                contentBinding.imageViewLeft.background = it
            }
            // Defaults to true, so this attribute can only hide the left image and never force it
            // visible.
            val leftImageIconVisible = ta.getBoolean(R.styleable.BaseTitleView_leftImageIconVisible, true)
            if (!leftImageIconVisible) {
                contentBinding.imageViewLeft.visibility = GONE
            }
        }
        // The back handler is wired only when the context is itself an Activity. Any later
        // setOnLeftViewClick call replaces it, since a view keeps only one click listener.
        if (context is Activity) {
            setOnLeftViewClick {
                context.onBackPressed()
            }
        }
    }

    /**
     * 设置标题内容
     */
    fun setTitleContent(content: String?): BaseTitleView {
        contentBinding.textViewTitle.text = content
        return this
    }

    fun setSubTitleContent(content: String?): BaseTitleView {
        contentBinding.textViewSubTitle.text = content
        return this
    }

    /**
     * 获取标题 TextView
     */
    fun getTextViewTitle() = contentBinding.textViewTitle

    fun getSubTextViewTitle() = contentBinding.textViewSubTitle

    /**
     * 左侧 Icon
     */
    fun setImageLeftIcon(res: Int): BaseTitleView {
        contentBinding.imageViewLeft.setImageResource(res)
        return this
    }

    fun setImageLeftIcon(res: Bitmap): BaseTitleView {
        contentBinding.imageViewLeft.setImageBitmap(res)
        return this
    }

    fun setImageLeftVisible(visible: Int): BaseTitleView {
        contentBinding.imageViewLeft.visibility = visible
        return this
    }

    fun getImageViewLeft(): ImageView {
        return contentBinding.imageViewLeft
    }


    /**
     * 右侧 Icon
     */
    fun setImageRightIcon(res: Int): BaseTitleView {
        contentBinding.imageViewRight.setImageResource(res)
        return this
    }

    fun setImageRightIcon(res: Bitmap): BaseTitleView {
        contentBinding.imageViewRight.setImageBitmap(res)
        return this
    }

    fun setImageRightVisible(visible: Int): BaseTitleView {
        contentBinding.imageViewRight.visibility = visible
        return this
    }

    fun getImageViewRight(): ImageView {
        return contentBinding.imageViewRight
    }

    /**
     * Null hides the bubble, while any number, including 0 or a negative, is shown as text; for
     * example, 12 becomes "12". This works because setRightBubbleContent hides only blank strings.
     */
    fun setRightBubbleCount(content: Int?): BaseTitleView {
        if (content == null) contentBinding.textRightBubble.visibility = GONE
        else setRightBubbleContent(content.toString())
        return this
    }

    fun setRightBubbleContent(content: String?): BaseTitleView {
        // Null, empty or whitespace-only content hides the bubble instead of showing empty text.
        if (content.isNullOrBlank()) {
            contentBinding.textRightBubble.visibility = GONE
        } else {
            contentBinding.textRightBubble.visibility = VISIBLE
            contentBinding.textRightBubble.text = content
        }
        return this
    }

    fun setOnLeftViewClick(l: (View) -> Unit): BaseTitleView {
        contentBinding.imageViewLeft.setOnClickListener { l(it) }
        return this
    }

    fun setOnTitleViewClick(l: (View) -> Unit): BaseTitleView {
        contentBinding.textViewTitle.setOnClickListener(l)
        return this
    }

    fun setOnRightViewClick(l: (View) -> Unit): BaseTitleView {
        contentBinding.imageViewRight.setOnClickListener { l(it) }
        return this
    }

    fun setOnEditClick(l: (View) -> Unit): BaseTitleView {
        contentBinding.tvEdit.setOnClickListener { l(it) }
        return this
    }

    fun getEditView(): View {
        return contentBinding.tvEdit
    }

    /**
     * 设置编辑TextView是否显示
     */
    fun setOnEditIsVisible(isVisible: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden edit label gives up its space in the
        // layout.
        contentBinding.tvEdit.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Only the label text switches between the cancel and edit strings; visibility and click
     * handling stay untouched.
     */
    fun setIsEdit(isEdit: Boolean) {
        if (isEdit) {
            contentBinding.tvEdit.text = context.getString(R.string.hw_title_view_edit_cancel)
        } else {
            contentBinding.tvEdit.text = context.getString(R.string.hw_title_view_edit)
        }
    }
}
