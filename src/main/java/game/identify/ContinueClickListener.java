/*
 * Dismisses the dialog held by its VerifyResultHandler, not the one onClick receives, so the
 * handler and its dialog must be non-null.
 */
package game.identify;

import com.identify.bb.dialog.SweetAlertDialog;

/** "继续游戏" after a successful verification: closes the dialog. */
final class ContinueClickListener implements SweetAlertDialog.OnSweetClickListener {
    final VerifyResultHandler handler;

    ContinueClickListener(VerifyResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        handler.dialog.dismiss();
    }
}
