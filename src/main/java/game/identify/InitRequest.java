/*
 * Body of the init call: the fixed app id and a user id from DeviceIdUtil, both read from
 * GlobalState at construction and serialized under their JsonField names.
 */
package game.identify;

import org.json.JSONObject;

public class InitRequest  {
    public InitRequest(){

    }
    @JsonField(name = "appId")
    public String appId = GlobalState.appId;
    @JsonField(name="userId")
    public String userId = DeviceIdUtil.getDeviceId(GlobalState.context);

    public JSONObject toJson(){
        return JsonUtil.toJson(this);
    }
}
