/*
 * Plays both the push host and another member. After sign-in it checks the app's push registration
 * request and registers an id. Member 1002 then sends a message through /api, and the test
 * delivers the receive intent and checks the inbox text and the posted notification. post returns
 * each /api reply parsed as JSON.
 */
package com.talnetro.bmandroid4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Test;

/** Push registration and an arriving message, the test playing the push host. */
public class PushTest extends AppTest {
    /** Another member's own client at the stand-in. */
    private JSONObject post(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void registrationThenMessageNotifiesAndRefreshesInbox() throws Exception {
        set("notifyVibrate", "on");
        set("notifySound", "off");
        startSignedIn("TESTCODE-1001");
        assertTrue(host.runUntil(() -> screen().contains("Drinks on Friday?"), 5000));
        // The first intent the app sent outside itself carries the push sender address.
        assertEquals("push@app.example", host.external.get(0).getStringExtra("sender"));
        // Registering REG-42 must leave the server storing it as member 1001's push id.
        assertTrue(register("REG-42"));
        assertEquals("REG-42", pushId("1001"));

        String key = post("ACTION=login&APPKEY=standin-login-key&USERKEY=TESTCODE-1002").getJSONObject("auth").getString("key");
        // The message id the server returns is also the id of the notification checked below.
        String id = post("ACTION=send&AUTH=" + key + "&ID=1001&TEXT=Push+me").getString("msgid");
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msgid", id).putExtra("sender", "1002")
                .putExtra("sendername", "Sam").putExtra("fulltext", "Push me").putExtra("data", "New message"));
        assertTrue(host.runUntil(() -> screen().contains("Push me"), 5000));
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(Integer.parseInt(id));
        assertEquals("Sam", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Push me", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // With vibrate on and sound off, the notification's defaults are vibrate only.
        assertEquals(Notification.DEFAULT_VIBRATE, n.defaults);
    }
}
