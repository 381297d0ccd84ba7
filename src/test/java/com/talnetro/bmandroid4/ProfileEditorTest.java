/*
 * Tests the profile editor against the test server. One test opens member 1001's own profile and
 * picks Edit profile from its menu. It then steps through the tips, the tag picker, an image
 * upload answered with a made-up picker result, and a save, and checks the photos and tags the
 * server stored. The other test checks that tag id lists turn into names. request and api send the
 * app's current working key, so they work only once the app is signed in.
 */
package com.talnetro.bmandroid4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile editor, opened from the signed-in member's own profile. */
public class ProfileEditorTest extends AppTest {
    /**
     * Posts when a body is given, prefixing AUTH with bluf's working key; a null body makes a
     * plain GET, used to fetch an uploaded photo's bytes.
     */
    private byte[] request(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(body != null);
        if (body != null) c.getOutputStream().write(("AUTH=" + bluf._workingkey + "&" + body).getBytes());
        return c.getInputStream().readAllBytes();
    }

    private String api(String body) throws Exception {
        return new String(request(server.baseUrl() + "/api", body), "UTF-8");
    }

    private static void answerYes() {
        // Posted to the main handler so the click runs after the next dialog appears; it must be
        // called before the action that opens that dialog.
        BA.handler.post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
    }

    @Test
    public void editTagsUploadAndSave() throws Exception {
        startSignedIn("TESTCODE-1001");
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://profiles.example/p/1001"), host.app, profileviewer.class));
        assertTrue(host.runUntil(() -> screen().contains("Leather guy") && profileviewer._linksready, 15000));
        profileviewer.mostCurrent._pactionbar.GetActionView(profileviewer._id_action_menu).performClick();
        host.step();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = menu.getListView();
        // The entry is found by its text, not its position, so the order of menu entries does not
        // matter.
        for (int i = 0; i < items.getCount(); i++)
            if (((TextView) items.getAdapter().getView(i, null, items)).getText().toString().equals("Edit profile")) shadowOf(menu).clickOnItem(i);
        // rawprofile opens the editor, then preview and taglist fill the picker
        assertTrue(host.runUntil(() -> profileeditor.mostCurrent != null && profileeditor.mostCurrent._tagpicker != null
                && profileeditor.mostCurrent._tagpicker.IsInitialized() && profileeditor.mostCurrent._tagpicker.getObject().getCount() == 13, 15000));
        profileeditor e = profileeditor.mostCurrent;
        assertEquals("Alex", e._edittitle.getText());
        // Member 1001 starts with tags 03 and 12.
        assertEquals("03,12", profileeditor._mytags);

        // the tips, read to the end, are not shown again
        assertTrue(e._tips._getvisible());
        // Clicks next at most nine times, stopping once the tips hide; reaching the end stores
        // showEditorTips as no.
        for (int i = 0; i < 9 && e._tips._getvisible(); i++) e._tips._btnnext.getObject().performClick();
        assertEquals("no", setting("showEditorTips"));

        // the tags panel slides in: untick Uniform (03), tick Top (07); then back to the text
        e._editactionbar.GetActionView(profileeditor._edit_action_tags).performClick();
        // The tags panel has slid into place once its left edge is at 0.
        assertEquals(0, e._editorpanels.Panels[1].getLeft());
        ListView tags = e._tagpicker.getObject();
        // Rows 2 and 6 are clicked with ids 3 and 7; after the save the stored tags change from
        // 03,12 to 07,12.
        for (int p : new int[] {2, 6}) tags.performItemClick(tags.getAdapter().getView(p, null, tags), p, p + 1);
        e._editactionbar.GetActionView(profileeditor._edit_action_profile).performClick();
        assertEquals(0, e._editorpanels.Panels[0].getLeft());
        e._edittitle.setText("Alex L");
        e._profileedittext.setText("New text");

        // upload: the uploader starts the picker for a result over the editor; we pick an image file
        answerYes();
        e._editactionbar.GetActionView(profileeditor._edit_action_upload).performClick();
        host.step();
        // Idles the main looper in 10 ms steps, at most 500 times, until the next activity started
        // for a result is a GET_CONTENT picker.
        for (int i = 0; i < 500 && (shadowOf(e).peekNextStartedActivityForResult() == null
                || !Intent.ACTION_GET_CONTENT.equals(shadowOf(e).peekNextStartedActivityForResult().intent.getAction())); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        shadowOf(host.app).getNextStartedActivity(); // the picker is not an app activity for the host to open
        File img = new File(host.app.getCacheDir(), "pick.png");
        try (FileOutputStream o = new FileOutputStream(img)) {
            // A 20x30 PNG in the cache dir serves as the picked image, handed back through
            // receiveResult as a file Uri.
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        // Done when the latest toast equals p_uploadD from the app's strings; the editor must
        // still be on top afterwards.
        assertTrue(host.runUntil(() -> bluftools._blufstrings.Get("p_uploadD").equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertSame(e, host.top());
        // Index 3 is the fourth photo, the new upload; its src is fetched and compared byte for
        // byte with the file.
        String src = new JSONObject(api("ACTION=photos&ID=1001")).getJSONArray("photos").getJSONObject(3).getString("src");
        assertArrayEquals(Files.readAllBytes(img.toPath()), request(src, null));

        // save: tags, then the profile; the editor closes and the viewer shows the new profile
        answerYes();
        e._editactionbar.GetActionView(profileeditor._edit_action_save).performClick();
        assertTrue(host.runUntil(() -> host.top() instanceof profileviewer && screen().contains("Alex L") && screen().contains("New text"), 15000));
        // The preview reports 03 removed, 07 added and 12 kept.
        assertEquals("07,12", new JSONObject(api("ACTION=preview&ID=1001")).getJSONObject("preview").getString("tags"));
    }

    /** Tag id lists ("03,12") show as the local tag names joined by bullets. */
    @Test
    public void tagListsShowAsNames() throws Exception {
        // Sets up bluftools' process globals so _processtags can be called without starting the
        // app; empty input gives an empty string.
        bluftools._process_globals();
        assertEquals("Uniform \u2022 Travels often", bluftools._processtags(null, "03,12"));
        assertEquals("Top", bluftools._processtags(null, "07"));
        assertEquals("", bluftools._processtags(null, ""));
    }
}
