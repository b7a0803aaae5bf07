package game.identify;

/** The answer to /api/refresh: code 0 lets the player go on; info.state 1 asks for the identify dialog, 2 for an alert. */
public class RefreshResponse {
    @JsonField(name = "data")
    public Data data;

    public static class Data {
        @JsonField(name = "code")
        public int code;
        @JsonField(name = "info")
        public Info info;
    }

    public static class Info {
        @JsonField(name = "state")
        public int state;
        @JsonField(name = "forced")
        public boolean forced;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "message")
        public String message;
    }
}
