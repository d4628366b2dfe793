/*
 * Shows a set of sentences as swipeable pages: bindData builds one FRSentenceLayout per sentence
 * of FRData and hands the list to the nested Adapter of the ViewPager inside the inflated binding.
 * Most public methods forward to the page currently shown, found through currentItem, and do
 * nothing until bindData has installed an Adapter. Page changes go out through updateIndication as
 * (index, count) and through the callback given to bindData. The bind work runs in post, so
 * methods called right after bindData still see the previous adapter.
 */
package com.youdao.fr.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.youdao.fr.service.model.Result
import com.youdao.fr.ui.databinding.FrUiFragmentMainPageCenterLayoutBinding
import com.youdao.fr.ui.fragment.DialogManager
import com.youdao.fr.ui.model.FRData
import com.youdao.fr.ui.model.FRSentence

/**
 * 首页 中间内容布局，即显示各种句子的地方
 */
class FRMainPageCenterLayout : FrameLayout {

    /**
     * INVALID_ITEM_INDEX is what getCurrentItemIndex returns when the pager has no adapter or no
     * pages, and bindData treats it as "nothing shown yet".
     */
    companion object {
        /**
         * 无效的 item index，即还没有任何句子
         */
        const val INVALID_ITEM_INDEX = -1

        /**
         * 默认显示的 item index
         */
        const val DEFAULT_ITEM_INDEX = 0
    }

    /**
     * 页码指示器刷新方法
     */
    var updateIndication: ((Int, Int) -> Unit)? = null

    /**
     * 布局和数据 ViewBinding
     */
    internal val viewBinding: FrUiFragmentMainPageCenterLayoutBinding

