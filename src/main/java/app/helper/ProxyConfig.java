/*
 * Holds a proxy host, path and port as public mutable fields. The no-argument constructor leaves
 * host and path null and the port at 80.
 */
package app.helper;

/**
 * Proxy
 *
 */
public class ProxyConfig {
    public static final  int     DEFAULT_PORT = 80;
    public        String  host         = null;
    public        String  path         = null;
    public        int     port         = DEFAULT_PORT;

    public ProxyConfig(){

    }

    public ProxyConfig(String pHost,String pPath,int pPort){
        this.host = pHost;
        this.path = pPath;
        this.port = pPort;
    }
}
