/*
 * Copies the server's init settings into GlobalState, where they later decide whether identify
 * refreshes and verifies, and how often. initialized is set before parsing, so it becomes true
 * even when the body is null or does not parse.
 */
package game.identify;

import org.json.JSONObject;

final class InitResponseListener implements ResponseListener<JSONObject> {


    @Override
    public void onResponse(JSONObject response) {
        Logger.logDebug( "onResponse: " + response);
        GlobalState.initialized = true;
        if(response != null ){
            InitResponse res = JsonUtil.fromJson(response.toString(),InitResponse.class);
            if(res != null) {
                Logger.logDebug(res.toString());
                GlobalState.antiAddiction = res.data.antiAddiction;
                GlobalState.verifyRequired = res.data.verifyRequired;
                GlobalState.refreshIntervalSec = res.data.refreshIntervalSec;
                GlobalState.playState = res.data.playState;
                GlobalState.resultCode = res.data.resultCode;
            }
        }
    }
}
