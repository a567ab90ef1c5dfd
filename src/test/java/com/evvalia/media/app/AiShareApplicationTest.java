/*
 * Checks the Application's start-up state. Robolectric creates the Application from the manifest,
 * and its channel falls back to "AiShare" until a channel row is stored. Each time onCreate runs,
 * the chosen channel is copied into the "auth" preferences.
 */
package com.evvalia.media.app;

import com.blankj.utilcode.util.SPUtils;
import com.evvalia.media.data.entity.ChannelInfoLocal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AiShareApplicationTest {

    @Test
    public void startFallsBackToDefaultChannelThenReadsTheStoredOne() {
        AiShareApplication app = (AiShareApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AiShareApplication.getInstance());
        assertNotNull(app.getUniqueDeviceId());
        assertEquals("AiShare", app.getChannelInfo().getChannel());
        assertEquals("AiShare", SPUtils.getInstance("auth").getString("channel"));

        // A start from a package that carried a channel keeps it in the database as row 1.
        app.getDaoSession().getChannelInfoLocalDao().insertOrReplace(new ChannelInfoLocal(1L, "store", null));
        // Calling onCreate a second time on the same instance makes it read the stored row.
        app.onCreate();
        assertEquals("store", app.getChannelInfo().getChannel());
        assertEquals("store", SPUtils.getInstance("auth").getString("channel"));
    }
}
