/*
 * Checks PayDispatcher's routing of a pay request between the offline check, the carrier channel
 * and the third-party PayLocal channel, and its exit dialog. setUp waits for DataCenter and the
 * pay popup config to be ready, sets a China Mobile SIM and the saved pay type mm, and starts
 * PaySdkEntry. The pay helper blocks until the callback writes to result. PayLocal.CALLS shows
 * which calls reached the third-party channel. Some tests swap the offline server address, the
 * time limits or the ready flag and put them back afterwards.
 */
package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mt.pay.callback.ExitCallback;
import com.mt.pay.callback.PayCallBack;
import com.mt.util.DataCenter;
import com.thirdpay.local.PayLocal;

import java.net.ServerSocket;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;
import support.Await;

@RunWith(RobolectricTestRunner.class)
public class PayDispatcherTest {
	private Activity activity;
	/**
	 * Written by whichever callback fires, as "success:", "fail:" or "cancel:" plus the message;
	 * each test starts with it null because JUnit makes a new instance per test.
	 */
	private final AtomicReference<String> result = new AtomicReference<>();
	private final PayCallBack callBack = new PayCallBack() {
		public void onSuccess(String msg) { result.set("success:" + msg); }
		public void onFail(String msg) { result.set("fail:" + msg); }
		public void onCancel(String msg) { result.set("cancel:" + msg); }
	};

	@BeforeClass
	public static void startServer() {
		StubServer.start();
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Await.until(() -> DataCenter.ready && "{}".equals(AppSettings.getPayPopup(activity)));
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSimOperator("46000");
		// the server gives mm, a carrier channel
		AppSettings.setPayType(activity, "mm");
		PaySdkEntry.onActivityCreate(activity);
		// Cleared last, so the calls made during setup do not count in the assertions.
		PayLocal.CALLS.clear();
	}

	private String pay(String code) {
		PayDispatcher.pay(activity, code, "cp", "order-1", callBack, false);
		// Returns the first answer written; a later pay in the same test needs result reset first,
		// or it would return the old answer at once.
		Await.until(() -> result.get() != null);
		return result.get();
	}

	@Test
	public void carrierChannelAnswersUnpaidAndThePayFallsBackToTheThirdParty() {
		assertEquals("mm", PayConfig.getCurrentPayType());
		// 5000 is over the offline limit, so the offline check hands the pay to the carrier route
		assertEquals("fail:not paid", pay("2"));
		// The fallback reached the third party with the carrier code L002 for pay code "2".
		assertTrue(PayLocal.CALLS.contains("pay:L002"));
	}

	@Test
	public void offlinePayAllowedByTheServerGoesToTheOfflineChannel() {
		assertEquals("fail:线下支付sdk未接入...", pay("1"));
		// A pay the server lets go offline never reaches PayLocal.
		assertFalse(PayLocal.CALLS.toString().contains("pay:"));
	}

	@Test
	public void noAnswerFromTheOfflinePayServerFallsBackToNormalPay() throws Exception {
		String server = System.getProperty("mt.pay.server");
		int closedPort;
		// Opens a socket on a free port and closes it again, so connecting to that port afterwards
		// fails.
		try (ServerSocket s = new ServerSocket(0)) {
			closedPort = s.getLocalPort();
		}
		System.setProperty("mt.pay.server", "http://127.0.0.1:" + closedPort);
		try {
			assertEquals("fail:not paid", pay("1"));
			assertTrue(PayLocal.CALLS.contains("pay:L001"));
		} finally {
			// Puts the offline server address back even if an assertion fails, since later tests
			// share the system property.
			System.setProperty("mt.pay.server", server);
		}
	}

	@Test
	public void offlinePayWithAPaySdkNotSupportedHereFallsBackToNormalPay() {
		// Calls the offline answer handler directly with a success code but a pay SDK this build
		// does not handle, which sends the pay to the normal route with L001.
		new OfflinePayCallback(activity, "1", callBack, "cp", "order-1", false)
				.onResponse("{\"offlinePayRes\":{\"code\":1,\"paySdk\":\"other\"}}");
		Await.until(() -> result.get() != null);
		assertEquals("fail:not paid", result.get());
		assertTrue(PayLocal.CALLS.contains("pay:L001"));
	}

	@Test
	public void payCodeMissingFromMarsiapFails() {
		assertEquals("fail:没有加入第三方jar包，或者计费代码未加入...", pay("9"));
	}

	@Test
	public void payIsRefusedInsideATimeLimitAndBeforeTheSdkIsReady() {
		Calendar now = Calendar.getInstance();
		// m is the current minute of the day and to is two minutes later, wrapping at 1440. At
		// 23:59, for example, m is 1439 and to is 1, so the range spans midnight; hours and
		// minutes are written without zero padding.
		int m = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		int to = (m + 2) % 1440;
		AppSettings.setTimeLimit(activity, "[{\"from\":\"" + m / 60 + ":" + m % 60 + "\",\"to\":\"" + to / 60 + ":" + to % 60 + "\"}]");
		PayConfig.loadTimeLimits(activity);
		assertEquals("fail:当前时间段不允许支付...", pay("1"));

		// The reversed range ends at the current minute, and the test expects pay to be allowed
		// then.
		AppSettings.setTimeLimit(activity, "[{\"from\":\"" + to / 60 + ":" + to % 60 + "\",\"to\":\"" + m / 60 + ":" + m % 60 + "\"}]");
		PayConfig.loadTimeLimits(activity);
		assertTrue(PaySdkEntry.checkPayAllowed(callBack));

		DataCenter.ready = false;
		try {
			// result still holds the answer of the first pay, so it must be cleared before pay
			// waits again.
			result.set(null);
			assertEquals("fail:sdk还没有初始化完成...", pay("1"));
		} finally {
			// Restores the ready flag in finally, since later tests read it.
			DataCenter.ready = true;
		}
	}

	private static TextView find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Opens the exit dialog, waits until Robolectric records it, and checks that it shows both its
	 * title and question texts before handing it back.
	 */
	private Dialog exitDialog(AtomicReference<String> exit) {
		PayDispatcher.exitGame(activity, new ExitCallback() {
			public void onConfirmExit() { exit.set("confirm"); }
			public void onCancelExit() { exit.set("cancel"); }
		});
		Await.until(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View root = dialog.getWindow().getDecorView();
		assertTrue(find(root, "游戏 退出") != null && find(root, "确认退出游戏？") != null);
		return dialog;
	}

	@Test
	public void exitDialogConfirmExitsThroughTheThirdPartyAndCancelStays() {
		AtomicReference<String> exit = new AtomicReference<>();
		Dialog dialog = exitDialog(exit);
		// Confirming answers the callback asynchronously, so the test waits for it, then checks
		// the third party got "exit" and the dialog closed.
		find(dialog.getWindow().getDecorView(), "确定").performClick();
		Await.until(() -> exit.get() != null);
		assertEquals("confirm", exit.get());
		assertTrue(PayLocal.CALLS.contains("exit"));
		assertFalse(dialog.isShowing());

		exit.set(null);
		// Cleared so that the check below shows cancel sent no "exit" of its own.
		PayLocal.CALLS.clear();
		dialog = exitDialog(exit);
		find(dialog.getWindow().getDecorView(), "取消").performClick();
		// Cancel answers on the click itself, so no wait is needed.
		assertEquals("cancel", exit.get());
		assertFalse(PayLocal.CALLS.contains("exit"));
		assertFalse(dialog.isShowing());
	}
}
