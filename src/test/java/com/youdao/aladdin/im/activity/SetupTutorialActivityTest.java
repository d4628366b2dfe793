/*
 * Robolectric tests for the call-notification setup guide. The first test walks from step 1 to
 * step 3 with the next button, checking that its label turns from next to finish and that one more
 * tap closes the page. The second jumps straight to step 2 by tapping its tab.
 */
package com.youdao.aladdin.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.youdao.aladdin.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 11: the guide to enable call notifications walks through three steps of the phone's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetupTutorialActivityTest {

    @Test
    public void guideStartsAtStepOneAndFinishesAfterStepThree() {
        Application app = RuntimeEnvironment.getApplication();
        // start is given the application context, so the launched intent is read from the
        // application's shadow.
        SetupTutorialActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        SetupTutorialActivity activity = Robolectric.buildActivity(SetupTutorialActivity.class, started).setup().get();

        TextView next = activity.findViewById(R.id.tvNext);
        assertEquals(app.getString(R.string.ala_next), next.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vStep1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vStep2).getVisibility());
        android.view.ViewGroup container = activity.findViewById(R.id.llContainer);
        // At the start the container holds a single child view.
        assertEquals(1, container.getChildCount());

        // Two taps move from step 1 to step 3.
        next.performClick();
        next.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vStep3).getVisibility());
        assertEquals(app.getString(R.string.ala_finish), next.getText().toString());
        // A tap on the last step finishes the activity instead of advancing.
        next.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAStepTabShowsThatStep() {
        // Built without an intent, since this test only needs the page shown.
        SetupTutorialActivity activity = Robolectric.buildActivity(SetupTutorialActivity.class).setup().get();
        activity.findViewById(R.id.flStep2).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vStep2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vStep1).getVisibility());
    }
}
