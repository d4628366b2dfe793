/*
 * Binds the schedule settings screen's view tree to typed, non-null fields, so callers reach its
 * widgets without their own lookups. Callers either use inflate, which loads the layout and hands
 * its root to bind, or call bind directly on a root that is already inflated. bind looks up the
 * views in a fixed order and builds the instance only when every one is found; otherwise it
 * throws, naming the first ID that is absent. The fields are final, so an instance only holds
 * references into that one view tree.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.schedule.R;
import com.youdao.hardware.common.widget.FlowLayout;
import com.youdao.hardware.common.widget.LoadingView;

public final class AlaActivityScheduleSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText alaEtScheduleInput;

  @NonNull
  public final FlowLayout alaFlImage;

  @NonNull
  public final FlowLayout alaFlRepeatTime;

  @NonNull
  public final ImageView alaIvBack;

  @NonNull
  public final ImageView alaIvDetailInformationMore;

  @NonNull
  public final ImageView alaIvRepeatMore;

  @NonNull
  public final ImageView alaIvScheduleMore;

  @NonNull
  public final ImageView alaIvScheduleVoice;

  @NonNull
  public final ImageView alaIvTimeMore;

  /**
   * Not looked up by ID: bind fills it by casting the root view, so it always refers to the same
   * view as rootView.
   */
  @NonNull
  public final RelativeLayout alaLlRoot;

  @NonNull
  public final RelativeLayout alaRlInput;

  @NonNull
  public final RelativeLayout alaRlRemark;

  @NonNull
  public final RelativeLayout alaRlRepeatMore;

  @NonNull
  public final RelativeLayout alaRlScheduleDetailInformation;

  @NonNull
  public final RelativeLayout alaRlScheduleSettingMore;

  @NonNull
  public final RelativeLayout alaRlTimeMore;

  @NonNull
  public final RelativeLayout alaRlToolbar;

  @NonNull
  public final TextView alaTvDate;

  @NonNull
  public final TextView alaTvPackUp;

  @NonNull
  public final TextView alaTvRemind;

  @NonNull
  public final TextView alaTvScheduleDelete;

  @NonNull
  public final TextView alaTvScheduleDetailInformation;

  @NonNull
  public final TextView alaTvScheduleDetailRemark;

  @NonNull
  public final TextView alaTvSendToChildren;

  @NonNull
  public final TextView alaTvSubject;

  @NonNull
  public final TextView alaTvTask;

  @NonNull
  public final TextView alaTvTime;

  @NonNull
  public final TextView alaTvTitle;

  @NonNull
  public final View baseline0;

  @NonNull
  public final View baseline1;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Private, so instances come only from bind, which passes views it has already found and
   * null-checked in one tree.
   */
  private AlaActivityScheduleSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText alaEtScheduleInput, @NonNull FlowLayout alaFlImage,
      @NonNull FlowLayout alaFlRepeatTime, @NonNull ImageView alaIvBack,
      @NonNull ImageView alaIvDetailInformationMore, @NonNull ImageView alaIvRepeatMore,
      @NonNull ImageView alaIvScheduleMore, @NonNull ImageView alaIvScheduleVoice,
      @NonNull ImageView alaIvTimeMore, @NonNull RelativeLayout alaLlRoot,
      @NonNull RelativeLayout alaRlInput, @NonNull RelativeLayout alaRlRemark,
      @NonNull RelativeLayout alaRlRepeatMore, @NonNull RelativeLayout alaRlScheduleDetailInformation,
      @NonNull RelativeLayout alaRlScheduleSettingMore, @NonNull RelativeLayout alaRlTimeMore,
      @NonNull RelativeLayout alaRlToolbar, @NonNull TextView alaTvDate,
      @NonNull TextView alaTvPackUp, @NonNull TextView alaTvRemind,
      @NonNull TextView alaTvScheduleDelete, @NonNull TextView alaTvScheduleDetailInformation,
      @NonNull TextView alaTvScheduleDetailRemark, @NonNull TextView alaTvSendToChildren,
      @NonNull TextView alaTvSubject, @NonNull TextView alaTvTask, @NonNull TextView alaTvTime,
      @NonNull TextView alaTvTitle, @NonNull View baseline0, @NonNull View baseline1,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.alaEtScheduleInput = alaEtScheduleInput;
    this.alaFlImage = alaFlImage;
    this.alaFlRepeatTime = alaFlRepeatTime;
    this.alaIvBack = alaIvBack;
    this.alaIvDetailInformationMore = alaIvDetailInformationMore;
    this.alaIvRepeatMore = alaIvRepeatMore;
    this.alaIvScheduleMore = alaIvScheduleMore;
    this.alaIvScheduleVoice = alaIvScheduleVoice;
    this.alaIvTimeMore = alaIvTimeMore;
    this.alaLlRoot = alaLlRoot;
    this.alaRlInput = alaRlInput;
    this.alaRlRemark = alaRlRemark;
    this.alaRlRepeatMore = alaRlRepeatMore;
    this.alaRlScheduleDetailInformation = alaRlScheduleDetailInformation;
    this.alaRlScheduleSettingMore = alaRlScheduleSettingMore;
    this.alaRlTimeMore = alaRlTimeMore;
    this.alaRlToolbar = alaRlToolbar;
    this.alaTvDate = alaTvDate;
    this.alaTvPackUp = alaTvPackUp;
    this.alaTvRemind = alaTvRemind;
    this.alaTvScheduleDelete = alaTvScheduleDelete;
    this.alaTvScheduleDetailInformation = alaTvScheduleDetailInformation;
    this.alaTvScheduleDetailRemark = alaTvScheduleDetailRemark;
    this.alaTvSendToChildren = alaTvSendToChildren;
    this.alaTvSubject = alaTvSubject;
    this.alaTvTask = alaTvTask;
    this.alaTvTime = alaTvTime;
    this.alaTvTitle = alaTvTitle;
    this.baseline0 = baseline0;
    this.baseline1 = baseline1;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityScheduleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params that match the parent's type, and the layout's own root is returned; with true the
    // inflater would return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.ala_activity_schedule_setting, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the root keeps the layout params built above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityScheduleSettingBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block and is reported.
    int id;
    // A labeled block is used instead of a throw after each lookup. Every failed lookup breaks out
    // with id still set to the absent view's ID, and the single throw below reports it.
    missingId: {
      id = R.id.ala_et_schedule_input;
      EditText alaEtScheduleInput = rootView.findViewById(id);
      if (alaEtScheduleInput == null) {
        break missingId;
      }

      id = R.id.ala_fl_image;
      FlowLayout alaFlImage = rootView.findViewById(id);
      if (alaFlImage == null) {
        break missingId;
      }

      id = R.id.ala_fl_repeat_time;
      FlowLayout alaFlRepeatTime = rootView.findViewById(id);
      if (alaFlRepeatTime == null) {
        break missingId;
      }

      id = R.id.ala_iv_back;
      ImageView alaIvBack = rootView.findViewById(id);
      if (alaIvBack == null) {
        break missingId;
      }

      id = R.id.ala_iv_detail_information_more;
      ImageView alaIvDetailInformationMore = rootView.findViewById(id);
      if (alaIvDetailInformationMore == null) {
        break missingId;
      }

      id = R.id.ala_iv_repeat_more;
      ImageView alaIvRepeatMore = rootView.findViewById(id);
      if (alaIvRepeatMore == null) {
        break missingId;
      }

      id = R.id.ala_iv_schedule_more;
      ImageView alaIvScheduleMore = rootView.findViewById(id);
      if (alaIvScheduleMore == null) {
        break missingId;
      }

      id = R.id.ala_iv_schedule_voice;
      ImageView alaIvScheduleVoice = rootView.findViewById(id);
      if (alaIvScheduleVoice == null) {
        break missingId;
      }

      id = R.id.ala_iv_time_more;
      ImageView alaIvTimeMore = rootView.findViewById(id);
      if (alaIvTimeMore == null) {
        break missingId;
      }

      // The root itself is used here, so there is no lookup and no null check. The cast fails at
      // run time if the layout's root is not a RelativeLayout.
      RelativeLayout alaLlRoot = (RelativeLayout) rootView;

      id = R.id.ala_rl_input;
      RelativeLayout alaRlInput = rootView.findViewById(id);
      if (alaRlInput == null) {
        break missingId;
      }

      id = R.id.ala_rl_remark;
      RelativeLayout alaRlRemark = rootView.findViewById(id);
      if (alaRlRemark == null) {
        break missingId;
      }

      id = R.id.ala_rl_repeat_more;
      RelativeLayout alaRlRepeatMore = rootView.findViewById(id);
      if (alaRlRepeatMore == null) {
        break missingId;
      }

      id = R.id.ala_rl_schedule_detail_information;
      RelativeLayout alaRlScheduleDetailInformation = rootView.findViewById(id);
      if (alaRlScheduleDetailInformation == null) {
        break missingId;
      }

      id = R.id.ala_rl_schedule_setting_more;
      RelativeLayout alaRlScheduleSettingMore = rootView.findViewById(id);
      if (alaRlScheduleSettingMore == null) {
        break missingId;
      }

      id = R.id.ala_rl_time_more;
      RelativeLayout alaRlTimeMore = rootView.findViewById(id);
      if (alaRlTimeMore == null) {
        break missingId;
      }

      id = R.id.ala_rl_toolbar;
      RelativeLayout alaRlToolbar = rootView.findViewById(id);
      if (alaRlToolbar == null) {
        break missingId;
      }

      id = R.id.ala_tv_date;
      TextView alaTvDate = rootView.findViewById(id);
      if (alaTvDate == null) {
        break missingId;
      }

      id = R.id.ala_tv_pack_up;
      TextView alaTvPackUp = rootView.findViewById(id);
      if (alaTvPackUp == null) {
        break missingId;
      }

      id = R.id.ala_tv_remind;
      TextView alaTvRemind = rootView.findViewById(id);
      if (alaTvRemind == null) {
        break missingId;
      }

      id = R.id.ala_tv_schedule_delete;
      TextView alaTvScheduleDelete = rootView.findViewById(id);
      if (alaTvScheduleDelete == null) {
        break missingId;
      }

      id = R.id.ala_tv_schedule_detail_information;
      TextView alaTvScheduleDetailInformation = rootView.findViewById(id);
      if (alaTvScheduleDetailInformation == null) {
        break missingId;
      }

      id = R.id.ala_tv_schedule_detail_remark;
      TextView alaTvScheduleDetailRemark = rootView.findViewById(id);
      if (alaTvScheduleDetailRemark == null) {
        break missingId;
      }

      id = R.id.ala_tv_send_to_children;
      TextView alaTvSendToChildren = rootView.findViewById(id);
      if (alaTvSendToChildren == null) {
        break missingId;
      }

      id = R.id.ala_tv_subject;
      TextView alaTvSubject = rootView.findViewById(id);
      if (alaTvSubject == null) {
        break missingId;
      }

      id = R.id.ala_tv_task;
      TextView alaTvTask = rootView.findViewById(id);
      if (alaTvTask == null) {
        break missingId;
      }

      id = R.id.ala_tv_time;
      TextView alaTvTime = rootView.findViewById(id);
      if (alaTvTime == null) {
        break missingId;
      }

      id = R.id.ala_tv_title;
      TextView alaTvTitle = rootView.findViewById(id);
      if (alaTvTitle == null) {
        break missingId;
      }

      // The baseline fields are typed as plain View, so a view of any class with these IDs is
      // accepted.
      id = R.id.baseline0;
      View baseline0 = rootView.findViewById(id);
      if (baseline0 == null) {
        break missingId;
      }

      id = R.id.baseline1;
      View baseline1 = rootView.findViewById(id);
      if (baseline1 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view. The root is cast again for the
      // private rootView field.
      return new AlaActivityScheduleSettingBinding((RelativeLayout) rootView, alaEtScheduleInput,
          alaFlImage, alaFlRepeatTime, alaIvBack, alaIvDetailInformationMore, alaIvRepeatMore,
          alaIvScheduleMore, alaIvScheduleVoice, alaIvTimeMore, alaLlRoot, alaRlInput, alaRlRemark,
          alaRlRepeatMore, alaRlScheduleDetailInformation, alaRlScheduleSettingMore, alaRlTimeMore,
          alaRlToolbar, alaTvDate, alaTvPackUp, alaTvRemind, alaTvScheduleDelete,
          alaTvScheduleDetailInformation, alaTvScheduleDetailRemark, alaTvSendToChildren,
          alaTvSubject, alaTvTask, alaTvTime, alaTvTitle, baseline0, baseline1, loadingView);
    }
    // Turns the numeric ID back into its full resource name. For example, a missing ala_tv_date
    // gives text of the form package:id/ala_tv_date, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and the failure
    // surfaces where bind or inflate is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
