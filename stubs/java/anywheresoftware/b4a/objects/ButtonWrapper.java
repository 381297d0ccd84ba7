// Stand-in for the Basic4Android core library class ButtonWrapper: a Button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override protected Button newView(Context c) { return new Button(c); }
}
