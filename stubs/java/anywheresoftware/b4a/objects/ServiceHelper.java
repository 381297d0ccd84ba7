// Stand-in for the Basic4Android core library class ServiceHelper (+ StarterHelper): services start at
// once here, so the starter helper always lets the caller go ahead and runs the start Runnable itself.
package anywheresoftware.b4a.objects;

import android.app.Service;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public ServiceHelper(Service service) { }
    public static void init() { }

    public static class StarterHelper {
        private static Runnable waiting;
        public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean dontWait) { return true; }
        public static boolean startFromServiceCreate(BA ba, boolean dontWait) { return true; }
        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            BA.handler.post(handleStart);
            return true;
        }
        public static void addWaitForLayout(Runnable r) { waiting = r; BA.handler.post(r); }
        public static void removeWaitForLayout() { if (waiting != null) BA.handler.removeCallbacks(waiting); waiting = null; }
    }
}
