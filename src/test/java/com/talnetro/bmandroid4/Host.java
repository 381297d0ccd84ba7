/*
 * Stands in for the system around the app. Each step advances the main looper and then turns the
 * intents the app has queued into Robolectric lifecycle calls. Stops come before starts, and
 * activities that are finishing are torn down last. Services are kept by class, and activities are
 * kept on a stack whose head is the screen on top. Intents without a component go to external
 * instead. launch and runUntil both work through step, so looper time passes only while one of
 * them runs.
 */
package com.talnetro.bmandroid4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * Plays the Android system's part that Robolectric leaves to its caller: it creates the services
 * and activities that the app starts, stops and finishes them, and runs the main looper meanwhile.
 */
public final class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds one controller per service class, from its first start until a stop is seen.
     */
    private final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * The head of the deque is the activity on top, as used by push and peek.
     */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /** Intents for other apps: the push host's REGISTER and UNREGISTER, browsers, choosers. */
    public final java.util.List<Intent> external = new java.util.ArrayList<>();

    public Host() {
        // The runtime knows its application from the process start on.
        anywheresoftware.b4a.BA.applicationContext = app;
    }

    /** Starts an activity as the launcher, or another app opening a link, would. */
    public void launch(Intent intent) {
        if (intent.getComponent() == null) // a link: the package manager finds the activity by the manifest's filters
            intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        step();
    }

    public Activity top() {
        // Returns null before the first launch and after the last activity has finished.
        return activities.isEmpty() ? null : activities.peek().get();
    }

    /** Runs the looper and the system's part until the condition holds; false on time-out. */
    public boolean runUntil(BooleanSupplier done, long millis) {
        // Uses wall-clock time. Each pass runs a step, checks the condition and sleeps 10 ms.
        // After the deadline, one more step and check let a condition that comes true at the end
        // still count.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            if (done.getAsBoolean()) return true;
            try { Thread.sleep(10); } catch (InterruptedException e) { return false; }
        }
        step();
        return done.getAsBoolean();
    }

    public void run(long millis) {
        // The condition is never true, so this always spends the whole time stepping.
        runUntil(() -> false, millis);
    }

    @SuppressWarnings("unchecked")
    public void step() {
        // Advances the main looper's clock by 10 ms and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        ShadowApplication sa = shadowOf(app);
        Intent i;
        // Stops are handled before starts, so a stop and a start in the same step leave a newly
        // created service.
        while ((i = sa.getNextStoppedService()) != null) {
            ServiceController<?> c = services.remove(cls(i));
            if (c != null) c.destroy();
        }
        while ((i = sa.getNextStartedService()) != null) {
            // An intent without a component is meant for another app and is only recorded.
            if (i.getComponent() == null) { external.add(i); continue; }
            ServiceController<? extends Service> c = services.get(cls(i));
            if (c == null) {
                // A service is created once. Later starts reuse its controller and deliver each
                // intent through startCommand.
                c = Robolectric.buildService((Class<Service>) cls(i), i).create();
                services.put(cls(i), c);
            }
            c.withIntent(i).startCommand(0, 0);
        }
        while ((i = sa.getNextStartedActivity()) != null) {
            if (i.getComponent() == null) external.add(i); // a browser, chooser or picker
            else open(i);
        }
        // Finishing activities below the top are already stopped, so they are only destroyed. A
        // finishing top is paused, stopped and destroyed, and the one under it is restarted and
        // resumed.
        ActivityController<? extends Activity> top = activities.peek();
        for (java.util.Iterator<ActivityController<? extends Activity>> it = activities.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> a = it.next();
            if (a != top && a.get().isFinishing()) { it.remove(); a.destroy(); }
        }
        if (top != null && top.get().isFinishing()) {
            activities.pop();
            top.pause().stop().destroy();
            if (!activities.isEmpty()) activities.peek().restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent i) {
        Class<?> c = cls(i);
        ActivityController<? extends Activity> top = activities.peek();
        ActivityController<? extends Activity> same = null;
        // No second instance is built for a class already on the stack. That instance is brought
        // to the top and given the new intent. If it is already on top, it is only paused and
        // resumed around the new intent.
        for (ActivityController<? extends Activity> a : activities) if (a.get().getClass() == c) same = a;
        if (same != null) {
            if (same != top) {
                top.pause().stop();
                activities.remove(same);
                activities.push(same);
                same.newIntent(i).restart().resume();
            } else {
                same.pause().newIntent(i).resume();
            }
            return;
        }
        if (top != null) top.pause().stop();
        // Otherwise a new activity is built and taken through setup, after the previous top has
        // been stopped.
        activities.push(Robolectric.buildActivity((Class<Activity>) c, i).setup());
    }

    private Class<?> cls(Intent i) {
        try {
            // An intent naming an unknown class fails the step with IllegalStateException.
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every text the screen shows, in view order. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not visible hides its whole subtree. Each non-empty text is followed by a
        // newline, so a title "A" above "B" gives "A\nB\n".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) collect(((ViewGroup) v).getChildAt(k), sb);
    }
}
