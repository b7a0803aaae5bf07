/*
 * Behaves exactly as JsonRequest; the subclass only gives these requests a type of their own.
 */
package game.identify;

import org.json.JSONObject;

public class RefreshJsonRequest extends JsonRequest {
    public RefreshJsonRequest(int method, String url, JSONObject body,
                       ResponseListener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
