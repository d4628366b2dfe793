/*
 * Holds the checked views of the notebook screen's layout. Both inflate overloads end in bind, and
 * bind can also be called on a view that is already inflated. bind is the only path to the private
 * constructor, so every public field is non-null once an instance exists.
 */
package com.youdao.aladdin.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.youdao.aladdin.notebook.R;

/**
 * Views of ala_activity_notebook: title bar with its menu button, and the container of the notebook web page.
 */
public final class AlaActivityNotebookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout alaGoodBookWebContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private AlaActivityNotebookBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout alaGoodBookWebContainer, @NonNull ImageView ivBack, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alaGoodBookWebContainer = alaGoodBookWebContainer;
    this.ivBack = ivBack;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root stays unattached and the caller must add it or set it as content
   * itself.
   */
  @NonNull
  public static AlaActivityNotebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityNotebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root gets layout params from it without
    // being added. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ala_activity_notebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityNotebookBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups, and its id is named in the error.
    int id;
    missingId: {
      id = R.id.ala_good_book_web_container;
      FrameLayout alaGoodBookWebContainer = rootView.findViewById(id);
      if (alaGoodBookWebContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. A root of another class throws
      // ClassCastException, but only after all four lookups succeed.
      return new AlaActivityNotebookBinding((RelativeLayout) rootView, alaGoodBookWebContainer, ivBack, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
