/*
 * Binds the panda_dialog_demo layout to typed view references. inflate builds the view tree from
 * that layout and hands its root to bind. bind finds five views by ID under the root and stores
 * them, with the root, in a new immutable instance. Every lookup must succeed, or bind throws a
 * NullPointerException naming the first absent ID, so no instance holds a null view. Callers read
 * the public final fields and getRoot; instances share no state.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;

public final class PandaDialogDemoBinding implements ViewBinding {
  /**
   * Root of the bound tree: getRoot returns it, and bind searched it, so it must be a
   * ConstraintLayout or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTipContainer;

  @NonNull
  public final CardView cvVideoContainer;

  @NonNull
  public final AppCompatTextView tvDemoFlag;

  @NonNull
  public final AppCompatTextView tvDemoOk;

  @NonNull
  public final AppCompatTextView tvDemoTip;

  private PandaDialogDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTipContainer, @NonNull CardView cvVideoContainer,
      @NonNull AppCompatTextView tvDemoFlag, @NonNull AppCompatTextView tvDemoOk,
      @NonNull AppCompatTextView tvDemoTip) {
    this.rootView = rootView;
    this.clTipContainer = clTipContainer;
    this.cvVideoContainer = cvVideoContainer;
    this.tvDemoFlag = tvDemoFlag;
    this.tvDemoOk = tvDemoOk;
    this.tvDemoTip = tvDemoTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaDialogDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaDialogDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is always false here, and attaching is done by hand below, so a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.panda_dialog_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaDialogDemoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.clTipContainer;
      ConstraintLayout clTipContainer = rootView.findViewById(id);
      if (clTipContainer == null) {
        break missingId;
      }

      id = R.id.cvVideoContainer;
      CardView cvVideoContainer = rootView.findViewById(id);
      if (cvVideoContainer == null) {
        break missingId;
      }

      id = R.id.tvDemoFlag;
      AppCompatTextView tvDemoFlag = rootView.findViewById(id);
      if (tvDemoFlag == null) {
        break missingId;
      }

      id = R.id.tvDemoOk;
      AppCompatTextView tvDemoOk = rootView.findViewById(id);
      if (tvDemoOk == null) {
        break missingId;
      }

      id = R.id.tvDemoTip;
      AppCompatTextView tvDemoTip = rootView.findViewById(id);
      if (tvDemoTip == null) {
        break missingId;
      }

      return new PandaDialogDemoBinding((ConstraintLayout) rootView, clTipContainer,
          cvVideoContainer, tvDemoFlag, tvDemoOk, tvDemoTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
