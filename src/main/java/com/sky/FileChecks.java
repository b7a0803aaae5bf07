package com.sky;

import java.io.File;

public class FileChecks {

	public static boolean fileExists(String path){
		if (StringUtil.isValidValue(path)) {
            File f = new File(path);
            if (f.exists()) {
                return true;
            }
        }
        return false;
	}
}
