/*
 * Binds the hw_activity_video_player layout: a RelativeLayout root holding an ImageView under
 * R.id.back and an HwPlayerView under R.id.playerView. Callers either inflate the layout,
 * optionally adding it to a parent, or pass an existing tree to bind. Both paths end in bind's
 * all-or-nothing lookup.
 */
package com.youdao.aladdin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.common.R;
import com.youdao.hardware.common.widget.HwPlayerView;

public final class HwActivityVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final HwPlayerView playerView;

    private HwActivityVideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull HwPlayerView playerView) {
        this.rootView = rootView;
        this.back = back;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the result is a detached root without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hw_activity_video_player, parent, false);
        // The view is added after inflating, so the returned root is the layout's own view even
        // when attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwActivityVideoPlayerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // back is checked before playerView; a missing back stops the lookups at once and the
        // exception names it.
        missingId: {
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.playerView;
            HwPlayerView playerView = rootView.findViewById(id);
            if (playerView == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other root type throws
            // ClassCastException after the lookups have succeeded.
            return new HwActivityVideoPlayerBinding((RelativeLayout) rootView, back, playerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
