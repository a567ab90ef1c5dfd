/*
 * Opens the ad demo page under Robolectric and checks that, with no ad delivered, the container
 * stays hidden and empty while an error with code 5004 is written to the AD_DEMO log tag.
 */
package com.evvalia.media.ui.main.activity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdTestActivityTest {

    @Test
    public void noAdIsLoggedAndThePageStaysEmpty() {
        AdTestActivity activity = Robolectric.setupActivity(AdTestActivity.class);
        // Runs the tasks the activity posted during start-up, so the ad callback has fired before
        // its effects are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.mContainer.getVisibility());
        assertEquals(0, activity.mContainer.getChildCount());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AD_DEMO")) {
            logged |= item.msg.contains("onADError, error code: 5004");
        }
        assertTrue(logged);
    }
}
