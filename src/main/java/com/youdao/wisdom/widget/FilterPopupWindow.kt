/*
 * Shows a popup of word-collection filters, listed by a lazily created adapter in a vertical
 * RecyclerView. setContentView attaches a binding, wires commit, reset, retry and root taps, and
 * then applies the empty or non-empty state. setData replaces the adapter's list and re-applies
 * that state, so the two calls may come in either order. The caller gets commit, reset and retry
 * events through OnEventListener.
 */
package com.youdao.wisdom.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.WordCollectFilterAdapter
import com.youdao.wisdom.databinding.PopWordCollectBookFilterBinding
import com.youdao.wisdom.services.bean.WordCollectFilterResultData

class FilterPopupWindow(context: Context) : PopupWindow(context) {

    private val adapter: WordCollectFilterAdapter by lazy {
        WordCollectFilterAdapter()
    }

    private var binding: PopWordCollectBookFilterBinding? = null
    private var onEventListener: OnEventListener? = null

    init {
        // Transparent background, so only the bound layout's own drawing is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = false
    }

    fun setContentView(binding: PopWordCollectBookFilterBinding) {
        contentView = binding.root
        this.binding = binding
        // The adapter's selection is cleared before the listener hears about the reset.
        binding.tvReset.setOnClickListener {
            adapter.reset()
            onEventListener?.onReset()
        }
        binding.tvRetry.setOnClickListener {
            // Retry only notifies the listener; reloading and calling setData are left to it.
            onEventListener?.onRetry()
        }
        binding.tvCommit.setOnClickListener {
            // The chosen items are delivered first, and the popup closes after that.
            onEventListener?.onCommit(getAllSelectedItem())
            dismiss()
        }
        // Taps on the root that no child consumes close the popup.
        binding.root.setOnClickListener {
            dismiss()
        }

        binding.rvFilter.adapter = adapter
        binding.rvFilter.layoutManager = LinearLayoutManager(binding.root.context)

        // Reflects whatever data the adapter already holds, which covers setData having been
        // called earlier.
        resetViewState()
    }

    private fun resetViewState() {
        // With no data, the error layout appears and commit and reset are greyed out and disabled;
        // otherwise both are enabled and the error layout is hidden.
        if (adapter.data.isEmpty()) {
            binding?.apply {
                llErrorLayout.isVisible = true
                tvCommit.setTextColor(ContextCompat.getColor(root.context, R.color.c_FFBFBFBF))
                tvCommit.isEnabled = false
                tvCommit.setBackgroundResource(R.drawable.gray_corner_btn_bg)
                tvReset.setTextColor(ContextCompat.getColor(root.context, R.color.c_FFBFBFBF))
                tvReset.isEnabled = false
            }
        } else {
            binding?.apply {
                llErrorLayout.isVisible = false
                tvCommit.setTextColor(ContextCompat.getColor(root.context, R.color.c_FFFFFFFF))
                tvCommit.isEnabled = true
                tvCommit.setBackgroundResource(R.drawable.gradient_red_corner_button_bg)
                tvReset.setTextColor(ContextCompat.getColor(root.context, R.color.c_FF3A3A3A))
                tvReset.isEnabled = true
            }
        }
    }

    // The adapter's data setter is internal to the adapter library.
    @Suppress("INVISIBLE_SETTER")
    fun setData(data: List<WordCollectFilterResultData>) {
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // adapter.
        adapter.data = data.toMutableList()
        adapter.notifyDataSetChanged()
        resetViewState()
    }

    fun setSelectedData(data: List<String>) {
        // Does not re-run resetViewState, because button state depends only on whether data is
        // present.
        adapter.initSelectedList(data.toMutableList())
        adapter.notifyDataSetChanged()
    }

    fun setOnCommitListener(listener: OnEventListener) {
        onEventListener = listener
    }

    fun getAllSelectedItem(): Set<String> {
        return adapter.allSelectedItem
    }

    interface OnEventListener {
        fun onCommit(selectedItems: Set<String>)
        fun onReset()
        fun onRetry()
    }

}
