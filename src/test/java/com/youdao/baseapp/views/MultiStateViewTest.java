/*
 * Checks that a MultiStateView inflated from a real layout holds one view per state and shows only
 * the current one. The layout is inflated through a context wrapped in an AppCompat light theme.
 * The test moves through content, error, empty and back to content. At each step it checks the
 * state's own child view and the visibility of the view it replaced.
 */
package com.youdao.baseapp.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.youdao.baseapp.views.MultiStateView.ViewState;
import com.youdao.wisdom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiStateViewTest {

    @Test
    public void layoutStateViewsReplaceTheContentByState() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        // Inflated with no parent, so the cast relies on MultiStateView being the layout's root.
        MultiStateView view = (MultiStateView) LayoutInflater.from(context)
                .inflate(R.layout.activity_parent_supervision, null);

        View content = view.getView(ViewState.CONTENT);
        assertNotNull(content.findViewById(R.id.rv_content));
        assertEquals(View.VISIBLE, content.getVisibility());

        view.showError();
        View error = view.getView(ViewState.ERROR);
        assertNotNull(error.findViewById(R.id.bt_reload));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        // setViewState gives the same switch as the show helpers: the previous state's view, here
        // the error one, is hidden.
        view.setViewState(ViewState.EMPTY);
        assertNotNull(view.getView(ViewState.EMPTY).findViewById(R.id.tv_first_text));
        assertEquals(View.GONE, error.getVisibility());

        view.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        // The loading view exists although it was never shown, and it stays hidden.
        assertEquals(View.GONE, view.getView(ViewState.LOADING).getVisibility());
    }
}
