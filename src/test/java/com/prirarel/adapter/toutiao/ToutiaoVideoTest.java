/*
 * Checks the reward video and full-screen video paths of ToutiaoVideo, through HbAd and directly,
 * against the stub server. playThroughHbAd walks one ad from load through show to dismissal,
 * checking isReady at each step, and returns the recorded events. The other tests call show before
 * load, show twice, drive the player's callbacks by reflection, and load with an empty unit id to
 * compare the exact errors and the order of events.
 */
package com.prirarel.adapter.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hb.api.HbAd;
import com.hb.api.HbAdType;

import java.lang.reflect.Field;
import java.util.Arrays;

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
public class ToutiaoVideoTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void grant() {
        shadowOf(activity.getApplication()).grantPermissions(ToutiaoConstants.PERMISSIONS);
    }

    /**
     * isReady is false before the load, true once "ready" arrives, and false again after the show,
     * so one loaded ad serves one show.
     */
    private Events playThroughHbAd(HbAdType type) {
        Events events = new Events();
        HbAd ad = new HbAd(activity, events, type);
        assertFalse(ad.isReady());
        ad.loadAd("slot-1");
        Await.until(() -> !events.got.isEmpty());
        assertEquals(events.error, Arrays.asList("ready"), events.got);
        assertTrue(ad.isReady());
        ad.showAd("slot-1");
        Await.until(() -> events.got.contains("dismissed"));
        assertFalse(ad.isReady());
        return events;
    }

    @Test
    public void rewardVideoRewardsAndDismisses() {
        // For a reward video the reward is reported after "dismissed".
        assertEquals(Arrays.asList("ready", "show", "dismissed", "reward"), playThroughHbAd(HbAdType.REWARDVIDEO).got);
    }

    @Test
    public void skippedRewardVideoIsNotRewarded() throws Exception {
        ToutiaoVideo video = new ToutiaoVideo();
        Events events = new Events();
        video.load(activity, null, "unit-1", new JSONObject(), events);
        Await.until(video::isReady);
        // Reads the interaction listener that ToutiaoVideo handed to the reward ad through its
        // private "listener" field, so the test can play the ad's callbacks itself.
        Field field = TTRewardVideoAd.class.getDeclaredField("listener");
        field.setAccessible(true);
        TTRewardVideoAd.RewardAdInteractionListener player =
                (TTRewardVideoAd.RewardAdInteractionListener) field.get(video.rewardVideoAd);
        player.onAdShow();
        player.onSkippedVideo();
        // A skip followed by an unverified reward must produce no "reward" event.
        player.onRewardVerify(false, 0, "");
        player.onAdClose();
        assertEquals(Arrays.asList("ready", "show", "dismissed"), events.got);
    }

    @Test
    public void fullScreenVideoShowsCompletesAndDismisses() {
        // For a full-screen video "reward" comes before "dismissed", the opposite of the reward
        // video order.
        assertEquals(Arrays.asList("ready", "show", "reward", "dismissed"), playThroughHbAd(HbAdType.FULLVIDEO).got);
    }

    @Test
    public void showBeforeLoadThenShowWhenNotReady() {
        ToutiaoVideo video = new ToutiaoVideo();
        Events events = new Events();
        JSONObject reward = new JSONObject();
        // Showing before any load fails at once with code 110 and no other event.
        video.show(activity, null, "unit-1", reward, events);
        assertEquals("HbAdError{code=110, msg=The reward video has not been loaded.}", events.error);

        video.load(activity, null, "unit-1", reward, events);
        Await.until(video::isReady);
        video.show(activity, null, "unit-1", reward, events);
        // The first show uses up the loaded ad at once, so the second show, made before it is
        // dismissed, fails with code -1.
        assertFalse(video.isReady());
        video.show(activity, null, "unit-1", reward, events);
        assertEquals("HbAdError{code=-1, msg=The reward video is not ready.}", events.error);
        Await.until(() -> events.got.contains("dismissed"));
        // Both failures precede the events of the single played ad, which ends "show",
        // "dismissed", "reward".
        assertEquals(Arrays.asList("failed", "ready", "failed", "show", "dismissed", "reward"), events.got);
    }

    @Test
    public void loadErrorReachesListener() throws Exception {
        // With no ad type in the params the reward video loader is used; with "fullvideo" the
        // full-screen loader is used, and each error message names its kind.
        for (JSONObject param : new JSONObject[] {new JSONObject(), new JSONObject().put(ToutiaoConstants.AD_TYPE_KEY, "fullvideo")}) {
            ToutiaoVideo video = new ToutiaoVideo();
            Events events = new Events();
            video.load(activity, null, "", param, events);
            Await.until(() -> events.error != null);
            assertTrue(events.error, events.error.startsWith("HbAdError{code=110, msg=" + (param.length() == 0 ? "reward" : "full")));
            assertFalse(video.isReady());
        }
    }
}
