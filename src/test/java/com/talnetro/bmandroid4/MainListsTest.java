/*
 * Drives the main activity through the test host and checks its lists, which are message, member
 * and event lists. Each test either signs in or starts the app from a profile link. It then waits
 * for list text on screen, clicks rows, buttons and action-bar views, and checks the screen, cache
 * rows or server replies. shows and waitFor poll the screen text, tap clicks a row of main's list
 * and back sends a back key. profile opens the profile viewer from a link. asSam and api call the
 * test server's /api endpoint directly as member 1002, to send or read messages that the app then
 * receives.
 */
package com.talnetro.bmandroid4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Main's message, member and event lists, reading and replying. */
public class MainListsTest extends AppTest {
    // The methods share one JVM: each starts as a new process would (first start, no session, no list).

    boolean shows(String... texts) {
        // Every given text must appear somewhere in the current screen text; an empty argument
        // list returns true.
        for (String t : texts) if (!screen().contains(t)) return false;
        return true;
    }

    /**
     * Polls shows for up to 8000 ms through the host; on timeout the failure message lists the
     * expected texts joined by commas, then the whole screen text.
     */
    void waitFor(String... texts) { assertTrue(String.join(",", texts) + " in\n" + screen(), host.runUntil(() -> shows(texts), 8000)); }

    /**
     * Clicks row pos of main's current list as a user would: the row view is built fresh from the
     * adapter, and the row index is passed as both the position and the item id.
     */
    void tap(int pos) {
        ListView lv = main.mostCurrent._lv.getObject();
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }

