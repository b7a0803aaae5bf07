/*
 * Acts on each refresh reply by choosing at most one of: the verify input dialog, a server alert,
 * or a delayed first prompt. Otherwise it only logs.
 */
package game.identify;

import android.content.Context;

import com.identify.api.IdentifyListener;

import org.json.JSONObject;

final class RefreshResponseListener implements ResponseListener<JSONObject> {

    final Context context;
    final IdentifyListener listener;
    RefreshResponseListener(Context context, IdentifyListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.logDebug( "onResponse: " + response);
        if(response != null){
            final RefreshResponse res = JsonUtil.fromJson(response.toString(),RefreshResponse.class);
            // A nonzero code with state 1 asks for verification, forced or not as the reply says.
            // A nonzero code with state 2 shows the server's title and message as an alert, which
            // closes the game when forced is true.
            if(res.data.code!=0 && 1 == res.data.info.state){
                IdentifyDialogs.showIdentify(context,listener,res.data.info.forced,res.data.info.message);
            }
            else if(res.data.code!=0 && 2 == res.data.info.state){
                IdentifyDialogs.showAlert(context,res.data.info.forced,res.data.info.title,res.data.info.message);
            }
            else if (GlobalState.verifyRequired == false && res.data.code==0 && 1 == res.data.info.state &&
                    IdentifyClient.firstShow ){//未进行实名认证的将进行第一次显示提示框
                Logger.logDebug("first show~");
                IdentifyClient.firstShow = false;
                IdentifyClient.handler.sendEmptyMessageDelayed(IdentifyClient.MSG_SHOW_DIALOG,IdentifyClient.SHOW_DELAY_MS);
            }
            else
            {
                Logger.logDebug("game..");
            }
        }
    }
}
