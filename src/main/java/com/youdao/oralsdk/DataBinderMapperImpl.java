/*
 * Maps this module's layout resource ids to their generated data-binding classes. getDataBinder
 * first turns the global R.layout id into a local constant from 1 to 7 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching binding. getLayoutId does the reverse
 * lookup from tag to R.layout id, and convertBrIdToString turns a BR id into its name.
 * collectDependencies returns two further mappers, the base adapters one and the baseapp one.
 */
package com.youdao.oralsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.oralsdk.databinding.OralActivityCameraExamBindingImpl;
import com.youdao.oralsdk.databinding.OralActivityExamHistoryBindingImpl;
import com.youdao.oralsdk.databinding.OralActivityOralResultBindingImpl;
import com.youdao.oralsdk.databinding.OralItemRvExamHistoryBindingImpl;
import com.youdao.oralsdk.databinding.OralNormalWebViewBindingImpl;
import com.youdao.oralsdk.databinding.OralToolbarNormalContentBindingImpl;
import com.youdao.oralsdk.databinding.OralViewWisdomErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ORALACTIVITYCAMERAEXAM = 1;

  private static final int LAYOUT_ORALACTIVITYEXAMHISTORY = 2;

  private static final int LAYOUT_ORALACTIVITYORALRESULT = 3;

  private static final int LAYOUT_ORALITEMRVEXAMHISTORY = 4;

  private static final int LAYOUT_ORALNORMALWEBVIEW = 5;

  private static final int LAYOUT_ORALTOOLBARNORMALCONTENT = 6;

  private static final int LAYOUT_ORALVIEWWISDOMERROR = 7;

  /**
   * Capacity 7 gives one slot per layout below. Keys are R.layout ids and values are the private
   * constants; SparseIntArray.get returns 0 for an absent key, which is why the constants start at
   * 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.youdao.oralsdk.R.layout.oral_activity_camera_exam, LAYOUT_ORALACTIVITYCAMERAEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.youdao.oralsdk.R.layout.oral_activity_exam_history, LAYOUT_ORALACTIVITYEXAMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.youdao.oralsdk.R.layout.oral_activity_oral_result, LAYOUT_ORALACTIVITYORALRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.youdao.oralsdk.R.layout.oral_item_rv_exam_history, LAYOUT_ORALITEMRVEXAMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.youdao.oralsdk.R.layout.oral_normal_web_view, LAYOUT_ORALNORMALWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.youdao.oralsdk.R.layout.oral_toolbar_normal_content, LAYOUT_ORALTOOLBARNORMALCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.youdao.oralsdk.R.layout.oral_view_wisdom_error, LAYOUT_ORALVIEWWISDOMERROR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layoutId yields 0, fails this test and falls through to return null.
    if(localizedLayoutId > 0) {
      // For any known layout the root must carry a tag: a missing tag throws instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ORALACTIVITYCAMERAEXAM: {
          // The constant string comes first in equals, so a non-String tag compares false and
          // reaches the IllegalArgumentException, which reports the received tag. The _0 suffix
          // matches the keys in InnerLayoutIdLookup.
          if ("layout/oral_activity_camera_exam_0".equals(tag)) {
            return new OralActivityCameraExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oral_activity_camera_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_ORALACTIVITYEXAMHISTORY: {
          if ("layout/oral_activity_exam_history_0".equals(tag)) {
            return new OralActivityExamHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oral_activity_exam_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ORALACTIVITYORALRESULT: {
          if ("layout/oral_activity_oral_result_0".equals(tag)) {
            return new OralActivityOralResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oral_activity_oral_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ORALITEMRVEXAMHISTORY: {
          if ("layout/oral_item_rv_exam_history_0".equals(tag)) {
            return new OralItemRvExamHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oral_item_rv_exam_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ORALNORMALWEBVIEW: {
          if ("layout/oral_normal_web_view_0".equals(tag)) {
            return new OralNormalWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oral_normal_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ORALTOOLBARNORMALCONTENT: {
          if ("layout/oral_toolbar_normal_content_0".equals(tag)) {
            return new OralToolbarNormalContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oral_toolbar_normal_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ORALVIEWWISDOMERROR: {
          if ("layout/oral_view_wisdom_error_0".equals(tag)) {
            return new OralViewWisdomErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oral_view_wisdom_error is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the seven layouts in the table, since every case
    // above either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layoutId with a tagged first view falls through to
      // null; only a missing tag on views[0] throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag returns 0 before the map lookup, and unknown tags also give 0. For example
    // "layout/oral_normal_web_view_0" returns R.layout.oral_normal_web_view, while
    // "layout/other_0" returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only registered BR id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added next, and each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.youdao.baseapp.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the BR id-to-name table in a nested class means it is built only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to R.layout id, with the same seven
   * layouts. It is also initialised on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/oral_activity_camera_exam_0", com.youdao.oralsdk.R.layout.oral_activity_camera_exam);
      sKeys.put("layout/oral_activity_exam_history_0", com.youdao.oralsdk.R.layout.oral_activity_exam_history);
      sKeys.put("layout/oral_activity_oral_result_0", com.youdao.oralsdk.R.layout.oral_activity_oral_result);
      sKeys.put("layout/oral_item_rv_exam_history_0", com.youdao.oralsdk.R.layout.oral_item_rv_exam_history);
      sKeys.put("layout/oral_normal_web_view_0", com.youdao.oralsdk.R.layout.oral_normal_web_view);
      sKeys.put("layout/oral_toolbar_normal_content_0", com.youdao.oralsdk.R.layout.oral_toolbar_normal_content);
      sKeys.put("layout/oral_view_wisdom_error_0", com.youdao.oralsdk.R.layout.oral_view_wisdom_error);
    }
  }
}
