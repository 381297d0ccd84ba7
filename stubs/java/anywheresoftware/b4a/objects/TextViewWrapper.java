// Stand-in for the Basic4Android core library class TextViewWrapper: text members shared by Label, Button,
// EditText and the compound buttons.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence s) { getObject().setText(s); }
    public String getText() { return getObject().getText().toString(); }
    public void setTextSize(float sp) { getObject().setTextSize(sp); }
    public void setGravity(int g) { getObject().setGravity(g); }
    public void setTextColor(int c) { getObject().setTextColor(c); }
    public void setTypeface(android.graphics.Typeface t) { getObject().setTypeface(t); }
    public void setSingleLine(boolean b) { getObject().setSingleLine(b); }
}
