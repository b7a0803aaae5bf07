/*
 * Marks init as finished even on failure and leaves GlobalState at its defaults, so anti-addiction
 * stays off.
 */
package game.identify;

final class InitErrorListener implements ErrorListener {

    @Override
    public void onError(ResponseError error) {
        Logger.logError("onErrorResponse: " + error);
        GlobalState.initialized = true;
    }
}
