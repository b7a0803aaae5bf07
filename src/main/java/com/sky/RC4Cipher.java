package com.sky;

public class RC4Cipher {
	private static byte combineNibbles(byte b1, byte b2) {
		byte hb, lb, rb;
		char hbx, lbx;
		try {
			hb = Byte.decode(new StringBuilder("0x").append(new String(new byte[]{b1})).toString());
			lb = Byte.decode(new StringBuilder("0x").append(new String(new byte[]{b2})).toString());
			hbx = (char) (hb << 4);
			lbx = (char) lb;
			rb = (byte) (hbx ^ lbx);
			return rb;
		}catch (Exception e){
			e.printStackTrace();
			return 0;
		}

  	}

	public static String decrypt(String chs_data, String key) {
		if(null == chs_data||null==key) return null;
		byte[] b_data = hexToBytes(chs_data);
		byte[] orb = crypt(b_data, key);
		return new String(orb);
	}

	private static String bytesToString(byte[] data) {
		StringBuffer strBuf = new StringBuffer(data.length);

		for (int i = 0; i < data.length; i++) {
			strBuf.append((char) data[i]);
		}

		return strBuf.toString();
	}

	private static byte[] initState(String key) {
		byte[] byteKey = key.getBytes();

		byte[] state = new byte[256];
		for (int i = 0; i < state.length; i++) {
			state[i] = (byte) i;
		}

		if (byteKey == null || byteKey.length == 0) {
		    return null;
		}

		int index1 = 0;
		int index2 = 0;
		for (int i = 0; i < 256; i++) {
			index2 = ((byteKey[index1] & 0xff) + (state[i] & 0xff) + index2) & 0xff;
			byte tmp = state[i];
			state[i] = state[index2];
			state[index2] = tmp;
			index1++;
			index1 %= byteKey.length;
		}

		return state;
	}

	private static byte[] crypt(byte[] data, String key) {

		int x = 0;
		int y = 0;

		int k;

		byte tmp = 0;
		byte[] state = initState(key);

		byte[] result = new byte[data.length];
		try {
		for (int i = 0; i < data.length; i++) {
			x = (x+1) & 0xff;
			y = ((state[x] & 0xff) + y) & 0xff;
			tmp = state[x];
			state[x] = state[y];
			state[y] = tmp;

			k = ((state[x] & 0xff) + (state[y] & 0xff)) & 0xff;

			tmp = data[i];
			result[i] = (byte) (state[k] ^ tmp);
		}
		} catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}

	private static String toHex(String source) {
		StringBuffer hexString = new StringBuffer();

		String string;

		for (int i = 0; i < source.length(); i++) {
		    string = Integer.toHexString(source.charAt(i) & 0xff);
		    if (string.length() == 1) {
		        string = '0' + string;
		    }
		    hexString.append(string);
		}

		return hexString.toString();
	}

	public static byte[] encrypt(String info, String key) {
		if(null == info||null==key) return null;
		return crypt(info.getBytes(), key);
	}

	public static String encryptToHex(String info, String key) {
		if(null == info||null==key) return null;
		return toHex(bytesToString(encrypt(info, key)));
	}

    private static byte[] hexToBytes(String hex) {
        int count = hex.length();
        byte[] barr = new byte[count / 2];
        byte[] carr = hex.getBytes();
        try {
        for (int i = 0; i < count / 2; i++) {
            barr[i] = combineNibbles(carr[i * 2], carr[i * 2 + 1]);
        }
        } catch (Exception e){
			e.printStackTrace();
        }
        return barr;
    }
}
