/*
 * Lets the user drill down through region levels. Each level is a ViewPager2 page, and each chosen
 * region becomes a breadcrumb in llNavigation. Tapping a region updates that page's selection,
 * pushes, relabels or clears breadcrumbs, and asks the AreaDataListener for the region's children
 * by key. The host answers through setSelectAreaData, which appends a page and scrolls to it.
 * navigationStack and the views in llNavigation stay in the same order, so a breadcrumb's index is
 * also the page index it returns to.
 */
package com.youdao.wisdom.widget.cityselect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ItemCitySelectNavigationBinding
import com.youdao.wisdom.databinding.LayoutCitySelectBinding
import com.youdao.wisdom.widget.cityselect.adapter.CitySelectAdapter
import com.youdao.wisdom.widget.cityselect.adapter.CitySelectViewPagerAdapter
import com.youdao.wisdom.widget.cityselect.bean.CityData
import com.youdao.wisdom.widget.cityselect.bean.CityResult

class CitySelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: LayoutCitySelectBinding
    /**
     * Counts breadcrumbs, not pages. With 3, choosing a region that pushes the third crumb sends
     * no further request.
     */
    private var maxDep = 3
    private var areaDataListener: AreaDataListener? = null
    /**
     * Each pair holds a breadcrumb's binding and the region it shows; index i matches child i of
     * llNavigation.
     */
    private val navigationStack = mutableListOf<Pair<ItemCitySelectNavigationBinding, CityData>>()
    private val adapter by lazy {
        CitySelectViewPagerAdapter()
    }

    init {
        binding = LayoutCitySelectBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * 获取区域数据监听
     */
    fun getAreaDataListener(): AreaDataListener? {
        return areaDataListener
    }

    /**
     * 设置区域数据监听
     */
    fun setAreaDataListener(listener: AreaDataListener?) {
        this.areaDataListener = listener
    }

    /**
     * 设置选择区域的层级
     */
    fun setMaxAreaDep(maxDep: Int) {
        this.maxDep = maxDep
        // ViewPager2 accepts only a limit of at least 1 or its default of -1, so any other value
        // throws here.
        binding.viewpager2.offscreenPageLimit = maxDep
    }

    /**
     * 初始化选择的数据
     */
    fun initData(dataList: CityResult) {
        val binding = this.binding
        // Starts from a single page; deeper levels are appended by setSelectAreaData.
        adapter.setList(mutableListOf(dataList))
        adapter.setChildItemClickListener(childItemClickListener)
        binding.viewpager2.adapter = adapter
        binding.viewpager2.offscreenPageLimit = maxDep
        // With swiping off, pages change only through setCurrentItem and the adapter's own edits.
        binding.viewpager2.isUserInputEnabled = false
    }

    /**
     * 初始化默认选择数据
     */
    fun initDefSelectData(dataList: List<CityResult>) {
        val binding = this.binding
        binding.viewpager2.adapter = adapter
        adapter.setList(dataList)
        adapter.setChildItemClickListener(childItemClickListener)
        binding.viewpager2.offscreenPageLimit = maxDep
        binding.viewpager2.isUserInputEnabled = false
        // 因为是以前选过的，直接跳最后一页
        binding.viewpager2.setCurrentItem(dataList.size, false)
        // 再次获取选中数据并构造导航UI
        for (cityResult in dataList) {
            // Pages without a selected entry are skipped, so breadcrumb indices then no longer
            // line up with page indices.
            val selectData = cityResult.data.firstOrNull {
                it.isSelected
            } ?: continue
            // Each forward pushes a crumb and dims the previous one, so after the loop only the
            // deepest crumb is highlighted.
            forward(selectData)
        }
    }

    /**
     * 设置选择地区时触发的数据
     */
    fun setSelectAreaData(selectAreaData: CityResult?) {
        // A null result or one with no regions adds no page, and the view stays on the current
        // level.
        if (selectAreaData == null || selectAreaData.data.isEmpty()) return
        adapter.addData(selectAreaData)
        binding.viewpager2.setCurrentItem(adapter.data.size - 1)
    }

    private val childItemClickListener = object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (isFastClick(view)) return
            val usedAdapter = adapter as CitySelectAdapter
            val childData = adapter.getItemOrNull(position) as CityData? ?: return
            // Tapping the selected region again leaves the breadcrumbs unchanged. It only
            // re-requests children while below maxDep, and the nation-wide entry requests nothing.
            if (childData.isSelected) {
                // 再次点击已选中的项
                if (isNotionWideData(childData)) return
                // 如果区域层级到了最大，不再触发areadata
                if (navigationStack.size < maxDep) {
                    areaDataListener?.getSelectAreaData(childData.key)
                }
            } else {
                // 选中了
                val lastSelectIndex = usedAdapter.selectedDataIndex()
                if (lastSelectIndex == -1) {
                    // 当前页没有已选中的项
                    if (isNotionWideData(childData)) {
                        // The nation-wide entry on a page with no selection clears all crumbs; the
                        // pages stay in the adapter.
                        back(-1)
                    } else {
                        forward(childData)
                        // 如果区域层级到了最大，不再触发areadata
                        if (navigationStack.size < maxDep) {
                            areaDataListener?.getSelectAreaData(childData.key)
                        }
                    }
                } else {
                    val lastData = usedAdapter.getItem(lastSelectIndex) as CityData
                    // The old choice is cleared before the breadcrumb is adjusted; the final
                    // setData then marks the tapped entry.
                    usedAdapter.setData(lastSelectIndex, lastData.copy(isSelected = false))
                    // Suppose the nation-wide entry was selected and the stack is empty: tapping
                    // region A pushes A as the first crumb. If region B was selected instead,
                    // tapping A relabels the top crumb from B to A.
                    if (isNotionWideData(lastData)) {
                        // 如果全国被删除，那么相当于选中
                        forward(childData)
                    } else if (isNotionWideData(childData)) {
                        // 新选择是全国，那么相当于回退到全国
                        back(-1)
                    } else {
                        // 正常替换当前选中项
                        replaceSelectItem(childData)
                    }
                    // 如果区域层级到了最大，不再触发areadata
                    if (navigationStack.size < maxDep) {
                        areaDataListener?.getSelectAreaData(childData.key)
                    }
                }
                usedAdapter.setData(position, childData.copy(isSelected = true))
            }
        }
    }

    /**
     * Inflated unattached so that forward can register it in the stack before adding it. New
     * crumbs start in the highlighted style.
     */
    private fun newNavigationItem(data: CityData): Pair<ItemCitySelectNavigationBinding, CityData> {
        val binding = ItemCitySelectNavigationBinding.inflate(
            LayoutInflater.from(context), this.binding.llNavigation, false
        )
        binding.tvName.text = data.value
        setNavigationItemSelect(binding)
        return binding to data
    }

    private fun forward(curData: CityData) {
        val newItem = newNavigationItem(curData)
        // 设置上一个item为未选中状态
        if (navigationStack.size > 0) {
            setNavigationItemUnSelect(navigationStack[navigationStack.size - 1].first)
        }
        // 设置点击跳转的index
        val jumpIndex = navigationStack.size
        newItem.first.root.setOnClickListener {
            back(jumpIndex)
        }
        navigationStack.add(newItem)
        binding.llNavigation.addView(newItem.first.root)
        binding.tvSelect.isVisible = false
    }

    // 选择设置了新数据，把当前页数据进行替换
    private fun replaceSelectItem(curData: CityData) {
        // 至少要有一个
        if (navigationStack.size < 1) return
        // Only the top crumb is relabeled and its region swapped; the stack size and the pages
        // stay the same.
        val lastNum = navigationStack.size - 1
        val selectedItem = navigationStack[lastNum]
        selectedItem.first.tvName.text = curData.value
        navigationStack[lastNum] = selectedItem.first to curData
    }

    /**
     * 回退到指定页面
     */
    private fun back(pageIndex: Int) {
        // -1 is the nation-wide reset: it drops every crumb and shows tvSelect again but leaves
        // the adapter's pages as they are.
        if (pageIndex == -1) {
            // 回退到选择全国
            navigationStack.clear()
            binding.llNavigation.removeAllViews()
            binding.tvSelect.isVisible = true
            return
        } else if (pageIndex > navigationStack.size - 1) {
            return
        }
        // Pops from the top down to pageIndex + 1 and re-highlights the new top after each pop.
        // For example, with crumbs 0, 1 and 2, back(0) removes 2 and then 1, leaving crumb 0
        // highlighted.
        for (i in navigationStack.size - 1 downTo pageIndex + 1) {
            navigationStack.removeAt(i)
            binding.llNavigation.removeViewAt(i)
            setNavigationItemSelect(navigationStack[navigationStack.size - 1].first)
        }
        // Pages above pageIndex are removed too, so the pager ends on the level of the tapped
        // crumb.
        for (i in adapter.data.size - 1 downTo pageIndex + 1) {
            adapter.removeAt(i)
        }
    }

    /**
     * 设置UI为 选中状态
     */
    private fun setNavigationItemSelect(binding: ItemCitySelectNavigationBinding) {
        // 设置右边 虚线
        binding.tvName.setBackgroundResource(R.drawable.bg_city_select)
        binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_neutral_g00))
        binding.tvFlag.isVisible = false
    }

    /**
     * 设置UI为 非选中状态
     */
    private fun setNavigationItemUnSelect(binding: ItemCitySelectNavigationBinding) {
        // 设置右边 虚线
        binding.tvName.setBackgroundResource(R.drawable.bg_city_unselect)
        binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_neutral_g90))
        binding.tvFlag.isVisible = true
    }

    /**
     * 获取当前已选择区域数据
     */
    fun getSelectCityList(): List<CityData> {
        return navigationStack.map {
            it.second
        }
    }

    /**
     * 给定一个区域码，获取对应区域的数据
     */
    fun interface AreaDataListener {
        fun getSelectAreaData(code: String)
    }

    /**
     * 是否是全国数据
     */
    fun isNotionWideData(cityData: CityData): Boolean {
        return cityData.key == NATION_WIDE_KEY
    }

    companion object {
        const val NATION_WIDE_KEY = "-1"
        const val NATION_WIDE_VALUE = "全国"
    }
}
