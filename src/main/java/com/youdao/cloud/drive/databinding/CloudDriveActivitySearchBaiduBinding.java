/*
 * Wraps a search screen layout with a title, empty-state area, loading view, search bar, tab
 * strip, result count text and pager. inflate builds the view tree and delegates to bind, which
 * resolves eight entries in a fixed order and stops at the first one missing. The layoutViewEmpty
 * entry is an included sub-layout, so bind wraps it in its own CloudDriveEmptyViewBinding rather
 * than storing the raw view. Callers then reach that sub-layout's children through the nested
 * object.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveActivitySearchBaiduBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts to ConstraintLayout, so the layout's top element must be of
     * that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CloudDriveTitleView baseTitle;

    @NonNull
    public final FrameLayout layoutEmpty;

    /**
     * Holds a nested binding rather than a view, built by bind from the included view found under
     * R.id.layoutViewEmpty.
     */
    @NonNull
    public final CloudDriveEmptyViewBinding layoutViewEmpty;

    @NonNull
    public final CloudDriveLoadingView loadingView;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvSearchNum;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Private; bind is the only caller, and it passes the nested binding already built.
     */
    private CloudDriveActivitySearchBaiduBinding(@NonNull ConstraintLayout rootView,
            @NonNull CloudDriveTitleView baseTitle, @NonNull FrameLayout layoutEmpty,
            @NonNull CloudDriveEmptyViewBinding layoutViewEmpty, @NonNull CloudDriveLoadingView loadingView,
            @NonNull RelativeLayout rlSearch, @NonNull TabLayout tabLayout, @NonNull TextView tvSearchNum,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.layoutEmpty = layoutEmpty;
        this.layoutViewEmpty = layoutViewEmpty;
        this.loadingView = loadingView;
        this.rlSearch = rlSearch;
        this.tabLayout = tabLayout;
        this.tvSearchNum = tvSearchNum;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudDriveActivitySearchBaiduBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudDriveActivitySearchBaiduBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while forcing attach to false lets the root's layout params come from
        // the parent without adding it yet.
        View root = inflater.inflate(R.layout.cloud_drive_activity_search_baidu, parent, false);
        // With attachToParent true, parent must not be null, or the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudDriveActivitySearchBaiduBinding bind(@NonNull View rootView) {
        // Because id is set before each lookup, after a break it holds the first missing view's
        // id. If both rlSearch and viewpager are absent, the error names rlSearch.
        int id; // ID of the view being looked up, reported if it is missing.
        missing: {
            id = R.id.baseTitle;
            CloudDriveTitleView baseTitle = rootView.findViewById(id);
            if (baseTitle == null) {
                break missing;
            }

            id = R.id.layoutEmpty;
            FrameLayout layoutEmpty = rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missing;
            }

            id = R.id.layoutViewEmpty;
            // Looked up as a plain View because the included layout's root type is not fixed here;
            // its typed access comes from the nested bind below.
            View layoutViewEmpty = rootView.findViewById(id);
            if (layoutViewEmpty == null) {
                break missing;
            }
            // Runs only after the null check above, so the nested bind always receives the
            // included root found by this id.
            CloudDriveEmptyViewBinding binding_layoutViewEmpty = CloudDriveEmptyViewBinding.bind(layoutViewEmpty);

            id = R.id.loadingView;
            CloudDriveLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missing;
            }

            id = R.id.rlSearch;
            RelativeLayout rlSearch = rootView.findViewById(id);
            if (rlSearch == null) {
                break missing;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missing;
            }

            id = R.id.tvSearchNum;
            TextView tvSearchNum = rootView.findViewById(id);
            if (tvSearchNum == null) {
                break missing;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missing;
            }

            // The cast requires a ConstraintLayout root; any other type throws ClassCastException
            // instead of the missing-view error.
            return new CloudDriveActivitySearchBaiduBinding((ConstraintLayout) rootView, baseTitle, layoutEmpty,
                    binding_layoutViewEmpty, loadingView, rlSearch, tabLayout, tvSearchNum, viewpager);
        }
        // Reached only by a break. The full resource name is looked up through the root's
        // Resources, so the message shows a readable id instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
