/*
 * Checks HbCUnity, the activity whose methods Unity's C# calls, under Robolectric. Before each
 * test the static records of UnityPlayer, UMGameAgent and PayLocal are cleared, debug logging is
 * turned off, permissions are granted and a fresh activity is built. StubServer is started once
 * for the whole class. Results are read from UnityPlayer.sentMessages, the analytics and channel
 * call lists, and per-tag log counts, often after idling the main looper, because several calls
 * post their work to it.
 */
package com.hb.platform.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.prirarel.adapter.toutiao.ToutiaoConstants;
import com.thirdpay.local.PayLocal;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import support.Await;

/** Each job of the Unity bridge, called on the running HbCUnity as Unity's C# calls it. */
@RunWith(RobolectricTestRunner.class)
public class HbCUnityTest {

	/**
	 * Kept so the lifecycle test can drive pause, stop, restart, new intent and destroy on the
	 * same activity.
	 */
	private ActivityController<HbCUnity> controller;
	private HbCUnity unity;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Before
	public void setUp() {
		UnityPlayer.sentMessages.clear();
		UMGameAgent.records.clear();
		PayLocal.CALLS.clear();
		// Debug off is the starting state that the per-tag log counts depend on.
		HbDebug.setDebug(false);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ToutiaoConstants.PERMISSIONS);
		controller = Robolectric.buildActivity(HbCUnity.class).setup();
		unity = controller.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static long logged(String tag, String text) {
		// Counts every line that contains the text, so a message logged twice counts twice.
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
	}

	/**
	 * Runs one ad type through the bridge. It checks the type is not ready, loads it and waits for
	 * onAdReady to be sent to Unity, then shows it, makes it visible and waits for onAdShow.
	 * Finally it hides the ad and expects exactly one HbAd line with the false visibility text.
	 * The type string also builds the Unity callback name: "Banner" gives
	 * AndroidCallObj.BannerCallback(onAdReady).
	 */
	private void checkAd(String type, BiConsumer<Activity, String> load, BiConsumer<Activity, String> show,
			Predicate<Activity> ready, BiConsumer<Activity, Boolean> visibility) {
		assertFalse(ready.test(unity));
		load.accept(unity, "slot-1");
		Await.until(() -> UnityPlayer.sentMessages.contains("AndroidCallObj." + type + "Callback(onAdReady)"));
		assertTrue(type, ready.test(unity));
		show.accept(unity, "slot-1");
		visibility.accept(unity, true);
		Await.until(() -> UnityPlayer.sentMessages.contains("AndroidCallObj." + type + "Callback(onAdShow)"));
		visibility.accept(unity, false);
		idle();
		assertEquals(type, 1, logged("HbAd", "显示状态---->false"));
		// Clearing the log keeps the next type's count of the visibility text starting from zero.
		ShadowLog.clear();
	}

	@Test
	public void everyAdTypeLoadsShowsAndReportsToUnity() {
		ShadowLog.clear();
		checkAd("Banner", unity::loadBanner, unity::showBanner, unity::isBannerReady, unity::visibilityBanner);
		checkAd("Insert", unity::loadInsert, unity::showInsert, unity::isInsertReady, unity::visibilityInsert);
		checkAd("FullVideo", unity::loadFullVideo, unity::showFullVideo, unity::isFullVideoReady, unity::visibilityFullVideo);
		checkAd("RewardVideo", unity::loadRewardVideo, unity::showRewardVideo, unity::isRewardVideoReady,
				unity::visibilityRewardVideo);
		checkAd("Infeed", unity::loadInfeed, unity::showInfeed, unity::isInfeedReady, unity::visibilityInfeed);
		checkAd("Feed", unity::loadFeed, unity::showFeed, unity::isFeedReady, unity::visibilityFeed);
		// Checked once after all types: the reward video run must have sent onAdReward to Unity.
		assertTrue(UnityPlayer.sentMessages.contains("AndroidCallObj.RewardVideoCallback(onAdReward)"));
	}

	@Test
	public void splashCallsOnlyLog() {
		ShadowLog.clear();
		unity.loadSplash(unity, "splash-1");
		unity.visibilitySplash(unity, true);
		assertFalse(unity.isSplashReady(unity));
		// Three of these four splash calls log the same notice, isSplashReady answers false, and
		// nothing is sent to Unity.
		unity.showSplash(unity, "5");
		idle();
		assertEquals(3, logged("HbAd", "splash 设置无效"));
		assertTrue(UnityPlayer.sentMessages.isEmpty());
	}

	@Test
	public void setDebugSwitchesUnityLog() {
		ShadowLog.clear();
		unity.loadSplash(unity, "splash-1");
		// With debug off nothing goes to the HbDebug tag; after setDebug(true) the same call logs
		// there once.
		assertEquals(0, logged("HbDebug", "splash 设置无效"));
		unity.setDebug(true);
		unity.loadSplash(unity, "splash-1");
		assertEquals(1, logged("HbDebug", "splash 设置无效"));
	}

