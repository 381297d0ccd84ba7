// Stand-in for the Basic4Android core library class Timer: raises <event>_tick on the main thread
// every Interval ms while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval = 1000;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled) return;
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, event);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase(java.util.Locale.US) + "_tick";
        this.interval = interval;
    }
    public void setEnabled(boolean b) {
        BA.handler.removeCallbacks(tick);
        enabled = b;
        if (b && ba != null) BA.handler.postDelayed(tick, interval); // an uninitialised timer never ticks
    }
    public boolean getEnabled() { return enabled; }
    public void setInterval(long ms) { interval = ms; if (enabled) setEnabled(true); }
}
