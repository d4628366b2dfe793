// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served): the
// builder's layout at the bottom of a dimmed overlay on the decor view (or in a dialog); the first
// WheelViews found in the layout show the option lists, returnData() hands the selection on.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final FrameLayout overlay;
    private final View content;
    private final List<WheelView> wheels = new ArrayList<>();
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        overlay = new FrameLayout(builder.context);
        overlay.setBackgroundColor(Color.argb(0x60, 0, 0, 0));
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> {
            if (builder.outSideCancelable) {
                dismiss();
            }
        });
        content = LayoutInflater.from(builder.context).inflate(builder.layoutRes, overlay, false);
        content.setClickable(true);
        content.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        overlay.addView(content, lp);
        // The wheels are found by walking the layout, not by the library's fixed view ids, so the
        // first WheelViews in tree order become columns one to three.
        findWheels(content);
        for (WheelView wheel : wheels) {
            wheel.setVisibility(View.GONE);
            // NumberPicker gains setTextSize and setTextColor only at API 29, so older devices
            // keep the platform text; textColorOut is never applied at all.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(builder.textSizeContent * builder.context.getResources().getDisplayMetrics().scaledDensity);
                if (builder.textColorCenter != 0) {
                    wheel.setTextColor(builder.textColorCenter);
                }
            }
        }
        if (builder.customListener != null) {
            builder.customListener.customLayout(content);
        }
    }

    private void findWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWheels(group.getChildAt(i));
            }
        }
    }

    public void setPicker(List<T> options1Items) {
        if (!wheels.isEmpty()) {
            wheels.get(0).setItems(options1Items);
            wheels.get(0).setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        if (builder.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(builder.context);
                dialog.setContentView(overlay);
                dialog.setCancelable(builder.outSideCancelable);
            }
            dialog.show();
        } else if (overlay.getParent() == null && builder.decorView != null) {
            builder.decorView.addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    public void returnData() {
        if (builder.optionsSelectListener != null) {
            int o1 = wheels.size() > 0 ? wheels.get(0).getCurrentItem() : 0;
            int o2 = wheels.size() > 1 && wheels.get(1).getVisibility() == View.VISIBLE ? wheels.get(1).getCurrentItem() : 0;
            int o3 = wheels.size() > 2 && wheels.get(2).getVisibility() == View.VISIBLE ? wheels.get(2).getCurrentItem() : 0;
            builder.optionsSelectListener.onOptionsSelect(o1, o2, o3, content);
        }
    }
}