    /**
     * Sends a back key-down straight to main's current instance, then lets the host run 100 ms so
     * the resulting list change is processed before the next step.
     */
    void back() { main.mostCurrent.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); host.run(100); }

    /** The stand-in's API as Sam (member 1002) uses it. */
    String asSam(String action, String rest) throws Exception {
        // Logs in as member 1002 on every call and pulls the session key out of the reply with a
        // regex: (?s) lets .* span line breaks, and the group captures the text between the quotes
        // after "key":. If nothing matches, replaceAll returns the whole reply unchanged.
        String key = api("ACTION=login&APPKEY=standin-login-key&USERKEY=TESTCODE-1002").replaceAll("(?s).*\"key\":\"([^\"]*)\".*", "$1");
        // The extra fields in rest must start with &, e.g. "&ID=1001&TEXT=Pushed+hello" gives
        // ACTION=send&AUTH=key&ID=1001&TEXT=Pushed+hello.
        return api("ACTION=" + action + "&AUTH=" + key + rest);
    }

    String api(String form) throws Exception {
        // setDoOutput makes the connection a POST; the caller must URL-encode the form values
        // itself.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/api").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // Reading the input stream sends the request; an error status makes getInputStream throw,
        // which fails the test.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    profileviewer profile(String id) {
        // A view intent for the member's profile link, launched as a tapped link would be.
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://profiles.example/p/" + id), host.app, profileviewer.class));
        // Ready means the viewer is on top, its screen shows the id in parentheses, e.g. "(1002)",
        // and the static _linksready flag is set; the viewer's current instance is then returned.
        assertTrue(host.runUntil(() -> host.top() instanceof profileviewer && screen().contains("(" + id + ")") && profileviewer._linksready, 8000));
        return profileviewer.mostCurrent;
    }

    @Test
    public void messageListsWithThumbnails() throws Exception {
        startSignedIn("TESTCODE-1001");
        waitFor("Inbox\nToday", "Jo\n", "Drinks on Friday?", "Great, I booked my ticket.");
        // Waits until the thumbnail cache holds a non-null thumb for both senders, 1002 and 1003,
        // so the count query returns the string "2".
        assertTrue(host.runUntil(() -> "2".equals(blufservice._blufcache.ExecQuerySingleResult(
            "SELECT count(*) FROM thumbs WHERE memberid IN (1002, 1003) AND thumb IS NOT NULL")), 8000));
        // Extra time lets the list rows pick up the cached thumbnails before the first row's image
        // is checked.
        host.run(1200);
        // The first child of the list's first visible row holds a group whose first child must be
        // the thumbnail ImageView with a bitmap.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.mostCurrent._lv.getObject().getChildAt(0)).getChildAt(0);
        assertNotNull(((BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable()).getBitmap());
        // a push while the inbox shows brings the new message in
        asSam("send", "&ID=1001&TEXT=Pushed+hello");
        // The push carries only the message id, so the app has to fetch the inbox again to show
        // the message member 1002 just sent.
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msgid", "6"));
        waitFor("Pushed hello");
        main.mostCurrent._getsent.getObject().performClick();
        waitFor("Sent\nToday", "Kim de Vries", "Welcome to the group.");
        // a member's folder and full history, asked from the profile viewer
        for (int item = 0; item < 2; item++) {
            profile("1002")._pactionbar.GetActionView(profileviewer._id_action_folders).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            waitFor("Messages: Sam", "Yes! See you there.", "Pushed hello");
        }
    }

    /** The folder asked after a cold start from a profile link is not replaced by the home list. */
    @Test
    public void folderFromColdProfileLinkStays() throws Exception {
        set("authCode", "TESTCODE-1001"); // the app is not running: the link starts it
        // There is no startSignedIn call here: with only the auth code stored, opening the profile
        // starts the app from cold.
        profile("1002")._pactionbar.GetActionView(profileviewer._id_action_folders).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("Messages: Sam", "Yes! See you there.");
        // Waits past start-up so that a late home-list load would have had time to replace the
        // folder before the check.
        host.run(2000);
        assertTrue(shows("Messages: Sam"));
    }

    @Test
    public void readReplyDelete() throws Exception {
        startSignedIn("TESTCODE-1001");
        waitFor("Great, I booked my ticket.");
        // Row 0 of the inbox opens that conversation, which shows both members' headers and an
        // earlier message.
        tap(0);
        waitFor("Sam (", "Alex (", "Yes! See you there.");
        main.mostCurrent._messagecomposer.setText("See you in Berlin");
        // Sending puts the text in bluf's outbound queue; the check below waits for the queue to
        // empty, then confirms through member 1002's inbox that the server got it.
        main.mostCurrent._sendimage.getObject().performClick();
        waitFor("Alex (", "See you in Berlin");
        assertTrue(host.runUntil(() -> bluf._outboundmessages.getSize() == 0, 5000));
        assertTrue(asSam("inbox", "").contains("See you in Berlin"));
        // a notification of another conversation opens that message
        back();
        // The notification is for message 3 from member 1003, a different conversation from the
        // one just left.
        push(new Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("msgid", "3").putExtra("sendername", "Jo").putExtra("fulltext", "Drinks on Friday?").putExtra("sender", "1003"));
        host.run(300);
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fires the first notification's content intent as a tap would; main must switch to
        // conversation 1003 and leave _convpending empty.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        assertTrue(host.runUntil(() -> main._currentconversation.equals("1003") && main._convpending.equals("") && shows("):\nDrinks on Friday?"), 8000));
        // the profile viewer's last message, shown alone when conversations are not collapsed
        set("collapseMailbox", "no");
        // With collapseMailbox set to no, the viewer's message action for member 1002 opens that
        // conversation and shows the last message on its own.
        profile("1002")._pactionbar.GetActionView(profileviewer._id_action_msg).performClick();
        assertTrue(host.runUntil(() -> main._currentconversation.equals("1002") && shows("Alex - ", "See you in Berlin"), 8000));
        // edit: choose Jo's message and delete it
        back();
        // In edit mode the row tap selects instead of opening; the positive button is clicked from
        // a posted task, so it runs after the confirmation dialog is shown.
        main.mostCurrent._editbutton.getObject().performClick();
        tap(1);
        BA.handler.post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        // Leaves edit mode, then switching to Sent and back to Inbox reloads the inbox, where the
        // deleted message must no longer appear.
        main.mostCurrent._editbutton.getObject().performClick();
        main.mostCurrent._getsent.getObject().performClick();
        waitFor("Welcome to the group.");
        main.mostCurrent._getinbox.getObject().performClick();
        waitFor("Inbox\nToday", "Hi Alex");
        assertFalse(shows("Drinks on Friday?"));
    }

    @Test
    public void membersAndEvents() throws Exception {
        set("homepage", "online");
        // Because homepage is online, the first list after sign-in is the online members list.
        startSignedIn("TESTCODE-1001");
        waitFor("Online\nToday", "Sam\nBerlin, Germany");
        main.mostCurrent._getvisitors.getObject().performClick();
        waitFor("Visitors\nToday", "Jo\nLondon, United Kingdom", "Kim de Vries\nNetherlands");
        // Row 0 of the visitors list opens member 1003's profile; main must be back in the
        // foreground after finishing it, before the events button is used.
        tap(0);
        assertTrue(host.runUntil(() -> host.top() instanceof profileviewer && screen().contains("(1003)") && profileviewer._linksready, 8000));
        host.top().finish();
        assertTrue(host.runUntil(() -> !Common.IsPaused(null, main.class), 3000));
        main.mostCurrent._todaybutton.getObject().performClick();
        waitFor("Leather Night", "Picnic in the Park");
        // Row 0 of today's events opens event 502 in the event viewer.
        tap(0);
        assertTrue(host.runUntil(() -> host.top() instanceof eventviewer && eventviewer._eventid == 502, 8000));
        host.run(1000);
        // Accepts the latest dialog the event viewer raised after loading; the event logo then
        // opens the events list for the event's city.
        BA.handler.post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        eventviewer.mostCurrent._eventlogo.getObject().performClick();
        waitFor("Events: London", "Leather Night", "Picnic in the Park");
        // a local group, asked from the profile viewer's travel panel (groups have negative ids)
        ListView groups = profile("1001")._newtl.getObject();
        int last = groups.getAdapter().getCount() - 1;
        // Passes the adapter's own item id rather than the position, since that id is what selects
        // the group.
        groups.performItemClick(groups.getAdapter().getView(last, null, groups), last, groups.getAdapter().getItemId(last));
        waitFor("Local group", "Alex\nLondon", "Jo\nLondon");
    }

    /** The homepage setting names the list of the start and of the home action; "country" keeps the user's country. */
    @Test
    public void homepageSettingChoosesTheList() throws Exception {
        startSignedIn("TESTCODE-1001");
        waitFor("Inbox\nToday", "Jo\n");
        // Each case is a homepage value followed by the texts the home action must then show.
        String[][] cases = {{"online", "Online\nToday", "Sam\nBerlin"}, {"today", "Leather Night"},
            {"country", "Country: United Kingdom", "Alex\nLondon"}, {"inbox", "Inbox\nToday", "Jo\n"}};
        for (String[] c : cases) {
            set("homepage", c[0]);
            // The setting is changed between clicks with no restart, so the home action must read
            // it on each click.
            main.mostCurrent._mactionbar.GetActionView(main._id_action_home).performClick();
            waitFor(java.util.Arrays.copyOfRange(c, 1, c.length));
            // The country list must leave out members from elsewhere, such as the one shown in
            // Berlin in the online case.
            if (c[0].equals("country")) assertFalse(shows("Sam\n"));
        }
    }
}
