// Stand-in for the Basic4Android text library's LinkMovementMethod (uk.co.martinpearman.b4a.text.method): Android's
// LinkMovementMethod, which makes ClickableSpans in a TextView tappable.
package uk.co.martinpearman.b4a.text.method;

import android.text.method.MovementMethod;

public class LinkMovementMethod {
    public static MovementMethod GetInstance() { return android.text.method.LinkMovementMethod.getInstance(); }
}
