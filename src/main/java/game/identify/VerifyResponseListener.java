/*
 * Unwraps the data of the verify reply and passes it to the callback. A null body passes null,
 * which VerifyResultHandler handles as a data error.
 */
package game.identify;

import org.json.JSONObject;

final class VerifyResponseListener implements ResponseListener<JSONObject> {
    final VerifyCallback callback;
    VerifyResponseListener(VerifyCallback callback){
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.logDebug("onResponse: " + response);
        if(response != null) {
            VerifyResponse res = JsonUtil.fromJson(response.toString(),VerifyResponse.class);
            callback.onResult(res.data);
        }
        else {
            callback.onResult(null);
        }
    }
}
