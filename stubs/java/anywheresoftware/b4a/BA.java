// Stand-in for the Basic4Android core library class BA: a module's context, its subs found by reflection,
// event dispatch into them, and the value conversions the generated code calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static Locale cul = Locale.US;
    private static WeakReference<Activity> lastActivity = new WeakReference<Activity>(null);

    /** Shared by a process BA and its activity BAs. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public final Context context;
    public final String className;
    public final BALayout layout;
    public BA processBA;
    public Activity activity;
    public Service service;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    /** Receives non-static subs (class modules); null where all subs are static. */
    public Object eventsTarget;
    private boolean paused;
    private Object sender;
    private Exception lastException;

    public BA(Context ctx, BALayout layout, BA processBA, String pkg, String className) {
        this.context = ctx;
        this.layout = layout;
        this.processBA = processBA;
        this.className = className;
        if (ctx != null) applicationContext = ctx.getApplicationContext();
        if (ctx instanceof Activity) {
            activity = (Activity) ctx;
            lastActivity = new WeakReference<Activity>(activity);
        }
        sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
    }

    /** The BA that owns the subs: an activity BA (no subs of its own) hands events to its process BA. */
    private BA target() {
        return htSubs == null && processBA != null ? processBA : this;
    }

    /** The activity to show dialogs on: this BA's, its process's current activity BA's, else the last one created. */
    public Activity currentActivity() {
        if (activity != null && !activity.isFinishing()) return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        if (a != null && a.activity != null && !a.activity.isFinishing()) return a.activity;
        Activity l = lastActivity.get();
        return l == null || l.isFinishing() ? null : l;
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<String, Method>();
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && m.getName().length() > 1) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        BA t = target();
        return t.htSubs != null && t.htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub named event; a missing sub, or a paused module when !allowDuringPause, gives null. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        BA t = target();
        if (!allowDuringPause && t.paused) return null;
        Method m = t.htSubs == null ? null : t.htSubs.get(event.toLowerCase(cul));
        if (m == null) return null;
        Object old = t.sender;
        t.sender = sender;
        try {
            return invoke(m, t.eventsTarget, params == null ? new Object[0] : params);
        } finally {
            t.sender = old;
        }
    }

    /** Calls a sub (on target unless it is static); what the sub throws comes out unchecked. */
    public static Object invoke(Method m, Object target, Object... args) {
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            if (c instanceof Error) throw (Error) c;
            throw new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() { raiseEvent(sender, event, params); }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() { raiseEvent2(sender, false, event, throwErrorIfMissingSub, params); }
        });
    }

    /** No hooks are registered in this runtime. */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        target().paused = value;
    }

    public boolean isActivityPaused() {
        return target().paused;
    }

    /** Receives the result of an activity started with startActivityForResult (uploader's image picker). */
    public interface ResultListener { void onResult(int resultCode, Intent data); }
    private static ResultListener pendingResult;

    /** Starts intent for a result on the current activity; that activity's onActivityResult hands it back. */
    public void startActivityForResult(ResultListener listener, Intent intent) {
        pendingResult = listener;
        currentActivity().startActivityForResult(intent, 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultListener l = pendingResult;
        pendingResult = null;
        if (l != null) l.onResult(resultCode, data);
    }

    public void setLastException(Exception e) {
        target().lastException = e;
    }

    public Exception getLastException() {
        return target().lastException;
    }

    /** The object that raised the event now running. */
    public Object getSender() {
        return target().sender;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String s) {
        Log.i("B4A", s);
    }

    public static String NumberToString(int n) {
        return Integer.toString(n);
    }

    public static String NumberToString(long n) {
        return Long.toString(n);
    }

    public static String NumberToString(double n) {
        return n == Math.rint(n) && Math.abs(n) < 1e15 ? Long.toString((long) n) : Double.toString(n);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
    }

    public static <E extends Enum<E>> E getEnumFromString(Class<E> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** Index of the first value equal to test (numbers compared by value), -1 if none. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) v).doubleValue()
                    : test == null ? v == null : test.equals(v))
                return i;
        }
        return -1;
    }
}
