// Stand-in for the Basic4Android core library class CompoundButtonWrapper (CheckBoxWrapper, RadioButtonWrapper):
// raises CheckedChange(checked) when an enabled box changes.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    @Override protected void innerInitialize(BA ba, String eventName, boolean keepOld) {
        super.innerInitialize(ba, eventName, keepOld);
        if (has("_checkedchange")) getObject().setOnCheckedChangeListener((b, checked) -> {
            if (b.isEnabled()) raise(b, "_checkedchange", checked); // a disabled box is changed silently
        });
    }
    public void setChecked(boolean b) { getObject().setChecked(b); }
    public boolean getChecked() { return getObject().isChecked(); }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
        @Override protected CheckBox newView(Context c) { return new CheckBox(c); }
    }
    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
        @Override protected RadioButton newView(Context c) { return new RadioButton(c); }
    }
}
