/*
 * Binds the wordbook filter popup layout. inflate builds R.layout.pop_wordbook_filter, and bind
 * resolves five checkboxes split into language and type groups, a language row container, and four
 * texts for labels, commit and reset. flFilterContainer is the root itself rather than a child, so
 * the holder keeps the same FrameLayout twice. bind checks ten children by id in declaration order
 * and throws on the first absent one, reporting its resource name, so it never returns a partly
 * filled holder.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class PopWordbookFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbLanChinese;

  @NonNull
  public final CheckBox cbLanEnglish;

  @NonNull
  public final CheckBox cbLanOther;

  @NonNull
  public final CheckBox cbTypeSentence;

  @NonNull
  public final CheckBox cbTypeWord;

  /**
   * Refers to the root view; getRoot returns this same FrameLayout.
   */
  @NonNull
  public final FrameLayout flFilterContainer;

  @NonNull
  public final LinearLayout llLanContainer;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvLan;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvType;

  private PopWordbookFilterBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbLanChinese,
      @NonNull CheckBox cbLanEnglish, @NonNull CheckBox cbLanOther,
      @NonNull CheckBox cbTypeSentence, @NonNull CheckBox cbTypeWord,
      @NonNull FrameLayout flFilterContainer, @NonNull LinearLayout llLanContainer,
      @NonNull TextView tvCommit, @NonNull TextView tvLan, @NonNull TextView tvReset,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cbLanChinese = cbLanChinese;
    this.cbLanEnglish = cbLanEnglish;
    this.cbLanOther = cbLanOther;
    this.cbTypeSentence = cbTypeSentence;
    this.cbTypeWord = cbTypeWord;
    this.flFilterContainer = flFilterContainer;
    this.llLanContainer = llLanContainer;
    this.tvCommit = tvCommit;
    this.tvLan = tvLan;
    this.tvReset = tvReset;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWordbookFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWordbookFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards only if asked; a true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.pop_wordbook_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWordbookFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Each step sets id before the lookup, so on a break id still names the view that failed. With
    // all ten found, the block returns and the exception path is not reached.
    missingId: {
      id = R.id.cb_lan_chinese;
      CheckBox cbLanChinese = rootView.findViewById(id);
      if (cbLanChinese == null) {
        break missingId;
      }

      id = R.id.cb_lan_english;
      CheckBox cbLanEnglish = rootView.findViewById(id);
      if (cbLanEnglish == null) {
        break missingId;
      }

      id = R.id.cb_lan_other;
      CheckBox cbLanOther = rootView.findViewById(id);
      if (cbLanOther == null) {
        break missingId;
      }

      id = R.id.cb_type_sentence;
      CheckBox cbTypeSentence = rootView.findViewById(id);
      if (cbTypeSentence == null) {
        break missingId;
      }

      id = R.id.cb_type_word;
      CheckBox cbTypeWord = rootView.findViewById(id);
      if (cbTypeWord == null) {
        break missingId;
      }

      // Taken from the root rather than by id. Because this sits between the checkbox and
      // container lookups, a non-FrameLayout root throws ClassCastException only after the five
      // checkboxes were found.
      FrameLayout flFilterContainer = (FrameLayout) rootView;

      id = R.id.ll_lan_container;
      LinearLayout llLanContainer = rootView.findViewById(id);
      if (llLanContainer == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_lan;
      TextView tvLan = rootView.findViewById(id);
      if (tvLan == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The eleven public fields are final, so a different root needs a new bind call rather than
      // reuse of this holder.
      return new PopWordbookFilterBinding((FrameLayout) rootView, cbLanChinese, cbLanEnglish,
          cbLanOther, cbTypeSentence, cbTypeWord, flFilterContainer, llLanContainer, tvCommit,
          tvLan, tvReset, tvType);
    }
    // Reached only via break. For example, if tv_type alone is absent, the nine earlier lookups
    // succeed and the message names tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
