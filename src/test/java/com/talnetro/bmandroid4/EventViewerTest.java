/*
 * Checks the event viewer in three ways. The first opens event links, reads the screen, and sees a
 * ticket request change the service's count. The second feeds hand-built event JSON to _showevent
 * and checks the dates line and the calendar entry written to the Cal provider. The third checks
 * the travel-date rules. Dialogs are answered in advance by answer, which waits on the looper for
 * each new dialog.
 */
package com.talnetro.bmandroid4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.JSONParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The event viewer. */
public class EventViewerTest extends AppTest {
    /** The device's calendar provider: one calendar, and the last event added. */
    public static class Cal extends ContentProvider {
        /**
         * Holds the values of the most recent insert, and each insert replaces them.
         */
        static ContentValues added;
        public boolean onCreate() { return true; }
        /**
         * Returns the same single row for any selection, so the app sees one calendar with id 7
         * whichever columns it asks for.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[] {7L, "Home"});
            return c;
        }
        /**
         * The new event's URI is the calendar URI with "/1" appended.
         */
        public Uri insert(Uri u, ContentValues v) { added = v; return Uri.withAppendedPath(u, "1"); }
        public String getType(Uri u) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Answers the next dialogs in turn: a button (negative), a list item, or a date {year, month, day} then OK. */
    static void answer(Object... how) {
        // The dialog showing now is captured, so the runnable waits for a different one and polls
        // every 10 ms until it appears and is showing.
        AlertDialog old = ShadowAlertDialog.getLatestAlertDialog();
        BA.handler.post(new Runnable() {
            public void run() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                if (d == null || d == old || !d.isShowing()) { BA.handler.postDelayed(this, 10); return; }
                // The rest of the answers is queued before this dialog is clicked, so that queued
                // call captures this dialog as the old one and waits for the dialog the click
                // opens.
                if (how.length > 1) answer(java.util.Arrays.copyOfRange(how, 1, how.length));
                // A date array has a 1-based month, so {2027, 5, 20} becomes updateDate(2027, 4,
                // 20) followed by OK. A negative Integer is an AlertDialog button constant, and
                // zero or above is the index of a list item.
                if (how[0] instanceof int[]) {
                    int[] ymd = (int[]) how[0];
                    ((DatePicker) find(d.getWindow().getDecorView(), DatePicker.class, "")).updateDate(ymd[0], ymd[1] - 1, ymd[2]);
                    d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                } else if ((Integer) how[0] < 0) d.getButton((Integer) how[0]).performClick();
                else shadowOf(d).clickOnItem((Integer) how[0]);
            }
        });
    }

