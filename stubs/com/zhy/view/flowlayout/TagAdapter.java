// Stand-in for the FlowLayout library (com.zhy.view.flowlayout, not served here): the data of a
// TagFlowLayout; subclasses make each tag's view and show its selected state.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;
    private TagFlowLayout host;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /**
     * Rebuilds the tags of the layout that shows this adapter.
     */
    public void notifyDataChanged() {
        if (host != null) {
            host.changeAdapter();
        }
    }

    void attach(TagFlowLayout layout) {
        host = layout;
    }
}
