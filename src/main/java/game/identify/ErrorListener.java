package game.identify;

/** Gets a request's failure (no connection, HTTP error, unreadable answer) on the main thread. */
public interface ErrorListener {
    void onError(ResponseError error);
}
