package com.talnetro.bmandroid4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.KeyEvent;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.File;
import java.util.function.Consumer;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen; the rules of settings and languages it rests on. */
public class SettingsTest extends AppTest {
    /** Answers the dialogs that show from now on, one step each, in order. */
    @SafeVarargs
    static void answer(Consumer<AlertDialog>... steps) {
        // The dialog already showing is remembered so that it is never taken for a new one.
        Dialog[] last = {ShadowAlertDialog.getLatestDialog()};
        int[] k = {0};
        // Held in an array so the lambda can post itself again.
        Runnable[] r = {null};
        r[0] = () -> {
            Dialog d = ShadowAlertDialog.getLatestDialog();
            // Fresh means a showing dialog other than the last one answered.
            boolean fresh = d != null && d != last[0] && d.isShowing();
            if (fresh) last[0] = d;
            // Polls every 20 ms until every step has had its own dialog. The next poll is queued
            // before the step runs, so it is already waiting when the step opens the next dialog.
            if (!fresh || ++k[0] < steps.length) BA.handler.postDelayed(r[0], 20);
            // k has already been counted up, so step k-1 belongs to this dialog.
            if (fresh) steps[k[0] - 1].accept((AlertDialog) d);
        };
        BA.handler.post(r[0]);
    }

    /** Taps the settings action in main's action bar and waits for the screen. */
    messengersettings openSettings() {
        // Waits for main to be resumed before tapping its action bar.
        host.runUntil(() -> !main.processBA.isActivityPaused(), 3000);
        main.mostCurrent._mactionbar.GetActionView(main._id_action_settings).performClick();
        // A filled version line is taken as the sign that the settings screen is ready.
        assertTrue(host.runUntil(() -> messengersettings.mostCurrent != null
                && messengersettings.mostCurrent._versioninfo.getText().length() > 0, 8000));
        return messengersettings.mostCurrent;
    }

    @Test
    public void optionsChangedOnScreenAreSavedAndReadBack() throws Exception {
        startSignedIn("TESTCODE-1001");
        messengersettings s = openSettings();
        s._vibrateon.getObject().performClick();
        s._soundon.getObject().performClick();
        s._pimages10.getObject().performClick();
        s._homeonline.getObject().performClick();
        s._locfoursquare.getObject().performClick();
        // Queued before the tap so the PIN dialog that the tap opens is answered with 1234.
        answer(d -> { ((EditText) shadowOf(d).getView()).setText("1234"); d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); });
        s._requirepin.getObject().performClick();
        // Each option is one of a group, so checking one leaves its alternatives unchecked.
        assertFalse(s._pimages5.getChecked() || s._homeinbox.getChecked() || s._locgoogle.getChecked());
        // overflow menu: Language, then Deutsch (not installed: downloaded), then the restart notice
        answer(d -> shadowOf(d).clickOnItem(0), d -> shadowOf(d).clickOnItem(2),
                d -> d.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        s._sactionbar.GetActionView(messengersettings._id_action_menu).performClick();
        // Waits until the downloaded German table has replaced the strings in memory.
        assertTrue(host.runUntil(() -> "Abbrechen".equals(bluftools._blufstrings.Get("B_cancel")), 5000));
        s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(host.runUntil(() -> host.top() instanceof main, 3000));

        String[] kv = {"notifyVibrate", "on", "notifySound", "off", "imagecount", "10", "homepage", "online",
                "locservice", "foursquare", "pincode", "1234", "savedpin", "1234", "language", "de"};
        statemanager._process_globals(); // a new process reads them from the file
        bluftools._process_globals();
        // Entering the PIN also stores it as savedpin.
        for (int i = 0; i < kv.length; i += 2) assertEquals(kv[i], kv[i + 1], setting(kv[i]));
        s = openSettings();
        assertTrue(s._vibrateon.getChecked() && !s._soundon.getChecked() && s._pimages10.getChecked()
                && !s._pimages5.getChecked() && s._homeonline.getChecked() && s._locfoursquare.getChecked()
                && s._requirepin.getChecked());
        // The language was read again from the settings file, and the downloaded table loaded with
        // it.
        assertEquals("Abbrechen", bluftools._blufstrings.Get("B_cancel")); // the downloaded table again
    }

