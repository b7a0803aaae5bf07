/*
 * Mutable holder for one payment order, all public strings; ThirdPay fills orderId after the order
 * is built and logs the object through toString.
 */
package com.sylerio.pay;

/**
 * 支付信息
 */
public class ThirdPayInfo {
    public String produceName;
    public String produceDesc;
    public String callBackUrl;
    public String price;
    public String payCode;

    public String cpParam;

    public String myPayCode;

    public String orderId;
    public String time;

    @Override
    public String toString() {

        // Every field is printed, with unset ones shown as "null".
        return "ThirdPayInfo [produceName=" + produceName + ", produceDesc=" + produceDesc
                + ", callBackUrl=" + callBackUrl + ", price=" + price
                + ", payCode=" + payCode + ", cpParam=" + cpParam
                + ", myPayCode=" + myPayCode + ", orderId=" + orderId
                + ", time=" + time + "]";
    }
}
