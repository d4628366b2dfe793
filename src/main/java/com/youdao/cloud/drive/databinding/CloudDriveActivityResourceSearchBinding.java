/*
 * Holds typed references to the views of the resource search screen layout, so callers avoid
 * repeated ID lookups. Both inflate overloads end in bind, which looks up six child views by ID in
 * a fixed order and builds the holder only when every one is found. If any view is absent, bind
 * throws instead of returning a partly filled object, so every public field is non-null once an
 * instance exists.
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
import androidx.viewpager2.widget.ViewPager2;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveTabLayout;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveActivityResourceSearchBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, and typed as ConstraintLayout because bind casts the root to
     * that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTabContainer;

    @NonNull
    public final MultiStateView multiView;

    @NonNull
    public final CloudDriveTabLayout tabLayout;

    @NonNull
    public final CloudDriveTitleView titleView;

    @NonNull
    public final AppCompatTextView tvSearchNum;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private CloudDriveActivityResourceSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTabContainer, @NonNull MultiStateView multiView,
            @NonNull CloudDriveTabLayout tabLayout, @NonNull CloudDriveTitleView titleView,
            @NonNull AppCompatTextView tvSearchNum, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clTabContainer = clTabContainer;
        this.multiView = multiView;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.tvSearchNum = tvSearchNum;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudDriveActivityResourceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without parent layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudDriveActivityResourceSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to inflate only so the root's layout params can be built from it.
        // Attaching is left to the next step, so inflate itself never attaches.
        View root = inflater.inflate(R.layout.cloud_drive_activity_resource_search, parent, false);
        // attachToParent set to true needs a non-null parent; with a null parent, addView is
        // called on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudDriveActivityResourceSearchBinding bind(@NonNull View rootView) {
        int id; // ID of the view being looked up, reported if it is missing.
        // Each step sets id before searching, so after a break, id names the first view not found.
        // If both tabLayout and viewPager are missing, the message names tabLayout.
        missing: {
            id = R.id.clTabContainer;
            // findViewById searches the root itself and all of its descendants, not just its
            // direct children.
            ConstraintLayout clTabContainer = rootView.findViewById(id);
            if (clTabContainer == null) {
                break missing;
            }

            id = R.id.multiView;
            MultiStateView multiView = rootView.findViewById(id);
            if (multiView == null) {
                break missing;
            }

            id = R.id.tabLayout;
            CloudDriveTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missing;
            }

            id = R.id.titleView;
            CloudDriveTitleView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missing;
            }

            id = R.id.tvSearchNum;
            AppCompatTextView tvSearchNum = rootView.findViewById(id);
            if (tvSearchNum == null) {
                break missing;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missing;
            }

            // The cast needs the layout's top element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new CloudDriveActivityResourceSearchBinding((ConstraintLayout) rootView, clTabContainer,
                    multiView, tabLayout, titleView, tvSearchNum, viewPager);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
