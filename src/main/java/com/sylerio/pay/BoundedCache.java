/*
 * Keeps pay info keyed by pay code in a HashMap whose size putBounded holds at or below maxSize,
 * which is 5 unless the second constructor sets it. Null info or a blank code is ignored; at
 * capacity one entry is removed before the new one is put.
 */
package com.sylerio.pay;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 内置的缓存池，存放订单信息. 这个缓存池是有最大容量的，当缓存数量超过最大容量时，清除其中一条
 */
public class BoundedCache {
	/**
	 * 缓存池最大容量
	 */
	private int maxSize = 5;

	/** 缓存的订单信息 */
	public Map<String, ThirdPayInfo> entries = null;

	/**
	 * 构造函数
	 */
	public BoundedCache() {
		entries = new HashMap<String, ThirdPayInfo>();
	}

	/**
	 * 构造函数
	 * 
	 * @param maxSize
	 *            缓存池的最大容量
	 */
	public BoundedCache(int maxSize) {
		this();
		this.maxSize = maxSize;
	}

	/**
	 * 往缓存池中存放订单. 如果缓存的订单数超出最大容量，则删除迭代到的第一条订单
	 * 
	 * @param payCode 支付代码
	 * @param info 订单信息
	 */
	public void putBounded(String payCode, ThirdPayInfo info) {
		if (info == null || !StringUtils.isNotBlank(payCode)) {
			return;
		}
		// The removed entry is whichever one HashMap iteration yields first, which follows hash
		// layout, not age; removal also runs when payCode is already a key.
		if (entries.size() >= maxSize) {
			Iterator<Entry<String, ThirdPayInfo>> iterator = entries.entrySet().iterator();
			Entry<String, ThirdPayInfo> next = iterator.next();
			entries.remove(next.getKey());
		}
		entries.put(payCode, info);
	}
}
