package com.sylerio.pay;

    public class StringUtils {


        /**
         * 判断字符串不为空白<br>
         * 包括null,空串，空格<br>
         * 
         * @param str
         * @return 字符串不为空白
         */
        public static boolean isNotBlank(String str) {
            return str != null && str.trim().length() > 0;

        }

        /**
         * 判断字符串为空<br>
         * 包括null,空串，空格<br>
         * 
         * @param str
         * @return 字符串为空
         */
        public static boolean isBlank(String str) {
            return !isNotBlank(str);
        }

}
