/*
 * Resolves layout ids and tags to bindings for this module as one member of the androidx data
 * binding merged mapper. Both layout lookups hold no entries, so getDataBinder returns null and
 * getLayoutId returns 0 for every input, which leaves those layouts to the other registered
 * mappers. collectDependencies lists six further module mappers for the merged mapper to add.
 * convertBrIdToString resolves only id 0.
 */
package com.youdao.aladdin.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no entries, so get(layoutId) returns the SparseIntArray default of 0 for any id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id would need the tagged root view; with 0 the tag check is skipped.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null tells the merged mapper this module has no binding for layoutId, so it asks its next
    // mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error is thrown.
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
    // A missing tag gives null here, and unboxing that would throw, hence the mapping of absence
    // to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 gives null, e.g. convertBrIdToString(5) returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.youdao.aladdin.common.DataBinderMapperImpl());
    result.add(new com.youdao.baseapp.DataBinderMapperImpl());
    result.add(new com.youdao.normalweb.DataBinderMapperImpl());
    result.add(new com.youdao.wisdombase.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the data binding id that stands for all properties, named "_all".
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
