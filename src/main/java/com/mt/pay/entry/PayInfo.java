/*
 * Mutable fields with no checks. price and orderId are held as strings, not numbers.
 */
package com.mt.pay.entry;

/**
 * 一次计费的信息：计费点的渠道代码、价格、名称、描述，以及游戏的计费点和透传参数
 */
public class PayInfo {
	public String code;
	public String price;
	public String name;
	public String content;
	public String myCode;
	public String cpParam;
	public String orderId;
}
