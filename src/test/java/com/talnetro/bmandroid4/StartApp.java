package com.talnetro.bmandroid4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.api.ApiServer;

/**
 * The start: the web service stand-in on 127.0.0.1 and a free port, a member's authorisation
 * code stored, then the launcher activity main under Robolectric. Prints what main's screen
 * shows and saves a screenshot to target/main-screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() carries the port chosen.
        ApiServer server = ApiServer.start("127.0.0.1", 0, new File("stubs/data/service.json"));
        try {
            Host host = new Host();
            statemanager._setsetting(null, "apiurl", server.baseUrl() + "/api");
            statemanager._setsetting(null, "authurl", server.baseUrl() + "/auth");
            // The code can be given with -DauthCode; without it the test member's code is used.
            statemanager._setsetting(null, "authCode", System.getProperty("authCode", "TESTCODE-1001"));
            // Saved so that the app reads these values at start like any stored settings.
            statemanager._savesettings(null);
            host.launch(new Intent(host.app, main.class));
            // The run time can be given with -DstartMillis; the default is 8 seconds.
            host.run(Long.getLong("startMillis", 8000));
            Activity a = host.top();
            View root = a.getWindow().getDecorView();
            System.out.println("== " + a.getClass().getSimpleName() + " shows:\n" + Host.texts(root));
            // createBitmap throws on a width or height of 0, so the screen must have been laid out
            // by now.
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/main-screen.png");
        } finally {
            // Stopped in finally so the port is freed even when the start fails.
            server.stop();
        }
    }
}
