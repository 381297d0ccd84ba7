package com.talnetro.bmandroid4;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each screen's layout and designer script; then the scripts' variants. */
public class LayoutTest extends AppTest {
    private void view(String link, Class<?> c, String text) {
        // An explicit class, so no manifest lookup.
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link), host.app, c));
        assertTrue(host.runUntil(() -> screen().contains(text), 10000));
    }

    @Test
    @Config(qualifiers = "w400dp-h640dp")
    public void everyScreenLoadsItsLayoutAndScript() throws Exception {
        set("collapseMailbox", "no");
        // At Robolectric's default density one dip is one pixel, so the widths below read in dip.
        startSignedIn("TESTCODE-1001");
        assertTrue(host.runUntil(() -> screen().contains("Drinks on Friday?"), 5000));
        main m = main.mostCurrent;
        assertEquals(80, m._getinbox.getWidth()); // bm4a, 20% of 400
        ListView lv = m._lv.getObject();
        lv.performItemClick(lv.getChildAt(1), 1, 0); // bm4amessages
        assertTrue(host.runUntil(() -> screen().contains("Rubber"), 5000));
        assertEquals(400 - 125, m._senderlocation.getWidth());
        set("collapseMailbox", "yes");
        // collapseMailbox is already yes when this item opens.
        lv.performItemClick(lv.getChildAt(0), 0, 0); // bm4aulvmsg
        assertTrue(host.runUntil(() -> screen().contains("Yes! See you there."), 5000));
        assertEquals(400 - 20, m._messagescroller.getWidth());
        view("http://profiles.example/p/1002", profileviewer.class, "Berlin based"); // bm4aprofile, bm4atravel
        assertEquals(380, profileviewer.mostCurrent._profiletitle.getWidth());
        assertEquals(380, profileviewer.mostCurrent._travelstatus.getWidth());
        assertTrue(host.runUntil(() -> profileviewer._linksready, 10000)); // no late photo reply brings it back
        view("http://app.example/e/501", eventviewer.class, "Four days"); // bm4aevent
        assertEquals(400 - 75, eventviewer.mostCurrent._eventtitle.getWidth());
        host.launch(new Intent(host.app, messengersettings.class)); // bm4asetscroll
        messengersettings s = messengersettings.mostCurrent;
        // 0.87 × (640 − 42) = 520.26, truncated to 520.
        assertEquals((int) (0.87 * (640 - 42)), s._versioninfo.getTop());
        assertEquals(360, s._copyrightinfo.getWidth());
        host.launch(new Intent(host.app, profileeditor.class)); // bm4aeditor
        assertEquals(380, profileeditor.mostCurrent._edittitle.getWidth());
    }

    private ViewGroup load(String qualifiers, String layout) {
        // Applies to activities built after this call; each call builds a fresh host activity.
        RuntimeEnvironment.setQualifiers(qualifiers);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The test class is passed as the BA's class name.
        BA ba = new BA(a, null, null, "com.talnetro.bmandroid4", getClass().getName());
        PanelWrapper p = new PanelWrapper();
        p.Initialize(ba, "");
        p.LoadLayout(layout, ba);
        return p.getObject();
    }

    /** left,top,width,height of the layout's i-th view (file order). */
    private static String box(ViewGroup g, int i) {
        // Absolute left and top as placed by the designer, in pixels.
        BALayout.LayoutParams p = (BALayout.LayoutParams) g.getChildAt(i).getLayoutParams();
        return p.left + "," + p.top + "," + p.width + "," + p.height;
    }

    @Test
    public void designerScriptsPlaceViewsPerVariant() {
        // bm4a portrait (LS_general, then LS_360x592_1): tabs 20% wide; today and edit centred at 15% and 85%
        // on the current view's row, 32dip above the bottom; the current view 80% wide, centred
        ViewGroup g = load("w360dp-h592dp-port", "bm4a");
        // 20% of 360 is 72.
        assertEquals("10,46,72,40", box(g, 0));
        // 80% of 360 is 288, left 36 to centre it; top is 592 − 32 − 40 = 520.
        assertEquals("36,520,288,40", box(g, 9));
        // 15% of 360 is 54, minus half of 70 gives 19; 85% gives 306 − 35 = 271.
        assertEquals("19,520,70,40", box(g, 10));
        assertEquals("271,520,70,40", box(g, 11));
        // landscape (LS_480x320_1): today under the highlight bar, edit ending 10dip above 90%, the current
        // view centred between them, all three ending 10dip from the right edge
        g = load("w480dp-h320dp-land", "bm4a");
        // 20% of 480 is 96.
        assertEquals("10,46,96,40", box(g, 0));
        // Ends at 480 − 10 = 470; its centre, 189, lies midway between today's bottom (141) and
        // edit's top (238).
        assertEquals("270,169,200,40", box(g, 9));
        // 480 − 10 − 70 = 400.
        assertEquals("400,101,70,40", box(g, 10));
        // 90% of 320 is 288; 288 − 10 − 40 = 238.
        assertEquals("400,238,70,40", box(g, 11));
        // bm4amessages landscape: the send image ends level with the composer, both on screen
        g = load("w480dp-h320dp-land", "bm4amessages");
        // Both views end at 256 + 50 = 306; the send image ends 10dip from the right edge, at 470.
        assertEquals("10,256,400,50", box(g, 5));
        assertEquals("420,256,50,50", box(g, 6));
    }
}
