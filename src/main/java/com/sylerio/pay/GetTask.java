/*
 * Runnable that performs one HTTP GET on the thread running it; HttpUtils wraps it in a new
 * Thread. It applies the timeouts and headers and reads a 200 response body as text. It hands a
 * string to the callback, if one is set, on that worker thread; the string is empty when the
 * status is not 200 or anything fails.
 */
package com.sylerio.pay;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

final class GetTask implements Runnable {
    final String url;
    final int connectTimeout;
    final int readTimeout;
    /**
     * Raw list of Header objects. Each element is cast to Header, so an element of another type
     * ends the request in the catch with an empty response.
     */
    final List headers;
    final ResponseCallback callback;

    GetTask(String url, int connectTimeout, int readTimeout, List headers, ResponseCallback callback) {
        this.url = url;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {
        String responseStr = "";
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);

            if (headers != null && !headers.isEmpty()) {
                Iterator it = headers.iterator();
                while (it.hasNext()) {
                    Header header = (Header) it.next();
                    // Headers with a blank name are skipped.
                    if (!StringUtils.isBlank(header.name)) {
                        conn.setRequestProperty(header.name, header.value);
                    }
                }
            }
            int responseCode = conn.getResponseCode();
            LogUtils.logInfo(url + "服务器响应码:" + responseCode);
            if (HttpURLConnection.HTTP_OK == responseCode) {
                InputStream in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuffer buffer = new StringBuffer();
                String buf;
                // readLine drops line breaks, so a multi-line body arrives joined into one line.
                while ((buf = reader.readLine()) != null) {
                    buffer.append(buf);
                }
                responseStr = buffer.toString();
                reader.close();
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // disconnect runs in finally on both success and failure, before the callback is
            // invoked.
            if (conn != null) {
                conn.disconnect();
            }
        }

        if (callback != null) {
            callback.onResponse(responseStr);
        }
    }
}
