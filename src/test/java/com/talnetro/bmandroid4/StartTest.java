/*
 * Launches main through AppTest's host and checks the three ways a start can go. A stored code
 * leads to a login that saves the user, country and session key. With no code, a notice appears on
 * screen and the key stays empty. A required PIN is asked before any session starts.
 */
package com.talnetro.bmandroid4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

import org.junit.Test;

/** Start and sign-in, and the start without an authorisation code. */
public class StartTest extends AppTest {
    @Test
    public void startLogsInAndShowsMain() throws Exception {
        startSignedIn("TESTCODE-1001");
        assertEquals("1001", setting("BLUFuser"));
        assertEquals("United Kingdom", setting("country"));
        // The session key held in memory must equal the one saved as currentKey.
        assertEquals(bluf._workingkey, setting("currentKey"));
        assertTrue(host.runUntil(() -> screen().contains("Drinks on Friday?"), 5000));
        // The first external intent the host recorded must be a registration, whose action ends in
        // REGISTER.
        assertTrue(host.external.get(0).getAction().endsWith("REGISTER"));
    }

    @Test
    public void withoutCodeTheUserIsTold() throws Exception {
        host.launch(new Intent(host.app, main.class));
        // The notice is read from the loaded language table, so this check holds whatever language
        // is active.
        assertTrue(host.runUntil(() -> screen().contains(BA.ObjectToString(bluftools._blufstrings.Get("s_no_auth"))), 5000));
        assertEquals("", bluf._workingkey);
    }

    /** A required PIN: a wrong one closes main with no login; at the next start the right one shows the inbox. */
    @Test
    public void requiredPinIsAskedBeforeTheSession() throws Exception {
        set("authCode", "TESTCODE-1001");
        set("pincode", "1234");
        for (String pin : new String[] {"4321", "1234"}) {
            // answer is queued before launch, so its polling is already running when main shows
            // the PIN dialog. Each pass types that pass's pin and presses OK.
            SettingsTest.answer(d -> { ((EditText) shadowOf(d).getView()).setText(pin); d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); });
            host.launch(new Intent(host.app, main.class));
            if (pin.equals("4321")) {
                // After the wrong pin no activity remains. The extra 500 ms lets any late login
                // show itself before the checks that none took place.
                assertTrue(host.runUntil(() -> host.top() == null, 3000));
                host.run(500);
                assertEquals("", bluf._workingkey);
                assertNull(blufservice.mostCurrent);
            }
        }
        // The second pass, with 1234, must reach the inbox.
        assertTrue(host.runUntil(() -> screen().contains("Drinks on Friday?"), 8000));
    }
}
