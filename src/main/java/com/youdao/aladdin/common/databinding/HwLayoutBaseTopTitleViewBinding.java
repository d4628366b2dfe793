/*
 * Binds hw_layout_base_top_title_view, whose views are inflated straight into a caller-supplied
 * parent that then acts as the root. There is no detached inflate and no cast of the root: bind
 * accepts any View and looks up two ImageViews and four TextViews under it. A holder exists only
 * when all six are found; otherwise bind throws NullPointerException naming the first missing id.
 */
package com.youdao.aladdin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.common.R;

import java.util.Objects;

public final class HwLayoutBaseTopTitleViewBinding implements ViewBinding {
    /**
     * Kept as a plain View. For holders built by inflate it is the parent passed in, not a view of
     * the layout itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageViewLeft;

    @NonNull
    public final ImageView imageViewRight;

    @NonNull
    public final TextView textRightBubble;

    @NonNull
    public final TextView textViewSubTitle;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView tvEdit;

    private HwLayoutBaseTopTitleViewBinding(@NonNull View rootView, @NonNull ImageView imageViewLeft,
            @NonNull ImageView imageViewRight, @NonNull TextView textRightBubble,
            @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle,
            @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.imageViewLeft = imageViewLeft;
        this.imageViewRight = imageViewRight;
        this.textRightBubble = textRightBubble;
        this.textViewSubTitle = textViewSubTitle;
        this.textViewTitle = textViewTitle;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HwLayoutBaseTopTitleViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required: a null one throws NullPointerException with the message "parent"
        // before any inflation.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to a non-null root, so the layout's children end up
        // inside parent.
        inflater.inflate(R.layout.hw_layout_base_top_title_view, parent);
        // Binding from parent works because findViewById searches parent's whole subtree, which
        // now includes the new views. A parent that already held views with these ids may yield
        // those earlier views instead.
        return bind(parent);
    }

    @NonNull
    public static HwLayoutBaseTopTitleViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checks run from imageViewLeft through tvEdit in field order; a tree missing
        // textRightBubble and tvEdit reports textRightBubble.
        missingId: {
            id = R.id.imageViewLeft;
            ImageView imageViewLeft = rootView.findViewById(id);
            if (imageViewLeft == null) {
                break missingId;
            }

            id = R.id.imageViewRight;
            ImageView imageViewRight = rootView.findViewById(id);
            if (imageViewRight == null) {
                break missingId;
            }

            id = R.id.textRightBubble;
            TextView textRightBubble = rootView.findViewById(id);
            if (textRightBubble == null) {
                break missingId;
            }

            id = R.id.textViewSubTitle;
            TextView textViewSubTitle = rootView.findViewById(id);
            if (textViewSubTitle == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            TextView tvEdit = rootView.findViewById(id);
            if (tvEdit == null) {
                break missingId;
            }

            // No cast is needed, since the root field is typed View.
            return new HwLayoutBaseTopTitleViewBinding(rootView, imageViewLeft, imageViewRight,
                    textRightBubble, textViewSubTitle, textViewTitle, tvEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
