/*
 * Holds references to ten views found by id in the layout R.layout.hw_activity_pdf_download, whose
 * root is a LinearLayout. inflate turns the layout resource into a view tree and hands its root to
 * bind. bind looks up each child by id in a fixed order and builds the holder only if all of them
 * are found; otherwise it throws, naming the first id it couldn't find. The fields are final and
 * set once in the private constructor, so a holder is always complete.
 */
package com.youdao.aladdin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.youdao.aladdin.common.R;
import com.youdao.baseapp.views.MultiStateView;

public final class HwActivityPdfDownloadBinding implements ViewBinding {
    /**
     * The inflated or passed-in root, exposed through getRoot. bind casts it to LinearLayout, so a
     * root of another type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flPreview;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final MultiStateView msvContent;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final RelativeLayout rlProgress;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, after every view has been checked non-null.
     */
    private HwActivityPdfDownloadBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flPreview, @NonNull ImageView ivBack,
            @NonNull MultiStateView msvContent, @NonNull ProgressBar pbProgress,
            @NonNull PDFView pdfView, @NonNull RelativeLayout rlProgress,
            @NonNull RelativeLayout rlToolbar, @NonNull TextView tvOpen,
            @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flPreview = flPreview;
        this.ivBack = ivBack;
        this.msvContent = msvContent;
        this.pbProgress = pbProgress;
        this.pdfView = pdfView;
        this.rlProgress = rlProgress;
        this.rlToolbar = rlToolbar;
        this.tvOpen = tvOpen;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwActivityPdfDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the root element's layout_ attributes, since
        // no parent exists to create layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwActivityPdfDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent serves only to build the root's layout
        // params. Attaching is done by hand below, so the returned root is the inflated view, not
        // the parent.
        View root = inflater.inflate(R.layout.hw_activity_pdf_download, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwActivityPdfDownloadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // findViewById searches rootView and its descendants. id is set before each lookup so that
        // a break leaves it naming the failing view; for example, if flPreview is found but ivBack
        // is null, id stays R.id.ivBack.
        missingId: {
            id = R.id.flPreview;
            FrameLayout flPreview = rootView.findViewById(id);
            if (flPreview == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.msvContent;
            MultiStateView msvContent = rootView.findViewById(id);
            if (msvContent == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            ProgressBar pbProgress = rootView.findViewById(id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.pdfView;
            PDFView pdfView = rootView.findViewById(id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.rlProgress;
            RelativeLayout rlProgress = rootView.findViewById(id);
            if (rlProgress == null) {
                break missingId;
            }

            id = R.id.rlToolbar;
            RelativeLayout rlToolbar = rootView.findViewById(id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.tvOpen;
            TextView tvOpen = rootView.findViewById(id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded.
            return new HwActivityPdfDownloadBinding((LinearLayout) rootView, flPreview, ivBack,
                    msvContent, pbProgress, pdfView, rlProgress, rlToolbar, tvOpen, tvProgress,
                    tvTitle);
        }
        // getResourceName gives the full package:type/name form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
