/*
 * RecyclerView adapter that shows every Identity in declaration order and tracks one chosen
 * position. Clicking a row stores its position, notifies the listener, and rebinds all rows so
 * only the chosen one shows its check mark. getCurrIdentity then maps that position back to an
 * Identity, or returns null while nothing has been chosen.
 */
package com.youdao.wisdom.identity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.wisdom.databinding.ItemIdentityBinding;

public class IdentityAdapter extends BaseRVAdapter<IdentityAdapter.IdentityHolder> {
    private final AppCompatActivity activity;
    private final OnItemClickListener onItemClickListener;
    public final Identity[] identities = Identity.values();
    /**
     * -1 means nothing is chosen; getCurrIdentity returns null in that case.
     */
    private int choosePosition = -1;

    public IdentityAdapter(AppCompatActivity activity, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public IdentityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IdentityHolder(ItemIdentityBinding.inflate(activity.getLayoutInflater()).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull IdentityHolder holder, int position) {
        // The tag stores the position for the click listener set in the holder, which has no
        // position of its own.
        holder.bind.getRoot().setTag(position);
        holder.bind.tvIdentity.setText(identities[position].getShowName());
        holder.bind.ivIdentityChoose.setVisibility(position == choosePosition ? View.VISIBLE : View.GONE);
        holder.bind.civIdentityHead.setImageResource(identities[position].resHeadIcon);
    }

    @Override
    public int getItemCount() {
        return identities.length;
    }

    class IdentityHolder extends BaseViewHolder<ItemIdentityBinding> {

        public IdentityHolder(View itemView) {
            super(itemView);
            // One listener per holder; it reads the position from the tag set in onBindViewHolder
            // and ignores views without an Integer tag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag instanceof Integer) {
                        choosePosition = (Integer) tag;
                        if (onItemClickListener != null) {
                            // The position is stored before the callback, so getCurrIdentity
                            // already returns the new identity inside onItemClick.
                            onItemClickListener.onItemClick(choosePosition);
                        }
                        // A full refresh hides the previous check mark and shows the new one:
                        // choosing position 2 after position 0 hides the mark on 0.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public Identity getCurrIdentity() {
        // A stored position always comes from a bound row, so it falls within the identities
        // array.
        return choosePosition == -1 ? null : identities[choosePosition];
    }

    public interface OnItemClickListener {
        public void onItemClick(int choosePosition);
    }
}
