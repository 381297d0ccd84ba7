// Stand-in for the Basic4Android core library class LabelWrapper: a TextView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override protected TextView newView(Context c) { return new TextView(c); }
}
