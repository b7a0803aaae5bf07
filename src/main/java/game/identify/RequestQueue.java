package game.identify;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs requests off the main thread and hands their answers or errors to their listeners on the main thread. */
public class RequestQueue {
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "identify-request");
        t.setDaemon(true);
        return t;
    });

    public void add(final JsonRequest request) {
        executor.execute(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                final JSONObject response = request.execute();
                main.post(() -> request.listener.onResponse(response));
            } catch (final ResponseError error) {
                main.post(() -> request.errorListener.onError(error));
            }
        });
    }
}
