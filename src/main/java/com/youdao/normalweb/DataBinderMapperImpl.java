/*
 * Maps this module's layout resources to their generated binding classes for the data binding
 * runtime. Layout ids are first turned into small internal codes. A view's tag must then match the
 * expected "layout/<name>_0" string before the matching binding is built. Reverse lookup from tag
 * to layout id and binding-id names are served from lazily loaded holder classes. The mappers of
 * dependent modules are returned so the runtime can chain lookups for layouts this module doesn't
 * own.
 */
package com.youdao.normalweb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.normalweb.databinding.ActivityNormalWebviewBindingImpl;
import com.youdao.normalweb.databinding.BpwisdomToolbarNormalBindingImpl;
import com.youdao.normalweb.databinding.NormalWebViewBindingImpl;
import com.youdao.normalweb.databinding.ViewWisdomErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYNORMALWEBVIEW = 1;
    private static final int LAYOUT_BPWISDOMTOOLBARNORMAL = 2;
    private static final int LAYOUT_NORMALWEBVIEW = 3;
    private static final int LAYOUT_VIEWWISDOMERROR = 4;
    /**
     * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * "not one of our layouts".
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_normal_webview, LAYOUT_ACTIVITYNORMALWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bpwisdom_toolbar_normal, LAYOUT_BPWISDOMTOOLBARNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.normal_web_view, LAYOUT_NORMALWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wisdom_error, LAYOUT_VIEWWISDOMERROR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.normal_web_view maps to 3. An unknown id gives 0, skips the whole
        // block and returns null, so another mapper can handle it.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A tagless view cannot be checked against its layout, so this fails hard instead
                // of returning null.
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_ACTIVITYNORMALWEBVIEW) {
                // The tag must name the same layout, with the _0 suffix, as the layout id; a tag
                // from a different layout is rejected, not bound to the wrong class.
                if (!"layout/activity_normal_webview_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_normal_webview is invalid. Received: "
                            + tag);
                }
                return new ActivityNormalWebviewBindingImpl(component, view);
            }
            if (localizedLayoutId == LAYOUT_BPWISDOMTOOLBARNORMAL) {
                if (!"layout/bpwisdom_toolbar_normal_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for bpwisdom_toolbar_normal is invalid. Received: "
                            + tag);
                }
                return new BpwisdomToolbarNormalBindingImpl(component, view);
            }
            if (localizedLayoutId == LAYOUT_NORMALWEBVIEW) {
                if (!"layout/normal_web_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for normal_web_view is invalid. Received: " + tag);
                }
                return new NormalWebViewBindingImpl(component, view);
            }
            if (localizedLayoutId == LAYOUT_VIEWWISDOMERROR) {
                if (!"layout/view_wisdom_error_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_wisdom_error is invalid. Received: " + tag);
                }
                return new ViewWisdomErrorBindingImpl(component, view);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of these layouts uses a multi-root binding, so this never returns a binding. It
        // only throws when the first view of a known layout has no tag.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
                && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Returns 0 for a null or unknown tag; for example "layout/view_wisdom_error_0" gives
        // R.layout.view_wisdom_error.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId != null ? layoutId : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, as "_all"; any other id yields null from SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base-adapter mapper and the base app module's mapper are listed so their layouts
        // resolve through this mapper's chain.
        ArrayList<DataBinderMapper> list = new ArrayList<>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.youdao.baseapp.DataBinderMapperImpl());
        return list;
    }

    /**
     * Holder class, so the tag-to-layout map is built only on first use of getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(4);

        static {
            sKeys.put("layout/activity_normal_webview_0", R.layout.activity_normal_webview);
            sKeys.put("layout/bpwisdom_toolbar_normal_0", R.layout.bpwisdom_toolbar_normal);
            sKeys.put("layout/normal_web_view_0", R.layout.normal_web_view);
            sKeys.put("layout/view_wisdom_error_0", R.layout.view_wisdom_error);
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
