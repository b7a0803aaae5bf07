/*
 * Only logs the failure; nothing is shown to the player.
 */
package game.identify;

final class RefreshErrorListener implements ErrorListener {

    @Override
    public void onError(ResponseError error) {
        Logger.logError("onErrorResponse: " + error);
    }
}
