/*
 * Wraps ala_dialog_voice_wave in a typed holder for its root RelativeLayout, two TextViews and a
 * WaveView from a shared widget package. inflate builds the view tree and hands it to bind, which
 * resolves the three children in order and fails fast on the first one absent.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.schedule.R;
import com.youdao.hardware.common.widget.WaveView;

public final class AlaDialogVoiceWaveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView alaTvConfirm;

    @NonNull
    public final TextView alaTvContent;

    @NonNull
    public final WaveView voiceWaveView;

    private AlaDialogVoiceWaveBinding(@NonNull RelativeLayout rootView, @NonNull TextView alaTvConfirm,
                                      @NonNull TextView alaTvContent, @NonNull WaveView voiceWaveView) {
        this.rootView = rootView;
        this.alaTvConfirm = alaTvConfirm;
        this.alaTvContent = alaTvContent;
        this.voiceWaveView = voiceWaveView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlaDialogVoiceWaveBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and attachToParent false, so the returned root is not
        // placed in any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlaDialogVoiceWaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attaching through the inflater is avoided so the return value is the layout root;
        // addView then attaches it when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.ala_dialog_voice_wave, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlaDialogVoiceWaveBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ala_tv_confirm;
            TextView alaTvConfirm = rootView.findViewById(id);
            if (alaTvConfirm == null) {
                break missingId;
            }

            id = R.id.ala_tv_content;
            TextView alaTvContent = rootView.findViewById(id);
            if (alaTvContent == null) {
                break missingId;
            }

            // If this last lookup fails, the two TextViews already found are discarded and nothing
            // is returned; the exception names the voiceWaveView resource.
            id = R.id.voiceWaveView;
            WaveView voiceWaveView = rootView.findViewById(id);
            if (voiceWaveView == null) {
                break missingId;
            }

            return new AlaDialogVoiceWaveBinding((RelativeLayout) rootView, alaTvConfirm, alaTvContent,
                    voiceWaveView);
        }
        // The name comes from the view's Resources, so the message reads package:id/entry rather
        // than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
