/*
 * Wraps the view tree of R.layout.panda_activity_book_2_image_config and hands out typed
 * references to eighteen of its child views plus the ConstraintLayout root. Callers start at
 * either inflate overload, which inflates the layout and passes its root to bind. bind looks up
 * each child by id in a fixed order. It then either builds the holder through the private
 * constructor or throws, naming the first id it could not find. Every reference is final, so a
 * holder stays tied to the one tree it was bound to, and a fresh inflation needs a fresh holder.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.hardware.common.widget.BaseTitleView;
import com.youdao.hardware.common.widget.LoadingView;
import com.youdao.pandabook.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the child views are
 * read directly from the public fields.
 */
public final class PandaActivityBook2ImageConfigBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the given root to ConstraintLayout, so a
   * layout whose top view is of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbLastTerm;

  @NonNull
  public final CheckBox cbNextTerm;

  @NonNull
  public final LinearLayout llBookVersion;

  @NonNull
  public final LinearLayout llGrade;

  /**
   * Typed as ConstraintLayout, so the view under R.id.ll_semester must be a ConstraintLayout or a
   * subclass, otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llSemester;

  @NonNull
  public final LinearLayout llSubject;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final MultiStateView msvContent;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final BaseTitleView titleView;

  @NonNull
  public final TextView tvBookVersion;

  @NonNull
  public final AppCompatTextView tvConfigTitle;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final AppCompatTextView tvHistory;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvSummary;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private PandaActivityBook2ImageConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbLastTerm, @NonNull CheckBox cbNextTerm,
      @NonNull LinearLayout llBookVersion, @NonNull LinearLayout llGrade,
      @NonNull ConstraintLayout llSemester, @NonNull LinearLayout llSubject,
      @NonNull LoadingView loadingView, @NonNull MultiStateView msvContent,
      @NonNull RecyclerView rvHistory, @NonNull BaseTitleView titleView,
      @NonNull TextView tvBookVersion, @NonNull AppCompatTextView tvConfigTitle,
      @NonNull TextView tvGrade, @NonNull AppCompatTextView tvHistory,
      @NonNull TextView tvSubject, @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatTextView tvSummary, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cbLastTerm = cbLastTerm;
    this.cbNextTerm = cbNextTerm;
    this.llBookVersion = llBookVersion;
    this.llGrade = llGrade;
    this.llSemester = llSemester;
    this.llSubject = llSubject;
    this.loadingView = loadingView;
    this.msvContent = msvContent;
    this.rvHistory = rvHistory;
    this.titleView = titleView;
    this.tvBookVersion = tvBookVersion;
    this.tvConfigTitle = tvConfigTitle;
    this.tvGrade = tvGrade;
    this.tvHistory = tvHistory;
    this.tvSubject = tvSubject;
    this.tvSubmit = tvSubmit;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root. With no parent, the root's own layout_* attributes are not
   * turned into layout params, and the caller must place the root itself, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static PandaActivityBook2ImageConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static PandaActivityBook2ImageConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent is passed
    // only so the root gets layout params that fit it. LayoutInflater returns the parent rather
    // than the inflated top view when it attaches, so attaching here would hand bind the wrong
    // view.
    View root = inflater.inflate(R.layout.panda_activity_book_2_image_config, parent, false);
    // addView reuses the layout params built during inflation from parent, so the attached root
    // keeps the sizes from its XML.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. findViewById searches the root and every descendant,
   * so views are found at any depth. The result is either a complete holder or an exception, never
   * a partly filled one.
   */
  @NonNull
  public static PandaActivityBook2ImageConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every miss one exit. A failed lookup breaks out with id still
    // holding the id just tried, and the code after the block turns that into an exception. The
    // return inside the block is reached only when all lookups succeed.
    missingId: {
      // Lookups run in declaration order, so when several views are absent only the first in this
      // order is named. Each local is typed, so a view that has a matching id but a different
      // class throws ClassCastException instead of taking the missing-view path.
      id = R.id.cb_last_term;
      CheckBox cbLastTerm = rootView.findViewById(id);
      if (cbLastTerm == null) {
        break missingId;
      }

      id = R.id.cb_next_term;
      CheckBox cbNextTerm = rootView.findViewById(id);
      if (cbNextTerm == null) {
        break missingId;
      }

      id = R.id.ll_book_version;
      LinearLayout llBookVersion = rootView.findViewById(id);
      if (llBookVersion == null) {
        break missingId;
      }

      id = R.id.ll_grade;
      LinearLayout llGrade = rootView.findViewById(id);
      if (llGrade == null) {
        break missingId;
      }

      id = R.id.ll_semester;
      ConstraintLayout llSemester = rootView.findViewById(id);
      if (llSemester == null) {
        break missingId;
      }

      id = R.id.ll_subject;
      LinearLayout llSubject = rootView.findViewById(id);
      if (llSubject == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.msvContent;
      MultiStateView msvContent = rootView.findViewById(id);
      if (msvContent == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.titleView;
      BaseTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_book_version;
      TextView tvBookVersion = rootView.findViewById(id);
      if (tvBookVersion == null) {
        break missingId;
      }

      id = R.id.tvConfigTitle;
      AppCompatTextView tvConfigTitle = rootView.findViewById(id);
      if (tvConfigTitle == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_history;
      AppCompatTextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      AppCompatTextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, so a missing child is reported
      // before a wrong root type.
      return new PandaActivityBook2ImageConfigBinding((ConstraintLayout) rootView, cbLastTerm,
          cbNextTerm, llBookVersion, llGrade, llSemester, llSubject, loadingView, msvContent,
          rvHistory, titleView, tvBookVersion, tvConfigTitle, tvGrade, tvHistory, tvSubject,
          tvSubmit, tvSummary, tvTitle);
    }
    // getResourceName returns the full package:id/name form of the failed id; if tvTitle were the
    // first missing view, the text would end in ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view makes binding fail here, at bind time, rather than later when one of
    // the fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
