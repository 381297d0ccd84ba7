package com.talnetro.bmandroid4;

import android.content.Intent;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        statemanager._process_globals();
        server = ApiServer.start("127.0.0.1", 0, new File("stubs/data/service.json"));
        set("apiurl", server.baseUrl() + "/api");
        set("authurl", server.baseUrl() + "/auth");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void set(String key, String value) throws Exception {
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
        if (!host.runUntil(() -> !"".equals(bluf._workingkey), 10000)) throw new AssertionError("no login");
    }

    protected String screen() {
        return Host.texts(host.top().getWindow().getDecorView());
    }
}