    constructor(context: Context) : super(context) {
        // Inflating with this as parent attaches the layout to this view; every constructor
        // repeats it so viewBinding is set whichever one the framework calls.
        viewBinding = FrUiFragmentMainPageCenterLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = FrUiFragmentMainPageCenterLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewBinding = FrUiFragmentMainPageCenterLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        viewBinding = FrUiFragmentMainPageCenterLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * 绑定数据，建立 Pager 与其 Adapter
     */
    fun bindData(
        frData: FRData,
        onPageChangedCallback: (Result?, FRSentence) -> Unit,
        canScrollCallback: () -> Boolean,
        showWordParaphraseFunction: (String, () -> Unit) -> Unit,
        hideWordParaphraseFunction: () -> Boolean,
        canClickFRWordTextView: () -> Boolean,
        updateIndicationFunction: (Int, Int) -> Unit
    ) {
        // Deferring to post lets this view's measured height be passed to every sentence layout.
        post {

            this.updateIndication = updateIndicationFunction
            // 记录重新绑定前的位置
            val position = getCurrentItemIndex()
            // A fresh layout is built for each sentence on every call, and pages from a previous
            // bind are dropped with the old adapter.
            val frSentencePageViews = frData.frSentences.map {
                FRSentenceLayout(context).apply {
                    bindData(
                        this@FRMainPageCenterLayout.height,
                        it,
                        showWordParaphraseFunction,
                        hideWordParaphraseFunction,
                        canClickFRWordTextView
                    )
                }
            }

            // 建立 adapter
            val adapter = Adapter(frSentencePageViews)
            // 是否可滑动功能
            viewBinding.frSentencePager.canScrollCallback = canScrollCallback

            // 设置切换页面监听器
            val listener = object : ViewPager.SimpleOnPageChangeListener() {

                /**
                 * 选中页面时，更新 FRResult，以保证跳转页面时有正确的值
                 */
                override fun onPageSelected(index: Int) {

                    // The indicator receives the selected index and the page count, e.g. (2, 5)
                    // for the third of five pages.
                    updateIndication?.invoke(index, adapter.count)

                    val item = adapter.getItem(index)
                    // 获得 ViewPager SentenceView
                    val frResult = item?.getFRResult()

                    // The adapter holds one page per sentence in the same order, so the pager
                    // index also picks the matching FRSentence.
                    val frSentence = frData.frSentences[index]
                    onPageChangedCallback(frResult, frSentence)
                }
            }
            // This setter keeps a single listener, so binding again replaces the old one instead
            // of adding another.
            viewBinding.frSentencePager.setOnPageChangeListener(listener)

            // 设置 adapter
            viewBinding.frSentencePager.adapter = adapter

            // 获取当前页面显示的 index
            val index = if (position == INVALID_ITEM_INDEX) {

                // A position kept from the previous bind wins; otherwise the data's default is
                // used only if it is in range. With 5 sentences, a default of 3 gives 3 and a
                // default of 7 gives 0.
                if (frData.defaultShowItemIndex in 0 until frData.frSentences.size) {
                    frData.defaultShowItemIndex
                } else {
                    DEFAULT_ITEM_INDEX
                }
            } else position

            // 设置当前页面
            // ViewPager 初始化时至首个位置，不会触发监听器方法。
            viewBinding.frSentencePager.currentItem = index
            // 为了让其首次触发 onPageSelect，手动调一次吧。
            if (index == 0) {
                // The pager starts at item 0 after a new adapter, so only a change to a nonzero
                // item makes it dispatch onPageSelected itself; calling it here just for 0 avoids
                // a double callback.
                listener.onPageSelected(index)
            }

            // Runs in every case, so the indicator ends with the final index and count.
            updateIndication?.invoke(index, adapter.count)
        }
    }

    fun clearFRCorrect() {
        // Before bindData there is no Adapter, so currentItem is null and this does nothing.
        currentItem?.clearFRCorrect()
    }

    /**
     * 获取当前显示的 FRSentence 实例
     */
    fun getCurrentFRSentence(): FRSentence? = currentItem?.getFRSentence()

    /**
     * 获得当前条目的信息
     * 防御性设计
     */
    private val currentItem: FRSentenceLayout?
        get() {
            val index = viewBinding.frSentencePager.currentItem
            // The safe cast and getOrNull make this null when no Adapter is set or the list is
            // empty, which turns every forwarding call into a no-op.
            return (viewBinding.frSentencePager.adapter as? Adapter)?.getItem(index)
        }

    fun getCurrentFRResult(): Result? {
        return currentItem?.getFRResult()
    }

    fun updateFRResult(
        result: Result?,
        isLast: Boolean,
        frRealTimeResultCallback: (Int, Int, Int) -> Unit,
        onMatchLastWordCallback: () -> Unit
    ) {
        // A result without words is ignored and the current page keeps its previous state.
        if (result == null || result.words == null) {
            return
        }
        currentItem?.updateFRResult(
            result,
            isLast,
            frRealTimeResultCallback,
            onMatchLastWordCallback
        )
    }

    fun getFirstValidWordTextViewRectOnScreen(): Rect? {
        // Index 0 asks the page for its first valid word.
        val index = 0
        return currentItem?.getValidWordTextViewRectOnScreen(index)
    }

    fun selectFirstFRErrorWordTextView() {
        currentItem?.selectFirstFRErrorWordTextView()
    }

    fun selectFirstFRWordTextView() {
        currentItem?.selectFirstFRWordTextView()
    }

    /**
     * 将当前显示的句式布局滚动至最顶部
     */
    fun smoothScrollLayoutToTop() {
        currentItem?.smoothScrollLayoutToTop()
    }

    /**
     * 获得当前条目的索引
     */
    fun getCurrentItemIndex(): Int =
        if (viewBinding.frSentencePager.adapter?.count ?: 0 > 0)
            /**
             * A missing adapter counts as 0 pages and yields INVALID_ITEM_INDEX.
             */
            viewBinding.frSentencePager.currentItem else INVALID_ITEM_INDEX

    /**
     * 改变 FR 模式的风格
     */
    fun changeFRModelStyle() {
        (viewBinding.frSentencePager.adapter as? Adapter)?.let {

            // Restyling covers all pages, not only the visible one, after the indicator is
            // refreshed.
            updateIndication?.invoke(getCurrentItemIndex(), it.count)

            it.frSentenceLayouts.forEach {
                it.changeFRModelStyle()
            }
        }
    }

    /**
     * 显示单词的引导
     */
    fun showWordGuide() {
        // Dropping a pending run means repeated calls within 300 ms show the guide only once.
        removeCallbacks(runnable)
        currentItem?.scrollValidWordTextViewToVerticalCenterPosition(0)
        // The word's screen rect is read 300 ms after the scroll request.
        postDelayed(runnable, 300)
    }

    private val runnable = object : Runnable {
        override fun run() {
            getFirstValidWordTextViewRectOnScreen()?.let {
                // Visibility is checked before showing the dialog and again in its callback, since
                // the view may be hidden while the dialog is open.
                if (visibility == View.VISIBLE) {
                    DialogManager.showFirstWordParaphraseGuideDialog(context, it) {

                        if (visibility == View.VISIBLE) {
                            selectFirstFRWordTextView()
                        }
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the pending guide keeps it from running after the view leaves the window.
        removeCallbacks(runnable)
    }

    /**
     * 专用的 Adapter
     */
    internal class Adapter(
        val frSentenceLayouts: List<FRSentenceLayout>
    ) : PagerAdapter() {

        override fun getCount(): Int = frSentenceLayouts.size

        /**
         * Each page is its own key, because instantiateItem returns the view it added.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
            container.removeView(obj as View)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val frSentencePageView = frSentenceLayouts[position]
            // The same layout instances are added again after destroyItem removes them, so each
            // page keeps the state stored in its object.
            container.addView(frSentencePageView, ViewPager.LayoutParams())
            return frSentencePageView
        }

        /**
         * Returns null for indexes out of range, such as -1 or count.
         */
        fun getItem(position: Int): FRSentenceLayout? =
            frSentenceLayouts.getOrNull(position)
    }
}
