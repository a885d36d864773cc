/*
 * Calls a method by name through reflection. It searches the object's class, then each superclass,
 * for a declared method whose parameter count and argument runtime types fit. accept decides the
 * fit and treats primitive parameters as their wrapper types.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodUtils {

    /**
     * 在 obj 的类及其父类中找名为 funName、参数能接收 params 的方法并调用（任何可见性）。
     * 参数按运行时类型匹配（基本类型参数接收其包装类），null 可匹配任何对象参数。找到并调用返回 true
     */
    public static boolean invoke(Object obj, String funName, Object[] params) {
        // Subclass methods are found before inherited ones. Within one class, getDeclaredMethods
        // has no fixed order, so if two overloads fit, which one runs is not defined.
        for (Class<?> clazz = obj.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.getName().equals(funName) && accept(method.getParameterTypes(), params)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(obj, params);
                        return true;
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.getCause().printStackTrace();
                    }
                    // Once a matching method is found, an access error or an exception thrown
                    // inside it ends the search with false. The exception is only printed.
                    return false;
                }
            }
        }
        return false;
    }

    private static boolean accept(Class<?>[] types, Object[] params) {
        if (types.length != params.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A primitive parameter takes its boxed class, the class of its default value.
            Class<?> type = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
            // A null argument fits any reference parameter but no primitive one. For example, a
            // String parameter accepts null and an int parameter rejects it.
            if (params[i] == null ? types[i].isPrimitive() : !type.isInstance(params[i])) {
                return false;
            }
        }
        return true;
    }
}
