/*
 * Loads classes by name, optionally through a given ClassLoader, and remembers each result in a
 * static HashMap keyed by name, loader and initialize flag, so repeated lookups skip
 * Class.forName.
 */
package com.sylerio.pay;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 类缓存工具类
 *
 */
public class ClassCache {
	public static Map<LoaderKey, Class<?>> classCache = new HashMap<LoaderKey, Class<?>>();
	public static WeakReference<Map<LoaderKey, Class<?>>> weakClassCache = new WeakReference<Map<LoaderKey, Class<?>>>(classCache);
	
	public static Class<?> loadClass(
			ClassLoader loader, boolean initialize, String className) throws ClassNotFoundException {
		Class<?> c = null;
		
		// A blank name returns null and adds nothing to the cache.
		if(!StringUtils.isNotBlank(className)) {
			return c;
		}
		
		LoaderKey loaderKey = new LoaderKey(className, loader, initialize);
		// Whether a lookup hits depends on how LoaderKey compares keys built from the same name,
		// loader and flag.
		c = classCache.get(loaderKey);
		
		if(c == null) {
			if (loader != null) {
				c = Class.forName(className, initialize, loader);
			} else {
				// Without a loader the one-argument forName always initialises the class, whatever
				// initialize says.
				c = Class.forName(className);
			}
			
			// Only successful loads reach this put; a ClassNotFoundException leaves the map
			// unchanged.
			classCache.put(loaderKey, c);
		}
		
		return c;
	}
}
