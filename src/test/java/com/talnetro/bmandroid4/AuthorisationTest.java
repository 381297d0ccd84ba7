/*
 * Drives a re-authorisation from start to finish. The test signs in as member 1002 and registers a
 * push id. It opens the settings screen from the action bar and confirms the reset dialog. It then
 * posts the web view's sign-in form itself and opens the mailed link. Finally it checks that the
 * app is now signed in as member 1001, that the device registers again, and that the push id moves
 * to that member.
 */
package com.talnetro.bmandroid4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;


/** A new authorisation from the settings; the test plays the screen's web view, the push host and the mail app. */
public class AuthorisationTest extends AppTest {
    @Test
    public void resetAuthorisationSignsInAnotherMember() throws Exception {
        startSignedIn("TESTCODE-1002");
        assertTrue(register("REG-7"));
        assertEquals("REG-7", pushId("1002"));
        // The action bar click is made only once main is running again after the login.
        host.runUntil(() -> !main.processBA.isActivityPaused(), 3000);
        main.mostCurrent._mactionbar.GetActionView(main._id_action_settings).performClick();
        assertTrue(host.runUntil(() -> messengersettings.mostCurrent != null
                && messengersettings.mostCurrent._versioninfo.getText().length() > 0, 8000));
        messengersettings s = messengersettings.mostCurrent;
        // The click is posted before the reset click, so it runs on a later looper turn, once the
        // reset has shown its confirmation dialog.
        BA.handler.post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        s._resetauth.getObject().performClick();
        assertEquals("1", setting("authStep"));

        // the web view: the sign-in page the screen opened, Alex's sign-in
        String page = new String(new URL(shadowOf(s._webauth.getObject()).getLastLoadedUrl()).openStream().readAllBytes());
        StringBuilder form = new StringBuilder("login=alex&password=alex-pass");
        // The page's hidden auth and token fields are copied into the form, URL-encoded, so that
        // the post carries them.
        Matcher m = Pattern.compile("name=\"(auth|token)\" value=\"([^\"]*)\"").matcher(page);
        while (m.find()) form.append('&').append(m.group(1)).append('=').append(URLEncoder.encode(m.group(2), "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/auth").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("sent to you by e-mail"));

        // the mail app: Alex's last mail, its link opened
        String mail = new String(new URL(server.baseUrl() + "/mail/alex").openStream().readAllBytes());
        Matcher l = Pattern.compile("http://app\\.example/auth/(\\S+)").matcher(mail);
        assertTrue(l.find());
        openLink(l.group());

        // The mailed code, which is the path after /auth/ in the link, must replace authCode, and
        // the pending step must be cleared.
        assertTrue(host.runUntil(() -> "1001".equals(main._blufuser), 8000));
        assertEquals(l.group(1), setting("authCode"));
        assertEquals("", setting("authStep"));
        assertTrue(host.runUntil(() -> screen().contains("Drinks on Friday?"), 5000));
        // host.external collects every REGISTER intent, so a count of two means one for the first
        // login and one after the new sign-in.
        assertTrue(host.runUntil(() -> host.external.stream().filter(i -> i.getAction().endsWith("REGISTER")).count() == 2, 5000)); // the device registers again
        assertTrue(register("REG-7"));
        assertEquals("REG-7", pushId("1001"));
    }
}
