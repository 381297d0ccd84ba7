// Stand-in for the Basic4Android core library class Msgbox: keeps the modal dialogs that are showing so
// that an activity that pauses can close them (their callers then get DialogResponse.CANCEL).
package anywheresoftware.b4a;

import android.app.Dialog;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    /** Modal dialogs now waiting for an answer (Common.Msgbox, Msgbox2, InputList add theirs). */
    public static final ArrayList<Dialog> visible = new ArrayList<Dialog>();

    public static void dismiss(boolean dismissing) {
        isDismissing = dismissing;
        for (Dialog d : new ArrayList<Dialog>(visible)) d.dismiss();
    }
}
