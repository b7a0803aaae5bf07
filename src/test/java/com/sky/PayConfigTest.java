/*
 * Exercises PayConfig's choice of pay type, its parsing of time limits and pay-popup flags, and
 * how it applies a server config, under Robolectric with the stub server running. The helpers
 * support and simOperator rewrite the list of supported pay types and the SIM operator before a
 * call. That list is changed in place and shared between tests, so setUp copies it and tearDown
 * puts it back. One test also opens a small local HTTP server to catch the pay-click report.
 */
package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;
import support.Await;

@RunWith(RobolectricTestRunner.class)
public class PayConfigTest {
	private Context ctx;
	/**
	 * Copy of the supported pay types taken before each test; tearDown restores the list from it.
	 */
	private ArrayList saved;

	@BeforeClass
	public static void startServer() {
		StubServer.start();
	}

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		// the control config asked at start is applied before the test changes the settings
		Await.until(() -> "{}".equals(AppSettings.getPayPopup(ctx)));
		saved = new ArrayList(PayConfig.getSupportedPayTypes());
	}

	@After
	public void tearDown() {
		// getSupportedPayTypes returns the live list, which the tests change in place, so without
		// this restore one test's supported types would leak into the next.
		PayConfig.getSupportedPayTypes().clear();
		PayConfig.getSupportedPayTypes().addAll(saved);
	}

	private void support(String... types) {
		PayConfig.getSupportedPayTypes().clear();
		for (String t : types) {
			PayConfig.getSupportedPayTypes().add(new StringPair(t));
		}
	}

	/**
	 * Sets a ready SIM with the given operator code and then re-runs initChannel, which has to
	 * come after the shadow changes to see them.
	 */
	private void simOperator(String code) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSimOperator(code);
		PayConfig.initChannel(ctx);
	}

	private static String type(StringPair p) {
		return p == null ? null : p.primary;
	}

	@Test
	public void resolvePayTypeTakesServerThenProfileThenOperatorThenFixedOrder() {
		simOperator("46000"); // China Mobile: profile key "cm" -> mm
		support("mm", "gd", "lt", "third");
		StringPair server = new StringPair("lt");
		// A supported server choice is returned as the very same object, not a copy.
		assertSame(server, PayConfig.resolvePayType(ctx, server));
		// An unsupported server choice "xx" falls back to the type keyed by the SIM operator, here
		// mm.
		assertEquals("mm", type(PayConfig.resolvePayType(ctx, new StringPair("xx"))));

		support("gd", "lt", "third"); // profile's mm not supported
		// With mm gone, a null server pair yields gd while an unsupported "xx" yields third, so
		// the two inputs take different fallbacks.
		assertEquals("gd", type(PayConfig.resolvePayType(ctx, null)));
		assertEquals("third", type(PayConfig.resolvePayType(ctx, new StringPair("xx"))));

		support("dx", "lt");
		assertEquals("lt", type(PayConfig.resolvePayType(ctx, new StringPair("xx"))));
		support("mango");
		// When nothing in the supported list matches any fallback, the result is null.
		assertNull(PayConfig.resolvePayType(ctx, null));
	}

	@Test
	public void loadDefaultPayTypeKeysOnOperatorPrefixOrUnknow() {
		assertEquals("mm", type(PayConfig.loadDefaultPayType(ctx, "cmcc")));
		assertEquals("lt", type(PayConfig.loadDefaultPayType(ctx, "cucc")));
		assertEquals("dx", type(PayConfig.loadDefaultPayType(ctx, "ctcc")));
		// "uk", null and the one-letter "c" all map to third, while "xxxx" maps to nothing.
		assertEquals("third", type(PayConfig.loadDefaultPayType(ctx, "uk")));
		assertEquals("third", type(PayConfig.loadDefaultPayType(ctx, null)));
		assertEquals("third", type(PayConfig.loadDefaultPayType(ctx, "c")));
		assertNull(PayConfig.loadDefaultPayType(ctx, "xxxx"));
	}

	@Test
	public void loadTimeLimitsParsesHourMinuteRangesAndSkipsIncompleteOnes() {
		// Three ranges: the first is complete, the second has an empty start and the third has no
		// end, so only the first is kept. It wraps midnight, from 22:30, which is 1350 minutes, to
		// 6:05, which is 365, and is stored as is, with from larger than to.
		AppSettings.setTimeLimit(ctx, "[{\"from\":\"22:30\",\"to\":\"6:05\"},{\"from\":\"\",\"to\":\"08:00\"},{\"from\":\"1:00\"}]");
		PayConfig.loadTimeLimits(ctx);
		assertEquals(1, PayConfig.getTimeLimits().size());
		TimeRange range = (TimeRange) PayConfig.getTimeLimits().get(0);
		assertEquals(22 * 60 + 30, range.from);
		assertEquals(6 * 60 + 5, range.to);

		// Text that is not JSON leaves the list empty instead of keeping the earlier range.
		AppSettings.setTimeLimit(ctx, "not json");
		PayConfig.loadTimeLimits(ctx);
		assertTrue(PayConfig.getTimeLimits().isEmpty());
	}

	@Test
	public void getPayPopupFlagIsOneOnlyForCodesMarkedOne() {
		// Only the value "1" turns a flag on: "0", "yes" and an absent code all give 0.
		AppSettings.setPayPopup(ctx, "{\"1\":\"1\",\"2\":\"0\",\"3\":\"yes\"}");
		PayConfig.loadPayPopupConfig(ctx);
		assertEquals(1, PayConfig.getPayPopupFlag(ctx, "1"));
		assertEquals(0, PayConfig.getPayPopupFlag(ctx, "2"));
		assertEquals(0, PayConfig.getPayPopupFlag(ctx, "3"));
		assertEquals(0, PayConfig.getPayPopupFlag(ctx, "4"));
	}

	@Test
	public void serverConfigSetsPayTypeTimeLimitsPopupAndReportsPayClick() throws Exception {
		AtomicReference<String> click = new AtomicReference<>();
		// Binds to port 0 on loopback, so the system picks a free port, which is then built into
		// the payclick URL.
		HttpServer clicks = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		clicks.createContext("/click", ex -> {
			click.set(new String(StubServer.readBody(ex), "UTF-8"));
			StubServer.send(ex, 200, "");
		});
		clicks.start();
		try {
			JSONObject config = new JSONObject()
					.put("use", "dx")
					.put("timeLimit", "[{\"from\":\"1:00\",\"to\":\"2:00\"}]")
					.put("payPopup", "{\"2\":\"1\"}")
					.put("payclick", "http://127.0.0.1:" + clicks.getAddress().getPort() + "/click");
			// One config sets the pay type, which is also saved to AppSettings, the time limits
			// and the popup flags, and triggers a POST to payclick whose body names the chosen
			// SDK.
			PayConfig.applyServerConfig(ctx, config);
			assertEquals("dx", PayConfig.getCurrentPayType());
			assertEquals("dx", AppSettings.getPayType(ctx));
			assertEquals(60, ((TimeRange) PayConfig.getTimeLimits().get(0)).from);
			assertEquals(1, PayConfig.getPayPopupFlag(ctx, "2"));
			Await.until(() -> click.get() != null);
			assertTrue(click.get().contains("\"sdkNm\":\"dx\""));

			// without a pay type the saved type and time limits stay
			PayConfig.applyServerConfig(ctx, new JSONObject().put("timeLimit", "[]"));
			assertEquals("dx", PayConfig.getCurrentPayType());
			assertEquals(1, PayConfig.getTimeLimits().size());
		} finally {
			// Stops the click server with no delay, even when an assertion fails.
			clicks.stop(0);
		}
	}
}
