// Stand-in for the FlowLayout library (com.zhy.view.flowlayout, not served here): the data of a
// TagFlowLayout; subclasses make each tag's view and show its selected state.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    private TagFlowLayout host;
    private final Set<Integer> preChecked = new HashSet<>();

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

    /**
     * The tags at these positions show selected when the layout next builds its tags.
     */
    public void setSelectedList(int[] poses) {
        preChecked.clear();
        for (int pos : poses) {
            preChecked.add(pos);
        }
        notifyDataChanged();
    }

    /**
     * The same with one position.
     */
    public void setSelectedList(int pos) {
        setSelectedList(new int[]{pos});
    }

    /**
     * The same with a set of positions; null selects none.
     */
    public void setSelectedList(Set<Integer> set) {
        preChecked.clear();
        if (set != null) {
            preChecked.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preChecked;
    }

    void attach(TagFlowLayout layout) {
        host = layout;
    }
}
