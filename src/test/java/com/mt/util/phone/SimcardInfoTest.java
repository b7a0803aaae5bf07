/*
 * Checks SimcardInfo and OperatorPrefixes against Robolectric's shadowed TelephonyManager and
 * ConnectivityManager. Each test first makes SIM1 ready with an IMSI and SIM operator code through
 * readySim. It then changes only what its case needs, such as the SIM state, the network info for
 * Wi-Fi or mobile, the network type or the phone type, and reads the results through SimcardInfo's
 * slot-based getters.
 */
package com.mt.util.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.sky.OperatorPrefixes;
import com.sky.PhoneType;
import com.sky.SimState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.helper.NetworkType;

@RunWith(RobolectricTestRunner.class)
public class SimcardInfoTest {
	private Context ctx;
	private ShadowTelephonyManager tm;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		// Keeps the shadow of the app's TelephonyManager, which readySim and each test configure
		// directly.
		tm = shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE));
	}

	/**
	 * Puts the SIM in the ready state with the given IMSI and SIM operator code; tests change the
	 * state afterwards to reach the absent and locked cases.
	 */
	private void readySim(String imsi, String simOperator) {
		tm.setSimState(TelephonyManager.SIM_STATE_READY);
		tm.setSubscriberId(imsi);
		tm.setSimOperator(simOperator);
	}

	private void setNetwork(int type, boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Registers NetworkInfo for one connection type, with subtype 0, always available, and
		// with the detailed state and connected flag both following connected.
		shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected));
	}

	@Test
	public void chinaMobileSimGivesItsIdentifiersAndOperator() {
		readySim("460001234567890", "46000");
		tm.setSimSerialNumber("89860012345678901234");
		tm.setDeviceId("867530912345678");

		assertTrue(SimcardInfo.isSimReady(ctx));
		assertEquals("460001234567890", SimcardInfo.getSubscriberId(ctx, SimSlot.SIM1));
		assertEquals("460001234567890", SimcardInfo.getImsi(ctx, SimSlot.SIM1, "uk"));
		assertEquals("89860012345678901234", SimcardInfo.getSimSerialNumber(ctx, SimSlot.SIM1));
		assertEquals("867530912345678", SimcardInfo.getImei(ctx, SimSlot.SIM1, "uk"));
		assertEquals("46000", SimcardInfo.getSimOperatorCode(ctx, SimSlot.SIM1));
		assertEquals(OperatorCode.CMCC, SimcardInfo.getSimOperatorInfo(ctx, SimSlot.SIM1));
		assertTrue(SimcardInfo.isCmccSimCard(ctx, SimSlot.SIM1));
		assertFalse(SimcardInfo.isCuccSimCard(ctx, SimSlot.SIM1));
		assertFalse(SimcardInfo.isCtccSimCard(ctx, SimSlot.SIM1));
	}

	@Test
	public void unicomAndTelecomSimsGiveTheirOperators() {
		readySim("460011234567890", "46001");
		assertTrue(SimcardInfo.isCuccSimCard(ctx, SimSlot.SIM1));
		assertFalse(SimcardInfo.isCmccSimCard(ctx, SimSlot.SIM1));

		readySim("460031234567890", "46003");
		// The network operator is set apart from the SIM operator: the SIM code still reads 46003,
		// while getNetworkOperatorInfo reads the network side, and both map to CTCC.
		tm.setNetworkOperator("46011");
		assertTrue(SimcardInfo.isCtccSimCard(ctx, SimSlot.SIM1));
		assertEquals("46003", SimcardInfo.getSimOperatorCode(ctx, SimSlot.SIM1));
		assertEquals(OperatorCode.CTCC, SimcardInfo.getNetworkOperatorInfo(ctx, SimSlot.SIM1));
	}

	@Test
	public void absentSimGivesAbsentTextAndIsNotReady() {
		readySim("460001234567890", "46000");
		tm.setSimState(TelephonyManager.SIM_STATE_ABSENT);

		assertFalse(SimcardInfo.isSimReady(ctx));
		assertFalse(SimcardInfo.isSimInserted(ctx, SimSlot.SIM1));
		// For an absent SIM the identifier getter returns the state's text instead of a value, and
		// operator lookups give false or null.
		assertEquals(SimState.SIM_STATE_ABSENT.toString(), SimcardInfo.getSubscriberId(ctx, SimSlot.SIM1));
		assertFalse(SimcardInfo.isCmccSimCard(ctx, SimSlot.SIM1));
		assertNull(SimcardInfo.getSimOperatorInfo(ctx, SimSlot.SIM1));
		// the default platform sees only the first slot
		tm.setSimState(TelephonyManager.SIM_STATE_READY);
		assertEquals(SimState.SIM_STATE_ABSENT, SimcardInfo.getSimState(ctx, SimSlot.SIM2));
	}

	@Test
	public void lockedSimGivesUnknownFallbacks() {
		readySim("460001234567890", "46000");
		tm.setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);

		// A locked SIM counts as inserted but not ready; the getters fall back to unknown values
		// and roaming reads false.
		assertTrue(SimcardInfo.isSimInserted(ctx, SimSlot.SIM1));
		assertFalse(SimcardInfo.isSimReady(ctx, SimSlot.SIM1));
		assertEquals(SimState.SIM_STATE_UNKNOW.toString(), SimcardInfo.getSubscriberId(ctx, SimSlot.SIM1));
		assertEquals("unknown", SimcardInfo.getSimSerialNumber(ctx, SimSlot.SIM1));
		assertEquals(PhoneType.SIM_PHONE_TYPE_UNKNOWN, SimcardInfo.getPhoneType(ctx, SimSlot.SIM1));
		assertEquals(NetworkType.NETWORK_TYPE_UNKNOWN, SimcardInfo.getSimNetworkType(ctx, SimSlot.SIM1));
		assertFalse(SimcardInfo.isNetworkRoaming(ctx, SimSlot.SIM1));
	}

	@Test
	public void networkAndPhoneTypesMapFromTheirCodes() {
		readySim("460001234567890", "46000");
		// Wi-Fi is disconnected and mobile is connected, so the type comes from the telephony
		// network type, and LTE maps to SIM_NETWORK_TYPE_LTE.
		setNetwork(ConnectivityManager.TYPE_WIFI, false);
		setNetwork(ConnectivityManager.TYPE_MOBILE, true);
		tm.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		tm.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);

		assertEquals(NetworkType.SIM_NETWORK_TYPE_LTE, SimcardInfo.getNetworkType(ctx, SimSlot.SIM1));
		assertEquals(PhoneType.SIM_PHONE_TYPE_CDMA, SimcardInfo.getPhoneType(ctx, SimSlot.SIM1));
		// NR has no mapping here and falls back to NETWORK_TYPE_UNKNOWN.
		tm.setNetworkType(TelephonyManager.NETWORK_TYPE_NR);
		assertEquals(NetworkType.NETWORK_TYPE_UNKNOWN, SimcardInfo.getNetworkType(ctx, SimSlot.SIM1));
		// A connected Wi-Fi takes precedence over the mobile network type.
		setNetwork(ConnectivityManager.TYPE_WIFI, true);
		assertEquals(NetworkType.NETWORK_TYPE_WIFI, SimcardInfo.getNetworkType(ctx, SimSlot.SIM1));
	}

	@Test
	public void roamingIsReadForAReadySim() {
		readySim("460001234567890", "46000");
		tm.setIsNetworkRoaming(true);
		assertTrue(SimcardInfo.isNetworkRoaming(ctx, SimSlot.SIM1));
		tm.setIsNetworkRoaming(false);
		assertFalse(SimcardInfo.isNetworkRoaming(ctx, SimSlot.SIM1));
	}

	@Test
	public void slotInUseFollowsMobileData() {
		readySim("460011234567890", "46001");
		setNetwork(ConnectivityManager.TYPE_MOBILE, true);
		// With mobile data connected and SIM1 ready, the data slot is SIM1 and its IMSI is
		// returned.
		assertEquals(SimSlot.SIM1, SimcardInfo.getMobileDataOpen(ctx));
		assertEquals("460011234567890", SimcardInfo.getMobileDataOpenImsi(ctx));

		setNetwork(ConnectivityManager.TYPE_MOBILE, false);
		// With mobile data down there is no data slot and no IMSI, yet selectSimSlot still picks
		// SIM1.
		assertNull(SimcardInfo.getMobileDataOpen(ctx));
		assertNull(SimcardInfo.getMobileDataOpenImsi(ctx));
		assertEquals(SimSlot.SIM1, SimcardInfo.selectSimSlot(ctx));
		assertTrue(SimcardInfo.isSimReady(ctx));
	}

	@Test
	public void findOperatorMapsImsiAndCodePrefixes() {
		// Both 5-digit operator codes and full 15-digit IMSIs are matched by their leading digits;
		// an unlisted code, non-numeric text and the empty string all give null.
		assertEquals(OperatorCode.CMCC, OperatorPrefixes.findOperator("46007"));
		assertEquals(OperatorCode.CMCC, OperatorPrefixes.findOperator("460021234567890"));
		assertEquals(OperatorCode.CUCC, OperatorPrefixes.findOperator("46006"));
		assertEquals(OperatorCode.CUCC, OperatorPrefixes.findOperator("460091234567890"));
		assertEquals(OperatorCode.CTCC, OperatorPrefixes.findOperator("46005"));
		assertEquals(OperatorCode.CTCC, OperatorPrefixes.findOperator("460111234567890"));
		assertNull(OperatorPrefixes.findOperator("31026"));
		assertNull(OperatorPrefixes.findOperator("uk"));
		assertNull(OperatorPrefixes.findOperator(""));
	}
}
