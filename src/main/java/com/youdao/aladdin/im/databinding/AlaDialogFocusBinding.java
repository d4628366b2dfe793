/*
 * Holds the CardView root and three TextViews of the ala_dialog_focus layout so callers reach them
 * as final fields. inflate builds the view tree and hands it to bind; bind checks the three IDs in
 * a fixed order and either returns a filled holder or throws a NullPointerException with the
 * resource name of the first one absent.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaDialogFocusBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView alaFocusDialogCancel;

  @NonNull
  public final TextView alaFocusDialogDelete;

  @NonNull
  public final TextView alaFocusTitle;

  /**
   * Private, so every instance comes from bind after all three lookups succeed.
   */
  private AlaDialogFocusBinding(@NonNull CardView rootView,
      @NonNull TextView alaFocusDialogCancel, @NonNull TextView alaFocusDialogDelete,
      @NonNull TextView alaFocusTitle) {
    this.rootView = rootView;
    this.alaFocusDialogCancel = alaFocusDialogCancel;
    this.alaFocusDialogDelete = alaFocusDialogDelete;
    this.alaFocusTitle = alaFocusTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaDialogFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; the view is attached on the next line when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.ala_dialog_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogFocusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is cancel, delete, title: a layout missing both delete and title reports
    // ala_focus_dialog_delete, because the break happens before id moves on.
    missingId: {
      id = R.id.ala_focus_dialog_cancel;
      TextView alaFocusDialogCancel = rootView.findViewById(id);
      if (alaFocusDialogCancel == null) {
        break missingId;
      }

      id = R.id.ala_focus_dialog_delete;
      TextView alaFocusDialogDelete = rootView.findViewById(id);
      if (alaFocusDialogDelete == null) {
        break missingId;
      }

      id = R.id.ala_focus_title;
      TextView alaFocusTitle = rootView.findViewById(id);
      if (alaFocusTitle == null) {
        break missingId;
      }

      return new AlaDialogFocusBinding((CardView) rootView, alaFocusDialogCancel,
          alaFocusDialogDelete, alaFocusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
