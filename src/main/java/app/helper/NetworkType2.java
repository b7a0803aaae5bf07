package app.helper;

public enum NetworkType2
{
    MOBILE_DATA(0),
    WIFI(1),
    UNKOWN(-1);
    
    private int code;
    
    private NetworkType2(int code) {
        this.code = code;
    }
    
    public int getCode() {
        return this.code;
    }
}
