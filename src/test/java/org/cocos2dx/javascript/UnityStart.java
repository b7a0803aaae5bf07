/*
 * Drives an interactive session. It grants permissions, lets the splash run until it starts its
 * next activity, builds that activity and HbCUnity, then loops over stdin lines. run handles
 * lifecycle and click commands itself. Everything else goes to call, where reflection picks a
 * public HbCUnity method by name and argument count. After each line the main looper runs for 30
 * rounds, and report prints any newly shown dialog's texts and the latest new toast. click
 * searches only the dialog that report last recorded, so that state links the two.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.platform.unity.HbCUnity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The start: runs the app in Robolectric, its host, with the stand-in server, then plays Unity's
 * part. Each stdin line is a HbCUnity call as Unity's C# makes it ("showRewardVideo slot-1",
 * "pay {"payId":"1"}"); "back", "pause", "resume" and "click <text>" drive the activity and its
 * dialogs. Run by JUnitCore from the README's start command, not by surefire.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStart {

    /**
     * The last dialog that report printed. It stays set after that dialog closes, and click
     * searches only its views.
     */
    private Dialog lastDialog;
    /**
     * How many toasts have already been printed. When the count grows, only the latest toast's
     * text is printed, so several toasts from one line show as one.
     */
    private int toasts;

    @BeforeClass
    public static void server() {
        // Sends Android Log output to stdout so the app's own logs appear among the session's
        // lines.
        ShadowLog.stream = System.out;
        System.out.println("stand-in server at " + StubServer.start());
    }

    @Test
    public void start() throws Exception {
        // The player allows what the app asks for, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        Intent next = null;
        // Up to 200 rounds of 50 ms each, about 10 seconds of both real and looper time, waiting
        // for the splash to start its next activity.
        for (int i = 0; i < 200 && next == null; i++) {
            runLooper(1);
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("splash opened: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        if (next != null) {
            // Built from the intent the splash sent. When nothing was started this step is skipped
            // and HbCUnity still comes up.
            Robolectric.buildActivity(AppActivity.class, next).setup();
        }
        // HbCUnity is a separate activity built with no intent. Its controller is kept so pause
        // and resume can drive its lifecycle.
        ActivityController<HbCUnity> controller = Robolectric.buildActivity(HbCUnity.class).setup();
        HbCUnity unity = controller.get();
        System.out.println("HbCUnity created; type calls, e.g. loadRewardVideo slot-1");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // Ends only when stdin closes. A failing command prints its exception and the loop goes
        // on.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                run(controller, unity, line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            // Runs about 1.5 s of looper time (30 × 50 ms) so posted answers, such as the ad
            // stubs' callbacks, have arrived before report looks.
            runLooper(30);
            report();
        }
    }

    private void run(ActivityController<HbCUnity> controller, HbCUnity unity, String line) throws Exception {
        // Only the first word is split off, so rest keeps its inner spaces: 'pay {"a": 1}' gives
        // name pay and rest '{"a": 1}'.
        String[] parts = line.split("\\s+", 2);
        String name = parts[0];
        String rest = parts.length > 1 ? parts[1] : "";
        switch (name) {
            case "back":
                System.out.println("onKeyDown: " + unity.onKeyDown(KeyEvent.KEYCODE_BACK,
                        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
                return;
            case "pause":
                controller.pause().stop();
                return;
            case "resume":
                controller.restart().resume();
                return;
            case "click":
                // With no dialog reported yet, or no shown TextView with exactly this text,
                // nothing is clicked.
                View view = lastDialog == null ? null : find(lastDialog.getWindow().getDecorView(), rest);
                System.out.println(view == null ? "no view shows " + rest : "clicked " + view.performClick());
                return;
            default:
                call(unity, name, rest);
        }
    }

    private void call(HbCUnity unity, String name, String rest) throws Exception {
        String[] words = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        Method chosen = null;
        for (Method m : HbCUnity.class.getMethods()) {
            if (!m.getName().equals(name)) {
                continue;
            }
            int n = argCount(m);
            // A method whose argument count (a leading Activity not counted) equals the word count
            // replaces any earlier pick, so the last exact match wins. Failing that, the first
            // method seen taking between one and the given number of words is kept. getMethods
            // returns methods in no fixed order, so that fallback can vary between runs.
            if (n == words.length || chosen == null && n <= words.length && n > 0) {
                chosen = m;
            }
        }
        if (chosen == null) {
            System.out.println("no such call: " + name);
            return;
        }
        Class<?>[] types = chosen.getParameterTypes();
        // A leading Activity parameter is filled with the HbCUnity instance itself and takes none
        // of the typed words.
        int first = types.length > 0 && types[0] == Activity.class ? 1 : 0;
        int n = types.length - first;
        // Splits into at most n pieces so the last argument takes the rest of the line, spaces
        // included. For example, a one-argument method given '{"a": 1}' receives it whole.
        String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+", n);
        Object[] values = new Object[types.length];
        if (first == 1) {
            values[0] = unity;
        }
        for (int i = 0; i < n; i++) {
            // Missing arguments become empty strings. boolean parameters are true only for "true"
            // in any case. Every other type gets the raw string, so an int parameter makes invoke
            // throw, and start prints that error.
            String arg = i < args.length ? args[i] : "";
            values[first + i] = types[first + i] == boolean.class ? Boolean.parseBoolean(arg) : arg;
        }
        Object result = chosen.invoke(unity, values);
        if (chosen.getReturnType() != void.class) {
            System.out.println(name + " -> " + result);
        }
    }

    private static int argCount(Method m) {
        Class<?>[] types = m.getParameterTypes();
        return types.length > 0 && types[0] == Activity.class ? types.length - 1 : types.length;
    }

    private static View find(View view, String text) {
        // Only a shown TextView whose text equals the given text exactly matches. The tree is
        // walked depth first and the first match wins; a Button, being a TextView, is found by its
        // label.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void report() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each dialog is printed once, while it is still showing. ShadowDialog gives only the
        // latest one, so a dialog replaced within the same 30 rounds is never printed or
        // clickable.
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            StringBuilder texts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("dialog shown:" + texts);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Hidden and empty TextViews are skipped, so the printed list holds only readable text,
        // such as " [Title] [OK]".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void runLooper(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // The main looper's clock follows the time that passes, as on a device.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
