package com.sky;

import com.mt.util.common.LogUtil;

public class Config {

	public static final boolean debug = LogUtil.isDebug();
	public static final String[] sdkVersions = new String[]{"3.1.7","3.1.8"};
	public static final String[] channelIds = new String[]{"20130", "20134"};
	public static final String[] msdkVersions = new String[]{"2.0.1", "2.3.0"};
	public static final String[] osVersions = new String[]{"4.1"};
	public static final String[] apiLevels = new String[]{"8"};
	public static final String[] androidVersions = new String[]{"5.1.1"};
	public static final String[] kitVersions = new String[]{"4.5.4"};
    public static String configAssetName = "marsconfig";
    public static String iapAssetName = "marsiap";
    public static String profileAssetName = "marsprofile";
    public static String codeKey = "code";
    public static String priceKey = "price";
    public static String contentKey = "content";
    public static String descKey = "desc";
    public static String prefileKey = "marsprefile";
    public static int protocolVersion = 1;
    public static String platKey = "plat";
    public static String fpKey = "fp";
    public static String fkKey = "fk";
    public static String nfKey = "nf";
    public static String locationKey = "location";
    /**
     * 加密密钥
     */
    public static final String secretKey = RC4Cipher.decrypt("57437b834a846cdfe22588c72b281b364bdb6db18a2a0671665e2f143ffcc676e4", "CIPHER_KEY_PLACEHOLDER");
    public static String isEncryptKey = "isencrypt";
    public static boolean encryptEnabled = true;
}
