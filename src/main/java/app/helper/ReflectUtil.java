/*
 * Reflection helpers that load classes by name and then read or write fields, call methods, or
 * create instances, including private members, because setAccessible is turned on. They all load
 * classes through loadClass. A null class from loadClass makes the later lookup throw inside the
 * try, so each helper prints the stack trace and returns null instead of failing. Lookups use
 * getDeclared*, so only members declared on the named class itself are found, not inherited ones.
 */
package app.helper;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * The receiver passed to invoke is ignored for static methods. With a null class, the method
     * returns null without trying.
     */
    public static Object invokeStaticMethod(Class<?> cls, String method, Class<?>[] argsClass, Object... argsValue) {
        Object result = null;
        if (cls != null) {
            try {
                Method m = cls.getDeclaredMethod(method, argsClass);
                m.setAccessible(true);
                result = m.invoke(cls, argsValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The object may be null only when the field is static. The field must be declared on
     * className itself.
     */
    public static Object getFieldValue(ClassLoader classLoader, Object object, String className, String field) {
        Object result = null;
        try {
            Class<?> cls = loadClass(classLoader, className);
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            result = f.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the object is null, when the class or method cannot be found, or when the
     * call throws.
     */
    public static Object invokeMethod(ClassLoader classLoader, Object object, String className, String method,
                                      Class<?>[] argsClass, Object... argsValue) {
        Object result = null;
        if (object != null) {
            try {
                Class<?> cls = loadClass(classLoader, className);
                Method m = cls.getDeclaredMethod(method, argsClass);
                m.setAccessible(true);
                result = m.invoke(object, argsValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Object getStaticFieldValue(ClassLoader classLoader, String className, String field) {
        Object result = null;
        try {
            Class<?> cls = loadClass(classLoader, className);
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            result = f.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A failed load passes null on to invokeStaticMethod, which then returns null.
     */
    public static Object invokeStaticMethodByName(ClassLoader classLoader, String className, String method,
                                                  Class<?>[] argsClass, Object... argsValue) {
        Class<?> cls = loadClass(classLoader, className);
        return invokeStaticMethod(cls, method, argsClass, argsValue);
    }

    /**
     * parameterTypes must match a declared constructor exactly. A failure returns null instead of
     * an instance.
     */
    public static Object newInstance(ClassLoader classLoader, String className, Class<?>[] parameterTypes, Object[] argsValue) {
        Object obj = null;
        try {
            Class<?> cls = loadClass(classLoader, className);
            Constructor constructor = cls.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            obj = constructor.newInstance(argsValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Failures, including a value of the wrong type, only print a stack trace, so the caller gets
     * no signal.
     */
    public static void setFieldValue(ClassLoader classLoader, Object object, String className, String field, Object value) {
        try {
            Class<?> cls = loadClass(classLoader, className);
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(object, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs every declared field, method and constructor of the class. Blank names and classes that
     * cannot be loaded are skipped after the name is logged.
     */
    public static void dumpClassMembers(ClassLoader classLoader, String clsName) {
        if (clsName != null && !clsName.trim().equals("")) {
            LogUtil.info("clsName:" + clsName);
            Class<?> cls = loadClass(classLoader, clsName);
            LogUtil.info("cls:" + cls);
            if (cls != null) {
                LogUtil.info("------------------ Class Field-------------------");
                Field[] fields = cls.getDeclaredFields();
                int i = 0;
                int j = fields.length;
                while (i < j) {
                    Field field = fields[i];
                    LogUtil.info("Field:" + field.toString());
                    ++i;
                }

                LogUtil.info("------------------ Class method-------------------");
                Method[] methods = cls.getDeclaredMethods();
                i = 0;
                j = methods.length;
                while (i < j) {
                    Method method = methods[i];
                    LogUtil.info("Method:" + method);
                    ++i;
                }

                Log.i("????", "------------------ Class Construct-------------------");
                Constructor[] constructors = cls.getDeclaredConstructors();
                i = 0;
                j = constructors.length;
                while (i < j) {
                    Constructor<?> constructor = constructors[i];
                    LogUtil.info("Constructor:" + constructor);
                    ++i;
                }

            }
        }
    }

    /**
     * Class.forName with initialize set to true runs the class's static initializers on first
     * load. A null loader falls back to the loader of this class.
     */
    public static Class<?> loadClass(ClassLoader classLoader, String className) {
        Class<?> clsLocal = null;

        try {
            clsLocal = classLoader != null ? Class.forName(className, true, classLoader) : Class.forName(className);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return clsLocal;
    }
}
