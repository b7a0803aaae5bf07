/*
 * Holds static state shared by the identify flow. Init and its listeners write it; identify reads
 * it to decide whether to refresh and verify, how often, and which result code to report.
 */
package game.identify;

import android.content.Context;

public class GlobalState  {
    public static Context  context;
    public static String        userId;
    public static String        appId;
    public static boolean antiAddiction = false;
    public static boolean verifyRequired = false;
    public static int    refreshIntervalSec = 60*3;
    public static int      resultCode = 20;
    public static int playState = 0;
    public static boolean initialized = false;
}
