/*
 * Looks up a method by name and parameter types on a class or its superclasses, makes it
 * accessible, and calls it on an object, reporting success as a boolean.
 */
package cn.com.ralvazo.widget.tools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodUtils {

    public static Method getMethod(Class clazz, String funName, Class[] typeArgs) {
        if (clazz == null) {
            return null;
        }
        Method method = null;
        try {
            method = clazz.getDeclaredMethod(funName, typeArgs);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            LogUtils.e("MethodUtils", "getMethod=>", e);
            // When absent here, the search climbs the superclass chain, logging each miss, and
            // yields null once the top is passed.
            if (clazz.getSuperclass() != null) {
                return getMethod(clazz.getSuperclass(), funName, typeArgs);
            }
        }
        return method;
    }

    public static boolean invoke(Object obj, String funName, Object[] params) {
        if (obj == null) {
            return false;
        }
        Class[] classes = null;
        if (params != null) {
            classes = new Class[params.length];
            for (int i = 0; i < params.length; i++) {
                // The types are the arguments' exact runtime classes, so each element must be
                // non-null and the target's declared parameter types must equal those classes.
                classes[i] = params[i].getClass();
            }
        }
        Method method = getMethod(obj.getClass(), funName, classes);
        if (method != null) {
            try {
                // A null params array looks up and calls a no-argument method; access or target
                // exceptions are printed and give false.
                method.invoke(obj, params);
                return true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
