/*
 * Drives HbAd end to end under Robolectric. Before each test, StubServer is started, the Toutiao
 * permissions are granted and AppActivity is launched; starting that activity registers and
 * initialises the Toutiao entry. Loading and showing finish asynchronously, so the tests use
 * Await.until on the events that the Rec listener records in order. The failure cases check the
 * error code inside the listener's text. Two tests point the hb.ad.server system property at
 * another address, and the @After method sets it back to StubServer's address so later tests are
 * not affected.
 */
package com.hb.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hb.adsdk.core.AdController;
import com.hb.adsdk.core.AdEntryRegistry;
import com.hb.adsdk.core.AdRecord;
import com.hb.adsdk.helper.ShowRecordStore;
import com.prirarel.adapter.toutiao.ToutiaoConstants;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;
import support.Await;

@RunWith(RobolectricTestRunner.class)
public class HbAdTest {

    private Activity activity;
    /**
     * Records this test's listener events; JUnit builds a new test instance for every test, so the
     * list starts empty each time.
     */
    private final Rec rec = new Rec();

    @Before
    public void setUp() {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ToutiaoConstants.PERMISSIONS);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void restoreServer() {
        // StubServer.start returns the address to use for hb.ad.server; setting it here undoes any
        // test that pointed the property elsewhere.
        System.setProperty("hb.ad.server", StubServer.start());
    }

    @Test
    public void appStartRegistersAndInitsToutiao() {
        assertTrue(AdEntryRegistry.isLoaded("toutiao"));
        // The SDK holding this app id shows that the Toutiao entry was initialised while the
        // activity started.
        assertEquals("tt-app-1001", TTAdSdk.getAppId());
    }

    @Test
    public void rewardVideoShowIsReportedWithEarlierStoredShows() {
        // A show record saved before this ad runs; the final wait expects the store to be empty
        // afterwards, so stored records are cleared once the new show has been handled.
        AdRecord earlier = new AdRecord();
        earlier.sessionId = "s-earlier";
        earlier.showCount = 1;
        earlier.adType = "insert";
        earlier.sdkName = "toutiao";
        ShowRecordStore.saveRecord(activity, earlier);
        HbAd ad = new HbAd(activity, rec, HbAdType.REWARDVIDEO);
        ad.loadAd("slot-1");
        Await.until(() -> rec.got.contains("ready"));
        assertTrue(ad.isReady());
        ad.showAd("slot-1");
        Await.until(() -> rec.got.contains("reward"));
        // Exact order checked: ready from the load, then show and dismissed, with reward arriving
        // after the dismissal.
        assertEquals("[ready, show, dismissed, reward]", rec.got.toString());
        Await.until(() -> ShowRecordStore.getRecords(activity).size() == 0);
    }

    @Test
    public void bannerShowsInItsContainerWhenMadeVisible() {
        HbAd ad = new HbAd(activity, rec, HbAdType.BANNER);
        ad.loadAd("slot-2");
        Await.until(() -> rec.got.contains("ready"));
        ad.setVisibility(true);
        Await.until(() -> rec.got.contains("show"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is taken to be the last child added to the activity's content view.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildCount() > 0);
        ad.onDestory();
        // Destroying the ad detaches its container from the view tree.
        assertEquals(null, container.getParent());
    }

    @Test
    public void refusedPermissionEmptyPlacementAndNoNetworkFail() {
        // An empty placement id fails with code 105 synchronously, because it is asserted without
        // any wait.
        new HbAd(activity, rec, HbAdType.INSERT).loadAd("");
        assertTrue(rec.failedWith(105));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ToutiaoConstants.PERMISSIONS);
        // With the permissions denied, showing fails with 103, also without waiting.
        new HbAd(activity, rec, HbAdType.INSERT).showAd("slot-3");
        assertTrue(rec.failedWith(103));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ToutiaoConstants.PERMISSIONS);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next load is expected to fail with 114.
        shadowOf(cm).setActiveNetworkInfo(null);
        new HbAd(activity, rec, HbAdType.INSERT).loadAd("slot-3");
        assertTrue(rec.failedWith(114));
    }

    @Test
    public void loadAndShowNeedsASyncAdapter() {
        // Passing null as the second argument makes this show fail asynchronously with 109, so the
        // check waits for it.
        new AdController(activity, null, rec, HbAdType.FULLVIDEO).showWithPermissionAndExtras("slot-4", new HashMap<>());
        Await.until(() -> rec.failedWith(109));
    }

    @Test
    public void serverWithoutAnswerGives108() throws Exception {
        int port;
        // Binds a free port and closes it at once, so connections there are refused and the load
        // ends with 108.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("hb.ad.server", "http://localhost:" + port);
        new HbAd(activity, rec, HbAdType.FULLVIDEO).loadAd("slot-5");
        Await.until(() -> rec.failedWith(108));
    }

    @Test
    public void networkNotInTheAppGives102() throws Exception {
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The server answers with this JSON in Base64; it names an sdkName that the app has not
        // registered, so the load fails with 102 and never reports ready.
        String body = "{\"sessionId\":\"s1\",\"adData\":{\"sdkInfo\":{\"sdkName\":\"othernet\",\"adUnitId\":\"u1\",\"params\":\"{}\"}}}";
        other.createContext("/", ex -> StubServer.send(ex, 200, Base64.getEncoder().encodeToString(body.getBytes(StandardCharsets.UTF_8))));
        other.start();
        try {
            System.setProperty("hb.ad.server", "http://localhost:" + other.getAddress().getPort());
            new HbAd(activity, rec, HbAdType.FEED).loadAd("slot-6");
            Await.until(() -> rec.failedWith(102));
            assertFalse(rec.got.contains("ready"));
        } finally {
            other.stop(0);
        }
    }
}
