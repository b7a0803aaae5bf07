package game.identify;

import com.identify.bb.dialog.SweetAlertDialog;

/** "重新认证" after a refused verification: turns the dialog back into the identify form. */
final class RetryClickListener implements SweetAlertDialog.OnSweetClickListener {
    final VerifyResultHandler handler;

    RetryClickListener(VerifyResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        handler.dialog.a(Constants.MSG_VERIFY_HINT).b(handler.submitListener.message).d(Constants.BTN_START_VERIFY).a(SweetAlertDialog.INPUT_TYPE);
    }
}
