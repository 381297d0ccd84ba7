package com.talnetro.bmandroid4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiServer;

/** Job 2: a new authorisation from the settings; the test plays the screen's web view, the push host and the mail app. */
public class AuthorisationTest extends AppTest {
    private void register(String id) { // the push host answers the REGISTER intent
        host.app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").setPackage(host.app.getPackageName()).putExtra("registration_id", id));
        host.runUntil(() -> bluftools._blufstrings.Get("s_notifyon").equals(ShadowToast.getTextOfLatestToast()), 5000);
        ShadowToast.reset();
    }

    @SuppressWarnings("unchecked")
    private String pushId(String member) throws Exception {
        Field data = ApiServer.class.getDeclaredField("d");
        data.setAccessible(true);
        for (Map<String, Object> m : (List<Map<String, Object>>) ((Map<String, Object>) data.get(server)).get("members"))
            if (String.valueOf(m.get("memberid")).equals(member)) return (String) m.get("pushid");
        return null;
    }

    @Test
    public void resetAuthorisationSignsInAnotherMember() throws Exception {
        startSignedIn("TESTCODE-1002");
        register("REG-7");
        assertEquals("REG-7", pushId("1002"));
        host.runUntil(() -> !main.processBA.isActivityPaused(), 3000);
        main.mostCurrent._mactionbar.GetActionView(main._id_action_settings).performClick();
        assertTrue(host.runUntil(() -> messengersettings.mostCurrent != null
                && messengersettings.mostCurrent._versioninfo.getText().length() > 0, 8000));
        messengersettings s = messengersettings.mostCurrent;
        BA.handler.post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        s._resetauth.getObject().performClick();
        assertEquals("1", setting("authStep"));

        // the web view: the sign-in page the screen opened, Alex's sign-in
        String page = new String(new URL(shadowOf(s._webauth.getObject()).getLastLoadedUrl()).openStream().readAllBytes());
        StringBuilder form = new StringBuilder("login=alex&password=alex-pass");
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
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(l.group())).addCategory(Intent.CATEGORY_BROWSABLE));

        assertTrue(host.runUntil(() -> "1001".equals(main._blufuser), 8000));
        assertEquals(l.group(1), setting("authCode"));
        assertEquals("", setting("authStep"));
        assertTrue(host.runUntil(() -> screen().contains("Drinks on Friday?"), 5000));
        assertTrue(host.runUntil(() -> host.external.stream().filter(i -> i.getAction().endsWith("REGISTER")).count() == 2, 5000)); // the device registers again
        register("REG-7");
        assertEquals("REG-7", pushId("1001"));
    }
}
