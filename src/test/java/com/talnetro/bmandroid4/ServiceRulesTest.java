package com.talnetro.bmandroid4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules of blufservice's upkeep, in one signed-in session (app state lives once per JVM). */
public class ServiceRulesTest extends AppTest {
    private BA ba;

    private static String q(String sql) { return blufservice._blufcache.ExecQuerySingleResult(sql); }

    private static String str(String key) { return (String) bluftools._blufstrings.Get(key); }

    @Test
    public void rules() throws Exception {
        startSignedIn("TESTCODE-1001");
        assertTrue(host.runUntil(() -> screen().contains("Drinks on Friday?"), 5000));
        ba = main.processBA;
        // The parts share one session and run in this order; singleSilentRetry swaps the auth code
        // for a bad one, so it must stay last.
        routing();
        errorCodes();
        thumbnailCache();
        singleSilentRetry();
    }

    private void routing() throws Exception {
        // The lists are put in order, later ones win: ticketreq is silent, localise goes to settings
        assertEquals("silent", blufservice._callbacks.Get("ticketreq"));
        assertEquals("settings", blufservice._callbacks.Get("localise"));
        assertEquals("event", blufservice._callbacks.Get("ticketinfo"));
        // A silent reply only tells: the ticket request is confirmed by a toast
        ShadowToast.reset();
        bluf._ticketreq(ba, "502", false);
        assertTrue(host.runUntil(() -> ShadowToast.showedToast(str("s_ticketok")), 5000));
        // A running reply reaches main; travel only when it is the member's own
        bluf._travel(ba, "1002");
        // Another member's travel must not reach main: after 1500 ms London is still absent.
        host.run(1500);
        assertFalse(screen().contains("London"));
        bluf._travel(ba, "1001");
        assertTrue(host.runUntil(() -> screen().contains("Berlin (Spring Meet)"), 5000));
    }

    private void errorCodes() throws Exception {
        // An error shows "error"+code from the strings and is not routed: no profile opens
        ShadowToast.reset();
        // Member 9999 gives error 5.
        bluf._profile(ba, "9999", "en");
        assertTrue(host.runUntil(() -> ShadowToast.showedToast(str("error5")), 5000));
        host.run(500);
        assertTrue(host.top() instanceof main);
    }

    private void thumbnailCache() throws Exception {
        // The cache was set up at this version when the session began
        assertEquals(String.valueOf(main._dbversion), q("SELECT value FROM settings WHERE name = 'version'"));
        // The job's sequence names the row and the file: member 42 is kept as A0042.png
        bluf._thumbnail(ba, "1004");
        // Sequence 42 names the file with four zero-padded digits: A0042.png.
        bluf._apidespatch(ba, "apithumb", "1002", "", "", 42);
        File a = new File(Common.File.getDirInternalCache(), "A0042.png");
        assertTrue(host.runUntil(() -> a.exists() && "1".equals(q("SELECT count(*) FROM thumbs WHERE memberid = 42 AND apiThumb IS NOT NULL")), 5000));
        host.run(500);
        // A picture one pixel high means "no picture"
        assertEquals("0", q("SELECT count(*) FROM thumbs WHERE memberid = 1004"));
        // Tidy drops rows unused for two weeks, never the member's own
        blufservice._blufcache.ExecNonQuery("INSERT INTO thumbs VALUES (1001, null, null, 0, 0)");
        // Member 7's row has zero times, so it counts as unused for over two weeks; 1001's row,
        // the same, must survive as the member's own.
        blufservice._blufcache.ExecNonQuery("INSERT INTO thumbs VALUES (7, null, null, 0, 0)");
        // Setting 'tidied' to 0 lets the tidy run again; afterwards it holds the session start.
        blufservice._blufcache.ExecNonQuery("UPDATE settings SET value = '0' WHERE name = 'tidied'");
        blufservice._tidy_database();
        assertTrue(host.runUntil(() -> "0".equals(q("SELECT count(*) FROM thumbs WHERE memberid = 7")), 5000));
        assertEquals(String.valueOf(main._sessionstart), q("SELECT value FROM settings WHERE name = 'tidied'"));
        // The row just fetched for 42 is recent, so tidy keeps it.
        assertEquals("1", q("SELECT count(*) FROM thumbs WHERE memberid = 42"));
        // Clean drops every other row with its files
        File t = new File(Common.File.getDirInternalCache(), "T0042.png");
        assertTrue(t.createNewFile());
        blufservice._clean_database();
        // Only the member's own row, 1001, is left.
        assertEquals("1001", q("SELECT group_concat(memberid) FROM thumbs"));
        assertFalse(a.exists() || t.exists());
        // Settings clear the summaries through the service
        blufservice._blufcache.ExecNonQuery("INSERT INTO summaries VALUES (1002, 'x', 'y', 0)");
        // Called through the service as the settings screen does, not directly.
        Common.CallSubDelayed(ba, blufservice.getObject(), "clear_summaries");
        assertTrue(host.runUntil(() -> "0".equals(q("SELECT count(*) FROM summaries")), 5000));
    }

    private void singleSilentRetry() throws Exception {
        ShadowToast.reset();
        // An authorisation error logs in again silently; each good login re-arms that once
        for (int i = 0; i < 2; i++) {
            // Runs twice: the second pass passes only if the first good login re-armed the silent
            // retry.
            bluf._workingkey = "gone";
            bluf._inbox(ba);
            assertTrue(host.runUntil(() -> !bluf._workingkey.equals("gone"), 5000));
        }
        assertFalse(ShadowToast.showedToast(str("p_error")));
        // When that login fails, the next authorisation error is shown
        set("authCode", "TESTCODE-0000");
        // With a bad code the silent login fails and error2 shows.
        bluf._workingkey = "gone";
        bluf._inbox(ba);
        assertTrue(host.runUntil(() -> ShadowToast.showedToast(str("error2")), 5000));
        // The retry is now spent, so this auth error goes straight to p_error.
        bluf._inbox(ba);
        assertTrue(host.runUntil(() -> ShadowToast.showedToast(str("p_error")), 5000));
    }
}
