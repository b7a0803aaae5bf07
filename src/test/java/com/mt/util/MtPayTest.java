/*
 * Checks MtPay and the payment-side calls of HbCUnity against PayLocal, whose static CALLS list
 * records each channel call and whose static paid flag decides the pay result. Each test waits for
 * DataCenter.ready before building the activity, and StubServer is started once for the class.
 * tearDown resets paid and CALLS, because both are static and would otherwise carry over into the
 * next test. Asynchronous answers are awaited through callbacks, HbAd log counts or the activity
 * finishing. The back-key tests find dialog buttons by their text.
 */
package com.mt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.platform.unity.HbCUnity;
import com.sky.AppSettings;
import com.thirdpay.local.PayLocal;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubs.server.StubServer;
import support.Await;

@RunWith(RobolectricTestRunner.class)
public class MtPayTest {

	private ActivityController<HbCUnity> controller;
	private HbCUnity activity;

	@BeforeClass
	public static void startServer() {
		StubServer.start();
	}

	@Before
	public void setUp() {
		// Waits until DataCenter reports ready before each activity is built.
		Await.until(() -> DataCenter.ready);
		controller = Robolectric.buildActivity(HbCUnity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		PayLocal.paid = false;
		PayLocal.CALLS.clear();
	}

	@Test
	public void appStartInitsChannelAndAppliesControlConfig() {
		assertTrue(PayLocal.CALLS.containsAll(Arrays.asList("initDex", "init", "start")));
		Context app = RuntimeEnvironment.getApplication();
		// The pay type is stored asynchronously, so the test waits until it is set before
		// comparing it with DataCenter's name.
		Await.until(() -> AppSettings.getPayType(app) != null);
		assertEquals(DataCenter.getPayTypeName(), AppSettings.getPayType(app));
	}

	@Test
	public void payAnswersChannelResultAsMtCode() {
		MtCode[] got = new MtCode[1];
		// Pay id "2" reaches the channel as pay:L002; with paid false the callback gets PAY_FAIL
		// with the message not paid.
		MtPay.pay(activity, "2", "role-1", false, c -> got[0] = c);
		Await.until(() -> got[0] != null);
		assertEquals(MtCode.PAY_FAIL, got[0].getCode());
		assertEquals("not paid", got[0].getMsg());
		assertTrue(PayLocal.CALLS.contains("pay:L002"));

		// With paid true the same call succeeds, and the message is JSON that includes the
		// payCode.
		PayLocal.paid = true;
		got[0] = null;
		MtPay.pay(activity, "2", "role-1", false, c -> got[0] = c);
		Await.until(() -> got[0] != null);
		assertEquals(MtCode.PAY_SUCCESS, got[0].getCode());
		assertTrue(got[0].getMsg().contains("\"payCode\":\"L002\""));
	}

	@Test
	public void unityPayByJsonAndByArguments() {
		activity.pay(activity, "{\"payId\":\"2\",\"roleInfo\":\"r\",\"recharge\":true}");
		activity.pay(activity, "2", "r", "false");
		// Each form, JSON and separate arguments, must log the callback text once, so the count
		// reaches 2.
		Await.until(() -> logCount("支付回调:not paid") == 2);
	}

	@Test
	public void unityPayWithBadJsonLogsIt() {
		PayLocal.CALLS.clear();
		activity.pay(activity, "{bad");
		// Malformed JSON is logged with the raw text, and no pay call reaches the channel.
		Await.until(() -> logCount("Json数据解析异常，payJson={bad") == 1);
		assertFalse(PayLocal.CALLS.stream().anyMatch(c -> c.startsWith("pay:")));
	}

	@Test
	public void loginAndRealNameAnswerNotSignedIn() {
		MtCode[] code = new MtCode[1];
		// Starts with a non-null value, so assertNull proves the callback really passed null for
		// the account.
		MtAccountInfoBean[] account = {new MtAccountInfoBean("x")};
		MtRealNameBean[] realName = new MtRealNameBean[1];
		MtPay.login(activity, (c, a) -> {
			code[0] = c;
			account[0] = a;
		});
		MtPay.getRealNameInfo(activity, b -> realName[0] = b);
		Await.until(() -> code[0] != null && realName[0] != null);
		assertEquals(MtCode.LOGIN_FAIL, code[0].getCode());
		assertEquals("not signed in", code[0].getMsg());
		assertNull(account[0]);
		assertFalse(realName[0].isRealName());
		assertTrue(activity.isSupportAuth(activity));
	}

	@Test
	public void backWithDialogConfirmExitsThroughChannel() {
		Dialog dialog = pressBack();
		assertNotNull(dialog);
		// The dialog's buttons are found by their text anywhere in the decor view tree.
		assertTrue(click(dialog.getWindow().getDecorView(), "确定"));
		Await.until(activity::isFinishing);
		assertTrue(PayLocal.CALLS.contains("exit"));
	}

	@Test
	public void backWithDialogCancelContinues() {
		PayLocal.CALLS.clear();
		Dialog dialog = pressBack();
		assertTrue(click(dialog.getWindow().getDecorView(), "取消"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		assertFalse(PayLocal.CALLS.contains("exit"));
	}

	@Test
	public void backWithoutDialogAsksChannel() {
		// With this meta-data flag set to "false", back opens no dialog and asks the channel to
		// exit directly.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("Mars_isTangChuang", "false");
		assertNull(pressBack());
		Await.until(activity::isFinishing);
		assertTrue(PayLocal.CALLS.contains("exit"));
	}

	@Test
	public void gameCallsReachChannel() {
		activity.jumpSpecialArea(activity);
		activity.reportUserGameInfoData(activity, "r1,name,3,a1,area,c2,100,5");
		activity.openGameRecommend(activity, "{\"pos\":1}");
		assertTrue(PayLocal.CALLS.contains("jumpSpecialArea"));
		assertTrue(PayLocal.CALLS.stream().anyMatch(c -> c.startsWith("reportUserGameInfoData:") && c.contains("roleId=r1")));
		assertTrue(PayLocal.CALLS.contains("openGameRecommend:{\"pos\":1}"));
	}

	@Test
	public void lifecycleReachesChannel() {
		PayLocal.CALLS.clear();
		controller.newIntent(new Intent()).pause().stop().restart().destroy();
		assertEquals(Arrays.asList("onNewIntent", "onPause", "onStop", "onRestart", "onStart", "onDestroy"), PayLocal.CALLS);
	}

	private Dialog pressBack() {
		// Resets the shadow's dialog record, so a null latest dialog means that back opened none.
		ShadowDialog.reset();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Depth-first search for a TextView whose text equals the given text exactly. It clicks the
	 * first match and returns what performClick returns, or false when nothing matches.
	 */
	private static boolean click(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (click(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static long logCount(String msg) {
		// Matches the whole message exactly, so the expected text must be complete.
		return ShadowLog.getLogsForTag("HbAd").stream().filter(l -> msg.equals(l.msg)).count();
	}
}
