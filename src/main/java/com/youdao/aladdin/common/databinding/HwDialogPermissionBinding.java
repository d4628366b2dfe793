/*
 * Holds the three TextViews of the hw_dialog_permission layout, found under ids with the
 * hw_permission_ prefix, together with its CardView root. inflate creates the tree detached,
 * attaches it to parent only on request, and passes the root to bind. bind fails with
 * NullPointerException naming the first of the three ids it cannot find.
 */
package com.youdao.aladdin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.common.R;

public final class HwDialogPermissionBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView hwPermissionDialogCancel;

    @NonNull
    public final TextView hwPermissionDialogSetting;

    @NonNull
    public final TextView hwPermissionTitle;

    /**
     * Field names are camel-case forms of the snake-case ids; for example,
     * hw_permission_dialog_cancel becomes hwPermissionDialogCancel.
     */
    private HwDialogPermissionBinding(@NonNull CardView rootView,
            @NonNull TextView hwPermissionDialogCancel,
            @NonNull TextView hwPermissionDialogSetting, @NonNull TextView hwPermissionTitle) {
        this.rootView = rootView;
        this.hwPermissionDialogCancel = hwPermissionDialogCancel;
        this.hwPermissionDialogSetting = hwPermissionDialogSetting;
        this.hwPermissionTitle = hwPermissionTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HwDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only while attachToParent is false, and it then plays no part.
        View root = inflater.inflate(R.layout.hw_dialog_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwDialogPermissionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Cancel, then setting, then title are resolved. If only hw_permission_title is absent,
        // the first two lookups pass and the message names that id.
        missingId: {
            id = R.id.hw_permission_dialog_cancel;
            TextView hwPermissionDialogCancel = rootView.findViewById(id);
            if (hwPermissionDialogCancel == null) {
                break missingId;
            }

            id = R.id.hw_permission_dialog_setting;
            TextView hwPermissionDialogSetting = rootView.findViewById(id);
            if (hwPermissionDialogSetting == null) {
                break missingId;
            }

            id = R.id.hw_permission_title;
            TextView hwPermissionTitle = rootView.findViewById(id);
            if (hwPermissionTitle == null) {
                break missingId;
            }

            // Casting to CardView throws ClassCastException when the tree's root is of another
            // type.
            return new HwDialogPermissionBinding((CardView) rootView, hwPermissionDialogCancel,
                    hwPermissionDialogSetting, hwPermissionTitle);
        }
        // getResourceName yields the package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
