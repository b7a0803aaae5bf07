/*
 * Completes one cached show report: only a non-null result whose isSuccess is true removes the
 * record from ShowRecordStore, so a failed or null result leaves it for the next reportCachedShows
 * call.
 */
package com.hb.adsdk.core;

import com.hb.adsdk.helper.ShowRecordStore;
import com.hb.core.callback.ResultCallback;
import com.hb.core.model.report.ChannelResult;

class ReportResultCallback implements ResultCallback {
    final AdRecord record;
    final AdController owner;

    ReportResultCallback(AdController owner, AdRecord record) {
        this.owner = owner;
        this.record = record;
    }

    public void onResult(Object result) {
        handleReportResult((ChannelResult) result);
    }

    public void handleReportResult(ChannelResult result) {
        if (result != null && result.isSuccess())
            ShowRecordStore.removeRecord(this.owner.activity, this.record);
    }
}
