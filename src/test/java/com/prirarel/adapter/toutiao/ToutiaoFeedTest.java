/*
 * Drives the feed ad type under Robolectric against the stub server, both through HbAd and through
 * ToutiaoFeed and FeedLoadListener directly. Each test first loads and shows an ad with
 * loadAndShow, which checks the ready-then-show handshake and the container's visibility. It then
 * finds the ad by its "AD" and "X" labels with find and checks where it sits in the view tree, how
 * the container follows setVisibility, and which events reach the listener. The main looper is
 * advanced by hand wherever a change is posted or a carousel turns on a timer.
 */
package com.prirarel.adapter.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.api.HbAd;
import com.hb.api.HbAdType;
import com.youth.mrs.banner.Banner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import support.Await;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoFeedTest {

    /**
     * Runs once for the class, so every test below talks to the same stub server.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh activity and an
     * empty event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();
    private HbAd ad;
    private ViewGroup container;

    @Before
    public void grant() {
        // Granted before any load, since the adapter's required permissions are given as
        // ToutiaoConstants.PERMISSIONS.
        shadowOf(activity.getApplication()).grantPermissions(ToutiaoConstants.PERMISSIONS);
    }

    /** Loads a feed through HbAd (a placement with "video" is served video ads) and shows it. */
    private void loadAndShow(String placementId) {
        ad = new HbAd(activity, events, HbAdType.FEED);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the view most recently added to the activity's content frame, right after HbAd was
        // built; every later assertion treats it as the ad's container.
        container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ad.loadAd(placementId);
        // Waits for the first event only, then demands it be exactly "ready"; events.error is the
        // assertion message, so a failed load shows its reason.
        Await.until(() -> !events.got.isEmpty());
        assertEquals(events.error, Arrays.asList("ready"), events.got);
        // The container stays hidden after a load until setVisibility(true) asks for the ad to be
        // shown.
        assertEquals(View.INVISIBLE, container.getVisibility());
        ad.setVisibility(true);
        Await.until(() -> events.got.contains("show"));
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given one, or null; contentEquals compares the CharSequence without turning it into a String
     * first.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void videoFeedShowsInContainerAndFollowsVisibility() {
        loadAndShow("video-1");
        // rendered alone: express view in the adapter's layout, no carousel
        assertSame(container, find(container, "AD").getParent().getParent().getParent());
        assertEquals(View.VISIBLE, container.getVisibility());
        ((View) find(container, "AD").getParent()).performClick();
        // Hiding takes effect at once, but showing again only lands after the main looper idles,
        // so that change is posted.
        ad.setVisibility(false);
        assertEquals(View.INVISIBLE, container.getVisibility());
        ad.setVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        // Showing the same ad again after a hide adds no second "show", and the container still
        // holds one child.
        assertEquals(Arrays.asList("ready", "show", "click"), events.got);
    }

    @Test
    public void carouselTurnsThroughTwoAds() {
        loadAndShow("slot-1");
        Object first = find(container, "AD").getParent();
        // For a non-video placement the third ancestor of the label is a Banner, which keeps one
        // page attached at a time.
        Banner banner = (Banner) find(container, "AD").getParent().getParent().getParent();
        assertEquals(1, banner.getChildCount());
        // After 3.5 s the carousel has turned to another ad view and reports a second "show".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertFalse(first == find(banner, "AD").getParent());
        assertEquals(Arrays.asList("ready", "show", "show"), events.got);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // After another 3.5 s the first ad view is back, and no third "show" is reported, so only
        // a newly shown ad counts.
        assertSame(first, find(banner, "AD").getParent());
        assertEquals(3, events.got.size());
    }

    @Test
    public void dislikeRemovesFeedAndCarousel() {
        for (String placementId : new String[] {"video-1", "slot-1"}) {
            // The shared Events object is reused for both placements, so it is cleared to keep
            // each run's sequence separate.
            events.got.clear();
            loadAndShow(placementId);
            find(container, "X").performClick();
            assertEquals(placementId, Arrays.asList("ready", "show", "dismissed"), events.got);
            assertEquals(0, container.getChildCount());
            assertFalse(ad.isReady());
            ad.setVisibility(true);
            // Asking to show again and waiting past a carousel turn must not bring anything back
            // into the emptied container.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
            assertEquals(0, container.getChildCount());
        }
    }

    @Test
    public void loadAnsweredAfterDestroyOnlyReportsReady() {
        ToutiaoFeed feed = new ToutiaoFeed();
        feed.load(activity, new android.widget.RelativeLayout(activity), "unit-1", new JSONObject(), events);
        // Destroys the feed while the load is still pending, so the answer arrives afterwards and
        // only "ready" reaches the listener.
        feed.onDestory(activity);
        Await.until(() -> !events.got.isEmpty());
        assertEquals(Arrays.asList("ready"), events.got);
    }

    @Test
    public void loadErrorAndEmptyAdListFail() throws Exception {
        ToutiaoFeed feed = new ToutiaoFeed();
        feed.load(activity, new android.widget.RelativeLayout(activity), "", new JSONObject(), events);
        Await.until(() -> events.error != null);
        assertEquals("HbAdError{code=1, msg=code id is empty}", events.error);
        // Feeds an empty ad list straight into the load callback, which fails with code -1 and
        // leaves the feed not ready but its container set.
        new FeedLoadListener(feed).onNativeExpressAdLoad(Collections.emptyList());
        assertEquals("HbAdError{code=-1, msg=on FeedAdLoaded: ad list is empty.}", events.error);
        assertFalse(feed.isReady());
        assertNotNull(feed.container);
    }
}
