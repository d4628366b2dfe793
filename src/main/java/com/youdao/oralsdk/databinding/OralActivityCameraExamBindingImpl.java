/*
 * Supplies the concrete binding for the camera exam layout: a static table maps each view id to a
 * slot number, mapBindings walks the inflated tree once to fill a 20-slot array, and the
 * constructor casts the slots into the base class fields. The layout declares no variables or
 * observable fields, so the rebinding machinery only tracks one dirty bit, which invalidateAll
 * sets and executeBindings clears. Slot numbers in the table and indices in the constructor must
 * stay in step with each other and with the layout file.
 */
package com.youdao.oralsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.oralsdk.R;

public class OralActivityCameraExamBindingImpl extends OralActivityCameraExamBinding {

  /**
   * Null because the layout pulls in no other binding layouts through include tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view resource id to its slot in the bindings array; views with no id in this table are
   * not captured.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots start at 1 because slot 0 always holds the root view, kept below as mboundView0.
    sViewsWithIds.put(R.id.viewFinder, 1);
    sViewsWithIds.put(R.id.fl_grid_line_container, 2);
    sViewsWithIds.put(R.id.iv_photo, 3);
    sViewsWithIds.put(R.id.vp_demo_photo, 4);
    sViewsWithIds.put(R.id.scan_view, 5);
    sViewsWithIds.put(R.id.iv_close, 6);
    sViewsWithIds.put(R.id.tv_demo, 7);
    sViewsWithIds.put(R.id.ll_demo_title_bar, 8);
    sViewsWithIds.put(R.id.iv_demo_back, 9);
    sViewsWithIds.put(R.id.ll_bottom_container, 10);
    sViewsWithIds.put(R.id.iv_picture, 11);
    sViewsWithIds.put(R.id.camera_capture_button, 12);
    sViewsWithIds.put(R.id.camera_capture_button_loading, 13);
    sViewsWithIds.put(R.id.iv_history, 14);
    sViewsWithIds.put(R.id.iv_torch, 15);
    sViewsWithIds.put(R.id.tv_torch_tip, 16);
    sViewsWithIds.put(R.id.fl_empty_result_container, 17);
    sViewsWithIds.put(R.id.tv_support_type, 18);
    sViewsWithIds.put(R.id.tv_take_photo_again, 19);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public OralActivityCameraExamBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 slots are the root plus the 19 ids registered above; adding a view to the table means
    // raising this count, or its index falls outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private OralActivityCameraExamBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, since nothing in the layout is observed. Each cast reads the slot given
    // in the static table: camera_capture_button was put at 12, so bindings[12] fills the first
    // parameter, cameraCaptureButton.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[12]
        , (com.airbnb.lottie.LottieAnimationView) bindings[13]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.CheckBox) bindings[15]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[8]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[16]
        , (androidx.camera.view.PreviewView) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
    // Cast to RelativeLayout, so changing the root element of the layout file to another type
    // makes this throw ClassCastException.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag on the root, where the library stores which layout the view came from, now
    // that the views have been mapped.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so the library can find it again from that view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there are no variables; the bit only records that a pass is
        // owed.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it now, so several invalidations before the
    // next frame produce one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * The layout has no variables, so the id and value are not used and true comes back for any
   * input.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * Returns false because no observable fields are registered, so no change ever triggers a
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * No expressions are bound, so a pass only resets the flags, after which hasPendingBindings
   * reports false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
