/*
 * Lazy singleton facade over IdentifyClient. The instance holds no state, and every call delegates
 * to static methods.
 */
package game.identify;

import android.content.Context;

import com.identify.api.IdentifyListener;
import com.identify.api.SuccessResult;

public class IdentifyManager {
    private static IdentifyManager instance =null;
    private IdentifyManager(){
    }
    public static IdentifyManager getInstance(){
        if(instance == null)
            instance = new IdentifyManager();
        return instance;
    }
    public void init(Context context){
        IdentifyClient.init(context);
    }
    /**
     * When anti-addiction is on, it always starts a refresh. Success is reported at once only if
     * verifyRequired is true; otherwise the outcome comes from the refresh reply or the dialogs.
     * When anti-addiction is off, success with the stored resultCode is reported immediately. A
     * null listener makes the call do nothing.
     */
    public void identify(Context context,IdentifyListener listener){
        if(listener == null){
            Logger.logDebug("listener is null");
            return;
        }
        if(GlobalState.antiAddiction == true) {
            IdentifyClient.refresh(context, listener);
            if(GlobalState.verifyRequired == true){
                listener.onSuccess(new SuccessResult(GlobalState.resultCode));
            }
        }
        else {
            //关闭了防沉迷，用户可以直接开始游戏
            Logger.logDebug("关闭了防沉迷！");
            listener.onSuccess(new SuccessResult(GlobalState.resultCode));
        }
    }

    public void verify(Context context,VerifyRequest request,VerifyCallback callback){
        IdentifyClient.verify(context,request,callback);
    }
}
