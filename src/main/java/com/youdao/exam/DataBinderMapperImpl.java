/*
 * Maps this module's layout resource ids to their binding classes for the data-binding runtime. A
 * layout id is first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The
 * root view's tag is then checked against the expected "layout/<name>_0" string before the
 * matching binding is built. getLayoutId goes the other way, from tag to resource id, and
 * collectDependencies lists the mappers of other modules. A lookup that fails returns null or 0,
 * except that a known layout whose view has no tag or a wrong tag throws.
 */
package com.youdao.exam;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.exam.databinding.ActivityExamHistoryBindingImpl;
import com.youdao.exam.databinding.ActivityExamResultBindingImpl;
import com.youdao.exam.databinding.DialogExitExamBindingImpl;
import com.youdao.exam.databinding.ExamActivityCameraExamBindingImpl;
import com.youdao.exam.databinding.ExamActivityWordbookPreviewBindingImpl;
import com.youdao.exam.databinding.ExamDialogExportBindingImpl;
import com.youdao.exam.databinding.ExamDialogPermissionCameraBindingImpl;
import com.youdao.exam.databinding.ExamItemRecordViewBindingImpl;
import com.youdao.exam.databinding.ExamViewCameraDemoBindingImpl;
import com.youdao.exam.databinding.ExamViewEmptyBindingImpl;
import com.youdao.exam.databinding.ItemImageViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYEXAMHISTORY = 1;

  private static final int LAYOUT_ACTIVITYEXAMRESULT = 2;

  private static final int LAYOUT_DIALOGEXITEXAM = 3;

  private static final int LAYOUT_EXAMACTIVITYCAMERAEXAM = 4;

  private static final int LAYOUT_EXAMACTIVITYWORDBOOKPREVIEW = 5;

  private static final int LAYOUT_EXAMDIALOGEXPORT = 6;

  private static final int LAYOUT_EXAMDIALOGPERMISSIONCAMERA = 7;

  private static final int LAYOUT_EXAMITEMRECORDVIEW = 8;

  private static final int LAYOUT_EXAMVIEWCAMERADEMO = 9;

  private static final int LAYOUT_EXAMVIEWEMPTY = 10;

  private static final int LAYOUT_ITEMIMAGEVIEW = 11;

  /**
   * The capacity of 11 matches the eleven entries, and the keys are R.layout ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_history, LAYOUT_ACTIVITYEXAMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_result, LAYOUT_ACTIVITYEXAMRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_exam, LAYOUT_DIALOGEXITEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_activity_camera_exam, LAYOUT_EXAMACTIVITYCAMERAEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_activity_wordbook_preview, LAYOUT_EXAMACTIVITYWORDBOOKPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_dialog_export, LAYOUT_EXAMDIALOGEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_dialog_permission_camera, LAYOUT_EXAMDIALOGPERMISSIONCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_record_view, LAYOUT_EXAMITEMRECORDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_view_camera_demo, LAYOUT_EXAMVIEWCAMERADEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_view_empty, LAYOUT_EXAMVIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_view, LAYOUT_ITEMIMAGEVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids from other modules map to 0 and skip straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXAMHISTORY: {
          // The tag must match exactly. For example, the id of activity_exam_history maps to 1,
          // and tag "layout/activity_exam_history_0" then yields ActivityExamHistoryBindingImpl.
          // Any other tag throws an IllegalArgumentException that names it.
          if ("layout/activity_exam_history_0".equals(tag)) {
            return new ActivityExamHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMRESULT: {
          if ("layout/activity_exam_result_0".equals(tag)) {
            return new ActivityExamResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITEXAM: {
          if ("layout/dialog_exit_exam_0".equals(tag)) {
            return new DialogExitExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMACTIVITYCAMERAEXAM: {
          if ("layout/exam_activity_camera_exam_0".equals(tag)) {
            return new ExamActivityCameraExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_activity_camera_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMACTIVITYWORDBOOKPREVIEW: {
          if ("layout/exam_activity_wordbook_preview_0".equals(tag)) {
            return new ExamActivityWordbookPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_activity_wordbook_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMDIALOGEXPORT: {
          if ("layout/exam_dialog_export_0".equals(tag)) {
            return new ExamDialogExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_dialog_export is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMDIALOGPERMISSIONCAMERA: {
          if ("layout/exam_dialog_permission_camera_0".equals(tag)) {
            return new ExamDialogPermissionCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_dialog_permission_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMITEMRECORDVIEW: {
          if ("layout/exam_item_record_view_0".equals(tag)) {
            return new ExamItemRecordViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_item_record_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMVIEWCAMERADEMO: {
          if ("layout/exam_view_camera_demo_0".equals(tag)) {
            return new ExamViewCameraDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_view_camera_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMVIEWEMPTY: {
          if ("layout/exam_view_empty_0".equals(tag)) {
            return new ExamViewEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_view_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEVIEW: {
          if ("layout/item_image_view_0".equals(tag)) {
            return new ItemImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_view is invalid. Received: " + tag);
        }
      }
    }
    // A new layout needs a constant, an entry in both lookup tables and a case in the switch
    // above; without the case it falls through to this null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked. A missing tag throws, and otherwise
    // the method still returns null, because no multi-root binding is built here.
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
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/exam_view_empty_0" gives R.layout.exam_view_empty. HashMap.get returns
    // null for an unknown key, and the null check keeps auto-unboxing from throwing a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added, and each call builds fresh instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.youdao.baseapp.DataBinderMapperImpl());
    result.add(new com.youdao.normalweb.DataBinderMapperImpl());
    result.add(new com.youdao.wisdombase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized on first access, so each table is filled only when its
   * method is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys mirror the tag strings checked in getDataBinder, and the two must stay in step, or
     * a tag resolves to a layout whose binding is then rejected.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_exam_history_0", R.layout.activity_exam_history);
      sKeys.put("layout/activity_exam_result_0", R.layout.activity_exam_result);
      sKeys.put("layout/dialog_exit_exam_0", R.layout.dialog_exit_exam);
      sKeys.put("layout/exam_activity_camera_exam_0", R.layout.exam_activity_camera_exam);
      sKeys.put("layout/exam_activity_wordbook_preview_0", R.layout.exam_activity_wordbook_preview);
      sKeys.put("layout/exam_dialog_export_0", R.layout.exam_dialog_export);
      sKeys.put("layout/exam_dialog_permission_camera_0", R.layout.exam_dialog_permission_camera);
      sKeys.put("layout/exam_item_record_view_0", R.layout.exam_item_record_view);
      sKeys.put("layout/exam_view_camera_demo_0", R.layout.exam_view_camera_demo);
      sKeys.put("layout/exam_view_empty_0", R.layout.exam_view_empty);
      sKeys.put("layout/item_image_view_0", R.layout.item_image_view);
    }
  }
}
