/*
 * Maps this module's two data-bound layouts to their binding classes, and reports layout ids,
 * variable names and the mappers of four other modules. A layout resource id is first narrowed to
 * a local id through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then equal the expected
 * layout tag before the matching binding is built. getLayoutId does the reverse lookup from tag to
 * resource id, and convertBrIdToString maps variable ids back to names. Unknown layouts give null
 * or 0, not an error.
 */
package com.youdao.wisdombase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdombase.databinding.DialogUpdateSystemBindingImpl;
import com.youdao.wisdombase.databinding.WisdomToolbarNormalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGUPDATESYSTEM = 1;

  private static final int LAYOUT_WISDOMTOOLBARNORMAL = 2;

  /**
   * Maps a layout resource id to a small local id. SparseIntArray.get returns 0 for an absent key,
   * so 0 means "not one of ours", and both getDataBinder overloads test for > 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_system, LAYOUT_DIALOGUPDATESYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wisdom_toolbar_normal, LAYOUT_WISDOMTOOLBARNORMAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view from one of these layouts must carry its layout tag, so a missing tag here is an
      // error, not an unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGUPDATESYSTEM: {
          // The tag must match exactly; for example, a dialog_update_system view tagged with any
          // other string throws IllegalArgumentException.
          if ("layout/dialog_update_system_0".equals(tag)) {
            return new DialogUpdateSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_system is invalid. Received: " + tag);
        }
        case  LAYOUT_WISDOMTOOLBARNORMAL: {
          if ("layout/wisdom_toolbar_normal_0".equals(tag)) {
            return new WisdomToolbarNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wisdom_toolbar_normal is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only when the layout id is not in the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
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
    // A null tag and an unknown tag both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an unknown id, so only 0 resolves, to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a new list of four mapper instances on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.youdao.baseapp.DataBinderMapperImpl());
    result.add(new com.youdao.normalweb.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder class is initialised only on first use of sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the exact tag strings that getDataBinder checks, so the two tables must stay in step.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_update_system_0", com.youdao.wisdombase.R.layout.dialog_update_system);
      sKeys.put("layout/wisdom_toolbar_normal_0", com.youdao.wisdombase.R.layout.wisdom_toolbar_normal);
    }
  }
}
