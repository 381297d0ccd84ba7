package com.talnetro.bmandroid4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;
import org.junit.Test;

/** Service upkeep in blufservice; and bluftools' date formatting. */
public class ServiceTest extends AppTest {
    @Test
    public void expiredSessionIsReplayedAndThumbnailIsCached() throws Exception {
        startSignedIn("TESTCODE-1001");
        assertTrue(host.runUntil(() -> screen().contains("Drinks on Friday?"), 5000));
        // The count comes back as the string "1", so this waits until member 1003's thumbnail row
        // holds image data.
        assertTrue(host.runUntil(() -> "1".equals(blufservice._blufcache.ExecQuerySingleResult(
                "SELECT count(*) FROM thumbs WHERE memberid = 1003 AND thumb IS NOT NULL")), 5000));
        // The expired session's request is stored, a new login follows, then the request is sent again
        String key = bluf._workingkey;
        server.expireSessions();
        main.mostCurrent._getsent.getObject().performClick();
        assertTrue(host.runUntil(() -> screen().contains("Yes! See you there."), 5000));
        // A different working key shows that a new login took place before the replay, not only
        // that the request went out.
        assertNotEquals(key, bluf._workingkey);
    }

    @Test
    public void dateFormatting() throws Exception {
        main.initializeProcessGlobals();
        // Pinned to UTC so the expected clock times do not depend on the machine's time zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        main._timeoffset = 0;
        // Both the text "null" and an empty string count as no date and read "never".
        assertEquals("never", bluftools._formatblufdate(null, "null"));
        assertEquals("never", bluftools._formatblufshortdate(null, ""));
        // 1700000000 seconds is 22:13:20 UTC on 14 November; the seconds are dropped.
        assertEquals("22:13 on 14 November", bluftools._formatblufdate(null, "1700000000"));
        // Server times are shown on the device clock: here two hours ahead of the server's
        main._timeoffset = 7200;
        // 7200 seconds later the same instant crosses midnight: 22:13 becomes 00:13 the next day,
        // and the fraction .7 is accepted.
        assertEquals("00:13 on 15 Nov", bluftools._formatblufshortdate(null, "1700000000.7"));
        assertEquals("5 March 2026", bluftools._formatisodate(null, "2026-03-05"));
        assertEquals("May 2012", bluftools._formatisomonth(null, "2012-05-14"));
        assertEquals("20:00", bluftools._format24hour(null, "2000"));
    }
}
