/*
 * Static reflection helpers that load a class by name, optionally through a given ClassLoader,
 * then create instances, read or write fields and call methods. Most name-based helpers funnel
 * into three core methods: newInstance(loader, ...), getDeclaredField(loader, ...) and
 * invokeDeclaredMethod(loader, ...). These check argument counts and blank names, build a target
 * through a constructor unless the member is static, then reach the member. Helpers named Declared
 * use getDeclared lookups and setAccessible, so non-public members declared on that class work;
 * invokeMethod, getFieldValue and setFieldValue use public lookups. Blank names or mismatched
 * counts mostly give null or the caller's default; lookup and call failures propagate as checked
 * exceptions, except in newInstance(Class, ...).
 */
package com.sylerio.pay;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 
 * 类工具类
 *
 */
public class Reflect {

	/**
	 * 按类名加载类
	 */
	public static Class<?> loadClass(String className)
			throws ClassNotFoundException {
		// A null loader makes forName use the one-argument Class.forName.
		return forName(null, className);
	}
	
	/**
	 * 用指定的ClassLoader按类名加载类，类名为空时返回null
	 */
	public static Class<?> forName(ClassLoader loader, String className)
			throws ClassNotFoundException {
		// A blank name returns null instead of throwing.
		if (StringUtils.isNotBlank(className)) {

			if (loader != null) {
				return Class.forName(className, true, loader);
			} else {
				return Class.forName(className);
			}
		}
		
		return null;
	}
	
