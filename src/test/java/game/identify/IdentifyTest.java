/*
 * Walks the identity verification flow of IdentifyManager and IdentifyClient under Robolectric
 * with the stub server. init clears GlobalState.initialized and waits for the manager to set it
 * again, verify submits a name and card id and waits for the result, and identifyDialog brings up
 * the verification dialog by advancing the main looper past its delay. Tests then fill and submit
 * that dialog and check its titles, buttons, toasts and the results given to the listener, or
 * drive the anti-addiction state for an adult and a minor. Static flags are reset in setUp, and
 * every shown dialog is dismissed in tearDown.
 */
package game.identify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.identify.api.FailResult;
import com.identify.api.IdentifyListener;
import com.identify.api.SuccessResult;
import com.identify.bb.dialog.SweetAlertDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.StubServer;
import support.Await;

@RunWith(RobolectricTestRunner.class)
public class IdentifyTest {
    /**
     * Works out to "110105199005170011": the helper's weighted sum for this birthday is 198, which
     * is 0 mod 11 and picks '1'.
     */
    private static final String ADULT_ID = id(LocalDate.of(1990, 5, 17), true);

    private Activity activity;
    /**
     * Holds SuccessResult and FailResult objects in arrival order; tests cast by position.
     */
    private final List<Object> results = new ArrayList<>();
    private final IdentifyListener listener = new IdentifyListener() {
        @Override
        public void onSuccess(SuccessResult result) {
            results.add(result);
        }

        @Override
        public void onFailure(FailResult result) {
            results.add(result);
        }
    };

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives every test a fresh device id from nanoTime, so each one presents a different
        // player to the server.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "player-" + System.nanoTime());
        // Resets static flags that an earlier test may have left set, since init and the dialog
        // delay both depend on them.
        IdentifyClient.firstShow = true;
        GlobalState.initialized = false;
    }

    @After
    public void tearDown() {
        // Dismisses every dialog shown during the test, including those a failed assertion left
        // open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    @Test
    public void verifiedAdultPlaysWithAntiAddictionOff() {
        init();
        assertTrue(GlobalState.antiAddiction);
        // Before verifying, init turns anti-addiction on; after a successful adult verification a
        // new init turns it off.
        assertEquals(0, verify("张三", ADULT_ID).code);
        init();
        assertFalse(GlobalState.antiAddiction);
        IdentifyManager.getInstance().identify(activity, listener);
        // With anti-addiction off, identify reports success on the spot and opens no dialog.
        assertEquals(1, results.size());
        assertEquals(0, ((SuccessResult) results.get(0)).getResultCode());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unverifiedPlayerIsAskedAndVerified() {
        SweetAlertDialog dialog = identifyDialog();
        assertEquals(Constants.MSG_VERIFY_HINT, text(dialog, android.R.id.title));
        assertEquals(Constants.BTN_CANCEL, text(dialog, android.R.id.button2));
        submit(dialog, "", ADULT_ID);
        assertEquals(Constants.MSG_NAME_INVALID, ShadowToast.getTextOfLatestToast());
        submit(dialog, "Tom", ADULT_ID);
        assertEquals(Constants.MSG_NAME_INVALID, ShadowToast.getTextOfLatestToast());
        // Only 14 characters, so it is refused as an id before any request is sent.
        submit(dialog, "张三", "11010519900517");
        assertEquals(Constants.MSG_ID_INVALID, ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        submit(dialog, "张三", ADULT_ID);
        // The title changes to verifying as soon as the request goes out, before the answer comes
        // back.
        assertEquals(Constants.MSG_VERIFYING, text(dialog, android.R.id.title));
        Await.until(() -> !results.isEmpty());
        assertEquals(0, ((SuccessResult) results.get(0)).getResultCode());
        assertEquals(Constants.MSG_VERIFY_SUCCESS, text(dialog, android.R.id.title));
        assertEquals(Constants.BTN_CONTINUE_GAME, text(dialog, android.R.id.button1));
        dialog.findViewById(android.R.id.button1).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refusedVerificationFailsAndCanBeRetried() {
        SweetAlertDialog dialog = identifyDialog();
        // Same birthday with the check character shifted, which the server refuses with code 1001.
        submit(dialog, "张三", id(LocalDate.of(1990, 5, 17), false));
        Await.until(() -> !results.isEmpty());
        assertEquals(1001, ((FailResult) results.get(0)).getCode());
        assertEquals(Constants.MSG_VERIFY_FAILED, text(dialog, android.R.id.title));
        // The first button after a failure goes back to the input form, where the name field is
        // visible again.
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(Constants.MSG_VERIFY_HINT, text(dialog, android.R.id.title));
        assertEquals(View.VISIBLE, dialog.findViewById(android.R.id.text1).getVisibility());
        submit(dialog, "张三", ADULT_ID);
        Await.until(() -> results.size() == 2);
        assertTrue(results.get(1) instanceof SuccessResult);
    }

    @Test
    public void verificationWithoutResultFailsAndCanBeRetried() {
        SweetAlertDialog dialog = identifyDialog();
        // Builds the result handler directly and hands it a null answer, which fails with the
        // data-error message and offers a retry.
        new VerifyResultHandler(new VerifySubmitListener(activity, listener, false, "m"), dialog).onResult(null);
        assertEquals(Constants.MSG_DATA_ERROR, ((FailResult) results.get(0)).getMessage());
        assertEquals(Constants.MSG_VERIFY_FAILED, text(dialog, android.R.id.title));
        assertEquals(Constants.BTN_RETRY, text(dialog, android.R.id.button1));
    }

    @Test
    public void minorGetsForcedCloseAlert() {
        init();
        // Someone born ten years ago gets result code 1, and the next init then requires
        // verification.
        assertEquals(1, verify("李四", id(LocalDate.now().minusYears(10), true)).resultCode);
        init();
        assertTrue(GlobalState.verifyRequired);
        IdentifyManager.getInstance().identify(activity, listener);
        assertEquals(1, results.size());
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        // The alert cannot be dismissed by back or outside touch; its button finishes the activity
        // and kills the process.
        assertFalse(shadowOf(alert).isCancelable());
        alert.findViewById(android.R.id.button1).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void unreachableServerStillMarksInitialised() {
        ProxySelector old = ProxySelector.getDefault();
        // Sends every connection through a proxy on loopback port 1, so each request fails.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        // Set false beforehand, so the final check shows a failed init leaves the flag as it was
        // while init still returns, because initialized is set anyway.
        GlobalState.antiAddiction = false;
        try {
            init();
        } finally {
            ProxySelector.setDefault(old);
        }
        assertFalse(GlobalState.antiAddiction);
        // The failure is logged under the BbIdentifyLog tag with a message starting
        // "onErrorResponse".
        assertTrue(ShadowLog.getLogsForTag("BbIdentifyLog").stream()
                .anyMatch(log -> log.msg.startsWith("onErrorResponse")));
    }

    @Test
    public void jsonUtilRoundTrip() throws Exception {
        // Nested objects, a boolean and strings must survive parsing into RefreshResponse and
        // turning back into JSON.
        String text = "{\"data\":{\"code\":1,\"info\":{\"state\":2,\"forced\":true,\"title\":\"t\",\"message\":\"m\"}}}";
        RefreshResponse res = JsonUtil.fromJson(text, RefreshResponse.class);
        assertEquals(2, res.data.info.state);
        assertTrue(res.data.info.forced);
        JSONObject back = JsonUtil.toJson(res);
        assertTrue(back.getJSONObject("data").getJSONObject("info").getBoolean("forced"));
        assertEquals("m", back.getJSONObject("data").getJSONObject("info").getString("message"));
        assertEquals(1, back.getJSONObject("data").getInt("code"));
        assertNull(JsonUtil.fromJson("not json", RefreshResponse.class));
    }

    private void init() {
        // Cleared first, so the wait below ends for this init and not for an earlier one.
        GlobalState.initialized = false;
        IdentifyManager.getInstance().init(activity);
        Await.until(() -> GlobalState.initialized);
    }

    private VerifyResult verify(String name, String cardId) {
        VerifyRequest request = new VerifyRequest();
        request.playerName = name;
        request.cardId = cardId;
        // A one-element array lets the callback lambda store the result.
        VerifyResult[] out = new VerifyResult[1];
        IdentifyManager.getInstance().verify(activity, request, result -> out[0] = result);
        Await.until(() -> out[0] != null);
        return out[0];
    }

    /** A guest's identify: the refresh asks for the dialog, which shows after its delay. */
    private SweetAlertDialog identifyDialog() {
        init();
        IdentifyManager.getInstance().identify(activity, listener);
        // The refresh has run once firstShow turns false, but the dialog is posted with a delay,
        // so none is shown yet.
        Await.until(() -> !IdentifyClient.firstShow);
        assertNull(ShadowDialog.getLatestDialog());
        // Advances the main looper by exactly the show delay, which brings the dialog up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IdentifyClient.SHOW_DELAY_MS));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Puts the name in text1 and the id in text2, then presses the first button, which submits.
     */
    private static void submit(Dialog dialog, String name, String cardId) {
        ((TextView) dialog.findViewById(android.R.id.text1)).setText(name);
        ((TextView) dialog.findViewById(android.R.id.text2)).setText(cardId);
        dialog.findViewById(android.R.id.button1).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** An 18-character ID number born on the given day, with a right or wrong check character. */
    private static String id(LocalDate birth, boolean valid) {
        // A six-digit prefix, the birthday as yyyyMMdd and "001" make the first 17 characters.
        String base = "110105" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "001";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        // Starting at 1 instead of 0 shifts the index by one modulo 11, so an invalid id always
        // gets a different check character.
        int sum = valid ? 0 : 1;
        for (int i = 0; i < 17; i++) {
            sum += (base.charAt(i) - '0') * weights[i];
        }
        // The weighted sum modulo 11 picks the check character from the table; for 1990-05-17 the
        // sum is 198, which gives index 0 and '1' when valid, and 199, index 1 and '0' when
        // invalid.
        return base + "10X98765432".charAt(sum % 11);
    }
}
