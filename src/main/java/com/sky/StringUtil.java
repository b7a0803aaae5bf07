package com.sky;

public class StringUtil {

	public static boolean isBlank(String str){
		if(str == null || str.trim().equals("")){
			return true;
		}
		return false;
	}

    public static boolean isValidValue(String str){
        if(!isBlank(str) && !"uk".equalsIgnoreCase(str.trim())){
            return true;
        }
        return false;
    }

	public static String defaultIfBlank(String str, String defaultStr){
		if(isBlank(str)){
			return defaultStr;
		}
		return str;
	}
}
