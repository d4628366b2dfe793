/*
 * Tells the data-binding runtime which binding class to build for each of this module's three
 * data-binding layouts. A static table turns a layout resource id into a small local constant.
 * getDataBinder switches on that constant, checks the view's tag and builds the matching Impl.
 * getLayoutId goes the other way, from tag string to resource id. collectDependencies lists the
 * mappers of the other modules, so their layouts are looked up through this one as well.
 */
package com.youdao.ydshare;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.ydshare.databinding.ActivitySnapshotShareBindingImpl;
import com.youdao.ydshare.databinding.DialogPermissionStorageBindingImpl;
import com.youdao.ydshare.databinding.WisdomToolbarNormalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYSNAPSHOTSHARE = 1;

  private static final int LAYOUT_DIALOGPERMISSIONSTORAGE = 2;

  private static final int LAYOUT_WISDOMTOOLBARNORMAL = 3;

  /**
   * Keys are layout resource ids and values are the local constants 1 to 3, so 0 can stand for a
   * layout this module does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.youdao.ydshare.R.layout.activity_snapshot_share, LAYOUT_ACTIVITYSNAPSHOTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.youdao.ydshare.R.layout.dialog_permission_storage, LAYOUT_DIALOGPERMISSIONSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.youdao.ydshare.R.layout.wisdom_toolbar_normal, LAYOUT_WISDOMTOOLBARNORMAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout from another module skips the
    // switch and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag written into the inflated layout is what picks the binding; a view without one
      // cannot be matched and fails fast.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSNAPSHOTSHARE: {
          // Only the "_0" tag is accepted; any other tag throws instead of building a binding over
          // the wrong view tree.
          if ("layout/activity_snapshot_share_0".equals(tag)) {
            return new ActivitySnapshotShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_snapshot_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONSTORAGE: {
          if ("layout/dialog_permission_storage_0".equals(tag)) {
            return new DialogPermissionStorageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_storage is invalid. Received: " + tag);
        }
        case  LAYOUT_WISDOMTOOLBARNORMAL: {
          if ("layout/wisdom_toolbar_normal_0".equals(tag)) {
            return new WisdomToolbarNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wisdom_toolbar_normal is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the three layouts is handled as a list of root views, so after the tag check this
    // overload returns null in every case.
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
    // A null tag or an unknown tag both give 0, meaning the layout is not from this module.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.youdao.baseapp.DataBinderMapperImpl());
    result.add(new com.youdao.normalweb.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes fill their tables on first use only, through Java class initialization,
   * not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      // These are the same three tag strings that getDataBinder checks, each mapped back to its
      // layout resource id.
      sKeys.put("layout/activity_snapshot_share_0", com.youdao.ydshare.R.layout.activity_snapshot_share);
      sKeys.put("layout/dialog_permission_storage_0", com.youdao.ydshare.R.layout.dialog_permission_storage);
      sKeys.put("layout/wisdom_toolbar_normal_0", com.youdao.ydshare.R.layout.wisdom_toolbar_normal);
    }
  }
}
