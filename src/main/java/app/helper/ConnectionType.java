/*
 * Names a connection kind by an int code: MOBILE_DATA 0, WIFI 1, UNKOWN -1.
 */
package app.helper;

public enum ConnectionType
{
    MOBILE_DATA(0),
    WIFI(1),
    UNKOWN(-1);
    
    private int code;
    
    private ConnectionType(int code) {
        this.code = code;
    }
    
    public int getCode() {
        return this.code;
    }
}
