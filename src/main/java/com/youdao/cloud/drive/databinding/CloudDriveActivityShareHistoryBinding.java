/*
 * Binds the share history screen, which has a material tab strip, a title view and a pager.
 * inflate creates the view tree and passes it to bind, which checks the three views in order and
 * builds the holder only when all of them are present. A missing view ends bind with a
 * NullPointerException naming its id, so no instance ever has a null field.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveActivityShareHistoryBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts it to ConstraintLayout before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CloudDriveTitleView titleView;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Private; only bind constructs instances, after all three lookups succeed.
     */
    private CloudDriveActivityShareHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull CloudDriveTitleView titleView,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudDriveActivityShareHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root stays detached without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudDriveActivityShareHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build the root's layout params; attaching happens in the
        // next step.
        View root = inflater.inflate(R.layout.cloud_drive_activity_share_history, parent, false);
        // attachToParent set to true needs a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudDriveActivityShareHistoryBinding bind(@NonNull View rootView) {
        // Because id is set before each search, a break leaves it on the first missing view. If
        // titleView and viewpager are both absent, titleView is reported.
        int id; // ID of the view being looked up, reported if it is missing.
        missing: {
            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missing;
            }

            id = R.id.titleView;
            CloudDriveTitleView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missing;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missing;
            }

            // The cast needs a ConstraintLayout root; otherwise ClassCastException is thrown
            // instead of the missing-view error.
            return new CloudDriveActivityShareHistoryBinding((ConstraintLayout) rootView, tabLayout, titleView,
                    viewpager);
        }
        // Reached only by a break; getResourceName turns the id into its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
