package game.identify;

/** The answer to /api/verify. */
public class VerifyResponse {
    @JsonField(name = "data")
    public VerifyResult data;
}
