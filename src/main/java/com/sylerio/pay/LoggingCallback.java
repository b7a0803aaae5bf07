/*
 * Callback wrapper that logs the server response at debug level and then forwards it to the
 * wrapped callback.
 */
package com.sylerio.pay;

final class LoggingCallback implements ResponseCallback {

    final ResponseCallback callback;

    LoggingCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String responseStr) {
        // With no wrapped callback, nothing is logged either.
        if (callback != null) {
            LogUtils.logDebug("服务器下行数据为:" + responseStr);
            callback.onResponse(responseStr);
        }
    }
}
