/*
 * Checks what the profile viewer shows for a profile link. open launches the viewer and waits
 * until the photos and the rows of the travel list have loaded, and photos collects the photo
 * views. menu reads the overflow dialog's entries and dismisses it, and started waits for the next
 * activity the app starts. One test follows member 1002's photos, a fling between them, and the
 * travel panel. The other compares the member's own profile with another member's: links, menu
 * entries, photo sharing and travel text.
 */
package com.talnetro.bmandroid4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile viewer, opened by a profile link. */
public class ProfileViewerTest extends AppTest {

    @Test
    public void profileWithPhotosThenTravelPanel() throws Exception {
        startSignedIn("TESTCODE-1001");
        // Member 1002 has two photos and two rows in the travel list.
        profileviewer pv = open("1002", 2, 2);
        assertEquals("Sam (1002)", pv._profiletitle.getText());
        assertEquals("Berlin, Germany", pv._profilelocation.getText());
        assertTrue(pv._profiletext.getText().toString().contains("Berlin based.\nOrganiser of the Spring Meet."));
        assertEquals(2, photos(pv).size());
        // full screen, a horizontal fling (little vertical speed) shows the other photo
        photos(pv).get(0).performClick();
        // The index shown full screen before the fling; with two photos, the other one is 1 -
        // shown.
        int shown = profileviewer._currentimage;
        View full = pv._photoview.getObject();
        long t = SystemClock.uptimeMillis();
        // The touch moves 200 px left in 20 ms and drifts only 2 px down, which the viewer must
        // take as a horizontal fling.
        full.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        full.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 301, 0));
        full.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 302, 0));
        assertEquals(1 - shown, profileviewer._currentimage);
        pv._pactionbar.GetActionView(profileviewer._id_action_travel).performClick();
        // Waits for the slide before checking that the panel's left edge is at 0.
        host.run(600);
        assertEquals(0, pv._profilepanels.Panels[1].getLeft());
        String travel = Host.texts(pv._profilepanels.Panels[1].getObject());
        assertTrue(travel, travel.contains("Sam is travelling in London, United Kingdom\nLondon\nArrive: "));
        assertTrue(travel, travel.contains("BLUF Local: Berlin"));
        // Skipping the tips stores showProfileTips as no.
        pv._tips._btnskip.getObject().performClick();
        assertEquals("no", setting("showProfileTips"));
    }

    /** What the screen takes from the profile's fields: own or not (edit, sharing), web and Twitter links, plans. */
    @Test
    public void profileFieldsDecideLinksMenuAndSharing() throws Exception {
        startSignedIn("TESTCODE-1001");
        // The member's own profile, 1001, has three photos and two rows.
        profileviewer pv = open("1001", 3, 2);
        assertEquals(View.VISIBLE, pv._gotoweb.getObject().getVisibility());
        assertEquals(View.VISIBLE, pv._gototwitter.getObject().getVisibility());
        List<String> menu = menu(pv);
        // The own profile's menu has five entries, with Edit profile and Admin tools; the other
        // member's menu below has two.
        assertTrue(menu.toString(), menu.contains("Edit profile") && menu.contains("Admin tools") && menu.size() == 5);
        pv._gotobluf.getObject().performClick();
        // With 0 ms, started reads whatever start is already queued, without idling.
        assertEquals("http://profiles.example/p/1001", started(0).getDataString());
        pv._gotoweb.getObject().performClick();
        assertEquals("http://alex.example", started(0).getDataString());
        photos(pv).get(0).performLongClick();
        // The share chooser may take longer to start, so this waits up to 5000 ms.
        assertEquals(Intent.ACTION_CHOOSER, started(5000).getAction());

        // Another member, without web site, Twitter or travel plans, in the same viewer
        pv = open("1003", 1, 1);
        assertFalse(pv._gotoweb.getObject().isShown() || pv._gototwitter.getObject().isShown());
        menu = menu(pv);
        assertTrue(menu.toString(), !menu.contains("Edit profile") && menu.contains("Admin tools") && menu.size() == 2);
        photos(pv).get(0).performLongClick();
        // Another member's photo is not shared: nothing starts and a toast says why.
        assertNull(started(0));
        assertEquals("Only your own photos can be shared", ShadowToast.getTextOfLatestToast());
        String travel = Host.texts(pv._profilepanels.Panels[1].getObject());
        assertTrue(travel, travel.contains("Jo is at home in London, United Kingdom\nLast check-in: The Eagle, London"));
        assertTrue(travel, travel.contains("BLUF Local: London") && !travel.contains("Berlin"));
        pv._gotobluf.getObject().performClick();
        assertEquals("http://profiles.example/p/1003", started(0).getDataString());
    }

    /** Opens the member's profile link and waits for the photos and the travel and local group rows. */
    private profileviewer open(String member, int photos, int rows) {
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://profiles.example/p/" + member), host.app, profileviewer.class));
        // Ready when the static profile id matches, the number of photos that arrived equals
        // photos, and the travel list has rows rows; the extra 100 ms lets the layout settle.
        assertTrue(host.runUntil(() -> member.equals(profileviewer._profileid) && profileviewer._photosarrived == photos
                && profileviewer.mostCurrent._newtl.getObject().getAdapter().getCount() == rows, 15000));
        host.run(100);
        return profileviewer.mostCurrent;
    }

    private static List<ImageView> photos(profileviewer pv) {
        List<ImageView> r = new ArrayList<>();
        ViewGroup grid = pv._profilescroller.getPanel().getObject();
        for (int k = 0; k < grid.getChildCount(); k++)
            if (grid.getChildAt(k).getTag() instanceof Long && ((ImageView) grid.getChildAt(k)).getDrawable() != null)
                r.add((ImageView) grid.getChildAt(k));
        return r;
    }

    /** The overflow menu's entries. */
    private static List<String> menu(profileviewer pv) {
        pv._pactionbar.GetActionView(profileviewer._id_action_menu).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter a = d.getListView().getAdapter();
        List<String> r = new ArrayList<>();
        for (int k = 0; k < a.getCount(); k++) r.add(((TextView) a.getView(k, null, d.getListView())).getText().toString());
        // Dismissed so that the next dialog lookup finds a new dialog and not this menu.
        d.dismiss();
        return r;
    }

    /** The next activity the app started (a browser or the share chooser), waiting up to ms for it. */
    private Intent started(long ms) throws InterruptedException {
        // Polls every 10 ms, idling the main looper, until a start is queued or ms has passed;
        // with 0 the loop body never runs. Returns null if nothing started.
        for (long end = System.currentTimeMillis() + ms; shadowOf(host.app).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host.app).getNextStartedActivity();
    }
}
