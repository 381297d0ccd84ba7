// Stand-in for the Basic4Android Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection):
// methods and fields of Target or of a named class through java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Only these members are here. The B4A Reflection library also has setters such as SetField, and
 * calls with an argument array such as RunMethod4.
 */
public class Reflection {
    public Object Target;

    /** "java.lang.int" etc. name primitives; anything else is a class name. */
    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int": return int.class;
            case "java.lang.long": return long.class;
            case "java.lang.boolean": return boolean.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            case "java.lang.byte": return byte.class;
            case "java.lang.short": return short.class;
            case "java.lang.char": return char.class;
            default: return Class.forName(name);
        }
    }

    private static Object value(String s, Class<?> t) {
        if (t == int.class) return Integer.valueOf(s);
        if (t == long.class) return Long.valueOf(s);
        if (t == boolean.class) return Boolean.valueOf(s);
        if (t == float.class) return Float.valueOf(s);
        if (t == double.class) return Double.valueOf(s);
        if (t == byte.class) return Byte.valueOf(s);
        if (t == short.class) return Short.valueOf(s);
        if (t == char.class) return s.charAt(0);
        return s;
    }

    private static Method find(Class<?> c, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Method m = k.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) { /* look in the superclass */ }
        }
        Method m = c.getMethod(name, types); // interface default methods
        m.setAccessible(true);
        return m;
    }

    private static Object invoke(Object target, Class<?> c, String name, Object[] args, String[] types) throws Exception {
        Class<?>[] t = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < t.length; i++) t[i] = type(types[i]);
        try {
            return find(c, name, t).invoke(target, args == null ? new Object[0] : args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        return invoke(null, Class.forName(className), method, args, types);
    }

    public Object RunMethod(String method) throws Exception {
        return invoke(Target, Target.getClass(), method, null, null);
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        return invoke(Target, Target.getClass(), method, new Object[] {value(arg, type(type))}, new String[] {type});
    }

    public Object RunMethod3(String method, String a1, String t1, String a2, String t2) throws Exception {
        return invoke(Target, Target.getClass(), method, new Object[] {value(a1, type(t1)), value(a2, type(t2))}, new String[] {t1, t2});
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) { /* look in the superclass */ }
        }
        throw new NoSuchFieldException(name);
    }

    public Object GetField(String name) throws Exception { return field(Target.getClass(), name).get(Target); }

    public Object GetStaticField(String className, String name) throws Exception {
        return field(Class.forName(className), name).get(null);
    }

    public Object CreateObject(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    public Object GetContext(BA ba) { return BA.applicationContext != null ? BA.applicationContext : ba.context; }

    public Object GetActivity(BA ba) { return ba.currentActivity(); }
}
