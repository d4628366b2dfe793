/*
 * Binds the search screen layout, which holds a title, empty-state and no-network areas, a loading
 * view, a search bar, a custom tab strip and a pager. Both inflate overloads end in bind, which
 * resolves ten entries in a fixed order and throws on the first one missing. Two of them,
 * layoutNoNet and layoutViewEmpty, are included sub-layouts; each is wrapped in its own nested
 * binding as soon as its root view is found. Since no instance exists until every lookup passes,
 * every public field is non-null on any object the class returns.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;
import com.youdao.cloud.drive.widget.CloudDriveTabLayout;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveActivitySearchBinding implements ViewBinding {
    /**
     * Returned by getRoot. Its ConstraintLayout type relies on the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CloudDriveTitleView baseTitle;

    @NonNull
    public final FrameLayout layoutEmpty;

    /**
     * A nested binding over the included no-network sub-layout, not a view. rlLayoutNoNet is a
     * separate RelativeLayout found under its own id.
     */
    @NonNull
    public final CloudDriveLayoutNoNetBinding layoutNoNet;

    /**
     * A nested binding over the included empty-state sub-layout, built from the view found under
     * R.id.layoutViewEmpty.
     */
    @NonNull
    public final CloudDriveEmptyViewBinding layoutViewEmpty;

    @NonNull
    public final CloudDriveLoadingView loadingView;

    @NonNull
    public final RelativeLayout rlLayoutNoNet;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final CloudDriveTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Private; only bind creates instances, once all ten entries are resolved.
     */
    private CloudDriveActivitySearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull CloudDriveTitleView baseTitle, @NonNull FrameLayout layoutEmpty,
            @NonNull CloudDriveLayoutNoNetBinding layoutNoNet, @NonNull CloudDriveEmptyViewBinding layoutViewEmpty,
            @NonNull CloudDriveLoadingView loadingView, @NonNull RelativeLayout rlLayoutNoNet,
            @NonNull RelativeLayout rlSearch, @NonNull CloudDriveTabLayout tabLayout,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.layoutEmpty = layoutEmpty;
        this.layoutNoNet = layoutNoNet;
        this.layoutViewEmpty = layoutViewEmpty;
        this.loadingView = loadingView;
        this.rlLayoutNoNet = rlLayoutNoNet;
        this.rlSearch = rlSearch;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudDriveActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudDriveActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; the parent only shapes the root's layout params, and
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.cloud_drive_activity_search, parent, false);
        // Setting attachToParent to true with a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudDriveActivitySearchBinding bind(@NonNull View rootView) {
        // Each step sets id first, so after a break, id identifies the first view that was
        // missing. With both loadingView and tabLayout absent, the message names loadingView.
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

            id = R.id.layoutNoNet;
            // Kept as a plain View because only the nested binding needs the included layout's own
            // types.
            View layoutNoNet = rootView.findViewById(id);
            if (layoutNoNet == null) {
                break missing;
            }
            // Built right after its null check, so the nested bind never receives null. If a later
            // lookup fails, this nested object is dropped along with the rest.
            CloudDriveLayoutNoNetBinding binding_layoutNoNet = CloudDriveLayoutNoNetBinding.bind(layoutNoNet);

            id = R.id.layoutViewEmpty;
            View layoutViewEmpty = rootView.findViewById(id);
            if (layoutViewEmpty == null) {
                break missing;
            }
            // Same pattern as the no-network block: the included root is found first, then handed
            // to its own binding's bind.
            CloudDriveEmptyViewBinding binding_layoutViewEmpty = CloudDriveEmptyViewBinding.bind(layoutViewEmpty);

            id = R.id.loadingView;
            CloudDriveLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missing;
            }

            id = R.id.rlLayoutNoNet;
            RelativeLayout rlLayoutNoNet = rootView.findViewById(id);
            if (rlLayoutNoNet == null) {
                break missing;
            }

            id = R.id.rlSearch;
            RelativeLayout rlSearch = rootView.findViewById(id);
            if (rlSearch == null) {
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

            // The cast needs the layout's top element to be a ConstraintLayout, otherwise
            // ClassCastException is thrown here.
            return new CloudDriveActivitySearchBinding((ConstraintLayout) rootView, baseTitle, layoutEmpty,
                    binding_layoutNoNet, binding_layoutViewEmpty, loadingView, rlLayoutNoNet, rlSearch, tabLayout,
                    viewpager);
        }
        // Reached only through a break. getResourceName converts the id into its full resource
        // name for the error text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
