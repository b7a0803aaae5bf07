/*
 * Covers the PayApi helpers and the ThirdPay entry points that read pay points from marsiap,
 * build, submit and cache orders, and load the third-party plugin. Answers from ThirdPay arrive as
 * messages on a main-looper handler and are stored as "what:obj" strings in answers. Calls that
 * reach the third-party channel show up in PayLocal.CALLS, which setUp clears. The rest call
 * PayApi, DelayPayCache, BoundedCache, AppUtils, LoaderKey, ConfigUtils and ThirdPayFactory
 * directly and check their return values.
 */
package com.sylerio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ThirdPay;
import com.thirdpay.local.PayLocal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
public class PayApiTest {

	private Activity activity;
	private final List<String> answers = new ArrayList<String>();
	private Handler handler;

	@BeforeClass
	public static void startServer() {
		StubServer.start();
	}

	@Before
	public void setUp() {
		PayLocal.CALLS.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Records every message as what and obj joined by a colon, so a failure from the channel
		// reads "1:not paid".
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answers.add(msg.what + ":" + msg.obj);
			}
		};
	}

	@Test
	public void thirdPayByMapAndByPointReachChannel() throws Exception {
		Map<String, String> info = new HashMap<String, String>();
		info.put(PayApi.KEY_PAY_CODE, "L001");
		info.put(PayApi.KEY_PRICE, "600");
		info.put(PayApi.KEY_MY_PAY_CODE, "1");
		// The map path sends its own pay code L001 to the channel, while the pay-point path sends
		// "2" as given; both answer with what 1.
		ThirdPay.pay(activity, info, handler);
		ThirdPay.pay(activity, "2", handler);
		Await.until(() -> answers.size() == 2);
		assertEquals("[1:not paid, 1:not paid]", answers.toString());
		assertEquals("[pay:L001, pay:2]", PayLocal.CALLS.toString());
		// The map's pay code and the channel id are left in ThirdPay's static fields after the
		// pay.
		assertEquals("1", ThirdPay.myPayCode);
		assertEquals("1001", ThirdPay.channelId);
	}

	@Test
	public void payPointMissingFromMarsiap() {
		assertNull(PayApi.getPayInfo(activity, "9"));
		ThirdPay.pay(activity, "9", handler);
		Await.until(() -> answers.size() == 1);
		// A pay point missing from marsiap is answered with a message and never reaches the
		// channel.
		assertEquals("1:计费点信息为空...", answers.get(0));
		assertTrue(PayLocal.CALLS.isEmpty());
	}

	@Test
	public void orderDetailAndThirdData() throws Exception {
		ThirdPay.getOrderDetail(activity, 7, handler);
		Await.until(() -> answers.size() == 1);
		assertEquals("1:no order 7", answers.get(0));

		ThirdPay.setThirdData(activity, "{\"uid\":\"u1\"}");
		// The query parameters carry both the uid stored by setThirdData and the app id read from
		// marsiap.
		JSONObject query = new JSONObject(PayApi.buildQueryThirdSdkParams(activity, "local", "1.0"))
				.getJSONObject("queryThirdSdkParams");
		assertEquals("u1", query.getString("uid"));
		assertEquals("300000000001", query.getString("appid"));
	}

	@Test
	public void payInfoFromMarsiapAndBuiltOrder() {
		ThirdPayInfo info = PayApi.getPayInfo(activity, "2");
		assertEquals("5000", info.price);
		assertEquals("Gift pack", info.produceName);
		assertEquals("300000000001", PayApi.getAppId(activity));

		Map<String, String> map = new HashMap<String, String>();
		map.put(PayApi.KEY_PAY_CODE, "L001");
		// A map with only a pay code gets the default product name and cp parameter, and an order
		// id of digits only.
		ThirdPayInfo order = PayApi.buildOrder(activity, map);
		assertEquals("product", order.produceName);
		assertEquals("cpParam", order.cpParam);
		assertTrue(order.orderId.matches("\\d+"));
	}

	@Test
	public void submitOrderReachesOrderServer() throws Exception {
		String[] result = new String[1];
		// The order server echoes the cp order id back with code 1 in the JSON handed to the
		// callback.
		PayApi.createAndSubmitOrder(activity, "local", "cp-1", "ext", r -> result[0] = r);
		Await.until(() -> result[0] != null);
		JSONObject res = new JSONObject(result[0]);
		assertEquals(1, res.getInt("code"));
		assertEquals("cp-1", res.getString("cpOrderId"));
	}

	@Test
	public void delayPayCacheKeepsAndRemovesOrders() {
		ThirdPayInfo info = new ThirdPayInfo();
		info.orderId = "o1";
		info.payCode = "L001";
		info.price = "600";
		DelayPayCache.cacheOrder(activity, info);
		// Each pending entry is a serialized order that parseCachedOrder turns back into its order
		// id and pay code.
		List<String> pending = DelayPayCache.getPendingOrderIds(activity);
		assertEquals(1, pending.size());
		ThirdPayInfo cached = PayApi.parseCachedOrder(pending.get(0));
		assertEquals("o1", cached.orderId);
		assertEquals("L001", cached.payCode);

		// Removing by the same order empties the pending list again.
		DelayPayCache.removeOrder(activity, info);
		assertTrue(DelayPayCache.getPendingOrderIds(activity).isEmpty());
	}

	@Test
	public void cachedOrderThatDoesNotParse() {
		assertNull(PayApi.parseCachedOrder("not json"));
		assertNull(PayApi.parseCachedOrder(""));
	}

	@Test
	public void boundedCacheEvictsWhenFull() {
		// With room for two, putting a third entry keeps two, and the newest key, "c", is one of
		// them.
		BoundedCache cache = new BoundedCache(2);
		for (String code : new String[] {"a", "b", "c"}) {
			cache.putBounded(code, new ThirdPayInfo());
		}
		assertEquals(2, cache.entries.size());
		assertTrue(cache.entries.containsKey("c"));
	}

	@Test
	public void stringMetaData() {
		assertEquals("tt-app-1001", AppUtils.getOwnMetaDataString(activity, "hb_toutiao_appid"));
	}

	@Test
	public void equalLoaderKeysAreOneSetEntry() {
		Set<LoaderKey> keys = new HashSet<LoaderKey>();
		// Two keys built from equal values must be equal with equal hashes, or the set would hold
		// two entries.
		keys.add(new LoaderKey("com.ThirdPay", null, true));
		keys.add(new LoaderKey("com.ThirdPay", null, true));
		assertEquals(1, keys.size());
	}

	@Test
	public void thirdSdkJsonWithAnEntryThatJsonRefuses() {
		Map<String, String> map = new HashMap<String, String>();
		// A null key cannot go into a JSON object, and the result for such a map is the empty
		// object "{}".
		map.put(null, "v");
		assertEquals("{}", ConfigUtils.buildEncryptThirdSdkJson(activity, "local", "1.0", map));
	}

	@Test
	public void noPluginNamed() {
		// A context whose getAssets returns null makes createThirdPay return null, while the real
		// activity yields a plugin.
		ContextWrapper noAssets = new ContextWrapper(activity) {
			@Override
			public AssetManager getAssets() {
				return null;
			}
		};
		assertNull(ThirdPayFactory.createThirdPay(noAssets));
		assertFalse(ThirdPayFactory.createThirdPay(activity) == null);
	}
}
