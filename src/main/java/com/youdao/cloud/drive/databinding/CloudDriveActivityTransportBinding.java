/*
 * Binds the transport screen layout, which has a title, a custom tab strip and a pager under a
 * RelativeLayout root. inflate builds the tree and delegates to bind, which finds the three
 * children in a fixed order and returns the holder only if all are present. Unlike most screens
 * here, the root is typed as RelativeLayout, so getRoot returns that type directly.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveTabLayout;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveActivityTransportBinding implements ViewBinding {
    /**
     * A RelativeLayout, not a ConstraintLayout; the cast in bind enforces this.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CloudDriveTitleView baseTitle;

    @NonNull
    public final CloudDriveTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Private so that instances come only from a successful bind.
     */
    private CloudDriveActivityTransportBinding(@NonNull RelativeLayout rootView,
            @NonNull CloudDriveTitleView baseTitle, @NonNull CloudDriveTabLayout tabLayout,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudDriveActivityTransportBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the root is left detached, without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudDriveActivityTransportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; the parent only supplies layout params, and the root is
        // added below if requested.
        View root = inflater.inflate(R.layout.cloud_drive_activity_transport, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudDriveActivityTransportBinding bind(@NonNull View rootView) {
        // The id is set before each lookup, so after a break it names the first missing view. If
        // both tabLayout and viewpager are gone, tabLayout is reported.
        int id; // ID of the view being looked up, reported if it is missing.
        missing: {
            id = R.id.baseTitle;
            CloudDriveTitleView baseTitle = rootView.findViewById(id);
            if (baseTitle == null) {
                break missing;
            }

            id = R.id.tabLayout;
            CloudDriveTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missing;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missing;
            }

            // The cast needs the layout's top element to be a RelativeLayout; any other root type
            // throws ClassCastException.
            return new CloudDriveActivityTransportBinding((RelativeLayout) rootView, baseTitle, tabLayout,
                    viewpager);
        }
        // Only reached through a break. The full resource name replaces the numeric id in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
