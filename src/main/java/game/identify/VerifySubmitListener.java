/*
 * On bad input it shows a toast and returns with the dialog left open; otherwise it puts the
 * dialog into its verifying state and sends the pair through IdentifyManager to a
 * VerifyResultHandler holding this listener and the dialog.
 */
package game.identify;

import android.content.Context;
import android.widget.Toast;

import com.identify.api.IdentifyListener;
import com.identify.bb.dialog.SweetAlertDialog;

/** The identify dialog's submit: checks the name and ID number the player typed, then verifies them. */
class VerifySubmitListener implements SweetAlertDialog.OnInputClickListener {
    static final int ID_NUMBER_LENGTH = 18;
    final Context context;
    final IdentifyListener listener;
    final boolean forced;
    /**
     * Kept so RetryClickListener can put this text back when the form is shown again.
     */
    final String message;

    VerifySubmitListener(Context context, IdentifyListener listener, boolean forced, String message) {
        this.context = context;
        this.listener = listener;
        this.forced = forced;
        this.message = message;
    }

    @Override
    public void onClick(SweetAlertDialog dialog, String name, String idNumber) {
        // The whole name must be CJK ideographs from U+4E00 to U+9FA5 or the middle dot; Latin
        // letters, digits, spaces or an empty name fail.
        if (!name.matches("[\\u4e00-\\u9fa5·]+")) {
            Toast.makeText(context, Constants.MSG_NAME_INVALID, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked, so any 18 characters pass; digits and checksum are not
        // checked here.
        if (idNumber.length() != ID_NUMBER_LENGTH) {
            Toast.makeText(context, Constants.MSG_ID_INVALID, Toast.LENGTH_SHORT).show();
            return;
        }
        IdentifyDialogs.configureDialog(context, dialog, Constants.MSG_VERIFYING);
        VerifyRequest request = new VerifyRequest();
        request.playerName = name;
        request.cardId = idNumber;
        IdentifyManager.getInstance().verify(context, request, new VerifyResultHandler(this, dialog));
    }
}
