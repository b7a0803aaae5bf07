/*
 * Creates the payment implementation named in the marschannelnm asset by reflection: the trimmed
 * name xyz maps to class com.thirdpay.xyz.PayXyz, which needs a public no-argument constructor.
 * Any lookup or creation failure is printed and null returned, as it is when the asset read gives
 * null.
 */
package com.sylerio.pay;

import android.content.Context;

import com.thirdpay.payInterface.IPayThird;

public class ThirdPayFactory {

    /**
     * 创建Pay.
     *
     * @return the pay
     */
    public static IPayThird createThirdPay(Context activity) {
        IPayThird pay = null;
        String thirdPayType = ConfigUtils.readAssetFile(activity, "marschannelnm", "UTF-8");
        if (thirdPayType != null) {
            thirdPayType = thirdPayType.trim();
            String className = "com.thirdpay." + thirdPayType + ".Pay" + capitalize(thirdPayType);
            try {
                Class<? extends IPayThird> clazz = (Class<? extends IPayThird>) Class
                        .forName(className);
                pay = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pay;
    }

    private static String capitalize(String s) {
        try {
            if (s != null && !s.isEmpty()) {
                // Upper-cases only the first character, e.g. "oppo" becomes "Oppo"; an empty
                // string comes back unchanged.
                return s.substring(0, 1).toUpperCase() + s.substring(1, s.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
