/*
 * Builds and shows the dialogs of the verify flow: an input dialog for real name and ID number,
 * and an alert for server messages. Each kind is held in one static field, and no new one is made
 * while the previous one of that kind is still showing, so repeated refresh replies do not stack
 * dialogs. Only the non-closing alert can be dismissed by the back key or an outside touch.
 */
package game.identify;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.identify.api.IdentifyListener;
import com.identify.bb.dialog.SweetAlertDialog;

public class IdentifyDialogs
{
    private static SweetAlertDialog alertDialog = null;
    private static SweetAlertDialog identifyDialog = null;

    public static void showIdentify(Context context,IdentifyListener listener,boolean forced,String message){
        showIdentifyDialog(context,listener,forced,message);
    }

    /**
     * set the title and type of a dialog and make it non-cancelable
     * @param message message to show
     */
    public static void configureDialog(Context context,SweetAlertDialog dialog,String message){
        dialog.a(message);
        dialog.setCancelable(false);
        dialog.a(SweetAlertDialog.PROGRESS_TYPE);
    }
    /**
     * show a dialog to inform error code
     *
     * @param isClose  is close the game
     * @param title title to show
     * @param message message to show
     */
    public static void showAlert(Context context,boolean isClose, String title, String message) {
        // Skips when the owning activity is finishing, since its window is going away.
        if ((context instanceof Activity) && ((Activity) context).isFinishing())
            return;
        if ((alertDialog != null) &&  alertDialog.isShowing()){
            Logger.logDebug("timeout showing..");
            return;
        }
        // isClose picks an error dialog that cannot be dismissed and is bound to
        // ExitDialogListener. Otherwise it shows a warning that the user can dismiss with the back
        // key or an outside touch.
        if(isClose){
            alertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).a(title).b(message);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.b(new ExitDialogListener());
            alertDialog.show();
        }
        else {
            alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).a(title).b(message);
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    static void showIdentifyDialog(Context context,IdentifyListener listener,boolean forced,String message) {
        if ((context instanceof Activity) && ((Activity) context).isFinishing())
            return;
        if ((identifyDialog != null) && identifyDialog.isShowing()){
            Logger.logDebug("ide showing..");
            return;
        }
        Logger.logDebug("msg:" + message);
        // VerifySubmitListener receives the same context, listener, forced flag and message that
        // this dialog was opened with.
        identifyDialog = new SweetAlertDialog(context, SweetAlertDialog.INPUT_TYPE).a(new VerifySubmitListener(context, listener, forced, message));
        identifyDialog.a(Constants.MSG_VERIFY_HINT);
        // The message line is set only when the server sent text; otherwise the dialog shows just
        // the hint title.
        if (!TextUtils.isEmpty(message)) {
            identifyDialog.b(message);
        }
        identifyDialog.d(Constants.BTN_START_VERIFY);
        identifyDialog.e(Constants.HINT_REAL_NAME);
        identifyDialog.f(Constants.HINT_ID_NUMBER);
        // forced decides the second button. Without it, the user can postpone with a cancel
        // button; with it, the only way out other than verifying is an exit-game button.
        if (!forced) {
            identifyDialog.c(Constants.BTN_CANCEL);
            identifyDialog.a(new CancelClickListener());
        } else {
            identifyDialog.c(Constants.BTN_EXIT_GAME);
            identifyDialog.a(new ExitClickListener());
        }
        identifyDialog.setCancelable(false);
        identifyDialog.setCanceledOnTouchOutside(false);
        identifyDialog.show();

    }
}
