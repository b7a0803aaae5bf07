/*
 * Converts text to and from Base64 of its UTF-8 bytes, without line breaks. Both directions pass
 * null through unchanged.
 */
package app.helper;

import android.util.Base64;

import java.nio.charset.Charset;

// 接口报文的传输编码: UTF-8 文本的 Base64 (无换行), 可逆
public class TextCodec {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encode(String text) {
		if(text == null) {
			return null;
		}
		// For example, "hi" encodes to "aGk=", and decode turns that back into "hi".
		return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
	}

	public static String decode(String text) {
		if(text == null) {
			return null;
		}
		try {
			return new String(Base64.decode(text, Base64.NO_WRAP), UTF8);
		}
		catch(IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		}
	}
}
