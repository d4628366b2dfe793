/*
 * Checks the toolbar base activity using a minimal concrete screen. TitledScreen supplies empty
 * handlers, an existing content layout and a fixed title. The base class fills its content binding
 * from that layout and binds the toolbar around it. The test checks both bindings, the title text,
 * the hidden right option, and that the back arrow finishes the screen.
 */
package com.youdao.baseapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Message;
import android.view.View;

import com.youdao.baseapp.R;
import com.youdao.baseapp.databinding.BpLayoutCopyDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormalToolBarDBActivityTest {

    /**
     * Public and static, so the activity can be created by reflection without an outer instance.
     */
    public static class TitledScreen extends NormalToolBarDBActivity<BpLayoutCopyDialogBinding> {
        @Override
        protected void handleMessage(Message msg) {
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initData() {
        }

        @Override
        public int getMainContentViewLayoutId() {
            // The layout must match the binding type argument. BpLayoutCopyDialogBinding is the
            // binding generated from bp_layout_copy_dialog.
            return R.layout.bp_layout_copy_dialog;
        }

        @Override
        protected String getTitleText() {
            return "Title";
        }
    }

    @Test
    public void showsToolbarTitleAndContentAndBackFinishes() {
        ActivityController<TitledScreen> controller = Robolectric.buildActivity(TitledScreen.class).setup();
        TitledScreen screen = controller.get();

        assertNotNull(screen.mContentBinding);
        // A view from the content layout, tvCopyAll, is visible, showing the content binding was
        // inflated and attached.
        assertEquals(View.VISIBLE, screen.mContentBinding.tvCopyAll.getVisibility());
        assertEquals("Title", screen.mToolbarContentBinding.tvTitle.getText().toString());
        // No right option is supplied, and its icon is hidden.
        assertEquals(View.GONE, screen.mToolbarContentBinding.ivRightOptions.getVisibility());
        assertNotNull(screen.findViewById(R.id.fl_content_container));

        assertFalse(screen.isFinishing());
        // The back arrow in the toolbar binding finishes the screen.
        screen.mToolbarContentBinding.ivBackArrow.performClick();
        assertTrue(screen.isFinishing());
    }
}