	@Test
	public void eventsAndLevelsReachAnalytics() {
		UMGameAgent.records.clear();
		unity.onEvent(unity, "buy");
		unity.onEvent(unity, "buy", "gold");
		unity.startLevel(unity, "3");
		unity.finishLevel(unity, "3");
		unity.failLevel(unity, "4");
		idle();
		// One-argument and two-argument onEvent and the three level calls each reach UMGameAgent,
		// in call order, with their arguments, once the looper has run.
		assertEquals(Arrays.asList("onEvent buy", "onEvent buy gold", "startLevel 3", "finishLevel 3", "failLevel 4"),
				UMGameAgent.records);
	}

	@Test
	public void showToastShowsItAndCallsUnity() {
		unity.showToast(unity, "hello");
		idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// Besides the toast, one fixed test message is sent to Unity.
		assertEquals(Arrays.asList("AndroidCallObj.TestCallback(android 发送)"), UnityPlayer.sentMessages);
	}

	@Test
	public void reportUserGameInfoDataPassesEightFields() {
		// The eight comma-separated values map in order to roleId, roleName, roleLevel, areaId,
		// areaName, chapter, combatValue and pointValue.
		unity.reportUserGameInfoData(unity, "r1,hero,12,a1,east,c5,900,77");
		String call = PayLocal.CALLS.get(PayLocal.CALLS.size() - 1);
		assertTrue(call, call.startsWith("reportUserGameInfoData:"));
		for (String field : new String[] {"roleId=r1", "roleName=hero", "roleLevel=12", "areaId=a1", "areaName=east",
				"chapter=c5", "combatValue=900", "pointValue=77"}) {
			assertTrue(call, call.contains(field));
		}
	}

	@Test
	public void reportUserGameInfoDataRejectsEmptyAndWrongCount() {
		ShadowLog.clear();
		// The three inputs, empty text, only commas and three fields, produce three different log
		// messages once each, and none is passed to PayLocal.
		unity.reportUserGameInfoData(unity, "");
		unity.reportUserGameInfoData(unity, ",,,");
		unity.reportUserGameInfoData(unity, "r1,hero,12");
		assertEquals(1, logged("HbAd", "reportUserGameInfoData info is null"));
		assertEquals(1, logged("HbAd", "请检查数据传入分割符号是否是','"));
		assertEquals(1, logged("HbAd", "请检查数据传入是否是八个数量"));
		assertFalse(PayLocal.CALLS.stream().anyMatch(c -> c.startsWith("reportUserGameInfoData")));
	}

	@Test
	public void openGameRecommendPassesJson() {
		unity.openGameRecommend(unity, "{\"gameId\":\"7\"}");
		assertTrue(PayLocal.CALLS.contains("openGameRecommend:{\"gameId\":\"7\"}"));
	}

	@Test
	public void openGameRecommendDropsNonJsonAndEmpty() {
		ShadowLog.clear();
		unity.openGameRecommend(unity, "gameId=7");
		// The non-JSON text is logged together with its content, and neither call is passed to
		// PayLocal.
		unity.openGameRecommend(unity, "");
		assertEquals(1, logged("HbAd", "传入的数据为非json:gameId=7"));
		assertFalse(PayLocal.CALLS.stream().anyMatch(c -> c.startsWith("openGameRecommend")));
	}

	@Test
	public void lifecycleReachesAdsControlCenterAndAnalytics() {
		// Building the activity stores it in the static currentHbUnity.
		assertSame(unity, HbCUnity.currentHbUnity);
		unity.loadFeed(unity, "slot-1");
		// A loaded feed adds a view to the content; after destroy, exactly one child is expected
		// to be gone.
		Await.until(() -> UnityPlayer.sentMessages.contains("AndroidCallObj.FeedCallback(onAdReady)"));
		ViewGroup content = unity.findViewById(android.R.id.content);
		int views = content.getChildCount();
		PayLocal.CALLS.clear();
		UMGameAgent.records.clear();
		// Every lifecycle step is forwarded to PayLocal in order, including onStart after
		// onRestart, while UMGameAgent gets only pause and resume, tagged with the activity's
		// simple name.
		controller.pause().stop().restart().resume().newIntent(new Intent()).pause().stop().destroy();
		assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent", "onPause",
				"onStop", "onDestroy"), PayLocal.CALLS);
		assertEquals(Arrays.asList("onPause HbCUnity", "onResume HbCUnity", "onPause HbCUnity"), UMGameAgent.records);
		assertEquals(views - 1, content.getChildCount());
	}
}
