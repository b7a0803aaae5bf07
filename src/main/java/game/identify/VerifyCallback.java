/*
 * Receives each verification outcome, including the code -1 result of a failed request.
 */
package game.identify;

public interface VerifyCallback {
    void onResult(VerifyResult result);
}
