// Stand-in for the Basic4Android LabelExtras library (uk.co.martinpearman.b4a.objects.labelextras.LabelExtras): sets a
// TextView's movement method.
package uk.co.martinpearman.b4a.objects.labelextras;

import android.text.method.MovementMethod;
import android.widget.TextView;

public class LabelExtras {
    public static void SetMovementMethod(TextView view, MovementMethod method) { view.setMovementMethod(method); }
}
