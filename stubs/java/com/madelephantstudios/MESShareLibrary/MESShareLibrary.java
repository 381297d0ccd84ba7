// Stand-in for the Basic4Android MESShareLibrary (com.madelephantstudios.MESShareLibrary.MESShareLibrary): shares a
// file with a text through an ACTION_SEND chooser.
package com.madelephantstudios.MESShareLibrary;

import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MESShareLibrary {
    public void sharebinary(BA ba, String fileUri, String mimeType, String chooserTitle, String text) {
        Intent i = new Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, Uri.parse(fileUri))
                .putExtra(Intent.EXTRA_TEXT, text).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Common.StartActivity(ba, Intent.createChooser(i, chooserTitle));
    }
}
