// Stand-in for the Basic4Android clipboard library (b4a.util.BClipboard): plain text on Android's ClipboardManager.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import anywheresoftware.b4a.BA;

public class BClipboard {
    private static ClipboardManager cm(BA ba) { return (ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE); }

    public void clrText(BA ba) { cm(ba).clearPrimaryClip(); }

    public void setText(BA ba, String text) { cm(ba).setPrimaryClip(ClipData.newPlainText("text", text)); }
}
