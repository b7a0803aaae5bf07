/*
 * Sends the three server calls (init, refresh and verify) as JSON requests with method code 1,
 * through a request queue obtained from the context. Each reply goes to a listener made for that
 * call. refresh also schedules a MSG_REFRESH message on the shared handler after the refresh
 * interval.
 */
package game.identify;

import android.content.Context;
import android.os.Handler;

import com.identify.api.IdentifyListener;

public class IdentifyClient {

    public static RequestQueue requestQueue = null;
    public static Context appContext = null;
    public static final int MSG_REFRESH = 1;
    public static final int MSG_SHOW_DIALOG = 2;
    public static final int SHOW_DELAY_MS = 5*1000;
    public static IdentifyListener listener = null;
    public static boolean firstShow = true;
    /**
     * Shared with RefreshResponseListener, which posts MSG_SHOW_DIALOG to it after SHOW_DELAY_MS.
     */
    static  Handler handler = new RefreshHandler();
    /**
     * Must run before any request object is built, because InitRequest, RefreshRequest and
     * VerifyRequest read GlobalState.appId and GlobalState.context in their field initializers.
     */
    public static void init(Context context){
        GlobalState.context = context;
        GlobalState.appId = Constants.GAME_CODE;
        requestQueue = com.identify.bb.http.toolbox.an.a(context);
        Logger.logDebug(new InitRequest().toJson().toString());
        InitJsonRequest request = new InitJsonRequest(1,Constants.INIT_URL,
                new InitRequest().toJson(),
                new InitResponseListener(),
                new InitErrorListener());
        requestQueue.add(request);
    }

    /**
     * Stores the context and listener in static fields so later handler messages can reach them.
     * Each call enqueues one request and schedules another MSG_REFRESH.
     */
    public static void refresh(Context context,IdentifyListener listener) {
        // Instantiate the RequestQueue.
        appContext = context;
        IdentifyClient.listener = listener;
        requestQueue = com.identify.bb.http.toolbox.an.a(context);
        Logger.logDebug( new RefreshRequest().toJson().toString());
        // Request a JSON response from the provided URL.
        RefreshJsonRequest request = new RefreshJsonRequest(1,
                Constants.REFRESH_URL,
                new RefreshRequest().toJson(),
                new RefreshResponseListener(context,listener),
                new RefreshErrorListener());
        // Add the request to the RequestQueue.
        requestQueue.add(request);
        // The delay in ms is refreshIntervalSec * 1000: the default 180 gives 180000, and the init
        // reply may replace the interval.
        handler.sendEmptyMessageDelayed(MSG_REFRESH,GlobalState.refreshIntervalSec*1000);
    }

    /**
     * Does not touch the handler. The result reaches the caller only through callback, by way of
     * VerifyResponseListener or VerifyErrorListener.
     */
    public static void verify(Context context,VerifyRequest request,VerifyCallback callback){
        requestQueue = com.identify.bb.http.toolbox.an.a(context);
        // The request holds the real name and ID number, so its body is not logged.
        Logger.logDebug("verify request");
        VerifyJsonRequest verifyJsonRequest = new VerifyJsonRequest(1,
                Constants.VERIFY_URL,request.toJson(),
                new VerifyResponseListener(callback),
                new VerifyErrorListener(callback));
        requestQueue.add(verifyJsonRequest);
    }
}
