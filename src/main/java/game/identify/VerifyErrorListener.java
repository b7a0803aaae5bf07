/*
 * Turns any request failure into a VerifyResult with code -1, resultCode 0 and MSG_VERIFY_ERROR,
 * so the callback handles it like a refusal.
 */
package game.identify;

final class VerifyErrorListener implements ErrorListener {
    final VerifyCallback callback;
    VerifyErrorListener(VerifyCallback callback){
        this.callback = callback;
    }

    @Override
    public void onError(ResponseError error) {
        Logger.logError("onErrorResponse: " + error);
        VerifyResult result = new VerifyResult();
        result.code = -1;
        result.message = Constants.MSG_VERIFY_ERROR;
        callback.onResult(result);
    }
}
