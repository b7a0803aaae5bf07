package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;
import support.Await;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class, before any activity is built.
        StubServer.start();
    }

    @Test
    public void splashOpensAppActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdApplication);
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps it
        // for the assertion. Await keeps polling until the splash has started something.
        Await.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(AppActivity.class.getName(), next[0].getComponent().getClassName());
        Await.until(splash::isFinishing);
    }
}
