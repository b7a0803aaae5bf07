/*
 * Turns a verify result into a listener outcome and updates the dialog that sent the submit:
 * success with a continue button, or failure with a retry button.
 */
package game.identify;

import com.identify.api.FailResult;
import com.identify.api.SuccessResult;
import com.identify.bb.dialog.SweetAlertDialog;

class VerifyResultHandler implements VerifyCallback {
    final VerifySubmitListener submitListener;
    final SweetAlertDialog dialog;
    VerifyResultHandler(VerifySubmitListener submitListener,SweetAlertDialog dialog){
        this.submitListener  = submitListener;
        this.dialog = dialog;
    }

    @Override
    public void onResult(VerifyResult rlt) {
        if (rlt != null) {
            Logger.logDebug("VerifyResData:" + rlt.toString());
            // Code 0 means success. The server's resultCode is stored in GlobalState so later
            // identify calls report it, and then the listener receives it.
            if(rlt.code == 0){
                GlobalState.resultCode = rlt.resultCode;
                if(submitListener.listener!=null) {
                    submitListener.listener.onSuccess(new SuccessResult(rlt.resultCode));
                }

                this.dialog.a(Constants.MSG_VERIFY_SUCCESS).d(Constants.BTN_CONTINUE_GAME).b(
                        new ContinueClickListener(this)).a(SweetAlertDialog.SUCCESS_TYPE);
            }
            else {
                if(submitListener.listener!=null) {
                    submitListener.listener.onFailure(new FailResult(rlt.code, rlt.message));
                }
                this.dialog.a(Constants.MSG_VERIFY_FAILED).b(rlt.message).d(Constants.BTN_RETRY).b(
                        new RetryClickListener(this)).a(SweetAlertDialog.ERROR_TYPE);
            }
            return;
        }
        // A null result is replaced by a failure with code -1 and the data-error message, then run
        // through the same path, so the user sees the failure dialog with a retry button.
        Logger.logError("rlt is null");
        VerifyResult error = new VerifyResult();
        error.code = -1;
        error.message = Constants.MSG_DATA_ERROR;
        onResult(error);
    }
}
