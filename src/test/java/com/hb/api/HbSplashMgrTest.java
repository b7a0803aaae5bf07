/*
 * Checks the splash flow of MySplashActivity by reading log lines under the HbAd tag through
 * ShadowLog. With permissions granted and StubServer running, the ad shows and stays until
 * HbSplashMgr.SPLASH_SHOW_MILLIS of main-looper time has passed. It is then dismissed and the
 * entry AppActivity is started. Without permissions, the show fails with 103 and the entry opens
 * at once. In both cases the splash activity finishes.
 */
package com.hb.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prirarel.adapter.toutiao.ToutiaoConstants;

import java.time.Duration;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MySplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.server.StubServer;
import support.Await;

@RunWith(RobolectricTestRunner.class)
public class HbSplashMgrTest {

    private static boolean logged(String msg) {
        // Prefix match, so log messages that carry extra detail after the given text still count.
        return ShadowLog.getLogsForTag("HbAd").stream().anyMatch(l -> l.msg.startsWith(msg));
    }

    private static void assertOpenedEntry(MySplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsAdThenOpensEntry() {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ToutiaoConstants.PERMISSIONS);
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        Await.until(() -> logged("Splash onAdShow"));
        assertTrue(!splash.isFinishing() && logged("Splash onAdReady"));
        // Advances the main looper by the splash duration, which lets the pending dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HbSplashMgr.SPLASH_SHOW_MILLIS));
        assertTrue(logged("Splash onAdDismissed"));
        assertOpenedEntry(splash);
    }

    @Test
    public void failedSplashOpensEntryAtOnce() {
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        // This test grants no permissions, so the show fails immediately, before any looper
        // idling.
        assertTrue(logged("Splash show fail:HbAdError{code=103"));
        assertOpenedEntry(splash);
    }
}
