/*
 * Key pairing a class name with a class loader and an initialize flag. equals needs equal names
 * and flags and, when this key's loader is set, the very same loader object; hashCode ignores the
 * loader, so such keys differ only within a hash bucket.
 */
package com.sylerio.pay;

/* 由类名和ClassLoader组成的key */
public class LoaderKey {
	public String name;
	public ClassLoader loader;
	public boolean initialize = false;

	public LoaderKey(String className, ClassLoader loader) {
		this.name = className;
		this.loader = loader;
	}

	public LoaderKey(String className, ClassLoader loader, boolean initialize) {
		this(className, loader);
		this.initialize = initialize;
	}

	@Override
	public boolean equals(Object other) {
		if (other != null) {
			boolean result = false;
			LoaderKey otherKey = (LoaderKey) other;
			result = name.equals(otherKey.name)
					&& this.initialize == otherKey.initialize;
			if (loader != null) {
				result = result && loader == otherKey.loader;
			}
			return result;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return name.hashCode() * 31 + (initialize ? 1 : 0);
	}
}
