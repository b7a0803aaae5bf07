/*
 * A request's checked failure; JsonRequest passes a null cause for HTTP status errors.
 */
package game.identify;

public class ResponseError extends Exception {
    public ResponseError(String message, Throwable cause) {
        super(message, cause);
    }
}