    /** The version check from the menu: the newer version, accepted, is checked in the app's own files and handed to the installer. */
    @Test
    public void updateIsCheckedAndInstalledFromPrivateFiles() throws Exception {
        startSignedIn("TESTCODE-1001");
        // the device: the installed app and the package at the download's path carry the same signature
        Signature[] signed = {new Signature("0a0b")};
        // The installed app and the downloaded package must carry the same signature for the check
        // to pass.
        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).signatures = signed;
        PackageInfo archive = new PackageInfo();
        archive.packageName = host.app.getPackageName();
        archive.signatures = signed;
        // The package is looked for in the app's own files directory under the name of version
        // 413.
        shadowOf(host.app.getPackageManager()).setPackageArchiveInfo(new File(host.app.getFilesDir(), "BLUFMessengerAndroid-413.apk").getPath(), archive);
        messengersettings s = openSettings();
        // Item 2 of the overflow menu starts the version check; the second dialog accepts the
        // update.
        answer(d -> shadowOf(d).clickOnItem(2), d -> d.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        s._sactionbar.GetActionView(messengersettings._id_action_menu).performClick();
        // Only the last intent handed out counts, and it must carry the package-archive MIME type.
        assertTrue(host.runUntil(() -> !host.external.isEmpty()
                && "application/vnd.android.package-archive".equals(host.external.get(host.external.size() - 1).getType()), 8000));
        Intent install = host.external.get(host.external.size() - 1);
        // Without the read grant the installer could not open a file in the app's private storage.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The URI is opened through the content resolver, as the installer would open it; its
        // first entry holds the text "version 413".
        try (ZipInputStream z = new ZipInputStream(host.app.getContentResolver().openInputStream(install.getData()))) {
            assertEquals("AndroidManifest.xml", z.getNextEntry().getName());
            assertEquals("version 413", new String(z.readAllBytes()));
        }
    }

    @Test
    public void settingsPersistAndLanguagesLoadWithEnglishFallback() throws Exception {
        main.initializeProcessGlobals();
        // settings live in memory; only a saved one survives a new process
        set("roaming", "yes");
        // Set but not saved, so the new process below loses it.
        statemanager._setsetting(null, "hdphotos", "yes");
        statemanager._process_globals();
        assertEquals("yes", setting("roaming"));
        // A missing setting reads as an empty string.
        assertEquals("", setting("hdphotos"));
        // The default is given only when the setting is missing.
        assertEquals("no", statemanager._getsetting2(null, "hdphotos", "no"));

        // a downloaded table (written as the localise reply is) loads with its month names
        bluftools._process_globals();
        Map t = new Map();
        t.Initialize();
        for (String[] e : new String[][] {{"language", "de"}, {"B_cancel", "Abbrechen"}, {"B_back", "Zurück"}, {"D_mar", "März"}})
            t.Put(e[0], e[1]);
        Common.File.WriteMap(Common.File.getDirInternal(), "lang-de.txt", t);
        assertTrue(bluftools._initlanguage(null, "de"));
        assertEquals("Zurück", bluftools._blufstrings.Get("B_back"));
        // Months are counted from 0, so index 2 is March.
        assertEquals("März", bluftools._months.Get(2));
        // an unknown language loads nothing; a caller (the push service's start) then falls back to English
        assertFalse(bluftools._initlanguage(null, "xx"));
        // A failed load leaves the table that was loaded before in place.
        assertEquals("Abbrechen", bluftools._blufstrings.Get("B_cancel"));
        set("language", "xx");
        host.app.startService(new Intent(host.app, pushservice.class));
        // One step lets the service's start run and load its fallback language.
        host.step();
        assertEquals("Cancel", bluftools._blufstrings.Get("B_cancel"));
        assertEquals("March", bluftools._months.Get(2));
        // the built-in table wins over a downloaded file of the same language
        t.Put("language", "en");
        Common.File.WriteMap(Common.File.getDirInternal(), "lang-en.txt", t);
        // Switching to German first makes the English load below visible.
        bluftools._initlanguage(null, "de");
        assertTrue(bluftools._initlanguage(null, "en"));
        assertEquals("Cancel", bluftools._blufstrings.Get("B_cancel"));
    }
}