    static View find(View v, Class<?> type, String text) {
        // Searches depth first in view order. Only a TextView must start with the given text;
        // views of other types match on type alone.
        if (type.isInstance(v) && (!(v instanceof TextView) || ((TextView) v).getText().toString().startsWith(text))) return v;
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            View r = find(((ViewGroup) v).getChildAt(k), type, text);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * A date is formatted in English, for example 5 May 2027.
     */
    static String day(LocalDate d) { return d.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)); }


    @Test
    public void eventLinkShowsEventAndTicketRequestReachesService() throws Exception {
        set("showCalTips", "no");
        set("authCode", "TESTCODE-1001"); // the app is not running: the link starts it
        // authCode is set but nothing is launched, so opening this link starts the app.
        openLink("http://app.example/e/502");
        // The event is expected on today's date, in the same format as day.
        assertTrue(host.runUntil(() -> screen().contains("Leather Night\n22:00 until 03:00 on " + day(LocalDate.now()) + "\nThe Eagle\n"), 10000));
        assertTrue(screen().contains("1 member is going"));
        answer(AlertDialog.BUTTON_NEGATIVE); // the ticket info offers "Me plus one"
        find(host.top().getWindow().getDecorView(), TextView.class, "Get a ticket").performClick();
        // One second of looper time lets the ticket request finish and its reply dialog appear.
        host.run(1000);
        assertEquals("Leather Night", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        openLink("http://app.example/e/502"); // the service now counts the two places asked for
        // The count rises from 1 to 3, which holds only if the service recorded both places asked
        // for.
        assertTrue(host.runUntil(() -> screen().contains("3 members are going"), 10000));
        openLink("http://app.example/e/New%20York"); // a city's link: its list in main
        assertTrue(host.runUntil(() -> host.top() instanceof main && screen().contains("Events: New York"), 10000));
    }

    /** The dates line, share and travel actions after another event, the calendar entry, the travel date check. */
    @Test
    public void eventDatesCalendarEntryAndTravelDates() throws Exception {
        Robolectric.setupContentProvider(Cal.class, CalendarContract.AUTHORITY);
        set("showCalTips", "no");
        startSignedIn("TESTCODE-1001");
        openLink("http://app.example/e/502"); // a public event that needs registration, then others
        // The test waits until the viewer shows an event, so that mostCurrent exists before
        // _showevent is called directly.
        assertTrue(host.runUntil(() -> eventviewer._eventid == 502, 10000));
        String base = "{\"event\":9,\"title\":\"Night\",\"city\":\"Leeds\",\"eventgroup\":0,\"eventstart\":\"2027-05-05\",\"public\":\"n\","
                + "\"location\":\"Hall\",\"blufevent\":\"n\",\"description\":\"\",\"url\":\"\",\"email\":\"\",";
        // Each row gives the JSON tail, the expected dates line, the expected start and end as
        // local date-times, and the expected all-day flag. For example, 2200 to 0300 ends at 03:00
        // the next day. A stay ending on 7 May with no time is all-day and ends at 23:59 on 8 May.
        // A single day with no time is not all-day and runs from 00:00 to 23:59.
        String[][] cases = {
            {"\"time\":\"2200\",\"finish\":\"0300\"}", "22:00 until 03:00 on 5 May 2027", "2027-05-05T22:00", "2027-05-06T03:00", "0"},
            {"\"time\":\"1930\",\"finish\":\"\"}", "19:30 on 5 May 2027", "2027-05-05T19:30", "2027-05-05T19:30", "0"},
            {"\"eventend\":\"2027-05-07\",\"time\":\"\",\"finish\":\"\"}", "From 5 May 2027 until 7 May 2027", "2027-05-05T00:00", "2027-05-08T23:59", "1"},
            {"\"time\":\"\",\"finish\":\"\"}", "From 5 May 2027 until 5 May 2027", "2027-05-05T00:00", "2027-05-05T23:59", "0"}};
        for (String[] c : cases) {
            JSONParser p = new JSONParser();
            p.Initialize(base + c[0]);
            eventviewer._showevent(p.NextObject());
            assertEquals(c[1], eventviewer.mostCurrent._eventdates.getText());
            // The base event is not public, and the share action must stay hidden in every case.
            assertEquals(View.GONE, eventviewer.mostCurrent._eactionbar.GetActionView(eventviewer._id_action_share).getVisibility());
            // Queued before the menu click: the first item adds the entry, and the first list item
            // picks the provider's only calendar.
            answer(0, 0); // menu: add to calendar; the device's first calendar
            eventviewer.mostCurrent._eactionbar.GetActionView(eventviewer._id_action_menu).performClick();
            host.run(100);
            // The dates line is the failure message, so a failing row can be found. The times are
            // compared as epoch milliseconds in the system zone.
            assertEquals(c[1], ms(c[2]) + " " + ms(c[3]) + " " + c[4], Cal.added.getAsLong(CalendarContract.Events.DTSTART) + " "
                    + Cal.added.getAsLong(CalendarContract.Events.DTEND) + " " + Cal.added.getAsInteger(CalendarContract.Events.ALL_DAY));
        }
        // A trip may not end before it starts, but may end a year later in the same month on an earlier day.
        answer(new int[] {2027, 5, 20}, new int[] {2027, 5, 2}, AlertDialog.BUTTON_POSITIVE);
        // The first pair ends on 2 May 2027, before the 20 May start, so the check dialog must
        // appear. It is dismissed with the queued positive click.
        eventviewer.mostCurrent._eactionbar.GetActionView(eventviewer._id_action_add).performClick();
        assertEquals("Check the dates", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        answer(new int[] {2027, 5, 20}, new int[] {2028, 5, 2}, AlertDialog.BUTTON_POSITIVE);
        eventviewer.mostCurrent._eactionbar.GetActionView(eventviewer._id_action_add).performClick();
        host.run(300);
        assertEquals("Travel plan added", ShadowToast.getTextOfLatestToast());
        // one the service refuses (a key it no longer knows) is not shown as added
        ShadowToast.reset();
        // The service refuses this key. The test waits until the app has replaced the key, then
        // checks that no success toast was shown.
        bluf._workingkey = "expired";
        answer(new int[] {2027, 5, 20}, new int[] {2028, 5, 2}, AlertDialog.BUTTON_POSITIVE);
        eventviewer.mostCurrent._eactionbar.GetActionView(eventviewer._id_action_add).performClick();
        assertTrue(host.runUntil(() -> !"expired".equals(bluf._workingkey), 5000));
        host.run(300);
        assertFalse(ShadowToast.showedToast("Travel plan added"));
    }

    /**
     * Reads a local date-time in the system's default zone, so the expected values match what the
     * app stores, whatever the machine's zone.
     */
    static long ms(String t) { return LocalDateTime.parse(t).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }
}
