/*
 * Runs the offline pay on the UI thread: builds the PayInfo from the code's "mssdk" entry, hands
 * it to the channel the factory makes for "mssdk", and reports failure to the caller's PayCallBack
 * when no entry exists.
 */
package com.sky;

import com.mt.pay.entry.PayInfo;

class OfflinePayRunnable implements Runnable {
    final OfflinePayCallback parent;
    OfflinePayRunnable(OfflinePayCallback callback) {
        parent = callback;
    }
    @Override
    public void run() {
        PayInfo payInfo = PayConfig.buildPayInfo(parent.payCode, "mssdk");
        PayChannel handler = PayHandlerFactory.create(new StringPair("mssdk"));
        if (payInfo != null) {
            handler.pay(parent.activity, payInfo, parent.payCallBack);
        } else {
            parent.payCallBack.onFail("计费代码为空...");
        }
    }
}
