/*
 * Maps an integer mobile network code to one of a fixed set of connection labels, with WiFi and
 * unknown as extra values. The switch in fromCode gives codes 0 to 14 the order named in its case
 * comments. toString returns the short label rather than the constant name, so code that prints or
 * concatenates a value gets strings such as "netLte".
 */
package app.helper;

/**
 * network type
 *
 */
public enum  NetworkType {
	NETWORK_TYPE_UNKNOWN("uk"),
	NETWORK_TYPE_WIFI("wifi"),
	SIM_NETWORK_TYPE_GPRS("netGprs"),
	SIM_NETWORK_TYPE_EDGE("netEdge"),
	SIM_NETWORK_TYPE_UMTS("netUmts"),
	SIM_NETWORK_TYPE_CDMA("netCdma"),
	SIM_NETWORK_TYPE_CDMA_EVDO_0("netCdmaEvdo0"),
	SIM_NETWORK_TYPE_CDMA_EVDO_A("netCdmaEvdoA"),
	SIM_NETWORK_TYPE_CDMA_1XRTT("netCdma1xRtt"),
	SIM_NETWORK_TYPE_HSDPA("netHsdpa"),
	SIM_NETWORK_TYPE_HSUPA("netHsupa"),
	SIM_NETWORK_TYPE_HSPA("netHspa"),
	SIM_NETWORK_TYPE_IDEN("netIden"),
	SIM_NETWORK_TYPE_CDMA_EVDO_B("netCdmaEvdoB"),
	SIM_NETWORK_TYPE_LTE("netLte"),
	SIM_NETWORK_TYPE_EHRPD("netEhrpd");
	/**
	 * The "uk" default is always overwritten, because each constant passes its own label to the
	 * constructor.
	 */
	private String label = "uk";

	NetworkType(String pLabel) {
		label = pLabel;
	}

	/**
	 * Returns NETWORK_TYPE_UNKNOWN for 0, for any negative code and for anything above 14.
	 * NETWORK_TYPE_WIFI is never returned here, so the caller must choose WiFi itself. Example:
	 * fromCode(13) gives SIM_NETWORK_TYPE_LTE, whose toString() is "netLte".
	 */
	public static NetworkType fromCode(int pCode) {
		NetworkType rlt = NetworkType.NETWORK_TYPE_UNKNOWN;
		switch (pCode) {
			case 0:
				//NETWORK_TYPE_UNKNOWN
				rlt = NetworkType.NETWORK_TYPE_UNKNOWN;
				break;
			case 1:
				//NETWORK_TYPE_GPRS
				rlt = NetworkType.SIM_NETWORK_TYPE_GPRS;
				break;
			case 2:
				//NETWORK_TYPE_EDGE
				rlt = NetworkType.SIM_NETWORK_TYPE_EDGE;
				break;
			case 3:
				//NETWORK_TYPE_UMTS
				rlt = NetworkType.SIM_NETWORK_TYPE_UMTS;
				break;
			case 4:
				//NETWORK_TYPE_CDMA
				rlt = NetworkType.SIM_NETWORK_TYPE_CDMA;
				break;
			case 5:
				//NETWORK_TYPE_EVDO_0
				rlt = NetworkType.SIM_NETWORK_TYPE_CDMA_EVDO_0;
				break;
			case 6:
				//NETWORK_TYPE_EVDO_A
				rlt = NetworkType.SIM_NETWORK_TYPE_CDMA_EVDO_A;
				break;
			case 7:
				//NETWORK_TYPE_1XRTT
				rlt = NetworkType.SIM_NETWORK_TYPE_CDMA_1XRTT;
				break;
			case 8:
				//NETWORK_TYPE_HSDPA
				rlt = NetworkType.SIM_NETWORK_TYPE_HSDPA;
				break;
			case 9:
				//NETWORK_TYPE_HSUPA
				rlt = NetworkType.SIM_NETWORK_TYPE_HSUPA;
				break;
			case 10:
				//NETWORK_TYPE_HSPA
				rlt = NetworkType.SIM_NETWORK_TYPE_HSPA;
				break;
			case 11:
				//NETWORK_TYPE_IDEN
				rlt = NetworkType.SIM_NETWORK_TYPE_IDEN;
				break;
			case 12:
				//NETWORK_TYPE_EVDO_B
				rlt = NetworkType.SIM_NETWORK_TYPE_CDMA_EVDO_B;
				break;
			case 13:
				//NETWORK_TYPE_LTE
				rlt = NetworkType.SIM_NETWORK_TYPE_LTE;
				break;
			case 14:
				//NETWORK_TYPE_EHRPD
				rlt = NetworkType.SIM_NETWORK_TYPE_EHRPD;
				break;
			default:
				rlt = NetworkType.NETWORK_TYPE_UNKNOWN;
				break;
		}
		return rlt;
	}

	/**
	 * Returns the label given at construction, so name() and toString() differ; use name() for the
	 * constant identifier.
	 */
	@Override
	public String toString() {
		return label;
	}
}
