/*
 * JsonUtil fills it from the answer text, and toString writes it back out as JSON.
 */
package game.identify;

/** The answer to /api/init: the player's anti-addiction settings. */
public class InitResponse {
    /**
     * Stays null when the answer has no data object or sends null; inside Data a missing key
     * leaves false or 0.
     */
    @JsonField(name = "data")
    public Data data;

    public static class Data {
        @JsonField(name = "antiAddiction")
        public boolean antiAddiction;
        @JsonField(name = "verifyRequired")
        public boolean verifyRequired;
        @JsonField(name = "refreshIntervalSec")
        public int refreshIntervalSec;
        @JsonField(name = "playState")
        public int playState;
        @JsonField(name = "resultCode")
        public int resultCode;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this).toString();
    }
}