	/**
	 * 按类名用无参构造实例化对象
	 */
	public static Object newInstance(String className)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		// Empty type and value arrays steer the core method to the no-argument constructor.
		return newInstance(null, className, new Class[] {},
				new Object[] {});
	}

	/**
	 * 按类名用指定参数实例化对象
	 */
	public static Object newInstance(String className, Class<?>[] types,
			Object[] values) throws ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		return newInstance(null, className, types, values);
	}
	
	/**
	 * 实例化对象
	 */
	public static Object newInstance(ClassLoader loader, String className,
			Class<?>[] types, Object[] values) throws ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {

		if (StringUtils.isNotBlank(className)) {

			Class<?> c = null;

			if (loader != null) {
				c = Class.forName(className, true, loader);
			} else {
				c = Class.forName(className);
			}

			// A matching constructor is used only when types is non-empty and values is non-null;
			// otherwise the class's no-argument constructor runs.
			if (types != null && types.length > 0 && values != null) {
				Constructor<?> constructor = c.getConstructor(types);
				return constructor.newInstance(values);
			}

			return c.newInstance();
		}
		
		return null;
	}
	
	/**
	 * 用反射拿到Class里的成员变量，取不到值时返回defaultValue
	 */
	public static Object getDeclaredField(ClassLoader loader,
			String className, Class<?>[] types, Object[] values,
			String fieldName, boolean isStaticMember, Object defaultValue)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchFieldException, NoSuchMethodException,
			InvocationTargetException {
		// With no constructor types, any values are accepted; with types, values must have exactly
		// the same length, for example two types and one value fails the check.
		boolean constructorArgsFit = false;

		if (types != null && types.length > 0) {
			constructorArgsFit = values != null && values.length == types.length;
		} else {
			constructorArgsFit = true;
		}

		Object value = defaultValue;

		// If any check fails, the class is not loaded and defaultValue is returned.
		if (constructorArgsFit && !StringUtils.isBlank(className)
				&& !StringUtils.isBlank(fieldName)) {
			Class<?> c = null;

			if (loader != null) {
				c = Class.forName(className, true, loader);
			} else {
				c = Class.forName(className);
			}

			Object target = null;

			// The constructor lookup runs even for a static field, so a class without that public
			// constructor throws NoSuchMethodException even though no instance is made.
			if (types != null && types.length > 0) {
				Constructor<?> constructor = c.getConstructor(types);

				if (!isStaticMember) {
					target = constructor.newInstance(values);
				}

			} else {
				if (!isStaticMember) {
					target = c.newInstance();
				}
			}

			// getDeclaredField finds only fields declared on this class itself, not inherited
			// ones.
			Field field = c.getDeclaredField(fieldName);

			if (!field.isAccessible()) {
				field.setAccessible(true);
			}

			// For a static member target stays null, which Field.get ignores when reading a static
			// field.
			value = field.get(target);
		}

		// A field holding null is reported as defaultValue, so callers cannot tell a null field
		// from a failed check.
		return value != null ? value : defaultValue;
	}
	
	
	/**
	 * 反射调用方法，结果为null时返回o
	 */
	public static Object invokeDeclaredMethod(ClassLoader loader,
			String className, Class<?>[] types, Object[] values,
			String methodName, boolean isStaticMember, Object o,
			Class<?>[] argTypes, Object... argValues)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		// Both the constructor arguments and the method arguments must match their type arrays in
		// length; for example argTypes of length 1 with no argValues returns o without loading the
		// class.
		boolean constructorArgsFit = false;
		boolean methodArgsFit = false;
		boolean hasArgs = argTypes != null && argTypes.length > 0;

		if (types != null && types.length > 0) {
			constructorArgsFit = values != null && values.length == types.length;
		} else {
			constructorArgsFit = true;
		}

		if (hasArgs) {
			methodArgsFit = argValues != null && argValues.length == argTypes.length;
		} else {
			methodArgsFit = true;
		}

		Object result = o;

		if (constructorArgsFit && methodArgsFit && !StringUtils.isBlank(className)
				&& !StringUtils.isBlank(methodName)) {
			Class<?> c = null;

			if (loader != null) {
				c = Class.forName(className, true, loader);
			} else {
				c = Class.forName(className);
			}

			Object target = null;

			if (types != null && types.length > 0) {
				Constructor<?> constructor = c.getConstructor(types);

				if (!isStaticMember) {
					target = constructor.newInstance(values);
				}

			} else {
				if (!isStaticMember) {
					target = c.newInstance();
				}
			}

			Method method = null;

			if (hasArgs) {
				// getDeclaredMethod finds only methods declared on this class, not inherited ones.
				method = c.getDeclaredMethod(methodName, argTypes);
			} else {
				method = c.getDeclaredMethod(methodName);
			}

			if (!method.isAccessible()) {
				method.setAccessible(true);
			}

			// With no target, the Class object itself is passed as receiver, which reflection
			// ignores for static methods.
			if (target != null) {
				if (hasArgs) {
					result = method.invoke(target, argValues);
				} else {
					result = method.invoke(target);
				}
			} else {
				if (hasArgs) {
					result = method.invoke(c, argValues);
				} else {
					result = method.invoke(c);
				}
			}
		}

		// A null or void result falls back to o, so o also serves as the default return value.
		return result != null ? result : o;
	}

	/**
	 * 反射调用已知类中的方法，返回调用结果
	 */
	public static Object invokeDeclaredMethod(Class<?> c, Class<?>[] types, Object[] values,
			String methodName, Class<?>[] argTypes, Object[] argValues,
			boolean isStaticMember, Object o)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		boolean constructorArgsFit = false;
		boolean methodArgsFit = false;
		boolean hasArgs = argTypes != null && argTypes.length > 0;

		if (types != null && types.length > 0) {
			constructorArgsFit = values != null && values.length == types.length;
		} else {
			constructorArgsFit = true;
		}

		if (hasArgs) {
			methodArgsFit = argValues != null && argValues.length == argTypes.length;
		} else {
			methodArgsFit = true;
		}

		// A failed check returns o unchanged; unlike the loader-based overload, a method that
		// returns null here makes the result null rather than o.
		if (constructorArgsFit && methodArgsFit && c != null && !StringUtils.isBlank(methodName)) {
			Object target = null;

			if (types != null && types.length > 0) {
				Constructor<?> constructor = c.getConstructor(types);

				if (!isStaticMember) {
					target = constructor.newInstance(values);
				}

			} else {
				if (!isStaticMember) {
					target = c.newInstance();
				}
			}

			Method method = null;

			if (hasArgs) {
				method = c.getDeclaredMethod(methodName, argTypes);
			} else {
				method = c.getDeclaredMethod(methodName);
			}

			if (!method.isAccessible()) {
				method.setAccessible(true);
			}

			if (target != null) {
				if (hasArgs) {
					o = method.invoke(target, argValues);
				} else {
					o = method.invoke(target);
				}
			} else {
				if (hasArgs) {
					o = method.invoke(c, argValues);
				} else {
					o = method.invoke(c);
				}
			}
		}

		return o;
	}

	/**
	 * 反射调用已知类中的静态方法
	 */
	public static Object invokeDeclaredMethod(Class<?> c, String methodName, Class<?>[] argTypes,
			Object[] argValues, Object o)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		// The static flag and empty constructor arrays mean no instance is built and no
		// constructor is looked up.
		return invokeDeclaredMethod(c, new Class<?>[] {}, new Object[] {}, methodName,
				argTypes, argValues, true, o);
	}
	
	/**
	 * 读取静态成员变量
	 */
	public static Object getDeclaredField(String className, String fieldName,
			Object defaultValue) throws ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchFieldException, NoSuchMethodException,
			InvocationTargetException {
		// Static read through the one-argument Class.forName: no constructor is looked up or
		// called.
		return getDeclaredField(null, className, null, null,
				fieldName, true, defaultValue);
	}
	
	/**
	 * 用指定的ClassLoader读取静态成员变量
	 */
	public static Object getDeclaredField(ClassLoader loader,
			String className, String fieldName, Object defaultValue)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchFieldException, NoSuchMethodException,
			InvocationTargetException {
		// Same static read as above, but the class is loaded and initialised through the given
		// loader.
		return getDeclaredField(loader, className, null, null, fieldName, true, defaultValue);
	}
	
	/**
	 * 设置指定类中的字段（公有）的值:
	 */
	public static void setFieldValue(Class<?> c, String fieldName, Object target, Object param) throws IllegalAccessException, NoSuchFieldException {
		
		// Null class, blank name or null target returns silently; getField finds only public
		// fields, inherited ones included.
		if(c == null || !StringUtils.isNotBlank(fieldName) || target == null) {
			return;
		}
		
		Field field = c.getField(fieldName);
        field.setAccessible(true);
        field.set(target, param);  
	}
	
	/**
	 * 按类名调用对象的公有方法
	 */
	public static Object invokeMethod(String className, Object target, String methodName, Class<?>[] argTypes, 
			Object[] values, Object defaultValue)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		
		return invokeMethod(null, className, target, methodName, argTypes, values, defaultValue);
		
	}
	
	/**
	 * 用指定的ClassLoader按类名调用对象的公有方法
	 */
	public static Object invokeMethod(ClassLoader loader, String className, Object target, 
			String methodName, Class<?>[] argTypes, Object[] values, Object defaultValue)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		
		// Blank names or a null target return defaultValue without loading the class.
		if (!StringUtils.isNotBlank(className) || !StringUtils.isNotBlank(methodName) || target == null) {
			return defaultValue;
		}
		
		Class<?> c = null;

		if (loader != null) {
			c = Class.forName(className, true, loader);
		} else {
			c = Class.forName(className);
		}
		
		// getMethod finds public methods, inherited ones included; whatever the call returns, null
		// included, replaces defaultValue.
		Method method = c.getMethod(methodName, argTypes);
		method.setAccessible(true);
		defaultValue = method.invoke(target, values);
		
		return defaultValue;
	}
	
	/**
	 *  实例化类
	 */
	public static Object newInstance(Class<?> c) {

		// Empty arrays select the no-argument constructor.
		return newInstance(c, new Class<?>[] {}, new Object[] {});
	}
	
	/**
	 * 实例化类
	 */
	public static Object newInstance(Class<?> c, Class<?>[] types, Object[] values
			) {
		// Any exception during construction is logged and turns into a null return.
		try {
			boolean hasTypes = false;
			
			hasTypes = types != null && types.length > 0;
			
			boolean constructorArgsFit = false;
			constructorArgsFit = values != null && values.length == types.length;
			if (c != null) {
				// The typed constructor runs only when types is non-empty and values has the same
				// length; otherwise the no-argument constructor runs, so types {String} with
				// values {} builds through the no-argument constructor.
				if (hasTypes && constructorArgsFit) {
					Constructor<?> constructor = c.getConstructor(types);
					return constructor.newInstance(values);
				}
				return c.newInstance();
			}
		} catch (Exception e) {
			LogUtils.logError(e.getMessage());
		}
		
		return null;
	}
	
	public static Object invokeMethod(Class<?> c, Object target, String methodName, Class<?>[] argType, 
			Object[] values, Object defaultValue)
			throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		
		// Null class or target or a blank name returns defaultValue; otherwise the public method's
		// result, null included, is returned.
		if(c == null || target == null || !StringUtils.isNotBlank(methodName)) {
			return defaultValue;
		}
		
		Method method = c.getMethod(methodName, argType);
		method.setAccessible(true);
		defaultValue = method.invoke(target, values);
		
		return defaultValue;
	}
	
	/**
	 * 读取指定类中的字段（公有）的值
	 */
	public static Object getFieldValue(Class<?> c, Object target, String fieldName, Object defaultValue) throws IllegalAccessException, NoSuchFieldException  {
		if(c == null || target == null || !StringUtils.isNotBlank(fieldName)) {
			return defaultValue;
		}
		// getField finds public fields, inherited ones included; the field's value, null included,
		// replaces defaultValue.
		Field field = c.getField(fieldName);
		field.setAccessible(true);
		defaultValue = field.get(target);
		return defaultValue;
	}

	/**
	 * 反射调用方法
	 */
	public static Object invokeDeclaredMethod(String className, Class<?>[] types, Object[] values
			, String methodName, boolean isStaticMember, Object o,
			Class<?>[] argTypes, Object... argValues)	throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		
		// Same as the loader-based core method, with forName using the one-argument Class.forName.
		return invokeDeclaredMethod(null, className, types, values, methodName, 
				isStaticMember, o, argTypes, argValues);
		
	}

	public static Object invokeDeclaredMethod(String className, String methodName, Object o, Class<?>[] argTypes, Object... argValues)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		// Static call with no constructor step, loading through the one-argument Class.forName.
		return invokeDeclaredMethod(null, className, null, null, methodName, 
				true, o, argTypes, argValues);
	}

	public static Object invokeDeclaredMethod(ClassLoader loader, String className, String methodName, Object o,
			Class<?>[] argTypes, Object... argValues)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		return invokeDeclaredMethod(loader, className, null, null, methodName,
				true, o, argTypes, argValues);
	}

	public static Object invokeDeclaredMethod(ClassLoader loader, String className, String methodName, Object o)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		// An empty argTypes array makes hasArgs false, so the no-argument method is called
		// statically.
		return invokeDeclaredMethod(loader, className, null, null, methodName, true, o, new Class<?>[] { });
	}

	public static Object invokeDeclaredMethod(String className, String methodName, Object o)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		// Static no-argument call; a null result falls back to o.
		return invokeDeclaredMethod(null, className, null, null, methodName, true, o,
				new Class<?>[] { }, new Object[] { });
	}


}
