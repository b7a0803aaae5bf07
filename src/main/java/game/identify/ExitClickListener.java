/*
 * Dismisses the dialog, finishes the Activity behind it if one is found, then kills the whole
 * process.
 */
package game.identify;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Process;

import com.identify.bb.dialog.SweetAlertDialog;

/** "退出游戏": closes the dialog and the game. */
class ExitClickListener implements SweetAlertDialog.OnSweetClickListener {

    @Override
    public void onClick(SweetAlertDialog dialog) {
        Logger.logDebug("exit game");
        dialog.dismiss();
        Context context = dialog.getContext();
        // The dialog's context can wrap the Activity, so base contexts are peeled off until an
        // Activity or a plain context remains.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // Runs even when no Activity was found.
        Process.killProcess(Process.myPid());
    }
}
