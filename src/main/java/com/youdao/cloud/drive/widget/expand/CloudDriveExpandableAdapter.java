/*
 * Flattens groups and their children into one list of RecyclerView positions: each group takes one
 * row, followed by its child rows only while its flag in expandState is true. locate and
 * getGroupAdapterPosition walk the groups from the first one to convert between adapter positions
 * and group and child indexes, so each lookup takes time linear in the number of groups. Expanding
 * or collapsing a group inserts or removes its child range and sends the group row an
 * ExpandPayload, which onBindViewHolder routes to onGroupViewHolderExpandChange instead of a full
 * bind. The notify methods convert indexes the same way and skip children of collapsed groups,
 * since those have no rows.
 */
package com.youdao.cloud.drive.widget.expand;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter of groups, each with a title row and child rows that show only while the
 * group is expanded. Subclasses give the counts, the view types (isGroup tells a group type from a
 * child type) and bind the rows; expandGroup and collapseGroup open and close a group.
 */
public abstract class CloudDriveExpandableAdapter<VH extends CloudDriveExpandableAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * The duration given to onGroupViewHolderExpandChange when anim is true; without anim the
     * duration is 0.
     */
    private static final long ANIM_DURATION = 300L;

    /**
     * Indexed by group position and grown by setExpand as needed; a missing entry reads as
     * collapsed. A flag belongs to an index, not to a group, so when groups are added or removed
     * the flags stay at their old indexes until clearExpandState drops them all.
     */
    private final List<Boolean> expandState = new ArrayList<>();

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public int getGroupItemViewType(int groupPosition) {
        return 1;
    }

    public int getChildItemViewType(int groupPosition, int childPosition) {
        return -1;
    }

    /**
     * onCreateViewHolder chooses between the group and the child create method by this test alone,
     * so overrides must keep group types above 0 and child types at 0 or below.
     */
    public boolean isGroup(int viewType) {
        return viewType > 0;
    }

    public abstract VH onCreateGroupViewHolder(@NonNull ViewGroup viewGroup, int viewType);

    public abstract VH onCreateChildViewHolder(@NonNull ViewGroup viewGroup, int viewType);

    public abstract void onBindGroupViewHolder(@NonNull VH holder, int groupPosition, boolean expand, @NonNull List<Object> payloads);

    public abstract void onBindChildViewHolder(@NonNull VH holder, int groupPosition, int childPosition, @NonNull List<Object> payloads);

    public abstract void onGroupViewHolderExpandChange(@NonNull VH holder, int groupPosition, long animDuration, boolean expand);

    public boolean isExpand(int groupPosition) {
        return groupPosition >= 0 && groupPosition < expandState.size() && expandState.get(groupPosition);
    }

    public void expandGroup(int groupPosition, boolean anim) {
        setExpand(groupPosition, true, anim);
    }

    public void collapseGroup(int groupPosition, boolean anim) {
        setExpand(groupPosition, false, anim);
    }

    /**
     * Every group is collapsed again; the list is redrawn.
     */
    public void clearExpandState() {
        expandState.clear();
        notifyDataSetChanged();
    }

    public void notifyGroupChange(int groupPosition) {
        notifyGroupChange(groupPosition, null);
    }

    public void notifyGroupChange(int groupPosition, Object payload) {
        int position = getGroupAdapterPosition(groupPosition);
        if (position >= 0) {
            // notifyGroupChange(groupPosition) passes null, which RecyclerView treats as a request
            // to bind the whole row again.
            notifyItemChanged(position, payload);
        }
    }

    public void notifyChildChange(int groupPosition, int childPosition) {
        notifyChildChange(groupPosition, childPosition, null);
    }

    public void notifyChildChange(int groupPosition, int childPosition, Object payload) {
        // A collapsed group's children have no rows, so there is nothing to refresh.
        if (!isExpand(groupPosition) || childPosition < 0 || childPosition >= getChildCount(groupPosition)) {
            return;
        }
        notifyItemChanged(getGroupAdapterPosition(groupPosition) + 1 + childPosition, payload);
    }

    /**
     * The child was just added to the group's data at childPosition.
     */
    public void notifyChildInserted(int groupPosition, int childPosition) {
        if (isExpand(groupPosition)) {
            // The group's position counts only the groups before it, so the new row's index is
            // right once the data already holds the child.
            notifyItemInserted(getGroupAdapterPosition(groupPosition) + 1 + childPosition);
        }
    }

    /**
     * The child at childPosition is about to leave the group's data.
     */
    public void notifyChildRemove(int groupPosition, int childPosition) {
        if (isExpand(groupPosition) && childPosition >= 0 && childPosition < getChildCount(groupPosition)) {
            // The bound check uses the current count, so this call must come before the child
            // leaves the data.
            notifyItemRemoved(getGroupAdapterPosition(groupPosition) + 1 + childPosition);
        }
    }

    private void setExpand(int groupPosition, boolean expand, boolean anim) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return;
        }
        // Pads with false, so the groups between the old size and this one read as collapsed.
        while (expandState.size() <= groupPosition) {
            expandState.add(false);
        }
        // A request for the current state stops here, so a repeated expand cannot insert the
        // children twice.
        if (expandState.get(groupPosition) == expand) {
            return;
        }
        expandState.set(groupPosition, expand);
        int position = getGroupAdapterPosition(groupPosition);
        int childCount = getChildCount(groupPosition);
        if (expand) {
            // The range starts right after the group row, and its size is the child count the data
            // reports now.
            notifyItemRangeInserted(position + 1, childCount);
        } else {
            notifyItemRangeRemoved(position + 1, childCount);
        }
        // The group row gets a payload instead of a full bind, so its holder can change only its
        // open or closed look.
        notifyItemChanged(position, new ExpandPayload(expand, anim ? ANIM_DURATION : 0L));
    }

    /**
     * With group 0 expanded over 2 children and group 1 collapsed, group 2 starts at (1 + 2) + (1
     * + 0) = 4.
     */
    private int getGroupAdapterPosition(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return -1;
        }
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += 1 + (isExpand(i) ? getChildCount(i) : 0);
        }
        return position;
    }

    /**
     * Group and child index of an adapter position; child is -1 for a group row.
     */
    private int[] locate(int position) {
        // With group 0 expanded over 2 children, group 1 collapsed and group 2 expanded over 1
        // child: position 2 is child 2 - 0 - 1 = 1 of group 0, position 3 is group 1's row, and
        // position 5 is child 5 - 4 - 1 = 0 of group 2.
        int start = 0;
        for (int group = 0, count = getGroupCount(); group < count; group++) {
            if (position == start) {
                return new int[]{group, -1};
            }
            int children = isExpand(group) ? getChildCount(group) : 0;
            if (position <= start + children) {
                return new int[]{group, position - start - 1};
            }
            start += 1 + children;
        }
        // getItemCount counts the same rows, so only a position at or past that count reaches
        // this.
        throw new IndexOutOfBoundsException("position " + position + " is out of the adapter");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0, groups = getGroupCount(); group < groups; group++) {
            count += 1 + (isExpand(group) ? getChildCount(group) : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] location = locate(position);
        return location[1] < 0 ? getGroupItemViewType(location[0]) : getChildItemViewType(location[0], location[1]);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return isGroup(viewType) ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // A bind without payloads goes through the payload path with an empty list, which counts
        // as a full bind.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        int[] location = locate(position);
        if (location[1] >= 0) {
            onBindChildViewHolder(holder, location[0], location[1], payloads);
            return;
        }
        // Group rows split their payloads: each ExpandPayload applies its expand change at once,
        // and the other non-null payloads are collected for a single onBindGroupViewHolder call.
        List<Object> others = new ArrayList<>();
        for (Object payload : payloads) {
            if (payload instanceof ExpandPayload) {
                ExpandPayload expand = (ExpandPayload) payload;
                onGroupViewHolderExpandChange(holder, location[0], expand.animDuration, expand.expand);
            } else if (payload != null) {
                others.add(payload);
            }
        }
        // A full bind binds the group and then sets its open or closed look with no animation. A
        // bind that carries only ExpandPayloads leaves the rest of the row untouched.
        if (payloads.isEmpty() || !others.isEmpty()) {
            onBindGroupViewHolder(holder, location[0], isExpand(location[0]), others);
            if (payloads.isEmpty()) {
                onGroupViewHolderExpandChange(holder, location[0], 0L, isExpand(location[0]));
            }
        }
    }

    private static final class ExpandPayload {
        final boolean expand;
        final long animDuration;

        ExpandPayload(boolean expand, long animDuration) {
            this.expand = expand;
            this.animDuration = animDuration;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
