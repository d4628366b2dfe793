/*
 * Checks that ScanTextActivity.showScanText starts the page from a caller activity, and that the
 * page built from that intent shows the given text unchanged in tv_scan_text.
 */
package com.youdao.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanTextActivityTest {

    @Test
    public void aResultNoHandlerTakesIsShownAsText() {
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        ScanTextActivity.showScanText(scanner, "WIFI:S:home;T:WPA;;");

        // The started intent is replayed into buildActivity, so the text must travel inside that
        // intent.
        Intent started = shadowOf(scanner).getNextStartedActivity();
        ScanTextActivity activity = Robolectric.buildActivity(ScanTextActivity.class, started).setup().get();
        TextView text = activity.findViewById(R.id.tv_scan_text);
        assertEquals("WIFI:S:home;T:WPA;;", text.getText().toString());
    }
}
