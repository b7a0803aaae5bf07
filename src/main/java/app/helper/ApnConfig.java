/*
 * Holds one APN entry as plain public fields, with no checks. The constructor copies each argument
 * into the field of the same name, in the order the fields are declared, so any string field may
 * be null.
 */
package app.helper;

// 一条 APN 记录 (content://telephony/carriers 的一行)
public class ApnConfig {

	public int id;
	public String name;
	public String numeric;
	public String mcc;
	public String mnc;
	public String apn;
	public String user;
	public String server;
	public String password;
	public String proxy;
	public String port;
	public String mmsProxy;
	public String mmsPort;
	public String mmsc;
	public String type;
	public int current;

	/**
	 * Arguments follow the field order. id and current are the only int parameters, and every
	 * string is stored as given.
	 */
	public ApnConfig(int id, String name, String numeric, String mcc, String mnc, String apn, String user,
			String server, String password, String proxy, String port, String mmsProxy, String mmsPort,
			String mmsc, String type, int current) {
		this.id = id;
		this.name = name;
		this.numeric = numeric;
		this.mcc = mcc;
		this.mnc = mnc;
		this.apn = apn;
		this.user = user;
		this.server = server;
		this.password = password;
		this.proxy = proxy;
		this.port = port;
		this.mmsProxy = mmsProxy;
		this.mmsPort = mmsPort;
		this.mmsc = mmsc;
		this.type = type;
		this.current = current;
	}
}
