/*
 * Body of the verify call: the app id and user id from GlobalState, plus the player's real name
 * and ID card number, which the caller fills in before toJson.
 */
package game.identify;

import org.json.JSONObject;

public class VerifyRequest {

    public VerifyRequest(){

    }
    @JsonField(name = "appId")
    public String appId = GlobalState.appId;
    @JsonField(name="userId")
    public String userId = DeviceIdUtil.getDeviceId(GlobalState.context);

    @JsonField(name = "name")
    public String playerName;
    @JsonField(name = "cardId")
    public String cardId;
    public JSONObject toJson(){
        return JsonUtil.toJson(this);
    }
}
