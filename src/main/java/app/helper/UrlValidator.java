package app.helper;

public class UrlValidator {

	// 只接受 http:// 或 https:// 开头的地址
	public static boolean isValidUrl(String url) {
		if(StringUtil.isEmpty(url)) {
			return false;
		}
		String lower = url.trim().toLowerCase();
		return lower.startsWith("http://") || lower.startsWith("https://");
	}
}
