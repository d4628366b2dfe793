package com.youdao.cloud.drive.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveLayoutTopTitleViewBinding

class CloudDriveTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds every child view; it is assigned at the start of init before any method can run, so
     * later methods use it without null checks.
     */
    private var binding: CloudDriveLayoutTopTitleViewBinding

    /**
     * Order matters here: the layout is inflated first so the binding exists, then attributes are
     * applied, then the Activity defaults are added. Inflating with this as parent attaches the
     * layout's views directly under this view.
     */
    init {
        // 布局
        binding = CloudDriveLayoutTopTitleViewBinding.inflate(LayoutInflater.from(context), this)
        // 解析自定义属性
        attrs?.run {
            // Attributes are read only when an AttributeSet is given; a view built in code from
            // just a Context keeps the layout's own defaults. The TypedArray must be recycled at
            // the end of this block.
            val typedArray =
                context.obtainStyledAttributes(this, R.styleable.CloudDriveTitleView)
            // getString gives null for an absent attribute, so each text is replaced only when the
            // XML supplies one and otherwise keeps the layout's text.
            typedArray.getString(R.styleable.CloudDriveTitleView_cloudDriveTitleText)?.let {
                binding.tvTitle.text = it
            }
            typedArray.getString(R.styleable.CloudDriveTitleView_cloudDriveLeftTitleText)?.let {
                binding.tvLeftTitle.text = it
            }
            typedArray.getString(R.styleable.CloudDriveTitleView_cloudDriveRightText)?.let {
                binding.tvRightText.text = it
            }
            // A drawable makes the left icon visible here, but the left-icon flag below is applied
            // later and decides the final visibility. With that flag's default of true the icon
            // shows; with false it is hidden even when a drawable was given.
            typedArray.getDrawable(R.styleable.CloudDriveTitleView_cloudDriveLeftBackground)
                ?.let {
                    binding.ivLeft.visibility = VISIBLE
                    binding.ivLeft.setImageDrawable(it)
                }
            // 左
            val isVisibleLeftIcon =
                typedArray.getBoolean(R.styleable.CloudDriveTitleView_cloudDriveLeftIconVisible, true)
            binding.ivLeft.visibility =
                if (isVisibleLeftIcon) View.VISIBLE else GONE
            // The right-icon flag read below also runs after this and defaults to false, so a
            // right drawable alone ends hidden unless cloudDriveRightIconVisible is true.
            typedArray.getDrawable(R.styleable.CloudDriveTitleView_cloudDriveRightBackground)
                ?.let {
                    binding.ivRight.visibility = VISIBLE
                    binding.ivRight.setImageDrawable(it)
                }
            val isShowSearchInput =
                typedArray.getBoolean(R.styleable.CloudDriveTitleView_cloudDriveSearchBoxVisible, false)
            // Search mode shows the input container, its search and clear icons, the divider and
            // the search text, and hides the centered title.
            if (isShowSearchInput) {
                binding.etSearchInput.visibility = VISIBLE
                binding.ivTitleBarSearch.visibility = VISIBLE
                binding.ivTitleBarClear.visibility = VISIBLE
                binding.lineTitleBarDiver.visibility = VISIBLE
                binding.rlInput.visibility = VISIBLE
                binding.tvSearch.visibility = VISIBLE
                binding.tvTitle.visibility = GONE
            } else {
                binding.etSearchInput.visibility = GONE
                binding.ivTitleBarSearch.visibility = GONE
                binding.ivTitleBarClear.visibility = GONE
                binding.lineTitleBarDiver.visibility = GONE
                binding.rlInput.visibility = GONE
                binding.tvSearch.visibility = GONE
                binding.tvTitle.visibility = VISIBLE
            }
            // 右
            val isShowRightIcon =
                typedArray.getBoolean(R.styleable.CloudDriveTitleView_cloudDriveRightIconVisible, false)
            binding.ivRight.visibility =
                if (isShowRightIcon) View.VISIBLE else GONE
            // 显示左侧文字
            val isShowLeftTitle =
                typedArray.getBoolean(R.styleable.CloudDriveTitleView_cloudDriveShowLeftTitle, false)
            // This flag is applied after the search flag, so it sets tvTitle's final visibility.
            // With the default false, tvTitle ends VISIBLE even when the search box was requested
            // above.
            if (isShowLeftTitle) {
                binding.tvLeftTitle.visibility = VISIBLE
                binding.tvTitle.visibility = GONE
            } else {
                binding.tvLeftTitle.visibility = GONE
                binding.tvTitle.visibility = VISIBLE
            }
            // 右侧文字
            val isVisibleRightText =
                typedArray.getBoolean(R.styleable.CloudDriveTitleView_cloudDriveRightTextVisible, false)
            binding.tvRightText.visibility =
                if (isVisibleRightText) View.VISIBLE else GONE
            // 排序图标
            val isVisibleSortIcon =
                typedArray.getBoolean(R.styleable.CloudDriveTitleView_cloudDriveSortIconVisible, false)
            binding.ivTransport.visibility =
                if (isVisibleSortIcon) View.VISIBLE else GONE
            // 更多图标
            val isVisibleMoreIcon =
                typedArray.getBoolean(R.styleable.CloudDriveTitleView_cloudDriveMoreIconVisible, false)
            binding.ivMore.visibility =
                if (isVisibleMoreIcon) View.VISIBLE else GONE
            // 显示数量
            val isVisibleBadge =
                typedArray.getBoolean(R.styleable.CloudDriveTitleView_cloudDriveBadgeVisible, false)
            binding.badge.visibility =
                if (isVisibleBadge) View.VISIBLE else View.GONE
            // Returns the TypedArray for reuse; nothing may be read from it after this call.
            typedArray.recycle()
        }
        // The defaults apply only when the context passed in is itself an Activity. The status bar
        // spacer then gets its height, and back navigation is wired to the left area, the left
        // icon and the left title.
        when (context) {
            is Activity -> {
                // 外部传入activity，初始化状态栏高度
                initStatusBarHeight(context)
                // 默认左边点击事件
                setOnLeftViewClick { context.onBackPressed() }
                // A view keeps one click listener, so a later setOnLeft... call from a caller
                // replaces these back-press defaults.
                setOnLeftIconClick { context.onBackPressed() }
                setOnLeftTitleClick { context.onBackPressed() }
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    private fun initStatusBarHeight(context: Activity) {
        // The LayoutParams are read, changed and assigned back; assigning them back is what
        // requests a new layout with the pixel height from StatusBarUtil.
        val layoutParams = binding.vStatusBar.layoutParams
        layoutParams.height = StatusBarUtil.getStatusBarHeight(context)
        binding.vStatusBar.layoutParams = layoutParams
    }

    /**
     * 是否显示在中间
     *
     * @param visible 是否显示
     */
    fun showCenterTitle(
        visible: Int,
        content: String = "",
        isTabTitle: Boolean = false
    ): CloudDriveTitleView {
        // With isTabTitle true, content is ignored: only the TabLayout's visibility follows
        // visible, and tvTitle and the left title are hidden.
        if (isTabTitle) {
            return showCenterTabLayoutTitle(visible)
        }
        // visible takes a View visibility constant such as VISIBLE or GONE. The tab title and left
        // title are hidden so only this title form remains. With the default empty content the
        // title text becomes empty.
        binding.tvTitle.visibility = visible
        binding.tabLayoutTitle.visibility = GONE
        binding.tvLeftTitle.visibility = GONE
        return setTitle(content)
    }

    /**
     * 中间标题
     */
    fun getCenterTabLayoutTitleView(): TabLayout {
        // Exposes the TabLayout so callers add tabs and listeners themselves; this view only
        // toggles its visibility.
        return binding.tabLayoutTitle
    }

    /**
     * 显示中间的Tab标题
     * @param visible 是否显示
     */
    private fun showCenterTabLayoutTitle(visible: Int): CloudDriveTitleView {
        binding.tabLayoutTitle.visibility = visible
        binding.tvTitle.visibility = GONE
        binding.tvLeftTitle.visibility = GONE
        return this
    }

    /**
     * 显示在左侧
     *
     * @param content 内容
     */
    fun showLeftTitle(content: String): CloudDriveTitleView {
        // Swaps the centered title for the left one but leaves tabLayoutTitle's visibility
        // unchanged.
        binding.tvTitle.visibility = GONE
        binding.tvLeftTitle.visibility = VISIBLE
        return setLeftTitle(content)
    }

    /**
     * 标题
     *
     * @param content 内容
     */
    fun setTitle(content: String): CloudDriveTitleView {
        binding.tvTitle.text = content
        return this
    }

    /**
     * 左侧标题
     *
     * @param content 内容
     */
    fun setLeftTitle(content: String): CloudDriveTitleView {
        binding.tvLeftTitle.text = content
        return this
    }

    /**
     * 获取data角标
     */
    fun getBadgeText(): String {
        // toString turns the badge's CharSequence into a plain String for callers.
        return binding.badge.text.toString()
    }

    /**
     * 设置data角标
     */
    fun setBadge(content: String): CloudDriveTitleView {
        // Only the text changes; visibility is set separately through showBadge or the XML badge
        // flag.
        binding.badge.text = content
        return this
    }

    /**
     * 显示Badge
     */
    fun showBadge(visible: Int): CloudDriveTitleView {
        binding.badge.visibility = visible
        return this
    }

    /**
     * 显示传输图标
     */
    fun showTransportIcon(visible: Int): CloudDriveTitleView {
        binding.ivTransport.visibility = visible
        return this
    }

    /**
     * 显示更多按钮
     */
    fun showMoreIcon(visible: Int): CloudDriveTitleView {
        binding.ivMore.visibility = visible
        return this
    }

    /**
     * 右侧文字
     */
    fun showRightText(visible: Int, content: String = ""): CloudDriveTitleView {
        // The text is always replaced, so a call with only visible clears earlier text; for
        // example showRightText(View.VISIBLE) shows an empty label.
        binding.tvRightText.visibility = visible
        binding.tvRightText.text = content
        return this
    }

    /**
     * 显示搜索框
     */
    fun showSearchBox(visible: Int): CloudDriveTitleView {
        // Only the container and its decorations change here; etSearchInput and tvTitle keep
        // whatever visibility they already had.
        binding.rlInput.visibility = visible
        binding.ivTitleBarSearch.visibility = visible
        binding.ivTitleBarClear.visibility = visible
        binding.lineTitleBarDiver.visibility = visible
        binding.tvSearch.visibility = visible
        return this
    }

    /**
     * Direct access to the search field, for reading or setting its text and focus.
     */
    val editText: AppCompatEditText
        get() = binding.etSearchInput

    val rightText: TextView
        get() = binding.tvRightText

    /**
     * Each of these setters replaces the target view's single click listener and returns this for
     * chaining.
     */
    fun setOnLeftViewClick(l: (View) -> Unit): CloudDriveTitleView {
        binding.rlLeft.setOnClickListener(l)
        return this
    }

    fun setOnLeftIconClick(l: (View) -> Unit): CloudDriveTitleView {
        binding.ivLeft.setOnClickListener(l)
        return this
    }

    fun setOnLeftTitleClick(l: (View) -> Unit): CloudDriveTitleView {
        binding.tvLeftTitle.setOnClickListener(l)
        return this
    }

    fun setOnRightIconClick(l: (View) -> Unit): CloudDriveTitleView {
        binding.ivRight.setOnClickListener(l)
        return this
    }

    fun setOnTransportIconClick(l: (View) -> Unit): CloudDriveTitleView {
        binding.ivTransport.setOnClickListener(l)
        return this
    }

    fun setOnMoreIconClick(l: (View) -> Unit): CloudDriveTitleView {
        binding.ivMore.setOnClickListener(l)
        return this
    }

    fun setOnRightTextClick(l: (View) -> Unit): CloudDriveTitleView {
        binding.tvRightText.setOnClickListener(l)
        return this
    }

    fun setOnSearchTextClick(l: (View) -> Unit): CloudDriveTitleView {
        binding.tvSearch.setOnClickListener(l)
        return this
    }

    fun setOnLeftCloseClick(l: (View) -> Unit): CloudDriveTitleView {
        binding.rlLeftClose.setOnClickListener(l)
        return this
    }

    /**
     * Swaps the left area for the close area, and hideLeftClose reverses it. Neither method
     * returns this, so a call to either one ends a chain.
     */
    fun showLeftClose() {
        binding.rlLeftClose.visibility = VISIBLE
        binding.rlLeft.visibility = GONE
    }

    fun hideLeftClose() {
        binding.rlLeftClose.visibility = GONE
        binding.rlLeft.visibility = VISIBLE
    }

    fun hideRightAllSelect() {
        binding.tvSelectAll.visibility = GONE
    }

    /**
     * An empty text keeps the current label, and a null color id keeps the current color. A given
     * id is resolved through resources at call time.
     */
    fun showRightAllSelect(text: String = "", @ColorRes textColorResId: Int? = null) {
        binding.tvSelectAll.visibility = VISIBLE
        if (text.isNotEmpty()) {
            binding.tvSelectAll.text = text
        }
        if (textColorResId != null) {
            binding.tvSelectAll.setTextColor(resources.getColor(textColorResId))
        }
    }

    fun setOnRightSelectAllClick(l: (View) -> Unit): CloudDriveTitleView {
        binding.tvSelectAll.setOnClickListener(l)
        return this
    }

    fun setOnClearSearchClick(l: (View) -> Unit): CloudDriveTitleView {
        binding.ivTitleBarClear.setOnClickListener(l)
        return this
    }

    /**
     * All three callbacks are required; callers pass empty lambdas for the phases they do not
     * need.
     */
    fun addTextChangedListener(
        beforeTextChanged: (s: CharSequence?, start: Int, count: Int, after: Int) -> Unit,
        onTextChanged: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit,
        afterTextChanged: (s: Editable?) -> Unit
    ): CloudDriveTitleView {
        // addTextChangedListener adds a watcher rather than replacing one. Each call therefore
        // attaches another watcher, and calling this twice runs both sets of callbacks on every
        // edit.
        binding.etSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeTextChanged.invoke(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChanged.invoke(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                afterTextChanged.invoke(s)
            }

        })

        return this
    }
}
