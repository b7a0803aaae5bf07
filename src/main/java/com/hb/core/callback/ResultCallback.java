/*
 * Receives a loader result on the main thread; the object may be null.
 */
package com.hb.core.callback;

public interface ResultCallback {

	void onResult(Object result);
}
