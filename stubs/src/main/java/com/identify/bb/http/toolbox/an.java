/*
 * Replacement for the HTTP toolbox the SDK carries only repackaged and obfuscated: an.a(Context) hands out the
 * request queue game.identify sends its requests through (one per process).
 */
package com.identify.bb.http.toolbox;

import android.content.Context;

import game.identify.RequestQueue;

public class an {
    private static RequestQueue queue;

    public static synchronized RequestQueue a(Context context) {
        if (queue == null) {
            queue = new RequestQueue();
        }
        return queue;
    }
}
