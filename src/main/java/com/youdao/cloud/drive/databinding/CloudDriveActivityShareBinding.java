/*
 * Binds the share screen layout: a title, a bottom selection bar, a loading area, a multi-state
 * container, a swipeable list and a time label. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up six entries in a fixed order and either returns a fully
 * filled holder or throws at the first missing id. The bottom bar is an included sub-layout, so it
 * is stored as its own CloudDriveItemBottomSelectViewBinding.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveActivityShareBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind casts the root to ConstraintLayout before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CloudDriveTitleView baseTitle;

    /**
     * A nested binding for the included bottom selection layout, reached through its own fields
     * rather than as a single view.
     */
    @NonNull
    public final CloudDriveItemBottomSelectViewBinding layoutBottom;

    /**
     * Typed as ConstraintLayout, so its lookup returns a view of that type rather than a dedicated
     * loading widget.
     */
    @NonNull
    public final ConstraintLayout loadingView;

    @NonNull
    public final MultiStateView multiView;

    @NonNull
    public final SwipeRecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * Private so instances exist only after bind has found all six entries.
     */
    private CloudDriveActivityShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull CloudDriveTitleView baseTitle, @NonNull CloudDriveItemBottomSelectViewBinding layoutBottom,
            @NonNull ConstraintLayout loadingView, @NonNull MultiStateView multiView,
            @NonNull SwipeRecyclerView recyclerView, @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.layoutBottom = layoutBottom;
        this.loadingView = loadingView;
        this.multiView = multiView;
        this.recyclerView = recyclerView;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudDriveActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching leaves the root detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudDriveActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false; the parent, if any, only supplies layout params, and the root
        // is added below when requested.
        View root = inflater.inflate(R.layout.cloud_drive_activity_share, parent, false);
        // A true attachToParent with a null parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudDriveActivityShareBinding bind(@NonNull View rootView) {
        // The id is updated before each search, so a break leaves it on the first missing view. If
        // recyclerView and tvTime are both missing, the message names recyclerView.
        int id; // ID of the view being looked up, reported if it is missing.
        missing: {
            id = R.id.baseTitle;
            CloudDriveTitleView baseTitle = rootView.findViewById(id);
            if (baseTitle == null) {
                break missing;
            }

            id = R.id.layoutBottom;
            View layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) {
                break missing;
            }
            // Built only after the null check, so the nested bind always gets the included root
            // found under R.id.layoutBottom.
            CloudDriveItemBottomSelectViewBinding binding_layoutBottom = CloudDriveItemBottomSelectViewBinding.bind(layoutBottom);

            id = R.id.loadingView;
            ConstraintLayout loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missing;
            }

            id = R.id.multiView;
            MultiStateView multiView = rootView.findViewById(id);
            if (multiView == null) {
                break missing;
            }

            id = R.id.recyclerView;
            SwipeRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missing;
            }

            id = R.id.tvTime;
            AppCompatTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missing;
            }

            // The cast expects a ConstraintLayout at the top of the layout; any other type raises
            // ClassCastException here.
            return new CloudDriveActivityShareBinding((ConstraintLayout) rootView, baseTitle, binding_layoutBottom,
                    loadingView, multiView, recyclerView, tvTime);
        }
        // Only reachable via a break; the resource name makes the missing id readable in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
