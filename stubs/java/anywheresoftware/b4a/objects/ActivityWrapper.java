// Stand-in for the Basic4Android core library class ActivityWrapper: the activity's root BALayout
// (a panel) plus Finish, the starting intent, the title and the Touch(action, x, y) event.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN, ACTION_UP = MotionEvent.ACTION_UP;

    public ActivityWrapper() { }
    public ActivityWrapper(BA ba, String eventName) { reinitializeForShell(ba, eventName); }

    public void reinitializeForShell(BA ba, String eventName) {
        if (ba.layout != null) setObject(ba.layout);
        else setObject((ViewGroup) ((ViewGroup) activityOf(ba).findViewById(android.R.id.content)).getChildAt(0));
        innerInitialize(ba, eventName, true);
        if (has("_touch")) getObject().setOnTouchListener((v, e) -> {
            raise(v, "_touch", e.getAction(), e.getX(), e.getY());
            return true;
        });
    }
    private Activity act() { return activityOf(ba); }
    public void Finish() { act().finish(); }
    public IntentWrapper GetStartingIntent() {
        IntentWrapper i = new IntentWrapper();
        i.setObject(act().getIntent());
        return i;
    }
    public CharSequence getTitle() { return act().getTitle(); }
}
