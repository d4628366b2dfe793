/*
 * Long-press callback for a list item at a position, returning a boolean.
 */
package com.youdao.hardware.common.widget.recycler;

public interface OnItemLongClickListener {

    boolean onItemLongClick(int position);
}
