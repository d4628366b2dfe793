/*
 * Callback contract giving the position of a clicked list item.
 */
package com.youdao.hardware.common.widget.recycler;

public interface OnItemClickListener {

    void OnItemClick(int position);
}
