/*
 * Writes debug and error lines to the Android log under one fixed tag, so all identify output can
 * be filtered together.
 */
package game.identify;

import android.util.Log;

public class Logger {
    private final static String TAG = "BbIdentifyLog";
    public static void logDebug(String msg)
    {
        Log.d(TAG, msg);
    }
    public static void logError(String msg)
    {
        Log.e(TAG, msg);
    }
}
