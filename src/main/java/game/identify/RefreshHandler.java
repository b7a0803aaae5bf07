package game.identify;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Refreshes on IdentifyClient's timer and shows the identify dialog when a refresh asked for it later. */
class RefreshHandler extends Handler {
    RefreshHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case IdentifyClient.MSG_REFRESH:
                IdentifyClient.refresh(IdentifyClient.appContext, IdentifyClient.listener);
                break;
            case IdentifyClient.MSG_SHOW_DIALOG:
                IdentifyDialogs.showIdentify(IdentifyClient.appContext, IdentifyClient.listener, false, null);
                break;
            default:
                break;
        }
    }
}
