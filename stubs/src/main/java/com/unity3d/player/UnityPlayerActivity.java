/*
 * Stand-in for the Unity engine's host activity, which is not rebuilt: a plain Activity that a
 * Unity game's activity (HbCUnity) extends, so that it runs as an ordinary Android activity.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
