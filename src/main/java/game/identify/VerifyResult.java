package game.identify;

/** A verification's outcome: code 0 = verified, with the player's resultCode; else refused with a message. */
public class VerifyResult {
    @JsonField(name = "code")
    public int code;
    @JsonField(name = "resultCode")
    public int resultCode;
    @JsonField(name = "message")
    public String message;

    @Override
    public String toString() {
        return JsonUtil.toJson(this).toString();
    }
}
