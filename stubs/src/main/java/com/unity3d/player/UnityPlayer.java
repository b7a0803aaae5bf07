/*
 * Stand-in for the Unity engine's UnityPlayer, which is not rebuilt: UnitySendMessage, the call that
 * hands a message to a method of a Unity game object, records each message and prints it.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {

	/** Every message sent, oldest first, as "gameObject.method(message)". */
	public static final List<String> sentMessages = Collections.synchronizedList(new ArrayList<String>());

	public static void UnitySendMessage(String gameObject, String method, String message) {
		String line = gameObject + "." + method + "(" + message + ")";
		sentMessages.add(line);
		System.out.println("UnitySendMessage " + line);
	}
}
