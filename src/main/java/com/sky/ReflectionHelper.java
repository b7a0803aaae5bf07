package com.sky;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reads fields and calls methods of a class named at run time. For a member that is not static
 * the target is built with the constructor of the given argument types. A missing member, a
 * failed call or a null result gives the default value.
 */
public class ReflectionHelper {

	public static Object getField(String className, Class<?>[] ctorArgTypes,
			Object[] ctorArgs, String fieldName, boolean isStatic,
			Object defaultValue) {
		Object result = null;
		try {
			Class<?> cls = Class.forName(className);
			Field field = cls.getDeclaredField(fieldName);
			field.setAccessible(true);
			Object target = isStatic ? null : newInstance(cls, ctorArgTypes, ctorArgs);
			result = field.get(target);
		} catch (Exception e) {
			result = null;
		}
		return (result != null) ? result : defaultValue;
	}

	public static Object invokeMethodByName(String className,
			Class<?>[] ctorArgTypes, Object[] ctorArgs, String methodName,
			boolean isStatic, Object defaultValue, Class<?>[] paramTypes,
			Object... args) {
		Object result = null;
		try {
			Class<?> cls = Class.forName(className);
			Method method = cls.getDeclaredMethod(methodName, paramTypes);
			method.setAccessible(true);
			Object target = (isStatic || Modifier.isStatic(method.getModifiers())) ? null
					: newInstance(cls, ctorArgTypes, ctorArgs);
			result = method.invoke(target, args);
		} catch (Exception e) {
			result = null;
		}
		return (result != null) ? result : defaultValue;
	}

	private static Object newInstance(Class<?> cls, Class<?>[] ctorArgTypes,
			Object[] ctorArgs) throws Exception {
		Constructor<?> constructor = cls.getDeclaredConstructor(
				ctorArgTypes != null ? ctorArgTypes : new Class<?>[0]);
		constructor.setAccessible(true);
		return constructor.newInstance(ctorArgs != null ? ctorArgs : new Object[0]);
	}
}
