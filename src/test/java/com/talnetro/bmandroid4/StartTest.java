package com.talnetro.bmandroid4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import anywheresoftware.b4a.BA;

import org.junit.Test;

/** Job 1: start and sign-in, and the start without an authorisation code. */
public class StartTest extends AppTest {
    @Test
    public void startLogsInAndShowsMain() throws Exception {
        startSignedIn("TESTCODE-1001");
        assertEquals("1001", setting("BLUFuser"));
        assertEquals("United Kingdom", setting("country"));
        assertEquals(bluf._workingkey, setting("currentKey"));
        assertTrue(host.runUntil(() -> screen().contains("Drinks on Friday?"), 5000));
        assertTrue(host.external.get(0).getAction().endsWith("REGISTER"));
    }

    @Test
    public void withoutCodeTheUserIsTold() throws Exception {
        host.launch(new Intent(host.app, main.class));
        assertTrue(host.runUntil(() -> screen().contains(BA.ObjectToString(bluftools._blufstrings.Get("s_no_auth"))), 5000));
        assertEquals("", bluf._workingkey);
    }
}
