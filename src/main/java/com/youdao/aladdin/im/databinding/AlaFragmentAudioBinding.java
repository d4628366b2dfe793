/*
 * Binds the ala_fragment_audio layout: five direct views plus two included sub-layouts, each of
 * which is wrapped in its own binding class. inflate builds the tree and passes it to bind, which
 * looks up the seven IDs in declaration order; the two sub-layout roots are handed to the bind
 * methods of AlaLayoutCallAudioBinding and AlaLayoutCalledBinding, and their results are stored as
 * fields rather than the raw views. Any ID not found stops the walk and raises a
 * NullPointerException naming it.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AlaFragmentAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CircleImageView from the de.hdodenhof library; the view under ala_audio_avatar must be of
   * this type.
   */
  @NonNull
  public final CircleImageView alaAudioAvatar;

  @NonNull
  public final ImageView alaAudioControl;

  @NonNull
  public final TextView alaAudioNickname;

  @NonNull
  public final TextView alaAudioStatus;

  @NonNull
  public final TextView alaAudioTime;

  /**
   * Holds the binding object made for the sub-layout rooted at ala_layout_call, not the view
   * itself.
   */
  @NonNull
  public final AlaLayoutCallAudioBinding alaLayoutCall;

  @NonNull
  public final AlaLayoutCalledBinding alaLayoutCalled;

  private AlaFragmentAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView alaAudioAvatar, @NonNull ImageView alaAudioControl,
      @NonNull TextView alaAudioNickname, @NonNull TextView alaAudioStatus,
      @NonNull TextView alaAudioTime, @NonNull AlaLayoutCallAudioBinding alaLayoutCall,
      @NonNull AlaLayoutCalledBinding alaLayoutCalled) {
    this.rootView = rootView;
    this.alaAudioAvatar = alaAudioAvatar;
    this.alaAudioControl = alaAudioControl;
    this.alaAudioNickname = alaAudioNickname;
    this.alaAudioStatus = alaAudioStatus;
    this.alaAudioTime = alaAudioTime;
    this.alaLayoutCall = alaLayoutCall;
    this.alaLayoutCalled = alaLayoutCalled;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaFragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaFragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here supplies only layout parameters; the root is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ala_fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaFragmentAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ala_audio_avatar;
      CircleImageView alaAudioAvatar = rootView.findViewById(id);
      if (alaAudioAvatar == null) {
        break missingId;
      }

      id = R.id.ala_audio_control;
      ImageView alaAudioControl = rootView.findViewById(id);
      if (alaAudioControl == null) {
        break missingId;
      }

      id = R.id.ala_audio_nickname;
      TextView alaAudioNickname = rootView.findViewById(id);
      if (alaAudioNickname == null) {
        break missingId;
      }

      id = R.id.ala_audio_status;
      TextView alaAudioStatus = rootView.findViewById(id);
      if (alaAudioStatus == null) {
        break missingId;
      }

      id = R.id.ala_audio_time;
      TextView alaAudioTime = rootView.findViewById(id);
      if (alaAudioTime == null) {
        break missingId;
      }

      id = R.id.ala_layout_call;
      // Looked up as a plain View; checking for null before the nested bind call means an absent
      // sub-layout is reported with its own ID, ala_layout_call.
      View alaLayoutCall = rootView.findViewById(id);
      if (alaLayoutCall == null) {
        break missingId;
      }
      AlaLayoutCallAudioBinding binding_alaLayoutCall = AlaLayoutCallAudioBinding.bind(alaLayoutCall);

      // Checked last, so if, say, both ala_audio_time and ala_layout_called are missing, the error
      // names ala_audio_time.
      id = R.id.ala_layout_called;
      View alaLayoutCalled = rootView.findViewById(id);
      if (alaLayoutCalled == null) {
        break missingId;
      }
      AlaLayoutCalledBinding binding_alaLayoutCalled = AlaLayoutCalledBinding.bind(alaLayoutCalled);

      // The cast requires the root passed in to be a RelativeLayout.
      return new AlaFragmentAudioBinding((RelativeLayout) rootView, alaAudioAvatar, alaAudioControl,
          alaAudioNickname, alaAudioStatus, alaAudioTime, binding_alaLayoutCall,
          binding_alaLayoutCalled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
