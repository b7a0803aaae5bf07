/*
 * Holds one call's method, URL, body and listeners; execute blocks while it sends and parses, and
 * RequestQueue runs it on a worker thread and passes the JSON object or ResponseError to the
 * listeners on the main thread.
 */
package game.identify;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A JSON body sent to the real-name server (method 1 = POST, else GET), answered by a JSON object. */
public class JsonRequest {
    /**
     * Used for both the connect timeout and the read timeout.
     */
    static final int TIMEOUT_MS = 10 * 1000;
    final int method;
    final String url;
    final JSONObject body;
    final ResponseListener<JSONObject> listener;
    final ErrorListener errorListener;

    public JsonRequest(int method, String url, JSONObject body,
                       ResponseListener<JSONObject> listener, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Runs the request on the calling thread. */
    JSONObject execute() throws ResponseError {
        HttpURLConnection conn = null;
        try {
            // The API version and platform are always appended after a '?', so url must not carry
            // a query string of its own.
            conn = (HttpURLConnection) new URL(url + "?" + Constants.PARAM_API_VER + "=" + Constants.API_VERSION
                    + "&" + Constants.PARAM_PLATFORM + "=" + Constants.PLATFORM_ANDROID).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(method == 1 ? "POST" : "GET");
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Anything but 200, even 201 or 204, becomes a ResponseError such as "HTTP 404" with
            // no cause, and the body is never read.
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ResponseError("HTTP " + status, null);
            }
            // Bytes are gathered whole and decoded once, so a UTF-8 character split across two
            // reads stays intact.
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[Constants.BUFFER_SIZE];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    text.write(buffer, 0, n);
                }
            }
            // The answer must be a JSON object; an array or an empty body raises JSONException and
            // ends as MSG_DATA_ERROR.
            return new JSONObject(text.toString("UTF-8"));
        } catch (IOException e) {
            // Covers connection failures and timeouts; the message is the exception's own text.
            throw new ResponseError(e.toString(), e);
        } catch (JSONException e) {
            throw new ResponseError(Constants.MSG_DATA_ERROR, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
