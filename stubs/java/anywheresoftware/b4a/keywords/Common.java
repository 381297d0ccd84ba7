// Stand-in for the Basic4Android keywords class Common: the B4A keywords (constants, conversions,
// dialogs, toasts, CallSub*, component start/stop, bitmaps, sizes) on Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = Resources.getSystem().getDisplayMetrics().density;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final DateTime DateTime = new DateTime();
    public static final Regex Regex = new Regex();
    public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static class Colors {
        public static final int Black = 0xFF000000, DarkGray = 0xFF444444, LightGray = 0xFFCCCCCC, Cyan = 0xFF00FFFF,
                White = 0xFFFFFFFF, Transparent = 0;
    }

    public static class Gravity {
        public static final int CENTER = android.view.Gravity.CENTER, CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL,
                CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, FILL = android.view.Gravity.FILL;
    }

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, NEGATIVE = DialogInterface.BUTTON_NEGATIVE,
                CANCEL = DialogInterface.BUTTON_NEUTRAL;
    }

    public static class Typeface {
        public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
    }

    // ---- numbers and strings
    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** At least minInts integer digits, at most maxFracs fraction digits (42,4,0 = "0042"); grouped from 1000 on. */
    public static String NumberFormat(double number, int minInts, int maxFracs) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(java.util.Locale.US);
        f.setMinimumIntegerDigits(minInts);
        f.setMaximumFractionDigits(maxFracs);
        f.setGroupingUsed(Math.abs(number) >= 1000);
        return f.format(number);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, java.nio.charset.Charset.forName(charset));
    }

    public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
        anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
        l.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static void Log(String s) {
        BA.LogInfo(s);
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    // ---- sizes
    private static DisplayMetrics metrics() {
        return (BA.applicationContext != null ? BA.applicationContext.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int DipToCurrent(int dip) {
        return (int) (metrics().density * dip);
    }

    /** The activity's content size (ba's activity or the current one), else the display's. */
    private static int activitySize(BA ba, boolean width) {
        Activity a = ba == null ? null : ba.currentActivity();
        View v = a == null ? null : a.getWindow().getDecorView().findViewById(android.R.id.content);
        int s = v == null ? 0 : width ? v.getWidth() : v.getHeight();
        return s > 0 ? s : width ? metrics().widthPixels : metrics().heightPixels;
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * activitySize(ba, true));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * activitySize(ba, false));
    }

    // ---- bitmaps (streams from File.openInputStream: assets for File.getDirAssets(), else the file)
    private static Bitmap decode(String dir, String name, BitmapFactory.Options o) {
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.openInputStream(dir, name)) {
            return BitmapFactory.decodeStream(in, null, o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static CanvasWrapper.BitmapWrapper wrap(Bitmap b, String name) {
        if (b == null) throw new RuntimeException("Error loading bitmap: " + name);
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(b);
        return w;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) {
        return wrap(decode(dir, name, null), name);
    }

    /** Decoded with the largest power-of-two subsampling that keeps it at least maxWidth x maxHeight. */
    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String name, int maxWidth, int maxHeight) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        decode(dir, name, o);
        int sample = 1;
        while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        return wrap(decode(dir, name, o), name);
    }

    // ---- the main looper, modal dialogs, toasts
    private static Field fMessages, fNext;
    private static Method mNext;

    /** Runs the main looper's next due message (one that the looper would take now); false if none is due. */
    private static boolean runDueMessage() {
        if (Looper.myLooper() != Looper.getMainLooper()) return false; // other threads only wait
        try {
            MessageQueue q = Looper.getMainLooper().getQueue();
            if (mNext == null) {
                fMessages = MessageQueue.class.getDeclaredField("mMessages");
                fNext = Message.class.getDeclaredField("next");
                mNext = MessageQueue.class.getDeclaredMethod("next");
                fMessages.setAccessible(true);
                fNext.setAccessible(true);
                mNext.setAccessible(true);
            }
            synchronized (q) {
                Message m = (Message) fMessages.get(q);
                if (m != null && m.getTarget() == null) // a sync barrier: only asynchronous messages pass
                    do m = (Message) fNext.get(m); while (m != null && !m.isAsynchronous());
                if (m == null || m.getWhen() > SystemClock.uptimeMillis()) return false;
            }
            Message msg = (Message) mNext.invoke(q);
            if (msg != null) msg.getTarget().dispatchMessage(msg);
            return true;
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main thread's messages (sleeping 5 ms whenever none is due) until done is true. */
    public static void waitUntil(BooleanSupplier done) {
        while (!done.getAsBoolean())
            if (!runDueMessage()) SystemClock.sleep(5);
    }

    /** Runs the main thread's messages that are due now. */
    public static void DoEvents() {
        while (runDueMessage()) ;
    }

    /** Shows the dialog and runs the main thread until it is dismissed. */
    private static void showModal(Dialog d) {
        final boolean[] done = {false};
        d.setOnDismissListener(x -> done[0] = true);
        anywheresoftware.b4a.Msgbox.visible.add(d);
        try {
            d.show();
            waitUntil(() -> done[0]);
        } finally {
            anywheresoftware.b4a.Msgbox.visible.remove(d);
        }
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /** Modal; returns DialogResponse.POSITIVE / CANCEL / NEGATIVE for the three buttons ("" = no button). */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        Activity a = ba.currentActivity();
        if (a == null) return DialogResponse.CANCEL;
        final int[] r = {DialogResponse.CANCEL};
        DialogInterface.OnClickListener l = (d, which) -> r[0] = which;
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message);
        if (positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative.length() > 0) b.setNegativeButton(negative, l);
        if (icon != null) b.setIcon(new android.graphics.drawable.BitmapDrawable(a.getResources(), icon));
        showModal(b.create());
        return r[0];
    }

    /** Modal; returns the chosen index or DialogResponse.CANCEL. */
    public static int InputList(anywheresoftware.b4a.objects.collections.List items, CharSequence title, int checkedItem, BA ba) {
        Activity a = ba.currentActivity();
        if (a == null) return DialogResponse.CANCEL;
        java.util.List<?> src = (java.util.List<?>) items.getObject();
        CharSequence[] texts = new CharSequence[src.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = BA.ObjectToCharSequence(src.get(i));
        final int[] r = {DialogResponse.CANCEL};
        DialogInterface.OnClickListener l = (d, which) -> {
            r[0] = which;
            d.dismiss();
        };
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title);
        if (checkedItem >= 0) b.setSingleChoiceItems(texts, checkedItem, l);
        else b.setItems(texts, l);
        showModal(b.create());
        return r[0];
    }

    private static ProgressDialog progress;

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        Activity a = ba.currentActivity();
        if (a == null) return;
        progress = new ProgressDialog(a);
        progress.setMessage(text);
        progress.show();
    }

    public static void ProgressDialogHide() {
        if (progress == null) return;
        try {
            progress.dismiss();
        } catch (RuntimeException e) { // its window is already gone
        }
        progress = null;
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---- components: start, stop, paused state, CallSub*
    private static Class<?> moduleClass(Object module) {
        return module instanceof Class ? (Class<?>) module : module.getClass();
    }

    private static Object staticField(Class<?> c, String name) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Intent, IntentWrapper (any wrapper of an Intent) or a module Class. */
    private static Intent intent(BA ba, Object o) {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).getObject();
        return o instanceof Intent ? (Intent) o : new Intent(ba.context, (Class<?>) o);
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent i = intent(ba, activity);
        if (!(ba.context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(intent(ba, service));
    }

    public static void StopService(BA ba, Object service) {
        ba.context.stopService(intent(ba, service));
    }

    /** Activity: not created, not through activity_create, or paused. Service: not running. Code module: never. */
    public static boolean IsPaused(BA ba, Object module) {
        Class<?> c = moduleClass(module);
        try {
            if (Activity.class.isAssignableFrom(c)) {
                BA p = (BA) staticField(c, "processBA");
                return staticField(c, "mostCurrent") == null || p == null || p.isActivityPaused()
                        || p.sharedProcessBA.activityBA == null || p.sharedProcessBA.activityBA.get() == null;
            }
            if (Service.class.isAssignableFrom(c)) return staticField(c, "mostCurrent") == null;
            return false;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls the module's sub _<sub lower-cased> with args.length parameters; "" if there is none. */
    private static Object callSub(Object module, String sub, Object... args) {
        String name = "_" + sub.toLowerCase(BA.cul);
        for (Method m : moduleClass(module).getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) return BA.invoke(m, module, args);
        }
        return "";
    }

    /** Posts the call; a paused activity/service is started first and called once it is up (polled every 10 ms, up to 30 s). */
    private static void callSubDelayed(final BA ba, final Object module, final String sub, final Object... args) {
        BA.handler.post(new Runnable() {
            int polls;

            public void run() {
                if (!IsPaused(ba, module)) {
                    callSub(module, sub, args);
                    return;
                }
                if (polls == 0) {
                    Class<?> c = moduleClass(module);
                    if (Activity.class.isAssignableFrom(c)) StartActivity(ba, c);
                    else StartService(ba, c);
                }
                if (++polls < 3000) BA.handler.postDelayed(this, 10);
            }
        });
    }

    public static void CallSubDelayed(BA ba, Object module, String sub) {
        callSubDelayed(ba, module, sub);
    }

    public static void CallSubDelayed2(BA ba, Object module, String sub, Object arg) {
        callSubDelayed(ba, module, sub, arg);
    }

    public static void CallSubDelayed3(BA ba, Object module, String sub, Object arg1, Object arg2) {
        callSubDelayed(ba, module, sub, arg1, arg2);
    }

    /**
     * In B4A, CallSub calls the target's sub only if the target module is not paused; for a paused
     * module it returns "" without calling. This stub never checks IsPaused, so it calls the sub
     * in any state. Here "" comes only when the module class has no public method _<sub
     * lower-cased> with that many parameters.
     */
    public static Object CallSubNew(BA ba, Object module, String sub) {
        return callSub(module, sub);
    }

    public static Object CallSubNew2(BA ba, Object module, String sub, Object arg) {
        return callSub(module, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object module, String sub, Object arg1, Object arg2) {
        return callSub(module, sub, arg1, arg2);
    }
}
