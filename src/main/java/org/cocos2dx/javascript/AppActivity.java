/*
 * The game's entry activity, opened by MySplashActivity after the splash ad. The Cocos2d-x engine
 * that would run the game here is not part of this SDK.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

public class AppActivity extends Activity {
}
