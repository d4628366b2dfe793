/*
 * Connects this module's three data-binding layouts to their generated binding classes for the
 * data-binding runtime. A layout resource id is first turned into a small internal code through a
 * sparse lookup. The root view's tag is then checked against the exact expected string before the
 * matching binding is built. Tags can also be turned back into resource ids, and BR id 0 into its
 * name. The base adapters mapper is reported as a dependency so the runtime can consult it as
 * well.
 */
package com.youdao.baseapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.databinding.BpLayoutCopyDialogBindingImpl;
import com.youdao.baseapp.databinding.BpLayoutSilenceHintDialogBindingImpl;
import com.youdao.baseapp.databinding.BpToolbarNormalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BPLAYOUTCOPYDIALOG = 1;

  private static final int LAYOUT_BPLAYOUTSILENCEHINTDIALOG = 2;

  private static final int LAYOUT_BPTOOLBARNORMAL = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the internal codes start at 1 and a 0
   * result means the layout does not belong to this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bp_layout_copy_dialog, LAYOUT_BPLAYOUTCOPYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bp_layout_silence_hint_dialog, LAYOUT_BPLAYOUTSILENCEHINTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bp_toolbar_normal, LAYOUT_BPTOOLBARNORMAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layout ids this mapper does not know fall through to return null, which leaves them to other
    // mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BPLAYOUTCOPYDIALOG: {
          // The tag must match this exact string; any other non-null tag throws
          // IllegalArgumentException with the tag that was received.
          if ("layout/bp_layout_copy_dialog_0".equals(tag)) {
            return new BpLayoutCopyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bp_layout_copy_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BPLAYOUTSILENCEHINTDIALOG: {
          if ("layout/bp_layout_silence_hint_dialog_0".equals(tag)) {
            return new BpLayoutSilenceHintDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bp_layout_silence_hint_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BPTOOLBARNORMAL: {
          if ("layout/bp_toolbar_normal_0".equals(tag)) {
            return new BpToolbarNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bp_toolbar_normal is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In this multi-root form, a known layout only has the tag of its first view checked; no
    // binding is built for any of the three layouts, so the result is always null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same "not handled here" value that the layout lookup uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data-binding base adapters mapper so its bindings can be resolved through this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/bp_layout_copy_dialog_0", com.youdao.baseapp.R.layout.bp_layout_copy_dialog);
      sKeys.put("layout/bp_layout_silence_hint_dialog_0", com.youdao.baseapp.R.layout.bp_layout_silence_hint_dialog);
      sKeys.put("layout/bp_toolbar_normal_0", com.youdao.baseapp.R.layout.bp_toolbar_normal);
    }
  }
}
