package app.helper;

// GET 返回报文的解码, 与 POST 报文同一编码
public class ResultCodec {

	public static String decode(String text) {
		return TextCodec.decode(text);
	}
}
