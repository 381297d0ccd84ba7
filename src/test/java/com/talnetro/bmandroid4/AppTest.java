package com.talnetro.bmandroid4;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiServer;

/** The web service stand-in on 127.0.0.1 and an ephemeral port, the settings pointing at it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {
    protected Host host;
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        host = new Host();
        // A new process: the app's static state from an earlier test in this JVM is dropped.
        main.isFirst = profileviewer.isFirst = eventviewer.isFirst = true;
        // With processBA null, each service's onCreate runs the per-process setup again.
        blufservice.processBA = pushservice.processBA = null;
        blufservice.mostCurrent = null;
        main.mostCurrent = null;
        profileviewer.mostCurrent = null;
        eventviewer.mostCurrent = null;
        main._pinok = false;
        main._donotrestore = false;
        pushservice.mostCurrent = null;
        bluf._workingkey = "";
        bluf._gcmregistered = false;
        if (main._listdata != null) main._listdata.Clear();
        // Clears _loaded, so the settings are read again from the file that set writes.
        statemanager._process_globals();
        // Port 0 lets the system pick a free port; baseUrl carries it.
        server = ApiServer.start("127.0.0.1", 0, new File("stubs/data/service.json"));
        set("apiurl", server.baseUrl() + "/api");
        set("authurl", server.baseUrl() + "/auth");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void set(String key, String value) throws Exception {
        // Saved at once, so the app finds the value even after it reloads the settings from the
        // file.
        statemanager._setsetting(null, key, value);
        statemanager._savesettings(null);
    }

    protected static String setting(String key) throws Exception {
        return statemanager._getsetting(null, key);
    }

    /** Starts main as the launcher does, signed in with the member's code, and waits for the login. */
    protected void startSignedIn(String code) throws Exception {
        set("authCode", code);
        host.launch(new Intent(host.app, main.class));
        // A non-empty _workingkey marks a finished login; after 10 s the test fails.
        if (!host.runUntil(() -> !"".equals(bluf._workingkey), 10000)) throw new AssertionError("no login");
    }

    /** Opens a link as another app does: the package manager finds the activity by the manifest's filters. */
    protected void openLink(String link) {
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE));
    }

    /** The push host delivers an intent to the app. */
    protected void push(Intent i) { host.app.sendBroadcast(i.setPackage(host.app.getPackageName())); }

    /** The push host answers the app's REGISTER with the id; true once the service has taken it. */
    protected boolean register(String id) {
        push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", id));
        // The s_notifyon toast marks the id as taken; the reset keeps a later check from seeing
        // this toast.
        boolean done = host.runUntil(() -> bluftools._blufstrings.Get("s_notifyon").equals(ShadowToast.getTextOfLatestToast()), 5000);
        ShadowToast.reset();
        return done;
    }

    /** The push id that the stand-in holds for the member. */
    @SuppressWarnings("unchecked")
    protected String pushId(String member) throws Exception {
        Field data = ApiServer.class.getDeclaredField("data");
        data.setAccessible(true);
        for (Map<String, Object> m : (List<Map<String, Object>>) ((Map<String, Object>) data.get(server)).get("members"))
            if (String.valueOf(m.get("memberid")).equals(member)) return (String) m.get("pushid");
        // null when the member is not in the data.
        return null;
    }

    protected String screen() {
        return Host.texts(host.top().getWindow().getDecorView());
    }
}
